package com.huawei.idesk.sdk.sqlite;

/**
 * The app's database of the iDesk SDK.
 */
public interface ISqliteDatebase {
}
