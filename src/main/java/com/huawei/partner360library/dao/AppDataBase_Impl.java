/*
 * Implements the Room database for ten tables, each holding a nullable text payload keyed by
 * tenant, account and, in most tables, one more id column. createOpenHelper gives a RoomOpenHelper
 * delegate to the configured SQLite helper factory; that delegate creates, drops, validates and
 * opens the schema, and onOpen stores the connection and starts the invalidation tracker that
 * createInvalidationTracker builds. Each DAO getter lazily builds one implementation against this
 * database and caches it in a volatile field. clearAllTables empties every table in one
 * transaction, then checkpoints and compacts the file.
 */
package com.huawei.partner360library.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * DAO instances stay null until first requested; volatile makes a reference written under the
   * lock in a getter visible to threads that read it without locking.
   */
  private volatile AppDao _appDao;

  private volatile BaseCategoryDao _baseCategoryDao;

  private volatile FolderDao _folderDao;

  private volatile FrontDao _frontDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile TopTabDao _topTabDao;

  /**
   * Deletes every row from the ten tables but keeps the schema, so this list must match the tables
   * in createAllTables and the invalidation tracker.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below do
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The ten deletes commit together or not at all: if any execSQL throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NewCategoryInfo`");
      _db.execSQL("DELETE FROM `NewAppInfo`");
      _db.execSQL("DELETE FROM `NewFolderInfo`");
      _db.execSQL("DELETE FROM `NewResourceInfoByFolder`");
      _db.execSQL("DELETE FROM `NewRecommendInfo`");
      _db.execSQL("DELETE FROM `NewBannerInfo`");
      _db.execSQL("DELETE FROM `ResourceDetailByPerson`");
      _db.execSQL("DELETE FROM `NewAppListInfo`");
      _db.execSQL("DELETE FROM `SearchHistoryInfo`");
      _db.execSQL("DELETE FROM `FeaturedListInfo`");
      // Marks the batch as committed; without this call endTransaction discards all ten deletes.
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even on failure, and it still runs the checkpoint
      // and VACUUM afterwards.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main database file
      // before it is compacted; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so compaction is skipped when this call ran
      // nested in a caller's outer transaction; the rows are deleted either way.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must stay in step with createAllTables, because changes to a table left out of
    // this list would not be tracked for observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NewCategoryInfo","NewAppInfo","NewFolderInfo","NewResourceInfoByFolder","NewRecommendInfo","NewBannerInfo","ResourceDetailByPerson","NewAppListInfo","SearchHistoryInfo","FeaturedListInfo");
  }

  /**
   * Wires the schema delegate into the SQLite helper that Room uses; nothing is opened here, and
   * the returned helper creates or upgrades the file on first access.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 4; the delegate's callbacks run when the file is created, opened, or found at
    // a different version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Most tables key on tenantId and account plus at most one extra column, so each pair
        // holds one row per extra key value; data is nullable TEXT and carries the payload.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewCategoryInfo` (`data` TEXT, `tenantId` INTEGER NOT NULL, `account` TEXT NOT NULL, PRIMARY KEY(`tenantId`, `account`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewAppInfo` (`category` INTEGER NOT NULL, `data` TEXT, `tenantId` INTEGER NOT NULL, `account` TEXT NOT NULL, PRIMARY KEY(`tenantId`, `account`, `category`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewFolderInfo` (`appId` TEXT NOT NULL, `data` TEXT, `tenantId` INTEGER NOT NULL, `account` TEXT NOT NULL, PRIMARY KEY(`tenantId`, `account`, `appId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewResourceInfoByFolder` (`folderId` TEXT NOT NULL, `data` TEXT, `tenantId` INTEGER NOT NULL, `account` TEXT NOT NULL, PRIMARY KEY(`tenantId`, `account`, `folderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewRecommendInfo` (`data` TEXT, `tenantId` INTEGER NOT NULL, `account` TEXT NOT NULL, PRIMARY KEY(`tenantId`, `account`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewBannerInfo` (`data` TEXT, `tenantId` INTEGER NOT NULL, `account` TEXT NOT NULL, PRIMARY KEY(`tenantId`, `account`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResourceDetailByPerson` (`appId` TEXT NOT NULL, `data` TEXT, `tenantId` INTEGER NOT NULL, `account` TEXT NOT NULL, PRIMARY KEY(`tenantId`, `account`, `appId`))");
        // Unlike the other tables, this one has no data column; its payload is the nullable folder
        // text, keyed by appId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewAppListInfo` (`tenantId` INTEGER NOT NULL, `account` TEXT NOT NULL, `appId` TEXT NOT NULL, `folder` TEXT, PRIMARY KEY(`tenantId`, `account`, `appId`))");
        // Search history is keyed by account alone, so it has no tenant column and holds one row
        // per account.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryInfo` (`data` TEXT, `account` TEXT NOT NULL, PRIMARY KEY(`account`))");
        // Here listType leads the primary key, ahead of tenantId and account, and the key
        // positions 1, 2 and 3 in the validation below follow this order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeaturedListInfo` (`listType` INTEGER NOT NULL, `data` TEXT, `tenantId` INTEGER NOT NULL, `account` TEXT NOT NULL, PRIMARY KEY(`listType`, `tenantId`, `account`))");
        // Room's bookkeeping table; the identity hash written here equals the first hash passed to
        // RoomOpenHelper below, and Room compares the two when the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad6b38a0467a240704c69a179688b1f6')");
      }

      // Used for destructive migration: drops every table, then lets each registered callback
      // react.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `NewCategoryInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `NewAppInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `NewFolderInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `NewResourceInfoByFolder`");
        _db.execSQL("DROP TABLE IF EXISTS `NewRecommendInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `NewBannerInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `ResourceDetailByPerson`");
        _db.execSQL("DROP TABLE IF EXISTS `NewAppListInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistoryInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `FeaturedListInfo`");
        // mCallbacks is null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          // Callbacks run in registration order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after a new file's tables are created and only forwards the event to the registered
      // callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called each time the file is opened.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection before tracker setup and callbacks run, so code they trigger
        // sees the database as open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration, drops Room's FTS content-sync triggers from the file.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: there are no FTS tables whose sync triggers would need recreating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's live structure, read with TableInfo.read, against the expected
      // columns and returns failure for the first table that differs, with an expected and found
      // text naming its entity class; tables after that one are not checked. Success is returned
      // only when all ten match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map sizes equal the column counts; they only preset capacity and do not affect the
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsNewCategoryInfo = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, SQL type, not-null flag, primary-key position and default
        // value; position 0 means the column is outside the key, and positions 1, 2 and so on
        // count the key columns in declared order, so data is 0 here while tenantId is 1 and
        // account is 2.
        _columnsNewCategoryInfo.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewCategoryInfo.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewCategoryInfo.put("account", new TableInfo.Column("account", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewCategoryInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewCategoryInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewCategoryInfo = new TableInfo("NewCategoryInfo", _columnsNewCategoryInfo, _foreignKeysNewCategoryInfo, _indicesNewCategoryInfo);
        final TableInfo _existingNewCategoryInfo = TableInfo.read(_db, "NewCategoryInfo");
        // Any difference in columns, types, nullability, key membership, foreign keys or indices
        // makes the two unequal and ends validation at this table.
        if (!_infoNewCategoryInfo.equals(_existingNewCategoryInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "NewCategoryInfo(com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity).\n"
                  + " Expected:\n" + _infoNewCategoryInfo + "\n"
                  + " Found:\n" + _existingNewCategoryInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsNewAppInfo = new HashMap<String, TableInfo.Column>(4);
        // category is an INTEGER key column at position 3, after tenantId and account, matching
        // the PRIMARY KEY order in createAllTables.
        _columnsNewAppInfo.put("category", new TableInfo.Column("category", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewAppInfo.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewAppInfo.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewAppInfo.put("account", new TableInfo.Column("account", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewAppInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewAppInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewAppInfo = new TableInfo("NewAppInfo", _columnsNewAppInfo, _foreignKeysNewAppInfo, _indicesNewAppInfo);
        final TableInfo _existingNewAppInfo = TableInfo.read(_db, "NewAppInfo");
        if (!_infoNewAppInfo.equals(_existingNewAppInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "NewAppInfo(com.huawei.partner360library.mvvmbean.NewAppInfoEntity).\n"
                  + " Expected:\n" + _infoNewAppInfo + "\n"
                  + " Found:\n" + _existingNewAppInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsNewFolderInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsNewFolderInfo.put("appId", new TableInfo.Column("appId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFolderInfo.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFolderInfo.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFolderInfo.put("account", new TableInfo.Column("account", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewFolderInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewFolderInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewFolderInfo = new TableInfo("NewFolderInfo", _columnsNewFolderInfo, _foreignKeysNewFolderInfo, _indicesNewFolderInfo);
        final TableInfo _existingNewFolderInfo = TableInfo.read(_db, "NewFolderInfo");
        if (!_infoNewFolderInfo.equals(_existingNewFolderInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "NewFolderInfo(com.huawei.partner360library.mvvmbean.NewFolderInfoEntity).\n"
                  + " Expected:\n" + _infoNewFolderInfo + "\n"
                  + " Found:\n" + _existingNewFolderInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsNewResourceInfoByFolder = new HashMap<String, TableInfo.Column>(4);
        _columnsNewResourceInfoByFolder.put("folderId", new TableInfo.Column("folderId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewResourceInfoByFolder.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewResourceInfoByFolder.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewResourceInfoByFolder.put("account", new TableInfo.Column("account", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewResourceInfoByFolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewResourceInfoByFolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewResourceInfoByFolder = new TableInfo("NewResourceInfoByFolder", _columnsNewResourceInfoByFolder, _foreignKeysNewResourceInfoByFolder, _indicesNewResourceInfoByFolder);
        final TableInfo _existingNewResourceInfoByFolder = TableInfo.read(_db, "NewResourceInfoByFolder");
        if (!_infoNewResourceInfoByFolder.equals(_existingNewResourceInfoByFolder)) {
          return new RoomOpenHelper.ValidationResult(false, "NewResourceInfoByFolder(com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity).\n"
                  + " Expected:\n" + _infoNewResourceInfoByFolder + "\n"
                  + " Found:\n" + _existingNewResourceInfoByFolder);
        }
        final HashMap<String, TableInfo.Column> _columnsNewRecommendInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsNewRecommendInfo.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRecommendInfo.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewRecommendInfo.put("account", new TableInfo.Column("account", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewRecommendInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewRecommendInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewRecommendInfo = new TableInfo("NewRecommendInfo", _columnsNewRecommendInfo, _foreignKeysNewRecommendInfo, _indicesNewRecommendInfo);
        final TableInfo _existingNewRecommendInfo = TableInfo.read(_db, "NewRecommendInfo");
        if (!_infoNewRecommendInfo.equals(_existingNewRecommendInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "NewRecommendInfo(com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity).\n"
                  + " Expected:\n" + _infoNewRecommendInfo + "\n"
                  + " Found:\n" + _existingNewRecommendInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsNewBannerInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsNewBannerInfo.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewBannerInfo.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewBannerInfo.put("account", new TableInfo.Column("account", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewBannerInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewBannerInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewBannerInfo = new TableInfo("NewBannerInfo", _columnsNewBannerInfo, _foreignKeysNewBannerInfo, _indicesNewBannerInfo);
        final TableInfo _existingNewBannerInfo = TableInfo.read(_db, "NewBannerInfo");
        if (!_infoNewBannerInfo.equals(_existingNewBannerInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "NewBannerInfo(com.huawei.partner360library.mvvmbean.NewBannerInfoEntity).\n"
                  + " Expected:\n" + _infoNewBannerInfo + "\n"
                  + " Found:\n" + _existingNewBannerInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsResourceDetailByPerson = new HashMap<String, TableInfo.Column>(4);
        _columnsResourceDetailByPerson.put("appId", new TableInfo.Column("appId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceDetailByPerson.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceDetailByPerson.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceDetailByPerson.put("account", new TableInfo.Column("account", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceDetailByPerson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceDetailByPerson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourceDetailByPerson = new TableInfo("ResourceDetailByPerson", _columnsResourceDetailByPerson, _foreignKeysResourceDetailByPerson, _indicesResourceDetailByPerson);
        final TableInfo _existingResourceDetailByPerson = TableInfo.read(_db, "ResourceDetailByPerson");
        if (!_infoResourceDetailByPerson.equals(_existingResourceDetailByPerson)) {
          return new RoomOpenHelper.ValidationResult(false, "ResourceDetailByPerson(com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity).\n"
                  + " Expected:\n" + _infoResourceDetailByPerson + "\n"
                  + " Found:\n" + _existingResourceDetailByPerson);
        }
        final HashMap<String, TableInfo.Column> _columnsNewAppListInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsNewAppListInfo.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewAppListInfo.put("account", new TableInfo.Column("account", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewAppListInfo.put("appId", new TableInfo.Column("appId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // folder is the only column of this table outside the key, hence position 0 and nullable.
        _columnsNewAppListInfo.put("folder", new TableInfo.Column("folder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewAppListInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewAppListInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewAppListInfo = new TableInfo("NewAppListInfo", _columnsNewAppListInfo, _foreignKeysNewAppListInfo, _indicesNewAppListInfo);
        final TableInfo _existingNewAppListInfo = TableInfo.read(_db, "NewAppListInfo");
        if (!_infoNewAppListInfo.equals(_existingNewAppListInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "NewAppListInfo(com.huawei.partner360library.mvvmbean.NewAppListInfoEntity).\n"
                  + " Expected:\n" + _infoNewAppListInfo + "\n"
                  + " Found:\n" + _existingNewAppListInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHistoryInfo.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // With a single-column key, account takes position 1.
        _columnsSearchHistoryInfo.put("account", new TableInfo.Column("account", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistoryInfo = new TableInfo("SearchHistoryInfo", _columnsSearchHistoryInfo, _foreignKeysSearchHistoryInfo, _indicesSearchHistoryInfo);
        final TableInfo _existingSearchHistoryInfo = TableInfo.read(_db, "SearchHistoryInfo");
        if (!_infoSearchHistoryInfo.equals(_existingSearchHistoryInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistoryInfo(com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity).\n"
                  + " Expected:\n" + _infoSearchHistoryInfo + "\n"
                  + " Found:\n" + _existingSearchHistoryInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsFeaturedListInfo = new HashMap<String, TableInfo.Column>(4);
        // Positions here are 1 for listType, 2 for tenantId and 3 for account, unlike the other
        // tables, where tenantId is 1.
        _columnsFeaturedListInfo.put("listType", new TableInfo.Column("listType", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedListInfo.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedListInfo.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedListInfo.put("account", new TableInfo.Column("account", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedListInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedListInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedListInfo = new TableInfo("FeaturedListInfo", _columnsFeaturedListInfo, _foreignKeysFeaturedListInfo, _indicesFeaturedListInfo);
        final TableInfo _existingFeaturedListInfo = TableInfo.read(_db, "FeaturedListInfo");
        if (!_infoFeaturedListInfo.equals(_existingFeaturedListInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "FeaturedListInfo(com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity).\n"
                  + " Expected:\n" + _infoFeaturedListInfo + "\n"
                  + " Found:\n" + _existingFeaturedListInfo);
        }
        // The null message goes only with success; each failure result above carries the expected
        // and found text.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ad6b38a0467a240704c69a179688b1f6", "65d486945349ca5ebc42d2c4c119842a");
    // Uses the database name and context from Room's configuration, and the open helper factory in
    // that configuration decides how the helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is returned unopened; Room opens it on first database access.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No auto-migrations are declared, so a version change can only use the migrations supplied in
   * Room's configuration.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Lazy singleton per database: the unlocked read serves the common case cheaply, and the second
   * null check under the lock stops two threads that both saw null from building two DAOs. The
   * other getters follow the same pattern.
   */
  @Override
  public BaseCategoryDao getBaseCategoryDao() {
    if (_baseCategoryDao != null) {
      return _baseCategoryDao;
    } else {
      // Locking on this database instance serializes creation across all six DAO getters, not just
      // this one.
      synchronized(this) {
        if(_baseCategoryDao == null) {
          _baseCategoryDao = new BaseCategoryDao_Impl(this);
        }
        return _baseCategoryDao;
      }
    }
  }

  @Override
  public FolderDao getFolderDao() {
    if (_folderDao != null) {
      return _folderDao;
    } else {
      synchronized(this) {
        if(_folderDao == null) {
          _folderDao = new FolderDao_Impl(this);
        }
        return _folderDao;
      }
    }
  }

  @Override
  public FrontDao getFrontDao() {
    if (_frontDao != null) {
      return _frontDao;
    } else {
      synchronized(this) {
        if(_frontDao == null) {
          _frontDao = new FrontDao_Impl(this);
        }
        return _frontDao;
      }
    }
  }

  /**
   * Same double-checked creation, backed by the _appDao field.
   */
  @Override
  public AppDao getPartnerDao() {
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          _appDao = new AppDao_Impl(this);
        }
        return _appDao;
      }
    }
  }

  /**
   * Empty set: no auto-migration spec classes are required.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * Maps each of the six DAO interfaces to the converter classes its implementation reports, so
   * Room can check that the required converters were supplied.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppDao.class, AppDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FolderDao.class, FolderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FrontDao.class, FrontDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BaseCategoryDao.class, BaseCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopTabDao.class, TopTabDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Same double-checked creation, cached in _searchHistoryDao.
   */
  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  /**
   * As with the other getters, only the first caller constructs TopTabDao_Impl; later calls return
   * the cached instance.
   */
  @Override
  public TopTabDao getTopTabDao() {
    if (_topTabDao != null) {
      return _topTabDao;
    } else {
      synchronized(this) {
        if(_topTabDao == null) {
          _topTabDao = new TopTabDao_Impl(this);
        }
        return _topTabDao;
      }
    }
  }
}
