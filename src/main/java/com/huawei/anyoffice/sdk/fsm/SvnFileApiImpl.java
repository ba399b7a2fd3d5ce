/*
 * Handles map to open RandomAccessFile objects in openFiles. openFile registers one; the read,
 * write, seek, tell, truncate and available calls look it up and answer -1 for an unknown handle;
 * closeFile or cleanFileEncEnv drop it. Path calls work straight on java.io.File. The key and
 * path-encryption calls do nothing: encPathname hands back the name unchanged and
 * setFileEncSteadyKey reports success.
 */
package com.huawei.anyoffice.sdk.fsm;

import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.svn.sdk.fsm.SvnFileApi;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * SvnFileApi over the device's file system, with C-stdio-like handles (0 = no file). Sandbox
 * encryption belongs to the SDK's native library, which is not part of this build: files are
 * stored as they are and none counts as encrypted.
 */
public class SvnFileApiImpl implements SvnFileApi {
    public static final String TAG = "SvnFileApiImpl";

    public static final int F_OK = 0;
    public static final int X_OK = 1;
    public static final int W_OK = 2;
    public static final int R_OK = 4;

    public static final int SEEK_SET = 0;
    public static final int SEEK_CUR = 1;
    public static final int SEEK_END = 2;

    /**
     * Owned here: each entry stays open until closeFile or cleanFileEncEnv closes and removes it.
     */
    public final Map<Long, RandomAccessFile> openFiles = new HashMap<Long, RandomAccessFile>();

    /**
     * Starts at 1 and only grows, so 0 never names a file and a closed handle is not handed out
     * again.
     */
    public long nextHandle = 1;

    private synchronized RandomAccessFile get(long stream) {
        return openFiles.get(stream);
    }

    @Override
    public boolean isEncFile(String filename) {
        return false;
    }

    @Override
    public boolean access(String pathName, int mode) {
        File file = new File(pathName);
        // Each bit set in mode must hold: mode 6 (R_OK | W_OK) needs a readable and writable file,
        // while F_OK (0) checks only that the file exists.
        return file.exists()
                && ((mode & R_OK) == 0 || file.canRead())
                && ((mode & W_OK) == 0 || file.canWrite())
                && ((mode & X_OK) == 0 || file.canExecute());
    }

    @Override
    public boolean createDir(String path) {
        File dir = new File(path);
        // mkdirs is false for a folder that already exists, so isDirectory turns that case into
        // success.
        return dir.mkdirs() || dir.isDirectory();
    }

    @Override
    public long getLastModiTime(String filename) {
        return new File(filename).lastModified();
    }

    @Override
    public String encPathname(String filename) {
        return filename;
    }

    @Override
    public int initFileEncEnv(String path) {
        return createDir(path) ? 0 : -1;
    }

    @Override
    public synchronized void cleanFileEncEnv() {
        for (RandomAccessFile file : openFiles.values()) {
            try {
                file.close();
            } catch (IOException e) {
                Log.e(TAG, "cleanFileEncEnv: " + e.getMessage());
            }
        }
        openFiles.clear();
    }

    @Override
    public long readFile(byte[] buffer, int byteSize, int byteCount, long stream) {
        RandomAccessFile file = get(stream);
        try {
            // Reads up to byteSize * byteCount bytes from the current position into the start of
            // the buffer, e.g. 4 * 256 = 1024. The end of the file gives -1.
            return file == null ? -1 : file.read(buffer, 0, byteSize * byteCount);
        } catch (IOException e) {
            Log.e(TAG, "readFile: " + e.getMessage());
            return -1;
        }
    }

    @Override
    public long writeFile(byte[] buffer, long stream) {
        // Writes the whole buffer at the current position.
        return writeFileWithOffset(buffer, 0, buffer.length, stream);
    }

    /**
     * Modes as fopen: "r" and "r+" need the file; "w" and "w+" empty it; "a" and "a+" write at
     * its end.
     */
    @Override
    public synchronized long openFile(String path, String mode) {
        // Drops the binary flag, so "rb" becomes "r"; a null mode reads.
        String m = mode == null ? "r" : mode.replace("b", "");
        File f = new File(path);
        try {
            // Read modes on a missing path or a folder give 0 instead of creating anything.
            if (m.startsWith("r") && !f.isFile()) {
                return 0;
            }
            // Only plain "r" opens read-only; "rw" creates the file when it is missing.
            RandomAccessFile file = new RandomAccessFile(f, "r".equals(m) ? "r" : "rw");
            if (m.startsWith("w")) {
                file.setLength(0);
            } else if (m.startsWith("a")) {
                file.seek(file.length());
            }
            long handle = nextHandle++;
            openFiles.put(handle, file);
            return handle;
        } catch (IOException e) {
            Log.e(TAG, "openFile: " + e.getMessage());
            return 0;
        }
    }

    @Override
    public synchronized boolean closeFile(long sco) {
        // The handle is removed before closing, so it is gone even when close fails.
        RandomAccessFile file = openFiles.remove(sco);
        if (file == null) {
            return false;
        }
        try {
            file.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public long ftell(long stream) {
        RandomAccessFile file = get(stream);
        try {
            return file == null ? -1 : file.getFilePointer();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public long seek(long stream, long offset, int origin) {
        RandomAccessFile file = get(stream);
        if (file == null) {
            return -1;
        }
        try {
            // An origin other than SEEK_CUR or SEEK_END counts from the start. SEEK_END with
            // offset -10 on a 100-byte file moves to position 90.
            long base = origin == SEEK_CUR ? file.getFilePointer() : origin == SEEK_END ? file.length() : 0;
            if (base + offset < 0) {
                return -1;
            }
            file.seek(base + offset);
            // Success gives 0, not the new position; ftell reads the position.
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public long ftruncate(long fd, long len) {
        RandomAccessFile file = get(fd);
        try {
            if (file == null) {
                return -1;
            }
            file.setLength(len);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public int renameDir(String oldDirPath, String newDirPath) {
        return new File(oldDirPath).renameTo(new File(newDirPath)) ? 0 : -1;
    }

    @Override
    public int setFileEncSteadyKey(String filePath, String key) {
        return 0;
    }

    /**
     * Removes a file, or a folder with everything in it.
     */
    @Override
    public boolean remove(String filePath) {
        // listFiles is null for a plain or missing file, which ends the recursion. Children go
        // first because a folder must be empty to be deleted.
        File file = new File(filePath);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                remove(child.getPath());
            }
        }
        return file.delete();
    }

    @Override
    public int getFileLength(String filePath) {
        File file = new File(filePath);
        // Folders and missing paths give -1.
        return file.isFile() ? (int) file.length() : -1;
    }

    @Override
    public long available(long stream) {
        RandomAccessFile file = get(stream);
        try {
            // The bytes left from the current position to the end of the file.
            return file == null ? -1 : file.length() - file.getFilePointer();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public ArrayList<String> list(String pathName) {
        ArrayList<String> names = new ArrayList<String>();
        String[] files = new File(pathName).list();
        if (files != null) {
            for (String name : files) {
                names.add(name);
            }
        }
        return names;
    }

    @Override
    public long writeFileWithOffset(byte[] buffer, int offset, int byteCount, long stream) {
        RandomAccessFile file = get(stream);
        try {
            if (file == null) {
                return -1;
            }
            file.write(buffer, offset, byteCount);
            // RandomAccessFile.write writes all the bytes or throws, so the count asked for is the
            // count written.
            return byteCount;
        } catch (IOException e) {
            Log.e(TAG, "writeFile: " + e.getMessage());
            return -1;
        }
    }
}
