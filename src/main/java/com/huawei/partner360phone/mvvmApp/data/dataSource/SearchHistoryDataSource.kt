/*
 * Declares a suspend call to store the search history entity and one to read it back, with null
 * when none is stored.
 */
package com.huawei.partner360phone.mvvmApp.data.dataSource

import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity

interface SearchHistoryDataSource {

    suspend fun insertSearchHistoryEntity(searchHistoryInfoEntity: SearchHistoryInfoEntity)
    suspend fun findSearchHistoryEntity(): SearchHistoryInfoEntity?
}
