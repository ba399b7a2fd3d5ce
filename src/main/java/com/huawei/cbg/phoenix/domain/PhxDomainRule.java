package com.huawei.cbg.phoenix.domain;

/**
 * Maps the requests of one host to another host (dst).
 */
public class PhxDomainRule {
    private String dst;

    public String getDst() {
        return dst;
    }
}
