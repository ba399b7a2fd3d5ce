/*
 * Read-only tenant record with an integer id, a name and two logo URLs, filled only through
 * deserialization or reflection.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;

/**
 * A tenant (shop) the user belongs to.
 */
public class TenantInfo implements Serializable {
    /**
     * Changing this value makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -1515366327218688052L;

    private int id;

    private String name;

    private String logoUrl;

    private String bigLogoUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getBigLogoUrl() {
        return bigLogoUrl;
    }
}
