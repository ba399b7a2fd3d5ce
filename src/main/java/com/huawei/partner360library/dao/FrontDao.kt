/*
 * Room access to cached banner, category, featured-list and recommendation data. Each is stored as
 * a row found by tenant and account, and featured lists are found by list type as well. Every
 * insert replaces a row whose key conflicts, so a find returns what the last matching insert
 * stored.
 */
package com.huawei.partner360library.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.huawei.cbg.phoenix.database.PhxBaseDao
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity

@Dao
interface FrontDao : PhxBaseDao<NewFolderInfoEntity> {

    /**
     * REPLACE deletes the conflicting row before inserting the new one, so new banner data
     * overwrites the old entirely rather than merging with it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBannerDetailListEntity(bannerData: NewBannerInfoEntity)

    @Query("SELECT * FROM NewBannerInfo WHERE tenantId = :tenantId And account = :account")
    fun findBannerDetailListEntity(tenantId: Int, account: String): NewBannerInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategorysEntity(categoryData: NewCategoryInfoEntity)

    @Query("SELECT * FROM NewCategoryInfo WHERE tenantId = :tenantId And account = :account")
    fun findCategorysEntity(tenantId: Int, account: String): NewCategoryInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFeaturedListInfoEntity(featuredListInfoEntity: FeaturedListInfoEntity)

    /**
     * listType tells apart the featured lists cached for the same tenant and account; each
     * listType value is read as its own row.
     */
    @Query("SELECT * FROM FeaturedListInfo WHERE tenantId = :tenantId And account = :account And listType = :listType")
    fun findFeaturedListInfoEntity(tenantId: Int, account: String, listType : Int): FeaturedListInfoEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewRecommendInfoEntity(recommendInfoEntity: NewRecommendInfoEntity)

    /**
     * As with the other finds here, Room returns only the first row when several share the same
     * tenant and account.
     */
    @Query("SELECT * FROM NewRecommendInfo  WHERE tenantId = :tenantId AND account = :account")
    fun findNewRecommendInfoEntity(tenantId: Int, account: String): NewRecommendInfoEntity
}
