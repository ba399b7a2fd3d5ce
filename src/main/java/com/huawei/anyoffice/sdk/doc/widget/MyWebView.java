/*
 * Extends the SDK web view so that an optional GestureDetector sees every touch event before
 * normal dispatch, which lets callers detect gestures without changing how the page handles
 * touches.
 */
package com.huawei.anyoffice.sdk.doc.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.huawei.anyoffice.sdk.ui.SDKWebview;

public class MyWebView extends SDKWebview
{

    public GestureDetector detector;

    public MyWebView(Context context)
    {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if (null != detector)
        {
            // The detector's return value is ignored, and the event always continues to the web
            // view's own handling.
            detector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 
     * set gesture detctor
     * 
     * @param detector
     */
    public void setGestureDetector(GestureDetector detector)
    {
        this.detector = detector;
    }
}
