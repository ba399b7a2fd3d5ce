package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.dao.BaseCategoryDao

class EcologyRepository(baseCategoryDao: BaseCategoryDao): BaseCategoryRepository(baseCategoryDao) {
    companion object {
        private var instance: EcologyRepository? = null

        /**
         * 获取单例
         * @return EcologyRepository
         */
        fun getInstance(): EcologyRepository {
            // Separate from BaseCategoryRepository's instance; the user info is read on each use.
            if (instance === null) {
                instance = EcologyRepository(AppDataBase.getDBInstance().getBaseCategoryDao())
            }
            return instance!!
        }
    }
}
