/*
 * A pull-to-refresh header that shows a three-dot animation while refreshing and then a coloured
 * success or failure tip. The refresh layout drives it through callbacks: onStartAnimator starts
 * the dots, onFinish stops and hides them and shows the tip, and onStateChanged puts the dots and
 * neutral background back when the state returns to None or PullDownToRefresh. The tip text comes
 * from XML attributes or the setters, and string resources are used when that text is empty. The
 * fields showTip, failTip and successTip are only read inside onFinish, so a setter called before
 * a refresh finishes still applies to that finish.
 */
package com.huawei.cit.widget.refresh.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.huawei.cit.widget.R;
import com.huawei.cit.widget.refresh.layout.api.RefreshHeader;
import com.huawei.cit.widget.refresh.layout.api.RefreshKernel;
import com.huawei.cit.widget.refresh.layout.api.RefreshLayout;
import com.huawei.cit.widget.refresh.layout.constant.RefreshState;
import com.huawei.cit.widget.refresh.layout.constant.SpinnerStyle;
import com.huawei.cit.widget.refresh.layout.view.ThreeDotView;

public class CITHeader extends RelativeLayout implements RefreshHeader {

    /**
     * These are found by id in the layout inflated in initView, and every callback uses them
     * without a null check.
     */
    protected ThreeDotView threeDotView;
    protected View backgroundView;
    protected View tipView;
    protected ImageView tipImageView;
    protected TextView tipTv;
    /**
     * Null or empty means onFinish falls back to the matching string resource.
     */
    private String failTip;
    private String successTip;
    /**
     * Defaults to true both here and in parseAttr, so a header made in code and an XML header
     * without the attribute both show the tip.
     */
    private boolean showTip = true;


    public CITHeader(Context context) {
        this(context, null);
    }

    public CITHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CITHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        initView(context);
        parseAttr(context, attrs);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated children become children of this RelativeLayout,
        // and findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.refresh_header, this, true);
        tipView = findViewById(R.id.tip);
        backgroundView = findViewById(R.id.root);
        tipTv = findViewById(R.id.tipTextView);
        tipImageView = findViewById(R.id.tipImageView);
        threeDotView = findViewById(R.id.threeDotView);
    }

    private void parseAttr(Context context, AttributeSet attrs) {
        // attrs is null when the one-argument constructor is used, and the fields then keep their
        // defaults.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CITHeader);
            failTip = a.getString(R.styleable.CITHeader_failTip);
            successTip = a.getString(R.styleable.CITHeader_successTip);
            showTip = a.getBoolean(R.styleable.CITHeader_showTip, true);
            // recycle must come after the last read from the TypedArray, because reading it
            // afterwards is not allowed.
            a.recycle();
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    /**
     * Drag progress is ignored, so the visuals change only on start, finish and state changes.
     */
    @Override
    public void onPullingDown(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        // 开始动画
        threeDotView.startAnimator();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // 结束动画,区分刷新成功和失败

        // 停止动画
        threeDotView.stopAnimator();
        // INVISIBLE keeps the dot view's space in the RelativeLayout, so the tip shown next does
        // not shift the layout.
        threeDotView.setVisibility(View.INVISIBLE);

        if (showTip) {
            tipView.setVisibility(View.VISIBLE);
            if (success) {
                // isEmpty covers both null and "", so setSuccessTip("") still shows
                // R.string.refresh_success.
                tipTv.setText(TextUtils.isEmpty(successTip) ? getResources().getString(R.string.refresh_success) : successTip);
                tipTv.setTextColor(ContextCompat.getColor(getContext(), R.color.refresh_prompt_green_text_color));
                tipImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.refresh_new_success));
                backgroundView.setBackgroundColor(getResources().getColor(R.color.refresh_prompt_green_bg));
            } else {
                tipTv.setText(TextUtils.isEmpty(failTip) ? getResources().getString(R.string.refresh_fail) : failTip);
                tipTv.setTextColor(ContextCompat.getColor(getContext(), R.color.refresh_prompt_red_text_color));
                tipImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.refresh_new_fail));
                backgroundView.setBackgroundColor(getResources().getColor(R.color.refresh_prompt_red_bg));
            }
            // The success and failure branches both get this hold, so the tip stays on screen
            // before the header retracts.
            return 500;//延迟500毫秒之后再弹回
        } else {
            // With tips off, nothing is shown, so returning 0 asks for no hold.
            tipView.setVisibility(View.INVISIBLE);
            return 0;
        }

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onRefreshReleased(RefreshLayout layout, int height, int extendHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Only None and PullDownToRefresh are handled. In every other state the views stay as they
        // were, so the finish tip stays visible until the layout goes back to None or a new pull
        // starts.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                tipView.setVisibility(View.INVISIBLE);
                threeDotView.setVisibility(View.VISIBLE);
                // This replaces the green or red tip background set in onFinish with the neutral
                // one.
                backgroundView.setBackgroundColor(getResources().getColor(R.color.refresh_prompt_bg));
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

        // The varargs array can be empty. Only its first colour is used, and it becomes the dot
        // view's background rather than a dot colour.
        if (colors.length > 0) {
            threeDotView.setBackgroundColor(colors[0]);
        }
    }

    /**
     * 设置下拉布局是否需要显示提醒文字
     *
     * @param showTip
     */
    public void setShowTip(boolean showTip) {
        // This is read at the next onFinish, and a change has no effect on a tip that is already
        // showing.
        this.showTip = showTip;
    }

    /**
     * 手动设置刷新失败的展示文字
     *
     * @param failTip
     */
    public void setFailTip(String failTip) {
        this.failTip = failTip;
    }

    /**
     * 手动设置刷新失败的展示文字
     *
     * @param res
     */
    public void setFailTip(@StringRes int res) {
        // The resource is resolved once, at call time, so the stored text stays in the language
        // active when this is called.
        this.failTip = getResources().getString(res);
    }

    /**
     * 手动设置刷新成功的展示文字
     *
     * @param successTip
     */
    public void setSuccessTip(String successTip) {
        this.successTip = successTip;
    }

    /**
     * 手动设置刷新成功的展示文字
     *
     * @param res
     */
    public void setSuccessTip(@StringRes int res) {
        this.successTip = getResources().getString(res);
    }

    /**
     * 设置 threeDotView 第一个点圆点颜色
     *
     * @param color 目标颜色
     */
    public void setOneDotColor(int color) {
        // This is passed straight to the dot view, with no state kept here.
        threeDotView.setOneDotColor(color);
    }

    /**
     * 设置 threeDotView 第三个点圆点颜色
     *
     * @param color 目标颜色
     */
    public void setThreeDotColor(int color) {
        threeDotView.setThreeDotColor(color);
    }

    /**
     * 设置 threeDotView 中间的第二个点圆点颜色
     *
     * @param color 目标颜色
     */
    public void setTwoDotColor(int color) {
        threeDotView.setTwoDotColor(color);
    }

    /**
     * 设置三个圆点的默认颜色
     *
     * @param color 默认颜色
     */
    public void setDefaultColor(int color) {
        threeDotView.setDefaultColor(color);
    }
}
