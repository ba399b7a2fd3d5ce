package com.huawei.anyoffice.sdk.doc.api;

/**
 * A proxy that hands out the object its callers work with.
 */
public interface SInterface<T> {
    T asInterface();
}
