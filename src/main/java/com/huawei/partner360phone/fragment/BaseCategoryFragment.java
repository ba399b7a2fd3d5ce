/*
 * Shows one content category. It first requests the category list and takes the entry at the given
 * position for its id, title and show mode. It then requests that category's apps in pages of 50
 * and shows them in one of two ways: a side list whose selected app fills a right-hand panel of
 * folders and their resources, or a tab bar with one SolutionFragment page per app. Results arrive
 * through listeners registered on NetWorkUtil. The app, folder and resource listeners are
 * registered only after the category request succeeds, each keyed by the category id known at that
 * moment. Paging counters, the selected app id and the refresh and load-more flags are shared
 * between the callbacks and decide whether the selection is kept and whether folders are requested
 * again.
 */
package com.huawei.partner360phone.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.widget.refresh.layout.api.RefreshLayout;
import com.huawei.cit.widget.refresh.layout.listener.OnRefreshListener;
import com.huawei.partner360library.bean.AppDetailInfo;
import com.huawei.partner360library.bean.CategoryDetailInfo;
import com.huawei.partner360library.bean.FolderDetailInfo;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.fragment.BaseFragment;
import com.huawei.partner360library.report.EventReporter;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.view.LoadingView;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.adapter.AppAdapter;
import com.huawei.partner360phone.adapter.FolderAdapter;
import com.huawei.partner360phone.util.ResourceJumpUtil;
import com.huawei.partner360phone.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Category base class
 */
public abstract class BaseCategoryFragment extends BaseFragment {
    /**
     * Category title
     */
    private TextView title;

    /**
     * Application interface drop-down refresh
     */
    private RefreshLayout refreshLayout;

    /**
     * Layout when the left side becomes the second category
     */
    private RelativeLayout sideType;

    /**
     * Left list
     */
    private LoadMoreRecyclerView appView;

    /**
     * The package containing the right folder
     */
    private LinearLayout folderLayout;

    /**
     * Right folder list
     */
    private RecyclerView folderView;

    /**
     * Layout when the first level from the top of the classification
     */
    private RelativeLayout topType;

    /**
     * Tab list
     */
    private TabLayout appTab;

    /**
     * The resource page where the content of the selected Solution is displayed
     */
    private ViewPager2 resourcePage;

    /**
     * Right side loading interface
     */
    private LoadingView folderLoading;

    /**
     * loading interface
     */
    private LoadingView loadingView;

    /**
     * All lists
     */
    private List<AppDetailInfo.AppContent> allAppInfo = new ArrayList<>();

    /**
     * Application type collection
     */
    private List<AppDetailInfo.AppContent> appInfo = new ArrayList<>();

    /**
     * Folder collection
     */
    private List<FolderDetailInfo> folderInfo = new ArrayList<>();

    /**
     * Resource information collection
     */
    private HashMap<String, List<ResourceDetailInfo>> resourceInfo = new HashMap<>();

    /**
     * Adapter for the right-hand folder list, built over the same folderInfo and resourceInfo
     * objects that the listeners later clear and refill in place, so each change is followed by
     * notifyDataSetChanged.
     */
    private FolderAdapter folderAdapter;

    /**
     * "Solution" information collection
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * application adapter
     */
    private AppAdapter appAdapter;

    /**
     * Links the tab bar with the resource page
     */
    private TabLayoutMediator tabLayoutMediator;

    /**
     * Current selected application ID
     */
    private String mSelectedAppId;

    /**
     * log tag
     */
    public static final String TAG = BaseCategoryFragment.class.getName();

    /**
     * default current position
     */
    private int latestPosition = 0;

    /**
     * default category id
     */
    private int categoryId = 10001;

    /**
     * category type
     */
    private int categoryType = 1;

    /**
     * Slide to refresh
     */
    private boolean isRefresh = false;

    /**
     * Current Total number of pages
     */
    private int pageNum = 0;

    /**
     * Current Number of pages requested
     */
    private int requestNum = 1;

    /**
     * Whether to load
     */
    private boolean isLoadMore = false;

    /**
     * Binds every view and adapter once. Both content layouts start hidden, and an app response
     * later shows one of them depending on the category's show mode.
     */
    @Override
    public void initView() {
        title = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);
        sideType = findViewById(R.id.side_type);
        appView = findViewById(R.id.app_rv);

        folderLayout = findViewById(R.id.folder_layout);
        folderView = findViewById(R.id.folder_rv);

        topType = findViewById(R.id.top_type);
        appTab = findViewById(R.id.app_tab);
        resourcePage = findViewById(R.id.resource_viewpage);
        folderLoading = findViewById(R.id.folder_loading);
        folderLoading.setLoadingView(2, getContext());
        loadingView = findViewById(R.id.loading);
        loadingView.setLoadingView(2, getContext());
        // The full-page spinner stays up until the first app response, because every app listener
        // callback calls hideLoadingView.
        loadingView.showLoading(true);
        sideType.setVisibility(View.GONE);
        topType.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        appView.setLayoutManager(linearLayoutManager);
        // The adapter gets the appInfo list itself. showSideMode refills that list with clear and
        // addAll instead of replacing it, so the adapter keeps seeing current data.
        appAdapter = new AppAdapter(getActivity(), appInfo);
        appView.setAdapter(appAdapter);
        LinearLayoutManager folderLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        folderView.setLayoutManager(folderLayoutManager);
        folderView.setHasFixedSize(true);
        // A zero change duration stops change animations, since notifyDataSetChanged runs again
        // each time one folder's resources arrive.
        folderView.getItemAnimator().setChangeDuration(0L);
        folderAdapter = new FolderAdapter(getActivity(), folderInfo, resourceInfo);
        folderAdapter.setHasStableIds(true);
        folderView.setAdapter(folderAdapter);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_base_category;
    }

    @Override
    public void initEvent() {
        // Loads the next page only while pages remain. For example, with pageNum 3 and requestNum
        // 1, reaching the bottom requests page 2, then page 3, and then does nothing more.
        appView.setOnReachBottomListener(new LoadMoreRecyclerView.OnReachBottomListener() {
            @Override
            public void onReachBottom() {
                if (requestNum < pageNum) {
                    // isLoadMore tells showSideMode to keep the current selection and skip the
                    // folder request. It is not set while a pull-to-refresh is in progress.
                    if (!isRefresh) {
                        isLoadMore = true;
                    }
                    // The counter moves forward before the request is sent. The app listener's
                    // onException moves it back when it is above 1, so a failed page can be
                    // requested again.
                    requestNum++;
                    NetWorkUtil.getAppInfo(getActivity(), requestNum,
                            50, categoryId);
                }
            }
        });

        folderAdapter.setOnItemClickListener(new FolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ResourceDetailInfo resourceDetailInfo) {
                // The click is reported even when the resource has no uuid, but navigation happens
                // only when a uuid is present.
                EventReporter.get().clickReport(resourceDetailInfo.getName(), resourceDetailInfo.getUuId());
                if (resourceDetailInfo.getUuId() != null) {
                    ResourceJumpUtil.toVideoOrWebView(getActivity(),
                            resourceDetailInfo.getUuId(),
                            resourceDetailInfo.getType(),
                            resourceDetailInfo.getContent(),
                            resourceDetailInfo.getPath(),
                            resourceDetailInfo.getName());
                }
            }

        });

        // Switching apps in side mode resets the right panel and requests folders for the newly
        // clicked app.
        appAdapter.setOnItemClickListener(new AppAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, AppDetailInfo.AppContent appContent) {
                // The view and position currently clicked need to be the same as the previously selected,
                // no need to reload
                if (latestPosition == position) {
                    return;
                }
                EventReporter.get().clickReport(appInfo.get(position).getNameCn(), "");
                latestPosition = position;
                // Old folders and resources are dropped at once so the previous app's content is
                // not shown while the new request is pending.
                folderInfo.clear();
                resourceInfo.clear();
                folderAdapter.notifyDataSetChanged();
                hideSubDefaultView();
                folderLoading.showLoading(true);
                // The new id is stored before the request, so onSuccessFolderInfo can discard a
                // late response that belongs to an earlier selection.
                mSelectedAppId = appContent.getAppId();
                NetWorkUtil.getFolderInfo(getActivity(), mSelectedAppId, categoryId);
            }
        });
    }

    /**
     * Display default page
     *
     * @param errorType Parameter error type
     */
    private void showEmptyView(int errorType) {
        // Hides both content layouts before showing the default page with the given error type.
        sideType.setVisibility(View.GONE);
        topType.setVisibility(View.GONE);
        showDefaultView(errorType);
    }

    /**
     * Starts the category request and sets up pull-to-refresh. The refresh runnable resets paging:
     * requestNum returns to 1, accumulated apps are cleared, and load-more is switched off.
     * isRefresh is set so that showSideMode keeps the current selection if it still exists.
     */
    public void initFragment(String fragmentName, int fragmentPosition) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = true;
                        isLoadMore = false;
                        appView.setInBottom(false);
                        requestNum = 1;
                        allAppInfo.clear();
                        NetWorkUtil.getCategoryInfo(getActivity(), fragmentName);
                    }
                });
            }
        });
        NetWorkUtil.getCategoryInfo(getActivity(), fragmentName);
        // Registers the category listener under fragmentName, and that listener in turn registers
        // the app, folder and resource listeners.
        setCategoryListener(fragmentName, fragmentPosition);
    }

    /**
     * Monitor the network request content of the classification interface
     *
     * @param fragmentName     application name
     * @param fragmentPosition application location
     */
    private void setCategoryListener(String fragmentName, int fragmentPosition) {
        NetWorkUtil.setOnCategoryListener(new NetWorkUtil.onCategoryListener() {
            @Override
            public void onException(int errorFlag, String errorMessage) {
                refreshLayout.finishRefresh(false);
                // Only error flag 10000 leads to a toast. The empty view appears only when neither
                // content layout is visible, so content already on screen stays in place.
                if (10000 == errorFlag) {
                    if (sideType.getVisibility() != View.VISIBLE && topType.getVisibility() != View.VISIBLE) {
                        showEmptyView(1);
                    } else {
                        PhX.log().d(TAG, "sideTypeView or topTypeView is visible");
                    }
                    CommonUtils.showToast(requireContext(), errorMessage);
                }
                PhX.log().e(TAG, errorMessage);
            }

            @Override
            public void onFailedCategoryInfo(String errorMessage) {
                refreshLayout.finishRefresh(true);
                showEmptyView(0);
                PhX.log().e(TAG, errorMessage);
            }

            @Override
            public void onSuccessCategoryInfo(List<CategoryDetailInfo> categoryDetailInfo) {
                // set categoryId
                categoryId = categoryDetailInfo.get(fragmentPosition).getId();
                // A changed show mode clears isRefresh, so the next showSideMode call treats the
                // data as a fresh load and selects the first app again.
                int continueType = categoryDetailInfo.get(fragmentPosition).getShowMode();
                if (categoryType != continueType) {
                    categoryType = continueType;
                    isRefresh = false;
                }
                // The title, the category id and the mode all come from the entry at
                // fragmentPosition in the returned list.
                title.setText(categoryDetailInfo.get(fragmentPosition).getNameCn());
                // get app information
                NetWorkUtil.getAppInfo(getActivity(), 1,
                        50, categoryId);
                // These listeners are registered with the categoryId just assigned, so every
                // success re-registers them under the current category.
                setAppListener();
                setFolderListener();
                setResourceListener();
                refreshLayout.finishRefresh(true);
            }
        }, fragmentName);
    }

    /**
     * Monitor the network request content of the application interface
     */
    private void setAppListener() {
        // Handles each page of apps, both the first page and load-more pages.
        NetWorkUtil.setOnAppListener(new NetWorkUtil.onAppListener() {
            @Override
            public void onException(int errorFlag, String errorMessage) {
                refreshLayout.finishRefresh(false);
                hideLoadingView();
                // Undoes the increment made in onReachBottom so the failed page can be fetched
                // again. Page 1 is never decremented.
                if (requestNum > 1) {
                    requestNum--;
                }
                if (10000 == errorFlag) {
                    if (sideType.getVisibility() != View.VISIBLE && topType.getVisibility() != View.VISIBLE) {
                        showEmptyView(1);
                    } else {
                        PhX.log().d(TAG, "sideTypeView or topTypeView is visible");
                    }
                    CommonUtils.showToast(requireContext(), errorMessage);
                }
                PhX.log().e(TAG, errorMessage);
            }

            @Override
            public void onFailedAppInfo(String errorMessage) {
                refreshLayout.finishRefresh(true);
                hideLoadingView();
                showEmptyView(0);
                PhX.log().e(TAG, errorMessage);
            }

            @Override
            public void onSuccessAppInfo(List<AppDetailInfo.AppContent> appContent, int recordNum) {
                refreshLayout.finishRefresh(true);
                hideLoadingView();
                // Any empty page, including a later load-more page, replaces the whole content
                // with the empty view.
                if (appContent == null || appContent.size() == 0) {
                    showEmptyView(0);
                    return;
                }
                // When the isRefreshFragment flag is set, earlier pages are discarded and the
                // adapter's position is reset before this page is added.
                if (isRefreshFragment) {
                    allAppInfo.clear();
                    appAdapter.refreshPosition();
                }
                // Get total number of pages
                pageNum = recordNum % 50 == 0 ?
                        recordNum / 50 : recordNum / 50 + 1;
                // The pageNum just computed is recordNum divided by 50 and rounded up. For
                // example, 120 records give 2 with remainder 20, so 3 pages, while 100 records
                // give exactly 2 pages.
                allAppInfo.addAll(appContent);
                hideDefaultView();
                // Show mode 1 selects the side list and mode 2 selects tabs. Any other value falls
                // back to the side list.
                if (categoryType == 1) {
                    topType.setVisibility(View.GONE);
                    sideType.setVisibility(View.VISIBLE);
                    showSideMode(allAppInfo);
                } else if (categoryType == 2) {
                    sideType.setVisibility(View.GONE);
                    topType.setVisibility(View.VISIBLE);
                    showTopMode(allAppInfo);
                } else {
                    // Error data processing, use product type
                    topType.setVisibility(View.GONE);
                    sideType.setVisibility(View.VISIBLE);
                    showSideMode(allAppInfo);
                }
            }
        }, categoryId);
    }

    /**
     * Monitor the network request content of the folder interface
     */
    private void setFolderListener() {
        // Fills the right panel for the selected app and starts one resource request per folder.
        NetWorkUtil.setOnFolderListener(new NetWorkUtil.onFolderListener() {
            @Override
            public void onException(int errorFlag, String errorMessage) {
                refreshLayout.finishRefresh(false);
                folderLoading.showLoading(false);
                // On an exception the folder spinner is hidden completely. The sub default view
                // appears only for flag 10000.
                folderLoading.setVisibility(View.GONE);
                if (10000 == errorFlag) {
                    showSubDefaultView(1);
                }
                PhX.log().e(TAG, errorMessage);
            }

            @Override
            public void onFailedFolderInfo(String errorMessage) {
                refreshLayout.finishRefresh(true);
                folderLoading.showLoading(false);
                folderLayout.setVisibility(View.GONE);
                showSubDefaultView(0);
                folderInfo.clear();
                folderAdapter.notifyDataSetChanged();
                PhX.log().e(TAG, errorMessage);
            }

            @Override
            public void onSuccessFolderInfo(List<FolderDetailInfo> folderDetailInfo, String appId) {
                refreshLayout.finishRefresh(true);
                folderLoading.showLoading(false);
                // Drops responses for an app that is no longer selected, for example when the user
                // clicks another app before this reply arrives.
                if (!mSelectedAppId.equals(appId)) {
                    return;
                }
                if (folderDetailInfo == null || folderDetailInfo.size() == 0) {
                    folderLayout.setVisibility(View.GONE);
                    showSubDefaultView(0);
                    return;
                }

                hideSubDefaultView();
                folderLayout.setVisibility(View.VISIBLE);

                // As the selected appId is updated, return the request information
                if (mSelectedAppId.equals(appId)) {
                    resourceInfo.clear();
                    folderInfo.clear();
                    folderInfo.addAll(folderDetailInfo);
                    folderAdapter.notifyDataSetChanged();
                    // Initiate a resource request
                    for (FolderDetailInfo info : folderDetailInfo) {
                        // Each folder's resources come back in a separate callback, keyed by
                        // folder id, so the panel fills in gradually.
                        NetWorkUtil.getResourceInfo(getActivity(), info.getId(), categoryId);
                    }
                }
            }
        }, categoryId);
    }

    /**
     * Monitor the network request content of the resource interface
     */
    private void setResourceListener() {
        // Stores each folder's resources under its folder id for the folder adapter to display.
        NetWorkUtil.setOnResourceByFolderListener(new NetWorkUtil.onResourceByFolderListener() {
            @Override
            public void onException(String errorMessage) {
                refreshLayout.finishRefresh(false);
                PhX.log().e(TAG, errorMessage);
            }

            @Override
            public void onFailedResourceByFolderInfo(String errorMessage) {
                refreshLayout.finishRefresh(true);
                PhX.log().e(TAG, errorMessage);
            }

            @Override
            public void onSuccessResourceByFolderInfo(List<ResourceDetailInfo> resourceInfoByFolder,
                    String folderId) {
                refreshLayout.finishRefresh(true);
                // An empty or null result leaves that folder without an entry rather than storing
                // an empty list.
                if (resourceInfoByFolder != null && resourceInfoByFolder.size() > 0) {
                    // The list is copied before it is stored in the map.
                    List<ResourceDetailInfo> detailInfoList = new ArrayList<>(resourceInfoByFolder);
                    resourceInfo.put(folderId, detailInfoList);
                    folderAdapter.notifyDataSetChanged();
                }
            }
        }, categoryId);
    }

    /**
     * Initialize data when in product mode
     */
    public void showSideMode(List<AppDetailInfo.AppContent> appInfoResult) {
        // When requesting without upper and lower order, get the information of the first application
        if (!isRefresh && !isLoadMore) {
            // Only a fresh load resets the selection to the first app. A refresh or a load-more
            // keeps mSelectedAppId as it was.
            folderLoading.showLoading(true);
            mSelectedAppId = appInfoResult.get(0).getAppId();
        }
        appInfo.clear();
        appInfo.addAll(appInfoResult);
        appAdapter.notifyDataSetChanged();

        // Collects the app ids in list order, so an id's index here matches its row in the
        // adapter.
        List<String> saveId = new ArrayList<>();
        for (AppDetailInfo.AppContent content : appInfoResult) {
            saveId.add(content.getAppId());
        }
        for (String id : saveId) {
            if (id.equals(mSelectedAppId)) {
                // Keeping latestPosition in step with the selected row makes a click on that same
                // row a no-op.
                latestPosition = saveId.indexOf(mSelectedAppId);
                // A load-more only appends rows, and the right panel already shows the selected
                // app, so folders are not requested again.
                if (!isLoadMore) {
                    NetWorkUtil.getFolderInfo(getActivity(), mSelectedAppId, categoryId);
                }
                return;
            }
        }

        // If mSelectedAppId is not found in the appId collection,
        // and it is a non-loading scenario, let the page request data with the first appId by default
        if (!isLoadMore) {
            // Reached when the previously selected app is missing from the new data, for example
            // after a refresh. The selection falls back to the first app.
            mSelectedAppId = appInfoResult.get(0).getAppId();
            appAdapter.refreshPosition();
            NetWorkUtil.getFolderInfo(getActivity(), mSelectedAppId, categoryId);
        }
    }

    /**
     * Initialize the data in the solution mode
     */
    public void showTopMode(List<AppDetailInfo.AppContent> appInfoResult) {
        // Rebuilds every tab page from scratch on each call, which covers refreshes and load-more
        // pages.
        refreshLayout.finishRefresh(true);
        fragments.clear();
        appInfo.clear();
        appInfo.addAll(appInfoResult);
        // If there is only one, the tab bar is hidden
        if (appInfoResult.size() == 1) {
            appTab.setVisibility(View.GONE);
        } else {
            appTab.setVisibility(View.VISIBLE);
        }

        if (appInfoResult.size() > 2) {
            appTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            appTab.setTabMode(TabLayout.MODE_FIXED);
        }

        List<String> saveName = new ArrayList<>();

        for (int i = 0; i < appInfoResult.size(); i++) {
            saveName.add(appInfoResult.get(i).getNameCn());
            // Each page receives its app id and Chinese name as arguments under the keys
            // PROGRAM_APP_ID and PROGRAM_APP_NAME.
            SolutionFragment fragment = new SolutionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PROGRAM_APP_ID", appInfoResult.get(i).getAppId());
            bundle.putString("PROGRAM_APP_NAME", appInfoResult.get(i).getNameCn());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Pages are hosted by this fragment, so the adapter works on its child fragment manager
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance built above for this position rather than creating a new
                // one.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
        resourcePage.setAdapter(fragmentStateAdapter);

        // TabLayout and ViewPager2 linkage
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        // Tab titles come from saveName, which was filled in the same order as fragments, so each
        // title matches its page.
        tabLayoutMediator = new TabLayoutMediator(appTab, resourcePage, (tab, position) -> tab.setText(saveName.get(position)));
        tabLayoutMediator.attach();
    }

    /**
     * Stops the full-page spinner and removes it from the layout.
     */
    private void hideLoadingView() {
        loadingView.showLoading(false);
        loadingView.setVisibility(View.GONE);
    }
}
