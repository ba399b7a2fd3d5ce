/*
 * A shared provider returns a new SqliteDatebase on each call, holding only the context passed in.
 * No database is opened or created in this file.
 */
package com.huawei.byod.sdk.sqlite;

import android.content.Context;

import com.huawei.idesk.sdk.sqlite.ISqliteDatebase;
import com.huawei.idesk.sdk.sqlite.ISqliteDatebaseProvider;

/**
 * The iDesk SDK's database, for the given context.
 */
public class iDeskSqliteDatebaseProvider implements ISqliteDatebaseProvider {

    public static iDeskSqliteDatebaseProvider sqliteService = new iDeskSqliteDatebaseProvider();

    public static iDeskSqliteDatebaseProvider getInstance() {
        return sqliteService;
    }

    @Override
    public ISqliteDatebase iSqliteDatebase(Context context) {
        return new SqliteDatebase(context);
    }

    public static class SqliteDatebase implements ISqliteDatebase {
        /**
         * The context is stored without a null check or a switch to the application context, so an
         * activity passed in stays reachable while this object lives.
         */
        public final Context context;

        public SqliteDatebase(Context context) {
            this.context = context;
        }
    }
}
