/*
 * Room generates the SQL for each annotated method from entity T. Inserts return the new row IDs.
 * Updates and deletes return how many rows were affected.
 */
package com.huawei.cbg.phoenix.database;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

/**
 * 基础dao
 *
 */
public interface PhxBaseDao<T> {
    @Insert
    long insert(T item);

    /**
     * REPLACE overwrites a conflicting row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrReplace(T item);

    @Insert
    long[] insertAll(List<T> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertOrReplaceAll(List<T> list);

    @Update
    int update(T item);

    @Update
    int updateAll(List<T> list);

    @Delete
    int delete(T item);

    @Delete
    int deleteAll(List<T> list);
}
