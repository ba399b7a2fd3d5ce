/*
 * Compound view showing an icon and a label inside a circle layout that it inflates into itself.
 * The constructor chain reads the BrowserCircle styled attributes into public fields;
 * onFinishInflate then binds the child views and applies those values. The public setters skip
 * null, empty or zero input, which leaves the current icon, text, size or colour in place. Icon
 * animation is started and cleared through the bound icon view.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.utils.Utils;

/**
 * Circle view with an icon and a label.
 */
public class CircleView extends FrameLayout {
    public TextView circleLable;
    public ImageView circleIcon;
    public RelativeLayout browserCircle;
    public boolean isVisible;
    public Drawable circleIconDrawable;
    public String circleText;
    public int circleLableSize;
    public int color;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs, defStyleAttr);
    }

    private void initData(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.browser_circle, this, true);
        // Reads with the caller's defStyleAttr and no default style resource; the array is
        // recycled once all five values are copied out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrowserCircle, defStyle, 0);
        // Defaults to false, so a view declared without this attribute ends up GONE when initView
        // applies it.
        isVisible = typedArray.getBoolean(R.styleable.BrowserCircle_BrowserCircleVisible, false);
        circleIconDrawable = typedArray.getDrawable(R.styleable.BrowserCircle_BrowserCircleIcon);
        circleText = typedArray.getString(R.styleable.BrowserCircle_BrowserCircleLable);
        circleLableSize = typedArray.getDimensionPixelSize(R.styleable.BrowserCircle_BrowserCircleLableSize, 0);
        color = typedArray.getColor(R.styleable.BrowserCircle_BrowserCircleLableColor, 0);
        typedArray.recycle();
    }

    /**
     * Subsequent processing after initializing the SubView.
     */
    private void initView() {
        // Child views are bound only here, so every setter and the animation methods need
        // onFinishInflate to have run, which happens when this view is inflated from XML.
        browserCircle = (RelativeLayout)findViewById(R.id.browser_circle);
        browserCircle.setVisibility(View.VISIBLE);
        circleIcon = (ImageView)findViewById(R.id.circleIcon);
        circleLable = (TextView)findViewById(R.id.circleLable);

        int visible = isVisible ? View.VISIBLE : View.GONE;
        // This hides or shows the whole CircleView, while setVisible and getVisible act only on
        // the inner circle layout.
        setVisibility(visible);
        setCircleIcon(circleIconDrawable);
        setCircleLable(circleText);
        // Zero means the attribute was absent, so the layout's own size stays; the value is
        // applied in raw pixels because getDimensionPixelSize already converted it.
        if (circleLableSize != 0) {
            circleLable.setTextSize(TypedValue.COMPLEX_UNIT_PX, circleLableSize);
        }
        setCircleLableColor(color);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * Set visible property.
     *
     * @param visible
     */
    public void setVisible(final int visible) {
        browserCircle.setVisibility(visible);
    }

    /**
     * Reports the inner circle layout's visibility, which can differ from this view's own
     * visibility.
     */
    public int getVisible() {
        return browserCircle.getVisibility();
    }

    /**
     * Set circle icon.
     *
     * @param img Drawable
     */
    public void setCircleIcon(final Drawable img) {
        if (img == null) {
            return;
        }
        circleIcon.setImageDrawable(img);
    }

    /**
     * Set circle text.
     *
     * @param text
     */
    public void setCircleLable(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        circleLable.setText(text);
    }

    /**
     * Set text size.
     *
     * @param size
     */
    public void setCircleLableSize(final int size) {
        if (size == 0) {
            return;
        }
        // This single-argument setTextSize treats size as scaled pixels, unlike initView, which
        // applies the attribute in raw pixels.
        circleLable.setTextSize(size);
    }

    /**
     * Set color.
     *
     * @param col
     */
    public void setCircleLableColor(final int col) {
        // Zero is both the attribute default and fully transparent black, so a transparent label
        // colour cannot be set through this method.
        if (col == 0) {
            return;
        }
        circleLable.setTextColor(col);
    }

    /**
     * Start circle animation.
     */
    public void circleAnimation() {
        Animation animation = Utils.turnCircleAnimation();
        // Only the icon animates; the label and circle layout stay still until
        // clearCircleAnimation stops it.
        circleIcon.startAnimation(animation);
    }

    /**
     * Clear animation.
     */
    public void clearCircleAnimation() {
        circleIcon.clearAnimation();
    }
}
