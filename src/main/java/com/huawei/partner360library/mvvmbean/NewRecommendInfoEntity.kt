/*
 * Room row caching recommendation data, keyed by tenantId and account together, so one row per
 * tenant and account.
 */
package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

@Entity(tableName = "NewRecommendInfo", primaryKeys = ["tenantId", "account"])
data class NewRecommendInfoEntity(
    var data: RecommendAttribute? = null
) : BaseEntity()
