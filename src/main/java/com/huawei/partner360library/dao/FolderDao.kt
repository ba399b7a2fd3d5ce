/*
 * Room access to cached folder data, read and written per tenant and account: NewFolderInfo rows
 * are keyed further by app, and NewResourceInfoByFolder rows by folder. Each insert replaces a
 * conflicting row, so the cache is refreshed by inserting again and read back through the matching
 * find.
 */
package com.huawei.partner360library.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.huawei.cbg.phoenix.database.PhxBaseDao
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity

@Dao
interface FolderDao : PhxBaseDao<NewFolderInfoEntity> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewFolderInfoEntity(newFolderInfo: NewFolderInfoEntity)

    /**
     * Room returns the first matching row. A null appId matches nothing, since SQL equality with
     * NULL is never true.
     */
    @Query("SELECT * FROM NewFolderInfo WHERE tenantId = :tenantId And account = :account And appId = :appId")
    fun findNewFolderInfoEntity(tenantId: Int, account: String, appId: String?): NewFolderInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewResourceInfoByFolderEntity(newResourceInfoByFolder: NewResourceInfoByFolderEntity)

    /**
     * Resources are looked up per folder; the folderId must match the value stored at insert.
     */
    @Query("SELECT * FROM NewResourceInfoByFolder WHERE tenantId = :tenantId And account = :account And folderId = :folderId")
    fun findNewResourceInfoByFolderEntity(tenantId: Int, account: String, folderId :String): NewResourceInfoByFolderEntity
}
