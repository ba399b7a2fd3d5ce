/*
 * Keeps a configuration map and one live-data channel for SF re-authentication results.
 * startSFLoginVerify opens the verify activity and passes the configured customer-service value
 * along as a string extra, so addConfig must run first for that extra to be present. A caller on
 * the main thread gets the channel through getSFLoginInfo, which clears any earlier result, and
 * the verify flow later delivers its outcome through sendSFLoginInfo from any thread.
 */
package com.huawei.cbg.phoenix.login.logic;

import static com.huawei.cbg.phoenix.login.logic.bean.PhxSFLoginConstant.PHX_SF_UI_CUSTOMER_SERVICE;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.eventbus.PhxBusLiveData;
import com.huawei.cbg.phoenix.login.logic.bean.PhxSFLoginInfo;
import com.huawei.cbg.phoenix.login.ui.PhxSFLoginVerifyActivity;

import java.util.HashMap;

@Keep
public class PhxLoginLogic implements IPhxLoginLogic {
    public static final String TAG = "phxloginlogic";

    // Triggered when the result of sf re-authentication is returned.
    public final PhxBusLiveData<PhxSFLoginInfo> mVerifyInfoLiveData = new PhxBusLiveData<>();

    /**
     * Plain HashMap without synchronization; adding an existing key replaces its earlier value.
     */
    public final HashMap<String, Object> mConfigMap = new HashMap<>();

    public PhxLoginLogic(Context context) {
        // Logs only whether the context is the Application; the context is not kept.
        PhX.log().i(TAG, (context instanceof Application) + "");
    }

    @Override
    public Intent startSFLoginVerify(Activity activity) {
        Intent intent = new Intent(activity, PhxSFLoginVerifyActivity.class);
        if (activity != null) {
            Object customerService = mConfigMap.get(PHX_SF_UI_CUSTOMER_SERVICE);
            if (customerService != null) {
                // The value is turned into text by concatenation, so an Integer 42 arrives as the
                // extra "42".
                intent.putExtra(PHX_SF_UI_CUSTOMER_SERVICE, customerService + "");
            }
            activity.startActivity(intent);
        } else {
            PhX.log().d(TAG, "startSFLoginVerify : activity is null");
        }

        return intent;
    }

    @Override
    public PhxBusLiveData<PhxSFLoginInfo> getSFLoginInfo() {
        // setValue below has to run on the main thread, so any other thread is rejected before the
        // channel is touched.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("getSFLoginInfo() can only run on the main thread!");

        }
        // Clear the value before handing out the live data.
        mVerifyInfoLiveData.setValue(null);
        return mVerifyInfoLiveData;
    }

    @Override
    public void sendSFLoginInfo(PhxSFLoginInfo phxSFLoginInfo) {
        // postValue lets the verify flow report from a background thread.
        mVerifyInfoLiveData.postValue(phxSFLoginInfo);
    }

    @Override
    public void addConfig(String key, Object value) {
        mConfigMap.put(key, value);
    }
}
