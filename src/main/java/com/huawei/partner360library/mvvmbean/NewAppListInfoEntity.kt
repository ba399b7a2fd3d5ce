package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * 首页列表的文件夹列表、应用etc文件夹列表
 */
@Entity(primaryKeys = ["tenantId", "account", "appId"], tableName = "NewAppListInfo")
data class NewAppListInfoEntity(
    override var tenantId: Int,
    override var account: String = "",
    var appId: String = "",
    var folder: List<NewFolderListInfo>? = emptyList()
) : BaseEntity()
