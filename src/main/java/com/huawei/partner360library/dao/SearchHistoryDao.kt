/*
 * Room access to the cached search history: rows are written with replace-on-conflict and read
 * back by account.
 */
package com.huawei.partner360library.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.huawei.cbg.phoenix.database.PhxBaseDao
import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity

@Dao
interface SearchHistoryDao : PhxBaseDao<SearchHistoryInfoEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchHistoryEntity(searchHistoryInfoEntity: SearchHistoryInfoEntity)

    /**
     * This query filters only by account, with no tenant condition, so rows are told apart by
     * account alone.
     */
    @Query("SELECT * FROM SearchHistoryInfo WHERE account = :account")
    fun findSearchHistoryEntity(account: String): SearchHistoryInfoEntity
}
