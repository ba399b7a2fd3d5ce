/*
 * Implements AppDao over a RoomDatabase as a per-tenant, per-account cache of seven entity kinds.
 * Each row carries tenantId and account, and a data column that one shared Converters instance
 * turns to and from a String. The constructor builds one adapter per write form. Each write method
 * wraps one adapter call in its own transaction. Each find method binds its keys into a pooled
 * query, maps at most the first matching row back into a new entity, and returns null when nothing
 * matches. NewFolderInfo alone has plain insert, update and delete; the other six tables are
 * written only by insert-or-replace.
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

import com.huawei.partner360library.mvvmbean.NewAppInfoEntity;
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity;
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity;
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity;
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity;
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity;
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation in the form the Room compiler (2.4.2) generates for the DAO interface:
 * each write runs in its own transaction, each read acquires a pooled statement and releases it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDao_Impl implements AppDao {
    // Database that every adapter and query runs on; each write method also drives its transaction
    // through it.
    private final RoomDatabase __db;

    // Plain insert for NewFolderInfo. Its SQL uses OR ABORT, so a row that clashes with an
    // existing key makes the insert throw, and the enclosing transaction then ends without being
    // marked successful and rolls back.
    private final EntityInsertionAdapter<NewFolderInfoEntity> __insertionAdapterOfNewFolderInfoEntity;

    // Same column list and binding as the plain insert, but with OR REPLACE: a clashing row is
    // removed and the new one written, so a key clash does not make it fail.
    private final EntityInsertionAdapter<NewFolderInfoEntity> __insertOrReplaceAdapterOfNewFolderInfoEntity;

    // Removes rows by the three fields the WHERE clause names: tenantId, account and appId
    // together. The data column plays no part in which row goes.
    private final EntityDeletionOrUpdateAdapter<NewFolderInfoEntity> __deletionAdapterOfNewFolderInfoEntity;

    // Rewrites all four columns of the row found by tenantId, account and appId. An entity whose
    // key matches no row changes nothing and yields a count of 0.
    private final EntityDeletionOrUpdateAdapter<NewFolderInfoEntity> __updateAdapterOfNewFolderInfoEntity;

    // These six adapters are the only write path for their tables. Each uses OR REPLACE, so a new
    // row that clashes with a key or unique constraint of its table replaces the old row instead
    // of failing.
    private final EntityInsertionAdapter<NewRecommendInfoEntity> __insertOrReplaceAdapterOfNewRecommendInfoEntity;

    private final EntityInsertionAdapter<NewCategoryInfoEntity> __insertOrReplaceAdapterOfNewCategoryInfoEntity;

    private final EntityInsertionAdapter<NewAppInfoEntity> __insertOrReplaceAdapterOfNewAppInfoEntity;

    private final EntityInsertionAdapter<NewResourceInfoByFolderEntity> __insertOrReplaceAdapterOfNewResourceInfoByFolderEntity;

    private final EntityInsertionAdapter<NewBannerInfoEntity> __insertOrReplaceAdapterOfNewBannerInfoEntity;

    private final EntityInsertionAdapter<ResourceDetailByPersonEntity> __insertOrReplaceAdapterOfResourceDetailByPersonEntity;

    // One instance shared by every adapter and every find method. Each data column goes through a
    // matching pair of its methods, for example folderDetailToString on write and
    // stringToFolderDetail on read. A change to one side must keep the stored String readable by
    // the other side, or older rows stop mapping back.
    private final Converters __converters = new Converters();

    // Builds every adapter once, tied to the given database. An adapter holds only its SQL and a
    // bind routine, so nothing touches the database until one of the methods below calls it.
    public AppDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Each adapter is an anonymous subclass. createQuery supplies the SQL text, and bind fills
        // its placeholders from one entity each time a row is written.
        this.__insertionAdapterOfNewFolderInfoEntity = new EntityInsertionAdapter<NewFolderInfoEntity>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes below: appId is 1, data is 2,
                // tenantId is 3 and account is 4.
                return "INSERT OR ABORT INTO `NewFolderInfo` (`appId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewFolderInfoEntity value) {
                // Nullable text is bound with bindNull rather than bindString, because Android's
                // SQLite statements reject a null String in bindString. This null check recurs for
                // every String column in every adapter and query.
                if (value.getAppId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppId());
                }
                final String _tmp2;
                // The data object becomes a String through the converter, and a null result is
                // stored as SQL NULL, so a row can exist with no data at all.
                _tmp2 = __converters.folderDetailToString(value.getData());
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp2);
                }
                // The int tenantId is widened to long for binding. The find methods read it back
                // with getInt, so the stored value always fits an int.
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
                // Differs from the plain insert only in OR REPLACE. The bind routine is the same
                // line for line, so a column change has to be made in both adapters and in the
                // update adapter.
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
                // Parameters run tenantId, account, appId, unlike the appId-first insert order,
                // and bind follows this order. A null account or appId is bound as NULL, and
                // because NULL = NULL is not true in SQL, such an entity deletes no row.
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
                // Seven parameters: the first four are the new values in insert order, and the
                // last three repeat tenantId, account and appId to pick the row.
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
                // Indexes 5 to 7 reuse the same getters as indexes 3, 4 and 1. The WHERE clause
                // therefore matches the key the entity already carries, so this adapter cannot
                // move a row to a different key; in effect only data changes.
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
        this.__insertOrReplaceAdapterOfNewRecommendInfoEntity = new EntityInsertionAdapter<NewRecommendInfoEntity>(database) {
            @Override
            public String createQuery() {
                // Bind indexes here are data 1, tenantId 2 and account 3, matching this column
                // list. There is no third key column as in NewFolderInfo.
                return "INSERT OR REPLACE INTO `NewRecommendInfo` (`data`,`tenantId`,`account`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewRecommendInfoEntity value) {
                final String _tmp1;
                // Written with recommendAttributeToString and read back in
                // findNewRecommendInfoEntity with stringToRecommendAttribute.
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
        this.__insertOrReplaceAdapterOfNewCategoryInfoEntity = new EntityInsertionAdapter<NewCategoryInfoEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NewCategoryInfo` (`data`,`tenantId`,`account`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewCategoryInfoEntity value) {
                final String _tmp1;
                // Category data goes through the converter's objectToString, and
                // findCategorysEntity reverses it with stringToObject.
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
        this.__insertOrReplaceAdapterOfNewAppInfoEntity = new EntityInsertionAdapter<NewAppInfoEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NewAppInfo` (`category`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewAppInfoEntity value) {
                // category is an int bound first, ahead of data, with bindLong and no null check.
                // findNewAppInfoEntity matches on it as its third key.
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
        this.__insertOrReplaceAdapterOfNewResourceInfoByFolderEntity = new EntityInsertionAdapter<NewResourceInfoByFolderEntity>(database) {
            @Override
            public String createQuery() {
                // folderId takes the first slot the way appId does for NewFolderInfo.
                // findNewResourceInfoByFolderEntity matches on it together with tenantId and
                // account.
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
        this.__insertOrReplaceAdapterOfNewBannerInfoEntity = new EntityInsertionAdapter<NewBannerInfoEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NewBannerInfo` (`data`,`tenantId`,`account`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewBannerInfoEntity value) {
                final String _tmp1;
                // The banner converter pair is bannerDetaillistToString here and
                // stringToBannerDetailList in findBannerDetailListEntity.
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
        // Stores one appId's data for a tenant and account. It is read back by
        // findResourceDetailByPersonEntity on the same three fields.
        this.__insertOrReplaceAdapterOfResourceDetailByPersonEntity = new EntityInsertionAdapter<ResourceDetailByPersonEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ResourceDetailByPerson` (`appId`,`data`,`tenantId`,`account`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ResourceDetailByPersonEntity value) {
                if (value.getAppId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppId());
                }
                final String _tmp2;
                // Converted with resourceDetailByPersonListToString; the read side uses
                // stringToResourceDetailByPersonList.
                _tmp2 = __converters.resourceDetailByPersonListToString(value.getData());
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

    // Returns the SQLite row id of the new row. assertNotSuspendingTransaction guards against a
    // call from inside a coroutine-based transaction. beginTransaction, setTransactionSuccessful
    // and the endTransaction in finally make the insert commit only when no exception escapes the
    // adapter call.
    @Override
    public long insert(final NewFolderInfoEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A key clash throws here under OR ABORT. setTransactionSuccessful is then skipped, so
            // endTransaction rolls the work back, and the exception reaches the caller.
            long _result = __insertionAdapterOfNewFolderInfoEntity.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the row id of the written row. On a clash the old row is removed before the insert,
    // so the id belongs to the newly inserted row.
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

    // Inserts the whole list in one transaction and returns one row id per element, in list order;
    // an empty list gives an empty array. If any element clashes, the exception ends the
    // transaction without success, so none of the list is kept.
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

    // Same as insertAll but with OR REPLACE. Clashing elements overwrite stored rows, and a later
    // element with the same key as an earlier one in the list overwrites that one too.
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

    // Returns the number of rows changed: 1 when a row has the entity's tenantId, account and
    // appId, and 0 when none does or a key field is null.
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

    // Adds up the changed-row counts for the list within one transaction, so an empty list returns
    // 0. An exception part way through rolls back the elements already updated.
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

    // Returns how many rows were removed. It is 0 when the key matches nothing, which is always
    // the case when account or appId is null.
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

    // Deletes each element by its key in one transaction and returns the total number of rows
    // removed.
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

    // Void form of insert-or-replace, which drops the row id. Like every write method here, it
    // runs in its own transaction that commits only when the adapter call returns normally.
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

    // Replaces or adds the category row for the entity's tenant and account; the data goes through
    // objectToString.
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

    // Stores app data for one category. A later call with a clashing row replaces the earlier one
    // rather than adding a duplicate.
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

    // Uses the same OR REPLACE adapter as insertOrReplace, so the two differ only in whether the
    // caller gets the row id back.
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

    // Writes one folder's resource data, keyed in the table by folderId alongside tenantId and
    // account.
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

    // Writes the banner data for one tenant and account in its own transaction.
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

    // Writes one appId's per-person resource data and commits it before returning.
    @Override
    public void insertResourceDetailByPersonEntity(final ResourceDetailByPersonEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertOrReplaceAdapterOfResourceDetailByPersonEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Binds tenantId, then account, in SQL order, and maps only the first matching row into a new
    // entity. With no ORDER BY, which row comes first among several is up to SQLite. Returns null
    // when no row matches, and so always when account is null, since account = NULL is never true.
    @Override
    public NewRecommendInfoEntity findNewRecommendInfoEntity(int tenantId, String account) {
        final String _sql = "SELECT * FROM NewRecommendInfo  WHERE tenantId = ? AND account = ?";
        // acquire takes a query from Room's pool, sized for two arguments. The finally block must
        // release it so that it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tenantId);
        _argIndex = 2;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        // Checked before the query is issued, so the read is not made from inside a
        // coroutine-based transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name, so a different column order in the table
            // does no harm, but a renamed or missing column throws here before any row is read.
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewRecommendInfoEntity _result;
            // moveToFirst is false on an empty result, which leads to the null return below. Any
            // rows after the first are never visited.
            if (_cursor.moveToFirst()) {
                final String _tmpDataJson;
                // A NULL data cell is passed on as a null String. What the converter returns for
                // null then becomes the entity's data.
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
                _result.setData(__converters.stringToRecommendAttribute(_tmpDataJson));
                _result.setTenantId(_tmpTenantId);
                _result.setAccount(_tmpAccount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even when reading or conversion throws, so on every path the cursor is closed
            // and the statement goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    // Same two-key lookup as findNewRecommendInfoEntity, over NewCategoryInfo. It returns null for
    // no match or a null account.
    @Override
    public NewCategoryInfoEntity findCategorysEntity(int tenantId, String account) {
        // The mixed-case And is ordinary SQL AND; SQL keywords are not case-sensitive.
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
                // stringToObject reverses the objectToString used when this row was written.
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

    // A third key, category, narrows the match, so one tenant and account can hold a separate row
    // for each category value.
    @Override
    public NewAppInfoEntity findNewAppInfoEntity(int tenantId, String account, int category) {
        // Three arguments, bound in order: tenantId, account and category. category is an int, so
        // like tenantId it gets bindLong and never NULL.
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
                // category is read back from the row rather than copied from the argument; both
                // are equal for any row this query returns.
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

    // Finds rows by the same three fields that the update and delete adapters use in their WHERE
    // clauses. A non-null result is therefore a row that update or delete with that key would
    // touch.
    @Override
    public NewFolderInfoEntity findNewFolderInfoEntity(int tenantId, String account, String appId) {
        final String _sql = "SELECT * FROM NewFolderInfo WHERE tenantId = ? And account = ? And appId = ?";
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
        // A null appId binds NULL, which matches no row, so the method then returns null.
        if (appId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final NewFolderInfoEntity _result;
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
                _result.setData(__converters.stringToFolderDetail(_tmpDataJson));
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

    // Keyed by folderId where findNewFolderInfoEntity uses appId; otherwise it follows the same
    // read path and null rules.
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
                // The conversion goes through the shared Converters instance. An exception it
                // throws still passes through the finally block below.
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

    // Two-key lookup on NewBannerInfo with the same null rules as the other two-argument finds.
    @Override
    public NewBannerInfoEntity findBannerDetailListEntity(int tenantId, String account) {
        final String _sql = "SELECT * FROM NewBannerInfo WHERE tenantId = ? And account = ?";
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
            final NewBannerInfoEntity _result;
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
                _result.setData(__converters.stringToBannerDetailList(_tmpDataJson));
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

    // Same three-key shape as findNewFolderInfoEntity, over ResourceDetailByPerson, and it returns
    // null under the same conditions.
    @Override
    public ResourceDetailByPersonEntity findResourceDetailByPersonEntity(int tenantId, String account, String appId) {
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
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final ResourceDetailByPersonEntity _result;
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
                _result = new ResourceDetailByPersonEntity();
                _result.setAppId(_tmpAppId);
                // The whole data value for this appId is rebuilt from the single stored String by
                // stringToResourceDetailByPersonList.
                _result.setData(__converters.stringToResourceDetailByPersonList(_tmpDataJson));
                _result.setTenantId(_tmpTenantId);
                _result.setAccount(_tmpAccount);
            } else {
                _result = null;
            }
            // The cursor and statement are released here whether the entity was built, null was
            // chosen, or an exception is on its way out.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because the one Converters instance is created inside this class
    // itself rather than supplied to it from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
