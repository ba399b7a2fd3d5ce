package com.huawei.anyoffice.sdk.fsm;

import java.io.File;

/**
 * A file of the SDK's sandbox. Sandbox encryption is done by the SDK's native library, which is
 * not part of this build, so the file is stored as it is.
 */
public class SvnFile extends File {
    public SvnFile(String pathname) {
        super(pathname);
    }

    public SvnFile(String parent, String child) {
        super(parent, child);
    }
}
