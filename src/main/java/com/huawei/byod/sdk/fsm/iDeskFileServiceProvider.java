/*
 * A shared provider builds a new iDeskFile on each call, from a path, a parent path and a name, a
 * parent IFile and a name, or a file URI. Nothing is checked on disk.
 */
package com.huawei.byod.sdk.fsm;

import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileServiceProvider;

import java.net.URI;

public class iDeskFileServiceProvider implements IFileServiceProvider {

    public static iDeskFileServiceProvider fileService = new iDeskFileServiceProvider();

    public static iDeskFileServiceProvider getInstance() {
        return fileService;
    }

    @Override
    public IFile iDeskFile(String path) {
        return new iDeskFile(path);
    }

    @Override
    public IFile iDeskFile(String parent, String fileName) {
        return new iDeskFile(parent, fileName);
    }

    @Override
    public IFile iDeskFile(IFile parent, String fileName) {
        // The parent is reduced to its absolute path, so a relative parent is resolved against the
        // working directory at this moment.
        return new iDeskFile(parent.getAbsolutePath(), fileName);
    }

    @Override
    public IFile iDeskFile(URI uri) {
        return new iDeskFile(uri);
    }
}
