/*
 * Gives callers one entry point for top-tab data. Cached folder info, per-person resource details
 * and per-folder resource info are read and written through a local data source built on the given
 * DAO. Network requests go through a remote data source instead. Find methods return the local
 * source's nullable result unchanged. A lazily created shared instance wires the repository to the
 * app database's DAO.
 */
package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.dao.TopTabDao
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity
import com.huawei.partner360phone.mvvmApp.data.local.TopTabLocalDataSource
import com.huawei.partner360phone.mvvmApp.data.remote.RemoteDataSource

class TopTabRepository(topTabDao: TopTabDao) {
    /**
     * Both sources are created once per repository and kept for its whole lifetime.
     */
    private val localDataSource = TopTabLocalDataSource(topTabDao)
    private val remoteDataSource = RemoteDataSource()

    /**
     * The suspend methods must run inside a coroutine, and each one forwards its key or entity to
     * the local source unchanged.
     */
    suspend fun findNewFolderInfo(currentFolderId: String): NewFolderInfoEntity? {
        return localDataSource.findNewFolderInfo(currentFolderId)
    }

    suspend fun insertNewFolderInfoEntity(newFolderInfoEntity: NewFolderInfoEntity) {
        return localDataSource.insertNewFolderInfoEntity(newFolderInfoEntity)
    }

    suspend fun findResourceDetailByPersonEntity(resourceId: String): ResourceDetailByPersonEntity? {
        return localDataSource.findResourceDetailByPersonEntity(resourceId)
    }

    suspend fun insertResourceDetailByPersonEntity(resourceDetailByPersonEntity: ResourceDetailByPersonEntity) {
        return localDataSource.insertResourceDetailByPersonEntity(resourceDetailByPersonEntity)
    }

    suspend fun findNewResourceInfoByFolder(currentReigonId: String): NewResourceInfoByFolderEntity? {
        return localDataSource.findNewResourceInfoByFolder(currentReigonId)
    }

    suspend fun insertNewResourceInfoByFolderEntity(newResourceInfoByFolderEntity: NewResourceInfoByFolderEntity) {
        return localDataSource.insertNewResourceInfoByFolderEntity(newResourceInfoByFolderEntity)
    }

    /**
     * Both callbacks default to null, so callers may leave either one out; the nullable service is
     * passed to the remote source as is.
     */
    fun <T> submit(
        service: Submit<T>?,
        success: ((T) -> Unit)? = null,
        failed: ((Exception) -> Unit)? = null
    ) {
        remoteDataSource.submit(service, success, failed)
    }

    companion object {
        private var instance: TopTabRepository? = null

        @Synchronized
        fun getInstance(): TopTabRepository {
            if (instance == null) {
                instance = TopTabRepository(AppDataBase.getDBInstance().topTabDao)
            }
            // The !! cannot throw here, because instance was assigned just above under the same
            // lock if it was null.
            return instance!!
        }
    }
}
