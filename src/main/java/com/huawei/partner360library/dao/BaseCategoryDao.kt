/*
 * Room DAO for the category, app and app-list cache tables, keyed by tenantId and account. Its
 * category and app methods run the same SQL as the matching AppDao methods, so the two DAOs share
 * those rows. The app-list pair works in batches.
 */
package com.huawei.partner360library.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.huawei.cbg.phoenix.database.PhxBaseDao
import com.huawei.partner360library.mvvmbean.NewAppInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity

@Dao
interface BaseCategoryDao : PhxBaseDao<NewAppInfoEntity?> {

    @Query("SELECT * FROM NewCategoryInfo WHERE tenantId = :tenantId And account = :account")
    fun findCategorysEntity(tenantId: Int, account: String): NewCategoryInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategorysEntity(categorysEntity: NewCategoryInfoEntity)

    @Query("SELECT * FROM NewAppInfo WHERE tenantId = :tenantId And account = :account And category = :category")
    fun findNewAppInfoEntity(tenantId: Int, account: String, category: Int): NewAppInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewAppInfoEntity(appInfoEntity: NewAppInfoEntity)

    /**
     * Room expands appList into one placeholder per element, so ["a","b"] becomes appId IN (?, ?).
     * Ids with no stored row are simply missing, so the result can be shorter than appList.
     */
    @Query("SELECT * FROM NewAppListInfo WHERE tenantId = :tenantId And account = :account And appId IN (:appList)")
    fun findNewAppListInfoEntity(tenantId: Int, account: String, appList: MutableList<String>): MutableList<NewAppListInfoEntity>

    /**
     * Each element replaces any row with the same tenantId, account and appId key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewAppListInfoEntity(appList: MutableList<NewAppListInfoEntity>)
}
