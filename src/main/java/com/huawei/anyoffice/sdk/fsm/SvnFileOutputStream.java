/*
 * A plain FileOutputStream; the one-argument constructor empties an existing file.
 */
package com.huawei.anyoffice.sdk.fsm;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Writes a sandbox file (see SvnFile).
 */
public class SvnFileOutputStream extends FileOutputStream {
    public SvnFileOutputStream(String name) throws FileNotFoundException {
        super(name);
    }

    /**
     * With append true, writing starts after the existing bytes.
     */
    public SvnFileOutputStream(String name, boolean append) throws FileNotFoundException {
        super(name, append);
    }
}
