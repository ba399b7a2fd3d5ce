/*
 * Runs an app update while the user waits. It reads the app alias and version code from the
 * launching intent and checks that version against the app store on a background thread. It then
 * downloads the returned package behind a progress dialog, verifies its MD5 digest and hands it to
 * the installer. Check results arrive off the main thread, so they are posted as messages to
 * mHandler, which shows the failure dialog or starts the download on the UI thread.
 */
package com.huawei.mobile.idesk.appstore;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import com.huawei.mobile.idesk.R;
import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.idesk.executor.SDKExecutor;
import com.huawei.mobile.idesk.utils.PackageUtils;
import com.huawei.mobile.idesk.view.SDKContentDialog;
import com.huawei.mobile.idesk.view.SDKHorizontalProgressDialog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 调用AppStore下载更新包等待界面
 * 
 */
public class ApkDownloadActivity extends Activity {

    public static final int MSG_CHECK_FAIL = 0;
    public static final int MSG_START_DOWNLOAD = 1;

    /**
     * The handler is created when the activity is constructed on the main thread, so it handles
     * messages there; dialogs can then be shown safely from the network callbacks' results.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_FAIL:
                    showCheckFail();
                    break;
                case MSG_START_DOWNLOAD:
                    startDownload();
                    break;
            }
        }
    };

    public String appAlias;
    public String appVCode;
    /**
     * Set from the store response before MSG_START_DOWNLOAD is sent, then read by startDownload
     * and the download callbacks.
     */
    public StoreApp app;
    public SDKHorizontalProgressDialog progressDialog;
    public DownloadTask downloadTask;

    private void checkAPP() {
        // Cookies come first from the SSO callback, asked to refresh. If there is no callback or
        // it returns empty, the WebView cookie store is used instead.
        String cookies = null;
        try {
            if (null != SDK.getSsoCallback()) {
                cookies = SDK.getSsoCallback().getW3Cookies(true);
            }
            // The fixed "22" and "3" fill the os and device parameters of checkApp. checkApp
            // throws if any argument, including the chosen cookies, is empty, and that lands in
            // the catch below.
            AppManager.checkApp(TextUtils.isEmpty(cookies) ? CookieManager.getInstance().getCookie(
                    "corp.example") : cookies, appAlias, appVCode, "22", "3",
                    new CheckAppCallback() {

                        @Override
                        public void onFail(String info) {
                            Message msg = mHandler.obtainMessage(MSG_CHECK_FAIL);
                            msg.getData().putString("error", info);
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onSuccess(StoreApp app) {
                            ApkDownloadActivity.this.app = app;
                            mHandler.sendEmptyMessage(MSG_START_DOWNLOAD);
                        }
                    });
        }
        catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_CHECK_FAIL);
        }
    }

    /**
     * Streams the file through MD5 in 8 KB chunks and compares the hex digest with the expected
     * value, ignoring case and surrounding spaces. An empty expected value returns true without
     * reading the file. Any exception, such as a missing file, returns false.
     */
    private static boolean isPackageDigestValid(String path, String expected) {
        if (TextUtils.isEmpty(expected)) {
            return true;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte is masked to 0-255 and padded to two hex digits, so -1 becomes ff and
                // 10 becomes 0a; an MD5 digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().equalsIgnoreCase(expected.trim());
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs checkAPP on the SDK executor so the SSO cookie callback and the request setup do not
     * block the UI thread.
     */
    private void checkAPPAsync() {
        SDKExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                checkAPP();
            }
        });
    }

    private void showCheckFail() {
        SDKContentDialog dialog = new SDKContentDialog(this);
        dialog.setBodyText(getText(R.string.idesk_app_check_fail));
        dialog.setMiddleButton(getString(R.string.idesk_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    private void showDownloadDialog() {
        progressDialog = new SDKHorizontalProgressDialog(this);
        progressDialog.setTitleText(getText(R.string.idesk_downloading_package));
        // Both the cancel button and a dialog cancel, such as the back key, dismiss the dialog,
        // cancel the running download and close the activity.
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadTask.cancel(true);
                finish();
            }
        };
        progressDialog.setMiddleButton(getString(R.string.idesk_apk_install_cancel), clickListener);
        progressDialog.setSeparatorLineVisibility(View.VISIBLE);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                downloadTask.cancel(true);
                finish();
            }
        });
        if (!isFinishing()) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    private void showDownloadFail() {
        SDKContentDialog dialog = new SDKContentDialog(this);
        dialog.setBodyText(getText(R.string.idesk_app_download_fail));
        dialog.setMiddleButton(getString(R.string.idesk_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    private void startDownload() {
        // Runs on the UI thread from the handler, which the AsyncTask execute call in start()
        // requires. The package goes to temp.apk in the external cache directory, and
        // onDownloadFinished rebuilds the same path, so the two must change together.
        downloadTask = new DownloadTask(this, app.getUpateUrl(), app.getSize(), getApplicationContext()
                .getExternalCacheDir().getAbsolutePath() + "/temp.apk", new DownloadTaskListener() {

            @Override
            public void onDownloadFinished(DownloadTask task) {
                String apkPath = getApplicationContext().getExternalCacheDir().getAbsolutePath() + "/temp.apk";
                // The digest is verified before installing. On a mismatch the progress dialog is
                // removed and the failure dialog is shown, and the activity stays open until the
                // user confirms.
                if (!isPackageDigestValid(apkPath, app.md5)) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    showDownloadFail();
                    return;
                }
                PackageUtils.installPackage(ApkDownloadActivity.this, apkPath);
                progressDialog.dismiss();
                progressDialog = null;
                finish();
            }

            @Override
            public void onDownlodFailed(DownloadTask task) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                showDownloadFail();
            }

            @Override
            public void onPreStart(DownloadTask task) {
                // Called from onPreExecute on the UI thread before any progress arrives, so
                // progressDialog exists when onProgressChanged runs.
                showDownloadDialog();
            }

            @Override
            public void onProgressChanged(long progress) {
                // Skipped when the store gave no usable size, which leaves sizeLong at 0 and
                // avoids dividing by zero. Example: 500,000 of 2,000,000 bytes gives
                // 500000*100/2000000 = 25 percent.
                if (app.getSize() > 0) {
                    long percent = progress * 100 / app.getSize();
                    progressDialog.setProgress((int) percent);
                }
            }
        });
        downloadTask.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        appAlias = intent.getStringExtra("alias");
        appVCode = intent.getStringExtra("code");
        // Both the alias and the version code are required; without either one the activity closes
        // before any check starts.
        if (TextUtils.isEmpty(appAlias) || TextUtils.isEmpty(appVCode)) {
            finish();
            return;
        }
        checkAPPAsync();
    }
}
