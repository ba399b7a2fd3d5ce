package com.huawei.idesk.sdk.fsm;

import java.io.IOException;

/**
 * A file of the iDesk file system.
 */
public interface IFile {
    boolean exists();

    String getAbsolutePath();

    String getParent();

    String getName();

    long length();

    boolean delete();

    boolean createNewFile() throws IOException;
}
