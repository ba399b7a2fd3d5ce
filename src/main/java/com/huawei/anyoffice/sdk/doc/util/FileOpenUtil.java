package com.huawei.anyoffice.sdk.doc.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.huawei.anyoffice.sdk.doc.SecReader;
import com.huawei.anyoffice.sdk.doc.api.FileOperAPI.SizeLimit;
import com.huawei.anyoffice.sdk.exception.FileOpenFailedException;
import com.huawei.anyoffice.sdk.fsm.SvnFileTool;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the SDK opens and how: the SDK MIME type of a file (which decides between the archive
 * viewer, a recommended app and the SDK's own document viewer), and what that viewer shows.
 */
public class FileOpenUtil {
    /**
     * Larger files are shown only after the user agrees (SDKDocViewer's size dialog).
     */
    public static final long MAX_VIEW_SIZE = 10L * 1024 * 1024;

    public static final List<String> DOCUMENT_TYPES = Arrays.asList("doc", "docx", "dot", "dotx", "docm", "wps",
            "wpt", "rtf", "xls", "xlsx", "xlsm", "xlt", "xltx", "csv", "et", "ett", "ppt", "pptx", "pps", "ppsx",
            "pot", "potx", "dps", "dpt", "pdf", "txt");

    public static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "bmp", "gif");

    public static final List<String> MULTIMEDIA_TYPES = Arrays.asList("3gp", "asf", "avi", "m4v", "mov", "mp4",
            "mpeg", "mpg", "wmv", "rmvb", "mkv", "flv", "mp2", "mp3", "m4a", "ogg", "wav", "wma", "amr", "aac");

    public static final List<String> COMPRESSED_TYPES = Arrays.asList("7z", "tar", "gz", "tgz", "bz2");

    /**
     * The types a recommended app is looked up for; archives go to RarViewer and everything else
     * to SDKDocViewer.
     */
    public static final String[] SDK_MIME_MAPTABLE = {SecReader.SDK_MIMETYPE_DOCUMENT,
            SecReader.SDK_MIMETYPE_MULTIMEDIA};

    /**
     * What SDKDocViewer's WebView shows, by extension.
     */
    public static final Map<String, String> VIEWER_TYPES = new HashMap<String, String>();

    static {
        VIEWER_TYPES.put("txt", "text/plain");
        VIEWER_TYPES.put("log", "text/plain");
        VIEWER_TYPES.put("html", "text/html");
        VIEWER_TYPES.put("htm", "text/html");
        VIEWER_TYPES.put("jpg", "image/jpeg");
        VIEWER_TYPES.put("jpeg", "image/jpeg");
        VIEWER_TYPES.put("png", "image/png");
        VIEWER_TYPES.put("bmp", "image/bmp");
        VIEWER_TYPES.put("gif", "image/gif");
    }

    /**
     * The lower-case text after the last dot of a name or path; the whole text, lower-cased, when
     * there is no dot (so an extension passed in is taken as it is).
     */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
    }

    public static String[] getSdkMimeMaptable() {
        return SDK_MIME_MAPTABLE;
    }

    /**
     * The SDK MIME type of a file (SecReader.SDK_MIMETYPE_*), or "*&#47;*" for one the SDK does
     * not know.
     */
    public static String getMIMEType(String filePath) {
        if (filePath == null || filePath.lastIndexOf('.') < 0) {
            return "*/*";
        }
        String ext = getExtension(filePath);
        if (DOCUMENT_TYPES.contains(ext)) {
            return SecReader.SDK_MIMETYPE_DOCUMENT;
        }
        if (IMAGE_TYPES.contains(ext)) {
            return SecReader.SDK_MIMETYPE_IMAGE;
        }
        if (MULTIMEDIA_TYPES.contains(ext)) {
            return SecReader.SDK_MIMETYPE_MULTIMEDIA;
        }
        if ("zip".equals(ext)) {
            return SecReader.SDK_MIMETYPE_COMPRESSED_ZIP;
        }
        if ("rar".equals(ext)) {
            return SecReader.SDK_MIMETYPE_COMPRESSED_RAR;
        }
        if (COMPRESSED_TYPES.contains(ext)) {
            return SecReader.SDK_MIMETYPE_COMPRESSED;
        }
        return "*/*";
    }

    /**
     * The MIME type SDKDocViewer shows a file as, "*&#47;*" when it cannot show it.
     */
    public static String getFileType(String filePath) throws FileOpenFailedException {
        if (TextUtils.isEmpty(getFileName(filePath))) {
            throw new FileOpenFailedException("no file name in path: " + filePath);
        }
        if (filePath.lastIndexOf('.') < filePath.lastIndexOf('/') + 1) {
            return "*/*";
        }
        String type = VIEWER_TYPES.get(getExtension(filePath));
        return type == null ? "*/*" : type;
    }

    /**
     * True for the MIME types SDKDocViewer shows.
     */
    public static boolean canOpenWithSDK(String fileType) {
        return fileType != null && VIEWER_TYPES.containsValue(fileType.toLowerCase(Locale.US));
    }

    /**
     * True for an image name, path or extension.
     */
    public static boolean isSimpleImgType(String fileType) {
        return IMAGE_TYPES.contains(getExtension(fileType));
    }

    /**
     * The length of a sandbox file, -1 when there is none.
     */
    public static int getFileLength(String filePath) {
        return SvnFileTool.getFileLength(filePath);
    }

    /**
     * The last path segment, "" for null.
     */
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return "";
        }
        return filePath.substring(filePath.lastIndexOf('/') + 1);
    }

    /**
     * Empty, over MAX_VIEW_SIZE or fine; a length of 0 or less passed in is read from the file.
     */
    public static SizeLimit getAllowSize(String filePath, String fileType, long filelen) {
        long length = filelen > 0 ? filelen : getFileLength(filePath);
        if (length <= 0) {
            return SizeLimit.EMPTY_SIZE;
        }
        return length > MAX_VIEW_SIZE ? SizeLimit.OVER_SIZE : SizeLimit.ALLAW_SIZE;
    }

    public static boolean isOverSize(SizeLimit sizeLimit) {
        return sizeLimit == SizeLimit.OVER_SIZE;
    }

    public static boolean isEmptySize(SizeLimit sizeLimit) {
        return sizeLimit == SizeLimit.EMPTY_SIZE;
    }

    /**
     * The suffix (with its dot) for a download's HTTP MIME type, "" for a type Android does not
     * know; the browser adds it to a file name whose own suffix the SDK does not know.
     */
    public static String getSuffixByMIMEType(String mimeType) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return TextUtils.isEmpty(extension) ? "" : "." + extension;
    }
}
