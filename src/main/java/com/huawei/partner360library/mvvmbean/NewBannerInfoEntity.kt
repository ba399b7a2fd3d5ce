package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * 首页列表的轮播广告信息Bean实体类
 */
@Entity(primaryKeys = ["tenantId", "account"], tableName = "NewBannerInfo")
data class NewBannerInfoEntity(
     var data: List<BannerDetail>? = emptyList()
) : BaseEntity()
