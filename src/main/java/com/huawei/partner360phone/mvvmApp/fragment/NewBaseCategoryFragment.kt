/*
 * Drives one tab of a category screen. It loads the top-level category at the position the
 * subclass returns, then either its child categories or its apps directly, then pages of apps,
 * then the folders and resources for those apps. Each step is a LiveData observer that issues the
 * next ViewModel request. The shared mLoadStatus decides whether a result replaces the lists (0
 * first load, 1 pull-to-refresh) or appends to them (2 next page). Scrolling the content list
 * moves the app tab and folder-strip selection, and tapping a tab or folder scrolls the content;
 * isTabClick and moveToTop stop these two directions from undoing each other.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.content.res.Configuration
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.AppTabContent
import com.huawei.partner360library.mvvmbean.CategoryDetail
import com.huawei.partner360library.mvvmbean.LanguageInfo
import com.huawei.partner360library.mvvmbean.NewAppListInfo
import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.dp2px
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.FragmentBaseCategoryMvvmBinding
import com.huawei.partner360phone.mvvmApp.adapter.AppContentAdapter
import com.huawei.partner360phone.mvvmApp.adapter.AppTabAdapter
import com.huawei.partner360phone.mvvmApp.adapter.ChildCategoryMenuAdapter
import com.huawei.partner360phone.mvvmApp.adapter.ChildFolderAdapter
import com.huawei.partner360phone.mvvmApp.adapter.ChildFolderMenuAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.BaseCategoryRepository
import com.huawei.partner360phone.mvvmApp.data.repository.EcologyRepository
import com.huawei.partner360phone.mvvmApp.data.repository.IndustryRepository
import com.huawei.partner360phone.mvvmApp.data.repository.ProgramRepository
import com.huawei.partner360phone.mvvmApp.viewModel.BaseCategoryViewModel
import com.huawei.partner360phone.mvvmApp.activity.SearchActivity
import com.huawei.partner360phone.util.ActivityManager

/**
 * Subclasses only supply initFragmentPosition. The ViewModel's repository, the search hint and
 * search id, the top-level category shown and whether the tool web page tab is added are all
 * derived from that one number, so it must return the same value every time.
 */
@Suppress("NOTHING_TO_INLINE")
abstract class NewBaseCategoryFragment : BaseFragment<FragmentBaseCategoryMvvmBinding>() {

    /**
     * Index of this tab's top-level category. Values 0, 1 and 2 also select their own repository
     * and search id; any other value falls back to the base ones.
     */
    abstract fun initFragmentPosition(): Int

    /**
     * Created lazily on first access by the fragment-scoped viewModels delegate. The factory picks
     * the repository from initFragmentPosition: position 1 gives a ViewModel over
     * ProgramRepository, and position 5 one over BaseCategoryRepository.
     */
    private val mBaseCategoryViewModel: BaseCategoryViewModel by viewModels {
        when (initFragmentPosition()) {
            0 -> BaseCategoryViewModel.ViewModelFactory(IndustryRepository.getInstance())
            1 -> BaseCategoryViewModel.ViewModelFactory(ProgramRepository.getInstance())
            2 -> BaseCategoryViewModel.ViewModelFactory(EcologyRepository.getInstance())
            else -> BaseCategoryViewModel.ViewModelFactory(BaseCategoryRepository.getInstance())
        }
    }

    private val mAppTabAdapter by lazy { AppTabAdapter() }
    private val mAppContentAdapter by lazy { AppContentAdapter(mContext) }
    private val mChildFolderAdapter by lazy { ChildFolderAdapter() }
    private val menuAdapter by lazy { ChildCategoryMenuAdapter() }

    private val mLoadMoreTabList = mutableListOf<AppTabContent>()

    /**
     * Category whose apps are requested. It starts at 10001 and is overwritten by the top-level
     * category id, then possibly by a chosen or restored child category id; resetPage sets it back
     * to 10001.
     */
    private var mCategoryId = 10001
    /**
     * Copied from the category's showMode. Only the exact value "2" selects the folder-strip
     * layout; any other value gets the child-category layout.
     */
    private var mLayoutType: String = "1" // 布局1：tab+detail;布局2:tab+二级目录+detail

    /**
     * Page number for app requests. It is reset to 1 on refresh, on a child switch and in
     * resetPage, and incremented just before each next-page request.
     */
    private var mCurrentRequestPage = 1
    /**
     * Index of the checked app in appList and the tab adapter. In layout "2" it also indexes
     * newAppListInfoList when the folder strip is rebuilt.
     */
    private var mLastSelectedAppPosition: Int = 0
    /**
     * Index in the content adapter's folderData of the folder last scrolled to. onScrolled uses it
     * instead of the app index when mLayoutType is "2".
     */
    private var mTopFolderPosition: Int = 0
    /**
     * Index in newFolderListInfoList of the folder checked in the strip and in the folder popup.
     */
    private var mLatestSelectedFolderPosition: Int = 0
    /**
     * Child category last chosen from the popup. The child-category observer uses it to restore
     * that choice after a pull-to-refresh.
     */
    private var mLastSelectedChildCategoryId = 10001
    /**
     * True while a tap-driven scroll is running, so onScrolled does not move the selection back.
     * It is cleared when the content list becomes idle.
     */
    private var isTabClick = false
    /**
     * Set when scrollToTop had to jump to an off-screen item. The next onScrolled consumes it and
     * smooth-scrolls that item to the top.
     */
    private var moveToTop = false
    /**
     * True once a next page has been requested, or when no next page exists. Either way it blocks
     * the mid-list preload from requesting again.
     */
    private var requestNextPage = false
    private var mHasNextPage: Boolean = false

    // 0：首次加载，1：下拉刷新，2：加载下一页
    private var mLoadStatus: Int = 0

    /**
     * Created anew on every open, so it is only initialized after the first accepted click on the
     * child-category bar.
     */
    private lateinit var childMenu: PopupWindow // 二级类目-切换子分类弹窗
    internal lateinit var childFolderMenu: PopupWindow // 二级类目-切换二级目录弹窗

    /**
     * Apps in tab order across all loaded pages. It is replaced on first load and refresh, and
     * appended on load-more.
     */
    private val appList = mutableListOf<AppTabContent>() // app列表
    /**
     * Ids of the apps in the latest page only; these are what the folder/resource request
     * receives.
     */
    private val appIdList = mutableListOf<String>()
    private var userInfo: UserInfo? = PhxShareUtil.getUserInfo()
    /**
     * Entries of the child-category popup. Index 0 is always the synthetic "all" entry.
     */
    private val childCategoryList = mutableListOf<CategoryDetail>()
    /**
     * Appended only when mLayoutType is "2". setChildFolderAdapterData indexes it with
     * mLastSelectedAppPosition.
     */
    private val newAppListInfoList = mutableListOf<NewAppListInfo>() // 全部目录的列表
    /**
     * Folders of the selected app that still hold at least one child with resources. It backs both
     * the folder strip and the folder popup.
     */
    private val newFolderListInfoList = mutableListOf<NewFolderListInfo>()
    /**
     * Whether the tool web page tab is added to the tabs and content. It is computed in the
     * category observer and decides how broadcasts and adapter data are handled.
     */
    private var isAddWebView = false

    override fun layoutResId(): Int {
        return R.layout.fragment_base_category_mvvm
    }

    /**
     * Registers the observer chain and all listeners but issues no data request itself. Categories
     * are fetched through loadData or resetPage.
     */
    override fun initData() {
        setSearchViewOnclick()
        observeCategory()
        observeAppTab()
        observerFolderAndResource()
        observeStatus()

        // A child fragment can end the pull-to-refresh animation by posting a result under this
        // key that carries the success flag.
        childFragmentManager.setFragmentResultListener("PARTNER360_FRAGMENT_KEY", this) { _, result ->
            val refreshState = result.getBoolean("REFRESH_STATE")
            mBinding.refreshView.finishRefresh(refreshState)
        }

        // Debounce shared with every debounced listener in this class, since they all read and
        // write the same imported lastClickTime, which is updated even on ignored taps. Example:
        // taps at 1000, 1300 and 1700 ms. The first opens the menu. The second is 300 ms later and
        // is ignored. The third is 400 ms after the second and is also ignored.
        mBinding.clChildCategory.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 500ms内的重复点击不响应
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                initChildMenuPopup()
                mBinding.ivChildCategory.background =
                    activity?.getDrawable(R.mipmap.ic_close_child_menu)
            }
        }

        // Same 500 ms debounce, here opening the folder popup.
        mBinding.llOpenFolder.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                initChildFolderPopup()
            }
        }

        setAppClickListener()
        setScrollListener()
        setAppLoadMoreListener()
        setChildFolderClickListener()

        // Pull-to-refresh restarts the chain with status 1, so the observers replace the data and
        // restore the last child category. The folder selection snaps back to the first entry at
        // once, before the new data arrives.
        mBinding.refreshView.setOnRefreshListener {
            mLoadStatus = 1
            mCurrentRequestPage = 1
            loadData(refresh = true) // 重新请求分类列表
            // 将content里的webview重新加载
            mAppContentAdapter.reloadWebView()
            mLatestSelectedFolderPosition = 0
            mChildFolderAdapter.setCheckPosition(mLatestSelectedFolderPosition)
        }
    }

    override fun needRegisterBroadcast(): Boolean {
        return true
    }

    /**
     * The reload broadcast is ignored unless the tool web page tab is present.
     */
    override fun onReceiveBroadcast(intent: Intent) {
        super.onReceiveBroadcast(intent)
        if ("com.huawei.partner360.RELOAD_WEBVIEW" == intent.action && isAddWebView) {
            mAppContentAdapter.reloadWebView()
        }
    }

    /**
     * First stage of the chain. It picks this tab's top-level category, sets the header for its
     * layout mode, and requests either apps directly (layout "2") or child categories.
     */
    private fun observeCategory() {
        //一级分类的数据
        mBaseCategoryViewModel.categoryLiveData.observe(this) { data ->
            val fragmentPosition = initFragmentPosition()
            // Recomputed on every category result. For the user's default tenant, the tool tab is
            // added only if the tenant name contains one of three fixed substrings and this is
            // position 1. Tenants other than the default leave the flag as it was.
            userInfo?.tenants?.let {
                for (item in it) {
                    userInfo?.let { userInfo ->
                        if (userInfo.defaultTenantId == item.id) {
                            isAddWebView =
                                if (item.name!!.contains("电信") || item.name!!.contains("移动") || item.name!!.contains(
                                        "联通"
                                    )
                                )
                                    fragmentPosition == 1
                                else false
                        }
                    }
                }
            }

            // When there are fewer categories than the position (for example, 2 categories and
            // position 2), nothing is shown or requested for this tab.
            if (fragmentPosition < data.size) {
                mCategoryId = data[fragmentPosition].id
                mLayoutType = data[fragmentPosition].showMode
                // The title starts as nameCn or nameEn by system language. It is replaced by the
                // name found in langNameJson when one is returned.
                var title = if (LanguageUtil.isSystemChinese()) {
                    data[fragmentPosition].nameCn
                } else {
                    data[fragmentPosition].nameEn
                }

                val langNameJson = data[fragmentPosition].langNameJson
                if (!langNameJson.isNullOrEmpty()) {
                    val langName = LanguageUtil.getLangNameFromJson(langNameJson)
                    if (langName != null) {
                        title = langName
                    }
                }
                mBinding.tvCategoryTitle.text = title
                // Layout "2" shows the title and folder strip and requests the first 50 apps. Any
                // other mode shows the child-category bar and requests child categories, whose
                // observer then requests the apps. Visibility is only written when it differs from
                // the current value.
                if (mLayoutType == "2") {
                    if (mBinding.tvCategoryTitle.visibility != View.VISIBLE) {
                        mBinding.tvCategoryTitle.visibility = View.VISIBLE
                    }
                    if (mBinding.clChildCategory.visibility != View.GONE) {
                        mBinding.clChildCategory.visibility = View.GONE
                    }
                    if (mBinding.clChildFolder.visibility != View.VISIBLE) {
                        mBinding.clChildFolder.visibility = View.VISIBLE
                    }
                    // 二级类目 请求appninfo列表
                    mBaseCategoryViewModel.getAppInfo(mCategoryId, 1, 50)
                } else {
                    if (mBinding.tvCategoryTitle.visibility != View.GONE) {
                        mBinding.tvCategoryTitle.visibility = View.GONE
                    }
                    if (mBinding.clChildCategory.visibility != View.VISIBLE) {
                        mBinding.clChildCategory.visibility = View.VISIBLE
                    }
                    if (mBinding.clChildFolder.visibility != View.GONE) {
                        mBinding.clChildFolder.visibility = View.GONE
                    }
                    // 请求二级类目
                    mBaseCategoryViewModel.getCategoryInfo(false, true, mCategoryId)
                }
            }
        }
        //二级分类的数据
        mBaseCategoryViewModel.childCategoryLiveData.observe(this) { childCategory ->
            childCategoryList.clear()
            // Rebuilds the popup list with a synthetic first "all" entry that reuses the current
            // top-level mCategoryId, so choosing it requests the parent category's apps. Its
            // language JSON holds one entry carrying the same localized label.
            val all = getString(R.string.all_child)
            val spanishName = LanguageInfo("6", getString(R.string.app_language_spanish), all)
            val langNameJson = GsonUtil.ListToString(arrayListOf(spanishName))
            val childAll = CategoryDetail(
                mCategoryId,
                all,
                all,
                "",
                "",
                "1",
                10000,
                null,
                langNameJson
            )
            childCategoryList.add(0, childAll)
            if (childCategory.isNotEmpty()) {
                childCategoryList.addAll(childCategory)
            }
            // On refresh, the category observer has just reset mCategoryId to the parent. If the
            // remembered child id is still in the list it is restored; otherwise the parent stays
            // selected.
            if (mLoadStatus == 1) {
                // 刷新时恢复上次选中的子分类
                for (item in childCategoryList) {
                    if (item.id == mLastSelectedChildCategoryId) {
                        mCategoryId = mLastSelectedChildCategoryId
                    }
                }
            }
            // 二级类目 直接app列表
            mBaseCategoryViewModel.getAppInfo(mCategoryId, 1, 50)
        }
    }

    private fun observeAppTab() {
        // Third stage of the chain. Each app page either appends to the tabs (status 2) or
        // replaces them. appIdList always holds only this page's ids, so the folder request that
        // follows covers just the new apps.
        mBaseCategoryViewModel.appTabDetailLivaData.observe(this) { data ->
            // 数据fetch到第一个之后，展示布局
            hideDefaultView()

            if (mBinding.llVerticalFolder.visibility != View.VISIBLE) {
                mBinding.llVerticalFolder.visibility = View.VISIBLE
            }
            // 缓存appId
            val appContentList = data.list!!.toMutableList()
            appIdList.clear()
            for (content in appContentList) {
                content.appId?.let(appIdList::add)
            }
            // A missing hasNextPage counts as no next page, which also sets requestNextPage to
            // block preloading.
            mHasNextPage = data.hasNextPage ?: false
            requestNextPage = !mHasNextPage // 全部加载完，不请求下一页
            when (mLoadStatus) {
                2 -> {
                    // appLoadMore
                    mLoadMoreTabList.addAll(appContentList)
                    mAppTabAdapter.insertData(appContentList, isAddWebView)
                }
                0, 1 -> {
                    // On first load or refresh, the tool tab is appended after appIdList was
                    // built, so its appId is never sent with the folder request. The selection
                    // returns to the first tab and the content list scrolls to the top.
                    if (isAddWebView) {
                        val webViewConfig = AppTabContent()
                        val webViewConfigLangNameJson = arrayListOf(
                            LanguageInfo("6", getString(R.string.XtoB_WebView_Title), getString(R.string.XtoB_WebView_Title))
                        )
                        webViewConfig.apply {
                            this.nameCn = getString(R.string.XtoB_WebView_Title)
                            this.nameEn = getString(R.string.XtoB_WebView_Title)
                            this.langNameJson = GsonUtil.ListToString(webViewConfigLangNameJson)
                            this.appId = "configuration_Tool"
                        }
                        appContentList.add(webViewConfig)
                    }
                    mAppTabAdapter.setData(appContentList)
                    mLastSelectedAppPosition = 0
                    mAppTabAdapter.setCheckPosition(mLastSelectedAppPosition)
                    scrollToTop(mLastSelectedAppPosition)
                    // Cleared here and refilled just below, so appList ends up matching the tab
                    // adapter, tool tab included.
                    appList.clear()
                }
                else -> {}
            }

            appList.addAll(appContentList)
            // 请求目录和资源
            mBaseCategoryViewModel.getFolderAndResourceInfo(appIdList)
        }
    }

    private fun observerFolderAndResource() {
        // Last stage of the chain. It applies folders and resources with the same
        // replace-or-append rule as the tabs. In layout "2" the data is also kept in
        // newAppListInfoList, and the folder strip is rebuilt for the selected app.
        mBaseCategoryViewModel.folderAndResourceData.observe(this) { data ->
            when (mLoadStatus) {
                2 -> {
                    mAppContentAdapter.insertData(data.toMutableList(), isAddWebView, mLayoutType == "2")
                }
                0, 1 -> {
                    mAppContentAdapter.setData(data.toMutableList(), isAddWebView, mLayoutType == "2")
                    newAppListInfoList.clear()
                }
                else -> {}
            }
            if (mLayoutType == "2") {
                newAppListInfoList.addAll(data)
                setChildFolderAdapterData()
            }
            hideDefaultView()
        }
    }

    /**
     * Requests the next page only when the last result reported one and the device is online;
     * otherwise status and page stay unchanged. Example: after page 3 arrives with hasNextPage
     * true, this requests page 4 with 50 items, setting status 2 so the observers append.
     */
    private fun requestNextPageApp() {
        if (mHasNextPage) {
            val hasInternet = PxNetworkUtils.hasInternet(mContext)
            if (hasInternet) {
                mLoadStatus = 2
                mCurrentRequestPage++
                requestNextPage = true
                mBaseCategoryViewModel.getAppInfo(
                    mCategoryId,
                    mCurrentRequestPage,
                    50,
                    true
                )
            }
        }
    }

    /**
     * Sets the search hint and the id passed to SearchActivity once, from the fragment position:
     * 0→10001, 1→10002, 2→10003, and any other position→10000 with the layout's own hint. The
     * click also calls ActivityManager.finishVideo after starting the search.
     */
    private fun setSearchViewOnclick() {
        val fragmentPosition = initFragmentPosition()
        val result = when (fragmentPosition) {
            0 -> {
                mBinding.tvSearchHint.text = getString(R.string.industry_query_hint)
                10001
            }
            1 -> {
                mBinding.tvSearchHint.text = getString(R.string.program_query_hint)
                10002
            }
            2 -> {
                mBinding.tvSearchHint.text = getString(R.string.product_query_hint)
                10003
            }
            else -> 10000
        }
        mBinding.searchLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                ActivityManager.start(
                    SearchActivity::class.java,
                    mapOf("SEARCH_CATEGORY_ID" to result)
                )
                ActivityManager.finishVideo()
            }
        }
    }

    /**
     * Brings content item position to the top of rvFolderAndResource in one of three ways. Example
     * with items 3..7 visible: position 2 jumps there directly; position 5 smooth-scrolls by the
     * top offset of child 2; position 10 jumps until it is visible and sets moveToTop so
     * onScrolled finishes the alignment.
     */
    private fun scrollToTop(position: Int) {
        val layoutManager = mBinding.rvFolderAndResource.layoutManager as LinearLayoutManager
        val visibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val lastFolderPosition = layoutManager.itemCount

        when {
            position <= visibleItemPosition -> {
                layoutManager.scrollToPosition(position)
            }
            position <= lastVisibleItemPosition -> {
                // Tells the adapter whether the target is the second-to-last item; for example,
                // position 10 of 12 items passes true.
                setWebViewScrolled(position == lastFolderPosition - 2)
                val childIndex = position - visibleItemPosition
                if ((childIndex in 0..layoutManager.childCount)) {
                    val targetChild = layoutManager.getChildAt(childIndex)
                    val visibleTop = targetChild!!.top
                    mBinding.rvFolderAndResource.smoothScrollBy(0, visibleTop)
                }
                // Position 0 leaves isTabClick unset, so scroll sync stays active during that
                // scroll.
                if (position > 0) isTabClick = true
            }
            else -> {
                // 目标不在屏幕内：先跳转，滚动回调中再对齐顶部
                setWebViewScrolled(position == lastFolderPosition - 2)
                moveToTop = true
                layoutManager.scrollToPosition(position)
                if (position > 0) isTabClick = true
            }
        }
    }

    private fun setWebViewScrolled(isScrolled: Boolean) {
        mAppContentAdapter.setWebViewScrolled(isScrolled)
    }

    /**
     * Tab taps are ignored while the content list is not idle, or when the tab is already
     * selected. Layout "2" rebuilds the folder strip for the new app and scrolls to the first
     * folder whose appId matches; if none matches, nothing scrolls. Other layouts use the tab
     * index directly as the content index. Each handled tap is reported with the app's nameCn.
     */
    private fun setAppClickListener() {
        mAppTabAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<AppTabContent> {
            override fun onItemClick(view: View, position: Int, info: AppTabContent) {
                if (mBinding.rvFolderAndResource.scrollState != 0) {
                    return
                }
                if (position == mLastSelectedAppPosition) return
                mLastSelectedAppPosition = position
                if (mLayoutType == "2") {
                    setChildFolderAdapterData()
                    // tab一级切换流程：移动到真实位置就行
                    val folderData = mAppContentAdapter.folderData
                    val folderIndex = folderData.size
                    for (itIndex in 0 until folderIndex) {
                        if (info.appId == folderData[itIndex].appId) {
                            mTopFolderPosition = itIndex
                            scrollToTop(mTopFolderPosition)
                            break // 跳出循环
                        }
                    }
                } else {
                    scrollToTop(mLastSelectedAppPosition)
                }
                NewEventReporter.clickReport(info.nameCn, "")
            }
        })
    }

    /**
     * The tab adapter's load-more callback tries the next page, subject to the checks in
     * requestNextPageApp.
     */
    private fun setAppLoadMoreListener() {
        mAppTabAdapter.setOnLoadMoreListener(object : BindingRecyclerViewAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                requestNextPageApp()
            }
        })
    }

    private fun setScrollListener() {
        mBinding.rvFolderAndResource.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Keeps the tab list and folder strip in step with the content list. A pending
            // moveToTop takes priority; otherwise syncing runs only while no tap-driven scroll is
            // active.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val appTabLayoutManager = mBinding.rvAppTab.layoutManager as LinearLayoutManager
                val layoutManager = mBinding.rvFolderAndResource.layoutManager as LinearLayoutManager
                val childFolderManager = mBinding.rvChildFolder.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                var lastFolderPosition = mAppContentAdapter.itemCount
                when {
                    moveToTop -> {
                        moveToTop = false
                        val position =
                            if (mLayoutType == "2") mTopFolderPosition else mLastSelectedAppPosition
                        // Offset of the target among the attached children. If the jump left it
                        // unattached, no alignment happens and moveToTop is still cleared.
                        val positionInScreen = position - firstVisibleItemPosition
                        if ((positionInScreen >= 0 && positionInScreen < layoutManager.childCount)) {
                            val childAt = layoutManager.getChildAt(positionInScreen)
                            val visibleTop = childAt!!.top
                            mBinding.rvFolderAndResource.smoothScrollBy(0, visibleTop)
                        }
                        // Preload: with 50 apps, reaching index 25 requests the next page, unless
                        // one was already requested or none exists.
                        if (mLastSelectedAppPosition == appList.size / 2 && !requestNextPage) {
                            // 选中位置到达appList中间且尚未请求下一页时，预加载下一页
                            requestNextPageApp()
                        }
                    }
                    !isTabClick -> {
                        val folderData = mAppContentAdapter.folderData
                        val resourceData = mAppContentAdapter.data
                        if (mLayoutType == "2") {
                            if (folderData.isEmpty()) return
                        } else if (resourceData.isEmpty()) {
                            return
                        }
                        // The selection follows the first visible content item, read from
                        // folderData in layout "2" or from data otherwise.
                        val firstAppId =
                            if (mLayoutType == "2") folderData[firstVisibleItemPosition].appId else resourceData[firstVisibleItemPosition].appId
                        if (mLayoutType == "2") {
                            val firstFolderId = folderData[firstVisibleItemPosition].id
                            // 同步选中顶部可见条目对应的二级目录
                            val size = newFolderListInfoList.size
                            for (itIndex in 0 until size) {
                                if (firstFolderId == newFolderListInfoList[itIndex].id) {
                                    setItemChoose(itIndex)
                                    break // 跳出循环
                                }
                            }
                        }

                        // 滑动到底部时，选中最后一个app和最后一个二级目录
                        if (lastVisibleItemPosition == --lastFolderPosition) {
                            // 更改app tab下标
                            mLastSelectedAppPosition = appList.size - 1
                            mAppTabAdapter.setCheckPosition(mLastSelectedAppPosition)
                            // This call resets the strip to its first entry, which the lines below
                            // then override with the last entry.
                            setChildFolderAdapterData()
                            appTabLayoutManager.scrollToPosition(appList.size - 1)

                            // 更新二级目录下标
                            mLatestSelectedFolderPosition = mChildFolderAdapter.itemCount - 1
                            mChildFolderAdapter.setCheckPosition(mChildFolderAdapter.itemCount - 1)
                            childFolderManager.scrollToPosition(mChildFolderAdapter.itemCount - 1)
                            return
                        }
                        // Only a change of app updates the tab selection and rebuilds the strip;
                        // an unchanged app falls through with no update.
                        val size = appList.size
                        for (itIndex in 0 until size) {
                            if (firstAppId == appList[itIndex].appId && mLastSelectedAppPosition != itIndex) {
                                mLastSelectedAppPosition = itIndex
                                mAppTabAdapter.setCheckPosition(mLastSelectedAppPosition)
                                setChildFolderAdapterData()
                                appTabLayoutManager.scrollToPosition(itIndex)
                                if (itIndex == appList.size / 2 && !requestNextPage) {
                                    // 选中位置到达appList中间且尚未请求下一页时，预加载下一页
                                    requestNextPageApp()
                                }
                                return
                            }
                        }
                    }
                    else -> {}
                }
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reaching the idle state ends a tap-driven scroll, re-enabling sync from
                // onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isTabClick) isTabClick = false
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * 初始化二级类目的切换子分类弹窗
     */
    internal fun initChildMenuPopup() {
        // A new view and PopupWindow are created on every open. The window is shown 12 dp to the
        // right of the bar, and the arrow icon reverts to the open image when it is dismissed.
        val menuView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_child_category_menu, null)
        childMenu = PopupWindow(
            menuView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        val real = dp2px(12)
        childMenu.showAsDropDown(mBinding.clChildCategory, real, 0)
        // 关闭事件
        childMenu.setOnDismissListener {
            mBinding.ivChildCategory.background =
                activity?.getDrawable(R.mipmap.ic_open_child_menu)
        }
        val rvChildMenu = menuView.findViewById<RecyclerView>(R.id.rv_child_menu)
        rvChildMenu.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = menuAdapter
            setHasFixedSize(true)
            (layoutManager as LinearLayoutManager).scrollToPosition(menuAdapter.latestPosition)
        }
        menuAdapter.setData(childCategoryList)
        menuAdapter.setOnItemClickListener(object : BindingRecyclerViewAdapter.OnItemClickListener<CategoryDetail> {
            override fun onItemClick(view: View, position: Int, info: CategoryDetail) {
                // Choosing a different child restarts paging at page 1 with status 0, so the app
                // observer replaces the tabs and content. The bar label uses the same name
                // fallback as the category title.
                if ((position == menuAdapter.latestPosition)) return // 不可以往复点击
                mCategoryId = info.id
                mLastSelectedChildCategoryId = info.id
                mLoadStatus = 0
                mCurrentRequestPage = 1
                mBaseCategoryViewModel.getAppInfo(mCategoryId, 1, 50)
                var name = if (LanguageUtil.isSystemChinese()) {
                    info.nameCn
                } else {
                    info.nameEn
                }
                val langNameJson = info.langNameJson
                if (!langNameJson.isNullOrEmpty()) {
                    val langName = LanguageUtil.getLangNameFromJson(langNameJson)
                    if (langName != null) {
                        name = langName
                    }
                }
                mBinding.tvChildCategory.text = name
                childMenu.dismiss()
            }
        })
    }

    /**
     * 调整窗口背景透明度，用于弹窗蒙层
     */
    private inline fun setBackgroundAlpha(alpha: Float) {
        // Reads the activity window attributes and writes them back with the new alpha. Nothing
        // changes while the fragment has no activity.
        val lp = activity?.window?.attributes
        if (lp != null) lp.alpha = alpha
        val window = activity?.window
        if (window != null) window.attributes = lp

    }

    /**
     * 初始化二级目录的切换子分类弹窗
     */
    internal fun initChildFolderPopup() {
        // A full-width popup below the search row. The window is dimmed to 0.4 alpha while it is
        // open and restored to 1.0 on dismiss.
        val menuView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_child_folder_menu, null)
        childFolderMenu = PopupWindow(
            menuView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        childFolderMenu.showAsDropDown(mBinding.llCategorySearch)
        childFolderMenu.setOnDismissListener {
            //取消蒙层
            setBackgroundAlpha(1.0f)
        }
        // 添加蒙层
        setBackgroundAlpha(0.4f)
        val appName =
            menuView.findViewById<TextView>(R.id.tv_child_folder_menu_app_name) // 二级菜单的app的分类名字
        val rvChildMenu = menuView.findViewById<RecyclerView>(R.id.rv_child_folder_menu) // 二级目录列表
        val closeButton =
            menuView.findViewById<LinearLayout>(R.id.ll_close_child_folder_menu) // 关闭按钮

        // The header shows the selected tab's nameCn or nameEn, without the langNameJson override
        // used for titles elsewhere.
        appName.text =
            if (LanguageUtil.isSystemChinese()) mAppTabAdapter.latestPositionInfo.nameCn
            else mAppTabAdapter.latestPositionInfo.nameEn
        closeButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                childFolderMenu.dismiss()
            }
        }
        // A fresh adapter per popup, listing newFolderListInfoList with the current folder
        // checked. The cast below works because GridLayoutManager extends LinearLayoutManager.
        val childFolderMenuAdapter by lazy {
            ChildFolderMenuAdapter()
        }
        rvChildMenu.apply {
            layoutManager = GridLayoutManager(this.context, 2, RecyclerView.VERTICAL, false)
            adapter = childFolderMenuAdapter
            setHasFixedSize(true)
        }
        childFolderMenuAdapter.setData(newFolderListInfoList)
        childFolderMenuAdapter.setCheckPosition(mLatestSelectedFolderPosition)
        (rvChildMenu.layoutManager as LinearLayoutManager).scrollToPosition(mLatestSelectedFolderPosition)
        childFolderMenuAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<NewFolderListInfo> {
            override fun onItemClick(view: View, position: Int, info: NewFolderListInfo) {
                // Choosing a folder checks it in the strip, scrolls the content to it, re-applies
                // the strip check and closes the popup.
                setItemChoose(position)
                childFolderClickScroll(info)
                mChildFolderAdapter.setCheckPosition(mLatestSelectedFolderPosition)
                childFolderMenu.dismiss()
            }
        })
    }

    /**
     * Strip taps check the folder and scroll the content to it. For targets past position 0,
     * isTabClick then keeps onScrolled from overriding the choice.
     */
    private fun setChildFolderClickListener() {
        mChildFolderAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<NewFolderListInfo> {
            override fun onItemClick(view: View, position: Int, info: NewFolderListInfo) {
                setItemChoose(position)
                // 根据决定位置滚动
                childFolderClickScroll(info)
            }
        })
    }

    /**
     * Rebuilds the strip for the app at mLastSelectedAppPosition. Child entries with a null or
     * empty resource list are removed from each folder in place, and folders left with no children
     * are skipped. If newAppListInfoList is empty or the index is out of range, the strip keeps
     * its old contents and selection.
     */
    private fun setChildFolderAdapterData() {
        when {
            newAppListInfoList.isNotEmpty() -> {
                newFolderListInfoList.clear()
                if (mLastSelectedAppPosition < newAppListInfoList.size) {
                    newAppListInfoList[mLastSelectedAppPosition].folder?.forEach { fd ->
                        val list = mutableListOf<NewFolderListInfo>()
                        fd.childFolderAndResourceVo?.forEach { ch ->
                            // 只保留有资源的子目录
                            if (ch.resource != null) {
                                if (!ch.resource.isNullOrEmpty()) {
                                    list.add(ch)
                                }
                            }
                        }
                        fd.childFolderAndResourceVo = list
                        // 因为有可能替换的列表里面全都是resource空值，没有任何list
                        // 所以，再加一个判断
                        if (!fd.childFolderAndResourceVo.isNullOrEmpty()) {
                            newFolderListInfoList.add(fd)
                        }
                    }
                    mChildFolderAdapter.setData(newFolderListInfoList)
                    // app切换，必选定位在二级目录第一位，但是不执行滚动
                    mLatestSelectedFolderPosition = 0
                    mChildFolderAdapter.setCheckPosition(mLatestSelectedFolderPosition)
                }
            }
        }
    }

    /**
     * Scrolls to the first content folder with the same id. An id that is not present leaves the
     * scroll and mTopFolderPosition unchanged.
     */
    private fun childFolderClickScroll(info: NewFolderListInfo) {
        // 找到该目录在内容列表中的位置
        val folderData = mAppContentAdapter.folderData
        val folderIndex = folderData.size
        for (itIndex in 0 until folderIndex) {
            if (info.id == folderData[itIndex].id) {
                mTopFolderPosition = itIndex // 找到即可跳出
                scrollToTop(mTopFolderPosition)
                break // 跳出循环
            }
        }
    }

    /**
     * Checks the strip entry and scrolls the strip to it; the content list is not moved.
     */
    private fun setItemChoose(position: Int) {
        val childFolderManager = mBinding.rvChildFolder.layoutManager as LinearLayoutManager
        mLatestSelectedFolderPosition = position
        mChildFolderAdapter.setCheckPosition(mLatestSelectedFolderPosition)
        childFolderManager.scrollToPosition(position)
    }

    /**
     * Sets up three lists: vertical tabs, vertical content and a horizontal folder strip. In
     * tourist mode the banner is shown and a remaining-time observer fills in its tip, hiding the
     * banner when the value is "0". Outside tourist mode the banner is hidden.
     */
    override fun initView(savedInstanceState: Bundle?) {
        with(mBinding.rvAppTab) {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = mAppTabAdapter
            setHasFixedSize(true)
        }
        with(mBinding.rvFolderAndResource) {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = mAppContentAdapter
            setHasFixedSize(true)
        }
        with(mBinding.rvChildFolder) {
            layoutManager =
                LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mChildFolderAdapter
            setHasFixedSize(true)
        }
        if (touristMode()) {
            mBaseCategoryViewModel.touristModeRemainingTime.observe(this) { remainingTime ->
                if ("0" == remainingTime) {
                    if (mBinding.touristBanner.visibility != View.GONE) {
                        mBinding.touristBanner.visibility = View.GONE
                    }
                } else {
                    val tvBindTip = mContentView?.findViewById<TextView>(R.id.tv_bind_tip)
                    tvBindTip?.text =
                        String.format(resources.getString(R.string.bind_oa_email), remainingTime)
                }
            }
            mBaseCategoryViewModel.getTouristRemainingTime()
            if (mBinding.touristBanner.visibility != View.VISIBLE) {
                mBinding.touristBanner.visibility = View.VISIBLE
            }
            val tvToBind = mContentView?.findViewById<TextView>(R.id.tv_to_bind)
            // Same 500 ms debounce, here opening the account binding screen.
            tvToBind?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (canClick) {
                    ActivityManager.startAccount()
                }
            }
        } else {
            if (mBinding.touristBanner.visibility != View.GONE) {
                mBinding.touristBanner.visibility = View.GONE
            }
        }
    }

    /**
     * Entry point of the chain: requests the top-level categories, with refresh passed through for
     * pull-to-refresh.
     */
    fun loadData(refresh: Boolean = false) {
        mBaseCategoryViewModel.getCategoryInfo(refresh)
    }

    /**
     * Returns the tab to its initial state: default category ids, first page and status 0. It then
     * reloads categories, rereads the user, rebuilds the tool URL and resets the child bar to
     * "all". The banner is hidden unless isTouristMode is true.
     */
    fun resetPage(isTouristMode: Boolean = false) {
        if (!isTouristMode) {
            if (mBinding.touristBanner.visibility != View.GONE) {
                mBinding.touristBanner.visibility = View.GONE
            }
        }
        mLastSelectedChildCategoryId = 10001
        mCategoryId = 10001
        mLoadStatus = 0
        mCurrentRequestPage = 1
        loadData()
        userInfo = PhxShareUtil.getUserInfo()
        setToolWebViewUrl()
        menuAdapter.latestPosition = 0
        mBinding.tvChildCategory.text = getString(R.string.all_child)
    }

    /**
     * Builds the tool page URL for the default tenant. operatorId is 20, 15 or 30 depending on
     * which of three substrings the tenant name contains, checked in that order, and 0 otherwise.
     * When isIsPro() is true the base comes from tool_web_url; otherwise it is the bundled asset
     * page. The store name is URI-encoded, and lang is zh_CN or en_US by system language.
     */
    private fun setToolWebViewUrl() {
        userInfo?.tenants?.let {
            for (item in it) {
                userInfo?.let { us ->
                    if (us.defaultTenantId == item.id) {
                        val operatorId = when {
                            (item.name.orEmpty().contains(
                                "移动"
                            )) -> {
                                20
                            }
                            (item.name.orEmpty().contains(
                                "电信"
                            )) -> {
                                15
                            }
                            (item.name.orEmpty().contains(
                                "联通"
                            )) -> {
                                30
                            }
                            else -> 0
                        }
                        if (Partner360LibraryApplication.isIsPro()) {
                            if (LanguageUtil.isSystemChinese()) {
                                mAppContentAdapter.setWebUrl(
                                    getString(R.string.tool_web_url) + "#/xtob?&storeName=" + Uri.encode(item.name) + "&operatorId=" + operatorId + "&channelStoreId=" + item.id + "&lang=" + "zh_CN"
                                )
                            } else {
                                mAppContentAdapter.setWebUrl(
                                    getString(R.string.tool_web_url) + "#/xtob?&storeName=" + Uri.encode(item.name) + "&operatorId=" + operatorId + "&channelStoreId=" + item.id + "&lang=" + "en_US"
                                )
                            }
                        } else {
                            if (LanguageUtil.isSystemChinese()) {
                                mAppContentAdapter.setWebUrl(
                                    "file:///android_asset/temp/index.html#/xtob?&storeName=" + Uri.encode(item.name) + "&operatorId=" + operatorId + "&channelStoreId=" + item.id + "&lang=" + "zh_CN"
                                )
                            } else {
                                mAppContentAdapter.setWebUrl(
                                    "file:///android_asset/temp/index.html#/xtob?&storeName=" + Uri.encode(item.name) + "&operatorId=" + operatorId + "&channelStoreId=" + item.id + "&lang=" + "en_US"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun observeStatus() {
        // Load state is passed to showDefaultView, and refresh results end the pull-to-refresh
        // animation.
        mBaseCategoryViewModel.loadResultLiveData.observe(this) { state ->
            showDefaultView(state)
        }
        mBaseCategoryViewModel.refreshResultLiveData.observe(this) { result ->
            mBinding.refreshView.finishRefresh(result)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only flags the configuration change to the content adapter; no data is reloaded.
        mAppContentAdapter.setOnConfigureChanged(true)
    }

    override fun onDestroy() {
        // The content adapter's web view is destroyed before the fragment's own teardown runs.
        mAppContentAdapter.destroyWebView()
        super.onDestroy()
    }
}
