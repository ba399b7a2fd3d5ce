package com.huawei.hms.framework.network.restclient;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Headers of the older HMS NetworkKit API (the maker's SDK, not served). Names are
 * matched without regard to case.
 */
public class Headers {
    private final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Headers(Map<String, List<String>> headers) {
        this.headers.putAll(headers);
    }

    /**
     * Every value of the header, in the order received; empty when there is none.
     */
    public List<String> values(String name) {
        List<String> values = headers.get(name);
        return values == null ? Collections.emptyList() : values;
    }

    public Map<String, List<String>> toMultimap() {
        return headers;
    }
}
