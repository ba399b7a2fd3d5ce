/*
 * Caches folder details per app and resource details per folder, both per tenant and account, in
 * two SQLite tables through Room. The constructor prepares the write adapters, four for
 * NewFolderInfo and one upsert for NewResourceInfoByFolder. Each write method runs one adapter
 * call inside its own begin, mark-successful, end transaction. The two lookups bind tenant,
 * account and a string id to a pooled query and rebuild at most one entity from the first row.
 * Object-valued data is stored as strings through a Converters instance that reads and writes
 * share.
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

import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation in the form the Room compiler (2.4.2) generates for the DAO interface:
 * each write runs in its own transaction, each read acquires a pooled statement and releases it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderDao_Impl implements FolderDao {
    // Database used both for the adapters' statements and for the transactions and queries below.
    private final RoomDatabase __db;

    // OR ABORT insert: inserting an appId already stored for that tenant and account throws
    // instead of overwriting.
    private final EntityInsertionAdapter<NewFolderInfoEntity> __insertionAdapterOfNewFolderInfoEntity;

    // REPLACE insert: a clashing row is deleted and the new one inserted; insertOrReplace,
    // insertOrReplaceAll and insertNewFolderInfoEntity all share it.
    private final EntityInsertionAdapter<NewFolderInfoEntity> __insertOrReplaceAdapterOfNewFolderInfoEntity;

    // Matches rows by tenantId, account and appId; the entity's data is not used.
    private final EntityDeletionOrUpdateAdapter<NewFolderInfoEntity> __deletionAdapterOfNewFolderInfoEntity;

    // Updates the row identified by the entity's tenantId, account and appId.
    private final EntityDeletionOrUpdateAdapter<NewFolderInfoEntity> __updateAdapterOfNewFolderInfoEntity;

    // The only write adapter for NewResourceInfoByFolder, and it replaces on conflict.
    private final EntityInsertionAdapter<NewResourceInfoByFolderEntity> __insertOrReplaceAdapterOfNewResourceInfoByFolderEntity;

    // The same instance serializes data in the adapters and parses it in the find methods, so
    // write and read use matching converter pairs.
    private final Converters __converters = new Converters();

    public FolderDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfNewFolderInfoEntity = new EntityInsertionAdapter<NewFolderInfoEntity>(database) {
            @Override
            public String createQuery() {
                // Bind indices follow this column list: 1 appId, 2 data, 3 tenantId, 4 account.
                return "INSERT OR ABORT INTO `NewFolderInfo` (`appId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewFolderInfoEntity value) {
                // appId is a string here, so it needs a null branch that the numeric key columns
                // in the other DAO do not have.
                if (value.getAppId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppId());
                }
                final String _tmp2;
                // folderDetailToString produces the stored form; a null result becomes SQL NULL.
                _tmp2 = __converters.folderDetailToString(value.getData());
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp2);
                }
                // tenantId is bound as a number with no null case.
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
                // Binds exactly as the OR ABORT adapter does, so a new column must be added to
                // both.
                return "INSERT OR REPLACE INTO `NewFolderInfo` (`appId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewFolderInfoEntity value) {
                if (value.getAppId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppId());
                }
                final String _tmp2;
                _tmp2 = __converters.folderDetailToString(value.getData());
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
        this.__deletionAdapterOfNewFolderInfoEntity = new EntityDeletionOrUpdateAdapter<NewFolderInfoEntity>(database) {
            @Override
            public String createQuery() {
                // The ? order tenantId, account, appId is what the bind method below follows.
                return "DELETE FROM `NewFolderInfo` WHERE `tenantId` = ? AND `account` = ? AND `appId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewFolderInfoEntity value) {
                statement.bindLong(1, value.getTenantId());
                if (value.getAccount() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAccount());
                }
                // A null appId or account binds NULL, and the = comparison never matches NULL, so
                // nothing is deleted.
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
                // SET takes the first four values and WHERE the last three. Because both come from
                // one entity, appId, tenantId and account keep their old values, and only data
                // really changes.
                return "UPDATE OR ABORT `NewFolderInfo` SET `appId` = ?,`data` = ?,`tenantId` = ?,`account` = ? WHERE `tenantId` = ? AND `account` = ? AND `appId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewFolderInfoEntity value) {
                if (value.getAppId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppId());
                }
                final String _tmp2;
                _tmp2 = __converters.folderDetailToString(value.getData());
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
                // Repeats the key for the WHERE clause. For tenantId 3, account "b" and appId "f1"
                // the bind sequence is "f1", data, 3, "b", 3, "b", "f1".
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
        this.__insertOrReplaceAdapterOfNewResourceInfoByFolderEntity = new EntityInsertionAdapter<NewResourceInfoByFolderEntity>(database) {
            @Override
            public String createQuery() {
                // Keyed by folderId instead of appId; the bind order is 1 folderId, 2 data, 3
                // tenantId, 4 account.
                return "INSERT OR REPLACE INTO `NewResourceInfoByFolder` (`folderId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewResourceInfoByFolderEntity value) {
                if (value.getFolderId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getFolderId());
                }
                final String _tmp2;
                // Uses the resource-specific converter, paired with stringToResourceDetailByFolder
                // in findNewResourceInfoByFolderEntity.
                _tmp2 = __converters.resourceDetailByFolderToString(value.getData());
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
    }

    // Returns the new row's SQLite row id. A conflict throws, which skips
    // setTransactionSuccessful, so endTransaction rolls back.
    @Override
    public long insert(final NewFolderInfoEntity item) {
        // Room throws here if a suspending transaction is open and this call comes from outside
        // its context.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfNewFolderInfoEntity.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Always ends the transaction, committing only if setTransactionSuccessful ran.
            __db.endTransaction();
        }
    }

    // Returns the row id of the freshly inserted row, even when it replaced an earlier one.
    @Override
    public long insertOrReplace(final NewFolderInfoEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertOrReplaceAdapterOfNewFolderInfoEntity.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // All elements share one transaction, so one conflict discards the whole list. The ids come
    // back one per element, in order.
    @Override
    public long[] insertAll(final List<NewFolderInfoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __insertionAdapterOfNewFolderInfoEntity.insertAndReturnIdsArray(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Each element replaces its clashing row inside one transaction; duplicates within the list
    // leave the last one stored.
    @Override
    public long[] insertOrReplaceAll(final List<NewFolderInfoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __insertOrReplaceAdapterOfNewFolderInfoEntity.insertAndReturnIdsArray(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the number of rows updated, 0 if the key is absent.
    @Override
    public int update(final NewFolderInfoEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = __updateAdapterOfNewFolderInfoEntity.handle(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Sums the per-element update counts; either all elements commit or none do.
    @Override
    public int updateAll(final List<NewFolderInfoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = __updateAdapterOfNewFolderInfoEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the number of rows removed.
    @Override
    public int delete(final NewFolderInfoEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = __deletionAdapterOfNewFolderInfoEntity.handle(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes each element in one transaction and returns the total removed.
    @Override
    public int deleteAll(final List<NewFolderInfoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = __deletionAdapterOfNewFolderInfoEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Same REPLACE adapter as insertOrReplace, with the row id thrown away.
    @Override
    public void insertNewFolderInfoEntity(final NewFolderInfoEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertOrReplaceAdapterOfNewFolderInfoEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Upserts one resource entry; there is no plain insert, update or delete for this table in
    // this DAO.
    @Override
    public void insertNewResourceInfoByFolderEntity(final NewResourceInfoByFolderEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertOrReplaceAdapterOfNewResourceInfoByFolderEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the first row for this tenant, account and appId, or null when none matches or when
    // account or appId is null.
    @Override
    public NewFolderInfoEntity findNewFolderInfoEntity(int tenantId, String account, String appId) {
        final String _sql = "SELECT * FROM NewFolderInfo WHERE tenantId = ? And account = ? And appId = ?";
        // Pooled query sized for three arguments; it goes back to the pool in the finally block.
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
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Looks columns up by name, so the column order of SELECT * is irrelevant; a missing
            // column throws.
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewFolderInfoEntity _result;
            // Reads at most one row; later matches are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpAppId;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                }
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
                _result = new NewFolderInfoEntity();
                _result.setAppId(_tmpAppId);
                // Parses the stored string with stringToFolderDetail, the pair of
                // folderDetailToString used in the adapters.
                _result.setData(__converters.stringToFolderDetail(_tmpDataJson));
                _result.setTenantId(_tmpTenantId);
                _result.setAccount(_tmpAccount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released back to the pool, on both the
            // normal and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    // Same pattern as findNewFolderInfoEntity, but keyed by folderId on the resource table.
    @Override
    public NewResourceInfoByFolderEntity findNewResourceInfoByFolderEntity(int tenantId, String account, String folderId) {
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
        // A null folderId binds NULL, which cannot match with =, so the result is null.
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewResourceInfoByFolderEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpFolderId;
                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                    _tmpFolderId = null;
                } else {
                    _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                }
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
                _result = new NewResourceInfoByFolderEntity();
                _result.setFolderId(_tmpFolderId);
                // stringToResourceDetailByFolder undoes resourceDetailByFolderToString from the
                // upsert adapter.
                _result.setData(__converters.stringToResourceDetailByFolder(_tmpDataJson));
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

    // Empty because Converters is created here directly and not supplied through the database
    // builder, so Room has nothing to provide.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
