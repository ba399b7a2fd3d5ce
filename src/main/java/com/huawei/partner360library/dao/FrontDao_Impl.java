/*
 * Caches five kinds of front-page content in a Room-backed SQLite database. Each row carries a
 * tenant id, an account and a payload, which the shared Converters instance turns into text on
 * write and back on read. The constructor builds one statement adapter per write shape. Each write
 * method wraps a single adapter call in its own transaction. Each find method binds its arguments
 * to a pooled query, reads at most the first row and copies its columns onto a new entity. Folder
 * rows get insert, replace, update and delete; banner, category, featured-list and recommend rows
 * get only insert-or-replace and lookup.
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

import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity;
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity;
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity;
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity;
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation in the form the Room compiler (2.4.2) generates for the DAO interface:
 * each write runs in its own transaction, each read acquires a pooled statement and releases it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FrontDao_Impl implements FrontDao {
    // The database that every adapter is bound to and that every method opens its transaction or
    // cursor on.
    private final RoomDatabase __db;

    // Uses INSERT OR ABORT, so a row that breaks a uniqueness constraint fails the statement
    // instead of overwriting the stored row; the surrounding transaction then rolls back.
    private final EntityInsertionAdapter<NewFolderInfoEntity> __insertionAdapterOfNewFolderInfoEntity;

    // Binds the same four values as the abort adapter, but under SQLite's OR REPLACE a conflicting
    // row is deleted and the new one is inserted in its place.
    private final EntityInsertionAdapter<NewFolderInfoEntity> __insertOrReplaceAdapterOfNewFolderInfoEntity;

    // Matches rows on tenantId, account and appId. These are the same three columns the update
    // adapter's WHERE clause uses, so together they act as a folder row's identity here.
    private final EntityDeletionOrUpdateAdapter<NewFolderInfoEntity> __deletionAdapterOfNewFolderInfoEntity;

    private final EntityDeletionOrUpdateAdapter<NewFolderInfoEntity> __updateAdapterOfNewFolderInfoEntity;

    // This adapter and the three below it all use OR REPLACE; they are the only write paths for
    // their tables in this class.
    private final EntityInsertionAdapter<NewBannerInfoEntity> __insertOrReplaceAdapterOfNewBannerInfoEntity;

    private final EntityInsertionAdapter<NewCategoryInfoEntity> __insertOrReplaceAdapterOfNewCategoryInfoEntity;

    private final EntityInsertionAdapter<FeaturedListInfoEntity> __insertOrReplaceAdapterOfFeaturedListInfoEntity;

    private final EntityInsertionAdapter<NewRecommendInfoEntity> __insertOrReplaceAdapterOfNewRecommendInfoEntity;

    // One instance serves every bind and every read. Each entity type uses its own pair of
    // to-string and from-string conversions on it.
    private final Converters __converters = new Converters();

    public FrontDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfNewFolderInfoEntity = new EntityInsertionAdapter<NewFolderInfoEntity>(database) {
            @Override
            public String createQuery() {
                // Column order here fixes the placeholder positions: appId is 1, data 2, tenantId
                // 3 and account 4, matching the bind calls below.
                return "INSERT OR ABORT INTO `NewFolderInfo` (`appId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewFolderInfoEntity value) {
                // Each nullable value is checked so that a null reaches its column as SQL NULL
                // through bindNull rather than through bindString.
                if (value.getAppId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppId());
                }
                final String _tmp2;
                // The payload is turned into text before binding. If the converter returns null,
                // NULL is stored in the data column.
                _tmp2 = __converters.folderDetailToString(value.getData());
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp2);
                }
                // tenantId is bound with no null check, so this column always receives a number.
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
                // Differs from the abort adapter only in its conflict clause; the bind sequence
                // below is identical.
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
                // The placeholder order here is tenantId, account, appId, which differs from the
                // insert order, so the bind indices below differ too. In SQL, `= NULL` is never
                // true, so an entity with a null account or appId deletes nothing.
                return "DELETE FROM `NewFolderInfo` WHERE `tenantId` = ? AND `account` = ? AND `appId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewFolderInfoEntity value) {
                // Position 1 is tenantId because of the WHERE order above, not the column order
                // used by the inserts.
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
                // Seven placeholders: 1 to 4 are the new values in column order, and 5 to 7 locate
                // the row. Both halves come from the same entity, so the key columns are rewritten
                // with the values they already hold. In effect only data changes, and a row cannot
                // be moved to a new key this way.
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
                // Positions 5 to 7 repeat tenantId, account and appId in WHERE order to pick the
                // row to change.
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
        this.__insertOrReplaceAdapterOfNewBannerInfoEntity = new EntityInsertionAdapter<NewBannerInfoEntity>(database) {
            @Override
            public String createQuery() {
                // Banner rows have no key column of their own in this insert; they are written by
                // data, tenantId and account alone.
                return "INSERT OR REPLACE INTO `NewBannerInfo` (`data`,`tenantId`,`account`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewBannerInfoEntity value) {
                final String _tmp1;
                // The banner payload goes through bannerDetaillistToString; the read path uses
                // stringToBannerDetailList to undo it.
                _tmp1 = __converters.bannerDetaillistToString(value.getData());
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
        this.__insertOrReplaceAdapterOfNewCategoryInfoEntity = new EntityInsertionAdapter<NewCategoryInfoEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NewCategoryInfo` (`data`,`tenantId`,`account`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewCategoryInfoEntity value) {
                final String _tmp1;
                // Category payloads use the objectToString and stringToObject pair.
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
        this.__insertOrReplaceAdapterOfFeaturedListInfoEntity = new EntityInsertionAdapter<FeaturedListInfoEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FeaturedListInfo` (`listType`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FeaturedListInfoEntity value) {
                // listType is bound first. findFeaturedListInfoEntity filters on it together with
                // tenant and account.
                statement.bindLong(1, value.getListType());
                final String _tmp2;
                _tmp2 = __converters.featuredListToString(value.getData());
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
        this.__insertOrReplaceAdapterOfNewRecommendInfoEntity = new EntityInsertionAdapter<NewRecommendInfoEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NewRecommendInfo` (`data`,`tenantId`,`account`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewRecommendInfoEntity value) {
                final String _tmp1;
                // Recommend payloads use recommendAttributeToString, reversed by
                // stringToRecommendAttribute when read.
                _tmp1 = __converters.recommendAttributeToString(value.getData());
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
    }

    // Returns the rowid that insertAndReturnId reports for the new row. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
    // transaction back.
    @Override
    public long insert(final NewFolderInfoEntity item) {
        // Guards against this blocking call being made inside one of Room's suspending
        // transactions.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfNewFolderInfoEntity.insertAndReturnId(item);
            // Marking success must come after the insert and before endTransaction; without it,
            // endTransaction discards the write even though an id was returned.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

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

    // Same single-transaction shape as insertAll, but with OR REPLACE. If two list elements clash
    // with each other, the later one overwrites the earlier, and both ids still appear in the
    // array.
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

    // handle returns the number of rows the UPDATE changed, so 0 means no row matched the entity's
    // tenantId, account and appId.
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

    // handleMultiple runs the update once per element and adds up the counts. For example, a list
    // of three where only two match stored rows returns 2.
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

    // Returns how many rows were removed. It is 0 when no row matches, including when account or
    // appId is null.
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

    // Uses insert rather than insertAndReturnId, so the caller gets no rowid. A conflicting banner
    // row is replaced.
    @Override
    public void insertBannerDetailListEntity(final NewBannerInfoEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertOrReplaceAdapterOfNewBannerInfoEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Same transaction pattern as the banner write, applied to the category adapter.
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

    // Writes through the featured-list adapter, including its listType column.
    @Override
    public void insertFeaturedListInfoEntity(final FeaturedListInfoEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertOrReplaceAdapterOfFeaturedListInfoEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Writes through the recommend adapter in its own transaction, like the other single-entity
    // writes.
    @Override
    public void insertNewRecommendInfoEntity(final NewRecommendInfoEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertOrReplaceAdapterOfNewRecommendInfoEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Looks up the single banner row for a tenant and account. It returns null when none exists
    // and otherwise rebuilds the entity with its payload converted back from text.
    @Override
    public NewBannerInfoEntity findBannerDetailListEntity(int tenantId, String account) {
        final String _sql = "SELECT * FROM NewBannerInfo WHERE tenantId = ? And account = ?";
        // Takes a pooled statement sized for two arguments. It must be returned by release in the
        // finally block, or the pool keeps it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tenantId);
        _argIndex = 2;
        // A null account binds NULL, and `account = NULL` matches no row, so a null account always
        // makes this lookup return null.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        __db.assertNotSuspendingTransaction();
        // The false flag asks for the cursor as returned, not a copied one. The null cancellation
        // signal means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before any row is read. A missing column
            // throws at this point rather than returning a half-filled entity.
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewBannerInfoEntity _result;
            // Only the first row is read; any further rows matching the same tenant and account
            // are ignored. An empty result leaves _result null.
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
                _result = new NewBannerInfoEntity();
                // The stored text, possibly null, goes through the converter before being set; the
                // other columns are copied as read.
                _result.setData(__converters.stringToBannerDetailList(_tmpDataJson));
                _result.setTenantId(_tmpTenantId);
                _result.setAccount(_tmpAccount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released back to the pool. Both steps
            // run even when conversion or a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Mirrors the banner lookup for the category table, including returning null on a missing row
    // or a null account.
    @Override
    public NewCategoryInfoEntity findCategorysEntity(int tenantId, String account) {
        final String _sql = "SELECT * FROM NewCategoryInfo WHERE tenantId = ? And account = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tenantId);
        _argIndex = 2;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewCategoryInfoEntity _result;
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
                // Category text goes through stringToObject, the counterpart of the objectToString
                // used when writing.
                _result.setData(__converters.stringToObject(_tmpDataJson));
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

    // Needs all three of tenantId, account and listType to match. For example, tenant 5 with
    // listType 2 will not return a row stored under listType 1.
    @Override
    public FeaturedListInfoEntity findFeaturedListInfoEntity(int tenantId, String account, int listType) {
        final String _sql = "SELECT * FROM FeaturedListInfo WHERE tenantId = ? And account = ? And listType = ?";
        // This query has three slots, so the statement is acquired with a count of 3.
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
        // listType takes the third placeholder, matching its place in the WHERE clause.
        _statement.bindLong(_argIndex, listType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The listType column is resolved first, in addition to the three columns shared with
            // the other tables.
            final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final FeaturedListInfoEntity _result;
            if (_cursor.moveToFirst()) {
                final int _tmpListType;
                _tmpListType = _cursor.getInt(_cursorIndexOfListType);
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
                _result = new FeaturedListInfoEntity();
                // listType is copied back from the row, so the returned entity carries the same
                // value the query filtered on.
                _result.setListType(_tmpListType);
                _result.setData(__converters.stringToFeaturedList(_tmpDataJson));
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

    // Same lookup shape as the banner and category finds, applied to the recommend table.
    @Override
    public NewRecommendInfoEntity findNewRecommendInfoEntity(int tenantId, String account) {
        // SQL ignores the doubled space, so this reads like the other single-row lookups.
        final String _sql = "SELECT * FROM NewRecommendInfo  WHERE tenantId = ? AND account = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tenantId);
        _argIndex = 2;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewRecommendInfoEntity _result;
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
                _result = new NewRecommendInfoEntity();
                // Recommend text is rebuilt through stringToRecommendAttribute before the tenant
                // and account are copied.
                _result.setData(__converters.stringToRecommendAttribute(_tmpDataJson));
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

    // Returns an empty list, so nothing outside this class has to supply converter instances; the
    // Converters field is created directly when the class is built.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
