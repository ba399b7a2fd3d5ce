/*
 * Wraps a native sandbox file system in Java methods that check their arguments, call the matching
 * native function and log through Log when something fails. Each instance stores one open file
 * handle in fileDescriptor and one open directory handle in dirDescriptor. fsOpenFile or fsOpenDir
 * must run first, then fsReadFile, fsWriteFile or fsReadDir use the stored handle, and fsCloseFile
 * or fsCloseDir releases it and resets it to -1. The path-based calls (create, remove, length,
 * existence, encrypted-folder check) need no open handle. initEnv and setSteadyKey are static and
 * pass their strings straight to native setup.
 */
package com.huawei.anyoffice.sdk.sandbox;

import com.huawei.anyoffice.sdk.log.Log;

public class FileSecurity {
    /**
     * Native handle of the open file; -1 means closed, and the read, write and close checks treat
     * both 0 and -1 as no file open.
     */
    public long fileDescriptor = -1;
    
    /**
     * Native handle of the open directory; any value at or below zero counts as not open.
     */
    public long dirDescriptor = -1;
    
    public FileSecurity() {

    }

    /**
     * Shared body of fsReadFile and fsWriteFile: it rejects a null or empty buffer and an unopened
     * file, then hands the whole buffer to the native read or write. A native result of zero or
     * below gives false, so a transfer of zero bytes counts as failure, and the byte count itself
     * is never returned to the caller.
     */
    private boolean fsWriteFileOrReadFile(byte[] bytes, boolean writeFlag) {
        if (bytes == null || bytes.length == 0) {
            Log.i("svnapi", "Failure to read file: illegal parameter!");
            return false;
        }
        
        if (fileDescriptor == 0L || fileDescriptor == -1L) {
            Log.i("svnapi", "Failure to read file: file not open yet!");
            return false;
        }

        long result = 0L;
        
        if (writeFlag) {
            result = nativeWriteFile(bytes, fileDescriptor);
        } else {
            result = nativeReadFile(bytes, fileDescriptor);
        }
        
        if (result <= 0L) {
            Log.i("svnapi", "Failure to read file!");
            return false;
        } else {
            return true;
        }
    }
    
    public static void initEnv(String para) {
        nativeInitEnv(para);
    }
    
    public static void setSteadyKey(String para1, String para2) {
        nativeSetSteadyKey(para1, para2);
    }
    
    /**
     * Only logs when no directory is open; after the native close the handle becomes -1, so a
     * second call only logs and fsReadDir refuses to run.
     */
    public void fsCloseDir() {
        if (dirDescriptor <= 0L) {
            Log.i("svnapi", "Failure to close dir: dir not open yet!");
            return;
        }
        
        nativeCloseDir(dirDescriptor);
        dirDescriptor = -1L;
    }
    
    /**
     * Resetting to -1 after the native close keeps later reads, writes and closes from reaching
     * the released handle.
     */
    public void fsCloseFile() {
        if (fileDescriptor == 0L || fileDescriptor == -1L) {
            Log.i("svnapi", "Failure to close file: file not open yet!");
            return;
        }
        
        nativeCloseFile(fileDescriptor);
        
        fileDescriptor = -1L;
    }
    
    public boolean fsCreateDir(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            Log.i("svnapi", "Failure to create dir: illegal parameter!");
            return false;
        }
        
        boolean result = nativeCreateDir(filePath);
        
        if(!result) {
            Log.i("svnapi", "Failure to create dir!");
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Returns -1 for a null or empty path without calling native code; otherwise the native result
     * is returned unchanged.
     */
    public int fsGetFileLength(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            Log.i("svnapi", "Failure to get file length: illegal parameter!");
            return -1;
        }
        
        return nativeGetFileLength(filePath);
    }
    
    public String fsGetWorkPath() {
        return nativeGetWorkPath();
    }
    
    public boolean fsOpenDir(String dirPath) {
        if (dirPath == null || dirPath.isEmpty()) {
            Log.i("svnapi", "Failure to open dir: illegal parameter!");
            return false;
        }
        
        // The native result overwrites the stored handle even on failure, leaving a value of zero
        // or below that fsReadDir and fsCloseDir treat as not open.
        dirDescriptor = nativeOpenDir(dirPath);
        
        if(dirDescriptor <= 0L) {
            Log.i("svnapi", "Failure to open dir!");
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * flags goes to native code unchecked; the returned handle overwrites fileDescriptor even on
     * failure, and 0 or -1 mark that failure.
     */
    public boolean fsOpenFile(String filePath, String flags) {
        if (filePath == null || filePath.isEmpty()) {
            Log.i("svnapi", "Failure to open file: illegal parameter!");
            return false;
        }
        
        fileDescriptor = nativeOpenFile(filePath, flags);
        
        if(fileDescriptor == 0L || fileDescriptor == -1L) {
            Log.i("svnapi", "Failure to open file!");
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Each call reads through the handle set by fsOpenDir into a fresh DirInfo filled by native
     * code; null means no directory is open or the native read returned false.
     */
    public DirInfo fsReadDir() {
        if (dirDescriptor <= 0L) {
            Log.i("svnapi", "Failure to read dir: dir not open yet!");
            return null;
        }
        
        DirInfo dirInfo = new DirInfo();
        boolean result = nativeReadDir(dirInfo, dirDescriptor);
        
        if(!result) {
            Log.i("svnapi", "Failure to read dir!");
            return null;
        } else {
            return dirInfo;
        }
    }
    
    public boolean fsReadFile(byte[] bytes) {
        return fsWriteFileOrReadFile(bytes, false);
    }
    
    public boolean fsRemove(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            Log.i("svnapi", "Failure to remove file/dir!");
            return false;
        }
        
        boolean result = nativeRemove(filePath);
        
        if(!result) {
            Log.i("svnapi", "Failure to remove dir!");
            return false;
        } else {
            return true;
        }
    }
    
    public boolean fsWriteFile(byte[] bytes) {
        return fsWriteFileOrReadFile(bytes, true);
    }
    
    public boolean isEncFolder(String filePath) {
        return nativeIsEncFolder(filePath);
    }
    
    public boolean isExist(String filePath) {
        return nativeIsExist(filePath);
    }
    
    private native void nativeCloseDir(long dirDescriptor);
    
    private native void nativeCloseFile(long fileDescriptor);
    
    private native boolean nativeCreateDir(String filePath);
    
    private native int nativeGetFileLength(String filePath);
    
    private native String nativeGetWorkPath();
    
    public static native void nativeInitEnv(String para);
    
    private native boolean nativeIsEncFolder(String filePath);
    
    private native boolean nativeIsExist(String filePath);
    
    private native long nativeOpenDir(String dirPath);
    
    private native long nativeOpenFile(String filePath, String flags);
    
    private native boolean nativeReadDir(DirInfo dirInfo, long dirDescriptor);
    
    private native long nativeReadFile(byte[] bytes, long fileDescriptor);
    
    private native boolean nativeRemove(String filePath);
    
    public static native void nativeSetSteadyKey(String para1, String para2);
    
    private native long nativeWriteFile(byte[] bytes, long fileDescriptor);
    
    /**
     * Holder that nativeReadDir fills; its private constructor means only FileSecurity creates
     * instances.
     */
    public static class DirInfo {
        private DirInfo() {
            
        }
    }
}
