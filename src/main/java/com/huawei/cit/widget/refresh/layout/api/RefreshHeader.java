package com.huawei.cit.widget.refresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.cit.widget.refresh.layout.constant.RefreshState;
import com.huawei.cit.widget.refresh.layout.constant.SpinnerStyle;

/**
 * The view a refresh layout shows above its content while it is pulled down and refreshing.
 */
public interface RefreshHeader {
    @NonNull
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    /**
     * While the finger pulls; percent is offset / height.
     */
    void onPullingDown(float percent, int offset, int height, int extendHeight);

    /**
     * While the header springs back after the finger is lifted.
     */
    void onReleasing(float percent, int offset, int height, int extendHeight);

    void onRefreshReleased(@NonNull RefreshLayout layout, int height, int extendHeight);

    void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight);

    /**
     * @return milliseconds to wait before the header springs back
     */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    void onStateChanged(@NonNull RefreshLayout layout, RefreshState oldState, @NonNull RefreshState newState);
}
