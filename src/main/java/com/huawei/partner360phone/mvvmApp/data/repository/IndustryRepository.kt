package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.dao.BaseCategoryDao

class IndustryRepository(baseCategoryDao: BaseCategoryDao): BaseCategoryRepository(baseCategoryDao) {
    companion object {
        private var instance: IndustryRepository? = null

        /**
         * 获取单例
         * @return IndustryRepository
         */
        fun getInstance(): IndustryRepository {
            // Independent of the base class singleton; the user info is read on each use.
            if (instance === null) {
                instance = IndustryRepository(AppDataBase.getDBInstance().getBaseCategoryDao())
            }
            return instance!!
        }
    }
}
