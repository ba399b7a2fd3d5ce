/*
 * Receives the result of an app update check and turns it into UI. Each callback first notifies an
 * optional UpdateListener set through setUpdateListener, and onUpdateInfo then reads the result
 * extras from the Intent. If the extras carry upgrade info, it shows the update dialog using the
 * weakly held context. Otherwise a manual check that finds no new version shows a toast. A
 * cancelled compulsory update ends the process.
 */
package com.huawei.partner360library.update;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.jos.JosApps;
import com.huawei.partner360library.R;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class UpdateCallback implements CheckUpdateCallBack {
    public static final String TAG = "UpdateCallback";

    /**
     * When true the check ran automatically, so the "already latest" toast is suppressed; only
     * manual checks show it.
     */
    public boolean mIsAutoCheck;
    public UpdateListener mUpdateListener;

    public Context mContext;
    /**
     * Wraps the same context passed to the constructor; the dialog path reads it here and skips
     * the dialog if get() returns null.
     */
    public WeakReference<Context> mContextWeakReference;

    public UpdateCallback(Context context, boolean isAutoCheck) {
        this.mIsAutoCheck = isAutoCheck;
        this.mContext = context;
        mContextWeakReference = new WeakReference<>(mContext);
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {
        if (mUpdateListener != null) {
            mUpdateListener.onMarketInstallInfo();
        }
    }

    @Override
    public void onMarketStoreError(int responseCode) {
        if (mUpdateListener != null) {
            mUpdateListener.onMarketStoreError();
        }
    }
    @Override
    public void onUpdateInfo(Intent intent) {
        // The listener is notified before the intent is examined, even when the intent is null.
        if (mUpdateListener != null) {
            mUpdateListener.onUpdateInfo();
        }
        if (intent != null) {
            // -99 is returned when the extra is absent, so a missing status never matches the
            // no-update case below.
            int status = intent.getIntExtra("status", -99);
            Log.i(TAG, "check update status is:" + status);
            int rtnCode = intent.getIntExtra("failcause", -99);
            String rtnMessage = intent.getStringExtra("failreason");
            boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);

            Log.i(TAG, "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            // instanceof is also false for a null extra, so a missing payload falls into the else
            // branch.
            if (info instanceof ApkUpgradeInfo) {
                Context context = mContextWeakReference.get();
                if (context != null) {
                    JosApps.getAppUpdateClient(context).showUpdateDialog(context,
                            (ApkUpgradeInfo) info, false);
                }
                Log.i(TAG, "check update success and there is a new update");
            } else {
                // status 3: no new version available
                if (!mIsAutoCheck && status == 3) {
                    CommonUtils.showToast(mContext, R.string.app_version_latest);
                }
            }
            Log.i(TAG, "check update isExit=" + isExit);
            // Checked after the dialog or toast has been requested; the process exits with status
            // 0 when this flag is true.
            if (isExit) {
                System.exit(0);
            }
        }
    }

    @Override
    public void onUpdateStoreError(int responseCode) {
        if (mUpdateListener != null) {
            mUpdateListener.onUpdateStoreError();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, since every callback checks
     * for null.
     */
    public void setUpdateListener(UpdateListener listener) {
        this.mUpdateListener = listener;
    }

    /**
     * The signals carry no arguments; response codes and intents are not forwarded to the
     * listener.
     */
    public interface UpdateListener {
        void onMarketInstallInfo();

        void onMarketStoreError();

        void onUpdateInfo();

        void onUpdateStoreError();
    }

}
