/*
 * Downloads a file over HTTPS with OkHttp and streams it to disk, reporting progress and outcome
 * through OnDownloadListener. A caller takes an instance from get() and calls download, which
 * builds a client, adds cookie and User-Agent headers and enqueues the request. The callback
 * either reports the network failure or hands the response to dealResponse, which prepares the
 * directory via mkDirs, copies the body in chunks and notifies the listener.
 */
package com.huawei.partner360library.util;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.update.SSLSocketClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * download util
 */
public class DownloadUtil {
    private static final String TAG = DownloadUtil.class.getName();

    private final OkHttpClient okHttpClient;

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Assembling response information
     *
     * @param response response
     * @param saveDir Save directory
     * @param fileName File name
     * @param listener download listen
     */
    private void dealResponse(Response response, String saveDir, String fileName, OnDownloadListener listener) {
        InputStream inputStream = null;
        // Bytes are copied in 2048-byte chunks; len holds how many the last read filled.
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream output = null;
        try {
            // The save directory is resolved before the body is checked, so mkDirs may remove or
            // recreate it even when the response turns out unusable.
            String savePath = mkDirs(saveDir);
            ResponseBody body = response.body();
            // A missing body ends the method after logging, with no listener callback.
            if (body == null) {
                PhX.log().e(TAG, "dealResponse ==> response body is null!");
                return;
            }
            // The stream is taken before the status check so the finally block closes it on the
            // failure path too.
            inputStream = body.byteStream();
            if (!response.isSuccessful()) {
                PhX.log().e(TAG, "dealResponse ==> response code : " + response.code());
                listener.onDownloadFailed("Download failed with response code : " + response.code());
                return;
            }
            // contentLength is -1 when the server sends no length, and the total > 0 guard below
            // then skips every progress update.
            long total = body.contentLength();
            PhX.log().i(TAG, "Total byte:" + total);
            long sum = 0;
            File file = PhxFileUtils.newFile(savePath, fileName);
            output = new FileOutputStream(file);
            while ((len = inputStream.read(buf)) != -1) {
                output.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // Progress is a whole percentage: total 4096 and sum 2048 give 2048 * 1.0 /
                    // 4096 * 100 = 50; without the float factor the division would truncate to 0.
                    int progress = (int) (sum * 1.0f / total * 100);
                    listener.onDownloading(progress);
                }
            }
            output.flush();
            PhX.log().i(TAG, "Download Success !");
            listener.onDownloadSuccess(file);
        } catch (Exception exception) {
            // Any exception, including an IOException from mkDirs or a failed write, becomes
            // onDownloadFailed with its message.
            PhX.log().e(TAG, "Download Failed with exception : " + exception.getMessage());
            listener.onDownloadFailed(exception.getMessage());
        } finally {
            // Each stream is closed in its own try so a close failure on one still lets the other
            // close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exception) {
                    PhX.log().e(TAG, "InputStream Exception : " + exception.getMessage());
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException exception) {
                    PhX.log().e(TAG, "FileOutputStream Exception : " + exception.getMessage());
                }
            }
        }
    }

    /**
     * Get DownloadUtil
     *
     * @return DownloadUtil
     */
    public static DownloadUtil get() {
        return new DownloadUtil();
    }

    /**
     * Get the file name in url
     *
     * @param url file's url
     * @return file download name
     */
    private static String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Create download file
     *
     * @param saveDir save dir
     * @return file full path
     * @throws IOException exception
     */
    private String mkDirs(String saveDir) throws IOException {
        // An existing path is deleted and recreated as directories; if mkdirs fails an empty file
        // is created instead, and if that fails too an IOException is thrown. A path that cannot
        // be deleted, such as a non-empty directory, is kept and only logged.
        File file = new File(saveDir);
        if (file.exists()) {
            if (file.delete()) {
                if (!file.mkdirs()) {
                    if (file.createNewFile()) {
                        PhX.log().d(TAG, "create newFileSuccess !");
                    } else {
                        throw new IOException("Failed to create file");
                    }
                }
            } else {
                PhX.log().e(TAG, "Download file already exist, delete failed!");
            }
        }
        // The canonical path becomes the parent of the downloaded file in dealResponse.
        return file.getCanonicalPath();
    }

    /**
     * Download file
     *
     * @param url file's url
     * @param saveDir save dir
     * @param fileName file name
     * @param listener listener
     */
    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        // A new client is built on every call, using the app context's SSL socket factory with the
        // trust manager from SSLSocketClient and 60-second timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .sslSocketFactory(NetWorkUtil.getSSLSocketFactory(
                Partner360LibraryApplication.getAppContext()), SSLSocketClient.getTrustX509Manager())
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
        // Headers are read at call time, so each download carries the current cookie and
        // User-Agent.
        String cookie = CookieManager.INSTANCE.getCookieWithVariableToken();
        String userAgent = CommonUtils.getUserAgent(Partner360LibraryApplication.getAppContext());
        /* Generate requests */
        Request request = new Request.Builder()
            .addHeader("cookie", cookie)
            .addHeader("User-Agent", userAgent)
            .url(url)
            .build();
        // enqueue returns at once and OkHttp runs the callbacks on its own worker thread, not the
        // caller's.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException exception) {
                PhX.log().e(TAG, "Download Failed : " + exception.getMessage());
                listener.onDownloadFailed(exception.getMessage());
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Non-2xx responses also arrive here; dealResponse checks isSuccessful itself.
                dealResponse(response, saveDir, fileName, listener);
            }
        });
    }

    /**
     * Receives download events from the OkHttp callback thread; onDownloading may fire many times
     * with a percentage before success or failure is reported.
     */
    public interface OnDownloadListener {
        /**
         * Download success
         *
         * @param file file
         */
        void onDownloadSuccess(File file);

        /**
         * Download progress
         *
         * @param progress progress
         */
        void onDownloading(int progress);

        /**
         * Download failed
         *
         * @param errMsg error message
         */
        void onDownloadFailed(String errMsg);
    }
}
