package com.huawei.idesk.sdk.fsm;

import java.io.InputStream;

/**
 * Reads a file of the iDesk file system; closing it throws no checked exception.
 */
public abstract class IFileInputStream extends InputStream {
    @Override
    public abstract void close();
}
