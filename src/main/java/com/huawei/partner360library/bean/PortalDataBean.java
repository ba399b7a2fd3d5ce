/*
 * Models one node of a catalog tree: businessCatalogEntityList holds child nodes of this same
 * type, and appEntityList holds the PortalItemBean apps placed at this node. Besides this nesting,
 * each node carries parentId and rootId strings, a sort int, an appNum count and audit fields for
 * creation and update. Accessors store and return values unchanged, so the lists are shared with
 * the caller and may be null.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

public class PortalDataBean implements Serializable {


    private static final long serialVersionUID = 7180772885317515579L;

    private int code;
    private String nameEn;
    private String nameCn;
    /**
     * sort is only stored, and nothing here orders the child lists by it.
     */
    private int sort;
    private String navPartitionId;
    /**
     * appNum is set on its own rather than computed from appEntityList, so it can differ from that
     * list's size.
     */
    private int appNum;
    /**
     * parentId and rootId are plain strings, and nothing here checks them against the nesting in
     * businessCatalogEntityList.
     */
    private String parentId;
    private String id;
    private String rootId;
    private List<PortalItemBean> appEntityList;
    /**
     * Serializing a node writes its whole subtree, because each child is serialized in turn, and
     * every child list must be a serializable List implementation at runtime.
     */
    private List<PortalDataBean> businessCatalogEntityList;
    /**
     * deleted is a flag carried with the node, and the getters here do not filter deleted nodes
     * out of the child lists.
     */
    private boolean deleted;
    /**
     * Dates are kept as strings in whatever format was set.
     */
    private String createDate;
    private String lastUpdateDate;
    private String createdBy;
    private String lastUpdatedBy;
    private String createdUserAccount;
    private String lastUpdatedUserAccount;

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getCreatedUserAccount() {
        return createdUserAccount;
    }

    public void setCreatedUserAccount(String createdUserAccount) {
        this.createdUserAccount = createdUserAccount;
    }

    public String getLastUpdatedUserAccount() {
        return lastUpdatedUserAccount;
    }

    public void setLastUpdatedUserAccount(String lastUpdatedUserAccount) {
        this.lastUpdatedUserAccount = lastUpdatedUserAccount;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getNavPartitionId() {
        return navPartitionId;
    }

    public void setNavPartitionId(String navPartitionId) {
        this.navPartitionId = navPartitionId;
    }

    public int getAppNum() {
        return appNum;
    }

    public void setAppNum(int appNum) {
        this.appNum = appNum;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public List<PortalItemBean> getAppEntityList() {
        return appEntityList;
    }

    public void setAppEntityList(List<PortalItemBean> appEntityList) {
        this.appEntityList = appEntityList;
    }

    public List<PortalDataBean> getBusinessCatalogEntityList() {
        return businessCatalogEntityList;
    }

    public void setBusinessCatalogEntityList(List<PortalDataBean> businessCatalogEntityList) {
        this.businessCatalogEntityList = businessCatalogEntityList;
    }

}
