/*
 * Caches app, category and app-list data per tenant and account in three SQLite tables through
 * Room, and reads it back. The constructor builds one statement adapter per kind of write, and
 * each write method wraps a single adapter call in its own transaction, so a failure partway
 * through a list keeps none of it. The find methods bind their filters to a pooled query, walk the
 * cursor and rebuild entities. Object-valued columns are stored as strings, and one shared
 * Converters instance turns them into strings when writing and back into objects when reading.
 * Every method first runs Room's check against being called from inside a suspending transaction.
 */
package com.huawei.partner360library.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.partner360library.mvvmbean.NewAppInfoEntity;
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity;
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation in the form the Room compiler (2.4.2) generates for the DAO interface:
 * each write runs in its own transaction, each read acquires a pooled statement and releases it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseCategoryDao_Impl implements BaseCategoryDao {
    // Database that every adapter is bound to; writes use its transaction calls, and reads query
    // it directly.
    private final RoomDatabase __db;

    // Plain insert with OR ABORT, so a row whose key already exists makes the statement fail
    // rather than overwrite it; insert and insertAll use it.
    private final EntityInsertionAdapter<NewAppInfoEntity> __insertionAdapterOfNewAppInfoEntity;

    // Upsert for NewAppInfo: SQLite removes any row with a clashing key before inserting, so the
    // new values win. It is shared by insertOrReplace, insertOrReplaceAll and
    // insertNewAppInfoEntity.
    private final EntityInsertionAdapter<NewAppInfoEntity> __insertOrReplaceAdapterOfNewAppInfoEntity;

    // Finds the row to delete only by the entity's tenantId, account and category; its data field
    // plays no part.
    private final EntityDeletionOrUpdateAdapter<NewAppInfoEntity> __deletionAdapterOfNewAppInfoEntity;

    // Rewrites the row that matches the entity's own tenantId, account and category.
    private final EntityDeletionOrUpdateAdapter<NewAppInfoEntity> __updateAdapterOfNewAppInfoEntity;

    // The only write path for NewCategoryInfo here, and it always replaces on conflict.
    private final EntityInsertionAdapter<NewCategoryInfoEntity> __insertOrReplaceAdapterOfNewCategoryInfoEntity;

    // The only write path for NewAppListInfo here, and it always replaces on conflict.
    private final EntityInsertionAdapter<NewAppListInfoEntity> __insertOrReplaceAdapterOfNewAppListInfoEntity;

    // Shared by the write adapters and the read methods, so a value written by a ...ToString
    // method is read back by the matching stringTo... method on the same instance.
    private final Converters __converters = new Converters();

    // Only builds the adapters; each one compiles its SQL when first used and then reuses the
    // compiled statement.
    public BaseCategoryDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfNewAppInfoEntity = new EntityInsertionAdapter<NewAppInfoEntity>(database) {
            @Override
            public String createQuery() {
                // The column order fixes the bind indices below: 1 category, 2 data, 3 tenantId, 4
                // account.
                return "INSERT OR ABORT INTO `NewAppInfo` (`category`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewAppInfoEntity value) {
                // Bound with bindLong and no null branch, so every row written here has a number
                // in category and tenantId.
                statement.bindLong(1, value.getCategory());
                final String _tmp2;
                // The data object is stored as a string; a null string goes through bindNull
                // because bindString does not accept null.
                _tmp2 = __converters.appTabDetailToString(value.getData());
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp2);
                }
                statement.bindLong(3, value.getTenantId());
                // account may be null and is then stored as SQL NULL.
                if (value.getAccount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAccount());
                }
            }
        };
        this.__insertOrReplaceAdapterOfNewAppInfoEntity = new EntityInsertionAdapter<NewAppInfoEntity>(database) {
            @Override
            public String createQuery() {
                // Same bindings as the plain insert, and only the conflict clause differs, so the
                // two bind methods must change together if a column is added.
                return "INSERT OR REPLACE INTO `NewAppInfo` (`category`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewAppInfoEntity value) {
                statement.bindLong(1, value.getCategory());
                final String _tmp2;
                _tmp2 = __converters.appTabDetailToString(value.getData());
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp2);
                }
                statement.bindLong(3, value.getTenantId());
                if (value.getAccount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAccount());
                }
            }
        };
        this.__deletionAdapterOfNewAppInfoEntity = new EntityDeletionOrUpdateAdapter<NewAppInfoEntity>(database) {
            @Override
            public String createQuery() {
                // The parameter order tenantId, account, category must match the bind order below.
                return "DELETE FROM `NewAppInfo` WHERE `tenantId` = ? AND `account` = ? AND `category` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewAppInfoEntity value) {
                statement.bindLong(1, value.getTenantId());
                // A null account binds NULL, and SQL's = never matches NULL, so an entity with a
                // null account deletes no row.
                if (value.getAccount() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAccount());
                }
                statement.bindLong(3, value.getCategory());
            }
        };
        this.__updateAdapterOfNewAppInfoEntity = new EntityDeletionOrUpdateAdapter<NewAppInfoEntity>(database) {
            @Override
            public String createQuery() {
                // The first four parameters carry the new values and the last three find the row.
                // Both come from the same entity, so the key columns are written back as they
                // were, and this update cannot move a row to a different key.
                return "UPDATE OR ABORT `NewAppInfo` SET `category` = ?,`data` = ?,`tenantId` = ?,`account` = ? WHERE `tenantId` = ? AND `account` = ? AND `category` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewAppInfoEntity value) {
                statement.bindLong(1, value.getCategory());
                final String _tmp2;
                _tmp2 = __converters.appTabDetailToString(value.getData());
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp2);
                }
                statement.bindLong(3, value.getTenantId());
                if (value.getAccount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAccount());
                }
                // Indices 5 to 7 repeat the key for the WHERE clause. For an entity with tenantId
                // 7, account "a" and category 2, the full bind sequence is 2, data, 7, "a", 7,
                // "a", 2.
                statement.bindLong(5, value.getTenantId());
                if (value.getAccount() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAccount());
                }
                statement.bindLong(7, value.getCategory());
            }
        };
        this.__insertOrReplaceAdapterOfNewCategoryInfoEntity = new EntityInsertionAdapter<NewCategoryInfoEntity>(database) {
            @Override
            public String createQuery() {
                // There is no category column here, and data goes through objectToString, a
                // different converter from the one NewAppInfo uses.
                return "INSERT OR REPLACE INTO `NewCategoryInfo` (`data`,`tenantId`,`account`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewCategoryInfoEntity value) {
                final String _tmp1;
                _tmp1 = __converters.objectToString(value.getData());
                if (_tmp1 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp1);
                }
                statement.bindLong(2, value.getTenantId());
                if (value.getAccount() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAccount());
                }
            }
        };
        this.__insertOrReplaceAdapterOfNewAppListInfoEntity = new EntityInsertionAdapter<NewAppListInfoEntity>(database) {
            @Override
            public String createQuery() {
                // Bind order: 1 tenantId, 2 account, 3 appId, 4 the folder list as a string.
                return "INSERT OR REPLACE INTO `NewAppListInfo` (`tenantId`,`account`,`appId`,`folder`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewAppListInfoEntity value) {
                statement.bindLong(1, value.getTenantId());
                if (value.getAccount() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAccount());
                }
                if (value.getAppId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAppId());
                }
                final String _tmp4;
                // The whole folder list becomes one string in a single column; it is read back in
                // findNewAppListInfoEntity with stringToNewFolderListInfoList.
                _tmp4 = __converters.newFolderListInfoListToString(value.getFolder());
                if (_tmp4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp4);
                }
            }
        };
    }

    // Returns the SQLite row id of the new row. On a key conflict the insert throws,
    // setTransactionSuccessful is skipped, and endTransaction rolls back.
    @Override
    public long insert(final NewAppInfoEntity item) {
        // Room throws here if the call comes from another context while a suspending transaction
        // is open, instead of risking a deadlock on the transaction thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfNewAppInfoEntity.insertAndReturnId(item);
            // Must run after the write and before endTransaction; without it endTransaction rolls
            // the write back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs even when the write throws, so the transaction is always closed and the
            // database stays usable.
            __db.endTransaction();
        }
    }

    // Returns the row id of the inserted row. With REPLACE that is a freshly inserted row even
    // when an older row with the same key was removed.
    @Override
    public long insertOrReplace(final NewAppInfoEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertOrReplaceAdapterOfNewAppInfoEntity.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // The whole list shares one transaction, so a conflict on any element keeps none of them. The
    // returned array has one row id per element, in list order.
    @Override
    public long[] insertAll(final List<NewAppInfoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __insertionAdapterOfNewAppInfoEntity.insertAndReturnIdsArray(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Replaces element by element inside one transaction. If two elements share a key, the later
    // one is what remains.
    @Override
    public long[] insertOrReplaceAll(final List<NewAppInfoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __insertOrReplaceAdapterOfNewAppInfoEntity.insertAndReturnIdsArray(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns how many rows changed, which is 0 when no row has the entity's key.
    @Override
    public int update(final NewAppInfoEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = __updateAdapterOfNewAppInfoEntity.handle(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Runs the update once per element and returns the sum of the affected row counts; either all
    // elements commit or none do.
    @Override
    public int updateAll(final List<NewAppInfoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = __updateAdapterOfNewAppInfoEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns how many rows were deleted, 0 if none matched.
    @Override
    public int delete(final NewAppInfoEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = __deletionAdapterOfNewAppInfoEntity.handle(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes each element in turn inside one transaction and returns the total count.
    @Override
    public int deleteAll(final List<NewAppInfoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = __deletionAdapterOfNewAppInfoEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Upserts the category row and discards the row id that insertOrReplace would have returned.
    @Override
    public void insertCategorysEntity(final NewCategoryInfoEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertOrReplaceAdapterOfNewCategoryInfoEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Uses the same REPLACE adapter as insertOrReplace, but returns nothing.
    @Override
    public void insertNewAppInfoEntity(final NewAppInfoEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertOrReplaceAdapterOfNewAppInfoEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Upserts every element in one transaction; an empty list commits without writing anything.
    @Override
    public void insertNewAppListInfoEntity(final List<NewAppListInfoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertOrReplaceAdapterOfNewAppListInfoEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the first row matching the tenant and account, or null when none does.
    @Override
    public NewCategoryInfoEntity findCategorysEntity(int tenantId, String account) {
        final String _sql = "SELECT * FROM NewCategoryInfo WHERE tenantId = ? And account = ?";
        // Takes a query object from Room's shared pool, sized for two arguments; it must be
        // released in the finally block so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tenantId);
        _argIndex = 2;
        // A null account binds NULL, which = cannot match, so the method then returns null.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewCategoryInfoEntity _result;
            // Only the first row is read; any further matches are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpDataJson;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpDataJson = null;
                } else {
                    _tmpDataJson = _cursor.getString(_cursorIndexOfData);
                }
                final int _tmpTenantId;
                _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _result = new NewCategoryInfoEntity();
                // Rebuilds the data object from its string with stringToObject, the counterpart of
                // objectToString used by the category adapter.
                _result.setData(__converters.stringToObject(_tmpDataJson));
                _result.setTenantId(_tmpTenantId);
                _result.setAccount(_tmpAccount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, on both the normal and
            // the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    // Uses all three key columns, so it looks up the same row that delete and update would target.
    @Override
    public NewAppInfoEntity findNewAppInfoEntity(int tenantId, String account, int category) {
        final String _sql = "SELECT * FROM NewAppInfo WHERE tenantId = ? And account = ? And category = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tenantId);
        _argIndex = 2;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 3;
        // category is bound at index 3, after account, following the order of the ? marks in the
        // SQL.
        _statement.bindLong(_argIndex, category);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewAppInfoEntity _result;
            if (_cursor.moveToFirst()) {
                final int _tmpCategory;
                _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                final String _tmpDataJson;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpDataJson = null;
                } else {
                    _tmpDataJson = _cursor.getString(_cursorIndexOfData);
                }
                final int _tmpTenantId;
                _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _result = new NewAppInfoEntity();
                _result.setCategory(_tmpCategory);
                // stringToAppTabDetail is the read-side pair of appTabDetailToString, which every
                // NewAppInfo adapter uses to write data.
                _result.setData(__converters.stringToAppTabDetail(_tmpDataJson));
                _result.setTenantId(_tmpTenantId);
                _result.setAccount(_tmpAccount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Builds the SQL on each call because the number of IN placeholders depends on appList.
    // appList must not be null, since size() is called on it before anything else.
    @Override
    public List<NewAppListInfoEntity> findNewAppListInfoEntity(int tenantId, String account, List<String> appList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM NewAppListInfo WHERE tenantId = ? And account = ? And appId IN (");
        final int _inputSize = appList.size();
        // With three app ids this appends ?,?,? so the query ends in IN (?,?,?). An empty list
        // appends nothing, and SQLite accepts IN () as matching no row, so the result is an empty
        // list.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Two fixed filters plus one per id; with three ids the query has 5 arguments.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tenantId);
        _argIndex = 2;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 3;
        // App ids take indices 3 onward in list order, so with ["x","y"] "x" is bound at 3 and "y"
        // at 4. A null element binds NULL and cannot match any row.
        for (String _item : appList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
            // Sized from the cursor's row count to avoid growing the list; the result is never
            // null.
            final List<NewAppListInfoEntity> _result = new ArrayList<NewAppListInfoEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once and
            // stops with false after the last.
            while (_cursor.moveToNext()) {
                final NewAppListInfoEntity _item;
                final int _tmpTenantId;
                _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                final String _tmpAppId;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                }
                final String _tmpFolderJson;
                if (_cursor.isNull(_cursorIndexOfFolder)) {
                    _tmpFolderJson = null;
                } else {
                    _tmpFolderJson = _cursor.getString(_cursorIndexOfFolder);
                }
                // Unlike the other read methods, this builds the entity through its four-argument
                // constructor, in the column order tenantId, account, appId, folder.
                _item = new NewAppListInfoEntity(_tmpTenantId, _tmpAccount, _tmpAppId, __converters.stringToNewFolderListInfoList(_tmpFolderJson));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because Converters is created directly in this class and not supplied through the
    // database builder, so Room has nothing to provide.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
