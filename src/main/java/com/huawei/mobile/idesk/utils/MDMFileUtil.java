/*
 * Sorts file names into kinds by their lower-case suffix, checked against fixed lists, and copies
 * files read through IDeskService into ordinary files under the app's own storage so other code
 * can open them by a plain path. getFileSuffix produces the lower-case suffix that the is...File
 * checks expect, because their List.contains lookups are case-sensitive. getDecriptedPath and
 * rmsDecryptToinData both read with IDeskService.iDeskInputStream and write with a
 * FileOutputStream. The second names its target with getRMSFileName and getFileSuffix and places
 * temporary copies through getPathInDataDir. Temporary copies use fixed names (one per suffix in
 * the second method), so each call replaces the copy left by an earlier call.
 */
package com.huawei.mobile.idesk.utils;

import android.text.TextUtils;

import com.huawei.byod.util.IdeskSDKLog;
import com.huawei.idesk.sdk.IDeskService;
import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileInputStream;
import com.huawei.it.rms.AadRMSUtils;
import com.huawei.mobile.idesk.SDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MDMFileUtil {
    public static final String TAG = "MDMFileUtil";

    /**
     * Entries are lower-case suffixes without the dot. "mp4" appears here and in
     * SUPPORT_MEDIA_SUFFIXS, so isSupportMediaFile and isUnSupportMediaFile both return true for
     * it, and the caller's order of checks decides.
     */
    public static final List<String> UNSUPPORT_MEDIA_SUFFIXS = new ArrayList<String>(
            Arrays.asList("3gp", "avi", "m4u", "mp4", "mpe", "mpeg", "mpg", "mpg4", "m3u", "m4a", "m4b", "m4p", "mp2",
                    "ogg", "rmvb", "wav", "wma", "wmv", "amr"));

    public static final List<String> SUPPORT_MEDIA_SUFFIXS = new ArrayList<String>(
            Arrays.asList("mp4", "flv", "m3u8", "mov", "ts", "mp3", "rm", "asf", "m4v"));

    public static final List<String> WPS_SUFFIXS = new ArrayList<String>(Arrays.asList("doc", "docx", "dot", "dotx",
            "docm", "dotm", "odt", "ppt", "pptx", "pptm", "potx", "potm", "pot", "thmx", "ppsx", "pps", "ppsm", "ppam",
            "ppa", "odp", "xlt", "xltm", "xltx", "xlsm", "xlsb", "ods", "csv", "xlam", "xls", "xlsx", "wps", "pdf",
            "txt"));

    public static final List<String> RAR_SUFFIXS = new ArrayList<String>(Arrays.asList("rar", "zip"));

    // 安全FileMDM文件
    public static final String[] safeLimitedFiles = {"c", "cpp", "java", "v", "sv", "cs", "brd", "edf", "vqm", "vm",
            "smd", "prt", "drw", "lay", "gph", "msg", "nsf", "pst", "wav", "mp3", "m4a", "amr", "mp4", "avi", "3gp"};

    /**
     * 将iDesk文件复制到应用目录下的mediacache/temp文件
     *
     * @param tempFileName iDesk文件路径
     * @return String 临时文件路径，源文件不存在时返回null
     */
    public static String getDecriptedPath(String tempFileName) {
        File file = null;
        FileOutputStream fileOutputStream = null;
        String fileName = null;
        try {
            // The target is always <files dir>/mediacache/temp, one path shared by every call.
            fileName = SDK.getApplicationContext().getFilesDir().getCanonicalPath() + "/mediacache/temp";
        } catch (IOException e1) {
            IdeskSDKLog.e(TAG, e1.getMessage());
            fileName = null;
        }
        File mFile = new File(fileName);
        // The previous copy is removed before the source is checked, so a missing source (null
        // return) leaves no old content behind at the shared path.
        if (mFile.exists()) {
            mFile.delete();
        }
        IFile tempfile = IDeskService.iDeskFile(tempFileName);
        if (!tempfile.exists()) {
            return null;
        }
        file = new File(fileName);
        // FileOutputStream does not create parent directories, so mediacache is created here when
        // it is absent.
        File parentfolder = new File(file.getParent());
        if (!parentfolder.exists()) {
            parentfolder.mkdirs();
        }
        long length = tempfile.length();
        // A zero-length source skips the copy; since the old file was deleted above, the returned
        // path then names no file.
        if (length > 0) {
            IFileInputStream fileInputStream = null;
            try {
                fileInputStream = IDeskService.iDeskInputStream(tempfile);
                if (fileInputStream != null) {
                    fileOutputStream = new FileOutputStream(file);
                    int read = 0;
                    // 1024 * 3072 = 3,145,728 bytes, a 3 MB buffer for each read.
                    byte[] buf = new byte[1024 * 3072];
                    // read returns -1 only at end of stream; a 0-byte read loops again and writes
                    // nothing.
                    while ((read = fileInputStream.read(buf)) > -1) {
                        fileOutputStream.write(buf, 0, read);
                    }
                    fileOutputStream.flush();
                }
            } catch (IOException e) {
                // The error is logged and null is returned, so the path to a partly written copy
                // is not handed out.
                IdeskSDKLog.e(TAG, e.getMessage());
                fileName = null;
            } finally {
                // Each stream is closed in its own try, so a failure closing the output stream
                // still lets the input stream be closed.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return fileName;
    }

    /**
     * 获取文件后缀名<br />
     *
     * @param name 文件名
     * @return String 小写的文件后缀名，没有后缀时返回null
     */
    public static String getFileSuffix(String name) {
        String suffix = null;
        if (!TextUtils.isEmpty(name)) {
            int index;
            index = name.lastIndexOf(".");
            // A found index is always below the length, so any dot qualifies: "a.TXT" gives index
            // 1 and "txt", "x.tar.gz" gives "gz", "name." gives "" and a name without a dot keeps
            // null.
            if (index > -1 && index < name.length()) {
                suffix = name.substring(index + 1).toLowerCase();
            }
        }
        return suffix;
    }

    /**
     * 获取应用数据目录下的子目录，不存在时创建<br />
     *
     * @param dirName 子目录名
     * @return String 子目录路径
     */
    public static String getPathInDataDir(String dirName) {
        // For "rms" this gives <app data dir>/rms; missing directories are created with their
        // parents.
        String path = SDK.getApplicationContext().getApplicationInfo().dataDir + File.separator + dirName;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * 返回RMS文件名<br />
     *
     * @param origFileName 加密后的文件名
     * @return String 解密后的文件名
     */
    public static String getRMSFileName(String origFileName) {
        String protocolPath = "_RMS";
        if (TextUtils.isEmpty(origFileName)) {
            IdeskSDKLog.e(TAG, "[method:getRMSFileName] originalName is null.");
            return null;
        }
        // Traces: "notes" becomes "notes_RMS", "report.docx" becomes "report_RMS.docx", and
        // ".bashrc" skips the stem (lastIndex 0) and becomes "_RMS.bashrc".
        if (!origFileName.contains(".")) {
            protocolPath = origFileName + protocolPath;
        } else {
            int lastIndex = origFileName.lastIndexOf(".");
            if (lastIndex > 0) {
                protocolPath = (origFileName.substring(0, lastIndex)) + "_RMS";
            }
            // lastIndex is always below the length here, so the dot and suffix are always
            // re-appended.
            if (origFileName.length() > lastIndex) {
                protocolPath += origFileName.substring(lastIndex, origFileName.length());
            }
        }
        return protocolPath;
    }

    /**
     * [判断文件是否存在]<br/>
     * <p/>
     *
     * @param fileName 文件路径
     * @return boolean 存在true,不存在false
     */
    public static boolean isFileExists(String fileName) {
        // Existence is checked through IDeskService rather than java.io.File, so the path is
        // resolved by that service.
        IFile file = IDeskService.iDeskFile(fileName);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * [是否是rar或zip的文件]<br/>
     * <p/>
     *
     * @param suffix 文件后缀名
     * @return boolean 是true,不是false
     */
    public static boolean isRARZIPFile(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return false;
        } else if (RAR_SUFFIXS.contains(suffix)) {
            return true;
        } else {
            return false;
        }
    }

    // [是否为RMS文件]
    public static boolean isRMSFile(String fileName) {
        boolean isRMS = false;
        try {
            if (!TextUtils.isEmpty(fileName)) {
                // Any exception from the check is logged and the file is treated as not RMS.
                isRMS = AadRMSUtils.isRMSOffice(fileName, true);
            }
        } catch (Exception e) {
            IdeskSDKLog.e(e.getMessage());
            e.printStackTrace();
        }
        return isRMS;
    }

    /**
     * 判断文件是否为支持的多媒体（非WPS接入相关的）<br />
     *
     * @param suffix 文件后缀名
     * @return 是true,不是false
     */
    public static boolean isSupportMediaFile(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return false;
        } else if (SUPPORT_MEDIA_SUFFIXS.contains(suffix)) {
            return true;
        }
        return false;
    }

    /**
     * 判断文件是否为不支持的多媒体（非WPS接入相关的）<br />
     *
     * @param suffix 文件后缀名
     * @return 是true,不是false
     */
    public static boolean isUnSupportMediaFile(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return false;
        } else if (UNSUPPORT_MEDIA_SUFFIXS.contains(suffix)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是不是WPS文件<br />
     *
     * @param suffix 文件后缀名
     * @return 是true,不是false
     */
    public static boolean isWPSFile(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return false;
        } else if (WPS_SUFFIXS.contains(suffix)) {
            return true;
        }
        return false;
    }

    /**
     * 将RMS文件内容复制为新文件<br/>
     * 返回解析后的文件
     *
     * @param rmsFilePath 加密后的文件路径
     * @param isTempFile  true写入数据目录下的rms临时文件，false写入源文件所在目录
     * @return 新文件的路径，失败时返回rmsFilePath
     */
    public static String rmsDecryptToinData(String rmsFilePath, boolean isTempFile) {

        IFileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            IFile allIn = IDeskService.iDeskFile(rmsFilePath);
            // For a source named "plan.xlsx" this gives "plan_RMS.xlsx"; temp mode keeps only the
            // suffix and writes <app data dir>/rms/temp.xlsx. A name without a dot gives a null
            // suffix, which string concatenation turns into "temp.null".
            String decryFileName = MDMFileUtil.getRMSFileName(allIn.getName());
            String decryFilePath = getPathInDataDir("rms");
            File decryFile = new File(decryFilePath, "temp." + MDMFileUtil.getFileSuffix(decryFileName));
            // Without temp mode the copy lands beside the source, in the parent directory reported
            // by IFile, under the _RMS name.
            if (!isTempFile) {
                decryFilePath = allIn.getParent();
                decryFile = new File(decryFilePath, decryFileName);
            }

            // Any earlier file at the target is removed and an empty one created, so the copy
            // always starts from zero bytes.
            if (decryFile.exists()) {
                IdeskSDKLog.d(TAG, "[method:decrypt] file is exists,but will delete!");
                decryFile.delete();
            } else {
                IdeskSDKLog.d(TAG, "[method:decrypt] file is not exists!");
            }
            decryFile.createNewFile();
            long length = allIn.length();
            IdeskSDKLog.d(TAG, "[method:decrypt] newfile fileName=" + allIn.getName() + ":" + length + "B");
            fis = IDeskService.iDeskInputStream(allIn);

            // 创建目标文件的输出流
            fos = new FileOutputStream(decryFile);
            // 1024 * 12 = 12,288 bytes for each read.
            byte[] bytes = new byte[1024 * 12];
            int len;
            while ((len = fis.read(bytes)) > -1) {
                fos.write(bytes, 0, len);
            }
            fos.flush();
            // On success the canonical path of the new copy is returned; on any exception control
            // reaches the final return and the input path comes back unchanged, so callers can
            // spot failure by comparing the result with rmsFilePath.
            return decryFile.getCanonicalPath();
        } catch (Exception e) {
            IdeskSDKLog.e(TAG, "[method:decrypt] fileName decrypt failed!" + e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    IdeskSDKLog.e(e.getMessage());
                }
            }
            if (fis != null) {
                fis.close();
            }
        }
        return rmsFilePath;
    }

}
