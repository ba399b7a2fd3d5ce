package com.huawei.cit.widget.refresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.cit.widget.refresh.layout.constant.RefreshState;
import com.huawei.cit.widget.refresh.layout.constant.SpinnerStyle;

/**
 * The view a refresh layout shows below its content while it is pulled up and loading more.
 */
public interface RefreshFooter {
    @NonNull
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    /**
     * While the finger pulls up; percent is offset / height.
     */
    void onPullingUp(float percent, int offset, int footerHeight, int extendHeight);

    /**
     * While the footer springs back after the finger is lifted.
     */
    void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight);

    void onLoadmoreReleased(@NonNull RefreshLayout layout, int footerHeight, int extendHeight);

    void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight);

    /**
     * @return milliseconds to wait before the footer springs back
     */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    /**
     * Marks that every page is loaded (no more pulling up), or undoes that.
     */
    boolean setLoadmoreFinished(boolean finished);

    void onStateChanged(@NonNull RefreshLayout layout, RefreshState oldState, @NonNull RefreshState newState);
}
