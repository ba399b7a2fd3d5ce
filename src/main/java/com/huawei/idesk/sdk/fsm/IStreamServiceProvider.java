package com.huawei.idesk.sdk.fsm;

/**
 * Opens streams on files of the iDesk file system; null when the file cannot be opened.
 */
public interface IStreamServiceProvider {
    IFileInputStream getiDeskInputStream(String path);

    IFileInputStream getiDeskInputStream(IFile file);

    IFileOutputStream getiDeskOutputStream(String path);

    IFileOutputStream getiDeskOutputStream(String path, boolean append);

    IFileOutputStream getiDeskOutputStream(IFile file);

    IFileOutputStream getiDeskOutputStream(IFile file, boolean append);
}
