/*
 * Builds a load-more footer in code: a centred LinearLayout holding a spinning ImageView and a
 * title TextView, with texts, sizes, colours, spinner style, finish delay and padding read from
 * CITFooter attributes. The refresh layout drives it through RefreshFooter callbacks:
 * onInitialized stores the kernel, onLoadmoreReleased shows and spins the icon, onStateChanged
 * sets the loading text, and onFinish stops the spin, shows success or failure text and returns
 * the finish delay. setLoadmoreFinished latches an all-loaded state that turns those callbacks
 * into no-ops. Colour setters also push the background to the kernel once one is stored.
 */
package com.huawei.cit.widget.refresh.footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;
import com.huawei.cit.widget.refresh.layout.constant.SpinnerStyle;
import com.huawei.cit.widget.refresh.layout.util.DensityUtil;

/**
 * 自定义 加载尾部
 */
@SuppressWarnings({"unused"})
public class CITFooter extends RelativeLayout implements com.huawei.cit.widget.refresh.layout.api.RefreshFooter {

    protected ImageView mProgressView;

    // Null until onInitialized; setPrimaryColor and setTextSizeTitle check for that before using
    // it.
    protected com.huawei.cit.widget.refresh.layout.api.RefreshKernel mRefreshKernel;
    protected TextView mTitleText;
    // The finish text has no resource default, so a successful finish shows an empty title unless
    // citTextFooterFinish is set.
    private String refreshFooterLoading = "";
    private String refreshFooterFinish = "";
    private String refreshFooterFailed = "";
    private String refreshFooterAllloaded = "";
    protected com.huawei.cit.widget.refresh.layout.constant.SpinnerStyle mSpinnerStyle = com.huawei.cit.widget.refresh.layout.constant.SpinnerStyle.Translate;
    // Returned from onFinish as the delay before the layout ends the finish state;
    // citFinishDuration can override it.
    protected int mFinishDuration = 500;
    // Sent to the kernel in onInitialized and whenever setPrimaryColor changes it.
    protected int mBackgroundColor = 0;//不变色
    // Once true, onLoadmoreReleased, onFinish and onStateChanged do nothing, leaving the
    // all-loaded text in place.
    protected boolean mLoadmoreFinished = false;
    // Overwritten in pixels by initPadding; onMeasure restores these whenever the height is not
    // exact.
    protected int mPaddingTops = 20;
    protected int mPaddingBottoms = 20;

    {

        // The instance initializer runs after super() and before initView, so these resource
        // strings are the defaults the attributes may replace.
        refreshFooterLoading = getResources().getString(R.string.refresh_footer_loading);
        refreshFooterFailed = getResources().getString(R.string.refresh_footer_faild);
        refreshFooterAllloaded = getResources().getString(R.string.refresh_footer_allloaded);
    }

    public CITFooter(Context context) {
        super(context);
        initView(context, null);
    }

    public CITFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CITFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        PxActionTracker.getInstance().track("com.huawei.cit.widget.refresh.footer.CITFooter");
        // dip2px on this instance and the static dp2px are both used below for dp to pixel
        // conversion.
        DensityUtil density = new DensityUtil();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CITFooter);

        LinearLayout container = new LinearLayout(context);

        LayoutParams innerLP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        innerLP.addRule(CENTER_IN_PARENT);
        addView(container, innerLP);

        // The icon is added before the title, so it sits to the left of the text in the horizontal
        // container.
        configProgres(density, context, container, array);

        // The title gets refreshFooterLoading before the attribute overrides below, so a custom
        // loading text first appears on the next Loading or LoadReleased state.
        configTextView(density, context, container);

        if (array.hasValue(R.styleable.CITFooter_citTextfooterLoading)) {
            refreshFooterLoading = array.getString(R.styleable.CITFooter_citTextfooterLoading);
        }
        if (array.hasValue(R.styleable.CITFooter_citTextFooterFinish)) {
            refreshFooterFinish = array.getString(R.styleable.CITFooter_citTextFooterFinish);
        }

        if (array.hasValue(R.styleable.CITFooter_citTextFooterFailed)) {
            refreshFooterFailed = array.getString(R.styleable.CITFooter_citTextFooterFailed);
        }

        if (array.hasValue(R.styleable.CITFooter_citTextFooterAllloaded)) {
            refreshFooterAllloaded = array.getString(R.styleable.CITFooter_citTextFooterAllloaded);
        }

        // Outside the layout editor the icon stays hidden until onLoadmoreReleased shows it.
        if (!isInEditMode()) {
            mProgressView.setVisibility(GONE);
        }

        mFinishDuration = array.getInt(R.styleable.CITFooter_citFinishDuration, mFinishDuration);

        // The attribute value is used as an ordinal into SpinnerStyle.values(); a value outside
        // that range throws ArrayIndexOutOfBoundsException.
        mSpinnerStyle = com.huawei.cit.widget.refresh.layout.constant.SpinnerStyle.values()[array.getInt(
                R.styleable.CITFooter_citClassicsSpinnerStyle,
                mSpinnerStyle.ordinal())];
        //progress
        if (array.hasValue(R.styleable.CITFooter_citDrawableProgress)) {
            mProgressView.setImageDrawable(array.getDrawable(R.styleable.CITFooter_citDrawableProgress));
        } else {
            mProgressView.setImageDrawable(getResources().getDrawable(R.drawable.cit_footer));
        }
        if (array.hasValue(R.styleable.CITFooter_citTextSizeTitle)) {
            // A given size is applied in pixels; without the attribute the title uses 12sp.
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(R.styleable.CITFooter_citTextSizeTitle, DensityUtil.dp2px(16)));
        } else {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        if (array.hasValue(R.styleable.CITFooter_citPrimaryColor)) {
            // The kernel is still null here, so this only sets the view's background and
            // mBackgroundColor.
            setPrimaryColor(array.getColor(R.styleable.CITFooter_citPrimaryColor, 0));
        }
        if (array.hasValue(R.styleable.CITFooter_citAccentColor)) {
            setAccentColor(array.getColor(R.styleable.CITFooter_citAccentColor, 0));
        }

        array.recycle();

        // Padding is settled last, after the attributes, so initPadding sees the padding from XML.
        initPadding(density);
    }

    private void configTextView(DensityUtil density, Context context, LinearLayout container) {
        //title
        mTitleText = new TextView(context);
        mTitleText.setId(android.R.id.widget_frame);
        mTitleText.setTextColor(context.getResources().getColor(R.color.footer_text_color));
        mTitleText.setText(refreshFooterLoading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 6dp left margin separates the title from the icon.
        layoutParams.setMargins(density.dip2px(6), 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        container.addView(mTitleText, layoutParams);
    }

    private void configProgres(DensityUtil density, Context context, LinearLayout container, TypedArray array) {
        // Default icon size is a 14dp square.
        LinearLayout.LayoutParams lpProgress = new LinearLayout.LayoutParams(density.dip2px(14), density.dip2px(14));
        lpProgress.gravity = Gravity.CENTER_VERTICAL;
        //progress
        mProgressView = new ImageView(context);
        mProgressView.animate().setInterpolator(new LinearInterpolator());
        // The params are changed after addView; the view keeps this same LayoutParams object, so
        // the new sizes apply at the next layout.
        container.addView(mProgressView, lpProgress);
        lpProgress.width = array.getLayoutDimension(R.styleable.CITFooter_citDrawableProgressSize, lpProgress.width);
        lpProgress.height = array.getLayoutDimension(R.styleable.CITFooter_citDrawableProgressSize, lpProgress.height);
        // Read after citDrawableProgressSize, so citDrawableSize wins when both are set.
        lpProgress.width = array.getLayoutDimension(R.styleable.CITFooter_citDrawableSize, lpProgress.width);
        lpProgress.height = array.getLayoutDimension(R.styleable.CITFooter_citDrawableSize, lpProgress.height);
    }

    // A top or bottom padding of 0 becomes 20dp, and given values are kept; for example top 0 and
    // bottom 8px gives top 20dp and bottom 8px. The results go into mPaddingTops and
    // mPaddingBottoms for onMeasure.
    private void initPadding(DensityUtil density) {
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                mPaddingTops = density.dip2px(20);
                mPaddingBottoms = density.dip2px(20);
                setPadding(getPaddingLeft(), mPaddingTops, getPaddingRight(), mPaddingBottoms);
            } else {
                mPaddingTops = density.dip2px(20);
                mPaddingBottoms = getPaddingBottom();
                setPadding(getPaddingLeft(), mPaddingTops, getPaddingRight(), mPaddingBottoms);
            }
        } else {
            mPaddingTops = getPaddingTop();
            if (getPaddingBottom() == 0) {
                mPaddingBottoms = density.dip2px(20);
                setPadding(getPaddingLeft(), mPaddingTops, getPaddingRight(), mPaddingBottoms);
            } else {
                mPaddingTops = getPaddingTop();
                mPaddingBottoms = getPaddingBottom();
            }
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Only the FixedBehind style takes colours from the layout; with the default Translate
        // style the call is ignored.
        if (mSpinnerStyle == com.huawei.cit.widget.refresh.layout.constant.SpinnerStyle.FixedBehind) {
            if (colors.length > 0) {
                // A bitmap background is kept rather than covered by a flat colour.
                if (!(getBackground() instanceof BitmapDrawable)) {
                    setPrimaryColor(colors[0]);
                }
                if (colors.length > 1) {
                    setAccentColor(colors[1]);
                } else {
                    // With only one colour, the accent contrasts with it: white 0xffffffff gives
                    // grey 0xff666666, and any other colour gives white.
                    setAccentColor(colors[0] == 0xffffffff ? 0xff666666 : 0xffffffff);
                }
            }
        }
    }

    @Override
    public void onInitialized(@NonNull com.huawei.cit.widget.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        // Lets the kernel paint the area behind the footer with the current colour, 0 by default.
        mRefreshKernel.requestDrawBackgoundForFooter(mBackgroundColor);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onPullingUp(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onLoadmoreReleased(@NonNull com.huawei.cit.widget.refresh.layout.api.RefreshLayout layout, int footerHeight, int extendHeight) {
        if (!mLoadmoreFinished) {
            mProgressView.setVisibility(VISIBLE);
            // 36000 degrees over 100 * 600 = 60000 ms is 100 turns at 600 ms each; the
            // LinearInterpolator set in configProgres keeps the speed constant.
            mProgressView.animate().rotation(36000).setDuration(100 * 600);
        }
    }

    @Override
    public void onStartAnimator(@NonNull com.huawei.cit.widget.refresh.layout.api.RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull com.huawei.cit.widget.refresh.layout.api.RefreshLayout layout, boolean success) {
        if (!mLoadmoreFinished) {
            // The rotation rewinds to 0 over 300 ms while the icon is already GONE, so the next
            // release starts spinning from 0 again.
            mProgressView.animate().rotation(0);
            mProgressView.animate().setDuration(300);
            mProgressView.setVisibility(GONE);
            if (success) {
                mTitleText.setText(refreshFooterFinish);
            } else {
                mTitleText.setText(refreshFooterFailed);
            }
            // After the all-loaded latch, 0 is returned instead of the delay and the title is left
            // unchanged.
            return mFinishDuration;
        }
        return 0;
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        // Only a change in the flag does anything, and true is returned either way; clearing the
        // latch does not restore the loading text until the next Loading or LoadReleased state.
        if (mLoadmoreFinished != finished) {
            mLoadmoreFinished = finished;
            if (finished) {
                mTitleText.setText(refreshFooterAllloaded);
            }
            mProgressView.animate().rotation(0);
            mProgressView.animate().setDuration(300);
            mProgressView.setVisibility(GONE);
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull com.huawei.cit.widget.refresh.layout.api.RefreshLayout refreshLayout, com.huawei.cit.widget.refresh.layout.constant.RefreshState oldState, @NonNull com.huawei.cit.widget.refresh.layout.constant.RefreshState newState) {
        if (!mLoadmoreFinished) {
            switch (newState) {
                case LoadReleased:
                case Loading:
                    mTitleText.setText(refreshFooterLoading);
                    break;
                case Refreshing:
                    // A header refresh hides the spinner so the footer does not spin during it.
                    mProgressView.setVisibility(GONE);
                    break;
            }
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height drops vertical padding so the content fits that height; otherwise the
        // saved paddings from initPadding are put back, since this call overwrote them.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), mPaddingTops, getPaddingRight(), mPaddingBottoms);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressWarnings("UnusedReturnValue")
    public CITFooter setPrimaryColor(@ColorInt int primaryColor) {
        // Stored so onInitialized can pass the colour to a kernel that arrives later.
        mBackgroundColor = primaryColor;
        setBackgroundColor(mBackgroundColor);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestDrawBackgoundForFooter(mBackgroundColor);
        }
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public CITFooter setSpinnerStyle(com.huawei.cit.widget.refresh.layout.constant.SpinnerStyle mSpinnerStyle) {
        this.mSpinnerStyle = mSpinnerStyle;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public CITFooter setAccentColor(@ColorInt int accentColor) {
        mTitleText.setTextColor(accentColor);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public CITFooter setProgressResource(@DrawableRes int resId) {
        mProgressView.setImageResource(resId);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public CITFooter setTextSizeTitle(float size) {
        // setTextSize(float) uses sp units; the kernel is asked to remeasure because the footer
        // height can change.
        mTitleText.setTextSize(size);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightForFooter();
        }
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public CITFooter setDrawableProgressSizePx(int sizePx) {
        // The params exist because configProgres added the icon with them.
        ViewGroup.LayoutParams layoutParams = mProgressView.getLayoutParams();
        layoutParams.width = sizePx;
        layoutParams.height = sizePx;
        mProgressView.setLayoutParams(layoutParams);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public CITFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }
}
