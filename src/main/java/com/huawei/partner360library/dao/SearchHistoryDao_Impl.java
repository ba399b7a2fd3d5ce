/*
 * Implements SearchHistoryDao over the SQLite table SearchHistoryInfo, whose rows hold an account
 * string and a data column that stores a list of strings as one string produced by Converters. The
 * constructor builds four statement adapters that bind an entity's fields to positional
 * parameters. Each write method runs one adapter inside a database transaction and commits only if
 * no exception escapes. findSearchHistoryEntity binds the account, maps the first matching row
 * back into an entity through the reverse conversion, and then closes the cursor and releases the
 * pooled query. Deletes, updates and lookups all match rows on account.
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

import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity;

import java.util.Collections;
import java.util.List;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    /**
     * Every read and write goes through this database, and the adapters below compile their
     * statements against it.
     */
    private final RoomDatabase __db;

    /**
     * Insert with OR ABORT: a row that breaks a table constraint makes the statement throw and
     * leaves the existing row untouched.
     */
    private final EntityInsertionAdapter<SearchHistoryInfoEntity> __insertionAdapterOfSearchHistoryInfoEntity;

    /**
     * The same insert with OR REPLACE, so a conflicting row is removed and the new one is written;
     * insertOrReplace, insertOrReplaceAll and insertSearchHistoryEntity use it.
     */
    private final EntityInsertionAdapter<SearchHistoryInfoEntity> __insertionAdapterOfSearchHistoryInfoEntity_1;

    private final EntityDeletionOrUpdateAdapter<SearchHistoryInfoEntity> __deletionAdapterOfSearchHistoryInfoEntity;

    private final EntityDeletionOrUpdateAdapter<SearchHistoryInfoEntity> __updateAdapterOfSearchHistoryInfoEntity;

    /**
     * The adapters and the read path share this instance, so a list is encoded and decoded the
     * same way in both directions.
     */
    private final Converters __converters = new Converters();

    public SearchHistoryDao_Impl(RoomDatabase __db) {
        this.__db = (__db);
        this.__insertionAdapterOfSearchHistoryInfoEntity = new EntityInsertionAdapter<SearchHistoryInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `SearchHistoryInfo` (`data`,`account`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                SearchHistoryInfoEntity entity) {
                // The list is serialized before binding, and a null result from the converter is
                // stored as SQL NULL.
                final String _tmp = __converters.searchHistoryListToString(entity.getData());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (entity.getAccount() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAccount());
                }
            }
        };
        this.__insertionAdapterOfSearchHistoryInfoEntity_1 = new EntityInsertionAdapter<SearchHistoryInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SearchHistoryInfo` (`data`,`account`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                SearchHistoryInfoEntity entity) {
                final String _tmp = __converters.searchHistoryListToString(entity.getData());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (entity.getAccount() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAccount());
                }
            }
        };
        this.__deletionAdapterOfSearchHistoryInfoEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SearchHistoryInfo` WHERE `account` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                SearchHistoryInfoEntity entity) {
                // Only the account is bound, so rows are deleted by account whatever the entity's
                // data holds. A null account binds NULL, and because NULL = NULL is not true in
                // SQL, nothing is deleted.
                if (entity.getAccount() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAccount());
                }
            }
        };
        this.__updateAdapterOfSearchHistoryInfoEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `SearchHistoryInfo` SET `data` = ?,`account` = ? WHERE `account` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                SearchHistoryInfoEntity entity) {
                final String _tmp = __converters.searchHistoryListToString(entity.getData());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (entity.getAccount() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAccount());
                }
                // The account fills both the SET value and the WHERE key, so update can rewrite
                // data but never change the account. For example, an entity with account "a" and
                // data [x, y] replaces the data of the row whose account is "a", and that row
                // keeps "a". If no row matches, zero rows change.
                if (entity.getAccount() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAccount());
                }
            }
        };
    }

    @Override
    public long insert(final SearchHistoryInfoEntity searchHistoryData) {
        // Rejects the call if it is made inside a suspending transaction, before a blocking
        // transaction is opened here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id. On a conflict the insert throws, setTransactionSuccessful is
            // skipped, and endTransaction rolls back.
            long _result = __insertionAdapterOfSearchHistoryInfoEntity.insertAndReturnId(searchHistoryData);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(final List<SearchHistoryInfoEntity> searchHistoryDataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so one conflicting entity throws and rolls
            // back the rows this call already inserted. The array holds the row ids in list order.
            long[] _resultArray = __insertionAdapterOfSearchHistoryInfoEntity.insertAndReturnIdsArray(searchHistoryDataList);
            __db.setTransactionSuccessful();
            return _resultArray;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertOrReplace(final SearchHistoryInfoEntity searchHistoryData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A conflicting row is replaced instead of raising an error, and the returned id is
            // the id of the newly written row.
            long _result = __insertionAdapterOfSearchHistoryInfoEntity_1.insertAndReturnId(searchHistoryData);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertOrReplaceAll(final List<SearchHistoryInfoEntity> searchHistoryDataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _resultArray = __insertionAdapterOfSearchHistoryInfoEntity_1.insertAndReturnIdsArray(searchHistoryDataList);
            __db.setTransactionSuccessful();
            return _resultArray;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSearchHistoryEntity(final SearchHistoryInfoEntity info) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Takes the same replace path as insertOrReplace but discards the row id.
            __insertionAdapterOfSearchHistoryInfoEntity_1.insert(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final SearchHistoryInfoEntity searchHistoryData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle returns how many rows the DELETE changed, which is 0 when no row has this
            // account.
            _total +=__deletionAdapterOfSearchHistoryInfoEntity.handle(searchHistoryData);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll(final List<SearchHistoryInfoEntity> searchHistoryDataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple runs the delete once per entity and adds up the counts. A repeated
            // account counts once, because the second delete finds nothing.
            _total +=__deletionAdapterOfSearchHistoryInfoEntity.handleMultiple(searchHistoryDataList);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final SearchHistoryInfoEntity searchHistoryData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // Returns 1 when a row with this account exists and 0 otherwise.
            _total +=__updateAdapterOfSearchHistoryInfoEntity.handle(searchHistoryData);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateAll(final List<SearchHistoryInfoEntity> searchHistoryDataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // Counts are added up per entity. Repeats of one account each match again and count
            // again, and the data of the last repeat stays in the row.
            _total +=__updateAdapterOfSearchHistoryInfoEntity.handleMultiple(searchHistoryDataList);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public SearchHistoryInfoEntity findSearchHistoryEntity(String account) {
        final String _sql = "SELECT * FROM SearchHistoryInfo WHERE account = ?";
        // Takes a pooled query sized for one argument. The finally block releases it after the
        // cursor is read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null account binds NULL, which matches no row, so the method then returns null.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        __db.assertNotSuspendingTransaction();
        // Runs without a cancellation signal and reads the cursor directly rather than a copy of
        // it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws if the result lacks either column.
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final SearchHistoryInfoEntity _result;
            // Only the first row is read. Any other rows with the same account are ignored, and an
            // empty result gives null.
            if(_cursor.moveToFirst()) {
                _result = new SearchHistoryInfoEntity();
                final List<String> _tmpData;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfData);
                }
                // A NULL data column is passed to the converter as null, and Converters decides
                // which list that becomes.
                _tmpData = __converters.stringToSearchHistoryList(_tmp);
                _result.setData(_tmpData);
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
            // The cursor is closed before the query goes back to the pool, and both steps run even
            // if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list, so no converter instances are requested from the database; this class
     * creates its own Converters in the field above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
