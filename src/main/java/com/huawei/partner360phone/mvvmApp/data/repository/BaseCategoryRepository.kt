package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.dao.BaseCategoryDao
import com.huawei.partner360library.mvvmbean.NewAppInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.mvvmApp.data.local.BaseCategoryLocalDataSource
import com.huawei.partner360phone.mvvmApp.data.remote.RemoteDataSource

/**
 * Each subclass keeps its own singleton; the user info is read on each use, so a later sign-in of
 * another user is seen.
 */
open class BaseCategoryRepository(baseCategoryDao: BaseCategoryDao) {

    private val localDataSource: BaseCategoryLocalDataSource
        get() = field.apply { account = userAccount; tenantId = defaultTenantId }
    private val remoteDataSource: RemoteDataSource

    /**
     * Read from the stored user info on each use. Without user info, the account is empty and the
     * tenant is -1.
     */
    val userAccount get() = PhxShareUtil.getUserInfo()?.userAccount ?: ""
    val defaultTenantId get() = PhxShareUtil.getUserInfo()?.defaultTenantId ?: -1

    init {
        // The local source's account and tenant are set again from the user info on each use.
        localDataSource = BaseCategoryLocalDataSource(baseCategoryDao, userAccount, defaultTenantId)
        remoteDataSource = RemoteDataSource()
    }

    suspend fun findCategorysEntity(): NewCategoryInfoEntity? {
        return localDataSource.findCategorysEntity()
    }

    suspend fun insertCategorysEntity(newCategoryInfoEntity: NewCategoryInfoEntity) {
        localDataSource.insertCategorysEntity(newCategoryInfoEntity)
    }

    suspend fun findNewAppInfoEntity(tenantId: Int): NewAppInfoEntity? {
        return localDataSource.findNewAppInfoEntity(tenantId)
    }

    suspend fun insertNewAppInfoEntity(newAppInfoEntity: NewAppInfoEntity) {
        localDataSource.insertNewAppInfoEntity(newAppInfoEntity)
    }

    suspend fun findNewAppListInfoEntity(categoryId: List<String>): List<NewAppListInfoEntity>? {
        return localDataSource.findNewAppListInfoEntity(categoryId)
    }

    suspend fun insertNewAppListInfoEntity(newAppListInfoEntity: List<NewAppListInfoEntity>) {
        localDataSource.insertNewAppListInfoEntity(newAppListInfoEntity)
    }

    fun <T> submit(submit: Submit<T>?, onSuccess: ((T) -> Unit)? = null, onError: ((t: Exception) -> Unit)? = null) {
        remoteDataSource.submit(submit, onSuccess, onError)
    }

    companion object {
        private var instance: BaseCategoryRepository? = null

        /**
         * 获取单例
         * @return BaseCategoryRepository
         */
        fun getInstance(): BaseCategoryRepository {
            // Built on the first call and reused afterwards. Subclass companions hold separate
            // instances, not this one.
            if (instance === null) {
                instance = BaseCategoryRepository(AppDataBase.getDBInstance().getBaseCategoryDao())
            }
            return instance!!
        }
    }
}
