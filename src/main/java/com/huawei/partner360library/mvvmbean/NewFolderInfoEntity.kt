/*
 * Room row caching folder details, keyed jointly by tenantId, account and appId, so each app gets
 * one row per tenant and account.
 */
package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

@Entity(tableName = "NewFolderInfo", primaryKeys = ["tenantId", "account", "appId"])
data class NewFolderInfoEntity(
    var appId: String = "",
    var data: List<FolderDetail>? = emptyList()
) : BaseEntity()
