/*
 * Reads and writes the top-tab cache records (folder info, resources by folder, resource detail by
 * person) through the DAO, scoped to the current tenant and account. Each insert writes both keys
 * onto the entity before saving, and each find passes the same keys, so records saved under one
 * user or tenant are not returned to another.
 */
package com.huawei.partner360phone.mvvmApp.data.local

import androidx.annotation.WorkerThread
import com.huawei.partner360library.dao.TopTabDao
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.mvvmApp.data.dataSource.TopTabDataSource

class TopTabLocalDataSource constructor(private val topTabDao: TopTabDao) :
    TopTabDataSource {


    /**
     * Both values are read from the user info on each use, so a later sign-in of another user is
     * seen.
     */
    private val account: String get() = PhxShareUtil.getUserInfo()?.userAccount ?: ""
    /**
     * Falls back to -1 when there is no user info, so records saved then are keyed with -1 and an
     * empty account.
     */
    private val tenantId: Int get() = PhxShareUtil.getUserInfo()?.defaultTenantId ?: -1

    /**
     * Returns null when nothing is stored for this tenant, account and folder.
     */
    override suspend fun findNewFolderInfo(folderId: String): NewFolderInfoEntity? {
        return topTabDao.findNewFolderInfoEntity(tenantId, account, folderId)
    }

    override suspend fun findNewResourceInfoByFolder(folderId: String): NewResourceInfoByFolderEntity? {
        return topTabDao.findNewResourceInfoByFolderEntity(tenantId, account, folderId)
    }

    /**
     * Uses the same tenant and account scoping as the folder lookups, keyed here by person id.
     */
    override suspend fun findResourceDetailByPersonEntity(personId: String): ResourceDetailByPersonEntity? {
        return topTabDao.findResourceDetailByPersonEntity(tenantId, account, personId)
    }

    @WorkerThread
    override suspend fun insertNewFolderInfoEntity(entity: NewFolderInfoEntity) {
        // Any account or tenant already set on the entity is overwritten, which keeps it matching
        // the keys the find methods query with.
        entity.account = account
        entity.tenantId = tenantId
        topTabDao.insertNewFolderInfoEntity(entity)
    }

    @WorkerThread
    override suspend fun insertNewResourceInfoByFolderEntity(entity: NewResourceInfoByFolderEntity) {
        entity.account = account
        entity.tenantId = tenantId
        topTabDao.insertNewResourceInfoByFolderEntity(entity)
    }

    override suspend fun insertResourceDetailByPersonEntity(entity: ResourceDetailByPersonEntity) {
        entity.account = account
        entity.tenantId = tenantId
        topTabDao.insertResourceDetailByPersonEntity(entity)
    }


}
