/*
 * Reads and writes per-user cache rows for recommendations, categories, apps, folders, folder
 * resources, banners and per-person resource details. Every lookup filters on tenantId plus
 * account, narrowed by category, appId or folderId where the table has one. Every insert replaces
 * any row it clashes with, so saving fresh data for a key overwrites the old row.
 */
package com.huawei.partner360library.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.huawei.cbg.phoenix.database.PhxBaseDao
import com.huawei.partner360library.mvvmbean.NewAppInfoEntity
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity

/**
 * Room generates the body of every method here, and AppDataBase exposes this DAO through
 * getPartnerDao.
 */
@Dao
interface AppDao : PhxBaseDao<NewFolderInfoEntity?> {

    /**
     * Arguments bind to the :name placeholders. If several rows match, Room maps only the first
     * into the single returned object.
     */
    @Query("SELECT * FROM NewRecommendInfo  WHERE tenantId = :tenantId AND account = :account")
    fun findNewRecommendInfoEntity(tenantId: Int, account: String): NewRecommendInfoEntity

    /**
     * With REPLACE, SQLite deletes an existing row that clashes on the primary key or a unique
     * index and then inserts this one, so a repeat save succeeds.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewRecommendInfoEntity(infoEntity: NewRecommendInfoEntity)

    @Query("SELECT * FROM NewCategoryInfo WHERE tenantId = :tenantId And account = :account")
    fun findCategorysEntity(tenantId: Int, account: String): NewCategoryInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategorysEntity(categorysEntity: NewCategoryInfoEntity)

    /**
     * Adding category to the filter keeps each category's app data for a tenant and account as its
     * own row.
     */
    @Query("SELECT * FROM NewAppInfo WHERE tenantId = :tenantId And account = :account And category = :category")
    fun findNewAppInfoEntity(tenantId: Int, account: String, category: Int): NewAppInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewAppInfoEntity(appInfoEntity: NewAppInfoEntity)

    /**
     * appId may be null, but the SQL comparison appId = NULL is never true, so a null argument
     * matches no row.
     */
    @Query("SELECT * FROM NewFolderInfo WHERE tenantId = :tenantId And account = :account And appId = :appId")
    fun findNewFolderInfoEntity(tenantId: Int, account: String, appId: String?): NewFolderInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewFolderInfoEntity(folderInfoEntity: NewFolderInfoEntity)

    /**
     * folderId scopes the resource cache to one folder within the tenant and account.
     */
    @Query("SELECT * FROM NewResourceInfoByFolder WHERE tenantId = :tenantId And account = :account And folderId = :folderId")
    fun findNewResourceInfoByFolderEntity(tenantId: Int, account: String, folderId: String): NewResourceInfoByFolderEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewResourceInfoByFolderEntity(folderInfoEntity: NewResourceInfoByFolderEntity)

    @Query("SELECT * FROM NewBannerInfo WHERE tenantId = :tenantId And account = :account")
    fun findBannerDetailListEntity(tenantId: Int, account: String): NewBannerInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBannerDetailListEntity(bannerDetailListEntity: NewBannerInfoEntity)

    /**
     * As with the folder lookup, passing a null appId finds nothing because of SQL NULL
     * comparison.
     */
    @Query("SELECT * FROM ResourceDetailByPerson WHERE tenantId = :tenantId And account = :account And appId = :appId")
    fun findResourceDetailByPersonEntity(tenantId: Int, account: String, appId: String?): ResourceDetailByPersonEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResourceDetailByPersonEntity(resourceDetailByPersonEntity: ResourceDetailByPersonEntity)
}
