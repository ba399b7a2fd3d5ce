/*
 * Mutable holder for the fields of one tracking report, which EventReporter.buildReportUrl reads
 * back to form the query. Both constructors set idsite, rec, apiv and cookie to "1" and
 * resourceName to empty text. Every other field stays null or 0 until a setter runs.
 */
package com.huawei.partner360library.report;

import androidx.annotation.NonNull;

/**
 * EventTrackInfo
 *
 */
public class EventTrackInfo {

    private String idsite;

    private String rec;

    private String apiv;

    private String hour;

    private String minute;

    private String second;

    private String url;

    private String uid;

    private String cookie;

    private String res;

    private String resourceId;

    /**
     * Starts as empty text in both constructors, so the non-null annotation holds before the first
     * report.
     */
    @NonNull
    private String resourceName;

    private int tenantId;

    private String model;

    private String userType;

    /**
     * Milliseconds. It is 0 when the resource changed or when there is no earlier successful
     * report to measure from.
     */
    private long usingTime;

    /**
     * Read and written only through getPvId and setPvId.
     */
    private String pv_id;

    public EventTrackInfo() {
        uid = "";
        resourceName = "";
        idsite = "1";
        rec = "1";
        apiv = "1";
        cookie = "1";
    }
    public String getApiv() {
        return apiv;
    }

    public String getCookie() {
        return cookie;
    }

    /**
     * getH, getM and getS return hour, minute and second, matching the h, m and s query keys.
     */
    public String getH() {
        return hour;
    }

    public String getIdsite() {
        return idsite;
    }

    public String getM() {
        return minute;
    }

    public String getModel() {
        return model;
    }

    public String getPvId() {
        return pv_id;
    }

    public String getRec() {
        return rec;
    }

    public String getRes() {
        return res;
    }

    public String getResourceId() {
        return resourceId;
    }

    @NonNull
    public String getResourceName() {
        return resourceName;
    }

    public String getS() {
        return second;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return uid;
    }

    public String getUserType() {
        return userType;
    }

    public long getUsingTime() {
        return usingTime;
    }

    public void setApiv(String apiv) {
        this.apiv = apiv;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setH(String hour) {
        this.hour = hour;
    }

    public void setIdsite(String idsite) {
        this.idsite = idsite;
    }

    public void setM(String minute) {
        this.minute = minute;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPvId(String pvId) {
        this.pv_id = pvId;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(@NonNull String resourceName) {
        this.resourceName = resourceName;
    }

    public void setS(String second) {
        this.second = second;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.uid = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsingTime(long usingTime) {
        this.usingTime = usingTime;
    }

    /**
     * Same defaults as the no-arg constructor, plus tenant and user id. Unlike that constructor,
     * uid takes the argument as given, so a null argument leaves uid null.
     */
    public EventTrackInfo(int tenantId, String uid) {
        resourceName = "";
        idsite = "1";
        rec = "1";
        apiv = "1";
        cookie = "1";
        this.tenantId = tenantId;
        this.uid = uid;
    }
}
