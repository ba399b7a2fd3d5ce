package com.huawei.cbg.phoenix.location;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleObserver;

import com.google.gson.JsonObject;

/**
 * Detect Activity life cycle and forward
 * so h5 component could implement the IphxH5MapView
 *
 */
@Keep
public interface IphxH5MapView extends LifecycleObserver {

    /**
     * LifecycleObserver receives only lifecycle events; the methods below are callbacks the host
     * Activity must forward itself: state saving, low memory and permission results.
     */
    void applyAttrs(JsonObject attrs);

    /**
     * onSaveInstanceState
     *
     * @param outState
     */
    void onH5MapViewSaveInstanceState(Bundle outState);

    /**
     * onLowMemory
     */
    void onH5MapViewLowMemory();

    /**
     * onPermissionsGranted
     */
    void onH5MapViewPermissionsGranted(int requestCode);

    /**
     * onPermissionsDenied
     */
    void onH5MapViewPermissionsDenied();
}
