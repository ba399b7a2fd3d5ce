/*
 * Declares suspend finds and inserts for three kinds of entity: folder info by folder id,
 * resources by usage id, and per-person resource detail by app id. Each find returns null when no
 * row matches, and each insert has a matching find.
 */
package com.huawei.partner360phone.mvvmApp.data.dataSource

import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity

interface TopTabDataSource {

    suspend fun findNewFolderInfo(folderId: String): NewFolderInfoEntity?
    suspend fun findNewResourceInfoByFolder(usageId: String): NewResourceInfoByFolderEntity?
    suspend fun findResourceDetailByPersonEntity(appId: String): ResourceDetailByPersonEntity?

    suspend fun insertNewFolderInfoEntity(newFolderInfoEntity: NewFolderInfoEntity)
    suspend fun insertNewResourceInfoByFolderEntity(newResourceInfoByFolderEntity: NewResourceInfoByFolderEntity)
    suspend fun insertResourceDetailByPersonEntity(resourceDetailByPersonEntity: ResourceDetailByPersonEntity)
}
