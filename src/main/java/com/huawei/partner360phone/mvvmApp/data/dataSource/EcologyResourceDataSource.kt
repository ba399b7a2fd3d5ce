/*
 * Declares suspend calls to store resource-by-folder entities and to look them up by a usage id,
 * with null when nothing matches.
 */
package com.huawei.partner360phone.mvvmApp.data.dataSource

import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity

interface EcologyResourceDataSource {

    suspend fun findNewResourceInfoByFolder(usageId: String): NewResourceInfoByFolderEntity?
    suspend fun insertNewResourceInfoByFolderEntity(newResourceInfoByFolderEntity: NewResourceInfoByFolderEntity)

}
