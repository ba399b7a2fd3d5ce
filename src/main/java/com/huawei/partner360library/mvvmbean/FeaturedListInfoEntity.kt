/*
 * Room table caching a featured list, keyed by listType together with tenantId and account
 * inherited from BaseEntity.
 */
package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

@Entity(tableName = "FeaturedListInfo", primaryKeys = ["listType","tenantId","account"])
data class FeaturedListInfoEntity  ( var listType: Int = 1, var data: List<FeaturedListDetailInfo>? = listOf()): BaseEntity()
