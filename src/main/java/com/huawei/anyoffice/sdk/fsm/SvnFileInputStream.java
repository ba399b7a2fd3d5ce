/*
 * A plain FileInputStream with no decryption. Both constructors throw FileNotFoundException for a
 * missing path or a folder.
 */
package com.huawei.anyoffice.sdk.fsm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Reads a sandbox file (see SvnFile).
 */
public class SvnFileInputStream extends FileInputStream {
    public SvnFileInputStream(String name) throws FileNotFoundException {
        super(name);
    }

    public SvnFileInputStream(File file) throws FileNotFoundException {
        super(file);
    }
}
