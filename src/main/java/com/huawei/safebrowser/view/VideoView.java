/*
 * A FrameLayout that hosts one custom (typically fullscreen video) view handed over by a
 * WebChromeClient, together with the callback that must be told when that view goes away. show
 * adds the view and keeps both the view and its callback; hide removes the view and notifies the
 * callback. isShowing reports whether a view is held.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {

    public View xCustomView;

    public  WebChromeClient.CustomViewCallback xCustomViewCallback;

    public  boolean isShowing = false;

    public VideoView(Context context) {

        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {

        this(context, attrs, defStyleAttr, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * With nothing held this only clears the flag, so calling it twice is harmless.
     */
    public void hide() {
        if (xCustomView == null) {
            isShowing = false;
            return;
        }
        removeView(xCustomView);
        xCustomView = null;
        // The callback is always notified after the view is detached, and both references are
        // cleared together, so the pair stays consistent.
        xCustomViewCallback.onCustomViewHidden();
        xCustomViewCallback = null;
        isShowing = false;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void show(View view, WebChromeClient.CustomViewCallback callback) {

        // Only one view is hosted at a time: the new request is answered at once as hidden and its
        // view is never added, while the current one stays.
        if (xCustomView != null) {
            callback.onCustomViewHidden();
            isShowing = true;
            return;
        }

        addView(view);
        xCustomView = view;
        xCustomViewCallback = callback;
        isShowing = true;
    }
}
