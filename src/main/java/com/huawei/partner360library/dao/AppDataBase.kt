/*
 * Declares the Room database that holds ten cache tables at schema version 4 and lazily builds and
 * caches a handle to it. getDBInstance builds a PhxDbManager config and attaches migrations that
 * go directly from versions 1, 2 and 3 to 4. It then registers the config under partner360.db,
 * fetches the database by that same name and stores it in INSTANCE. The abstract DAO accessors
 * give typed access to the tables, and Room generates them.
 */
package com.huawei.partner360library.dao

import androidx.room.Database
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.huawei.cbg.phoenix.database.PhxDatabase
import com.huawei.cbg.phoenix.database.PhxDbManager
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity
import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity

/**
 * Every Migration below targets version 4. If this number is raised without new migrations
 * starting from 4, existing databases have no registered upgrade path.
 */
@Database(
    entities = [NewCategoryInfoEntity::class, NewAppInfoEntity::class, NewFolderInfoEntity::class,
        NewResourceInfoByFolderEntity::class,
        NewRecommendInfoEntity::class, NewBannerInfoEntity::class, ResourceDetailByPersonEntity::class,
        NewAppListInfoEntity::class, SearchHistoryInfoEntity::class, FeaturedListInfoEntity::class], version = 4
)
/**
 * Converters tells Room how to store entity field types that SQLite cannot hold directly.
 */
@TypeConverters(Converters::class)
abstract class AppDataBase : PhxDatabase() {

    companion object {
        @Volatile
        var INSTANCE: AppDataBase? = null

        @JvmStatic
        fun getDBInstance(): AppDataBase {
            // Copying the field into a local means the null check and the final return both use
            // the same single read of shared state.
            var instance = INSTANCE
            if (instance == null) {
                // Locking on the companion object makes concurrent first callers build and
                // register the config one at a time.
                synchronized(this) {
                    val config = PhxDbManager.PhxDbConfig(AppDataBase::class.java)
                    // Each migration jumps straight to 4 and creates only the tables its start
                    // version lacks. From 1 it creates NewAppListInfo, SearchHistoryInfo and
                    // FeaturedListInfo, from 2 only the last two, and from 3 only
                    // FeaturedListInfo. The columns must match the entity classes, because Room
                    // checks the schema after migrating.
                    config.addMigration(object : Migration(1, 4) {
                        override fun migrate(database: SupportSQLiteDatabase) {
                            database.execSQL("CREATE TABLE 'NewAppListInfo' " +
                                    "('tenantId' INTEGER  NOT NULL, 'account' TEXT  NOT NULL," +
                                    "'appId' TEXT  NOT NULL,'folder' TEXT, PRIMARY KEY('tenantId', 'account' ,'appId'))")
                            database.execSQL("CREATE TABLE 'SearchHistoryInfo' " +
                                    "('data' TEXT, 'account' TEXT  NOT NULL, PRIMARY KEY('account'))")
                            database.execSQL("CREATE TABLE 'FeaturedListInfo' " +
                                    "('tenantId' INTEGER  NOT NULL, 'account' TEXT  NOT NULL, " +
                                    "'listType' INTEGER NOT NULL, 'data' TEXT, PRIMARY KEY('listType', 'tenantId', 'account'))")
                        }
                    })
                    config.addMigration(object : Migration(2, 4) {
                        override fun migrate(database: SupportSQLiteDatabase) {
                            database.execSQL("CREATE TABLE 'SearchHistoryInfo' " +
                                    "('data' TEXT, 'account' TEXT  NOT NULL, PRIMARY KEY('account'))")
                            database.execSQL("CREATE TABLE 'FeaturedListInfo' " +
                                    "('tenantId' INTEGER  NOT NULL, 'account' TEXT  NOT NULL, " +
                                    "'listType' INTEGER NOT NULL, 'data' TEXT, PRIMARY KEY('listType', 'tenantId', 'account'))")
                        }
                    })
                    config.addMigration(object : Migration(3, 4) {
                        override fun migrate(database: SupportSQLiteDatabase) {
                            database.execSQL("CREATE TABLE 'FeaturedListInfo' " +
                                    "('tenantId' INTEGER  NOT NULL, 'account' TEXT  NOT NULL, " +
                                    "'listType' INTEGER NOT NULL, 'data' TEXT, PRIMARY KEY('listType', 'tenantId', 'account'))")
                        }
                    })

                    // The name registered here must equal the one fetched on the next line. The
                    // cast throws ClassCastException if the manager returns a different type.
                    PhxDbManager.registerDb("partner360.db", config)
                    instance = PhxDbManager.getDbInstance("partner360.db") as AppDataBase
                    INSTANCE = instance
                }
            }
            return instance!!
        }
    }

    abstract fun getBaseCategoryDao(): BaseCategoryDao

    abstract fun getPartnerDao(): AppDao

    abstract fun getFolderDao(): FolderDao

    abstract fun getFrontDao(): FrontDao

    abstract fun getSearchHistoryDao(): SearchHistoryDao

    /**
     * Declared as an abstract property rather than a function, and Room generates its getter the
     * same way.
     */
    abstract val topTabDao: TopTabDao
}
