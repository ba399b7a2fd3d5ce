package com.huawei.svn.sdk.fsm.thirdpart.zip;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/**
 * Random access to a sandbox file (see com.huawei.anyoffice.sdk.fsm.SvnFile).
 */
public class SvnRandomAccessFile extends RandomAccessFile {
    public SvnRandomAccessFile(String name, String mode) throws FileNotFoundException {
        super(name, mode);
    }
}
