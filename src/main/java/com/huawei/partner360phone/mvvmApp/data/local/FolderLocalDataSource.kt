/*
 * Implements FolderDataSource over FolderDao for one account and tenant held in mutable fields.
 * Both inserts write those two values onto the entity before saving, and both finds pass the same
 * pair. Rows saved here are therefore found again while the fields stay unchanged. After a change,
 * earlier rows remain under the old pair.
 */
package com.huawei.partner360phone.mvvmApp.data.local

import androidx.annotation.WorkerThread
import com.huawei.partner360library.dao.FolderDao
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360phone.mvvmApp.data.dataSource.FolderDataSource

class FolderLocalDataSource(private val folderDao: FolderDao, var account: String, var tenantId: Int)
    : FolderDataSource {
    override suspend fun findNewFolderInfo(folderId: String): NewFolderInfoEntity? {
        return folderDao.findNewFolderInfoEntity(tenantId,  account, folderId)
    }

    override suspend fun findNewResourceInfoByFolder(folderId: String): NewResourceInfoByFolderEntity? {
        // Uses the same DAO lookup as EcologyResourceLocalDataSource, but keyed by a folder id
        // rather than a usage id.
        return folderDao.findNewResourceInfoByFolderEntity(tenantId,  account, folderId )
    }

    @WorkerThread
    override suspend fun insertNewFolderInfoEntity(newFolderInfoEntity: NewFolderInfoEntity) {
        // Overwrites the entity's own account and tenant, so values set by the caller never reach
        // storage.
        newFolderInfoEntity.account = account
        newFolderInfoEntity.tenantId = tenantId

        folderDao.insertNewFolderInfoEntity(newFolderInfoEntity)
    }

    @WorkerThread
    override suspend fun insertNewResourceInfoByFolderEntity(newResourceInfoByFolderEntity: NewResourceInfoByFolderEntity) {
        newResourceInfoByFolderEntity.account = account
        newResourceInfoByFolderEntity.tenantId = tenantId
        folderDao.insertNewResourceInfoByFolderEntity(newResourceInfoByFolderEntity)
    }



}
