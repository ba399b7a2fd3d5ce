/*
 * Stores and reads resource-by-folder entities through FolderDao, scoped to the account and
 * tenantId set at construction. The insert stamps both onto the entity first, so a later find with
 * the same usage id, account and tenant can match that row.
 */
package com.huawei.partner360phone.mvvmApp.data.local

import androidx.annotation.WorkerThread
import com.huawei.partner360library.dao.FolderDao
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360phone.mvvmApp.data.dataSource.EcologyResourceDataSource

class EcologyResourceLocalDataSource(private val folderDao: FolderDao, var account: String, var tenantId: Int)
    : EcologyResourceDataSource {

    override suspend fun findNewResourceInfoByFolder(usageId: String): NewResourceInfoByFolderEntity? {
        return folderDao.findNewResourceInfoByFolderEntity(tenantId, account, usageId)
    }

    @WorkerThread
    override suspend fun insertNewResourceInfoByFolderEntity(newResourceInfoByFolderEntity: NewResourceInfoByFolderEntity) {
        // Mutates the caller's entity in place, overwriting any account or tenant it held.
        newResourceInfoByFolderEntity.account = account
        newResourceInfoByFolderEntity.tenantId = tenantId
        folderDao.insertNewResourceInfoByFolderEntity(newResourceInfoByFolderEntity)
    }

}
