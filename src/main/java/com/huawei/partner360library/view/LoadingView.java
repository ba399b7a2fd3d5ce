/*
 * Shows a frame-by-frame loading animation, using either an image layout or a video layout.
 * setLoadingView must be called first: it inflates the chosen layout, takes the AnimationDrawable
 * from the image's background and hides the view. showLoading then toggles visibility together
 * with starting or stopping that animation.
 */
package com.huawei.partner360library.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.partner360library.R;

public class LoadingView extends FrameLayout {
    private ImageView loadingImg;

    private AnimationDrawable mAnimationDrawable;

    public LoadingView(Context context) {
        this(context, null);
    }

    /**
     * type 1 picks the image layout and type 2 the video layout. The found view's background must
     * be an AnimationDrawable for the cast to succeed.
     */
    public void setLoadingView(int type, Context context) {
        // 1: image loading, 2: video loading
        if (type == 1) {
            LayoutInflater.from(context).inflate(R.layout.partner_loading_view, this);
            loadingImg = findViewById(R.id.loading_img);
        } else if (type == 2) {
            LayoutInflater.from(context).inflate(R.layout.partner_video_loading_view, this);
            loadingImg = findViewById(R.id.loading_video);
        }
        mAnimationDrawable = (AnimationDrawable) loadingImg.getBackground();
        setVisibility(GONE);
    }

    public void showLoading(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
        if (show) {
            mAnimationDrawable.start();
        } else {
            mAnimationDrawable.stop();
        }
    }

    /**
     * Changes visibility only, leaving the animation in whatever running state it had.
     */
    public void showLoadingNoAnimation(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
