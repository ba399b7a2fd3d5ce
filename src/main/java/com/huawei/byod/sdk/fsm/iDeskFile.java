package com.huawei.byod.sdk.fsm;

import com.huawei.idesk.sdk.fsm.IFile;

import java.io.File;
import java.net.URI;

/**
 * A file of the iDesk file system: a file of the app's storage.
 */
public class iDeskFile extends File implements IFile {
    public iDeskFile(String path) {
        super(path);
    }

    public iDeskFile(String parent, String fileName) {
        super(parent, fileName);
    }

    public iDeskFile(URI uri) {
        super(uri);
    }
}
