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
            // This singleton is not shared with BaseCategoryRepository, so the user info is
            // captured here on first use and then kept.
            if (instance === null) {
                instance = ProgramRepository(AppDataBase.getDBInstance().getBaseCategoryDao())
            }
            return instance!!
        }
    }
}
