/*
 * Template base for content fragments: subclasses supply a layout id and three hooks, and the
 * lifecycle calls them in a fixed order. onAttach stores the context, optionally rescales screen
 * density, and opens the "partner360" preference store. onCreateView inflates setLayout(), and
 * onViewCreated binds the shared empty-state views before initView. onActivityCreated subscribes
 * to RefreshFragmentEvent and then runs initData and initEvent. Helpers show or hide a first-level
 * and a second-level placeholder, with icon and text chosen by a type constant, and start
 * activities with optional extras.
 */
package com.huawei.partner360library.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.partner360library.R;
import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.event.RefreshFragmentEvent;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.UIUtils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    /**
     * 是否刷新页面
     */
    protected boolean isRefreshFragment = false;
    /**
     * Starts true and is overwritten by each matching RefreshFragmentEvent before initData runs
     * again.
     */
    protected boolean isInWhiteList = true;
    /**
     * First-level placeholder views, looked up in onViewCreated. If the layout lacks ll_empty the
     * container stays null and the show/hide helpers do nothing. Only the container is
     * null-checked, so a layout that has it must also have iv_empty and tv_empty.
     */
    private LinearLayout mllDefaultView;
    private ImageView mIvDefaultView;
    private TextView mTvDefaultView;

    /**
     * Second-level placeholder views. The same rule applies with ll_sub_empty, iv_sub_empty and
     * tv_sub_empty.
     */
    private LinearLayout mSubDefaultView;
    private ImageView mSubParentIvDefaultView;
    private TextView mSubParentTvDefaultView;

    /**
     * Obtained in onAttach for the store named "partner360"; null before attach.
     */
    protected PhxSharedPreference phxSharedPreference;

    public BaseFragment() {
        super();
    }

    /**
     * 是否自适应屏幕
     *
     * @return boolean
     */
    public boolean isCustomDensity() {
        // Returning true makes onAttach apply UIUtils.setCustomDensity to the host activity.
        // Override and return false to keep the system density.
        return true;
    }

    /**
     * 获取layout的填充
     *
     * @return int
     */
    public abstract int setLayout();

    /**
     * onActivityCreated 后的初始化
     */
    public abstract void initData();

    /**
     * 绑定控件 id
     */
    public abstract void initView();

    /**
     * 绑定事件
     */
    public abstract void initEvent();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent and without attaching; the framework adds the returned view to
        // the container itself.
        return inflater.inflate(setLayout(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placeholders are bound before initView, so subclasses can already call the show/hide
        // helpers inside initView.
        initDefaultView(view);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observing with the view lifecycle owner ties the subscription to the fragment's view,
        // not to the fragment. Other messages are ignored. isRefreshFragment is set before
        // initData so subclasses can tell a refresh from the first load; it is not reset here.
        PhX.events().on(RefreshFragmentEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event.getData().getMsg().equals("fragment_refresh")) {
                isInWhiteList = event.getData().isInWhiteList();
                isRefreshFragment = true;
                initData();
            }
        });
        // First load runs once per view creation, and always before initEvent binds listeners.
        initData();
        initEvent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the host activity and its application, which are available once onAttach is called.
        if (isCustomDensity()) {
            UIUtils.setCustomDensity(getActivity(), getActivity().getApplication());
        }
        this.mContext = context;
        phxSharedPreference = PhxSharedPreference.getInstance("partner360");
    }

    private void initDefaultView(View view) {
        mllDefaultView = view.findViewById(R.id.ll_empty);
        mIvDefaultView = view.findViewById(R.id.iv_empty);
        mTvDefaultView = view.findViewById(R.id.tv_empty);
        mSubDefaultView = view.findViewById(R.id.ll_sub_empty);
        mSubParentIvDefaultView = view.findViewById(R.id.iv_sub_empty);
        mSubParentTvDefaultView = view.findViewById(R.id.tv_sub_empty);
    }

    /**
     * 显示默认视图
     *
     * @param type 默认视图类型：0 无数据，1 网络错误，2 敬请期待
     */
    public void showDefaultView(int type) {
        // Example: type TYPE_NET_ERROR shows the net_error icon and text. TYPE_EMPTY and
        // TYPE_LOOK_FORWARD share the empty icon and differ only in text. An unknown type still
        // makes the container visible but leaves its previous icon and text.
        if (null != mllDefaultView) {
            mllDefaultView.setVisibility(View.VISIBLE);
            switch (type) {
                case PortalConstant.TYPE_EMPTY:
                    mIvDefaultView.setImageResource(R.drawable.empty);
                    mTvDefaultView.setText(R.string.no_data);
                    break;
                case PortalConstant.TYPE_NET_ERROR:
                    mIvDefaultView.setImageResource(R.drawable.net_error);
                    mTvDefaultView.setText(R.string.net_error);
                    break;
                case PortalConstant.TYPE_LOOK_FORWARD:
                    mIvDefaultView.setImageResource(R.drawable.empty);
                    mTvDefaultView.setText(R.string.look_forward);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 隐藏默认视图
     */
    public void hideDefaultView() {
        if (null != mllDefaultView) {
            mllDefaultView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示二级默认视图
     *
     * @param type 默认视图类型：0 无数据，1 网络错误，2 敬请期待
     */
    public void showSubDefaultView(int type) {
        // Same selection as showDefaultView, applied to the second-level placeholder views.
        if (null != mSubDefaultView) {
            mSubDefaultView.setVisibility(View.VISIBLE);
            switch (type) {
                case PortalConstant.TYPE_EMPTY:
                    mSubParentIvDefaultView.setImageResource(R.drawable.empty);
                    mSubParentTvDefaultView.setText(R.string.no_data);
                    break;
                case PortalConstant.TYPE_NET_ERROR:
                    mSubParentIvDefaultView.setImageResource(R.drawable.net_error);
                    mSubParentTvDefaultView.setText(R.string.net_error);
                    break;
                case PortalConstant.TYPE_LOOK_FORWARD:
                    mSubParentIvDefaultView.setImageResource(R.drawable.empty);
                    mSubParentTvDefaultView.setText(R.string.look_forward);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 隐藏二级默认视图
     */
    public void hideSubDefaultView() {
        if (null != mSubDefaultView) {
            mSubDefaultView.setVisibility(View.GONE);
        }
    }

    /**
     * findViewById
     *
     * @param id id
     * @param <T> Extends View
     * @return T
     */
    public <T extends View> T findViewById(int id) {
        // Delegates to getView(), so it only works while the fragment has a view, from
        // onCreateView until the view is destroyed.
        return getView().findViewById(id);
    }

    /**
     * 不带参数跳转Activity
     *
     * @param className          目标Activity的class
     * @param closeSourceActivity 是否关闭当前Activity
     */
    public void startActivity(Class<?> className, boolean closeSourceActivity) {
        // The intent targets the class from the host activity. When closeSourceActivity is true,
        // the host is finished after the new activity is started.
        Intent intent = new Intent(getActivity(), className);
        startActivity(intent);
        if (closeSourceActivity) {
            getActivity().finish();
        }
    }

    /**
     * 跳转页面
     *
     * @param context    源页面
     * @param targetClass 目标跳转页
     */
    public void toClass(Context context, Class<? extends BaseActivity> targetClass) {
        // Same as the three-argument form with no bundle, so no extras are added.
        toClass(context, targetClass, null);
    }

    /**
     * 跳转页面 带intent
     *
     * @param context    源页面
     * @param targetClass 目标跳转页
     * @param bundle intent
     */
    public void toClass(Context context, Class<? extends BaseActivity> targetClass, Bundle bundle) {
        // Starts the activity through the given context rather than the fragment. Extras are
        // copied only when a bundle is supplied.
        Intent intent = new Intent(context, targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
