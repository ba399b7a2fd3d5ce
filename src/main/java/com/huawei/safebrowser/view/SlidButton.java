package com.huawei.safebrowser.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.safebrowser.R;

/**
 * Toggle drawn from three bitmaps. A tap under 500ms flips it, and a longer drag sets it from
 * where the finger is released.
 */
public class SlidButton extends View implements View.OnTouchListener {
    // Bitmap of the slip button itself
    public Bitmap slip_btn;
    // On background picture
    public Bitmap bg_on;
    // Off background picture
    public Bitmap bg_off;
    // Rectangles of the button in on / off position
    public Rect btn_on;
    public Rect btn_off;
    /**
     * true means on.
     */
    public boolean nowChoose = false;
    // Whether the button is being slid
    public boolean onSlip = false;
    // Abscissa of press and of the current position
    public float downX, nowX;
    // Press and release times
    public long timeDown;
    public long timeUp;
    // Whether the callback listener is set up
    public boolean isChgLsnOn = false;
    public OnChangedListener changedLis;

    public SlidButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidButton(Context context) {
        super(context);
        init();
    }

    public void init() {
        // Load the switch bitmaps
        bg_on = BitmapFactory.decodeResource(getResources(), R.mipmap.browser_switchon_bg);
        bg_off = BitmapFactory.decodeResource(getResources(), R.mipmap.browser_switchoff_bg);
        slip_btn = BitmapFactory.decodeResource(getResources(), R.mipmap.browser_switch_handle);
        // btn_on is at the left edge and is drawn when the switch is off. btn_off is at the right
        // edge and is drawn when it is on.
        btn_on = new Rect(0, 0, slip_btn.getWidth(), slip_btn.getHeight());
        // For a 100px background and a 40px handle, the handle's left edge is 60.
        btn_off = new Rect(bg_off.getWidth() - slip_btn.getWidth(), 0, bg_off.getWidth(), slip_btn.getHeight());
        setOnTouchListener(this);
    }

    /**
     * Obtain the current status of the switch
     */
    public boolean isChecked() {
        return nowChoose;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();

        // Picks the background by finger position. When not sliding, the background below is drawn
        // over this one based on nowChoose.
        if (nowX < (bg_on.getWidth() / 2.0f)) {
            // Draw the off background
            canvas.drawBitmap(bg_off, matrix, paint);
        } else {
            // Draw the on background
            canvas.drawBitmap(bg_on, matrix, paint);
        }
        float newLeft;
        // While sliding, the handle is centered under the finger: with a 40px handle and nowX 50,
        // its left edge is 30.
        if (onSlip) {
            // Is it sliding?
            if (nowX >= bg_on.getWidth()) {
                // Past the right edge
                newLeft = bg_on.getWidth() - slip_btn.getWidth() / 2.0f;
            } else {
                // Follow the finger
                newLeft = nowX - slip_btn.getWidth() / 2.0f;
            }
        } else {
            if (nowChoose) {
                // Adjust the picture position
                newLeft = btn_off.left;
                // Draw the on background
                canvas.drawBitmap(bg_on, matrix, paint);
            } else {
                // Adjust the picture position
                newLeft = btn_on.left;
                // Draw the off background
                canvas.drawBitmap(bg_off, matrix, paint);
            }
        }

        // The slip button is processed not to exceed the boundary
        if (newLeft < 0) {
            newLeft = 0;
        } else if (newLeft > bg_on.getWidth() - slip_btn.getWidth()) {
            // The handle's left edge stays within 0 to (background width - handle width), e.g. 0
            // to 60 for 100px and 40px.
            newLeft = bg_on.getWidth() - slip_btn.getWidth();
        }
        // Draw the slip button
        canvas.drawBitmap(slip_btn, newLeft, 0, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are consumed even when disabled, because true is returned regardless.
        if (isEnabled()) {
            // Set button state
            switch (event.getAction()) {
                // Press
                case MotionEvent.ACTION_DOWN:
                    // Record the time of the press
                    timeDown = System.currentTimeMillis();
                    // Presses below the background height are declined and start no slide, though
                    // timeDown is still updated.
                    if (event.getY() > bg_on.getHeight()) {
                        return false;
                    }
                    onSlip = true;
                    downX = event.getX();
                    nowX = downX;
                    break;
                // Moving
                case MotionEvent.ACTION_MOVE:
                    nowX = event.getX();
                    break;
                // Lift up
                case MotionEvent.ACTION_UP:
                    // Record the time of raising
                    timeUp = System.currentTimeMillis();
                    // Click event
                    if (timeUp - timeDown < 500) {
                        nowChoose = !nowChoose;
                        if (isChgLsnOn) {
                            changedLis.onChanged(nowChoose);
                        }
                        onSlip = false;
                    }
                    // Drag event
                    else {
                        onSlip = false;
                        // Save the previous state temporarily
                        boolean tempChoose = nowChoose;
                        // Judge the position of the final release and take this as the standard
                        if (event.getX() >= (bg_on.getWidth() / 2.0f)) {
                            nowChoose = true;
                        } else {
                            nowChoose = false;
                        }
                        // Notify the listener only if the state differs from the previous one
                        if (isChgLsnOn) {
                            if (tempChoose != nowChoose) {
                                changedLis.onChanged(nowChoose);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    onSlip = false;
                    break;
                default:
                    break;
            }
            // Redrawing
            invalidate();
        }
        // The listener event is handled
        return true;
    }

    /**
     * Set the listener for state changes
     */
    public void setOnChangedListener(OnChangedListener changedLis) {
        // Replaces any earlier listener.
        isChgLsnOn = true;
        this.changedLis = changedLis;
    }

    /**
     * Set the current state, and refresh it
     */
    public void setState(boolean nowChoose) {
        // Redraws only on a real change and never calls the listener.
        if (this.nowChoose != nowChoose) {
            this.nowChoose = nowChoose;
            invalidate();
        }
    }

    /**
     * Status change listener
     */
    public interface OnChangedListener {
        public abstract void onChanged(boolean onOff);
    }
}
