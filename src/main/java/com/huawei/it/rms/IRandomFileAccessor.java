package com.huawei.it.rms;

/**
 * Random read access to a file, for CFBReader: open, seek to a position, read from it, close.
 */
public interface IRandomFileAccessor {
    /**
     * isSvnFile: the file is a sandbox file.
     */
    boolean open(String filePath, boolean isSvnFile);

    boolean seek(long offset);

    /**
     * The number of bytes read, -1 at the end or on error.
     */
    int read(byte[] array);

    void close();
}
