package com.huawei.anyoffice.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

/**
 * A TextView drawn turned by a number of degrees about its centre (the watermark's slant).
 */
public class RotateTextView extends TextView {
    public int degrees;

    public RotateTextView(Context context) {
        super(context);
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
