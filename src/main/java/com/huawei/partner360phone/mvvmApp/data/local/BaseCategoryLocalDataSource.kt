/*
 * Implements BaseCategoryDataSource over BaseCategoryDao, passing each call straight through. The
 * finds are scoped by the account and tenantId given to the constructor. Both are var, so changing
 * them redirects later reads. The inserts pass entities on unchanged, so the caller must already
 * have set their account and tenant for these finds to match them.
 */
package com.huawei.partner360phone.mvvmApp.data.local

import com.huawei.partner360library.dao.BaseCategoryDao
import com.huawei.partner360library.mvvmbean.NewAppInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360phone.mvvmApp.data.dataSource.BaseCategoryDataSource

class BaseCategoryLocalDataSource(private val baseCategoryDao: BaseCategoryDao, var account: String, var
tenantId: Int) : BaseCategoryDataSource {
    override suspend fun insertCategorysEntity(newCategoryInfo: NewCategoryInfoEntity) {
        baseCategoryDao.insertCategorysEntity(newCategoryInfo)
    }

    override suspend fun insertNewAppInfoEntity(it: NewAppInfoEntity) {
        baseCategoryDao.insertNewAppInfoEntity(it)
    }

    override suspend fun insertNewAppListInfoEntity(list: List<NewAppListInfoEntity>) {
        // Hands the DAO a fresh mutable copy, so the DAO never holds the caller's list.
        baseCategoryDao.insertNewAppListInfoEntity(list.toMutableList())
    }

    override suspend fun findCategorysEntity(): NewCategoryInfoEntity {
        // Tenant goes first and account second, the same order every find here uses.
        return baseCategoryDao.findCategorysEntity(tenantId,  account )
    }

    override suspend fun findNewAppInfoEntity( page: Int): NewAppInfoEntity? {
        return baseCategoryDao.findNewAppInfoEntity(tenantId,  account,  page)
    }

    override suspend fun findNewAppListInfoEntity( appIdList: List<String>): List<NewAppListInfoEntity> {
        // The id list is copied the same way before the lookup. The result holds only entries
        // stored under this account and tenant.
        return baseCategoryDao.findNewAppListInfoEntity(tenantId, account, appIdList.toMutableList())
    }



}
