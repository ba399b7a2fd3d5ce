/*
 * Floating view with two images: a folded image shown at start, and an unfolded image that slides
 * in when the folded image is clicked. The constructor inflates the layout, measures both images
 * once to fill the base class's widths and slide fraction, and then hides the unfolded image.
 * Clicks on the folded image start the base unfold. Clicks on the unfolded image go to the
 * listener given to setOnClickListener, which this class stores instead of attaching to the view.
 */
package com.huawei.cit.suspend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.huawei.cit.widget.R;

/**
 * 显示在页面顶层的悬浮窗
 */

public class PxActivitySuspendView extends PxBaseUnfoldableSuspendView implements View.OnClickListener {

    private View.OnClickListener onClickListener;

    private ImageView ivUnfold;

    private ImageView ivFold;

    public PxActivitySuspendView(Context context) {
        this(context, null);
    }

    public PxActivitySuspendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PxActivitySuspendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView(context);
        // Must run after setContentView, because it reads the measured widths of the inflated
        // images.
        measureViews();
        // The view starts folded, so only the folded image is shown.
        ivUnfold.setVisibility(GONE);
        ivFold.setOnClickListener(this);
        ivUnfold.setOnClickListener(this);
    }

    private void measureViews() {
        // Measuring with UNSPECIFIED lets each image take its natural size. Example: unfold width
        // 200 and fold width 50 give translateX (200-50)/200 = 0.75, so the slide moves the
        // unfolded image 150 px, three quarters of its own width.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        //计算出初始配置下的宽度
        unfoldWidth = ivUnfold.getMeasuredWidth();
        foldWidth = ivFold.getMeasuredWidth();
        //根据初始配置，手动计算出折叠后偏移的位置
        translateX = (unfoldWidth - foldWidth) * 1.0f / unfoldWidth;
    }

    private void setContentView(Context context) {
        final View root = LayoutInflater.from(context).inflate(R.layout.px_view_suspend_activi, this);
        ivUnfold = root.findViewById(R.id.iv_unfold);
        ivFold = root.findViewById(R.id.iv_fold);
    }

    @Override
    public View getFoldView() {
        return ivFold;
    }

    @Override
    public View getUnfoldView() {
        return ivUnfold;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the folded image unfolds the view. Clicks on any other view id are ignored.
        if (R.id.iv_fold == id) {
            unfold(ivUnfold, ivFold);
        } else if (R.id.iv_unfold == id) {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }
    }

    public void setFoldImageRes(int resId) {
        ivFold.setImageResource(resId);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Overridden so the root view never gets a click listener. The stored listener fires only
        // for the unfolded image, from onClick.
        onClickListener = l;
    }

    public void setUnfoldImageRes(int resId) {
        ivUnfold.setImageResource(resId);
    }

}
