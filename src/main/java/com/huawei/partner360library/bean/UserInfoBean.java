/*
 * Carries one user's id, account, display name, default tenant id, tenant status code and tenant
 * list, plus a password field. Only the default tenant id and pwd have setters, so every other
 * field keeps whatever value the object holds when it is created. The class is Serializable under
 * a fixed serialVersionUID, and its tenant list is an ArrayList, which is Serializable too.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Signed-in user as the user-info check answers it (data of UserBean); pwd is kept locally only.
 */
public class UserInfoBean implements Serializable {
    private static final long serialVersionUID = 2231085942705736922L;

    private String userId;

    private String userAccount;

    private String displayNameCn;

    private int defaultTenantId;

    private String tenantStatusCode;

    private ArrayList<TenantInfo> tenants;

    private String pwd;

    public String getUserId() {
        return userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getDisplayNameCn() {
        return displayNameCn;
    }

    public int getDefaultTenantId() {
        return defaultTenantId;
    }

    public void setDefaultTenantId(int defaultTenantId) {
        this.defaultTenantId = defaultTenantId;
    }

    public String getTenantStatusCode() {
        return tenantStatusCode;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing tenants through it
     * changes this object.
     */
    public ArrayList<TenantInfo> getTenants() {
        return tenants;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
