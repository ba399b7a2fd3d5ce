/*
 * Declares the suspend read and write calls for stored category data, pages of app info and app
 * list entries, so callers can depend on this contract rather than on a storage class.
 */
package com.huawei.partner360phone.mvvmApp.data.dataSource

import com.huawei.partner360library.mvvmbean.NewAppInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity

interface BaseCategoryDataSource {

    suspend fun insertCategorysEntity(newCategoryInfo: NewCategoryInfoEntity)
    suspend fun insertNewAppInfoEntity(it: NewAppInfoEntity)
    suspend fun insertNewAppListInfoEntity(list: List<NewAppListInfoEntity>)

    /**
     * This find returns a non-null entity, unlike the other finders here, so an implementation
     * must always yield a value.
     */
    suspend fun findCategorysEntity(): NewCategoryInfoEntity
    suspend fun findNewAppInfoEntity(page: Int): NewAppInfoEntity?
    suspend fun findNewAppListInfoEntity(appIdList: List<String>): List<NewAppListInfoEntity>


}
