package com.huawei.idesk.sdk.fsm;

import java.net.URI;

/**
 * Makes files of the iDesk file system.
 */
public interface IFileServiceProvider {
    IFile iDeskFile(String path);

    IFile iDeskFile(String parent, String fileName);

    IFile iDeskFile(IFile parent, String fileName);

    IFile iDeskFile(URI uri);
}
