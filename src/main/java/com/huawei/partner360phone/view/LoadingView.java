/*
 * Shows a loading indicator: it inflates a layout holding a spinning image and a caption, takes
 * the caption from an optional title attribute, and starts hidden. Callers use showLoading to
 * toggle it; showing the container restarts the rotation and hiding it cancels the rotation.
 * setText replaces the caption with a string or a resource id.
 */
package com.huawei.partner360phone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.partner360phone.R;

/**
 * 页面和列表页加载中
 */
public class LoadingView extends FrameLayout {
    public FrameLayout loadingView;

    public ImageView loadingImg;

    public TextView loadingText;

    public Context mContext;

    public String title;

    public final Animation animationRotateCenter;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(R.layout.loading_view, this);
        loadingView = findViewById(R.id.loading_view);
        loadingImg = findViewById(R.id.loading_img);
        loadingText = findViewById(R.id.loading_text);

        TypedArray attrsArray = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingView,
                defStyleAttr, 0);
        // If the title attribute is not set, this is null and the caption shows empty text.
        title = attrsArray.getString(R.styleable.LoadingView_title);
        attrsArray.recycle();
        loadingText.setText(title);
        animationRotateCenter = AnimationUtils.loadAnimation(mContext, R.anim.loading_anim);
        // A linear interpolator keeps the rotation speed constant, with no easing at the start and
        // end of each cycle.
        animationRotateCenter.setInterpolator(new LinearInterpolator());
        loadingImg.setAnimation(animationRotateCenter);
        // The view stays hidden until showLoading(true) is called.
        loadingView.setVisibility(GONE);
    }

    /**
     * 显示或隐藏加载动画
     *
     *@param type 是否显示
     */
    public void showLoading(boolean type) {
        loadingView.setVisibility(type ? VISIBLE : GONE);
        if (type) {
            // startNow restarts the rotation from the current time each time the view is shown.
            animationRotateCenter.startNow();
        } else {
            animationRotateCenter.cancel();
        }
    }

    public void setText(String text) {
        loadingText.setText(text);
    }

    /**
     * textId is a string resource id, not a number to display.
     */
    public void setText(int textId) {
        loadingText.setText(textId);
    }
}
