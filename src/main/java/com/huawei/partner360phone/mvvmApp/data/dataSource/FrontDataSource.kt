/*
 * Declares suspend storage calls for recommendations, a paged featured list, categories and
 * banners. Each kind has one insert and one find. The finds take no user key, so each
 * implementation chooses whose rows they read.
 */
package com.huawei.partner360phone.mvvmApp.data.dataSource

import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity

interface FrontDataSource {
    suspend fun insertNewRecommendInfoEntity(newRecommendInfoEntity: NewRecommendInfoEntity)

    suspend fun insertFeaturedListInfoEntity(featuredListEntity: FeaturedListInfoEntity)

    suspend fun insertCategorysEntity(categoryEntity: NewCategoryInfoEntity)

    suspend fun insertBannerDetailListEntity(bannerEntity: NewBannerInfoEntity)

    suspend fun findNewRecommendInfoEntity(): NewRecommendInfoEntity?
    suspend fun findFeaturedListInfoEntity(page: Int): FeaturedListInfoEntity?
    suspend fun findCategorysEntity(): NewCategoryInfoEntity?
    suspend fun findBannerDetailListEntity(): NewBannerInfoEntity?
}
