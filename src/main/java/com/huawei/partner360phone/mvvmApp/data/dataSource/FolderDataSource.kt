/*
 * Declares suspend calls to read and store folder info and the resources of a folder. Each find
 * looks up by a folder id string and returns null when nothing matches.
 */
package com.huawei.partner360phone.mvvmApp.data.dataSource

import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity

interface FolderDataSource {

    suspend fun findNewFolderInfo(folderId: String): NewFolderInfoEntity?
    suspend fun findNewResourceInfoByFolder(folderId: String): NewResourceInfoByFolderEntity?
    suspend fun insertNewFolderInfoEntity(newFolderInfoEntity: NewFolderInfoEntity)
    suspend fun insertNewResourceInfoByFolderEntity(newResourceInfoByFolderEntity: NewResourceInfoByFolderEntity)
}
