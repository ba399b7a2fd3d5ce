/*
 * Reads and stores the search history entity through a SearchHistoryDao-backed local source, with
 * no network access. The repository keeps no state beyond that source, so each method hands its
 * call straight to it.
 */
package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.dao.SearchHistoryDao
import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity
import com.huawei.partner360phone.mvvmApp.data.local.SearchHistoryLocalDataSource

class SearchHistoryRepository(searchHistoryDao: SearchHistoryDao) {

    private val localDataSource: SearchHistoryLocalDataSource

    init {
        localDataSource = SearchHistoryLocalDataSource(searchHistoryDao)
    }

    suspend fun findSearchHistoryEntity(): SearchHistoryInfoEntity? {
        return localDataSource.findSearchHistoryEntity()
    }

    suspend fun insertSearchHistoryEntity(newCategoryInfoEntity: SearchHistoryInfoEntity) {
        localDataSource.insertSearchHistoryEntity(newCategoryInfoEntity)
    }

    companion object {
        private var instance: SearchHistoryRepository? = null

        /**
         * 获取实例（每次调用都会新建）
         * @return SearchHistoryRepository
         */
        fun getInstance(): SearchHistoryRepository {
            // Unlike the other repositories, this builds a new instance on every call and
            // overwrites the field, so callers never share one. The field only keeps the most
            // recent instance.
            instance = SearchHistoryRepository(AppDataBase.getDBInstance().getSearchHistoryDao())
            return instance!!
        }
    }
}
