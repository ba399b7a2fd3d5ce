package com.huawei.cbg.phoenix.domain;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host mapping rules of {@code PhX.domain()}, by source host.
 */
public class PhxDomain {
    private final Map<String, PhxDomainRule> rules = new ConcurrentHashMap<>();

    public Map<String, PhxDomainRule> getDomainRules() {
        return rules;
    }
}
