/*
 * Drives the front page: it observes the LiveData streams of FrontViewModel (categories, banners,
 * featured lists, recommend pages, refresh result) and pushes each emission into its adapter or
 * banner. initView sets up the tourist, no-permission and white-list states, the click handlers
 * and the scroll-to-bottom paging, then calls init to configure the banners and lists. loadStatus
 * and pageNum are shared by the pull-to-refresh listener, the bottom-scroll listener, resetPage
 * and the recommend observer, and together decide whether a result page is appended or replaces
 * the list. Requests reach the view model only while isInWhiteList is true.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.listener.HomeFragmentActionListener
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvmbean.AllFeaturedInfo
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.view.SimpleDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewFragmentFrontBinding
import com.huawei.partner360phone.mvvmApp.activity.ApplyPermissionsActivity
import com.huawei.partner360phone.mvvmApp.activity.FeaturedListActivity
import com.huawei.partner360phone.mvvmApp.adapter.BannerImageAdapter
import com.huawei.partner360phone.mvvmApp.adapter.CategoryAdapter
import com.huawei.partner360phone.mvvmApp.adapter.FeaturedListBannerAdapter
import com.huawei.partner360phone.mvvmApp.adapter.RecommendAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.FrontRepository
import com.huawei.partner360phone.mvvmApp.viewModel.FrontViewModel
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil
import com.huawei.partner360phone.util.initFrontTitle
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer
import java.io.Serializable

class NewFrontFragment : BaseFragment<NewFragmentFrontBinding>() {

    /**
     * Read by the recommend observer: 1 appends the page, while 0 and 2 replace the list. The
     * bottom-scroll listener sets 1, pull-to-refresh sets 2 and resetPage sets 0.
     */
    private var loadStatus = 0 //底部加载的状态,0为其他,1为加载下一页，2为refresh
    /**
     * Overwritten by every recommend result and checked by the bottom-scroll listener before it
     * asks for another page.
     */
    private var hasNextPage = false// 是否有下一页
    private var mBannerImageAdapter: BannerImageAdapter? = null
    private var mFeaturedListBannerAdapter: FeaturedListBannerAdapter? = null
    private var mSimpleDialog: SimpleDialog? = null
    /**
     * Scoped to this fragment and built by the factory around the repository that
     * FrontRepository.getInstance() returns.
     */
    private val mFrontViewModel: FrontViewModel by viewModels {
        FrontViewModel.ViewModelFactory(FrontRepository.getInstance())
    }
    private val mCategoryAdapter by lazy {
        CategoryAdapter()
    }
    private val mRecommendAdapter by lazy {
        RecommendAdapter()
    }
    /**
     * Gates loadData. initView overwrites it from saved state, and initWhiteListView overwrites it
     * on each call.
     */
    private var isInWhiteList: Boolean = true
    /**
     * Reset to 1 by refresh and by resetPage, and raised by one each time the bottom is reached
     * with a next page; after two bottom loads it is 3.
     */
    private var pageNum: Int = 1
    /**
     * Maps each template id to all of its resource ids. It is rebuilt on every featured emission
     * and sent as a Serializable to FeaturedListActivity. LinkedHashMap keeps the templates in the
     * order they arrived.
     */
    private val featuredListMap: MutableMap<Int, MutableList<String>> = LinkedHashMap()

    /**
     * Runs from the end of initView, and also from its early no-permission return, so the lists
     * get adapters on both paths.
     */
    private fun init() {
        initBanner()
        initCategory()
        initRecommend()
    }

    override fun layoutResId(): Int {
        return R.layout.new_fragment_front
    }

    private fun initBanner() {
        mBinding.banner.setPageTransformer(AlphaPageTransformer())
        mBinding.banner.setBannerRound2(28f) //圆角弧度
        mBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Keeps the dot indicator on the same page as the banner.
            override fun onPageSelected(position: Int) {
                mBinding.bannerIndicator.setIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Unlike the top banner, this banner has no page listener or indicator.
        mBinding.featuredListBanner.setPageTransformer(AlphaPageTransformer())
        mBinding.featuredListBanner.setBannerRound2(28f) //圆角弧度
    }

    private fun initCategory() {
        mCategoryAdapter.setHasStableIds(true)
        mBinding.oaRv.adapter = mCategoryAdapter
        mBinding.oaRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // Maps the list's horizontal scroll fraction onto the travel space of the small
                // scrollView thumb inside scrollLayout. For example, a range of 1000 with an
                // offset of 250 and a travel of 60 - 20 = 40 gives a translation of 10px. When the
                // content fits and the range is 0, the thumb stays at 0 and no division happens.
                val rvRange: Int = rv.computeHorizontalScrollRange() - rv.computeHorizontalScrollExtent()
                val rvOffset = rv.computeHorizontalScrollOffset() * 1.0f
                val scrollViewRange = mBinding.scrollLayout.width - mBinding.scrollView.width
                val translationX: Float = if (rvRange > 0) rvOffset / rvRange * scrollViewRange else 0f
                mBinding.scrollView.translationX = translationX
            }
        })
    }

    private fun initRecommend() {
        mRecommendAdapter.setHasStableIds(true)
        // A change duration of 0 removes the change animation when items are rebound.
        mBinding.recommendRv.itemAnimator?.changeDuration = 0
        // Left off here; the bottom-scroll listener turns it on once the first next page is
        // requested.
        mBinding.recommendRv.isNestedScrollingEnabled = false
        mBinding.recommendRv.apply {
            layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
            adapter = mRecommendAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * Shows or hides the refresh layout and the search bar as a pair. Each view is set only when
     * its visibility differs, and the title is re-initialised after either branch.
     */
    private fun initWhiteListView(isInWhiteList: Boolean) {
        this.isInWhiteList = isInWhiteList
        if (isInWhiteList) {
            if (mBinding.refreshLayout?.visibility != View.VISIBLE) {
                mBinding.refreshLayout?.visibility = View.VISIBLE
            }
            val searchLayout = mContentView?.findViewById<LinearLayout>(R.id.search_layout)
            if (searchLayout?.visibility != View.VISIBLE) {
                searchLayout?.visibility = View.VISIBLE
            }
            hideDefaultView()
        } else {
            if (mBinding.refreshLayout?.visibility != View.GONE) {
                mBinding.refreshLayout?.visibility = View.GONE
            }
            val searchLayout = mContentView?.findViewById<LinearLayout>(R.id.search_layout)
            if (searchLayout?.visibility != View.GONE) {
                searchLayout?.visibility = View.GONE
            }
            showInWhiteListView()
        }
        mContentView?.let {
            initFrontTitle(it)
        }
    }

    /**
     * When the fragment is not white-listed, this does nothing, so no request is made and the
     * observers receive nothing new.
     */
    private fun loadData(autoRefresh: Boolean = false, isResetPage: Boolean = false) {
        if (isInWhiteList) {
            mFrontViewModel.loadData(autoRefresh, isResetPage)
        }
    }

    override fun initData() {
        // Every observer uses the fragment as its lifecycle owner, so emissions arrive only while
        // it is active.
        mFrontViewModel.mCategoryDetailList.observe(this, { oaList ->
            mCategoryAdapter.setData(oaList)
        })
        // Each emission builds a new adapter and resets the indicator to the new count, starting
        // at index 0.
        mFrontViewModel.mBannerDetailList.observe(this, { bannerList ->
            mBannerImageAdapter = BannerImageAdapter(bannerList)
            mBinding.banner.setAdapter(mBannerImageAdapter, true)
            mBinding.bannerIndicator.setIndicatorNumber(bannerList.size)
            mBinding.bannerIndicator.setIndex(0)
            mBannerImageAdapter?.setDatas(bannerList)
        })

        // Templates whose list is null or empty are skipped completely. For the others, every
        // resource id goes into the map, but only the first FEATURED_LIST_SIZE entries go to the
        // banner; a template with 5 entries stores 5 ids and shows 3 items. If no template
        // survives, the whole section is hidden.
        mFrontViewModel.featuredListInfo.observe(this, { fInfo ->
            featuredListMap.clear()
            val list: MutableList<AllFeaturedInfo> = mutableListOf()
            fInfo.forEach { entry ->
                val templateId = entry.key
                val featuredListInfo = entry.value
                val allFeaturedList: MutableList<FeaturedListDetailInfo> = mutableListOf()
                if (!featuredListInfo.isNullOrEmpty()) {
                    val idList: MutableList<String> = mutableListOf()
                    featuredListInfo.forEachIndexed { indexFeatured, entryFeatured ->
                        idList.add(entryFeatured.resourceId)
                        if (indexFeatured < FEATURED_LIST_SIZE) allFeaturedList.add(entryFeatured)
                    }
                    featuredListMap[templateId] = idList
                    list.add(AllFeaturedInfo(templateId, allFeaturedList))
                }
            }

            val isNotNull = list.size > 0
            mBinding.llFeaturedList?.visibility = if (isNotNull) View.VISIBLE else View.GONE
            // If mContext is null, the adapter is null and the banner is given null.
            mFeaturedListBannerAdapter = mContext?.let { FeaturedListBannerAdapter(it, list) }
            mBinding.featuredListBanner.setAdapter(mFeaturedListBannerAdapter, true)
        })

        mFrontViewModel.mRecommendDetailList.observe(this, { info ->
            hasNextPage = info.hasNextPage
            // No branch matches any other value, so the list is left unchanged, though the section
            // is still made visible.
            when (loadStatus) {
                1 -> {
                    mRecommendAdapter.addData(info.list)
                }
                2 -> {
                    mRecommendAdapter.setData(info.list)
                }
                0 -> {
                    mRecommendAdapter.setData(info.list)
                }
            }
            if (mBinding.llRecommend?.visibility != View.VISIBLE) {
                mBinding.llRecommend?.visibility = View.VISIBLE
            }
        })

        // Ends the pull-to-refresh animation with the success flag reported by the view model.
        mFrontViewModel.refreshLoadStatus.observe(this, { isSuc ->
            mBinding.refreshLayout.finishRefresh(isSuc)
        })

        // Starts again from page 1 in replace mode. loadData passes autoRefresh true and leaves
        // isResetPage false.
        mBinding.refreshLayout.setOnRefreshListener {
            this.loadStatus = 2
            pageNum = 1
            mContentView?.let { initFrontTitle(it) }
            this.loadData(true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A saved no-permission flag shows the permission view and returns early. The tourist,
        // white-list, click and scroll setup below is skipped.
        if (savedInstanceState?.getBoolean("USER_NO_PERMISSION_FRONT", false) == true) {
            showUserPermissionView()
            init()
            return
        }

        if (touristMode()) {
            // A remaining time of "0" switches to the no-permission view; any other value is
            // formatted into the bind tip.
            mFrontViewModel.touristModeRemainingTime.observe(this, {
                if ("0" == it) {
                    // 弹出"无权限"页面
                    showUserPermissionView()
                } else {
                    val tvBindTip = mContentView?.findViewById<TextView>(R.id.tv_bind_tip)
                    tvBindTip?.text = String.format(resources.getString(R.string.bind_oa_email), it)
                }
            })
            mFrontViewModel.getTouristRemainingTime()
            if (mBinding.touristBanner?.visibility != View.VISIBLE) {
                mBinding.touristBanner?.visibility = View.VISIBLE
            }
            val toBind = mContentView?.findViewById<TextView>(R.id.tv_to_bind)
            toBind?.setOnClickListener {
                val nowTime = System.currentTimeMillis()
                // lastClickTime is shared with every listener that uses it, and each click updates
                // it even when the click is ignored. Clicks at 1000, 1300 and 1700 ms all fall
                // within 500 ms of the one before, so only the first counts.
                val isSingle = if (lastClickTime != 0L) nowTime - lastClickTime >= 500L else true
                lastClickTime = nowTime

                if (isSingle) {
                    ActivityManager.startAccount()
                }
            }
        } else {
            if (mBinding.touristBanner?.visibility != View.GONE) {
                mBinding.touristBanner?.visibility = View.GONE
            }
        }

        // Without saved state this is false. The fragment then starts in the not-white-listed view
        // and loads nothing until resetPage(true).
        isInWhiteList = savedInstanceState?.getBoolean("USER_IN_WHITE_LIST_FRONT", false) ?: false
        if (!isInWhiteList) {
            initWhiteListView(false)
        }

        mContentView?.let { initFrontTitle(it) }

        mBinding.moreFeatured.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            val isSingle = if (lastClickTime != 0L) nowTime - lastClickTime >= 500L else true
            lastClickTime = nowTime

            if (isSingle) {
                val clickFeaturedType = mBinding.featuredListBanner.currentItem
                // Item 1 maps to type 1; any other current item maps to 0.
                val featuredType = if (clickFeaturedType == 1) 1 else 0
                // Nothing is opened until at least one featured template has been received.
                if (featuredListMap.isNotEmpty()) {
                    ActivityManager.startWithBundle(FeaturedListActivity::class.java, bundleOf("FEATURED_LIST_MAP" to featuredListMap as Serializable, "CLICK_FEATURED_TYPE" to featuredType))
                }
            }
        }

        mBinding.frontScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            val scrollViewMeasuredHeight = v?.getChildAt(0)?.measuredHeight
            val scrollViewMeasuredHeightAndPadding = v?.measuredHeight
            // Bottom means scrollY equals the child's height minus the view's height exactly. With
            // a 3000px child in an 1800px view, this happens at scrollY 1200.
            val isBottom = if (scrollViewMeasuredHeight != null && scrollViewMeasuredHeightAndPadding != null) {
                scrollY == (scrollViewMeasuredHeight - scrollViewMeasuredHeightAndPadding)
            } else false

            // Each arrival at the bottom while hasNextPage is true requests the next page. It also
            // sets loadStatus to 1 so the observer appends the result.
            if (isBottom && hasNextPage) {
                pageNum += 1
                mFrontViewModel.getRecommendInfo(pageNum)
                loadStatus = 1
                mBinding.recommendRv.isNestedScrollingEnabled = true
            }
        })

        init()
    }

    override fun onAttach(context: Context) {
        // Only an activity that implements HomeFragmentActionListener is handed to the category
        // adapter; otherwise nothing is set.
        super.onAttach(context)
        (activity as? HomeFragmentActionListener)?.let(mCategoryAdapter::setHomeFragmentActionListener)
    }

    /**
     * Passes the change to the featured banner adapter, the top banner's sizing and the recommend
     * adapter.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mFeaturedListBannerAdapter?.setOnConfigurationChanged()
        ScreenAdapterUtil.adapterFrontBanner(activity, mBinding.banner)
        mRecommendAdapter.setOnConfigChanged(activity, true)
    }

    /**
     * Both banners stop autoplay while paused and start again in onResume.
     */
    override fun onPause() {
        super.onPause()
        mBinding.banner.stop()
        mBinding.featuredListBanner.stop()
    }

    override fun onResume() {
        super.onResume()
        mBinding.banner.start()
        mBinding.featuredListBanner.start()
    }

    /**
     * Returning true opts this fragment into onReceiveBroadcast.
     */
    override fun needRegisterBroadcast(): Boolean {
        return true
    }

    override fun onReceiveBroadcast(intent: Intent) {
        super.onReceiveBroadcast(intent)

        when (intent.action) {
            "com.huawei.partner360.APPLY_TENANT" -> {
                mContext?.let { context ->
                    if (mSimpleDialog == null) {
                        mSimpleDialog = SimpleDialog(context).apply {
                            setSimpleTitle(context.resources.getString(R.string.apply_success))
                        }
                        mSimpleDialog?.setSimpleContent(context.resources.getString(R.string.wait_for_apply_result))
                        mSimpleDialog?.setSimpleNavigate(context.resources.getString(R.string.close))
                    } else if (mSimpleDialog != null && mSimpleDialog?.isShowing == true) {
                        mSimpleDialog?.dismiss()
                    }
                    mSimpleDialog?.show()
                }
            }
        }
    }

    /**
     * Hides the tourist banner unless the call comes from an apply flow. It then resets paging to
     * page 1 in replace mode, applies the new white-list state and reloads, which requests data
     * only when isInWhiteList is now true.
     */
    fun resetPage(isInWhiteList: Boolean, isToApply: Boolean = false) {
        if (!isToApply) {
            if (mBinding.touristBanner?.visibility != View.GONE) {
                mBinding.touristBanner?.visibility = View.GONE
            }
        }

        this.pageNum = 1
        this.loadStatus = 0
        mContentView?.let { initFrontTitle(it) }
        initWhiteListView(isInWhiteList)
        loadData(false, true)
    }

    /**
     * Hides the tourist banner, the default tenant, the search bar and the refresh layout, and
     * shows the no-permission title. The apply button on the view that showNoPermissionView
     * returns opens ApplyPermissionsActivity, debounced like the other clicks.
     */
    fun showUserPermissionView() {
        if (mBinding.touristBanner?.visibility != View.GONE) {
            mBinding.touristBanner?.visibility = View.GONE
        }
        val defaultTenant = mContentView?.findViewById<LinearLayout>(R.id.ll_default_tenant)
        if (defaultTenant?.visibility != View.GONE) {
            defaultTenant?.visibility = View.GONE
        }
        val noPermissionTitle = mContentView?.findViewById<TextView>(R.id.tv_title_no_permission)
        if (noPermissionTitle?.visibility != View.VISIBLE) {
            noPermissionTitle?.visibility = View.VISIBLE
        }
        val mainActivityTitle = mContentView?.findViewById<LinearLayout>(R.id.search_layout)
        if (mainActivityTitle?.visibility != View.GONE) {
            mainActivityTitle?.visibility = View.GONE
        }
        if (mBinding.refreshLayout?.visibility != View.GONE) {
            mBinding.refreshLayout?.visibility = View.GONE
        }

        val noPermissionView = showNoPermissionView()
        val btnApplyPermission = noPermissionView?.findViewById<Button>(R.id.btn_apply_permission)
        btnApplyPermission?.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            val isSingle = if (lastClickTime != 0L) nowTime - lastClickTime >= 500L else true
            lastClickTime = nowTime

            if (isSingle) {
                ActivityManager.start(ApplyPermissionsActivity::class.java)
            }
        }
    }

    companion object {
        /**
         * Caps how many entries of each featured template reach the banner. The LOAD_ names
         * correspond to the loadStatus values 0, 1 and 2.
         */
        private const val FEATURED_LIST_SIZE = 3
        private const val LOAD_NORMAL_STATUS = 0
        private const val LOAD_MORE_STATUS = 1
        private const val LOAD_REFRESH_STATUS = 2
    }
}
