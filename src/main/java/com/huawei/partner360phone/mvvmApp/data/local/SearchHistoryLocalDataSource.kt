/*
 * Loads and saves the search-history record of the signed-in account through the DAO, writing that
 * account onto each inserted entity so that lookups and inserts use the same key.
 */
package com.huawei.partner360phone.mvvmApp.data.local

import com.huawei.partner360library.dao.SearchHistoryDao
import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.mvvmApp.data.dataSource.SearchHistoryDataSource

class SearchHistoryLocalDataSource constructor(private val searchHistoryDao: SearchHistoryDao) :
    SearchHistoryDataSource {


    /**
     * Read once when the instance is built, so a later sign-in is not seen here; it is empty when
     * there is no user info.
     */
    private val userAccount: String = PhxShareUtil.getUserInfo()?.userAccount ?: ""

    override suspend fun findSearchHistoryEntity(): SearchHistoryInfoEntity? {
        return searchHistoryDao.findSearchHistoryEntity(userAccount)
    }

    override suspend fun insertSearchHistoryEntity(entity: SearchHistoryInfoEntity) {
        entity.account = userAccount
        searchHistoryDao.insertSearchHistoryEntity(entity)
    }


}
