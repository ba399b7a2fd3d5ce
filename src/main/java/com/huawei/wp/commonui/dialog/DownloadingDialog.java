/*
 * Download progress dialog that binds its views in onCreate, shows an initial progress of 0, and
 * then exposes the progress bar and text views through getters so the downloading code can update
 * them. Its cancel button calls the CancelDownload callback and then dismisses; the back key and
 * outside touches do not close it.
 */
package com.huawei.wp.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cit.WpResourceUtil;

/**
 * 下载对话框
 */
public class DownloadingDialog extends Dialog implements View.OnClickListener {
    /**
     * These view fields stay null until onCreate runs, so the getters return null before the
     * dialog is first shown.
     */
    public ImageButton cancelBtn;
    public ProgressBar progressBar;
    public TextView downloadRatioTxt;
    public TextView apkSizeTxt;
    public CancelDownload cancelDownload;
    public Context context;

    /**
     * 下载进度条自定义dialog
     *
     * @param context    context
     * @param themeResId themeResId
     */
    public DownloadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public TextView getApkSizeTxt() {
        return apkSizeTxt;
    }

    public ImageButton getCancelBtn() {
        return cancelBtn;
    }

    public CancelDownload getCancelDownload() {
        return cancelDownload;
    }

    public TextView getDownloadRatioTxt() {
        return downloadRatioTxt;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onClick(View view) {
        // cancelDownload must be set through setCancelDownload before the user can tap cancel; the
        // callback runs before the dialog is dismissed.
        if (view.getId() == R.id.cancel_btn) {
            cancelDownload.onCancel();
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_updating);
        cancelBtn = findViewById(R.id.cancel_btn);
        progressBar = findViewById(R.id.download_progress);
        downloadRatioTxt = findViewById(R.id.txt_download_ratio);
        apkSizeTxt = findViewById(R.id.txt_apk_size);
        // downloading_progress is formatted with the value 0, so the ratio text starts at zero
        // before any update arrives.
        downloadRatioTxt.setText(context.getResources().getString(R.string.downloading_progress, 0));
        cancelBtn.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int[] screenSize = WpResourceUtil.getScreenDispaly(context);
        lp.gravity = Gravity.CENTER;
        // Sized like the other dialogs: centered, with the screen width from getScreenDispaly
        // minus a 30 dp margin.
        lp.width = screenSize[0] - WpResourceUtil.dip2px(context, 30);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * The setters only swap the stored reference; a view set here before onCreate is overwritten
     * by the findViewById results there.
     */
    public void setApkSizeTxt(TextView apkSizeTxt) {
        this.apkSizeTxt = apkSizeTxt;
    }

    public void setCancelBtn(ImageButton cancelBtn) {
        this.cancelBtn = cancelBtn;
    }

    public void setCancelDownload(CancelDownload cancelDownload) {
        this.cancelDownload = cancelDownload;
    }

    public void setDownloadRatioTxt(TextView downloadRatioTxt) {
        this.downloadRatioTxt = downloadRatioTxt;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * 取消下载接口
     */
    public interface CancelDownload {
        /**
         * 取消下载接口
         */
        void onCancel();
    }
}
