/*
 * Room table row caching resource details for one folder; tenantId, account and folderId together
 * form the primary key, so each combination holds one row.
 */
package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

@Entity(
    tableName = "NewResourceInfoByFolder",
    primaryKeys = ["tenantId", "account", "folderId"]
)
data class NewResourceInfoByFolderEntity(
    var folderId: String = "",
    var data: List<ResourceDetailByFolder>? = emptyList()
) : BaseEntity()
