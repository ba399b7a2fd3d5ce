/*
 * Wraps a content view in a LinearLayout and swaps it with an empty, error or loading state
 * layout. bindView detaches a target's view from its parent, puts an EmptyView in the same slot
 * with the same layout params and re-adds the view inside it; when built from XML, onFinishInflate
 * keeps the first child as content. State layouts are inflated on first use by layout() and cached
 * in viewMap by resource id, and show() hides every cached view before making one visible. Chained
 * setters store icons, messages, custom views and layout params, which changeShow applies when a
 * state is shown. Reload button clicks go to an OnReloadingListener.
 */
package com.huawei.cit.widget.emptyview;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：空页面/错误页面/加载页面管理类
 *
 */
public class EmptyView extends LinearLayout implements View.OnClickListener {
    /**
     * Message for bindView when an Activity or Fragment yields no root view.
     */
    private static final String VIEWBYID_NULL_TAG = "viewById can not be null";
    private static final String TAG = "EmptyView";
    /**
     * Sentinel: the icon setters treat it as "go back to the default icon". A content view with no
     * id also reports -1, so it is stored in viewMap under this key.
     */
    private static final int NO_ID = -1;
    /**
     * map集合 管理view
     */
    private Map<Integer, View> viewMap = new HashMap<>();
    /**
     * contentView的id
     */
    int contentId = NO_ID;
    /**
     * 空页面布局的id
     */
    @LayoutRes
    int emptyResId = NO_ID;
    /**
     * 错误页面布局的id
     */
    @LayoutRes
    int errorResId = NO_ID;
    /**
     * 加载页面布局的id
     */
    @LayoutRes
    int loadingResId = NO_ID;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 各状态页面的图标和信息
     */
    private Drawable emptyIconDrawable, phxErrorIconDrawable, loadingIconDrawable;

    /**
     * Null means the state layout keeps its own text. initData reads emptyMsg, errorMsg and
     * reloadText from XML; loadingMsg is set only by setLoadingMsg.
     */
    private String emptyMsg, errorMsg, loadingMsg, reloadText;
    /**
     * 各状态页面的默认图标和信息
     */
    private Drawable drawableDefault = getResources().getDrawable(R.drawable.empty_view_default);
    /**
     * Filled in initData from a CitEmptyLoadingView. It is the fallback loading icon, and
     * setLoadingDrawable(NO_ID) restores it.
     */
    private Drawable drawableLoading = null;
    /**
     * Default strings used only when a message setter receives null.
     */
    private String emptyMsgDefault = getResources().getString(R.string.emptyMsg);
    private String errorMsgDefault = getResources().getString(R.string.errorMsg);
    private String loadingMsgDefault = getResources().getString(R.string.loadingMsg);
    private String reloadTextDefault = getResources().getString(R.string.reloadText);
    /**
     * 是否切换
     */
    private boolean isChange = false;
    /**
     * 调用重新加载时的回调接口
     */
    private OnReloadingListener reloadingListener;
    /**
     * Pending params for each state's lly_default block. They are applied the next time that state
     * is initialized and then cleared, but the block keeps them.
     */
    private LinearLayout.LayoutParams mLoadingForViewLayoutParams;
    private LinearLayout.LayoutParams mErrorForViewLayoutParams;
    private LinearLayout.LayoutParams mEmptyForViewLayoutParams;
    /**
     * Pending custom views, inserted into lly_content in place of the default block for the next
     * display of that state only.
     */
    private View mEmptyCustomView;
    private View mErrorCustomView;
    private View mLoadingCustomView;
    /**
     * Created lazily by layout() on the first inflation.
     */
    LayoutInflater inflater;

    /**
     * @param context
     */
    public EmptyView(Context context) {
        // Runs initData with null attributes, so every state falls back to the library layouts and
        // default icons.
        this(context, null);
        PxActionTracker.getInstance().track("com.huawei.cit.widget.emptyview.EmptyView");
    }


    /**
     * 绑定View
     *
     * @param <T>
     * @param target
     */
    public static <T> EmptyView bindView(T target) {
        // Null targets are rejected before any type checks.
        if (target == null) {
            throw new RuntimeException("target can not be null");
        }
        // Each matching branch reassigns view. A target that is also a View ends up using itself,
        // because that check runs last.
        View view = null;
        //获取当前Activity的根View
        if (target instanceof Activity) {
            view = ((Activity) target).findViewById(android.R.id.content);
            if (view == null) {
                throw new RuntimeException(VIEWBYID_NULL_TAG);
            }
            // The root of android.R.id.content must be a ViewGroup. Its first child, the
            // Activity's own layout, is the view that gets wrapped.
            view = ((ViewGroup) view).getChildAt(0);
        }

        //获取当前Fragment的根View
        if (target instanceof android.app.Fragment) {
            view = ((android.app.Fragment) target).getView();
            if (view == null) {
                throw new RuntimeException(VIEWBYID_NULL_TAG);
            }
            // The fragment's root must be a ViewGroup. Its first child is wrapped, not the root
            // itself.
            view = ((ViewGroup) view).getChildAt(0);
        }
        if (target instanceof androidx.fragment.app.Fragment) {
            view = ((androidx.fragment.app.Fragment) target).getView();
            if (view == null) {
                throw new RuntimeException(VIEWBYID_NULL_TAG);
            }
            view = ((ViewGroup) view).getChildAt(0);
        }
        //如果直接调用，且只有一个childView的赋值
        if (target instanceof View) {
            view = (View) target;
        }

        //如果还是为空，则抛出异常
        if (view == null) {
            throw new RuntimeException("view can not be null");
        }

        //获取该view的位置、Params和父类
        ViewGroup parentView = (ViewGroup) view.getParent();
        // Index and params are read before removal so the EmptyView can take the exact slot. The
        // view must already have a parent.
        int index = parentView.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();

        //将原有View先移除
        parentView.removeView(view);

        //赋值到新的view，并将参数传递过去
        EmptyView emptyView = new EmptyView(view.getContext());
        // The wrapper takes the original params, and the content view becomes its only child.
        parentView.addView(emptyView, index, params);
        emptyView.addView(view);
        //记录内容视图
        emptyView.setContentView(view);
        return emptyView;
    }


    /**
     * 切换布局
     * 初始化对应状态的view
     *
     * @param resId
     * @param view
     */
    private void changeShow(@NonNull int resId, View view) {
        //初始化操作
        if (resId == emptyResId) {
            // Separate ifs, not else-if: if two state ids are equal, every matching init runs on
            // the same view in this order.
            initEmptyView(view);
        }
        if (resId == errorResId) {
            initErrorView(view);
        }
        if (resId == loadingResId) {
            initLoadingView(view);
        }
    }


    /**
     * 读取xml属性，针对emptyView,errorView,loadingView三种状态
     *
     * @param attributeSet
     */
    private void initData(@Nullable AttributeSet attributeSet) {
        // A CitEmptyLoadingView is created only to take its drawable as the default loading icon.
        drawableLoading = new CitEmptyLoadingView(getContext()).getDrawable();
        // This value survives only if reading attributes throws before loadingIconDrawable is
        // read; otherwise the fallback below restores it.
        loadingIconDrawable = drawableLoading;
        // With a null attributeSet every attribute reads as unset, so the getters return null or
        // the supplied defaults.
        TypedArray typedArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.EmptyView);

        try {
            emptyMsg = typedArray.getString(R.styleable.EmptyView_emptyMsg);
            errorMsg = typedArray.getString(R.styleable.EmptyView_errorMsg);
            emptyIconDrawable = typedArray.getDrawable(R.styleable.EmptyView_phxEmptyIconDrawable);
            phxErrorIconDrawable = typedArray.getDrawable(R.styleable.EmptyView_phxErrorIconDrawable);
            loadingIconDrawable = typedArray.getDrawable(R.styleable.EmptyView_loadingIconDrawable);
            reloadText = typedArray.getString(R.styleable.EmptyView_reloadText);
            // Unset layout attributes fall back to the library layouts, so state ids differ from
            // NO_ID unless reading fails first.
            emptyResId = typedArray.getResourceId(R.styleable.EmptyView_emptyResId, R.layout.empty_view_empty);
            errorResId = typedArray.getResourceId(R.styleable.EmptyView_errorResId, R.layout.empty_view_error);
            loadingResId = typedArray.getResourceId(R.styleable.EmptyView_loadingResId, R.layout.empty_view_loading);
        } catch (Exception e) {
            PhX.log().e(TAG, e.getMessage());
        } finally {
            // Recycled in finally so the TypedArray is returned even when a read throws.
            typedArray.recycle();
        }
        //未设置图标时使用默认图标
        if (emptyIconDrawable == null) {
            // Empty and error share one default drawable instance.
            emptyIconDrawable = drawableDefault;
        }
        if (phxErrorIconDrawable == null) {
            phxErrorIconDrawable = drawableDefault;
        }
        if (loadingIconDrawable == null) {
            loadingIconDrawable = drawableLoading;
        }

    }


    /**
     * 设置空页面的内容
     *
     * @param view
     */
    private void initEmptyView(View view) {
        // The state layout must contain msg, reload, icon, lly_content and lly_default. A missing
        // id makes the unguarded calls below throw.
        TextView msg = view.findViewById(R.id.msg);
        Button bt = view.findViewById(R.id.reload);
        ImageView img = view.findViewById(R.id.icon);
        LinearLayout llyContent = view.findViewById(R.id.lly_content);
        LinearLayout llyDefault = view.findViewById(R.id.lly_default);
        // A null message keeps the layout's text. Icon and reload text follow the same rule.
        if (emptyMsg != null) {
            msg.setText(emptyMsg);
        }
        if (emptyIconDrawable != null) {
            img.setImageDrawable(emptyIconDrawable);
        }
        if (reloadText != null) {
            bt.setText(reloadText);
        }
        // First the pending custom view replaces or restores the default block, then pending
        // params go onto lly_default.
        setCustomViewParams(llyContent, llyDefault, mEmptyCustomView, LayoutParamsType.EMPTYLAYOUTPARAMS);
        setCustomViewParams(llyDefault, mEmptyForViewLayoutParams, LayoutParamsType.EMPTYLAYOUTPARAMS);
        // The button routes to onClick, which forwards to the listener.
        bt.setOnClickListener(this);
        // Uses the drawable actually on the ImageView, so the default drawable from the layout
        // animates too.
        startLoading(img.getDrawable());
    }


    /**
     * 初始化错误视图
     *
     * @param view
     */
    private void initErrorView(View view) {
        // Mirrors initEmptyView, but uses the error message, error icon and error custom view or
        // params.
        TextView msg = view.findViewById(R.id.msg);
        Button bt = view.findViewById(R.id.reload);
        ImageView img = view.findViewById(R.id.icon);
        LinearLayout llyContent = view.findViewById(R.id.lly_content);
        LinearLayout llyDefault = view.findViewById(R.id.lly_default);
        if (errorMsg != null) {
            msg.setText(errorMsg);
        }
        if (phxErrorIconDrawable != null) {
            img.setImageDrawable(phxErrorIconDrawable);
        }
        if (reloadText != null) {
            bt.setText(reloadText);
        }
        setCustomViewParams(llyContent, llyDefault, mErrorCustomView, LayoutParamsType.ERRORLAYOUTPARAMS);
        setCustomViewParams(llyDefault, mErrorForViewLayoutParams, LayoutParamsType.ERRORLAYOUTPARAMS);
        bt.setOnClickListener(this);
        startLoading(img.getDrawable());
    }


    /**
     * 初始化正在加载View
     *
     * @param view
     */
    private void initLoadingView(View view) {
        // The loading layout needs no reload button, so none is looked up or wired.
        TextView msg = view.findViewById(R.id.msg);
        // The loading layout must hold a CitEmptyLoadingView at R.id.icon; its dot animation is
        // started on the view itself, and an animated loading icon like the other states' icons.
        CitEmptyLoadingView loadViewName = view.findViewById(R.id.icon);
        LinearLayout llyContent = view.findViewById(R.id.lly_content);
        LinearLayout llyDefault = view.findViewById(R.id.lly_default);
        // Stays null unless setLoadingMsg was called, so the layout's text is shown by default.
        if (loadingMsg != null) {
            msg.setText(loadingMsg);
        }
        if (loadingIconDrawable != null) {
            loadViewName.setImageDrawable(loadingIconDrawable);
        }
        setCustomViewParams(llyContent, llyDefault, mLoadingCustomView, LayoutParamsType.LOADINGLAYOUTPARAMS);
        setCustomViewParams(llyDefault, mLoadingForViewLayoutParams, LayoutParamsType.LOADINGLAYOUTPARAMS);
        // The view's own animator runs alongside any AnimationDrawable found in its drawable.
        loadViewName.startAnimator();
        startLoading(loadViewName.getDrawable());
    }


    /**
     * 获取对应布局的view，不存在时加载布局
     *
     * @param resId
     * @return
     */
    private View layout(@NonNull int resId) {
        // Cache hit: isChange=true makes show() re-run changeShow, so setters called since the
        // last display take effect. Example: the first showError() inflates and initializes here
        // with isChange=false, so show() skips a second init; the second showError() hits the
        // cache and show() re-initializes.
        if (viewMap.containsKey(resId)) {
            View view = viewMap.get(resId);
            isChange = true;
            return view;
        } else {
            if (inflater == null) {
                inflater = LayoutInflater.from(mContext);
            }
            // Passing this as parent with attachToRoot false gives the inflated root LinearLayout
            // params without attaching it yet.
            View view = inflater.inflate(resId, this, false);
            // Added hidden so it stays invisible until show() makes it visible.
            view.setVisibility(GONE);
            addView(view);
            viewMap.put(resId, view);
            changeShow(resId, view);
            isChange = false;
            return view;
        }
    }


    /**
     * 设置当前视图
     *
     * @param view
     */
    private void setContentView(@NonNull View view) {
        // A later content view with the same id replaces the map entry. The earlier one stays a
        // child.
        contentId = view.getId();
        viewMap.put(contentId, view);
    }


    /**
     * Applies to the next showing of the empty state only. The following showing removes it again
     * unless this is called again.
     */
    public EmptyView addEmptyCustomView(View view) {
        this.mEmptyCustomView = view;
        return this;
    }


    /**
     * Applied once to lly_default on the next empty-state init. The block keeps these params
     * afterward.
     */
    public EmptyView addEmptyLayoutParamsForView(LinearLayout.LayoutParams layoutParams) {
        mEmptyForViewLayoutParams = layoutParams;
        return this;
    }

    /**
     * Same one-shot behaviour as addEmptyCustomView, for the error state.
     */
    public EmptyView addErrorCustomView(View view) {
        this.mErrorCustomView = view;
        return this;
    }


    public EmptyView addErrorLayoutParamsForView(LinearLayout.LayoutParams layoutParams) {
        mErrorForViewLayoutParams = layoutParams;
        return this;
    }

    /**
     * Same one-shot behaviour as addEmptyCustomView, for the loading state.
     */
    public EmptyView addLoadingCustomView(View view) {
        this.mLoadingCustomView = view;
        return this;
    }

    public EmptyView addLoadingLayoutParamsForView(LinearLayout.LayoutParams layoutParams) {
        mLoadingForViewLayoutParams = layoutParams;
        return this;
    }


    /**
     * 取消显示
     * 实际上就是当前视图
     */
    public void dismiss() {
        // Shows the content registered by bindView or onFinishInflate. changeShow matches no state
        // id for it, so it is only made visible.
        show(contentId);
    }

    /**
     * 显示正在加载
     */
    public void loading() {
        show(loadingResId);
    }

    /**
     * 监听点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Shared by the empty and error reload buttons. Without a listener a click does nothing.
        if (reloadingListener != null) {
            reloadingListener.onReloading();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only the first XML child is kept as content and any extra children are removed. With
        // none, no content is registered and contentId stays NO_ID.
        if (getChildCount() == 0) {
            PhX.log().e(TAG, "getChildCount() is zero");
        } else {
            if (getChildCount() > 1) {
                removeViews(1, getChildCount() - 1);
            }
            setContentView(getChildAt(0));
        }
    }


    /**
     * 设置空页面icon
     */
    public EmptyView setEmptyDrawable(@DrawableRes @NonNull int iconResId) {
        // NO_ID restores the default icon. Any other id is loaded now, and an unknown id throws
        // Resources.NotFoundException. The new icon is used the next time the state is shown.
        if (iconResId == NO_ID) {
            this.emptyIconDrawable = drawableDefault;
        } else {
            this.emptyIconDrawable = getResources().getDrawable(iconResId);
        }
        return this;
    }

    public EmptyView setEmptyMsg(@NonNull String msg) {
        // Unlike the initial null, which keeps the layout's text, null here selects the library
        // default string.
        this.emptyMsg = null == msg ? emptyMsgDefault : msg;
        return this;
    }

    /**
     * Same effect as setEmptyDrawable.
     */
    public EmptyView setEmptyResource(@NonNull int drawableId) {
        if (drawableId == NO_ID) {
            this.emptyIconDrawable = drawableDefault;
        } else {
            this.emptyIconDrawable = getResources().getDrawable(drawableId);
        }
        return this;
    }

    public EmptyView setErrorDrawable(@DrawableRes @NonNull int iconResId) {
        if (iconResId == NO_ID) {
            this.phxErrorIconDrawable = drawableDefault;
        } else {
            this.phxErrorIconDrawable = getResources().getDrawable(iconResId);
        }
        return this;
    }

    public EmptyView setErrorMsg(@NonNull String msg) {
        this.errorMsg = null == msg ? errorMsgDefault : msg;
        return this;
    }

    public EmptyView setErrorResource(@NonNull int drawableId) {
        if (drawableId == NO_ID) {
            this.phxErrorIconDrawable = drawableDefault;
        } else {
            this.phxErrorIconDrawable = getResources().getDrawable(drawableId);
        }
        return this;
    }

    /**
     * NO_ID restores the CitEmptyLoadingView drawable taken in initData.
     */
    public EmptyView setLoadingDrawable(@DrawableRes @NonNull int iconResId) {
        if (iconResId == NO_ID) {
            this.loadingIconDrawable = drawableLoading;
        } else {
            this.loadingIconDrawable = getResources().getDrawable(iconResId);
        }
        return this;
    }

    public EmptyView setLoadingMsg(@NonNull String msg) {
        this.loadingMsg = null == msg ? loadingMsgDefault : msg;
        return this;
    }

    public EmptyView setLoadingResource(@NonNull int drawableId) {
        if (drawableId == NO_ID) {
            this.loadingIconDrawable = drawableLoading;
        } else {
            this.loadingIconDrawable = getResources().getDrawable(drawableId);
        }
        return this;
    }

    /**
     * One listener serves both reload buttons; a new call replaces the old one.
     */
    public void setOnReloadingListener(OnReloadingListener onReloadingListener) {
        this.reloadingListener = onReloadingListener;
    }

    /**
     * Applied to both the empty and the error reload buttons.
     */
    public EmptyView setReloadText(@NonNull String reload) {
        this.reloadText = null == reload ? reloadTextDefault : reload;
        return this;
    }

    /**
     * 显示空页面
     */
    public void showEmpty() {
        show(emptyResId);
    }

    /**
     * 显示错误页面
     */
    public void showError() {
        show(errorResId);
    }

    /**
     * 只加载布局
     *
     * @param context
     * @param attributeSet
     */
    public EmptyView(Context context, @Nullable AttributeSet attributeSet) {
        // Passes 0, so no default style attribute is used.
        this(context, attributeSet, 0);
    }


    /**
     * 重要的构造方法
     *
     * @param context
     * @param attributeSet
     */
    public EmptyView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Must be set before initData, which obtains attributes through mContext. Field
        // initializers have already run after super().
        this.mContext = context;
        initData(attributeSet);
    }

    /**
     * 显示
     */
    private void show(@NonNull int resId) {
        // Hides every cached view, including the content. A freshly inflated view was added GONE,
        // so only the target ends up visible.
        for (View view : viewMap.values()) {
            view.setVisibility(GONE);
        }
        View view = layout(resId);
        if (isChange) {
            changeShow(resId, view);
        }
        view.setVisibility(VISIBLE);
    }

    private void startAnimation(Drawable drawable) {
        // Only AnimationDrawable is started; any other drawable is ignored.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable loadingAnim = (AnimationDrawable) drawable;
            loadingAnim.start();
        }
    }

    private void startLoading(Drawable drawable) {
        startAnimation(drawable);
        // Descends one level only. Example: in a LayerDrawable with a background layer and an
        // AnimationDrawable layer, the AnimationDrawable is started, but a LayerDrawable nested
        // inside a layer is not searched.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            int numDrawables = ld.getNumberOfLayers();
            if (numDrawables > 0) {
                for (int i = 0; i < numDrawables; i++) {
                    Drawable tempDrawable = ld.getDrawable(i);
                    startAnimation(tempDrawable);
                }
            }
        }
    }


    /**
     * view布局参数 用于重新设置mEmptyView
     *
     * @param target
     * @param params
     */
    private void setCustomViewParams(LinearLayout target, LinearLayout.LayoutParams params, LayoutParamsType type) {
            // Null params leave the block untouched. Applied params are cleared for that state, so
            // they are set only once.
            if (params != null) {
                target.setLayoutParams(params);

                if (type.equals(LayoutParamsType.EMPTYLAYOUTPARAMS)) {
                    mEmptyForViewLayoutParams = null;
                }

                if (type.equals(LayoutParamsType.ERRORLAYOUTPARAMS)) {
                    mErrorForViewLayoutParams = null;
                }

                if (type.equals(LayoutParamsType.LOADINGLAYOUTPARAMS)) {
                    mLoadingForViewLayoutParams = null;
                }

            }
    }


    /**
     * 自定义emptyView errorView loadingView
     *
     * @param targetView
     * @param customView
     * @param type
     */
    private void setCustomViewParams(LinearLayout targetView, LinearLayout defaultView, View customView, LayoutParamsType type) {
        // Exactly two children means a custom view was inserted at index 1 earlier. It is removed
        // first, so a showing with no pending custom view restores the default block.
        if (targetView.getChildCount() == 2) {
            targetView.removeViewAt(1);
        }
        // The default block is hidden while the custom view occupies index 1. The pending field is
        // cleared, so the next showing of this state removes it.
        if (customView != null) {
            defaultView.setVisibility(GONE);
            targetView.addView(customView, 1);

            if (type.equals(LayoutParamsType.EMPTYLAYOUTPARAMS)) {
                mEmptyCustomView = null;
            }

            if (type.equals(LayoutParamsType.ERRORLAYOUTPARAMS)) {
                mErrorCustomView = null;
            }

            if (type.equals(LayoutParamsType.LOADINGLAYOUTPARAMS)) {
                mLoadingCustomView = null;
            }

        } else {
            defaultView.setVisibility(VISIBLE);
        }
    }

    /**
     * 必须回调 reload方法
     */
    public interface OnReloadingListener {
        /**
         * Called from onClick when either reload button is tapped.
         */
        void onReloading();
    }

    /**
     * Selects which pending custom view or params field the helpers clear after use.
     */
    public enum LayoutParamsType {
        /**
         * 布局参数区分
         */
        EMPTYLAYOUTPARAMS,
        ERRORLAYOUTPARAMS,
        LOADINGLAYOUTPARAMS;
    }
}
