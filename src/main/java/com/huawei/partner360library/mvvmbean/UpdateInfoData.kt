/*
 * Holds the details of an available app update: Chinese and English titles and content, a download
 * URL, and SHA-512 and SHA-256 digest strings.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * Every field, including the upgrade flag, version code and app size, is a non-null String.
 */
data class UpdateInfoData(
    val isForcibleUpgrade: String,
    val updateTitleCn: String,
    val updateTitleEn: String,
    val updateContentCn: String,
    val updateContentEn: String,
    val updateUrl: String,
    val updateTime: String,
    val updateVersionCode: String,
    val updateVersionName: String,
    val appType: String,//升级应用类型
    val id: String,
    val strSha512: String,
    val strSha256: String,
    val appSize: String
) : Serializable
