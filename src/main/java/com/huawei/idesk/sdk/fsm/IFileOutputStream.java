package com.huawei.idesk.sdk.fsm;

import java.io.IOException;

/**
 * Writes a file of the iDesk file system.
 */
public interface IFileOutputStream {
    void write(byte[] buffer) throws IOException;

    void flush() throws IOException;

    void close() throws IOException;
}
