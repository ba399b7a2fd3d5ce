/*
 * Connects a host Activity's WebView to the Android UI for file uploads, camera capture, SSL
 * certificate errors, HTTP authentication prompts and file downloads. For uploads,
 * onShowFileChooser stores the WebView's callback and then opens either the system chooser or a
 * bottom sheet offering picture, gallery or video. The Activity must pass its onActivityResult and
 * onRequestPermissionsResult calls to the objects from getActivityResult and getPermissionResult,
 * which answer and clear that stored callback. The flag mNeedCleanReceive decides whether
 * cancelling the sheet or a denied camera permission answers the callback with null, or whether a
 * launched activity will answer it instead. SSL errors show a warning dialog whose certificate
 * view reopens that warning when closed, and onDestroy dismisses every dialog and download view
 * this controller still holds.
 */
package com.huawei.safebrowser.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.dlmanager.DownloadFileInfo;
import com.huawei.safebrowser.dlmanager.DownloadTask;
import com.huawei.safebrowser.download.DownloadFileOperation;
import com.huawei.safebrowser.download.DownloadManager;
import com.huawei.safebrowser.download.FileOpenView;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.utils.NetStatusUtils;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.BrowserDialog;
import com.huawei.safebrowser.view.SheetView;
import com.huawei.safebrowser.view.menu.MenuTips;

import java.io.File;

public class WebappController {

    /**
     * Request codes passed to startActivityForResult and matched in iactivityResult; the three
     * must stay distinct, or a result would be read as the wrong kind of selection.
     */
    public static final int FILECHOOSER_RESULTCODE = 10000;
    public static final int TAKEPICTURE_RESULTCODE = 10001;
    public static final int TAKE_VIDEO_RESULT_CODE = 10002;
    /**
     * Request code for the camera permission request; ipermissionResult ignores results that carry
     * any other code.
     */
    public static final int REQUEST_CAMERA = 1;
    /**
     * Name of the subdirectory of the external cache directory that createTakeVideoIntent writes
     * recordings into.
     */
    public static final String WE_ACCESS_TEMP_VIDEOS_DIR = "myWeAccessTempVideos";
    public static final String TAG = "WebappController";
    /**
     * The single permission requested by verifyCameraPermissions; ipermissionResult only checks
     * the first grant result because this array has one entry.
     */
    public static String[] PERMISSIONS_CAMERA = {android.Manifest.permission.CAMERA};
    public Activity mContext;
    /**
     * Callback the WebView is waiting on; while it is non-null, onShowFileChooser refuses to start
     * another chooser, so every path must answer it and set it back to null.
     */
    public ValueCallback<Uri[]> mSelectFilePathCallback;
    /**
     * Target files of the most recent capture intents; iactivityResult turns them into file URIs
     * once the camera reports RESULT_OK.
     */
    public File picturefile;
    public File videoFile;
    /**
     * Records which capture the user picked, so that the permission result can launch the matching
     * intent after the system dialog closes.
     */
    public boolean isTakePicture;
    public SslErrorHandler mHandler;
    /**
     * Gate for showOpenFileClickDialog: it is cleared while the dialog is up and set again by
     * either button, so repeated download events do not stack dialogs.
     */
    public boolean mShouldOpenFile = true;
    /**
     * Dialogs are kept in fields only so that onDestroy can dismiss any of them that are still
     * showing.
     */
    public Dialog authDialog;
    public Dialog sslErrorDialog;
    public Dialog securityErrorDialog;
    public Dialog downloadDialog;
    /**
     * Views handed to the download manager; an older one is dismissed before a new one is made,
     * and onDestroy dismisses whichever remains.
     */
    public FileOpenView openFileHandleView;
    public FileOpenView prepareDownloadHandleView;
    /**
     * True means that cancelling the sheet or denying the camera permission should answer the
     * pending callback with null; it is set to false once an activity has been launched, because
     * iactivityResult will then answer it.
     */
    public boolean mNeedCleanReceive = true;
    /**
     * Must receive the host Activity's onActivityResult; it turns the chooser or camera result
     * into the value given to the WebView.
     */
    public IactivityResult iactivityResult = new IactivityResult() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            // With no pending callback there is nothing to answer, so results from unrelated
            // requests are ignored.
            if (mSelectFilePathCallback == null) {
                return;
            }
            // Stays null when the user cancelled, when the capture file is missing, or when the
            // code is not one of the three, and null is what tells the WebView nothing was picked.
            Uri mUri = null;
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    Uri result = intent.getData();
                    mUri = result;
                }
            } else if (requestCode == TAKEPICTURE_RESULTCODE) {
                if (picturefile != null && resultCode == Activity.RESULT_OK) {
                    mUri = Uri.fromFile(picturefile);
                }
            } else if (requestCode == TAKE_VIDEO_RESULT_CODE) {
                if (videoFile != null && resultCode == Activity.RESULT_OK) {
                    mUri = Uri.fromFile(videoFile);
                }
            }

            // Example: a photo taken with RESULT_OK yields an array holding the file URI of
            // picturefile; a cancelled capture yields null rather than an array holding null.
            Uri[] uris = new Uri[1];
            uris[0] = mUri;
            mSelectFilePathCallback.onReceiveValue(mUri == null ? null : uris);
            // Clearing the callback lets the next onShowFileChooser call go ahead.
            mSelectFilePathCallback = null;
        }
    };

    /**
     * Must receive the host Activity's onRequestPermissionsResult, because the camera launch after
     * a granted permission happens here.
     */
    public IpermissionResult ipermissionResult = new IpermissionResult() {
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CAMERA) {
                return;
            }
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before reading the single CAMERA result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = isTakePicture ? createTakePictureIntent() : createTakeVideoIntent();
                int resultCode = isTakePicture ? TAKEPICTURE_RESULTCODE : TAKE_VIDEO_RESULT_CODE;
                mContext.startActivityForResult(intent, resultCode);
                // The launched camera will answer the callback through iactivityResult, so a later
                // cancel must not answer it a second time.
                mNeedCleanReceive = false;
            } else {
                // the flag was cleared before asking for the permission, so allow the callback to be released
                mNeedCleanReceive = true;
                cleanReceiveValue();
            }
        }
    };

    /**
     * The Activity is used for dialogs, string resources, FileProvider URIs and
     * startActivityForResult, so it must also be the one that forwards its results here.
     */
    public WebappController(Activity context) {
        this.mContext = context;
    }

    /**
     * getActivityResult
     *
     * @return IactivityResult
     */
    public IactivityResult getActivityResult() {
        return iactivityResult;
    }

    /**
     * getPermissionResult
     *
     * @return IpermissionResult
     */
    public IpermissionResult getPermissionResult() {
        return ipermissionResult;
    }

    /**
     * action of take photo
     *
     * @return Intent
     */
    private Intent createTakePictureIntent() {
        // Photos go in a subdirectory of the external cache, created on demand; the file name is
        // "img_" plus the current time in milliseconds plus ".jpg", so each capture gets a new
        // file.
        File CacheRoot = new File(mContext.getExternalCacheDir(), "myWeaccessTempPictures");
        if (!CacheRoot.exists()) {
            CacheRoot.mkdirs();
        }
        picturefile = new File(CacheRoot + File.separator + "img_" + System.currentTimeMillis()
                + ".jpg");
        Uri fileUri = Uri.fromFile(picturefile);
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for this package whose paths cover the
        // cache directory, otherwise getUriForFile throws IllegalArgumentException; the camera
        // receives this content URI, while the result later reports a file URI for the same file.
        String authority = mContext.getPackageName() + ".browserfileprovider";
        Uri fileProviderUri = FileProvider.getUriForFile(mContext, authority, picturefile);
        // Lets the camera app write to the content URI it was given.
        intentCamera.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileProviderUri);
        return intentCamera;
    }

    /**
     * action of take video
     *
     * @return Intent
     */
    private Intent createTakeVideoIntent() {
        File CacheRoot = new File(mContext.getExternalCacheDir(), WE_ACCESS_TEMP_VIDEOS_DIR);
        if (!CacheRoot.exists()) {
            CacheRoot.mkdirs();
        }
        // Same scheme as the photo file, but the name is "video_" plus the time in milliseconds,
        // with no extension.
        videoFile = new File(CacheRoot + File.separator + "video_" + System.currentTimeMillis());
        Uri fileUri = Uri.fromFile(videoFile);
        Intent intentVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intentVideo.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        String authority = mContext.getPackageName() + ".browserfileprovider";
        Uri fileProviderUri = FileProvider.getUriForFile(mContext, authority, videoFile);
        intentVideo.putExtra(MediaStore.EXTRA_OUTPUT, fileProviderUri);
        return intentVideo;
    }

    /**
     * action of choose file
     *
     * @param acceptTypes
     */
    private Intent createfilechooserIntent(String[] acceptTypes) {
        // Builds a GET_CONTENT request for openable content, wrapped in the platform
        // ChooserActivity with a localized title, so the user always gets an app picker.
        Intent targetIntent = new Intent(Intent.ACTION_GET_CONTENT);
        targetIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (isDirectPass(acceptTypes)) {
            targetIntent.setType(acceptTypes[0]);
        } else {
            targetIntent.setType("*/*");
        }
        Intent resultIntent = new Intent();
        // The chooser is addressed by class name inside the "android" package and receives the
        // real request through EXTRA_INTENT.
        resultIntent.setClassName("android", "com.android.internal.app.ChooserActivity");
        resultIntent.putExtra(Intent.EXTRA_TITLE, mContext.getString(R.string.browser_webapp_filechooser));
        resultIntent.putExtra(Intent.EXTRA_INTENT, targetIntent);
        return resultIntent;
    }

    /**
     * True only for a non-null array with exactly one entry that is neither null nor empty.
     */
    private boolean isDirectPass(String[] acceptTypes) {
        return acceptTypes != null && acceptTypes.length == 1 && !TextUtils.isEmpty(acceptTypes[0]);
    }

    private void cleanReceiveValue() {

        // Does nothing once a launched activity has taken over the callback (flag false), so the
        // callback is not answered twice.
        if (mSelectFilePathCallback != null && mNeedCleanReceive) {
            mSelectFilePathCallback.onReceiveValue(null);
            mSelectFilePathCallback = null;
        }
    }

    /**
     * onReceivedSslError
     *
     * @param view
     * @param handler
     * @param error
     */
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
                                   final SslError error) {
        // A null error, or warnings turned off by BrowserSDK, lets the page load without asking.
        // Otherwise a dialog offers continue (proceed), view certificate (shows the certificate
        // dialog) and go back (cancels the dialog, which reaches MyOnCancelListener and cancels
        // the handler).
        if (error == null) {
            handler.proceed();
        } else if (!BrowserSDK.api().shouldShowSecurityWarnings()) {
            handler.proceed();
        } else {
            mHandler = handler;
            String message =
                    mContext.getString(R.string.browser_webapp_ssl_warnings_header);
            sslErrorDialog = new AlertDialog.Builder(mContext)
                    .setTitle(R.string.browser_webapp_security_warning)
                    .setMessage(message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.browser_webapp_ssl_continue, new MyPositiveOnClickListener(handler))
                    .setNeutralButton(R.string.browser_webapp_view_certificate, new MyNeutralOnClickListener(view, handler, error))
                    .setNegativeButton(R.string.browser_webapp_ssl_go_back, new MyNegativeOnClickListener())
                    .setOnCancelListener(new MyOnCancelListener(handler))
                    .create();

            // The dialog is created either way, but it is shown only when Utils.isBadToken reports
            // false for the Activity; in that case the handler is not answered by this method.
            if (!Utils.isBadToken(mContext)) {
                sslErrorDialog.show();
            }
        }
    }

    /**
     * onReceivedHttpAuthRequest
     *
     * @param view
     * @param handler
     * @param host
     * @param realm
     */
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler,
                                          final String host, String realm) {
        // For hosts that BrowserSDK marks as special access, the stored user name and password are
        // sent without prompting.
        if (BrowserSDK.proxyAPI().isSpecialAccess(host)) {
            handler.proceed(BrowserSDK.userApi().getUserName(),
                    BrowserSDK.userApi().getPassword());
            return;
        }
        final EditText usernameInput = new EditText(mContext);
        usernameInput.setHint(mContext.getString(R.string.browser_login_username));
        final EditText passwordInput = new EditText(mContext);
        passwordInput.setHint(mContext.getString(R.string.browser_login_password));
        // The text class combined with the password variation makes the field mask what is typed.
        passwordInput
                .setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(usernameInput);
        linearLayout.addView(passwordInput);
        // The title joins the login label, the host and the realm in double quotes, for example:
        // label, a space, the host, then "realm" with no space before it.
        authDialog = new AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.browser_login_login) + " " + host + "\"" + realm + "\"")
                .setView(linearLayout)
                .setCancelable(false)
                .setPositiveButton(R.string.browser_dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        handler.proceed(usernameInput.getText().toString(), passwordInput
                                .getText().toString());
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.browser_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        handler.cancel();
                    }
                })
                .create();
        // A null WebView or a bad token leaves the dialog unshown and the handler unanswered.
        if (view != null && !Utils.isBadToken(mContext)) {
            authDialog.show();
        }
    }

    /**
     * showOpenFileClickDialog
     *
     * @param context
     * @param url
     * @param userAgent
     * @param contentDisposition
     * @param mimetype
     * @param contentLength
     */
    public void showOpenFileClickDialog(final Context context, final String url,
                                        final String userAgent, final String contentDisposition,
                                        final String mimetype, final long contentLength) {
        // Drops the request while an earlier dialog from this method is still waiting for a
        // button.
        if (!mShouldOpenFile) {
            return;
        }
        mShouldOpenFile = false;

        downloadDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.browser_download_file)
                .setMessage(null)
                .setPositiveButton(R.string.browser_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mShouldOpenFile = true;
                    }
                })
                .setNegativeButton(R.string.browser_download_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mShouldOpenFile = true;
                        // Dismisses the view left from an earlier download before a new
                        // FileOpenView is made for this one.
                        if (openFileHandleView != null) {
                            openFileHandleView.dismiss();
                            openFileHandleView = null;
                        }
                        openFileHandleView = new FileOpenView();
                        DownloadManager
                                .getInstance()
                                .startDownload(context, url, userAgent, contentDisposition,
                                mimetype, contentLength, openFileHandleView,
                                new DownloadFileOperation());
                    }
                })
                .setCancelable(false).create();
        if (!Utils.isBadToken(context)) {
            downloadDialog.show();
        }
    }

    /**
     * showOpenFileDownloadDialog
     *
     * @param context
     * @param url
     * @param userAgent
     * @param contentDisposition
     * @param mimetype
     * @param contentLength
     */
    public void showOpenFileDownloadDialog(Context context, final String url,
                                           final String userAgent, final String contentDisposition,
                                           final String mimetype, final long contentLength, View rootView, boolean isTodo) {
        // Delegates straight to the sheet that asks the user to confirm the download.
        showDowmloadDialog(context, url, userAgent, contentDisposition, mimetype, contentLength, rootView, isTodo);
    }

    /**
     * show mobile net warn
     *
     * @param context
     * @param url
     * @param userAgent
     * @param contentDisposition
     * @param mimetype
     * @param contentLength
     */
    private void showMobileNetworkWarn(final Context context, final String url, final String userAgent,
                                       final String contentDisposition, final String mimetype, final long contentLength, final boolean isTodo) {
        // Asks for confirmation before downloading over a non-Wi-Fi connection; cancel only logs,
        // while go-on runs prepareDownload with the same arguments before closing the dialog.
        final BrowserDialog mDialog = new BrowserDialog(context);
        mDialog.setTitleText(context.getString(R.string.browser_network_status));
        mDialog.setBodyText(context.getString(R.string.browser_network_warn));
        mDialog.setLeftButton(context.getString(R.string.browser_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
                Log.e(TAG, "Cancel download under mobile network.");
            }
        });
        mDialog.setRightButton(context.getString(R.string.browser_gono), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                prepareDownload(context, url, userAgent, contentDisposition, mimetype, contentLength, isTodo);
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * prepare download
     *
     * @param context
     * @param url
     * @param userAgent
     * @param contentDisposition
     * @param mimetype
     * @param contentLength
     */
    private void prepareDownload(Context context, final String url, final String userAgent,
                                 final String contentDisposition, final String mimetype, final long contentLength, boolean isTodo) {

        // isTodo picks the download path: true uses the DownloadManager from the download package
        // with a fresh FileOpenView; false uses the queue in the dlmanager package.
        if (isTodo) {
            Log.i(TAG, "Use old download way.");
            if (prepareDownloadHandleView != null) {
                prepareDownloadHandleView.dismiss();
                prepareDownloadHandleView = null;
            }

            prepareDownloadHandleView = new FileOpenView();
            DownloadManager
                    .getInstance()
                    .startDownload(context, url, userAgent, contentDisposition,
                            mimetype, contentLength, prepareDownloadHandleView,
                            new DownloadFileOperation());
        } else {
            // A record already held for the same url and contentDisposition means the file is
            // queued or finished, so no second task is added.
            DownloadFileInfo downloadFileInfo = com.huawei.safebrowser.dlmanager.DownloadManager.getExistDownloadFile(url, contentDisposition);
            if (downloadFileInfo != null) {
                int status = downloadFileInfo.getStatus();
                String toastStr = "";
                // Statuses -1, 0 and 1 pick the downloading toast and 2 the downloaded toast; any
                // other status keeps the initial text, which is still passed to the toast.
                switch (status) {
                    case -1:
                    case 0:
                    case 1:
                        toastStr = context.getString(R.string.browser_downloading_toast);
                        Log.i(TAG, "Download task is downloading,no need to download again.");
                        break;
                    case 2:
                        toastStr = context.getString(R.string.browser_downloaded_toast);
                        Log.i(TAG, "Download task has finish,no need to download again.");
                        break;
                    default:
                        break;
                }
                BrowserSDK.getToastAPI().showText(context, toastStr, false);
            } else {
                // The user agent is assigned on the class, not on one task, and is set before the
                // new download is queued.
                DownloadTask.ua = userAgent;
                com.huawei.safebrowser.dlmanager.DownloadManager.addDownload(url, contentDisposition, mimetype, contentLength);
                BrowserSDK.getToastAPI().showText(context, context.getString(R.string.browser_downloading_toast), false);
                // After queuing, saves tips state and adds the tips view so the menu reflects the
                // new download.
                MenuTips.saveTips(context, 1);
                MenuTips.addTipsView();
            }
        }
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
        // Each dialog is dismissed only if it exists and is showing, and both download views are
        // dismissed and released, so nothing stays attached to the finishing Activity.
        closeDialog(authDialog);
        closeDialog(sslErrorDialog);
        closeDialog(securityErrorDialog);
        closeDialog(downloadDialog);
        if (openFileHandleView != null) {
            openFileHandleView.dismiss();
            openFileHandleView = null;
        }
        if (prepareDownloadHandleView != null) {
            prepareDownloadHandleView.dismiss();
            prepareDownloadHandleView = null;
        }
    }

    /**
     * close dialog
     *
     * @param dialog
     */
    private void closeDialog(Dialog dialog) {
        // Null or already hidden dialogs are skipped, so this is safe to call on fields that were
        // never set.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * onShowFileChooser
     *
     * @param webView
     * @param filePathCallback
     * @param fileChooserParams
     * @return boolean
     */
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams, View rootView) {
        // Returning false while a callback is pending tells the WebView this request was not
        // handled; returning true obliges the code to answer filePathCallback later, which the
        // result, permission and cancel paths do.
        if (mSelectFilePathCallback != null) {
            return false;
        }
        mSelectFilePathCallback = filePathCallback;
        final String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // When the page asks for capture, a sheet offers camera, gallery or video; otherwise the
        // system file chooser opens at once.
        if (fileChooserParams.isCaptureEnabled()) {
            showDialog(rootView, acceptTypes);
        } else {
            mContext.startActivityForResult(createfilechooserIntent(acceptTypes), FILECHOOSER_RESULTCODE);
        }
        return true;
    }

    /**
     * show dialog
     *
     * @param acceptTypes
     */
    private void showDialog(View rootView, final String[] acceptTypes) {
        // Builds a bottom sheet with three items and a cancel button, anchored at the bottom
        // center of rootView.
        SheetView sheetView = new SheetView(mContext);
        // Reset so that cancelling the sheet before picking an item answers the pending callback
        // with null.
        mNeedCleanReceive = true;
        sheetView
                .addSheetItem(Utils.getResourceText(mContext, R.string.browser_take_picture), SheetView.SheetItemColor.Black,
                        new SheetView.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                // Apps targeting below API 23 get no runtime permission prompt, so
                                // the camera is launched directly.
                                if (mContext.getApplicationInfo().targetSdkVersion < 23) {
                                    mContext.startActivityForResult(createTakePictureIntent(),
                                            TAKEPICTURE_RESULTCODE);
                                    mNeedCleanReceive = false;
                                } else {
                                    // Set before any permission request so ipermissionResult knows
                                    // to launch the photo capture.
                                    isTakePicture = true;
                                    // Cleared before asking for permission; if the permission is
                                    // denied, ipermissionResult sets it back and answers the
                                    // callback with null.
                                    mNeedCleanReceive = false;
                                    if (ContextCompat.checkSelfPermission(mContext,
                                            android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                        // The request is asynchronous; the outcome reaches
                                        // ipermissionResult only if the Activity forwards it.
                                        verifyCameraPermissions(mContext);
                                    } else {
                                        mContext.startActivityForResult(createTakePictureIntent(),
                                                TAKEPICTURE_RESULTCODE);
                                        mNeedCleanReceive = false;
                                    }
                                }
                            }
                        });
        sheetView.addSheetItem(
                Utils.getResourceText(mContext, R.string.browser_photo_gallery),
                SheetView.SheetItemColor.Black, new SheetView.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The gallery item reuses the plain file chooser, so its result arrives
                        // with FILECHOOSER_RESULTCODE.
                        mContext.startActivityForResult(createfilechooserIntent(acceptTypes), FILECHOOSER_RESULTCODE);
                        mNeedCleanReceive = false;
                    }
                });
        sheetView.addSheetItem(Utils.getResourceText(mContext, R.string.browser_take_video),
                SheetView.SheetItemColor.Black, new SheetView.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (mContext.getApplicationInfo().targetSdkVersion < 23) {
                            mContext.startActivityForResult(createTakeVideoIntent(),
                                    TAKE_VIDEO_RESULT_CODE);
                            mNeedCleanReceive = false;
                        } else {
                            // Same flow as the photo item, but it marks the video capture for the
                            // permission result.
                            isTakePicture = false;
                            mNeedCleanReceive = false;
                            if (ContextCompat.checkSelfPermission(mContext,
                                    android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                verifyCameraPermissions(mContext);
                            } else {
                                mContext.startActivityForResult(createTakeVideoIntent(),
                                        TAKE_VIDEO_RESULT_CODE);
                                mNeedCleanReceive = false;
                            }
                        }
                    }
                });
        // The cancel button answers the callback with null, but only while mNeedCleanReceive is
        // still true.
        sheetView.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanReceiveValue();
            }
        });
        sheetView.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * permission
     *
     * @param activity
     */
    public static void verifyCameraPermissions(Activity activity) {
        // Returns at once for targets below API 23, and asks for CAMERA only when it is not yet
        // granted; any exception thrown by the check or the request is caught and printed.
        if (activity.getApplicationInfo().targetSdkVersion < 23) {
            return;
        }
        try {
            int permission = ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_CAMERA,
                        REQUEST_CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * addSslError
     *
     * @param context
     * @param errorLayout
     * @param sslErrorString
     */
    private void addSslError(Context context, LinearLayout errorLayout, String sslErrorString) {

        // setCompoundDrawables draws with the drawable's bounds, so bounds are set to its minimum
        // size first; without them the icon would not appear.
        Drawable drawable = Utils.getDrawable(mContext, "ic_dialog_security_bad.png");
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Margins, padding and minimum height are given in dp and converted to pixels by the
        // builder.
        errorLayout.addView(new TextViewBuilder(context)
                .setMargin(12, 4, 12, 4)
                .setWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setDrawablePadding(6)
                .setMinHeight(32)
                .setGravity(Gravity.CENTER_VERTICAL)
                .setCompoundDrawable(drawable, null, null, null)
                .setTextAppearance(android.R.style.TextAppearance_Small)
                .setText(sslErrorString)
                .getTextView());
    }

    /**
     * showSslCertificateOnError
     *
     * @param view
     * @param handler
     * @param error
     */
    private void showSslCertificateOnError(final WebView view, final SslErrorHandler handler,
                                           final SslError error) {
        // Builds a scrollable panel: an error list at the top, a divider, then issued-to,
        // issued-by and validity sections, each a label row followed by an empty value row filled
        // in afterwards.
        ScrollView scrollView = new ScrollView(mContext);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout certificateLayout = new LinearLayout(mContext);
        certificateLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        certificateLayout.setGravity(Gravity.LEFT);
        certificateLayout.setBackgroundColor(mContext.getResources().getColor(R.color.browser_gray));
        certificateLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(certificateLayout);
        LinearLayout errorLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams errorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 12 dp top margin is converted to pixels, so the spacing is the same on every screen
        // density.
        errorLayoutParams.setMargins(0, Utils.dip2px(mContext, 12.0f), 0, 0);
        errorLayout.setLayoutParams(errorLayoutParams);

        errorLayout.setOrientation(LinearLayout.VERTICAL);
        certificateLayout.addView(errorLayout);
        View horizontalDivider = new View(mContext);
        LinearLayout.LayoutParams dividerLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dividerLayout.gravity = Gravity.RIGHT | Gravity.LEFT;
        dividerLayout.rightMargin = Utils.dip2px(mContext, 20.0f);
        dividerLayout.leftMargin = Utils.dip2px(mContext, 20.0f);
        horizontalDivider.setLayoutParams(dividerLayout);
        horizontalDivider.setBackgroundColor(Color.parseColor("#CCCCCC"));
        certificateLayout.addView(horizontalDivider);

        certificateLayout.addView(new TextViewBuilder(mContext)
                .setMargin(20, 12, 20, 7)
                .setFakeBoldText()
                .setText(mContext.getString(R.string.browser_webapp_issued_to))
                .getTextView());
        certificateLayout.addView(new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 0)
                .setText(mContext.getString(R.string.browser_webapp_common_name))
                .getTextView());
        TextView issuedToCName = new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 7)
                .getTextView();
        certificateLayout.addView(issuedToCName);
        certificateLayout.addView(new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 0)
                .setText(mContext.getString(R.string.browser_webapp_org_name))
                .getTextView());
        TextView issuedToONam = new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 7)
                .getTextView();
        certificateLayout.addView(issuedToONam);
        certificateLayout.addView(new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 0)
                .setText(mContext.getString(R.string.browser_webapp_org_unit))
                .getTextView());
        TextView issuedToUName = new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 7)
                .getTextView();
        certificateLayout.addView(issuedToUName);
        TextView issuedByCName;
        TextView issuedByONam;
        TextView issuedByUName;
        TextView validNotBeforeDate;
        TextView validNotAfterDate;

        certificateLayout.addView(new TextViewBuilder(mContext)
                .setMargin(20, 12, 20, 7)
                .setText(mContext.getString(R.string.browser_webapp_issued_by))
                .setFakeBoldText()
                .getTextView());

        certificateLayout.addView(new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 0)
                .setText(mContext.getString(R.string.browser_webapp_common_name))
                .getTextView());
        issuedByCName = new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 7)
                .getTextView();
        certificateLayout.addView(issuedByCName);
        certificateLayout.addView(new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 0)
                .setText(mContext.getString(R.string.browser_webapp_org_name))
                .getTextView());
        issuedByONam = new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 7)
                .getTextView();
        certificateLayout.addView(issuedByONam);
        certificateLayout.addView(new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 0)
                .setText(mContext.getString(R.string.browser_webapp_org_unit))
                .getTextView());
        issuedByUName = new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 7)
                .getTextView();
        certificateLayout.addView(issuedByUName);
        certificateLayout.addView(new TextViewBuilder(mContext)
                .setMargin(20, 12, 20, 7)
                .setFakeBoldText()
                .setText(mContext.getString(R.string.browser_webapp_validity_period))
                .getTextView());
        certificateLayout.addView(new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 0)
                .setText(mContext.getString(R.string.browser_webapp_issued_on))
                .getTextView());
        validNotBeforeDate = new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 7)
                .getTextView();
        certificateLayout.addView(validNotBeforeDate);
        certificateLayout.addView(new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 0)
                .setText(mContext.getString(R.string.browser_webapp_expires_on))
                .getTextView());
        validNotAfterDate = new TextViewBuilder(mContext)
                .setMargin(20, 0, 20, 7)
                .getTextView();
        certificateLayout.addView(validNotAfterDate);

        // The value rows are created empty and filled here; when issuedTo or issuedBy is null,
        // those rows stay blank.
        SslCertificate cert = error.getCertificate();
        SslCertificate.DName issuedTo = cert.getIssuedTo();
        if (issuedTo != null) {
            issuedToCName.setText(issuedTo.getCName());
            issuedToONam.setText(issuedTo.getOName());
            issuedToUName.setText(issuedTo.getUName());
        }

        SslCertificate.DName issuedBy = cert.getIssuedBy();
        if (issuedBy != null) {
            issuedByCName.setText(issuedBy.getCName());
            issuedByONam.setText(issuedBy.getOName());
            issuedByUName.setText(issuedBy.getUName());
        }

        validNotBeforeDate.setText(cert.getValidNotBeforeDate().toString());
        validNotAfterDate.setText(cert.getValidNotAfterDate().toString());
        Drawable drawable = Utils.getDrawable(mContext, "ic_certificate_partially_secure.png");
        // Each flag is tested on its own, so an error with several problems adds one row per
        // problem, in this fixed order.
        if (error.hasError(SslError.SSL_UNTRUSTED)) {
            addSslError(mContext, errorLayout, mContext.getString(R.string.browser_webapp_ssl_untrusted));
        }
        if (error.hasError(SslError.SSL_IDMISMATCH)) {
            addSslError(mContext, errorLayout, mContext.getString(R.string.browser_webapp_ssl_mismatch));
        }
        if (error.hasError(SslError.SSL_EXPIRED)) {
            addSslError(mContext, errorLayout, mContext.getString(R.string.browser_webapp_ssl_expired));
        }
        if (error.hasError(SslError.SSL_NOTYETVALID)) {
            addSslError(mContext, errorLayout, mContext.getString(R.string.browser_webapp_ssl_not_yet_valid));
        }
        if (error.hasError(SslError.SSL_DATE_INVALID)) {
            addSslError(mContext, errorLayout, mContext.getString(R.string.browser_webapp_ssl_date_invalid));
        }
        if (error.hasError(SslError.SSL_INVALID)) {
            addSslError(mContext, errorLayout, mContext.getString(R.string.browser_webapp_ssl_invalid));
        }
        // If no known flag matched, a single unknown-error row is added so the list is never
        // empty.
        if (errorLayout.getChildCount() == 0) {
            addSslError(mContext, errorLayout, mContext.getString(R.string.browser_webapp_ssl_unknown));
        }
        // Confirm and cancel both call onReceivedSslError again, which builds a new warning
        // dialog, so the user goes back to choosing between continue and go back, and the handler
        // is answered only there.
        securityErrorDialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.browser_webapp_ssl_certificate)
                .setIcon(drawable)
                .setView(scrollView)
                .setPositiveButton(R.string.browser_dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onReceivedSslError(view, handler, error);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        onReceivedSslError(view, handler, error);
                    }
                })
                .create();

        if (!Utils.isBadToken(mContext)) {
            securityErrorDialog.show();
        }
    }

    /**
     * MyNeutralOnClickListener
     */
    public class MyNeutralOnClickListener implements DialogInterface.OnClickListener {

        public SslErrorHandler handler = null;
        public WebView view = null;
        public SslError error = null;

        public MyNeutralOnClickListener(final WebView view, final SslErrorHandler handler,
                                 final SslError error) {
            this.handler = handler;
            this.view = view;
            this.error = error;
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public void onClick(DialogInterface dialog, int id) {
            showSslCertificateOnError(view, handler, error);
        }
    }

    /**
     * MyPositiveOnClickListener
     */
    public class MyPositiveOnClickListener implements DialogInterface.OnClickListener {

        public SslErrorHandler handler = null;

        public MyPositiveOnClickListener(final SslErrorHandler handler) {
            this.handler = handler;
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public void onClick(DialogInterface dialog, int id) {
            handler.proceed();
        }
    }

    /**
     * MyNegativeOnClickListener
     */
    public static class MyNegativeOnClickListener implements DialogInterface.OnClickListener {

        /**
         * Private, so only this file creates it; it keeps no handler and relies on the dialog's
         * cancel listener.
         */
        private MyNegativeOnClickListener() {
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Dialog.cancel invokes the OnCancelListener set on the dialog, which is
            // MyOnCancelListener, so going back ends in handler.cancel.
            dialog.cancel();
        }
    }

    /**
     * MyOnCancelListener
     */
    public class MyOnCancelListener implements DialogInterface.OnCancelListener {

        public SslErrorHandler handler = null;

        public MyOnCancelListener(SslErrorHandler handler) {
            this.handler = handler;
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public void onCancel(DialogInterface dialog) {
            handler.cancel();
        }
    }

    /**
     * TextViewBuilder
     */
    public class TextViewBuilder {

        public TextView mTextView;
        public LinearLayout.LayoutParams mLayoutParams;

        public TextViewBuilder(Context context) {
            mTextView = new TextView(context);
            mTextView.setTextColor(Color.parseColor("#FFFFFF"));
            mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        public TextViewBuilder setTextAppearance(int textAppearance) {
            // Uses the outer Activity rather than the context passed to the constructor.
            this.mTextView.setTextAppearance(mContext, textAppearance);
            return this;
        }

        public TextViewBuilder setCompoundDrawable(Drawable left, Drawable top, Drawable right, Drawable bottom) {
            // Draws with each drawable's own bounds, which is why addSslError sets the bounds
            // before calling this.
            this.mTextView.setCompoundDrawables(left, top, right, bottom);
            return this;
        }

        public TextViewBuilder setGravity(int gravity) {
            // Sets the gravity on the layout params, so it positions the view inside its parent
            // instead of aligning the text.
            this.mLayoutParams.gravity = gravity;
            return this;
        }

        public TextViewBuilder setWidth(int width) {
            this.mLayoutParams.width = width;
            return this;
        }

        public TextViewBuilder setText(CharSequence text) {
            this.mTextView.setText(text);
            return this;
        }

        public TextViewBuilder setMargin(int left, int top, int right, int bottom) {
            // Each value is in dp and converted separately, for example setMargin(20, 12, 20, 7)
            // turns into pixel margins for the current density.
            mLayoutParams.setMargins(Utils.dip2px(mContext, left), Utils.dip2px(mContext, top),
                    Utils.dip2px(mContext, right), Utils.dip2px(mContext, bottom));
            return this;
        }

        public TextViewBuilder setFakeBoldText() {
            this.mTextView.getPaint().setFakeBoldText(true);
            return this;
        }

        public TextViewBuilder setDrawablePadding(int padding) {
            mTextView.setCompoundDrawablePadding(Utils.dip2px(mContext, padding));
            return this;
        }

        public TextViewBuilder setMinHeight(int minHeight) {
            mTextView.setMinHeight(Utils.dip2px(mContext, minHeight));
            return this;
        }

        public TextView getTextView() {
            // Attaches the collected params here, so any setter called after this has no effect on
            // the returned view.
            mTextView.setLayoutParams(mLayoutParams);
            return mTextView;
        }
    }

    /**
     * Shows a sheet with a single download item: with no network it shows a toast and stops, on
     * Wi-Fi it downloads at once, and on any other connection it asks first through
     * showMobileNetworkWarn.
     */
    private void showDowmloadDialog(final Context context, final String url,
                                    final String userAgent, final String contentDisposition,
                                    final String mimetype, final long contentLength, View rootView, final boolean isTodo) {

        SheetView sheetView = new SheetView(mContext);

        sheetView
                .addSheetItem(Utils.getResourceText(mContext, R.string.browser_download), SheetView.SheetItemColor.Black,
                        new SheetView.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                if (!NetStatusUtils.isNetworkAvailable()) {
                                    BrowserSDK.getToastAPI().showText(context, context.getString(R.string.browser_no_network_warn), false);
                                    Log.e(TAG, "Can not download,because there is no network.");
                                    return;
                                }
                                if (NetStatusUtils.isNetworkWifi()) {
                                    prepareDownload(context, url, userAgent, contentDisposition, mimetype, contentLength, isTodo);
                                } else {
                                    showMobileNetworkWarn(context, url, userAgent, contentDisposition, mimetype, contentLength, isTodo);
                                }
                            }
                        });
        sheetView.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
