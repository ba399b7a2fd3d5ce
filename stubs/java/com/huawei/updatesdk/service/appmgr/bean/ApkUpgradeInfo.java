package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/**
 * Stand-in for ApkUpgradeInfo of the maker's update SDK (not served): the new version an update
 * check found, passed as a Serializable intent extra. Nothing reads its members here.
 */
public class ApkUpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
