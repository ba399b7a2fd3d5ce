/*
 * Describes one banner entry: its id, image URL, resource type and a linked piece of content. Each
 * field has a plain getter and setter.
 */
package com.huawei.partner360library.bean;

import com.huawei.partner360library.util.CommonUtils;

import java.io.Serializable;

public class BannerDetailInfo implements Serializable {
    private static final long serialVersionUID = 1690807554009658272L;

    private String assContent;

    private String assContentId;

    private String assContentNameCn;

    private String assContentNameEn;

    private String assContentPath;

    private String id;

    private String imageUrl;

    private String resourceType;

    public String getAssContent() {
        return assContent;
    }

    public String getAssContentId() {
        return assContentId;
    }

    /**
     * The two name getters pass the stored value through CommonUtils.parseString, so they can
     * return something other than what the setter stored. Every other getter returns its field
     * unchanged.
     */
    public String getAssContentNameCn() {
        return CommonUtils.parseString(assContentNameCn);
    }

    public String getAssContentNameEn() {
        return CommonUtils.parseString(assContentNameEn);
    }

    /**
     * The content path is kept as a string, unchanged.
     */
    public String getAssContentPath() {
        return assContentPath;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setAssContent(String assContent) {
        this.assContent = assContent;
    }

    public void setAssContentId(String assContentId) {
        this.assContentId = assContentId;
    }

    public void setAssContentNameCn(String assContentNameCn) {
        this.assContentNameCn = assContentNameCn;
    }

    public void setAssContentNameEn(String assContentNameEn) {
        this.assContentNameEn = assContentNameEn;
    }

    public void setAssContentPath(String assContentPath) {
        this.assContentPath = assContentPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
