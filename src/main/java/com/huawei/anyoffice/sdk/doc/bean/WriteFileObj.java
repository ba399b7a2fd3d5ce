package com.huawei.anyoffice.sdk.doc.bean;

/**
 * @brief: Write file info object
 */
public class WriteFileObj
{
    
    /**
     * Unlike ReadFileObj, this object also tracks a separate fileLen next to the content.
     */
    public String fileName = null;
    
    public byte[] fileContent = null;
    
    // file length
    public int fileLen = 0;
    
    public int writeIndex = 0;
    
    /**
     * @return the fileName
     */
    public String getFileName()
    {
        return fileName;
    }
    
    /**
     * @param fileName the fileName to set
     */
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }
    
    /**
     * @return the fileContent
     */
    public byte[] getFileContent()
    {
        // Returns a copy of the stored bytes. Throws NullPointerException when no content is set,
        // including after reset().
        return fileContent.clone();
    }
    
    /**
     * @param fileContent the fileContent to set
     */
    public void setFileContent(byte[] fileContent)
    {
        // Stores a copy, so later edits to the caller's array do not reach it. A null argument
        // throws NullPointerException.
        this.fileContent = fileContent.clone();
    }
    
    /**
     * @return the fileLen
     */
    public int getFileLen()
    {
        return fileLen;
    }

    /**
     * @param fileLen the fileLen to set
     */
    public void setFileLen(int fileLen)
    {
        // Stored as given; nothing here ties it to the content length.
        this.fileLen = fileLen;
    }
    
    /**
     * @return the writeIndex
     */
    public int getWriteIndex()
    {
        return writeIndex;
    }
    
    /**
     * @param writeIndex the writeIndex to set
     */
    public void setWriteIndex(int writeIndex)
    {
        this.writeIndex = writeIndex;
    }
    
    /**
     * @brief: reset file info
     */
    public void reset()
    {
        // fileLen keeps its value across reset(). Only the name, the content and writeIndex are
        // cleared.
        this.fileName = null;
        this.fileContent = null;
        this.writeIndex = 0;
    }
    
}
