package com.huawei.cbg.phoenix.login.logic;

import android.app.Activity;
import android.content.Intent;

import com.huawei.cbg.phoenix.eventbus.PhxBusLiveData;
import com.huawei.cbg.phoenix.login.logic.bean.PhxSFLoginInfo;
import com.huawei.cbg.phoenix.modules.IPhxModule;

/**
 * Phx login logic.
 */
public interface IPhxLoginLogic extends IPhxModule {

    /**
     * Start initiating a sf re-authentication scenario.
     *
     * @param activity Current activity.
     * @return return intent to start activity.
     */
    Intent startSFLoginVerify(Activity activity);

    /**
     * Get live data from the bus to determine the authentication status.
     *
     * @return {@link PhxSFLoginInfo}.
     */
    PhxBusLiveData<PhxSFLoginInfo> getSFLoginInfo();

    /**
     * Send the sf re-authentication result to the observer.
     *
     * @param phxSFLoginInfo {@link PhxSFLoginInfo}.
     */
    void sendSFLoginInfo(PhxSFLoginInfo phxSFLoginInfo);

    /**
     * Add config.
     *
     * @param key   key
     * @param value value
     */
    void addConfig(String key, Object value);
}
