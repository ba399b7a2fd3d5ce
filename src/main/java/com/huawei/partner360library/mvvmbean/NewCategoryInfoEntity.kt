package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * 首页列表的分类信息实体类
 *
 * @property data 分类信息
 * @constructor 首页列表分类信息实体类构造器方法
 */
@Entity(primaryKeys = ["tenantId", "account"], tableName = "NewCategoryInfo")
data class NewCategoryInfoEntity(
     var data: List<CategoryDetail>? = emptyList()
) : BaseEntity()
