package com.huawei.svn.sdk.fsm;

import java.util.ArrayList;

/**
 * 加密文件操作接口定义类.
 *
 */
public interface SvnFileApi {
    /**
     * 文件是否加密.
     * @param filename 文件名
     * @return boolean
     */
    boolean isEncFile(String filename);

    /**
     * 判断文件是否存在.
     * @param pathName 文件名
     * @param mode int
     * @return boolean
     */
    boolean access(String pathName, int mode);

    /**
     * 创建路径.
     * @param path 路径
     * @return boolean
     */
    boolean createDir(String path);

    /**
     * 获取文件修改时间.
     * @param filename file name
     * @return long
     */
    long getLastModiTime(String filename);

    /**
     * .
     * @param filename file name
     * @return String
     */
    String encPathname(String filename);

    /**
     * .
     * @param path String
     * @return int
     */
    int initFileEncEnv(String path);

    /**
     * .
     */
    void cleanFileEncEnv();

    /**
     * 读文件.
     * @param buffer byte array
     * @param byteSize int
     * @param byteCount int
     * @param stream long
     * @return long
     */
    long readFile(byte[] buffer, int byteSize, int byteCount, long stream);

    /**
     * 写文件.
     * @param buffer byte array
     * @param stream long
     * @return long
     */
    long writeFile(byte[] buffer, long stream);

    /**
     * 打开文件.
     *
     * @param path file path
     * @param mode String
     * @return long
     */
    long openFile(String path, String mode);

    /**
     * .
     * @param sco long
     * @return boolean
     */
    boolean closeFile(long sco);

    /**
     * .
     * @param stream long
     * @return long
     */
    long ftell(long stream);

    /**
     * .
     * @param stream long
     * @param offset long
     * @param origin int
     * @return long
     */
    long seek(long stream, long offset, int origin);

    /**
     * .
     * @param fd  long
     * @param len long
     * @return long
     */
    long ftruncate(long fd, long len);

    /**
     * .
     * @param oldDirPath string
     * @param newDirPath string
     * @return int
     */
    int renameDir(String oldDirPath, String newDirPath);

    /**
     * .
     * @param filePath String
     * @param key      string
     * @return int
     */
    int setFileEncSteadyKey(String filePath, String key);

    /**
     * .
     *
     * @param filePath string
     * @return boolean
     */
    boolean remove(String filePath);

    /**
     * 获取文件的长度.
     *
     * @param filePath string
     * @return int
     */
    int getFileLength(String filePath);

    /**
     * get the num of unencrypted bytes of the file.
     * @param stream fp
     * @return long
     */
    long available(long stream);

    /**
     * 列出该目录下的所有文件.
     * @param pathName string
     * @return ArrayList
     */
    ArrayList<String> list(String pathName);

    /**
     * 写入文件方法.
     * @param buffer byte array
     * @param offset offset
     * @param byteCount count
     * @param stream file handle
     * @return long
     */
    long writeFileWithOffset(byte[] buffer, int offset, int byteCount, long stream);
}
