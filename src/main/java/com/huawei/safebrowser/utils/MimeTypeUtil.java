/*
 * Classifies a download by its extension, taken from fileName when one is given and otherwise from
 * the mime type through Android's MimeTypeMap. getFileCategory sorts the extension into image,
 * video, audio, archive or document. getFileIcon turns the first four categories into one type id
 * each and, for documents, matches the extension against text, office, pdf, package and code
 * names. fileName takes precedence over mimeType whenever both are given.
 */
package com.huawei.safebrowser.utils;

import android.webkit.MimeTypeMap;

import com.huawei.safebrowser.download.DownloadUtil;

import java.util.Arrays;
import java.util.List;

public class MimeTypeUtil {
    
    // 文件分类类型
    public static final int IMAGE_FILE_CATEGORY = 1;
    public static final int VIDEO_FILE_CATEGORY = 2;
    public static final int AUDIO_FILE_CATEGORY = 3;
    public static final int COMPRESS_FILE_CATEGORY = 4;
    public static final int DOCUMENT_FILE_CATEGORY = 5;

    /**
     * Type ids are not in declaration order: IMAGE_FILE_TYPE is 5, between PPT at 4 and PDF at 6.
     */
    public static final int UNKNOW_FILE_TYPE = 0;
    public static final int TXT_FILE_TYPE = 1;
    public static final int WORD_FILE_TYPE = 2;
    public static final int EXCEL_FILE_TYPE = 3;
    public static final int PPT_FILE_TYPE = 4;
    public static final int PDF_FILE_TYPE = 6;
    public static final int ZIP_FILE_TYPE = 7;
    public static final int LOG_FILE_TYPE = 8;
    public static final int APK_FILE_TYPE = 9;
    public static final int IPA_FILE_TYPE = 10;
    public static final int DMG_FILE_TYPE = 11;
    public static final int IMAGE_FILE_TYPE = 5;
    public static final int CODE_FILE_TYPE = 12;
    public static final int VIDEO_FILE_TYPE = 13;
    public static final int AUDIO_FILE_TYPE = 14;

    public static final List<String> simpleImgList = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp");
    /**
     * Matched as exact names; 'c' appears twice, which does not change contains. getFileIcon tests
     * 'log' before this list, so a log file gets LOG_FILE_TYPE.
     */
    public static final List<String> simplecodeList = Arrays.asList("xml", "c", "prop", "rc", "conf", "html", "cpp", "h", "java", "log", "c", "sh");
    /**
     * 'rmvb' and 'wmv' are in the audio list too; getFileCategory tests video first, so both count
     * as video.
     */
    public static final List<String> simpleVideoList = Arrays.asList("3gp", "asf", "avi", "m4v", "m4u", "mov", "mp4", "mpe", "mpeg", "mpg", "mpg4", "mp4", "rmvb", "wmv");
    public static final List<String> simpleAudioList = Arrays.asList("m3u", "m4a", "m4b", "m4p", "mp2", "mp3", "ogg", "rmvb", "wav", "wma", "wmv", "amr");
    public static final List<String> simpleArchiveList = Arrays.asList("zip", "rar");

    public static final String TAG = "MimeTypeUtil";

    /**
     * May call getFileCategory up to four times with the same arguments before reaching the
     * document branch.
     */
    public static int getFileIcon(String mimeType, String fileName) {
        if (getFileCategory(mimeType, fileName) == IMAGE_FILE_CATEGORY) {
            return IMAGE_FILE_TYPE;
        } else if (getFileCategory(mimeType, fileName) == VIDEO_FILE_CATEGORY) {
            return VIDEO_FILE_TYPE;
        } else if (getFileCategory(mimeType, fileName) == AUDIO_FILE_CATEGORY) {
            return AUDIO_FILE_TYPE;
        } else if (getFileCategory(mimeType, fileName) == COMPRESS_FILE_CATEGORY) {
            return ZIP_FILE_TYPE;
        } else {
            // Worked case: with fileName null and mimeType 'application/pdf', the category is
            // document, the extension is 'pdf', and the result is PDF_FILE_TYPE 6.
            String extension = "";
            if (fileName != null) {
                extension = DownloadUtil.getSuffix(fileName);
            } else {
                if (mimeType != null) {
                    extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                } else {
                    // With both arguments null, getFileCategory has already returned document, but
                    // there is no extension to match.
                    return UNKNOW_FILE_TYPE;
                }
            }
            // no extension known for this mime type
            if (extension == null) {
                return UNKNOW_FILE_TYPE;
            }
            // Uses endsWith rather than equals, so any extension ending in 'txt' counts as text,
            // and the order of the tests decides any overlaps.
            if (extension.endsWith("txt")) {
                return TXT_FILE_TYPE;
            } else if (extension.endsWith("doc") || extension.endsWith("docx") || extension.endsWith("dotx") || extension.endsWith("dot")) {
                return WORD_FILE_TYPE;
            } else if (extension.endsWith("xls") || extension.endsWith("xlsx") || extension.endsWith("xlsm") || extension.endsWith("csv") ||
                    extension.endsWith("xltx") || extension.endsWith("xlt")) {
                return EXCEL_FILE_TYPE;
            } else if (extension.endsWith("ppt") || extension.endsWith("pptx") || extension.endsWith("pps") || extension.endsWith("ppsx") ||
                    extension.endsWith("pot") || extension.endsWith("potx")) {
                return PPT_FILE_TYPE;
            } else if (extension.endsWith("pdf")) {
                return PDF_FILE_TYPE;
            } else if (extension.endsWith("log")) {
                return LOG_FILE_TYPE;
            } else if (extension.endsWith("apk")) {
                return APK_FILE_TYPE;
            } else if (extension.endsWith("ipa")) {
                return IPA_FILE_TYPE;
            } else if (extension.endsWith("dmg")) {
                return DMG_FILE_TYPE;
            } else if (simplecodeList.contains(extension)) {
                return CODE_FILE_TYPE;
            }
        }
        return UNKNOW_FILE_TYPE;
    }

    /**
     * Defaults to document when both arguments are null or when the extension is in none of the
     * lists.
     */
    public static int getFileCategory(String mimeType, String fileName) {
        String extension = null;
        if (fileName != null) {
            extension = DownloadUtil.getSuffix(fileName);
        } else {
            if (mimeType != null) {
                // MimeTypeMap returns null for an unknown mime type; contains(null) is false for
                // every list, so that case becomes a document.
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            } else {
                return DOCUMENT_FILE_CATEGORY;
            }
        }
        if (simpleImgList.contains(extension)) {
            return IMAGE_FILE_CATEGORY;
        } else if (simpleVideoList.contains(extension)) {
            return VIDEO_FILE_CATEGORY;
        } else if (simpleAudioList.contains(extension)) {
            return AUDIO_FILE_CATEGORY;
        } else if (simpleArchiveList.contains(extension)) {
            return COMPRESS_FILE_CATEGORY;
        }
        return DOCUMENT_FILE_CATEGORY;
    }
}
