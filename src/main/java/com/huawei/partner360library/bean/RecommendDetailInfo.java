/*
 * Read-only holder of one recommended resource: id, type, content and path, plus paired names and
 * keywords and a single thumbnail. The values arrive only through deserialization or reflection.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;

/**
 * A recommended resource; keywords are comma-separated.
 */
public class RecommendDetailInfo implements Serializable {
    /**
     * Changing this value makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 3986272108833451629L;

    private String resourceId;

    private String resourceType;

    private String resourceContent;

    private String resourcePath;

    private String nameCn;

    private String nameEn;

    private String thumbnailCn;

    /**
     * Each keyword field is one string rather than a list as in the folder resource bean, so
     * callers must split it themselves.
     */
    private String keywordCn;

    private String keywordEn;

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceContent() {
        return resourceContent;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getThumbnailCn() {
        return thumbnailCn;
    }

    public String getKeywordCn() {
        return keywordCn;
    }

    public String getKeywordEn() {
        return keywordEn;
    }
}
