/*
 * Installs two .p12 certificate files into a local certificate directory, copying them from the
 * app's assets when either one is absent. init picks the base directory and calls
 * configureWeaccessDirectly. That method records both target paths in static fields. If a file is
 * missing, it empties and recreates the directory, then copies each asset through copyFilesFromRaw
 * and readInputStream. The getters return those static paths, so they stay null until
 * configureWeaccessDirectly has run.
 */
package com.huawei.mobile.weaccess.certificate;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WeaccessCertificateUtils {
    public static final String LOG_TAG = "WeaccessCertificateUtils";
    //android系统安装证书请求码
    public static final int REQUEST_SYSTEM_INSTALL_CODE = 1;
    public static final int REQUEST_INSTALL_CA = 0x1000;
    public static final String CERT_NAME_KEY = "name";
    public static final String CERTIFICATE = "CERT";
    /**
     * Set by configureWeaccessDirectly and shared process-wide; the last call decides which store
     * the getters report.
     */
    public static String weaccessServerp12Path;
    public static String weaccessp12Path;

    //证书文件缺失时，清空证书目录并从assets重新拷贝证书文件。
    public static void configureWeaccessDirectly(Context context,
        String certificateStore) {
        weaccessp12Path = certificateStore + File.separator + "weaccessp12_"
            + "1.0.4" + ".p12";
        weaccessServerp12Path =
            certificateStore + File.separator + "weaccess_server_"
                + "1.0.4" + ".p12";
        String certfileOrg = "weaccess/raw/weaccessp12.p12";
        String certfileServer = "weaccess/raw/weaccess_server.p12";
        File weaccessCert = new File(weaccessp12Path);
        File weaccessCertServer = new File(weaccessServerp12Path);
        // Both files are replaced together: a single missing file causes the whole directory to be
        // wiped and both assets to be copied again.
        if (!weaccessCertServer.exists() || !weaccessCert.exists()) {
            deleteFiles(certificateStore);
            // deleteFiles recreates the folder with mkdir, which creates only one level; mkdirs
            // here also creates any missing parents.
            File certificateStoreFile = new File(certificateStore);
            if (!certificateStoreFile.exists()) {
                certificateStoreFile.mkdirs();
            }
            // Each copy has its own try, so a failure to resolve the first path does not skip the
            // second copy.
            try {
                copyFilesFromRaw(context, certfileOrg,
                    weaccessCert.getCanonicalPath());
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            try {
                copyFilesFromRaw(context, certfileServer,
                    weaccessCertServer.getCanonicalPath());
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures to open the asset are logged and swallowed, so callers get no signal that the
     * target file was not written.
     */
    public static void copyFilesFromRaw(Context context, String filename,
        String newPath) {
        try {
            InputStream is = context.getAssets().open(filename);
            readInputStream(newPath, is);
        }
        catch (IOException e) {
            e.printStackTrace();
            WeaccessLog.error(LOG_TAG, e.toString());
        }
    }

    /** 删除文件及目录，并重新创建空目录
     */
    public static void deleteFiles(String folderPath) {
        File file = new File(folderPath);
        recursionDeleteFile(file);
        if (!file.exists()) {
            // Runs after the recursive delete, leaving an empty directory at the same path.
            file.mkdir();
        }
    }

    public static String getWeaccessServerp12Path() {
        return weaccessServerp12Path;
    }

    public static String getWeaccessp12Path() {
        return weaccessp12Path;
    }

    /**
     * An empty or null baseStore falls back to the external storage root. The certificates then
     * live in a WeAccess subfolder, e.g. baseStore "/data/x" gives "/data/x/WeAccess".
     */
    public static void init(Context context, String baseStore) {
        if (TextUtils.isEmpty(baseStore)) {
            baseStore = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        String certificateStore = new StringBuilder(baseStore)
                .append(File.separator).append("WeAccess").toString();
        configureWeaccessDirectly(context,certificateStore);
    }

    public static void readInputStream(String storageUrl,
        InputStream inputStream) {
        File file = new File(storageUrl);
        // An existing target is left untouched, so this writes only into a fresh path;
        // configureWeaccessDirectly clears the directory first.
        if (!file.exists()) {
            try (FileOutputStream fos = new FileOutputStream(file)) { // 输出流
                // available()可能为0，缓冲区至少保留1024字节，避免read返回0导致死循环
                byte[] buffer = new byte[Math.max(inputStream.available(), 1024)];
                int lenght = 0;
                // Copies until read returns -1 (end of stream), writing only the bytes actually
                // read each pass.
                while ((lenght = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, lenght);
                }
                fos.flush();
                fos.close();
                inputStream.close();
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
                WeaccessLog.error(LOG_TAG, e.toString());
            }
            catch (IOException e) {
                e.printStackTrace();
                WeaccessLog.error(LOG_TAG, e.toString());
            }
        }
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete cannot remove
     * a non-empty directory.
     */
    public static void recursionDeleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            // listFiles returns null when the directory cannot be read; that case is treated like
            // an empty directory.
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                recursionDeleteFile(f);
            }
            file.delete();
        }
    }
}
