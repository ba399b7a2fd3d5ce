package com.huawei.wp.commonui.filter.beans;

import f1.c_2;

import java.io.Serializable;
import java.util.UUID;

/**
 * Serializable item. Keep serialVersionUID fixed, or previously serialized instances will fail to
 * deserialize.
 */
public class BaseBean implements Serializable {

    /**
     * 版本号
     */
    public static final long serialVersionUID = 5215899808101947484L;
    /**
     * 名字
     */
    @c_2("name")
    public String name;
    /**
     * 品牌
     */
    @c_2("brand")
    public String brand;
    /**
     * 组织ID
     */
    @c_2("orgId")
    public String orgId;
    /**
     * 属性ID
     */
    @c_2("propertyId")
    public String propertyId = String.valueOf(UUID.randomUUID());
    /**
     * 父级ID
     */
    @c_2("parentId")
    public String parentId;
    /**
     * 父级
     */
    @c_2("parent")
    public String parent;

    /**
     * 分组
     */
    @c_2("groupId")
    public String groupId;

    /**
     * 分组名
     */
    @c_2("groupName")
    public String groupName;

    /**
     * 标题
     */
    @c_2("title")
    public String title;
    /**
     * 类型
     */
    @c_2("type")
    public String type;
    /**
     * 英文名称
     */
    @c_2("enName")
    public String enName;


    /**
     * Each new instance gets a random UUID as propertyId unless it is overwritten, so two beans
     * with equal fields still differ in propertyId.
     */
    public BaseBean() {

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


}
