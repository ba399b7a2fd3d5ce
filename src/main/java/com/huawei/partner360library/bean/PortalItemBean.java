/*
 * Describes one catalog app entry, combining descriptive and audit fields with download state kept
 * beside them. That state covers progress, totalSize, currLength, a pause flag, appStatus,
 * downloadable and downloaded flags, and a list of DownloadInfo records. All accessors store or
 * return values without checks or derived results. The download fields therefore change only when
 * a caller sets them, and they stay consistent with each other only if callers keep them so.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

public class PortalItemBean implements Serializable {
    private static final long serialVersionUID = -3134730596490658048L;
    /**
     * portalShow, approveType and appType are bare ints, with no named values defined here.
     */
    private int portalShow;
    private int approveType;
    private String createDate;
    private String nameCn;
    /**
     * deleted reads false on a new instance, as booleans default to false, and a true value does
     * not stop the other setters from working.
     */
    private boolean deleted;
    private String descEn;
    private String lastUpdateDate;
    private String createdBy;
    private String iconEn;
    private String rootId;
    private String id;
    private String subSystemId;
    private String lastUpdatedBy;
    private String lastUpdatedUserAccount;
    private String version;
    private String descCn;
    private String fromId;
    /**
     * approveOption and approveStatus are strings while approveType is an int, so each is compared
     * in its own way.
     */
    private String approveOption;
    private String approveStatus;
    private String offLineUrl;
    private String createdUserAccount;
    private String iconCn;
    /**
     * editUrl and previewUrl are stored as given, and nothing here checks that they are valid
     * URLs.
     */
    private String editUrl;
    private String nameEn;
    private String appCode;
    private int sort;
    private String previewUrl;
    private int appType;
    /**
     * progress is an int stored independently, and setting currLength or totalSize leaves it
     * unchanged, so a caller updating one must update the others.
     */
    private int progress;
    /**
     * totalSize and currLength are longs, so they can hold values beyond Integer.MAX_VALUE, which
     * the int size of PortalAppItemBean cannot.
     */
    private long totalSize;
    private long currLength;
    /**
     * appStatus is an int with no state machine here, so any value is accepted in any order.
     */
    private int appStatus;
    /**
     * The field isPause has the accessors isPause and setPause, so a JavaBeans property reader
     * sees the name pause.
     */
    private boolean isPause;

    /**
     * These fields use the accessors isDownloadable/setDownloadable and
     * isDownloaded/setDownloaded, so the bean property names differ from the field names, and
     * anything matching by field name sees isDownloadableOrNot and isDownloadedOrNot.
     */
    private boolean isDownloadableOrNot;
    private boolean isDownloadedOrNot;

    /**
     * The accessor pair is getDownloadInfo and setDownloadInfo, so the property is named
     * downloadInfo while the field is downloadInfoList, and the getter returns the stored list
     * without copying it.
     */
    private List<DownloadInfo> downloadInfoList;


    /**
     * Replaces the reference only, without clearing or merging the previous list.
     */
    public void setDownloadInfo(List<DownloadInfo> downloadInfoList) {
        this.downloadInfoList = downloadInfoList;
    }

    public List<DownloadInfo> getDownloadInfo() {
        return downloadInfoList;
    }

    public int getPortalShow() {
        return portalShow;
    }

    public void setPortalShow(int portalShow) {
        this.portalShow = portalShow;
    }

    public int getApproveType() {
        return approveType;
    }

    public void setApproveType(int approveType) {
        this.approveType = approveType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getDescEn() {
        return descEn;
    }

    public void setDescEn(String descEn) {
        this.descEn = descEn;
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

    public String getIconEn() {
        return iconEn;
    }

    public void setIconEn(String iconEn) {
        this.iconEn = iconEn;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubSystemId() {
        return subSystemId;
    }

    public void setSubSystemId(String subSystemId) {
        this.subSystemId = subSystemId;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getLastUpdatedUserAccount() {
        return lastUpdatedUserAccount;
    }

    public void setLastUpdatedUserAccount(String lastUpdatedUserAccount) {
        this.lastUpdatedUserAccount = lastUpdatedUserAccount;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescCn() {
        return descCn;
    }

    public void setDescCn(String descCn) {
        this.descCn = descCn;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getApproveOption() {
        return approveOption;
    }

    public void setApproveOption(String approveOption) {
        this.approveOption = approveOption;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    /**
     * offLineUrl also appears on PortalDownloadAppItem, and this class neither copies it there nor
     * reads it back.
     */
    public String getOffLineUrl() {
        return offLineUrl;
    }

    public void setOffLineUrl(String offLineUrl) {
        this.offLineUrl = offLineUrl;
    }

    public String getCreatedUserAccount() {
        return createdUserAccount;
    }

    public void setCreatedUserAccount(String createdUserAccount) {
        this.createdUserAccount = createdUserAccount;
    }

    public String getIconCn() {
        return iconCn;
    }

    public void setIconCn(String iconCn) {
        this.iconCn = iconCn;
    }

    public String getEditUrl() {
        return editUrl;
    }

    public void setEditUrl(String editUrl) {
        this.editUrl = editUrl;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public boolean isDownloadable() {
        return isDownloadableOrNot;
    }

    public void setDownloadable(boolean downloadableOrNot) {
        isDownloadableOrNot = downloadableOrNot;
    }

    public boolean isDownloaded() {
        return isDownloadedOrNot;
    }

    public void setDownloaded(boolean downloadedOrNot) {
        isDownloadedOrNot = downloadedOrNot;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCurrLength() {
        return currLength;
    }

    public void setCurrLength(long currLength) {
        this.currLength = currLength;
    }

    /**
     * Reads false until setPause(true) is called, and pausing here only records the flag without
     * stopping anything.
     */
    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

}
