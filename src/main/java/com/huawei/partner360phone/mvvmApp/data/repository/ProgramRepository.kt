package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.dao.BaseCategoryDao

class ProgramRepository(baseCategoryDao: BaseCategoryDao): BaseCategoryRepository(baseCategoryDao) {
    companion object {
        private var instance: ProgramRepository? = null

        /**
         * 获取单例
         * @return ProgramRepository
         */
        fun getInstance(): ProgramRepository {
            // This singleton is not shared with BaseCategoryRepository; the user info is read on
            // each use.
            if (instance === null) {
                instance = ProgramRepository(AppDataBase.getDBInstance().getBaseCategoryDao())
            }
            return instance!!
        }
    }
}
