package com.huawei.wp.commonui.filter.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

/**
 * Serializable item. Keep serialVersionUID fixed, or previously serialized instances will fail to
 * deserialize.
 */
public class NewBaseBean implements Serializable {

    /**
     * 版本号
     */
    public static final long serialVersionUID = -5834372321590869768L;
    /**
     * 名字
     */
    @SerializedName("name")
    public String name;
    /**
     * 品牌
     */
    @SerializedName("brand")
    public String brand;
    /**
     * 组织ID
     */
    @SerializedName("orgId")
    public String orgId;
    /**
     * 属性ID
     */
    @SerializedName("propertyId")
    public String propertyId = String.valueOf(UUID.randomUUID());
    /**
     * 父级ID
     */
    @SerializedName("parentId")
    public String parentId;
    /**
     * 父级
     */
    @SerializedName("parent")
    public String parent;

    /**
     * 分组
     */
    @SerializedName("groupId")
    public String groupId;


    /**
     * 标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 类型
     */
    @SerializedName("type")
    public String type;

    /**
     * Defaults to false until set.
     */
    @SerializedName("isSelected")
    public boolean isSelected;

    /**
     * Each new instance gets a random UUID as propertyId unless it is overwritten, so two beans
     * with equal fields still differ in propertyId.
     */
    public NewBaseBean() {

    }

    /**
     * @return the brand
     */
    public String getBrand() {
        return brand;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the orgId
     */
    public String getOrgId() {
        return orgId;
    }


    /**
     * @return the parentId
     */
    public String getParentId() {
        return parentId;
    }


    /**
     * @param brand the brand to set
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }


    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * @param orgId the orgId to set
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * @param parentId the parentId to set
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
