/*
 * Lists the resources of one app. The app id and name come from the fragment arguments. initView
 * finds the views, shows the loading view and builds the RecyclerView adapter over the shared
 * resourceInfo list. initData registers a NetWorkUtil listener for the app id and then requests
 * the resources; the callbacks hide the loading view and either show the list or a default view.
 * initEvent attaches a click handler that reports the click and opens the resource. initEvent and
 * the callbacks use views and the adapter created in initView, so initView must run first.
 */
package com.huawei.partner360phone.fragment;

import android.os.BaseBundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.bean.ResourceDetailInfoByApp;
import com.huawei.partner360library.fragment.BaseFragment;
import com.huawei.partner360library.report.EventReporter;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.view.LoadingView;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.adapter.ResourceAdapter;
import com.huawei.partner360phone.util.ResourceJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案列表Fragment
 */
public class SolutionFragment extends BaseFragment {
    private static final String TAG = SolutionFragment.class.getName();
    /**
     * Starts empty and is passed to the adapter at creation. A successful response replaces this
     * reference with the received list. An empty response or a failure clears it in place. Both
     * cases then go through setData.
     */
    private List<ResourceDetailInfoByApp> resourceInfo = new ArrayList<>();

    private LinearLayout appResourceLayout;

    private RecyclerView resourceView;

    private ResourceAdapter resourceAdapter;

    private LinearLayoutManager verticalLayoutManager;

    private LoadingView resourceLoading;

    /**
     * app id
     */
    private String mAppId = "";

    /**
     * Also read in initResourceAdapter, so the adapter gets the name whether or not initData has
     * run yet.
     */
    private String mAppName = "";

    @Override
    public int setLayout() {
        return R.layout.fragment_program_solution;
    }

    @Override
    public void initData() {
        BaseBundle bundle = getArguments();
        // Without arguments no listener is registered and no request is made. Only an error is
        // logged, and the loading view stays visible.
        if (bundle != null) {
            mAppId = bundle.getString("PROGRAM_APP_ID");
            mAppName = bundle.getString("PROGRAM_APP_NAME");
            // The listener is registered before getAllResourceInfo is called. The success and
            // failure callbacks act only when their appId equals mAppId, so responses for another
            // app leave this page unchanged.
            NetWorkUtil.setOnResourceByAppListener(new NetWorkUtil.onResourceByAppListener() {
                @Override
                public void onSuccessResourceInfo(List<ResourceDetailInfoByApp> list, String appId) {
                    if (appId.equals(mAppId)) {
                        resourceLoading.showLoading(false);
                        resourceLoading.setVisibility(View.GONE);
                        // A null or empty list counts the same as no data: the content layout is
                        // hidden and default view 0 is shown.
                        if (list != null && list.size() > 0) {
                            hideDefaultView();
                            appResourceLayout.setVisibility(View.VISIBLE);
                            resourceInfo = list;
                        } else {
                            resourceInfo.clear();
                            appResourceLayout.setVisibility(View.GONE);
                            showDefaultView(0);
                        }
                        // Runs in both branches, so the adapter sees either the new list or the
                        // cleared one.
                        resourceAdapter.setData(resourceInfo);
                    }
                }

                @Override
                public void onFailedResourceInfo(String message, String appId) {
                    if (appId.equals(mAppId)) {
                        resourceLoading.showLoading(false);
                        resourceLoading.setVisibility(View.GONE);
                        resourceInfo.clear();
                        appResourceLayout.setVisibility(View.GONE);
                        showDefaultView(0);
                    }
                    // Logged whether or not the appId matched.
                    PhX.log().e(TAG, message);
                }

                @Override
                public void onException(int errorCode, String message) {
                    PhX.log().e(TAG, message);
                    // Only error code 10000 changes the UI, hiding the loading view and showing
                    // default view 1. Other codes are only logged, and the loading view stays.
                    if (10000 == errorCode) {
                        resourceLoading.showLoading(false);
                        resourceLoading.setVisibility(View.GONE);
                        showDefaultView(1);
                    }
                }
            }, mAppId);
            // The result comes back through the listener registered just above, not through a
            // return value.
            NetWorkUtil.getAllResourceInfo(getActivity(), mAppId);
        } else {
            PhX.log().e(TAG, "bundle is null !");
        }
    }

    @Override
    public void initView() {
        appResourceLayout = findViewById(R.id.appResource_layout);
        resourceView = findViewById(R.id.appResource_rv);
        resourceLoading = findViewById(R.id.resource_loading);
        resourceLoading.setLoadingView(2, getContext());
        resourceLoading.showLoading(true);
        // The content layout stays hidden until a success callback with a non-empty list makes it
        // visible.
        appResourceLayout.setVisibility(View.GONE);
        initResourceAdapter();
    }

    @Override
    public void initEvent() {
        resourceAdapter.setOnItemClickListener(new ResourceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ResourceDetailInfoByApp resource) {
                // The click is reported for every item. Navigation happens only when the item has
                // a non-null uuid.
                EventReporter.get().clickReport(resource.getName(), resource.getUuId());// 埋点上报
                if (null != resource.getUuId()) {
                    ResourceJumpUtil.toVideoOrWebView(getActivity(), resource.getUuId(), resource.getType(),
                            resource.getContent(), resource.getPath(), resource.getName());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void initResourceAdapter() {
        verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        resourceView.setLayoutManager(verticalLayoutManager);
        resourceView.setHasFixedSize(true);
        // A change duration of 0 means item changes after setData are not animated.
        resourceView.getItemAnimator().setChangeDuration(0);
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // Reads the app name from the arguments, the same as initData, because this runs from
            // initView.
            mAppName = bundle.getString("PROGRAM_APP_NAME");
        }
        resourceAdapter = new ResourceAdapter(getActivity(), resourceInfo, mAppName);
        // With stable ids, RecyclerView uses the adapter's item ids to match rows across data
        // changes.
        resourceAdapter.setHasStableIds(true);
        resourceView.setAdapter(resourceAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
