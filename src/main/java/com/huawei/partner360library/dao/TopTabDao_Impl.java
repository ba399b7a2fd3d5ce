/*
 * Stores and looks up three kinds of records in SQLite through Room: folder info and per-person
 * resource detail, each identified by tenantId, account and appId, and resource info by folder,
 * identified by tenantId, account and folderId. Each record's `data` object is turned into a
 * string by one shared Converters instance on write and parsed back on read. Writes go through
 * adapters built once in the constructor, each holding one SQL statement and its bind routine.
 * Every write method wraps its adapter call in a transaction that commits only if the call returns
 * normally. Reads bind the three identifying values to a pooled query, map the first matching row
 * into a new entity, and return null when nothing matches.
 */
package com.huawei.partner360library.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity;
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity;
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity;

import java.util.Collections;
import java.util.List;

/**
 * All fields are final and set in the constructor. Every public DAO method first calls
 * assertNotSuspendingTransaction, so these blocking calls fail fast if they are made from inside a
 * suspending transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopTabDao_Impl implements TopTabDao {
    // Every adapter is built against this database, and all transactions and queries here run on
    // it.
    private final RoomDatabase __db;

    // OR ABORT means an insert that breaks a uniqueness constraint throws instead of overwriting.
    // Only insert and insertAll use this adapter.
    private final EntityInsertionAdapter<NewFolderInfoEntity> __insertionAdapterOfNewFolderInfoEntity;

    // Shared by every bind routine and every read in this class; the `data` column only ever holds
    // the string form these converters produce.
    private final Converters __converters = new Converters();

    // Same columns as the abort adapter, but a conflicting row is replaced. insertOrReplace,
    // insertOrReplaceAll and insertNewFolderInfoEntity write through it.
    private final EntityInsertionAdapter<NewFolderInfoEntity> __insertOrReplaceAdapterOfNewFolderInfoEntity;

    // Although named like the abort adapter, its SQL uses OR REPLACE, so a conflicting
    // ResourceDetailByPerson row is overwritten.
    private final EntityInsertionAdapter<ResourceDetailByPersonEntity> __insertionAdapterOfResourceDetailByPersonEntity;

    // Also OR REPLACE; for NewResourceInfoByFolder the first column is folderId instead of appId.
    private final EntityInsertionAdapter<NewResourceInfoByFolderEntity> __insertionAdapterOfNewResourceInfoByFolderEntity;

    // Deletes by the three identifying columns only; whatever the entity holds in `data` plays no
    // part in which row is removed.
    private final EntityDeletionOrUpdateAdapter<NewFolderInfoEntity> __deletionAdapterOfNewFolderInfoEntity;

    // Rewrites a folder row found by its tenantId, account and appId.
    private final EntityDeletionOrUpdateAdapter<NewFolderInfoEntity> __updateAdapterOfNewFolderInfoEntity;

    public TopTabDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfNewFolderInfoEntity = new EntityInsertionAdapter<NewFolderInfoEntity>(database) {
            @Override
            public String createQuery() {
                // The placeholder order appId, data, tenantId, account must match bind indices 1
                // to 4 below; reordering either side stores values in the wrong columns.
                return "INSERT OR ABORT INTO `NewFolderInfo` (`appId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewFolderInfoEntity value) {
                // Nullable strings are routed to bindNull so bindString never receives null; the
                // same pattern repeats for every string slot in this class.
                if (value.getAppId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppId());
                }
                final String _tmp;
                // The converter result, not the object, is stored; if it returns null the column
                // gets SQL NULL.
                _tmp = __converters.folderDetailToString(value.getData());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // tenantId is bound unconditionally with bindLong, so this column is never written
                // as NULL from here.
                statement.bindLong(3, value.getTenantId());
                if (value.getAccount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAccount());
                }
            }
        };
        this.__insertOrReplaceAdapterOfNewFolderInfoEntity = new EntityInsertionAdapter<NewFolderInfoEntity>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, SQLite deletes the conflicting row and inserts a new one, so
                // the returned row id can differ from the old row's id.
                return "INSERT OR REPLACE INTO `NewFolderInfo` (`appId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewFolderInfoEntity value) {
                if (value.getAppId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppId());
                }
                final String _tmp;
                _tmp = __converters.folderDetailToString(value.getData());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                statement.bindLong(3, value.getTenantId());
                if (value.getAccount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAccount());
                }
            }
        };
        this.__insertionAdapterOfResourceDetailByPersonEntity = new EntityInsertionAdapter<ResourceDetailByPersonEntity>(database) {
            @Override
            public String createQuery() {
                // Same column order as the folder adapters, so bind indices 1 to 4 again map to
                // appId, data, tenantId, account.
                return "INSERT OR REPLACE INTO `ResourceDetailByPerson` (`appId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                ResourceDetailByPersonEntity value) {
                if (value.getAppId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppId());
                }
                final String _tmp;
                // This table's `data` goes through the list converter rather than the
                // folder-detail one; the read side must use the matching stringTo method.
                _tmp = __converters.resourceDetailByPersonListToString(value.getData());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                statement.bindLong(3, value.getTenantId());
                if (value.getAccount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAccount());
                }
            }
        };
        this.__insertionAdapterOfNewResourceInfoByFolderEntity = new EntityInsertionAdapter<NewResourceInfoByFolderEntity>(database) {
            @Override
            public String createQuery() {
                // folderId takes slot 1 here, so the bind routine reads getFolderId where the
                // other adapters read getAppId.
                return "INSERT OR REPLACE INTO `NewResourceInfoByFolder` (`folderId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                NewResourceInfoByFolderEntity value) {
                if (value.getFolderId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getFolderId());
                }
                final String _tmp;
                // Uses the by-folder converter; findNewResourceInfoByFolderEntity parses with
                // stringToResourceDetailByFolder to match.
                _tmp = __converters.resourceDetailByFolderToString(value.getData());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                statement.bindLong(3, value.getTenantId());
                if (value.getAccount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAccount());
                }
            }
        };
        this.__deletionAdapterOfNewFolderInfoEntity = new EntityDeletionOrUpdateAdapter<NewFolderInfoEntity>(database) {
            @Override
            public String createQuery() {
                // A `= ?` comparison with a NULL value is never true in SQL, so deleting an entity
                // whose account or appId is null removes no row and the count stays 0.
                return "DELETE FROM `NewFolderInfo` WHERE `tenantId` = ? AND `account` = ? AND `appId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewFolderInfoEntity value) {
                // Bind order here follows the WHERE clause (tenantId, account, appId), not the
                // column order used by the insert adapters.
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
            }
        };
        this.__updateAdapterOfNewFolderInfoEntity = new EntityDeletionOrUpdateAdapter<NewFolderInfoEntity>(database) {
            @Override
            public String createQuery() {
                // Seven placeholders: four for SET and three for WHERE, all taken from the same
                // entity. For an entity with tenantId 5, account "a", appId "x", the statement
                // sets those same three values on the row it matches, so in effect only `data` can
                // change.
                return "UPDATE OR ABORT `NewFolderInfo` SET `appId` = ?,`data` = ?,`tenantId` = ?,`account` = ? WHERE `tenantId` = ? AND `account` = ? AND `appId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewFolderInfoEntity value) {
                if (value.getAppId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppId());
                }
                final String _tmp;
                _tmp = __converters.folderDetailToString(value.getData());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                statement.bindLong(3, value.getTenantId());
                if (value.getAccount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAccount());
                }
                // Slots 5 to 7 repeat the entity's own key values to pick the row the SET clause
                // rewrites.
                statement.bindLong(5, value.getTenantId());
                if (value.getAccount() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAccount());
                }
                if (value.getAppId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getAppId());
                }
            }
        };
    }

    @Override
    public long insert(final NewFolderInfoEntity topTab) {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the write back before the exception propagates.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id; because this adapter uses OR ABORT, a duplicate row surfaces
            // as an exception rather than as a returned value.
            long _result = __insertionAdapterOfNewFolderInfoEntity.insertAndReturnId(topTab);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertNewResourceInfoByFolderEntity(final NewResourceInfoByFolderEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Writes through the OR REPLACE adapter and discards the row id.
            __insertionAdapterOfNewResourceInfoByFolderEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(final List<NewFolderInfoEntity> topTab) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows are inserted inside one transaction, so one conflict under OR ABORT rolls
            // back every row from this list. The ids come back in list order.
            long[] _result = __insertionAdapterOfNewFolderInfoEntity.insertAndReturnIdsArray(topTab);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertOrReplace(final NewFolderInfoEntity topTab) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same statement as insert but with OR REPLACE, so an existing matching row is
            // overwritten instead of raising an error.
            long _result = __insertOrReplaceAdapterOfNewFolderInfoEntity.insertAndReturnId(topTab);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertNewFolderInfoEntity(final NewFolderInfoEntity test) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Shares the OR REPLACE adapter with insertOrReplace; the only difference is that no
            // row id is returned.
            __insertOrReplaceAdapterOfNewFolderInfoEntity.insert(test);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertResourceDetailByPersonEntity(final ResourceDetailByPersonEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Overwrites any existing row that conflicts, because this adapter's SQL is OR
            // REPLACE.
            __insertionAdapterOfResourceDetailByPersonEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertOrReplaceAll(final List<NewFolderInfoEntity> topTab) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Like insertAll, but conflicting rows are replaced, so this list-wide transaction
            // does not abort on duplicates.
            long[] _result = __insertOrReplaceAdapterOfNewFolderInfoEntity.insertAndReturnIdsArray(topTab);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final NewFolderInfoEntity topTab) {
        __db.assertNotSuspendingTransaction();
        // _total starts at 0 and receives the count of rows the DELETE affected, so 0 means no row
        // matched the entity's keys.
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__deletionAdapterOfNewFolderInfoEntity.handle(topTab);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll(final List<NewFolderInfoEntity> topTab) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity and sums the affected rows, all
            // inside this single transaction.
            _total +=__deletionAdapterOfNewFolderInfoEntity.handleMultiple(topTab);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final NewFolderInfoEntity topTab) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // Returns 0 when no row has the entity's tenantId, account and appId; the update never
            // inserts a missing row.
            _total +=__updateAdapterOfNewFolderInfoEntity.handle(topTab);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateAll(final List<NewFolderInfoEntity> topTab) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // The summed count covers every entity in the list; a failure midway rolls back the
            // updates already applied in this call.
            _total +=__updateAdapterOfNewFolderInfoEntity.handleMultiple(topTab);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public NewFolderInfoEntity findNewFolderInfoEntity(int tenantId, String account, String appId) {
        // SELECT * is mapped by column name below, so the table's column order does not matter,
        // but a missing column makes getColumnIndexOrThrow throw.
        final String _sql = "SELECT * FROM NewFolderInfo WHERE tenantId = ? And account = ? And appId = ?";
        // The query object comes from a pool sized for three arguments and is handed back by
        // release() in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tenantId);
        _argIndex = 2;
        // A null account is bound as NULL, and since `account = NULL` is never true, such a lookup
        // always returns null.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 3;
        if (appId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appId);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor must be closed on every path, which the finally block below does even if
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewFolderInfoEntity _result;
            // Only the first row is mapped; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new NewFolderInfoEntity();
                final String _tmpAppId;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                }
                _result.setAppId(_tmpAppId);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                // A NULL `data` column is passed to the converter as null, so what the entity
                // receives then depends on the converter.
                _result.setData(__converters.stringToFolderDetail(_tmpData));
                final int _tmpTenantId;
                _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
                _result.setTenantId(_tmpTenantId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _result.setAccount(_tmpAccount);
            } else {
                // No matching row gives null, so callers must handle a null result.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the statement returns both resources even when
            // mapping a row threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ResourceDetailByPersonEntity findResourceDetailByPersonEntity(int tenantId,
        String account, String appId) {
        // Same lookup shape as findNewFolderInfoEntity, but against ResourceDetailByPerson.
        final String _sql = "SELECT * FROM ResourceDetailByPerson WHERE tenantId = ? And account = ? And appId = ?";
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
        if (appId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the bound query; the cursor is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final ResourceDetailByPersonEntity _result;
            // Only the first matching row is turned into an entity.
            if (_cursor.moveToFirst()) {
                _result = new ResourceDetailByPersonEntity();
                final String _tmpAppId;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                }
                _result.setAppId(_tmpAppId);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                // Parsed with the list converter that matches resourceDetailByPersonListToString
                // used on write.
                _result.setData(__converters.stringToResourceDetailByPersonList(_tmpData));
                final int _tmpTenantId;
                _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
                _result.setTenantId(_tmpTenantId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                _result.setAccount(_tmpAccount);
            } else {
                // Returned when no row matches, including when account or appId was passed as
                // null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public NewResourceInfoByFolderEntity findNewResourceInfoByFolderEntity(int tenantId,
        String account, String folderId) {
        // The third filter is folderId rather than appId, matching this table's first column.
        final String _sql = "SELECT * FROM NewResourceInfoByFolder WHERE tenantId = ? And account = ? And folderId = ?";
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
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, so the mapping below still works if the
            // table's column order changes.
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewResourceInfoByFolderEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new NewResourceInfoByFolderEntity();
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
                _result.setFolderId(_tmpFolderId);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                // Uses the by-folder converter to match what the insertion adapter wrote.
                _result.setData(__converters.stringToResourceDetailByFolder(_tmpData));
                final int _tmpTenantId;
                _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
                _result.setTenantId(_tmpTenantId);
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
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

    // Reports no required converter classes through this hook; the Converters instance above is
    // created directly by this class.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
