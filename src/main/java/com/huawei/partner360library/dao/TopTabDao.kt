/*
 * Room access to three caches: folder info per app, resources per person per app, and resources
 * per folder, each filtered by tenant and account. The folder and folder-resource queries match
 * those in FolderDao on the same tables, so rows written through either interface are visible
 * through both.
 */
package com.huawei.partner360library.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.huawei.cbg.phoenix.database.PhxBaseDao
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity

@Dao
interface TopTabDao : PhxBaseDao<NewFolderInfoEntity> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewFolderInfoEntity(newFolderInfo: NewFolderInfoEntity)

    @Query("SELECT * FROM NewFolderInfo WHERE tenantId = :tenantId And account = :account And appId = :appId")
    fun findNewFolderInfoEntity(tenantId: Int, account: String, appId: String?): NewFolderInfoEntity

    /**
     * Inserting replaces any conflicting row rather than adding a second one beside it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResourceDetailByPersonEntity(newResourceInfoEntity: ResourceDetailByPersonEntity)

    /**
     * appId narrows the per-person resources to one app; a null appId matches no row, because SQL
     * treats a comparison with NULL as unknown.
     */
    @Query("SELECT * FROM ResourceDetailByPerson WHERE tenantId = :tenantId And account = :account And appId = :appId")
    fun findResourceDetailByPersonEntity(tenantId: Int, account: String, appId: String?): ResourceDetailByPersonEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewResourceInfoByFolderEntity(newResourceInfoByFolder: NewResourceInfoByFolderEntity)

    @Query("SELECT * FROM NewResourceInfoByFolder WHERE tenantId = :tenantId And account = :account And folderId = :folderId")
    fun findNewResourceInfoByFolderEntity(tenantId: Int, account: String, folderId :String): NewResourceInfoByFolderEntity
}
