/*
 * Implements FrontDataSource over FrontDao for recommendations, featured list pages, categories
 * and banners, keyed by the signed-in user. Each insert stamps account and tenant onto the entity
 * before saving. Each find passes the same pair, tenant first, so data saved under one user is
 * read back only under that user.
 */
package com.huawei.partner360phone.mvvmApp.data.local

import com.huawei.partner360library.dao.FrontDao
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.mvvmApp.data.dataSource.FrontDataSource

class FrontLocalDataSource(private val frontDao: FrontDao) : FrontDataSource {
    /**
     * Read from the user info on each use, so a later sign-in of another user is seen. Without user
     * info, the fallback values are used for both writing and reading rows.
     */
    private val userAccount get() = PhxShareUtil.userInfo?.userAccount ?: ""
    /**
     * Without user info the key is an empty account with tenant -1. Rows saved under it are found
     * only while that same fallback pair is in use.
     */
    private val defaultTenantId get() = PhxShareUtil.userInfo?.defaultTenantId ?: -1

    override suspend fun insertNewRecommendInfoEntity(newRecommendInfoEntity: NewRecommendInfoEntity) {
        newRecommendInfoEntity.account = userAccount
        newRecommendInfoEntity.tenantId = defaultTenantId
        frontDao.insertNewRecommendInfoEntity(newRecommendInfoEntity)
    }

    /**
     * Only account and tenant are stamped here. Anything else that the page-keyed find matches on
     * must already be set by the caller.
     */
    override suspend fun insertFeaturedListInfoEntity(featuredListEntity: FeaturedListInfoEntity) {
        featuredListEntity.account  = userAccount
        featuredListEntity.tenantId = defaultTenantId
        frontDao.insertFeaturedListInfoEntity(featuredListEntity)
    }

    override suspend fun insertCategorysEntity(categoryEntity: NewCategoryInfoEntity) {
        categoryEntity.account = userAccount
        categoryEntity.tenantId = defaultTenantId
        frontDao.insertCategorysEntity(categoryEntity)
    }

    override suspend fun insertBannerDetailListEntity(bannerEntity: NewBannerInfoEntity) {
        bannerEntity.account = userAccount
        bannerEntity.tenantId = defaultTenantId
        frontDao.insertBannerDetailListEntity(bannerEntity)
    }

    /**
     * The return type is narrowed to non-null while the interface allows null, so whether a value
     * comes back rests on the DAO.
     */
    override suspend fun findNewRecommendInfoEntity(): NewRecommendInfoEntity {
        return frontDao.findNewRecommendInfoEntity(defaultTenantId, userAccount)
    }

    override suspend fun findFeaturedListInfoEntity(page: Int): FeaturedListInfoEntity? {
        return frontDao.findFeaturedListInfoEntity(defaultTenantId, userAccount, page)
    }

    override suspend fun findCategorysEntity(): NewCategoryInfoEntity {
        return frontDao.findCategorysEntity(defaultTenantId, userAccount)
    }

    override suspend fun findBannerDetailListEntity(): NewBannerInfoEntity? {
        return frontDao.findBannerDetailListEntity(defaultTenantId, userAccount)
    }


}
