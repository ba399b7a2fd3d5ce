/*
 * A shared provider opens byte streams on local paths. Input streams wrap a FileInputStream behind
 * IFileInputStream, and output streams are FileOutputStreams themselves. IFile overloads go
 * through the file's absolute path. A failure to open yields null instead of an exception, so
 * callers must check the result.
 */
package com.huawei.byod.sdk.fsm;

import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileInputStream;
import com.huawei.idesk.sdk.fsm.IFileOutputStream;
import com.huawei.idesk.sdk.fsm.IStreamServiceProvider;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Streams on files of the iDesk file system; null when the file cannot be opened.
 */
public class iDeskStreamServiceProvider implements IStreamServiceProvider {

    public static iDeskStreamServiceProvider streamService = new iDeskStreamServiceProvider();

    public static iDeskStreamServiceProvider getInstance() {
        return streamService;
    }

    @Override
    public IFileInputStream getiDeskInputStream(String path) {
        try {
            // FileNotFoundException covers a missing file, a directory and a file without read
            // permission, and each of these gives null.
            return new InputStream(path);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public IFileInputStream getiDeskInputStream(IFile file) {
        return getiDeskInputStream(file.getAbsolutePath());
    }

    @Override
    public IFileOutputStream getiDeskOutputStream(String path) {
        // With append false, an existing file is cut to zero length as soon as the stream opens.
        return getiDeskOutputStream(path, false);
    }

    @Override
    public IFileOutputStream getiDeskOutputStream(String path, boolean append) {
        try {
            // A missing file is created, but missing parent directories are not, and that case
            // ends as null.
            return new OutputStream(path, append);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public IFileOutputStream getiDeskOutputStream(IFile file) {
        return getiDeskOutputStream(file.getAbsolutePath(), false);
    }

    @Override
    public IFileOutputStream getiDeskOutputStream(IFile file, boolean append) {
        return getiDeskOutputStream(file.getAbsolutePath(), append);
    }

    public static class InputStream extends IFileInputStream {
        public final FileInputStream in;

        public InputStream(String path) throws FileNotFoundException {
            in = new FileInputStream(path);
        }

        @Override
        public int read() throws IOException {
            return in.read();
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            // Returns the number of bytes read, or -1 at end of file, as FileInputStream does.
            return in.read(buffer, offset, length);
        }

        @Override
        public void close() {
            // close declares no exception, so a failure to close is only printed and the caller
            // never sees it.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every write, flush and close comes unchanged from FileOutputStream.
     */
    public static class OutputStream extends FileOutputStream implements IFileOutputStream {
        public OutputStream(String path, boolean append) throws FileNotFoundException {
            super(path, append);
        }
    }
}
