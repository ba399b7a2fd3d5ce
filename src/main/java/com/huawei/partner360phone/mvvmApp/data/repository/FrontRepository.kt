/*
 * Serves cached front-page data from a FrontDao-backed local source and sends network requests
 * through a RemoteDataSource. Category, recommendation, banner and featured-list entities each
 * have a find and an insert that pass straight through to the local source with no extra logic.
 * Both sources are built once in the constructor, and one repository is shared through a lazily
 * created, synchronized singleton.
 */
package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.dao.FrontDao
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity
import com.huawei.partner360phone.mvvmApp.data.local.FrontLocalDataSource
import com.huawei.partner360phone.mvvmApp.data.remote.RemoteDataSource

/**
 * No account or tenant is captured here. The local source gets only
 * the DAO, and the featured list takes its tenant per call.
 */
class FrontRepository(frontDao: FrontDao) {

    private val localDataSource: FrontLocalDataSource
    private val remoteDataSource: RemoteDataSource

    init {
        localDataSource = FrontLocalDataSource(frontDao)
        remoteDataSource = RemoteDataSource()
    }

    suspend fun findCategorysEntity(): NewCategoryInfoEntity? {
        return localDataSource.findCategorysEntity()
    }

    suspend fun findNewRecommendInfoEntity(): NewRecommendInfoEntity? {
        return localDataSource.findNewRecommendInfoEntity()
    }

    suspend fun findBannerDetailListEntity(): NewBannerInfoEntity? {
        return localDataSource.findBannerDetailListEntity()
    }

    /**
     * The featured list is the only lookup keyed by tenant, and the caller supplies that tenant
     * because the repository holds none.
     */
    suspend fun findFeaturedListListEntity(tenantId: Int): FeaturedListInfoEntity? {
        return localDataSource.findFeaturedListInfoEntity(tenantId)
    }

    suspend fun insertCategorysEntity(newCategoryInfoEntity: NewCategoryInfoEntity) {
        localDataSource.insertCategorysEntity(newCategoryInfoEntity)
    }

    suspend fun insertNewRecommendInfoEntity(newRecommendInfoEntity: NewRecommendInfoEntity) {
        localDataSource.insertNewRecommendInfoEntity(newRecommendInfoEntity)
    }

    suspend fun insertBannerDetailListEntity(newBannerInfoEntity: NewBannerInfoEntity) {
        localDataSource.insertBannerDetailListEntity(newBannerInfoEntity)
    }

    suspend fun insertFeaturedListListEntity(featuredListInfoEntity: FeaturedListInfoEntity) {
        localDataSource.insertFeaturedListInfoEntity(featuredListInfoEntity)
    }

    /**
     * Both callbacks default to null, so callers can pass only the ones they need. How a null
     * submit or a failure is handled is left to RemoteDataSource.
     */
    fun <T> submit(submit: Submit<T>?, onSuccess: ((T) -> Unit)? = null, onError: ((t: Exception) -> Unit)? = null) {
        remoteDataSource.submit(submit, onSuccess, onError)
    }

    companion object {
        private var instance: FrontRepository? = null

        /**
         * 获取单例
         * @return FrontRepository
         */
        @Synchronized fun getInstance(): FrontRepository {
            // Because getInstance is synchronized, concurrent first calls cannot both see null, so
            // only one repository is built and getFrontDao is called only once.
            if (instance === null) {
                instance = FrontRepository(AppDataBase.getDBInstance().getFrontDao())
            }
            return instance!!
        }
    }
}
