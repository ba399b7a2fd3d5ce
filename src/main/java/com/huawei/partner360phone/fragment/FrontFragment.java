/*
 * Builds the home tab from a banner carousel, a horizontal category strip and a two-column
 * recommendation grid, each backed by a list field that its adapter reads. initView finds the
 * views, builds the three adapters and wires pull-to-refresh. initData then picks one of three
 * outcomes: a no-permission page, a whitelist-blocked page, or the data page. Only the data page
 * registers the NetWorkUtil listeners and sends the banner, category ("首页") and recommendation
 * requests. Each callback replaces its list, notifies its adapter and finishes the refresh
 * indicator. Pull-to-refresh re-sends the same three requests with isRefresh set, so the category
 * spacing decoration is not added a second time.
 */
package com.huawei.partner360phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.widget.refresh.layout.api.RefreshLayout;
import com.huawei.cit.widget.refresh.layout.listener.OnRefreshListener;
import com.huawei.partner360library.bean.BannerDetailInfo;
import com.huawei.partner360library.bean.CategoryDetailInfo;
import com.huawei.partner360library.bean.RecommendDetailInfo;
import com.huawei.partner360library.bean.TenantInfo;
import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.event.RefreshFragmentEvent;
import com.huawei.partner360library.fragment.BaseFragment;
import com.huawei.partner360library.layoutmanager.MyGridLayoutManager;
import com.huawei.partner360library.report.EventReporter;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.activity.CategoryActivity;
import com.huawei.partner360phone.adapter.CategoryAdapter;
import com.huawei.partner360phone.adapter.ImageAdapter;
import com.huawei.partner360phone.adapter.RecommendAdapter;
import com.huawei.partner360phone.util.ResourceJumpUtil;
import com.huawei.partner360phone.util.SpacesItemDecoration;
import com.huawei.partner360phone.view.CategoryRecyclerView;
import com.huawei.partner360phone.view.MyIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页碎片类
 */

public class FrontFragment extends BaseFragment {
    /**
     * Tag passed to PhX.log() for every error logged in this fragment.
     */
    private static final String TAG = FrontFragment.class.getName();

    // 需要上报点击事件的分类位置上限
    private static final int clickReportPosition = 3;

    // 不显示生态标的租户ID
    private static final int PARTNER360ID = 50;

    // 分类信息右边间距
    private static final int categoryRightSpaceA = 26;

    /**
     * Right spacing used only when there are four or fewer categories; five or more use
     * categoryRightSpaceA.
     */
    private static final int categoryRightSpaceB = 41;

    /**
     * Left spacing applied only in the paged two-row layout, which is used for ten or more
     * categories.
     */
    private static final int categoryLeftSpaceA = 26;

    // 分类底部间距
    private static final int categoryBottomSpace = 12;

    // 推荐信息右边间距
    private static final int recommendRightSpace = 12;

    // 推荐信息上边间距
    private static final int recommendTopSpace = 16;

    // 行业碎片等资源名称字符串数组
    private static final String[] resourceName = {"行业方案", "网络方案", "生态"};

    // 轮播图View
    private Banner banner;

    // 轮播图适配器
    private ImageAdapter imageAdapter;

    // 轮播图数组列表
    private List<BannerDetailInfo> bannerInfo = new ArrayList<>();

    // 导航点View
    private MyIndicatorView indicatorView;

    // 分类布局View
    private CategoryRecyclerView categoryView;

    // 分类布局管理器
    private LinearLayoutManager oaLinearLayoutManager;

    // 分类数组列表
    private List<CategoryDetailInfo> categoryInfo = new ArrayList<>();

    // 左右滚动布局，分类数在6到9个之间时在下方出现滑动块
    private RelativeLayout scrollLayout;

    // 滚动布局子布局
    private View scrollView;

    // 分类适配器
    private CategoryAdapter categoryAdapter;

    // 内容推荐布局View
    private RecyclerView recommendView;

    // 内容推荐布局管理器
    private MyGridLayoutManager recommendGridLayoutManager;

    // 内容推荐数组列表
    private List<RecommendDetailInfo> recommendInfo = new ArrayList<>();

    // 内容推荐适配器
    private RecommendAdapter recommendAdapter;

    /**
     * Pull-to-refresh container; every callback of the three requests calls finishRefresh on it,
     * passing true on success or failure responses and false on exceptions.
     */
    private RefreshLayout refreshLayout;

    /**
     * Set to true by pull-to-refresh and back to false in initData; while true, a category
     * response skips setItemDecoration, because decorations accumulate on the RecyclerView.
     */
    private boolean isRefresh = false;

    // 默认租户布局
    private LinearLayout defaultTenant;

    /**
     * Header text shown only when a user_info bundle is passed; it switches to the
     * store-permission message when the tenant status code is "200".
     */
    private TextView noPermissionText;

    // 租户图标
    private ImageView logoImage;

    // 租户名称
    private TextView logoText;

    // 生态标
    private ImageView partnerLogo;

    // 无权限显示页面
    private LinearLayout noPermissionLayout;

    /**
     * Message inside the no-permission page, set to either no_permission or no_white_list
     * depending on which branch of initData blocked the data.
     */
    private TextView noPermissionLayoutText;

    // 获取数据布局成功显示界面
    private LinearLayout showDataLayout;

    /**
     * Layout resource that the base fragment inflates for this screen.
     */
    @Override
    public int setLayout() {
        return R.layout.fragment_front;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        // All of these views are looked up before the adapters are created below, and initData and
        // initEvent later dereference them, so both rely on initView having run first.
        noPermissionText = findViewById(R.id.no_permission);
        defaultTenant = findViewById(R.id.default_tenant);
        logoImage = findViewById(R.id.logo_iv);
        logoText = findViewById(R.id.logo_tv);
        partnerLogo = findViewById(R.id.partner_logo);

        noPermissionLayout = findViewById(R.id.no_permit);
        noPermissionLayoutText = findViewById(R.id.no_permission_text);
        showDataLayout = findViewById(R.id.show_data);

        // 轮播图
        banner = findViewById(R.id.banner);
        indicatorView = findViewById(R.id.banner_indicator);
        categoryView = findViewById(R.id.oa_rv);
        scrollLayout = findViewById(R.id.scroll_layout);
        scrollView = findViewById(R.id.scroll_view);
        refreshLayout = findViewById(R.id.refresh_recommend);

        // The work is posted to the refresh layout's message queue rather than run directly inside
        // the refresh callback; isRefresh is set before the requests so the category response sees
        // it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = true;
                        NetWorkUtil.getBannerInfo(getActivity());
                        NetWorkUtil.getCategoryInfo(getActivity(), "首页");
                        // Same three requests and arguments as the initial load in initData; only
                        // the isRefresh flag differs.
                        NetWorkUtil.getRecommendInfo(getActivity(), 1, PARTNER360ID);
                    }
                });
            }
        });

        recommendView = findViewById(R.id.recommend_rv);
        // Each init method binds its adapter to the matching list field; the network callbacks
        // later update those lists and notify these adapters.
        initBanner();
        initCategory();
        initRecommend();
    }

    @Override
    public void initData() {
        // With no arguments bundle, both permission checks are skipped and the method falls
        // through to the full data load.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // isRefreshFragment and isInWhiteList are inherited fields; during a fragment refresh
            // the stored whitelist flag is kept instead of being re-read from the bundle, which
            // defaults to false.
            if (!isRefreshFragment) {
                isInWhiteList = bundle.getBoolean("is_inwhitelist", false);
            }
            // A passed user_info object marks a user without permission; the method returns before
            // registering listeners or sending any request.
            UserInfoBean userInfo = (UserInfoBean) bundle.getSerializable("user_info");

            // 传入了用户信息时显示无权限页面，不显示默认租户
            if (userInfo != null) {
                defaultTenant.setVisibility(View.GONE);
                noPermissionText.setVisibility(View.VISIBLE);
                showDataLayout.setVisibility(View.GONE);
                noPermissionLayout.setVisibility(View.VISIBLE);
                noPermissionLayoutText.setText(R.string.no_permission);

                // 状态码为200时显示无店铺权限信息
                if (userInfo.getTenantStatusCode().equalsIgnoreCase("200")) {
                    noPermissionText.setText(R.string.no_store_permission);
                }
                return;
            }

            // 判断是否在白名单中
            if (!isInWhiteList) {
                // The tenant header is still filled for a user outside the whitelist, but the data
                // area is hidden and no requests are sent because of the return below.
                loadData();
                showDataLayout.setVisibility(View.GONE);
                noPermissionLayout.setVisibility(View.VISIBLE);
                noPermissionLayoutText.setText(R.string.no_white_list);
                return;
            } else {
                noPermissionLayout.setVisibility(View.GONE);
                showDataLayout.setVisibility(View.VISIBLE);
            }
        }

        // Resetting isRefresh lets the first category response add the spacing decoration.
        isRefresh = false;
        loadData();
        // Listeners are registered before the requests are sent so that each response has a
        // receiver.
        setBannerListener();
        setCategoryListener();
        setRecommendListener();
        NetWorkUtil.getBannerInfo(getActivity());
        NetWorkUtil.getCategoryInfo(getActivity(), "首页");
        NetWorkUtil.getRecommendInfo(getActivity(), 1, PARTNER360ID);
    }

    /**
     * Fills the header from the stored user info by scanning tenants for the one whose id equals
     * the default tenant id; if none matches, the header is left unchanged, and if several match,
     * the last one wins.
     */
    private void loadData() {
        // 获取用户信息
        UserInfoBean bean = CommonUtils.getUserInfo();
        if (bean == null) {
            // Without stored user info, the header keeps its layout defaults.
            PhX.log().e(TAG, "loadData infoBean is null");
            return;
        }
        ArrayList<TenantInfo> tenantArray = bean.getTenants();
        if (tenantArray != null) {
            for (TenantInfo tenantInfo : tenantArray) {
                // 判断租户id与默认租户id是否一致
                if (bean.getDefaultTenantId() == tenantInfo.getId()) {
                    // Tenant 50 hides the ecology mark and every other tenant shows it, e.g. a
                    // default tenant with id 7 makes partnerLogo visible.
                    if (tenantInfo.getId() == PARTNER360ID) {
                        partnerLogo.setVisibility(View.GONE);
                    } else {
                        partnerLogo.setVisibility(View.VISIBLE);
                    }
                    ImageUtil.bindImageToView(getActivity(), logoImage, tenantInfo.getLogoUrl());
                    logoText.setText(tenantInfo.getName());
                }
            }
        }
    }

    @Override
    public void initEvent() {
        // The adapters are created in initView; the null checks skip listener setup if it has not
        // run.
        if (categoryAdapter != null) {
            categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int categoryId) {
                    // Positions 0 to 2 report resourceName[position] and post a
                    // RefreshFragmentEvent with a 1-based index, e.g. position 1 reports "网络方案"
                    // and sends index 2. Later positions open CategoryActivity with the item's
                    // category id.
                    if (position < clickReportPosition) {
                        EventReporter.get().clickReport(resourceName[position], "");
                        PhX.events().send(new RefreshFragmentEvent(
                            new RefreshFragmentEvent.FragmentInfo("fragment_refresh", position + 1, isInWhiteList)));
                    } else {
                        Intent intentCategory = new Intent(getActivity(), CategoryActivity.class);
                        intentCategory.putExtra("PARTNER360_CATEGORY_INFO", categoryId);
                        mContext.startActivity(intentCategory);
                    }
                }
            });
        }
        categoryView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves the custom scroll thumb in proportion to the scroll: offset / (range -
                // extent) times the free track width. For example, range 1000, extent 600 and
                // offset 200 give 0.5; with a 120 px track and a 40 px thumb, the translation is
                // 40 px. When the content fits (range <= extent), the thumb stays at 0.
                int range = recyclerView.computeHorizontalScrollRange();
                int extent = recyclerView.computeHorizontalScrollExtent();
                float end = range > extent ? (float) (recyclerView.computeHorizontalScrollOffset() * 1.0) / (range - extent) * (scrollLayout
                    .getWidth() - scrollView.getWidth()) : 0f;
                scrollView.setTranslationX(end);
            }
        });
        if (recommendAdapter != null) {
            recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecommendDetailInfo info) {
                    // The click is reported before the null check, so an item with a null resource
                    // id is still reported but does not navigate. Integer.parseInt throws
                    // NumberFormatException on a non-numeric resource type.
                    EventReporter.get().clickReport("内容推荐", info.getResourceId());
                    if (info.getResourceId() != null) {
                        ResourceJumpUtil.toVideoOrWebView(getActivity(), info.getResourceId(), Integer.parseInt(info.getResourceType()),
                            info.getResourceContent(), info.getResourcePath(), info.getNameCn());
                    }
                }
            });
        }
    }

    private void setBannerListener() {
        NetWorkUtil.setOnBannerListener(new NetWorkUtil.onBannerListener() {
            @Override
            public void onSuccessBannerInfo(List<BannerDetailInfo> list) {
                // The list is emptied and refilled in place rather than reassigned, because
                // ImageAdapter was built over this same list instance in initBanner.
                bannerInfo.clear();
                bannerInfo.addAll(list);
                imageAdapter.notifyDataSetChanged();
                indicatorView.setIndicatorNumber(bannerInfo.size());
                // The indicator count follows the new list size and the highlight restarts at the
                // first dot.
                indicatorView.setIndex(0);
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onFailedBannerInfo(String errMsg) {
                // On a failed response the banner empties and the indicator count drops to 0.
                bannerInfo.clear();
                imageAdapter.notifyDataSetChanged();
                indicatorView.setIndicatorNumber(bannerInfo.size());
                refreshLayout.finishRefresh(true);
                PhX.log().e(TAG, errMsg);
            }

            @Override
            public void onException(int type, String err) {
                // An exception ends the refresh as unsuccessful; only type 10000 shows err to the
                // user as a toast, and every type is logged.
                refreshLayout.finishRefresh(false);
                if (10000 == type) {
                    CommonUtils.showToast(requireContext(), err);
                }
                PhX.log().e(TAG, err);
            }
        });
    }

    private void setCategoryListener() {
        NetWorkUtil.setOnCategoryListener(new NetWorkUtil.onCategoryListener() {
            @Override
            public void onSuccessCategoryInfo(List<CategoryDetailInfo> list) {
                // The field is reassigned to the returned list and the new reference is handed to
                // the adapter through setData. The decoration is added only on a non-refresh load.
                categoryInfo = list;
                if (!isRefresh) {
                    setItemDecoration();
                }
                categoryAdapter.setData(categoryInfo);
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onFailedCategoryInfo(String errMsg) {
                // Failure clears whichever list the field currently references and shows the
                // category strip empty.
                categoryInfo.clear();
                categoryAdapter.setData(categoryInfo);
                refreshLayout.finishRefresh(true);
                PhX.log().e(TAG, errMsg);
            }

            @Override
            public void onException(int type, String err) {
                refreshLayout.finishRefresh(false);
                PhX.log().e(TAG, err);
            }
        }, "首页");
    }

    /**
     * Follows the same pattern as the category listener: success reassigns the list and passes it
     * to setData, failure clears it, and exceptions finish the refresh with false.
     */
    private void setRecommendListener() {
        NetWorkUtil.setOnRecommendListener(new NetWorkUtil.onRecommendListener() {
            @Override
            public void onSuccessRecommendInfo(List<RecommendDetailInfo> list) {
                recommendInfo = list;
                recommendAdapter.setData(recommendInfo);
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onFailedRecommendInfo(String errMsg) {
                recommendInfo.clear();
                recommendAdapter.setData(recommendInfo);
                refreshLayout.finishRefresh(true);
                PhX.log().e(TAG, errMsg);
            }

            @Override
            public void onException(int type, String err) {
                refreshLayout.finishRefresh(false);
                PhX.log().e(TAG, err);
            }
        });
    }

    /**
     * 轮播图初始化函数
     */
    public void initBanner() {
        // ImageAdapter shares the bannerInfo list, so the listener's clear/addAll updates are
        // visible to it. The carousel auto-loops every 2000 ms from page 0 with an alpha
        // transition.
        imageAdapter = new ImageAdapter(getActivity(), bannerInfo);
        banner.isAutoLoop(true);
        banner.setLoopTime(2000);
        banner.setStartPosition(0);
        banner.setPageTransformer(new AlphaPageTransformer());
        banner.setAdapter(imageAdapter, true);
        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BannerDetailInfo bannerInfo) {
                // Here bannerInfo is the clicked item parameter, which shadows the list field. As
                // with recommendations, the click is reported first, navigation happens only with
                // a non-null content id, and parseInt throws on a non-numeric resource type.
                EventReporter.get().clickReport("banner", bannerInfo.getAssContentId());
                if (bannerInfo.getAssContentId() != null) {
                    ResourceJumpUtil.toVideoOrWebView(getActivity(), bannerInfo.getAssContentId(), Integer.parseInt(bannerInfo.getResourceType()),
                        bannerInfo.getAssContent(), bannerInfo.getAssContentPath(), bannerInfo.getAssContentNameCn());
                }
            }
        });

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator tracks the page position during scrolling; page selection and
                // state changes are not used.
                indicatorView.setIndex(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Auto-looping starts only after the adapter and listeners are attached.
        banner.start();
    }

    /**
     * 分类初始化函数
     */
    public void initCategory() {
        // The adapter is built over the current categoryInfo list; later responses supply a new
        // list through setData.
        categoryAdapter = new CategoryAdapter(getActivity(), categoryInfo);
        categoryView.setAdapter(categoryAdapter);
    }

    /**
     * 资源推荐初始化函数
     */
    public void initRecommend() {
        // Two-column grid. setHasStableIds is called before setAdapter, as RecyclerView requires.
        // The zero change duration and stable ids keep setData updates from animating.
        recommendGridLayoutManager = new MyGridLayoutManager(getContext(), 2);
        recommendView.setLayoutManager(recommendGridLayoutManager);
        recommendAdapter = new RecommendAdapter(getActivity(), recommendInfo);
        recommendView.setHasFixedSize(true);
        recommendView.getItemAnimator().setChangeDuration(0);
        recommendAdapter.setHasStableIds(true);
        recommendView.setNestedScrollingEnabled(false);

        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_space", recommendRightSpace);
        map.put("top_space", recommendTopSpace);
        // Recommendation spacing uses right_space 12 and top_space 16; the decoration is added
        // once here, so repeated refreshes do not stack it.
        recommendView.addItemDecoration(new SpacesItemDecoration(getActivity(), map, 2, 2, 0));
        recommendView.setAdapter(recommendAdapter);
    }

    /**
     * 设置分类位置
     */
    public void setItemDecoration() {
        // Chooses the category spacing and scroll bar by item count. Six to nine items use one
        // scrolling row with the scroll bar shown; up to four items use wider right spacing (41);
        // exactly five use 26; ten or more use paged grids of 2 rows by 5 columns with left
        // spacing added. An empty list falls into the up-to-four case. Each call adds another
        // decoration, so callers avoid repeating it.
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        if (categoryInfo != null) {
            // Only this 6–9 range shows scrollLayout, whose thumb is moved by the scroll listener
            // in initEvent.
            if (categoryInfo.size() > 5 && categoryInfo.size() < 10) {

                map.put("right_space", categoryRightSpaceA);
                map.put("bottom_space", categoryBottomSpace);
                categoryView.addItemDecoration(new SpacesItemDecoration(getActivity(), map, 1, 0, categoryInfo.size()));
                scrollLayout.setVisibility(View.VISIBLE);
            } else if (categoryInfo.size() <= 4) {
                map.put("right_space", categoryRightSpaceB);
                map.put("bottom_space", categoryBottomSpace);
                categoryView.addItemDecoration(new SpacesItemDecoration(getActivity(), map, 1, 0, categoryInfo.size()));
                scrollLayout.setVisibility(View.GONE);
            } else if (categoryInfo.size() == 5) {
                map.put("right_space", categoryRightSpaceA);
                map.put("bottom_space", categoryBottomSpace);
                categoryView.addItemDecoration(new SpacesItemDecoration(getActivity(), map, 1, 0, categoryInfo.size()));
                scrollLayout.setVisibility(View.GONE);
            } else {
                map.put("left_space", categoryLeftSpaceA);
                map.put("right_space", categoryRightSpaceA);
                map.put("bottom_space", categoryBottomSpace);
                // For example, 12 categories produce a first page of 10 in 2 rows of 5 and a
                // second page holding the remaining 2.
                categoryView.setPageRowAndColumn(2, 5);
                categoryView.addItemDecoration(new SpacesItemDecoration(getActivity(), map, 2, 5, categoryInfo.size()));
                scrollLayout.setVisibility(View.GONE);
            }
        }
    }
}
