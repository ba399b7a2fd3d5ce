/*
 * Shows an inflated loading panel with a spinning image and an optional caption. The constructor
 * inflates the layout into this frame and reads the title attribute into the caption. It then
 * loads the rotate animation, attaches it to the image and hides the panel. showLoading switches
 * the panel's visibility and starts or cancels the animation to match. The setText overloads
 * change only the caption.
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
 * 自定义旋转加载动画
 */
public class RotationLoadingView extends FrameLayout {
    private Context mContext;
    private FrameLayout loadingView;
    private ImageView loadingImg;
    private TextView loadingText;
    private String title;
    private final Animation animationRotateCenter;
    public RotationLoadingView(Context context) {
        this(context, null);
    }

    public RotationLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotationLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // With this view as the root, the inflated children are attached here, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.loading_view, this);
        this.loadingView = findViewById(R.id.loading_view);
        this.loadingImg = findViewById(R.id.loading_img);
        this.loadingText = findViewById(R.id.loading_text);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RotationLoadingView, defStyleAttr, 0);
        // When the title attribute is absent this is null, and the caption is set to empty text.
        title = typedArray.getString(R.styleable.RotationLoadingView_title);
        typedArray.recycle();
        loadingText.setText(title);
        animationRotateCenter = AnimationUtils.loadAnimation(mContext, R.anim.loading_anim);
        // A linear interpolator keeps the rotation at a constant speed instead of the default
        // easing.
        animationRotateCenter.setInterpolator(new LinearInterpolator());
        loadingImg.setAnimation(animationRotateCenter);
        // The panel stays hidden until showLoading(true) is called.
        loadingView.setVisibility(GONE);
    }

    /**
     * 设置加载文字
     *
     * @param title string
     */
    public void setText(String title) {
        loadingText.setText(title);
    }

    /**
     * 设置加载文字
     *
     * @param title id
     */
    public void setText(int title) {
        // The int is taken as a string resource id, not as a number to display.
        loadingText.setText(title);
    }

    /**
     * 显示或隐藏加载动画
     *
     * @param isShow show
     */
    public void showLoading(boolean isShow) {
        loadingView.setVisibility(isShow ? VISIBLE : GONE);
        if (isShow) {
            // startNow restarts the animation from the current time on each show. cancel on hide
            // stops it, so no rotation runs while the panel is gone.
            animationRotateCenter.startNow();
        } else {
            animationRotateCenter.cancel();
        }
    }
}
