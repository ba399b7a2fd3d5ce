/*
 * Shows the detail page for one video resource. loadProductDetail reads the resource id from the
 * intent and asks VideoViewModel to load it. The LiveData observers registered in initData then
 * draw the title, keywords, attribute tabs, the comment, collect and thumb-up buttons, and the
 * author lists as each result arrives. initView must run before initEvent and before any result is
 * drawn, because it looks up the view fields that both of them write to. Orientation changes go
 * through switchFullScreen, which switches the play container between a 16:9 portrait area and a
 * full-screen landscape area. onNewIntent reuses the same instance for another resource, and
 * onDestroy releases the dialogs, the share registration and the clipboard listener.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.util.PhxDisplayInfo
import com.huawei.cit.widget.tablayout.CITBottomTabBar
import com.huawei.cit.widget.tablayout.entity.TabEntity
import com.huawei.cit.widget.tablayout.listener.CustomTabEntity
import com.huawei.cit.widget.tablayout.listener.OnTabSelectListener
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvmbean.AuthorAndMaintainerInfo
import com.huawei.partner360library.mvvmbean.CommentData
import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.mvvmbean.ResDetail
import com.huawei.partner360library.mvvmbean.ResState
import com.huawei.partner360library.mvvmbean.VideoResourceAttrInfo
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.formatCount
import com.huawei.partner360library.util.onClick
import com.huawei.partner360library.util.resetTab
import com.huawei.partner360library.util.setTextViewColor
import com.huawei.partner360library.util.setTextViewText
import com.huawei.partner360library.view.PartnerDefaultView
import com.huawei.partner360library.view.PhotoViewDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.CommentCheckAdapter
import com.huawei.partner360phone.mvvmApp.adapter.ResAttrAdapter
import com.huawei.partner360phone.mvvmApp.adapter.ResKeywordAdapter
import com.huawei.partner360phone.mvvmApp.fragment.AuthorDialogFragment
import com.huawei.partner360phone.mvvmApp.fragment.CommentCheckDialogFragment
import com.huawei.partner360phone.mvvmApp.fragment.CommentDialogFragment
import com.huawei.partner360phone.util.ProductPageHelper
import com.huawei.partner360phone.util.ScreenAdapterUtil
import com.huawei.partner360phone.util.ScrollHelper
import com.huawei.partner360phone.util.WXShareManager
import com.huawei.partner360phone.view.ShareResourceDialog
import com.huawei.partner360phone.viewmodel.VideoViewModel
import com.huawei.partner360phone.widget.FlowViewLayoutManager

/**
 * Video product detail page
 */
abstract class BaseProductVideoActivity<DB : ViewDataBinding> : BaseActivity<DB>() {

    /**
     * Both clipboard fields are lateinit and set in registerClipEvents, which initView calls;
     * onDestroy reads them to remove the listener.
     */
    private lateinit var mOnPrimaryClipChangedListener: ClipboardManager.OnPrimaryClipChangedListener
    private lateinit var mClipboardManager: ClipboardManager
    /**
     * At most one attribute image dialog is kept; showAttrImageDialog dismisses the previous one
     * before creating a new one, and dismissal sets this back to null.
     */
    private var mAttrImageDialog: PhotoViewDialog? = null
    private var mAttrImageUrl: String? = null
    /**
     * True unless the current configuration is landscape; initPlayViewHeight and switchFullScreen
     * recompute it, and the visibility of the title, attribute list and default view depends on
     * it.
     */
    var mIsPortrait = true
    private var mVideoTitleContainer: LinearLayout? = null
    /**
     * Set by handleResAttrDetail to whether the filtered attribute list is non-empty; in portrait,
     * switchFullScreen uses it to choose between the attribute list and the empty view.
     */
    private var mHasAttrContent = false
    private var mNestScrollView: NestedScrollView? = null
    private var mVideoAttrTitleContainer: LinearLayout? = null
    private var mVideoAttrDetailRv: RecyclerView? = null
    private var mKeywordRv: RecyclerView? = null
    private var mTopTitleView: TextView? = null
    private var mProductViewContainer: FrameLayout? = null
    /**
     * Created once in initResShare and set to null in onDestroy; handleVideoDetail feeds it the
     * title and keywords.
     */
    var mShareResourceDialog: ShareResourceDialog? = null
    private var mCitVideoAttrBar: CITBottomTabBar? = null
    private var mCommentStateTv: TextView? = null
    private var mCollectStateTv: TextView? = null
    private var mThumbUpStateTv: TextView? = null
    /**
     * Holds the RESOURCE_CONTENT extra of the latest load; it may be null and is cleared in
     * onDestroy.
     */
    var mProductContent: String? = null

    /**
     * watermark imgview
     */
    var mIvWatermark: ImageView? = null
    private val mVideoViewModel: VideoViewModel by viewModels()
    private var mPageDefaultView: PartnerDefaultView? = null

    /**
     * Rebuilt on every detail result and handed to changeLanguageList; it stays empty when the
     * resource has fewer than two language versions.
     */
    private val languageList = mutableListOf<LanguageBean>()
    /**
     * An empty string means no resource was given; every view model request for comments,
     * collection, thumb-up and attributes uses this id.
     */
    var resourceId = ""
    /**
     * The last detail result, kept so the language-change broadcast can find the uuId of the
     * chosen language version.
     */
    private var resDetailInfo: ResDetail = ResDetail()

    /**
     * Once set, later clipboard changes show no hint for the rest of this activity's life.
     */
    private var isShowCopyHint = false

    /**
     * Latest per-resource state; the comment observers change its fields in place and then redraw,
     * and writes are skipped while it is null.
     */
    private var mResData: ResState? = null

    /**
     * comment
     */
    private val mCommentDialogFragment by lazy {
        // Built on first access and kept for the activity's lifetime, so the instance that gets
        // listeners in initEvent is the same one that receives onActivityResult.
        CommentDialogFragment(this)
    }

    /**
     * check comment
     */
    private val mCommentCheckDialogFragment by lazy {
        CommentCheckDialogFragment(this)
    }

    /**
     * check Author
     */
    private val mAuthorDialogFragment by lazy {
        AuthorDialogFragment(this)
    }

    private val mKeywordAdapter by lazy {
        // Created on first use; initResAttrDetail attaches it to the keyword list and
        // handleVideoDetail supplies its data.
        ResKeywordAdapter(this)
    }

    private val mResAttrAdapter by lazy {
        // Created on first use; the attrProductResLiveData observer fills it and initEvent sets
        // its click listener.
        ResAttrAdapter(this)
    }

    /**
     * Both lists are filled by the authorDetail observer, which only appends; they are emptied in
     * onNewIntent and are handed to the author dialog each time it opens.
     */
    private val maintainerList = mutableListOf<AuthorAndMaintainerInfo>()
    private val authorList = mutableListOf<AuthorAndMaintainerInfo>()

    /**
     * Registers every observer first and then starts the first load from the launching intent.
     */
    override fun initData() {

        mVideoViewModel.resDetailLivaData.observe(this) {
            resDetailInfo = it
            languageList.clear()
            val resDetaiList = it.resDetailList
            // Language entries are built only when there are at least two versions. A version with
            // an empty langId becomes id 1 with a fixed Simplified Chinese label, and any other
            // version is added only if both its Chinese and English names are non-null. For
            // example, versions with langIds "" and "2" give entries with ids 1 and 2.
            if (resDetaiList != null && resDetaiList.size > 1) {
                for (langinfo in resDetaiList) {
                    if (langinfo.langId == "") {
                        languageList.add(LanguageBean(1, "简体中文", "简体中文"))
                    } else {
                        val langNameCN = langinfo.langNameCN
                        if (langNameCN != null) {
                            langinfo.langNameEN?.let { langNameEN ->
                                val languageBean =
                                    LanguageBean(langinfo.langId.toInt(), langNameCN, langNameEN)
                                languageList.add(languageBean)
                            }
                        }
                    }
                }
            }
            // Called even when the list is empty, so a subclass can clear its language choices.
            changeLanguageList(languageList)
            handleVideoDetail(it.resDetail)
            // Passes the langId of the shown detail, or "" when the detail is missing, so the
            // attribute text is picked for the same language as the title.
            handleResAttrDetail(
                it.resAttrDetail,
                it.resDetail?.langId ?: ""
            )
            // Ends the sub loading view that loadProductDetail started, after everything has been
            // drawn.
            hideSubLoadingView()
        }

        // Each new state redraws all three action buttons from one snapshot.
        mVideoViewModel.resStateLivaData.observe(this) {
            mResData = it
            handleCommentState()
            handleCollectState()
            handleThumbUpState()
        }

        // On a failed collection request, the button is redrawn from the view model's stored
        // collect state, so the label and colour match that state, and a network hint is shown for
        // 2000 ms.
        mVideoViewModel.collectionFailedLivaData.observe(this) {
            if (it) {
                // change collect state
                mVideoViewModel.getResCollectState().let { collectState ->
                    val isCheck = collectState.favoritesState
                    changeResState(
                        mCollectStateTv,
                        isCheck,
                        if (isCheck) R.color.color_FFBB00 else R.color.color_858492,
                        collectState.favoritesSize
                    )

                    // show hint
                    CommonUtils.showToast(this, R.string.check_network_settings, 2000)
                }
            }
        }

        // Same recovery as for collection: restore the thumb-up button from the view model's
        // stored state and show the network hint.
        mVideoViewModel.thumbUpFailedLiveData.observe(this) { isFailed ->
            if (isFailed) {
                // change thumb up state
                mVideoViewModel.getResThumbUpState().let { thumbUpState ->
                    val isCheck = thumbUpState.isThumbUp
                    changeResState(
                        mThumbUpStateTv,
                        isCheck,
                        if (isCheck) R.color.COLOR_EF5552 else R.color.color_858492,
                        thumbUpState.thumbUpCount
                    )

                    // show hint
                    CommonUtils.showToast(this, R.string.check_network_settings, 2000)
                }
            }
        }

        // add comment
        mVideoViewModel.addCommentResultLivaData.observe(this) {
            // Result code 0 means accepted and 1 means rejected; any other value is reported as a
            // failure. The input dialog is told in every case.
            val hintText: String = when (it) {
                0 -> resources.getString(R.string.comment_success)
                1 -> resources.getString(R.string.comment_rejected)
                else -> resources.getString(R.string.comment_failed)
            }
            CommonUtils.showToast(this, hintText)
            mCommentDialogFragment.whenCommented()
        }

        // delete comment result
        mVideoViewModel.deleteCommentLiveData.observe(this) {
            // A true result means the comment was deleted.
            val hintText: Int = if (it) {
                R.string.delete_comment_success
            } else {
                R.string.delete_comment_failed
            }
            CommonUtils.showToast(this, hintText, 2000)
        }

        // comment state change
        mVideoViewModel.commentStateLivaData.observe(this) {
            // Only the cached state is patched; a null mResData drops the update, and
            // handleCommentState then shows the unrated label.
            mResData?.isCommented = it.ratingState
            mResData?.commentCount = it.ratingSize
            handleCommentState()
        }

        // comment data
        mVideoViewModel.commentDataLiveData.observe(this) { commentData ->
            if (mVideoViewModel.getLoadMoreComment()) { // load more
                // A paging result is appended to the open check dialog.
                mCommentCheckDialogFragment.showMoreCommentData(commentData)
            } else {
                // A first-page result replaces the cached data. If the check dialog is open, it is
                // refreshed, or closed when the new list is empty, for example after the last
                // comment was deleted.
                mResData?.commentData = commentData
                if (mCommentCheckDialogFragment.isShowing()) {
                    val commentList = mResData?.commentData?.list
                    val commentSize = commentList?.size ?: 0
                    if (commentSize > 0) {
                        mCommentCheckDialogFragment.refreshCommentData(mResData?.commentData)
                    } else {
                        mCommentCheckDialogFragment.dialogDismiss()
                    }
                }
            }
        }

        mVideoViewModel.attrProductResLiveData.observe(this) {
            // The emitted value itself is not used; the adapter is filled from the view model's
            // filtered list, and only when that list is non-null.
            mVideoViewModel.getRealInfoList()?.let { list ->
                mResAttrAdapter.setData(list)
            }
        }

        // author
        mVideoViewModel.authorDetailLiveData.observe(this) { data ->
            if (!data.maintainerList.isNullOrEmpty()) {
                // Each name is the localized display name followed by the account, using Chinese
                // names when the system language is Chinese; the department is always the Chinese
                // one.
                data.maintainerList?.forEach {
                    val displayName =
                        if (LanguageUtil.isSystemChinese()) "${it?.displayNameCn} ${it?.userAccount}" else
                            "${it?.displayNameEn} ${it?.userAccount}"

                    val maintainerItem = AuthorAndMaintainerInfo(displayName, it?.deptCn)
                    maintainerList.add(maintainerItem)
                }
            }
            if (!data.authorList.isNullOrEmpty()) {
                data.authorList?.forEach {
                    val displayName =
                        if (LanguageUtil.isSystemChinese()) "${it?.displayNameCn} ${it?.userAccount}" else
                            "${it?.displayNameEn} ${it?.userAccount}"
                    val authorItem = AuthorAndMaintainerInfo(displayName, it?.deptCn)
                    authorList.add(authorItem)
                }
            }
        }
        // Starts loading for the intent that launched the activity; onNewIntent calls the same
        // method for later intents.
        intent.run { loadProductDetail(this) }
    }

    override fun initEvent() {
        super.initEvent()

        // Each handler is attached only if its view exists in the subclass layout.
        findViewById<ImageView>(R.id.iv_back)?.onClick {
            finish()
        }

        findViewById<ImageView>(R.id.iv_res_share)?.onClick {
            mShareResourceDialog?.show()
        }

        // The dialog gets the current lists every time it opens, so entries that arrive after an
        // earlier opening are also shown.
        findViewById<FrameLayout>(R.id.fl_res_author)?.onClick {
            mAuthorDialogFragment.setMaintainerData(maintainerList)
            mAuthorDialogFragment.setAuthorData(authorList)
            mAuthorDialogFragment.show(supportFragmentManager, "AuthorDialogFragment")
        }

        // isSelected holds the current collect state. A selected button calls
        // removeFromCollections and an unselected one calls add2Collections. The callback flips
        // the button and reads the new count from the view model; for example, a selected button
        // turns unselected and grey.
        mCollectStateTv?.onClick { (it as TextView).isSelected.let { isCheck ->
            val collect = if (isCheck) mVideoViewModel::removeFromCollections else mVideoViewModel::add2Collections
            collect(resourceId) { changeResState(mCollectStateTv, !isCheck, if (isCheck) R.color.color_858492 else R.color.color_FFBB00, mVideoViewModel.getResCollectState().favoritesSize) }
        } }

        // A selected button means the user has already commented. If it is not selected, the input
        // dialog opens. If it is selected but the count is 0, only a hint is shown; otherwise the
        // check dialog opens with the cached comment data.
        mCommentStateTv?.onClick {
            when { // whether the user has already commented
                !(it as TextView).isSelected -> { mCommentDialogFragment.show(supportFragmentManager, "CommentDialogFragment") }
                mResData?.commentCount == 0 -> { CommonUtils.showToast(
                    this,
                    R.string.comment_data_empty_hint
                ) }
                else -> {
                    mCommentCheckDialogFragment.setCommentData(mResData?.commentData)
                    mCommentCheckDialogFragment.show(supportFragmentManager, "CommentCheckDialogFragment") }
            }
        }

        // Works like the collect toggle: the current selection picks cancelThumbUp or giveThumbUp,
        // and the callback sets the opposite state with red or grey and the view model's count.
        mThumbUpStateTv?.onClick {
            (it as TextView).isSelected.let { isCheck ->
                val thumbUp = if (isCheck) mVideoViewModel::cancelThumbUp else mVideoViewModel::giveThumbUp
                thumbUp(resourceId) { changeResState(mThumbUpStateTv, !isCheck, if (isCheck) R.color.color_858492 else R.color.COLOR_EF5552, mVideoViewModel.getResThumbUpState().thumbUpCount) }
            }
        }

        // Add comment
        mCommentDialogFragment.setOnAddCommentListener(object : CommentDialogFragment.OnAddCommentListener {
            // The new comment is sent for the current resource; the outcome arrives through
            // addCommentResultLivaData.
            override fun onAddComment(data: CommentData) {
                mVideoViewModel.addComment(data, resourceId)
            }
        })

        mCommentCheckDialogFragment.setOnLoadMoreCommentListener(object :
            CommentCheckDialogFragment.OnLoadMoreCommentListener {
            override fun onLoadMoreComment(page: Int) {
                // The dialog chooses the page; true is passed for paging requests, and the
                // commentData observer checks getLoadMoreComment to append rather than replace.
                mVideoViewModel.getCommentData(resourceId, page, true)
            }
        })

        mCommentCheckDialogFragment.setOnCommentDeleteListener(object :
            CommentCheckAdapter.OnCommentDeleteListener {
            override fun onCommentDelete(view: View) {
                // The clicked view is ignored; deletion is requested by resource id only.
                mVideoViewModel.deleteComment(resourceId)
            }
        })

        mResAttrAdapter.setOnAttrItemClickListener(object : ResAttrAdapter.OnAttrItemClickListener {
            override fun onAttrImageClick(view: View, imageUrl: String) {
                // The URL is stored before the dialog is built because showAttrImageDialog reads
                // it from the field.
                mAttrImageUrl = imageUrl
                showAttrImageDialog()
            }

            override fun onAttrMainProductClick() {
                // Forwards to the open hook, which does nothing unless a subclass overrides it.
                onAttrProductClick()
            }
        })

    }


    /**
     * All views are looked up before the init helpers run, because those helpers size the
     * container, attach adapters and register listeners on these fields.
     */
    override fun initView(intent: Intent?) {

        mProductViewContainer = findViewById(R.id.fl_play_container)
        mVideoAttrTitleContainer = findViewById(R.id.ll_video_attr_title)
        mPageDefaultView = findViewById(R.id.page_default_view)
        mIvWatermark = findViewById(R.id.iv_hw_watermark)
        mCitVideoAttrBar = findViewById(R.id.cit_video_attr_bar)
        mNestScrollView = findViewById(R.id.nest)
        mTopTitleView = findViewById(R.id.tv_video_top_title)
        mVideoTitleContainer = findViewById(R.id.video_title_container)
        mVideoAttrDetailRv = findViewById(R.id.rv_attr_detail)
        mCommentStateTv = findViewById(R.id.tv_comment_state)
        mCollectStateTv = findViewById(R.id.tv_collect_state)
        mThumbUpStateTv = findViewById(R.id.tv_thumb_up_state)
        mKeywordRv = findViewById(R.id.rv_keyword)

        initPlayViewHeight()
        initResAttrDetail()
        initResShare()
        registerClipEvents()
    }

    /**
     * In portrait, the container is full width with a height of 0.5625 times the width; for
     * example, a width of 1080 px gives 607 px. In landscape, the full-screen layout is applied
     * instead.
     */
    private fun initPlayViewHeight() {
        mIsPortrait =
            resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        ScreenAdapterUtil.setWatermarkParams(mIvWatermark, !mIsPortrait)
        if (!mIsPortrait) { // landscape
            switchFullScreen()
        } else {
            val curWith = PhxDisplayInfo.getDisplayWidth(this)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (curWith * 0.5625).toInt()
            )
            mProductViewContainer?.layoutParams = layoutParams
        }
    }

    private fun initResAttrDetail() {
        // The keyword list uses a flow layout that shows at most two lines; keywordfm is null when
        // the layout has no keyword list.
        val keywordfm = mKeywordRv?.let { FlowViewLayoutManager(this) }
        keywordfm?.setMaxShowLine(2)
        mKeywordRv?.layoutManager = keywordfm
        mKeywordRv?.adapter = mKeywordAdapter

        // The same layout manager is shared by the tab listener and ScrollHelper, so tab position
        // N maps to the view of attribute item N.
        val layoutManager = LinearLayoutManager(this@BaseProductVideoActivity)
        mVideoAttrDetailRv?.setHasFixedSize(true)
        mVideoAttrDetailRv?.layoutManager = layoutManager
        mVideoAttrDetailRv?.adapter = mResAttrAdapter

        // tab selection monitoring
        mCitVideoAttrBar?.setOnTabSelectListener(object : OnTabSelectListener {
            // Scrolls the page to the attribute item at the selected tab's index;
            // findViewByPosition returns null if that item is not laid out.
            override fun onTabSelect(position: Int) {
                ScrollHelper.getInstance().scrollByTab(
                    mNestScrollView,
                    layoutManager.findViewByPosition(position)
                )
            }

            override fun onTabReselect(position: Int) {}
        })

        // scroll
        ScrollHelper.getInstance().handleScrollChange(
            mNestScrollView,
            mCitVideoAttrBar,
            mTopTitleView,
            mProductViewContainer,
            mVideoAttrTitleContainer,
            layoutManager
        )
    }

    private fun initResShare() {
        // The dialog is created only once; the share manager registration here is paired with
        // unregisterApp in onDestroy.
        if (null == mShareResourceDialog) {
            mShareResourceDialog = ShareResourceDialog(this)
        }

        // Register wechat
        WXShareManager.getInstance().registerApp(this)
    }

    /**
     * Always false for this page.
     */
    override fun isNeedGray(): Boolean {
        return false
    }

    /**
     * Reapplies the portrait or landscape layout, lets the share dialog fit the new size, and
     * resets ScrollHelper heights because the container height has changed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        switchFullScreen()
        mShareResourceDialog?.adapterUi()
        ScrollHelper.getInstance().resetHeight()
    }

    /**
     * mIsPortrait is recomputed here first because every branch below depends on it.
     */
    private fun switchFullScreen() {
        val orientation = resources.configuration.orientation
        mIsPortrait = Configuration.ORIENTATION_LANDSCAPE != orientation
        // Subclasses can return false from needHandleAttrsShows to keep their own attribute
        // visibility.
        if (needHandleAttrsShows()) {
            mVideoTitleContainer?.visibility = if (mIsPortrait) View.VISIBLE else View.GONE
            mVideoAttrTitleContainer?.visibility = if (mIsPortrait) View.VISIBLE else View.GONE
            // In portrait, the attribute list is shown only when there is content; otherwise the
            // empty view takes its place.
            mVideoAttrDetailRv?.visibility =
                if (mIsPortrait && mHasAttrContent) View.VISIBLE else View.GONE
            findViewById<View>(R.id.ll_like_and_collection)?.visibility =
                if (mIsPortrait) View.VISIBLE else View.GONE
            if (mIsPortrait && !mHasAttrContent ) {
                mPageDefaultView?.showEmptyView(true)
            } else {
                mPageDefaultView?.hideDefaultView()
            }
        }

        // Portrait restores the system bars with a light status bar and the 16:9 container height.
        if (mIsPortrait) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = resources.getColor(R.color.app_background)
            ScreenAdapterUtil.setWatermarkParams(mIvWatermark, !mIsPortrait)
            val curWith = PhxDisplayInfo.getDisplayWidth(this)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (curWith * 0.5625).toInt()
            )
            mProductViewContainer?.layoutParams = layoutParams
        } else {
            // Landscape uses immersive full screen, makes the container as tall as the real screen
            // height, and closes the share, image and comment input dialogs.
            window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            ScreenAdapterUtil.setWatermarkParams(mIvWatermark, !mIsPortrait)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                PhxDisplayInfo.getRealScreenHeight()
            )
            mProductViewContainer?.layoutParams = layoutParams
            mShareResourceDialog?.dismiss()
            dismissAttrImageDialog()
            mCommentDialogFragment.dialogDismiss()
        }
    }

    /**
     * In landscape, Back rotates to portrait instead of leaving, so two presses are needed to exit
     * from landscape.
     */
    override fun onBackPressed() {
        if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
            super.onBackPressed()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroy() {
        // Releases everything this page created. The clipboard listener removal depends on
        // registerClipEvents having run in initView.
        super.onDestroy()
        mProductContent = null
        mCommentDialogFragment.dialogDismiss()
        mCommentCheckDialogFragment.dialogDismiss()
        mCommentCheckDialogFragment.clear()
        dismissAttrImageDialog()
        mVideoViewModel.onDestroy()
        mShareResourceDialog?.dismiss()
        mShareResourceDialog = null
        mResData = null
        resourceId = ""

        // UnRegister.
        WXShareManager.getInstance().unregisterApp()
        ScrollHelper.getInstance().reset()
        mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener)
    }

    override fun onNewIntent(intent: Intent?) {
        // The same instance is reused for a new resource: dialogs close, the tab bar is reset and
        // hidden, and scroll and ScrollHelper return to the top before the new load starts.
        super.onNewIntent(intent)
        mCommentDialogFragment.dialogDismiss()
        mCommentCheckDialogFragment.dialogDismiss()
        mShareResourceDialog?.dismiss()
        dismissAttrImageDialog()
        mCitVideoAttrBar.resetTab()
        if(View.GONE != mCitVideoAttrBar?.visibility) {
            mCitVideoAttrBar?.visibility = View.GONE
        }
        mNestScrollView?.scrollTo(0, 0)
        ScrollHelper.getInstance().resetHeight(true)
        loadProductDetail(intent)
        // The author lists are emptied so the new resource's authors are not appended to the old
        // ones.
        maintainerList.clear()
        authorList.clear()
    }

    override fun onPause() {
        // Closes the image, check and share dialogs whenever the page leaves the foreground.
        super.onPause()
        dismissAttrImageDialog()
        mCommentCheckDialogFragment.dialogDismiss()
        mShareResourceDialog?.dismiss()
    }

    private fun loadProductDetail(intent: Intent?) {

        // A missing RESOURCE_PARAM becomes "". In that case no request is sent, the empty view is
        // shown, and RESOURCE_TITLE is used as the top title.
        resourceId = intent?.getStringExtra("RESOURCE_PARAM") ?: ""
        mProductContent = intent?.getStringExtra("RESOURCE_CONTENT")
        PhX.log().i("BaseProductVideoActivity", "resourceId:$resourceId \n productContent:$mProductContent")

        if (resourceId.isEmpty()) {
            val title = intent?.getStringExtra("RESOURCE_TITLE")
            if (mVideoAttrDetailRv?.visibility != View.GONE) mVideoAttrDetailRv?.visibility =
                View.GONE
            mPageDefaultView?.showEmptyView(true)
            mTopTitleView?.text = title
        } else {
            mVideoViewModel.loadResourceDetail(resourceId)
            // Both loading views are shown; the detail observer hides only the sub loading view.
            showLoadingView()
            showSubLoadingView()
        }

        // Author info is requested only when the user's email ends with one of two domain
        // constants, and this check runs even when the resource id is empty.
        val email: String? = PhxShareUtil.getUserInfo()?.email
        if (email?.endsWith(Constants.HUAWEI_EMAIL) == true || email?.endsWith(Constants.H_PARTNER_EMAIL) == true) {
            mVideoViewModel.loadAuthorInfo(resourceId)
        }
    }

    /**
     * Picks the title and keywords for the detail's language and shows them in both title views
     * and the keyword list. The attribute title container is hidden only when both are empty. The
     * share dialog receives the same values.
     */
    open fun handleVideoDetail(resourceDetail: VideoResourceDetail?) {
        val tTitle = getTitleIfTitleIsEmpty(resourceDetail)
        val keywordList = getKeywordIfKeywordIsEmpty(resourceDetail)

        findViewById<TextView>(R.id.tv_video_title)?.text = tTitle
        mTopTitleView?.text = tTitle
        // Forces the top title visible and fully opaque whenever a new detail arrives.
        if (View.VISIBLE != mTopTitleView?.visibility) mTopTitleView?.visibility = View.VISIBLE
        mTopTitleView?.alpha = 1.0f

        mKeywordAdapter.setData(keywordList)
        mKeywordRv?.visibility = if (keywordList.isNullOrEmpty()) View.GONE else View.VISIBLE

        val visibility = when {
            tTitle.isNullOrBlank() && keywordList.isNullOrEmpty() -> {
                View.GONE
            }
            else -> View.VISIBLE
        }
        mVideoAttrTitleContainer?.visibility = visibility

        mShareResourceDialog?.setShareTitle(tTitle)
        mShareResourceDialog?.setShareKeyword(keywordList)
    }

    /**
     * An empty langId or id 1 uses name, and id 2 uses nameen; any other id is looked up in
     * langNameJson. For example, langId "3" reads entry 3 from that JSON. A null detail skips the
     * empty-string check and reaches the JSON lookup with null arguments.
     */
    private fun getTitleIfTitleIsEmpty(resourceDetail: VideoResourceDetail?): String? {
        return when {
            "" == resourceDetail?.langId -> {
                resourceDetail?.name?.trim()
            }
            else -> {
                val currentLang = resourceDetail?.langId?.toInt()
                when (currentLang) {
                    1 -> {
                        resourceDetail?.name?.trim()
                    }
                    2 -> {
                        resourceDetail?.nameen?.trim()
                    }
                    else -> {
                        LanguageUtil.getLangNameFromJson(
                            resourceDetail?.langNameJson,
                            resourceDetail?.langId?.toInt()
                        )
                    }
                }
            }
        }
    }

    /**
     * Follows the same language rule as the title: keyword for "" or 1, keywordEn for 2, and
     * langKeywordJson for any other id.
     */
    private fun getKeywordIfKeywordIsEmpty(resourceDetail: VideoResourceDetail?): List<String>? {
        return when {
            "" == resourceDetail?.langId -> {
                resourceDetail?.keyword
            }
            else -> {
                val currentLang = resourceDetail?.langId?.toInt()
                when (currentLang) {
                    1 -> {
                        resourceDetail?.keyword
                    }
                    2 -> {
                        resourceDetail?.keywordEn
                    }
                    else -> {
                        LanguageUtil.getLangKeywordFromJson(
                            resourceDetail?.langKeywordJson,
                            resourceDetail?.langId?.toInt()
                        )
                    }
                }
            }
        }
    }

    /**
     * An empty list hides the attribute list and shows the empty view in portrait. Otherwise, one
     * tab is built per filtered attribute, and image lists are grouped by template type: product
     * in slot 0, solution in slot 1, brochure in slot 2. A later attribute of the same type
     * overwrites the earlier slot, and other types get a tab but no slot.
     */
    open fun handleResAttrDetail(attrList: List<VideoResourceAttrInfo>?, langId: String) {

        if (attrList.isNullOrEmpty()) {
            mHasAttrContent = false
            if (View.GONE != mVideoAttrDetailRv?.visibility) mVideoAttrDetailRv?.visibility =
                View.GONE
            if (mIsPortrait) {
                mPageDefaultView?.showEmptyView(true)
            }
            return
        }

        // Visibility follows the current orientation here; switchFullScreen reapplies it on
        // rotation.
        mVideoAttrDetailRv?.visibility = if (mIsPortrait) View.VISIBLE else View.GONE
        val realInfoList = ProductPageHelper.getRealAttrInfo(attrList, langId)
        mHasAttrContent = !realInfoList.isNullOrEmpty()

        if (mHasAttrContent && realInfoList != null) {
            mPageDefaultView?.hideDefaultView()

            val tabEntityList = ArrayList<CustomTabEntity>()
            val attrMap = SparseArray<List<String>>()
            for (resAttr in realInfoList) {
                val tabEntity = TabEntity(resAttr.attrTitle, 0, 0)
                tabEntityList.add(tabEntity)
                when (resAttr.templateType) {
                    "product" -> {
                        attrMap.put(0, resAttr.attrImageUrlList)
                    }
                    "solution" -> {
                        attrMap.put(1, resAttr.attrImageUrlList)
                    }
                    "brochure" -> {
                        attrMap.put(2, resAttr.attrImageUrlList)
                    }
                }
            }
            // The view model resolves the products for these slots; its attrProductResLiveData
            // then fills the attribute adapter.
            mVideoViewModel.getAttrProductByResourceIds(this.resourceId, attrMap, realInfoList, langId)

            // Tabs are spread equally unless there is exactly one tab.
            mCitVideoAttrBar?.setTabSpaceEqual(tabEntityList.size != 1)
            mCitVideoAttrBar?.setTabData(tabEntityList)
            mCitVideoAttrBar.resetTab()
        } else {
            if (mIsPortrait) {
                mPageDefaultView?.showEmptyView(true)
                if (View.GONE != mVideoAttrDetailRv?.visibility) mVideoAttrDetailRv?.visibility =
                    View.GONE
            }
        }
    }

    /**
     * Empty hook for subclasses; it is called when a main-product attribute item is clicked.
     */
    open fun onAttrProductClick() {}

    /**
     * Initialize copy events
     */
    private fun registerClipEvents() {
        // Any clipboard change that leaves a clip with at least one item shows the copied hint and
        // closes the author dialog, but only the first time.
        mClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        mOnPrimaryClipChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
            if (!isShowCopyHint && mClipboardManager.hasPrimaryClip()) {
                val itemCount = mClipboardManager.primaryClip!!.itemCount
                if (itemCount > 0) {
                    CommonUtils.showToast(this, getString(R.string.already_copy))
                    mAuthorDialogFragment.dismiss()
                    isShowCopyHint = true
                }
            }
        }
        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener)
    }

    private fun dismissAttrImageDialog() {
        // Setting the field to null lets showAttrImageDialog always start with a fresh dialog.
        mAttrImageDialog?.dismiss()
        mAttrImageDialog = null
    }

    private fun showAttrImageDialog() {
        // The old dialog is closed first so that only one image dialog is ever open.
        dismissAttrImageDialog()
        mAttrImageDialog = PhotoViewDialog(this, mAttrImageUrl)
        mAttrImageDialog?.show()
    }

    /**
     * Empty hook for subclasses; it receives the rebuilt language list after every detail result.
     */
    open fun changeLanguageList(list: MutableList<LanguageBean>) {}

    @Synchronized
    private fun changeResState(view: TextView?, isChecked: Boolean, colorId: Int, num: Int? = null) {

        view?.isSelected = isChecked
        view?.setTextViewColor(colorId)
        if (null != num) {
            view?.text = num.formatCount(this)
        }
    }

    private fun handleThumbUpState() {
        // A thumbed-up state shows red and any other state grey; with a null mResData, the grey
        // branch runs with a null count, so the text stays unchanged.
        if (mResData?.isThumbUp == true) {
            changeResState(
                mThumbUpStateTv,
                true,
                R.color.COLOR_EF5552,
                mResData?.thumbUpCount
            )
        } else {
            changeResState(
                mThumbUpStateTv,
                false,
                R.color.color_858492,
                mResData?.thumbUpCount
            )
        }
    }

    private fun handleCommentState() {
        // The rated label appears only when the user has commented and the count is above zero; a
        // commented state with count 0 still shows the plain hint.
        if (mResData != null && mResData!!.isCommented && mResData!!.commentCount > 0) {
            mCommentStateTv.setTextViewText(R.string.comment_hint_rated)
            mCommentStateTv?.setTextViewColor(R.color.color_858492)
            mCommentStateTv?.isSelected = true
        } else {
            mCommentStateTv.setTextViewText(R.string.comment_hint)
            mCommentStateTv?.setTextViewColor(R.color.color_111111)
            mCommentStateTv?.isSelected = false
        }
    }

    private fun handleCollectState() {
        // Collected shows yellow and not collected grey, using the cached collected count.
        if (mResData?.isCollected == true) {
            changeResState(
                mCollectStateTv,
                true,
                R.color.color_FFBB00,
                mResData?.collectedCount
            )
        } else {
            changeResState(
                mCollectStateTv,
                false,
                R.color.color_858492,
                mResData?.collectedCount
            )
        }
    }

    // activity result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both request codes go to the input dialog only on RESULT_OK; request 1 also needs
        // non-null data, while request 2 is forwarded even when data is null.
        super.onActivityResult(requestCode, resultCode, data)

        if (RESULT_OK == resultCode && data != null && 1 == requestCode) {
            mCommentDialogFragment.onActivityResult(requestCode, resultCode, data)
        }

        if (RESULT_OK == resultCode && 2 == requestCode) {
            mCommentDialogFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Override can handle different detail page attribute display logic
     */
    open fun needHandleAttrsShows(): Boolean {
        // Subclasses return false to stop switchFullScreen from changing attribute visibility.
        return true
    }

    override fun needRegisterBroadcast() = true

    override fun onReceiveBroadcast(intent: Intent) {
        super.onReceiveBroadcast(intent)
        // LANGUAGE_ID defaults to 0. A version with an empty langId matches id 1 and any other
        // version matches its numeric langId; the matching version's uuId is used to request its
        // attribute info. For example, LANGUAGE_ID 2 selects the version with langId "2".
        if (intent.action == "com.huawei.partner360.CHANGE_LANGUAGE") {

            val languId = intent.getIntExtra("LANGUAGE_ID", 0)
            resDetailInfo.resDetailList?.forEach{ info ->
                // load the attributes of the detail in the selected language
                if(info.langId  == ""){
                    if (languId == 1) {
                        info.uuId?.let { mVideoViewModel.getResourceAttributeInfo(it) }
                    }

                }else{
                    if (info.langId.toInt() == languId) {
                        info.uuId?.let { mVideoViewModel.getResourceAttributeInfo(it) }
                    }

                }
            }
        }
    }

}
