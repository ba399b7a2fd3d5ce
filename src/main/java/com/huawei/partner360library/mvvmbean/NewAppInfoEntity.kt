package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * 首页列表实体类应用实体类
 */
@Entity(primaryKeys = ["tenantId", "account", "category"], tableName = "NewAppInfo")
data class NewAppInfoEntity(
     var category: Int = 0,
     var data: AppTabDetail? = null
) : BaseEntity()
