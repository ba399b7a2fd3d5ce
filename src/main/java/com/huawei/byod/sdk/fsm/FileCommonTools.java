package com.huawei.byod.sdk.fsm;

import com.huawei.anyoffice.sdk.fsm.SvnFile;
import com.huawei.idesk.sdk.fsm.IFile;

import java.io.File;

/**
 * Sandbox 工具类。
 * <pre>
 * </pre>
 */
public class FileCommonTools {
    /**
     * 将File转成IFile
     * @param file 需要转成IFile
     * @return IFile
     */
    public static IFile FileToIFile(File file){
        // Only the absolute path is carried across. A relative File is resolved against the
        // process's current directory first, and a null file throws.
        return new iDeskFile(file.getAbsolutePath());
    }
    
    /**
     * 将File[]转成IFile[]
     * @param files File[]
     * @return IFile[]
     */
    public static IFile[] FilesToIFiles(File[] files){
        // A null or empty array gives null, not an empty array, so callers must check for null. A
        // null element throws.
        if(null == files || files.length == 0){
            return null;
        }
        
        iDeskFile[] iFiles = new iDeskFile[files.length];
        for(int iIndex = 0; iIndex < files.length; iIndex++){
            iFiles[iIndex] = new iDeskFile(files[iIndex].getAbsolutePath());
        }
        
        return iFiles;
    }
    
    /**
     * 将IFile转成File
     * @param file IFile
     * @return file
     */
    public static File IFileToFile(IFile file){
        // The conversions in both directions go through getAbsolutePath, so only the path
        // survives.
        return new File(file.getAbsolutePath());
    }
    
    /**
     * 将IFile转成SvnFile
     * @param file IFile
     * @return SvnFile
     */
    public static SvnFile IFileToSvnFile(IFile file){
        return new SvnFile(file.getAbsolutePath());
    }
    
    /**
     * 将SvnFile转成IFile
     * @param file SvnFile
     * @return IFile
     */
    public static IFile SvnFileToIFile(SvnFile file){
        return new iDeskFile(file.getAbsolutePath());
    }
    
     /**
      * 将SvnFile[]转成IFile[]
      * @param files SvnFile[]
      * @return IFile[]
      */
    public static IFile[] SvnFilesToIFiles(SvnFile[] files){
        // Same as FilesToIFiles: a null or empty array gives null, and a null element throws.
        if(null == files || files.length == 0){
            return null;
        }
        
        iDeskFile[] iFiles = new iDeskFile[files.length];
        for(int iIndex = 0; iIndex < files.length; iIndex++){
            iFiles[iIndex] = new iDeskFile(files[iIndex].getAbsolutePath());
        }
        
        return iFiles;
    }
}
