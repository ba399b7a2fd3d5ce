/*
 * Exposes file operations as static methods that forward to one shared SvnFileApi instance,
 * narrowing some long results to int. A caller opens a file to get a long handle, then passes that
 * handle to the read, write, seek and close methods. Only the offset writeFile adds its own logic:
 * it checks its arguments and, for arrays larger than BUFFER_SIZE, writes in chunks until the
 * requested length is done.
 */
package com.huawei.anyoffice.sdk.fsm;

import com.huawei.svn.sdk.fsm.SvnFileApi;

import java.io.IOException;
import java.util.ArrayList;

/**
 * <文件操作>
 */
public final class SvnFileTool
{
    
    /**
     * The size of temp buffer
     */
    public static final int BUFFER_SIZE = 4096;
    
    /**
     * Every method calls through this public, non-final field, so assigning another SvnFileApi
     * redirects all later calls from any class.
     */
    public static SvnFileApi svnFile = new SvnFileApiImpl();
    
    public static boolean access(String fileName, int mode)
    {
        return svnFile.access(fileName, mode);
    }
    
    public static int available(long inputStreamHandle)
    {
        // The long result is cast to int, which keeps only its low 32 bits; readFile and both
        // writeFile methods narrow their results the same way.
        return (int) svnFile.available(inputStreamHandle);
    }
    
    public static boolean closeFile(long fileHandler)
    {
        return svnFile.closeFile(fileHandler);
    }
    
    public static boolean createDir(String pathName)
    {
        return svnFile.createDir(pathName);
    }
    
    public static String encPathname(String pathname)
    {
        return svnFile.encPathname(pathname);
    }
    
    public static int getFileLength(String fileName)
    {
        return svnFile.getFileLength(fileName);
    }
    
    public static long getLastModiTime(String filePath)
    {
        return svnFile.getLastModiTime(filePath);
    }
    
    public static boolean isEncFile(String fileName)
    {
        return svnFile.isEncFile(fileName);
    }
    
    public static ArrayList<String> list(String filePath)
    {
        return svnFile.list(filePath);
    }
    
    public static long openFile(String fileName, String flags)
    {
        return svnFile.openFile(fileName, flags);
    }
    
    public static int readFile(byte[] buffer, int off, int len, long fileHandler)
    {
        return (int) svnFile.readFile(buffer, off, len, fileHandler);
    }
    
    public static boolean remove(String fileOrDir)
    {
        return svnFile.remove(fileOrDir);
    }
    
    public static int renameDir(String srcFilePath, String destFilePath)
    {
        return svnFile.renameDir(srcFilePath, destFilePath);
    }
    
    public static long seek(long inputStreamHandle, long offset)
    {
        return svnFile.seek(inputStreamHandle, offset, 0);
    }
    
    public static int writeFile(byte[] buffer, long fileHandler)
    {
        return (int) svnFile.writeFile(buffer, fileHandler);
    }
    
    public static int writeFile(byte[] srcBuff, int off, int len,
            long fileHandler) throws IOException
    {
        if (srcBuff == null)
        {
            throw new IllegalArgumentException("write buffer null");
        }
        
        // Any off is rejected for a zero-length array, even when len is 0.
        if (off < 0 || off >= srcBuff.length)
        {
            throw new ArrayIndexOutOfBoundsException("Offset out of bounds: "
                    + off);
        }
        
        if (len < 0 || (off + len) > srcBuff.length)
        {
            throw new ArrayIndexOutOfBoundsException();
        }
        
        // Write all content at one time.
        if (srcBuff.length <= BUFFER_SIZE)
        {
            // The path is chosen by array length, not by len: a 4096-byte array is sent in one
            // call and its result is returned unchecked, while a larger array with a small len
            // still goes through the loop.
            long writeLen = svnFile.writeFileWithOffset(srcBuff, off, len,
                    fileHandler);
            return (int) writeLen;
        }
        int localLen = len;
        int localOff = off;
        long writeLen;
        /*
         * Write contents loop, write some contents at one time.
         */
        do
        {
            // For len 10000 the chunks are 4096, 4096 and 1808, and 10000 is returned.
            int tempLen = Math.min(localLen, BUFFER_SIZE);
            writeLen = svnFile.writeFileWithOffset(srcBuff, localOff,
                    tempLen, fileHandler);
            // A zero or negative result stops the loop, with that value as the exception message;
            // chunks already written are not undone.
            if (writeLen <= 0)
            {
                throw new IOException(String.valueOf(writeLen));
            }
            // Advancing by the count actually written means a short write resends the rest of the
            // chunk from where it stopped.
            localLen -= writeLen;
            localOff += writeLen;
        } while (localLen > 0);
        
        // Total length written by all chunks
        return len - localLen;
    }
}
