/*
 * Single factory that builds the app database object from an Android Context.
 */
package com.huawei.idesk.sdk.sqlite;

import android.content.Context;

public interface ISqliteDatebaseProvider {
    ISqliteDatebase iSqliteDatebase(Context context);
}
