/*
 * Classifies file paths by extension suffix, wraps file-length and existence queries through
 * FileSecurity, and turns an object into Java-serialized bytes. Each suffix test matches only
 * all-lowercase or all-uppercase extensions, so photo.Jpg returns false, and a null path throws
 * NullPointerException.
 */
package com.huawei.anyoffice.sdk.doc.util;

import com.huawei.anyoffice.sdk.sandbox.FileSecurity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class FileConvertUtil {

    public static int fsGetFileLength(String filePath) {
        // A new FileSecurity is built on every call; no instance is kept between calls.
        return new FileSecurity().fsGetFileLength(filePath);
    }

    public static boolean isBmpType(String filePath) {
        if (filePath.endsWith(".bmp") || filePath.endsWith(".BMP")) {
            return true;
        }
        return false;
    }

    public static boolean isExist(String path) {
        return new FileSecurity().isExist(path);
    }

    public static boolean isGifType(String filePath) {
        if (filePath.endsWith(".gif") || filePath.endsWith(".GIF")) {
            return true;
        }
        return false;
    }

    public static boolean isHtmlType(String filePath) {
        if (filePath.endsWith(".html") || filePath.endsWith(".HTML")
                || filePath.endsWith(".htm") || filePath.endsWith(".HTM")) {
            return true;
        }
        return false;
    }

    /**
     * Only JPEG, PNG and BMP count as images here; GIF and TIFF paths return false.
     */
    public static boolean isImageType(String filePath) {
        if (isJpgType(filePath) || isPngType(filePath) || isBmpType(filePath)) {
            return true;
        }
        return false;
    }

    public static boolean isJpgType(String filePath) {
        if (filePath.endsWith(".jpeg") || filePath.endsWith(".JPEG")
                || filePath.endsWith(".jpg") || filePath.endsWith(".JPG")
                || filePath.endsWith(".jpz") || filePath.endsWith(".JPZ")
                || filePath.endsWith(".jpe") || filePath.endsWith(".JPE")) {
            return true;
        }
        return false;
    }

    public static boolean isPngType(String filePath) {
        if (filePath.endsWith(".png") || filePath.endsWith(".PNG")
                || filePath.endsWith(".pnz") || filePath.endsWith(".PNZ")) {
            return true;
        }
        return false;
    }

    public static boolean isTifType(String filePath) {
        // Unlike the other checks, no uppercase form is tested, so scan.TIF returns false.
        if (filePath.endsWith(".tif") || filePath.endsWith(".tiff")) {
            return true;
        }
        return false;
    }

    public static byte[] objTobytes(Object obj) throws IOException {
        // create the ByteArrayOutputStream and ObjectOutputStream objects
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bos);
        // serialize the object into the byte stream
        out.writeObject(obj);
        // Closing out flushes ObjectOutputStream's internal buffer into bos; calling toByteArray
        // before this could return truncated data.
        out.close();
        // convert the output stream to a byte array
        byte[] bytes = bos.toByteArray();
        bos.close();
        return bytes;
    }
}
