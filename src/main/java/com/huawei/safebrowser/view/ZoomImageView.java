/*
 * Shows a drawable through an image matrix made of two parts. baseMatrix fits and centres the
 * drawable in the view, and zoomMatrix holds the zoom and pan in view coordinates, applied after
 * it. Gestures change only zoomMatrix and scale; applyMatrix combines the two again after every
 * change. A new drawable or view size refits baseMatrix and clears the zoom.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view for previewing pictures: the picture is fitted to the view and centred; two
 * fingers zoom it (up to four times), one finger moves a zoomed picture and a double tap zooms
 * in or back to the fitted size.
 */
public class ZoomImageView extends ImageView {
    public static final float MAX_SCALE = 4.0f;

    public static final float DOUBLE_TAP_SCALE = 2.0f;

    public final Matrix baseMatrix = new Matrix();

    public final Matrix zoomMatrix = new Matrix();

    public final ScaleGestureDetector scaleDetector;

    public final GestureDetector gestureDetector;

    public float scale = 1.0f;

    public ZoomImageView(Context context) {
        super(context);
        // Without the MATRIX scale type, ImageView ignores the matrix passed to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1.0f) {
                    // onScroll distances are the previous point minus the current one, so they are
                    // negated to move the picture with the finger; a fitted picture does not pan.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1.0f) {
                    reSetState();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This fires only once a second tap is ruled out, so click listeners never fire on
                // half of a double tap.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // During a pinch the gesture detector gets no events, so a pinch does not also pan.
        // Returning true keeps the rest of the gesture coming to this view.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Back to the fitted, centred picture.
     */
    public void reSetState() {
        scale = 1.0f;
        zoomMatrix.reset();
        applyMatrix();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // When the view has no size yet or the drawable has no intrinsic size, baseMatrix stays
        // the identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        reSetState();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The scale stays between 1 and 4: at scale 3 a pinch factor of 2 gives 4, so the zoom
        // step applied is 4/3.
        float newScale = Math.max(1.0f, Math.min(scale * factor, MAX_SCALE));
        float applied = newScale / scale;
        scale = newScale;
        zoomMatrix.postScale(applied, applied, focusX, focusY);
        // Back at scale 1 the pan offset is dropped as well, so the picture returns to its fitted,
        // centred place.
        if (scale == 1.0f) {
            zoomMatrix.reset();
        }
        applyMatrix();
    }

    private void applyMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }
}
