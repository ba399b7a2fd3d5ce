/*
 * Keeps named Room databases. registerDb stores a PhxDbConfig under a name, and getDbInstance
 * builds the database from it on first request and caches it. closeDatabase closes the database
 * and drops both map entries. All three are synchronized on the class, which guards the two shared
 * maps. A name must be registered before getDbInstance returns anything other than null. createDb
 * turns a config into a Room builder with callbacks forwarding to the config's listeners, an
 * optional single-thread query executor, SQLCipher encryption and migrations.
 */
package com.huawei.cbg.phoenix.database;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.cbg.phoenix.PhX;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SupportFactory;

/**
 * 数据库管理类
 *
 */
public class PhxDbManager {
    private static final String TAG = "phx:database:PhxDbManager";

    /**
     * 每个数据库对应单独的实例
     */
    private static final HashMap<String, PhxDatabase> DATABASE_MAP = new HashMap<>();

    /**
     * 注册时的数据库配置
     */
    private static final HashMap<String, PhxDbConfig> CONFIG_MAP = new HashMap<>();

    /**
     * 加载数据表的回调
     */
    public interface DbOpenListener {
        /**
         * 加载表回调
         *
         * @param sqLiteDatabase 数据库引用
         */
        void onDbOpened(@NonNull SupportSQLiteDatabase sqLiteDatabase);
    }

    /**
     * 创建数据表的回调
     */
    public interface TableCreateListener {
        /**
         * 创建表回调
         *
         * @param sqLiteDatabase 数据库引用
         */
        void onTableCreated(@NonNull SupportSQLiteDatabase sqLiteDatabase);
    }

    /**
     * 删库回调
     */
    public interface DestructiveMigrationListener {
        /**
         * 删库回调
         *
         * @param sqLiteDatabase 数据库引用
         */
        void onDestructiveMigration(@NonNull SupportSQLiteDatabase sqLiteDatabase);
    }

    private PhxDbManager() {
    }

    /**
     * 关闭数据库
     */
    public static synchronized void closeDatabase(@NonNull String name) {
        PhxDatabase phxDatabase = DATABASE_MAP.get(name);
        // A name registered but never opened has no instance, so this returns before its config is
        // removed and it stays registered.
        if (phxDatabase == null) {
            return;
        }
        if (phxDatabase.isOpen()) {
            phxDatabase.close();
        }
        // Dropping the config as well means getDbInstance returns null for this name until
        // registerDb is called again.
        CONFIG_MAP.remove(name);
        DATABASE_MAP.remove(name);
    }

    private static <T extends PhxDatabase> T createDb(@NonNull String name, PhxDbConfig<T> dbConfig) {
        // The database file name is the registration name and the context is the application's.
        RoomDatabase.Builder<T> builder = Room.databaseBuilder(PhX.getApplicationContext(), dbConfig.cls, name)
            .addCallback(new RoomDatabase.Callback() {
                @Override
                public final void onCreate(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
                    // Each callback runs Room's own handling first and then the matching listener,
                    // if one is set.
                    super.onCreate(sqLiteDatabase);
                    if (dbConfig.tableCreateListener != null) {
                        dbConfig.tableCreateListener.onTableCreated(sqLiteDatabase);
                    }
                }

                @Override
                public final void onDestructiveMigration(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
                    super.onDestructiveMigration(sqLiteDatabase);
                    if (dbConfig.destructiveMigrationListener != null) {
                        dbConfig.destructiveMigrationListener.onDestructiveMigration(sqLiteDatabase);
                    }
                }

                @Override
                public final void onOpen(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
                    super.onOpen(sqLiteDatabase);
                    if (dbConfig.dbOpenListener != null) {
                        dbConfig.dbOpenListener.onDbOpened(sqLiteDatabase);
                    }
                }
            }).allowMainThreadQueries();
        // Stays null unless the thread helper is enabled, in which case all Room queries run on
        // its executor.
        IPhxDbThreadHelper threadHelper = null;
        if (dbConfig.enableThreadHelper) {
            threadHelper = dbConfig.threadHelper;
            if (threadHelper == null) {
                // A helper enabled without a custom one gets a default single-thread helper, the
                // only place uncaughtExceptionHandler is used.
                threadHelper = new PhxDbThreadHelper(name, dbConfig.uncaughtExceptionHandler);
            }
            builder.setQueryExecutor(threadHelper.getExecutor());
        }

        setBuilderAttr(dbConfig, builder);
        PhxDatabase phxDatabase = builder.build();
        // Attached after build, so getDbThreadHelper on the database returns null when the helper
        // is disabled.
        if (threadHelper != null) {
            phxDatabase.setDbThreadHelper(threadHelper);
        }
        return (T) phxDatabase;
    }

    /**
     * 获取数据库实例
     *
     * @param name 实例名称
     * @return dbInstance
     */
    public static synchronized <T extends PhxDatabase> T getDbInstance(@NonNull String name) {
        // An unregistered name logs an error and yields null rather than throwing.
        PhxDbConfig phxDbConfig = CONFIG_MAP.get(name);
        if (phxDbConfig == null) {
            PhX.log().e(TAG, name + " PhxDbConfig is not register!");
            return null;
        }

        PhxDatabase dbInstance = DATABASE_MAP.get(name);
        // The first call builds and caches; every later call for the same name returns the same
        // object until closeDatabase.
        if (dbInstance == null) {
            dbInstance = createDb(name, phxDbConfig);
            DATABASE_MAP.put(name, dbInstance);
        }

        return (T) dbInstance;
    }

    /**
     * 注册数据库
     *
     * @param name 数据库实例名称
     */
    public static synchronized void registerDb(@NonNull String name, @NonNull PhxDbConfig<? extends PhxDatabase> dbConfig) {
        // The first registration wins while either map holds the name; a later config is only
        // logged and ignored.
        if (CONFIG_MAP.containsKey(name) || DATABASE_MAP.containsKey(name)) {
            PhX.log().w(TAG, name + " PhxDbConfig already registered!");
        } else {
            CONFIG_MAP.put(name, dbConfig);
        }
    }

    private static void setBuilderAttr(PhxDbConfig<?> dbConfig, RoomDatabase.Builder<?> builder) {

        // A passphrase switches Room to the SQLCipher open-helper factory with empty key hooks.
        if (dbConfig.passphrase != null) {
            try {
                byte[] passphraseByte = SQLiteDatabase.getBytes(dbConfig.passphrase);
                SupportFactory factory = new SupportFactory(passphraseByte, new SQLiteDatabaseHook() {
                    @Override
                    public void preKey(SQLiteDatabase database) {

                    }

                    @Override
                    public void postKey(SQLiteDatabase database) {

                    }
                }, false);
                builder.openHelperFactory(factory);
            } catch (NoClassDefFoundError e) {
                PhX.log().w(TAG, "No support passphrase params,need implementation android-database-sqlcipher libs!");
            }
        }
        // Each option below is applied only when set in the config.
        if (dbConfig.enableMultiInstance) {
            builder.enableMultiInstanceInvalidation();
        }

        if (dbConfig.enableDestructiveMigration) {
            builder.fallbackToDestructiveMigration();
        }

        if (dbConfig.dbAssetPath != null) {
            builder.createFromAsset(dbConfig.dbAssetPath);
        }

        if (dbConfig.dbFile != null) {
            builder.createFromFile(dbConfig.dbFile);
        }

        if (dbConfig.migrations != null) {
            // Migrations are passed in the order they were added.
            builder.addMigrations(dbConfig.migrations.toArray(new Migration[]{}));
        }
    }

    /**
     * 数据库注册配置
     */
    public static class PhxDbConfig<T extends PhxDatabase> {
        private Class<T> cls;

        private boolean enableMultiInstance;

        private boolean enableDestructiveMigration;

        private char[] passphrase;

        private String dbAssetPath;

        private File dbFile;

        private ArrayList<Migration> migrations;

        private DbOpenListener dbOpenListener;

        private TableCreateListener tableCreateListener;

        private DestructiveMigrationListener destructiveMigrationListener;

        /**
         * Set by setDbThreadHelper or setEnableThreadHelper; when true with threadHelper null,
         * createDb creates a default helper.
         */
        private boolean enableThreadHelper;

        private IPhxDbThreadHelper threadHelper;

        private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

        public PhxDbConfig(@NonNull Class<T> cls) {
            this.cls = cls;
        }

        /**
         * 数据库升级迁移
         */
        public PhxDbConfig<T> addMigration(@NonNull Migration migration) {
            // The list is created on the first call, so a config with no migrations leaves it
            // null.
            if (migrations == null) {
                migrations = new ArrayList<>();
            }
            this.migrations.add(migration);
            return this;
        }

        /**
         * 设置需要导入的DB路径
         */
        public PhxDbConfig<T> createFromAsset(String assetPath) {
            dbAssetPath = assetPath;
            return this;
        }

        /**
         * 设置需要导入的DB文件
         */
        public PhxDbConfig<T> createFromFile(File file) {
            dbFile = file;
            return this;
        }

        public PhxDbConfig<T> setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }

        /**
         * 自定义Db线程池
         */
        public PhxDbConfig<T> setDbThreadHelper(IPhxDbThreadHelper dbThreadHelper) {
            // Passing null here still enables the helper, which makes createDb fall back to the
            // default one.
            enableThreadHelper = true;
            threadHelper = dbThreadHelper;
            return this;
        }

        public PhxDbConfig<T> setDestructiveMigrationListener(DestructiveMigrationListener destructiveMigrationListener) {
            this.destructiveMigrationListener = destructiveMigrationListener;
            return this;
        }

        /**
         * 设置允许破坏性迁移
         */
        public PhxDbConfig<T> setEnableDestructiveMigration(boolean enableDestructiveMigration) {
            this.enableDestructiveMigration = enableDestructiveMigration;
            return this;
        }

        /**
         * 设置允许多进程
         */
        public PhxDbConfig<T> setEnableMultiInstance(boolean enableMultiInstance) {
            this.enableMultiInstance = enableMultiInstance;
            return this;
        }

        /**
         * 使能或者禁止数据库附带单独线程池
         */
        public PhxDbConfig<T> setEnableThreadHelper(boolean enable) {
            // Calling this with false after setDbThreadHelper disables the custom helper too.
            this.enableThreadHelper = enable;
            return this;
        }

        /**
         * 设置需要加密的密码
         */
        public PhxDbConfig<T> setPassphrase(@NonNull char[] passphrase) {
            this.passphrase = passphrase;
            return this;
        }

        public PhxDbConfig<T> setTableCreateListener(TableCreateListener tableCreateListener) {
            this.tableCreateListener = tableCreateListener;
            return this;
        }

        /**
         * 设置线程池未处理异常监听，只有启用threadHelper时生效
         *
         * @param uncaughtExceptionHandler 通知栈信息，便于排查问题
         */
        public PhxDbConfig<T> setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
            this.uncaughtExceptionHandler = uncaughtExceptionHandler;
            return this;
        }
    }
}
