package com.huawei.byod.sdk.hwa;

/**
 * One usage record of the iDesk SDK, made of basic details and operation details; toString is
 * the record as it is stored and sent.
 */
public abstract class Stat {
    public abstract Stat addBasic(String key, String value);

    public abstract Stat addEvent(String key, String value);
}
