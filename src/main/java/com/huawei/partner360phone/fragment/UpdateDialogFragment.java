/*
 * Shows the in-app update prompt and handles the user's choice. getInstance packs UpdateInfoData
 * into arguments, with the description already built for the system language. onCreate reads them
 * back, onCreateDialog builds the view, and onStart sizes the window and makes it non-cancelable.
 * The update button starts UpdateService in the foreground with the URL and expected SHA-256. The
 * cancel button depends on the upgrade type: a forced upgrade ("1") kills the process, and any
 * other value stores a "later" timestamp. isUpdateLater reads that timestamp with a 24-hour
 * window. Static helpers share the download flag, the cached version code and a file SHA-256
 * helper.
 */
package com.huawei.partner360phone.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PhxBaseSharedPreferences;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.partner360library.mvvmbean.UpdateInfoData;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.LanguageUtil;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.service.UpdateService;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 *
 * 应用自升级的对话框
 */
public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Name of the preferences store, and the key under which the time of the last "later" choice
     * is saved in milliseconds.
     */
    public static final String UPDATE_SP = "update_sp";
    public static final String UPDATE_LATER = "update_later";
    /**
     * 1 天
     */
    private static final long MAX_LATER_TIME = 24 * 60 * 60 * 1000L;

    /**
     * Only the exact string "1" counts as forced. A null or any other value takes the non-forced
     * paths.
     */
    public static final String FORCIBLE_UPGRADE = "1";

    private static final String TAG = "UpdateDialogFragment";

    private String description;

    private String updateUrl;

    private Context mContext;

    /**
     * Static, so every instance and caller shares it. update refuses to start a second download
     * while it is true, and onCreate resets it to false.
     */
    private static boolean isDowning;

    private View.OnClickListener positiveCallback;

    private String apkSha256;

    private String isForcibleUpgrade;

    private String versionName;

    private static final String DESCRIPTION = "description";

    private static final String VERSION_NAME = "version_name";


    private static final String IS_FORCIBLE_UPGRADE = "is_forcible_upgrade";

    /**
     * 0 means not read yet. It also stays 0 when the lookup throws, so the next call tries again.
     */
    private static long versionCode = 0L;

    public static final String SHA_256 = "SHA-256";

    public static final String UPDATE_URL = "updateUrl";

    /**
     * 是否正在下载
     */
    public static boolean isIsDowning() {
        return isDowning;
    }

    public static void setIsDowning(boolean isDowning) {
        UpdateDialogFragment.isDowning = isDowning;
    }

    /**
     * 获取应用版本号
     */
    public static long getAppVersionCode() {
        // The cached value is checked and filled under the class lock, so concurrent first callers
        // do not both fill it.
        synchronized (UpdateDialogFragment.class) {
            if (versionCode == 0L) {
                Context context = PhX.getApplicationContext();
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    // SDK 28 and later provides the long version code; older versions use the int
                    // versionCode field.
                    versionCode = (Build.VERSION.SDK_INT >= 28) ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                } catch (Exception e) {
                    PhX.log().e(TAG, "getAppVersionCode exception");
                }
            }
        }

        return versionCode;
    }

    /**
     * 取消、关闭
     */
    private void cancel() {
        dismiss();
        // Non-forced: the dismissal is recorded so isUpdateLater holds the prompt back for a day.
        // Forced: the dialog is dismissed and then the app's own process is killed, so the app
        // cannot be used on the old version.
        if (!FORCIBLE_UPGRADE.equals(isForcibleUpgrade)) {
            setUpdateLater();
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private static void setUpdateLater() {
        PhxBaseSharedPreferences preferences = PhxSharedPreference.getInstance(UPDATE_SP);
        // The current time is the start of the window that isUpdateLater checks.
        preferences.put(UPDATE_LATER, System.currentTimeMillis());
    }

    /**
     * 获取文件的sha256值
     */
    public static String getFileSha256(File file) {
        // A missing path or a directory gives "", the same result as a read failure.
        if (!file.isFile()) {
            return "";
        }
        MessageDigest digest;

        byte[] buffer = new byte[1024];

        int len;

        try (FileInputStream in = new FileInputStream(file)) {
            digest = MessageDigest.getInstance(SHA_256);

            // Reads in chunks of at most 1024 bytes until read returns -1 at end of stream,
            // feeding each chunk into the digest.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }

        } catch (Exception e) {
            // Any failure, such as an I/O error or SHA-256 being unavailable, yields "" instead of
            // throwing.
            return "";
        }
        // The digest is read as a positive number and padded with leading zeros to 64 hex digits.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%064x", bigInt);
    }

    /**
     * Arguments survive fragment re-creation, so onCreate reads its state from them and not from
     * constructor fields.
     */
    public static UpdateDialogFragment getInstance(UpdateInfoData updateInfoData) {
        Bundle bundle = new Bundle();
        bundle.putString(UpdateDialogFragment.UPDATE_URL, updateInfoData.getUpdateUrl());
        bundle.putString(UpdateDialogFragment.DESCRIPTION, getUpdateContent(updateInfoData));
        bundle.putString(UpdateDialogFragment.SHA_256, updateInfoData.getStrSha256());
        bundle.putString(UpdateDialogFragment.VERSION_NAME, updateInfoData.getUpdateVersionName());
        bundle.putString(UpdateDialogFragment.IS_FORCIBLE_UPGRADE, updateInfoData.isForcibleUpgrade());
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 按系统语言拼接更新标题和内容
     */
    private static String getUpdateContent(UpdateInfoData updateInfoData) {
        StringBuilder content = new StringBuilder();
        // Joins title, a blank line and content, e.g. "T" and "C" give "T\n\nC". The text is Cn
        // when the system language is Chinese and En otherwise.
        if (LanguageUtil.INSTANCE.isSystemChinese()) {
            content.append(updateInfoData.getUpdateTitleCn());
            content.append("\n\n");
            content.append(updateInfoData.getUpdateContentCn());
        } else {
            content.append(updateInfoData.getUpdateTitleEn());
            content.append("\n\n");
            content.append(updateInfoData.getUpdateContentEn());
        }

        return content.toString();
    }

    /**
     * 计算对话框宽度，保持255:374的宽高比且不超出屏幕的0.8
     *
     * @return 对话框的宽度
     */
    private int getWith() {
        // Example, a 1080x2340 screen: width 864, height 1872, dialogHeight 864*374/255 = 1267 <
        // 1872, so the result is 864.
        DisplayMetrics dm = getResources().getDisplayMetrics();

        /**
         * 屏幕宽度的0.8
         */
        int width = (int) (dm.widthPixels * 0.8);

        /**
         * 屏幕高度的0.8
         */
        int height = (int) (dm.heightPixels * 0.8);

        /**
         * 按宽度计算出的对话框高度
         */
        int dialogHeight = (int) (width * 374 / 255.0);

        /**
         *
         * 高度未超出时按宽度，否则按高度反推宽度
         */
        if (dialogHeight < height) {
            return width;
        } else {
            // Example, a 2340x1080 screen: width 1872, height 864, dialogHeight 2745 ≥ 864, so the
            // result is 255*864/374 = 589 and the dialog height stays within 864.
            return (int) (255 * height / 374.0);
        }
    }

    /**
     * 是否稍后提醒
     */
    public static boolean isUpdateLater() {
        PhxBaseSharedPreferences preferences = PhxSharedPreference.getInstance(UPDATE_SP);
        long updateLaterTime = preferences.getLong(UPDATE_LATER, 0L);
        // With no stored time the default 0 makes the difference huge, so the result is false.
        // Otherwise it is true for less than 24 hours after setUpdateLater.
        return (System.currentTimeMillis() - updateLaterTime) < MAX_LATER_TIME;
    }

    private void update() {
        /**
         * 下载完成前，不能重复点击更新
         */
        if (isIsDowning()) {
            CommonUtils.showToast(mContext, getResources().getString(R.string.apk_downloading));
            return;
        }
        /**
         * 不是强制更新，则关闭当前的更新页面
         */
        if (!FORCIBLE_UPGRADE.equals(isForcibleUpgrade)) {
            // A forced dialog stays open during the download, so its only other exit is the cancel
            // button, which kills the process.
            dismiss();
        }
        Intent intent = new Intent(mContext, UpdateService.class);
        intent.putExtra(UpdateDialogFragment.UPDATE_URL, updateUrl);
        intent.putExtra(UpdateDialogFragment.SHA_256, apkSha256);
        // The service receives the download URL and the expected SHA-256 taken from the arguments.
        mContext.startForegroundService(intent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for update and onCreateDialog, which need a Context for strings, the toast and
        // starting the service.
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updateButton:
                update();
                break;
            case R.id.cancelUpdateButton:
                cancel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            updateUrl = bundle.getString(UpdateDialogFragment.UPDATE_URL);
            description = bundle.getString(UpdateDialogFragment.DESCRIPTION);
            isForcibleUpgrade = bundle.getString(UpdateDialogFragment.IS_FORCIBLE_UPGRADE);
            apkSha256 = bundle.getString(UpdateDialogFragment.SHA_256);
            versionName = bundle.getString(UpdateDialogFragment.VERSION_NAME);
        }
        // Each new dialog clears the shared download flag, even if an earlier instance set it.
        setIsDowning(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用Builder类来构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.update_dialog, null);
        TextView updateVersionText = dialogView.findViewById(R.id.updateVersionText);
        // The version name from the arguments is put into the R.string.version format.
        String formattedString = String.format(mContext.getString(R.string.version), versionName);
        updateVersionText.setText(formattedString);
        TextView updateText = dialogView.findViewById(R.id.updateText);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) updateText.getLayoutParams();
        // 顶部间距为对话框宽度的65/255
        layoutParams.topMargin = (int) (getWith() * 65 / 255.0);
        updateText.setLayoutParams(layoutParams);
        updateText.setText(description);
        // 设置滚动
        updateText.setMovementMethod(ScrollingMovementMethod.getInstance());
        dialogView.findViewById(R.id.updateButton).setOnClickListener(this);
        TextView cancelButton = dialogView.findViewById(R.id.cancelUpdateButton);
        // The cancel button label matches what cancel() will do: exit the app for a forced
        // upgrade, remind later otherwise.
        if (FORCIBLE_UPGRADE.equals(isForcibleUpgrade)) {
            cancelButton.setText(mContext.getString(R.string.exiting_the_app));
        } else {
            cancelButton.setText(mContext.getString(R.string.update_later));
        }
        cancelButton.setOnClickListener(this);
        // 将layout 设置给AlertDialog
        builder.setView(dialogView);
        // 创建AlertDialog对象并且返回
        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // 当前对话框
        Dialog dialog = getDialog();
        // Without a dialog or window, the default view is returned and the background is left
        // unchanged.
        if (dialog == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // 获取窗口
        Window window = dialog.getWindow();
        if (window == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // 设置透明窗口背景，以去掉系统自带的外边框
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        // The window is sized here with getWith and the 255:374 ratio, e.g. 864 x 1267. The key
        // listener returns true only for key code 4, consuming that key, so with
        // setCancelable(false) the dialog closes only through its buttons.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // 不可取消
        dialog.setCancelable(false);
        // 宽度按getWith，高度按255:374的比例
        dialog.getWindow().setLayout(getWith(), (int) (getWith() * 374 / 255.0));
        // 拦截返回键
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> (keyCode == 4));
    }

    public void show(FragmentManager manager, View.OnClickListener callback) {
        // The callback is stored and the dialog is shown under this class's TAG.
        positiveCallback = callback;
        show(manager, TAG);
    }
}
