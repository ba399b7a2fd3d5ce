/*
 * Room database base class that also carries the thread helper PhxDbManager attaches after
 * building.
 */
package com.huawei.cbg.phoenix.database;

import androidx.room.RoomDatabase;

/**
 * 基础数据库，业务方可继承此类使用
 *
 */
public abstract class PhxDatabase extends RoomDatabase {
    private IPhxDbThreadHelper dbThreadHelper;

    public IPhxDbThreadHelper getDbThreadHelper() {
        return dbThreadHelper;
    }

    public void setDbThreadHelper(IPhxDbThreadHelper dbThreadHelper) {
        this.dbThreadHelper = dbThreadHelper;
    }
}
