/*
 * Downloads an update APK in a foreground service and shows its progress in a notification. When
 * the download ends, it checks the file's SHA-256 against the expected value and opens the install
 * screen. onStartCommand reads the URL and hash from the start intent, unless UpdateDialogFragment
 * reports a download already running, and calls update. update builds the notification and hands
 * the URL to UpdateViewModel. The download callbacks update the same builder under notification id
 * 100, and each end path clears the shared downloading flag.
 */
package com.huawei.partner360phone.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.util.DownloadUtil;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.fragment.UpdateDialogFragment;
import com.huawei.partner360phone.mvvmApp.viewModel.UpdateViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 下载 apk 的服务类
 */
public class UpdateService extends Service {

    // notification 参数：渠道 id
    public static final String NOTIFICATION_CHANNEL_ID = "notification_channel_id";

    // notification 参数：渠道名称
    public static final String NOTIFICATION_CHANNEL_NAME = "notification_channel_name";

    private static final String TAG = "UpdateService";

    private NotificationManager notificationManager;

    private NotificationChannel notificationChannel;

    private NotificationCompat.Builder notificationCompat;

    private String updateUrl;

    private String apkSha256;

    private Context mContext;

    /**
     * The field is static, so the latest view model outlives the service instance that created it.
     * Each update call replaces it.
     */
    private static UpdateViewModel mUpdateViewModel;

    /**
     * These static accessors take the service explicitly, and the anonymous download listener
     * reads this instance's fields through them.
     */
    public static NotificationManager getNotificationManager(UpdateService service) {
        return service.notificationManager;
    }

    public static NotificationCompat.Builder getNotificationCompat(UpdateService service) {
        return service.notificationCompat;
    }

    public static Context getContext(UpdateService service) {
        return service.mContext;
    }

    public static String getApkSha256(UpdateService service) {
        return service.apkSha256;
    }

    @Override
    public void onCreate() {
        // This context is used for system services, strings and starting the installer, so it is
        // set before any other work.
        mContext = this;
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The downloading flag lives in UpdateDialogFragment and is set in onDownloading, so a
        // start that arrives while progress is being reported is ignored. A null intent also skips
        // the update.
        if (intent != null && !UpdateDialogFragment.isIsDowning()) {
            updateUrl = intent.getStringExtra("updateUrl");
            // A missing SHA-256 extra leaves the hash null, and the check after download then
            // rejects the file.
            apkSha256 = intent.getStringExtra("SHA-256");
            update();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // This is a start-only service, so binding returns no interface.
        return null;
    }

    /**
     * 初始化 Notification 进度条显示
     */
    private void initUpdateNotification() {
        notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);

        // NotificationChannel needs API 26 or later. IMPORTANCE_LOW shows the progress without
        // sound, and creating a channel with an existing id is allowed, so repeated updates can
        // run this again.
        notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(notificationChannel);

        notificationCompat = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
        notificationCompat.setContentText(mContext.getString(R.string.readying_to_download));
        notificationCompat.setContentTitle(mContext.getString(R.string.partner_app_name) + ".apk");
        notificationCompat.setSmallIcon(R.drawable.share_logo);
        notificationCompat.setDefaults(Notification.DEFAULT_ALL);
        notificationCompat.setPriority(Notification.PRIORITY_DEFAULT);
        // The bar is indeterminate with a maximum of 100 until the first progress callback
        // switches it to a determinate percentage.
        notificationCompat.setProgress(100, 0, true);
        notificationCompat.setOngoing(true);

        // Id 100 is reused by every later startForeground and notify call, so each call replaces
        // this notification instead of adding another.
        startForeground(100, notificationCompat.build());
        notificationManager.notify(100, notificationCompat.build());
    }

    /**
     * 下载 apk，校验后打开安装页面
     */
    private void update() {
        initUpdateNotification();
        mUpdateViewModel = new UpdateViewModel();

        mUpdateViewModel.downUpdateApp(mContext, updateUrl, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloading(int progress) {
                UpdateDialogFragment.setIsDowning(true);
                // progress becomes the bar value against the maximum of 100. For example, 42 fills
                // 42% of the bar and appends "42%" to the has_downloaded text.
                getNotificationCompat(UpdateService.this).setProgress(100, progress, false);
                getNotificationCompat(UpdateService.this).setContentText(getContext(UpdateService.this).getString(R.string.has_downloaded) + progress + "%");
                // The notification is rebuilt and passed to both startForeground and notify, so
                // the foreground notification shows the new progress.
                startForeground(100, getNotificationCompat(UpdateService.this).build());
                getNotificationManager(UpdateService.this).notify(100, getNotificationCompat(UpdateService.this).build());
                PhX.log().d(TAG, "onDownloading " + progress + "%");
            }

            @Override
            public void onDownloadSuccess(File file) {
                PhX.log().i(TAG, "onDownloadSuccess");
                // The flag is cleared before any check, so a rejected file does not block the next
                // update attempt.
                UpdateDialogFragment.setIsDowning(false);
                if (file == null) {
                    PhX.log().e(TAG, "onDownloadSuccess file is null");
                    getNotificationManager(UpdateService.this).cancel(0);
                    stopSelf();
                    return;
                }
                // equalsIgnoreCase accepts an expected hash in either case against the lowercase
                // hex from getFileSha256. An unreadable file yields an empty string, which fails
                // the match.
                if (getApkSha256(UpdateService.this) == null || !getApkSha256(UpdateService.this).equalsIgnoreCase(getFileSha256(file))) {
                    PhX.log().e(TAG, "onDownloadSuccess apkMd5 is error");
                    getNotificationManager(UpdateService.this).cancel(0);
                    stopSelf();
                    return;
                }
                // A null install intent ends the service the same way as a failed hash check.
                Intent intent = NetWorkUtil.getInstallIntent(getContext(UpdateService.this), file);
                if (intent == null) {
                    PhX.log().e(TAG, "onDownloadSuccess intent is null");
                    getNotificationManager(UpdateService.this).cancel(0);
                    stopSelf();
                    return;
                }
                // Once the download is complete, the notification becomes dismissible and tapping
                // it opens the installer. Recent Android versions require a mutability flag such
                // as FLAG_IMMUTABLE on a PendingIntent.
                getNotificationCompat(UpdateService.this).setOngoing(false);
                getNotificationCompat(UpdateService.this).setContentText(getContext(UpdateService.this).getString(R.string.download_completed));
                PendingIntent pendingIntent = PendingIntent.getActivity(getContext(UpdateService.this), 0, intent, PendingIntent.FLAG_IMMUTABLE);
                getNotificationCompat(UpdateService.this).setContentIntent(pendingIntent);
                startForeground(100, getNotificationCompat(UpdateService.this).build());
                getNotificationManager(UpdateService.this).notify(100, getNotificationCompat(UpdateService.this).build());
                // The installer is also opened right away, and on this path the service is left
                // running.
                getContext(UpdateService.this).startActivity(intent);
            }

            @Override
            public void onDownloadFailed(String failReason) {
                // On failure the flag is cleared and the service stops, as on the rejected-file
                // paths.
                UpdateDialogFragment.setIsDowning(false);
                getNotificationManager(UpdateService.this).cancel(0);
                stopSelf();
                PhX.log().e(TAG, "onDownloadFailed " + failReason);
            }
        });
    }

    /**
     * 根据文件获取 SHA-256 值
     *
     * @param file 文件
     * @return 文件的 SHA-256 值
     */
    public static String getFileSha256(File file) {
        // A missing path or a directory returns the empty string, which callers must treat as no
        // hash.
        if (!file.isFile()) {
            PhX.log().e(TAG, "getFileSha256 file is Invalidation.");
            return "";
        }
        MessageDigest messageDigest;
        // The file is read in 1024-byte blocks, so it is never held whole in memory. read returns
        // -1 at the end of the file and otherwise the number of bytes actually filled, which
        // bounds each digest update.
        byte[] bytes = new byte[1024];
        int byteCount;
        try (FileInputStream fis = new FileInputStream(file)) {
            messageDigest = MessageDigest.getInstance("SHA-256");
            while ((byteCount = fis.read(bytes, 0, 1024)) != -1) {
                messageDigest.update(bytes, 0, byteCount);
            }
        } catch (Exception e) {
            PhX.log().e(TAG, "getFileSha256 exception.");
            return "";
        }
        // Signum 1 keeps the digest positive; %064x yields 64 lowercase hex digits, leading zeros kept.
        BigInteger bigInt = new BigInteger(1, messageDigest.digest());
        return String.format("%064x", bigInt);
    }
}
