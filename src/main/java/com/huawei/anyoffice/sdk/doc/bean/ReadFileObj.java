package com.huawei.anyoffice.sdk.doc.bean;

/**
 * @brief: Read file info object
 */
public class ReadFileObj
{
    
    public String fileName = null;
    
    public byte[] fileContent = null;
    
    /**
     * Starts at 0, and reset() puts it back to 0.
     */
    public int readIndex = 0;
    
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
        // Returns a copy, so changing the result leaves the stored bytes untouched. Throws
        // NullPointerException when no content is set, including after reset().
        return fileContent.clone();
    }
    
    /**
     * @param fileContent the fileContent to set
     */
    public void setFileContent(byte[] fileContent)
    {
        // Stores a copy of the argument; a null argument throws NullPointerException.
        this.fileContent = fileContent.clone();
    }
    
    /**
     * @return the readIndex
     */
    public int getReadIndex()
    {
        return readIndex;
    }
    
    /**
     * @param readIndex the readIndex to set
     */
    public void setReadIndex(int readIndex)
    {
        this.readIndex = readIndex;
    }
    
    /**
     * @brief: reset file info
     */
    public void reset()
    {
        // Clears all three fields. A later getFileContent() fails until content is set again.
        this.fileName = null;
        this.fileContent = null;
        this.readIndex = 0;
    }
}
