package com.huawei.idesk.sdk.fsm;

import java.io.IOException;

/**
 * Reads a file of the iDesk file system.
 */
public interface IFileInputStream {
    int read(byte[] buffer) throws IOException;

    void close() throws IOException;
}
