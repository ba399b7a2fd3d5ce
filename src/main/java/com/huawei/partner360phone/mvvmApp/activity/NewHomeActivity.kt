/*
 * Hosts the home screen: a five-page ViewPager2 driven by a bottom RadioGroup, where the industry,
 * program and ecology pages can be reached only when the user has permission and is on the white
 * list. Intent extras read in initView decide that access and may open a resource straight away.
 * Later, SWITCH_TENANT or RELOAD_ALL broadcasts, or a login callback after a token refresh,
 * recompute it and reset the pages. initData starts the app update check and the certificate
 * update check and registers the cookie observer that onDestroy removes; onDestroy also
 * unregisters the language receiver created in needRegisterBroadcast. The index field tracks the
 * visible page and selects the status bar style on tab change and configuration change.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.listener.HomeFragmentActionListener
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.interf.OnLoginCallback
import com.huawei.partner360library.mvvmbean.CertificateInfoData
import com.huawei.partner360library.mvvmbean.UpdateInfoData
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CertificateUtil
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieObservableImpl
import com.huawei.partner360library.util.DownloadUtil
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityHomeBinding
import com.huawei.partner360phone.fragment.UpdateDialogFragment
import com.huawei.partner360phone.mvvmApp.broadcast.WebLanguageChangeReceiver
import com.huawei.partner360phone.mvvmApp.event.BottomTabChangeEvent
import com.huawei.partner360phone.mvvmApp.fragment.NewEcologyFragment
import com.huawei.partner360phone.mvvmApp.fragment.NewFrontFragment
import com.huawei.partner360phone.mvvmApp.fragment.NewIndustryFragment
import com.huawei.partner360phone.mvvmApp.fragment.NewMineFragment
import com.huawei.partner360phone.mvvmApp.fragment.NewProgramFragment
import com.huawei.partner360phone.mvvmApp.viewModel.UpdateCertificateInfoModel
import com.huawei.partner360phone.mvvmApp.viewModel.UpdateViewModel
import com.huawei.partner360phone.observer.LoginObserverImpl
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.LoginUtil
import java.io.File

/**
 * Implements HomeFragmentActionListener so that child pages can call onCategoryClick to jump to a
 * category tab.
 */
class NewHomeActivity : BaseActivity<NewActivityHomeBinding>(), HomeFragmentActionListener {
    /**
     * Position of the current pager page, one of the FRAGMENT_* constants. It is set only by the
     * tab listener and is read for the status bar choice and when saving state.
     */
    private var index = 0
    /**
     * Time of the last back press that showed the exit toast, compared against a 2000 ms window in
     * onBackPressed; 0 means there has been no press yet.
     */
    private var mLastBackMills: Long = 0

    private var webLanguageChangeReceiver: WebLanguageChangeReceiver? = null
    /**
     * Whether the user is on the white list. Together with mNoPermission it gates the three
     * category tabs, and broadcasts and refreshPage rewrite it.
     */
    private var mInWhiteList = false
    private var mNoPermission = false
    /**
     * Set when the tourist remaining time comes back as "0". While it is true, the login callback
     * stops retrying a token login.
     */
    private var mTouristExpired = false

    /**
     * Each page is a single long-lived instance that the adapter hands out, so methods here can
     * call into the pages directly.
     */
    private val mFrontFragment = NewFrontFragment()
    private val mIndustryFragment = NewIndustryFragment()
    private val mProgramFragment = NewProgramFragment()
    private val mEcologyFragment = NewEcologyFragment()
    private val mMineFragment = NewMineFragment()
    private val observerImpl = LoginObserverImpl()
    private val mUpdateViewModel by viewModels<UpdateViewModel>()
    private val mUpdateCertificateInfoModel by viewModels<UpdateCertificateInfoModel>()

    /**
     * The order must match the FRAGMENT_* positions and the RadioGroup children, because tab ids
     * map to these indexes and onCategoryClick maps indexes to children.
     */
    private val mFragmentList = listOf(
        mFrontFragment, mIndustryFragment,
        mProgramFragment, mEcologyFragment,
        mMineFragment
    )

    /**
     * Stable item ids per position, equal to the FRAGMENT_*_ID values. createdIds records which of
     * them the adapter has built so that containsItem can answer for them.
     */
    private val fragmentIds = listOf<Long>(1, 2, 3, 4, 5) // 定义固定的item ID
    private val createdIds = HashSet<Long>()

    override fun initStatusBarColor() {
        UIUtils.setAppStatusBar(this, true)
    }

    override fun layoutResId(): Int {
        return R.layout.new_activity_home
    }

    override fun initView(intent: Intent?) {
        // Checked before setRadioButtonClick installs the listener, so the initial selection sends
        // no click report or tab event.
        mBinding.rbFront.isChecked = true
        // A null intent or a missing extra both give false.
        mNoPermission = intent?.getBooleanExtra("USER_NO_PERMISSION", false) ?: false
        val bundle = Bundle()
        // In tourist mode the remaining time is fetched asynchronously and the user is asked to
        // bind an email.
        if (this.touristMode()) {
            getTouristRemainingTime()
            CommonUtils.showToast(this, resources.getString(R.string.pls_bind_oa_email))
        }
        // The white list extra is read only when permission is granted. With no permission,
        // mInWhiteList stays false and the category tabs end up disabled below.
        if (mNoPermission) {
            bundle.putBoolean("USER_NO_PERMISSION_FRONT", mNoPermission)
        } else {
            mInWhiteList = intent?.getBooleanExtra("USER_IN_WHITE_LIST", false) ?: false
            if (mInWhiteList) {
                bundle.putBoolean("USER_IN_WHITE_LIST_FRONT", mInWhiteList)

                // The launch intent's resource or ad destination is opened only for a white-listed
                // user.
                checkResource(intent)
            }
        }

        // Arguments are attached before initViewPager gives the fragment to the adapter.
        mFrontFragment.arguments = bundle
        PhX.log().i(
            TAG,
            "initView-->noPermission:$mNoPermission,inWhiteList:$mInWhiteList"
        )
        setDrawSize()
        initViewPager()
        // For example, noPermission=false with inWhiteList=true keeps the tabs enabled; every
        // other combination disables them.
        if (mNoPermission || !mInWhiteList) {
            setCategoryTabEnable(false)
        }
        setRadioButtonClick()
    }

    override fun needRegisterBroadcast(): Boolean {
        // The receiver only stores the reported web language in shared preferences under
        // KEY_WEB_LANGUAGE; onDestroy unregisters it.
        webLanguageChangeReceiver = WebLanguageChangeReceiver()
        webLanguageChangeReceiver!!.setWebLanguageChangeListener(object :
            WebLanguageChangeReceiver.WebLanguageChangeListener {
            override fun onWebLanguageChange(languageBean: String) {
                PhX.log().d(TAG, "languageBean: $languageBean")
                PhxShareUtil.putShareValue("KEY_WEB_LANGUAGE", languageBean)
            }
        })
        val filter = IntentFilter("com.huawei.partner360.CHANGE_WEB_LANGUAGE")
        registerReceiver(webLanguageChangeReceiver, filter)
        return true
    }

    private fun initViewPager() {
        // Swipes are disabled, so pages change only through the tabs and onCategoryClick.
        mBinding.flContainer.isUserInputEnabled = false
        // With five pages, a limit of 4 lets every other page stay created alongside the current
        // one, so pages keep their state across tab switches.
        mBinding.flContainer.offscreenPageLimit = 4
        mBinding.flContainer.adapter = object : FragmentStateAdapter(this) {
            // Because getItemId is overridden, FragmentStateAdapter asks containsItem whether a
            // saved id still belongs to the data set. An id becomes known here only after
            // createFragment has run for it.
            override fun containsItem(itemId: Long): Boolean {
                return createdIds.contains(itemId)
            }

            // Returns the same instance on every call rather than a new fragment, recording the
            // position's id first.
            override fun createFragment(position: Int): Fragment {
                val id = fragmentIds[position].also {
                    createdIds.add(it)
                }
                return mFragmentList[position]
            }

            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun getItemId(position: Int): Long {
                return fragmentIds[position]
            }
        }
    }

    private fun setRadioButtonClick() {
        // Guarded tabs return before index changes. If one is checked while not allowed, the pager
        // stays on the previous page and the status bar is left as it was.
        mBinding.rgHomeNav.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.rb_ecology -> {
                    if (mNoPermission || !mInWhiteList) {
                        return@setOnCheckedChangeListener
                    }
                    index = FRAGMENT_ECOLOGY
                    NewEventReporter.clickReport("产品", "")
                    // Each category tab and the front tab send a distinct BottomTabChangeEvent
                    // code; the mine tab sends none.
                    PhX.events().send(BottomTabChangeEvent(10003))
                }

                R.id.rb_front -> {
                    index = FRAGMENT_FRONT
                    NewEventReporter.clickReport("首页", "")
                    PhX.events().send(BottomTabChangeEvent(10000))
                }

                R.id.rb_industry -> {
                    if (mNoPermission || !mInWhiteList) {
                        return@setOnCheckedChangeListener
                    }
                    index = FRAGMENT_INDUSTRY
                    NewEventReporter.clickReport("行业", "")
                    PhX.events().send(BottomTabChangeEvent(10001))
                }

                R.id.rb_mine -> {
                    index = FRAGMENT_MINE
                    NewEventReporter.clickReport("我的", "")
                }

                R.id.rb_program -> {
                    if (mNoPermission || !mInWhiteList) {
                        return@setOnCheckedChangeListener
                    }
                    index = FRAGMENT_PROGRAM
                    NewEventReporter.clickReport("方案", "")
                    PhX.events().send(BottomTabChangeEvent(10002))
                }
            }
            // Jumps to index without animation, then picks the status bar style: true for front
            // and mine, false for the three category pages.
            mBinding.flContainer.setCurrentItem(index, false)
            if (index == FRAGMENT_FRONT || index == FRAGMENT_MINE) {
                UIUtils.setAppStatusBar(this, true)
            } else if (index == FRAGMENT_INDUSTRY || index == FRAGMENT_PROGRAM || index == FRAGMENT_ECOLOGY) {
                UIUtils.setAppStatusBar(this, false)
            }
        }
    }

    private fun setDrawSize() {
        // The width comes from a string resource that must parse as a float. A value of 0 falls
        // back to bottomNavigationViewWidth: "0" gives 29 sp, while "32" gives 32 sp.
        var viewDrawWidth =
            resources.getString(R.string.bottom_nav_width).toFloat()
        if (viewDrawWidth == 0f) {
            viewDrawWidth = bottomNavigationViewWidth
        }
        // 设置drawable大小
        // 首页
        val homeDrawable = resources.getDrawable(R.drawable.front_page_selector)
        // The home icon uses a fixed 40 sp width and the other four use viewDrawWidth; all five
        // share the 20 sp height, converted by sp2px.
        homeDrawable.setBounds(
            0,
            0,
            CommonUtils.sp2px(this, 40f),
            CommonUtils.sp2px(this, bottomNavigationViewHeight)
        )
        // Unlike the WithIntrinsicBounds variant, setCompoundDrawables uses the bounds already set
        // on the drawable, which is why each icon is sized first.
        mBinding.rbFront.setCompoundDrawables(null, homeDrawable, null, null)

        // 行业
        val industryDrawable = resources.getDrawable(R.drawable.industry_selector)
        industryDrawable.setBounds(
            0,
            0,
            CommonUtils.sp2px(this, viewDrawWidth),
            CommonUtils.sp2px(this, bottomNavigationViewHeight)
        )
        mBinding.rbIndustry.setCompoundDrawables(null, industryDrawable, null, null)

        // 方案
        val messageDrawable = resources.getDrawable(R.drawable.program_selector)
        messageDrawable.setBounds(
            0,
            0,
            CommonUtils.sp2px(this, viewDrawWidth),
            CommonUtils.sp2px(this, bottomNavigationViewHeight)
        )
        mBinding.rbProgram.setCompoundDrawables(null, messageDrawable, null, null)

        // 生态
        val ecologyDrawable = resources.getDrawable(R.drawable.ecology_selector)
        ecologyDrawable.setBounds(
            0,
            0,
            CommonUtils.sp2px(this, viewDrawWidth),
            CommonUtils.sp2px(this, bottomNavigationViewHeight)
        )
        mBinding.rbEcology.setCompoundDrawables(null, ecologyDrawable, null, null)

        // 我的
        val mineDrawable = resources.getDrawable(R.drawable.mine_selector)
        mineDrawable.setBounds(
            0,
            0,
            CommonUtils.sp2px(this, viewDrawWidth),
            CommonUtils.sp2px(this, bottomNavigationViewHeight)
        )
        mBinding.rbMine.setCompoundDrawables(null, mineDrawable, null, null)
    }

    override fun initData() {
        // Both checks run every time the activity is created. The cookie observer registered here
        // is removed in onDestroy.
        checkUpdate()
        checkCertificateUpdate()
        CookieObservableImpl.getInstance().registerObserver(observerImpl)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // When the activity is recreated, puts the user info saved by onSaveInstanceState back
        // into shared storage.
        PhxShareUtil.saveUserInfo(savedInstanceState.getSerializable("partner_user_info") as UserInfo)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The page index is stored under BOTTOM_INDEX alongside the serialized user info.
        outState.putInt(BOTTOM_INDEX, index)
        outState.putSerializable("partner_user_info", PhxShareUtil.getUserInfo())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies the same status bar choice as the tab listener, so the style matches the visible
        // page after a configuration change.
        if (index == FRAGMENT_FRONT || index == FRAGMENT_MINE) {
            UIUtils.setAppStatusBar(this, true)
        } else if (index == FRAGMENT_INDUSTRY || index == FRAGMENT_PROGRAM || index == FRAGMENT_ECOLOGY) {
            UIUtils.setAppStatusBar(this, false)
        }
    }

    override fun onBackPressed() {
        // For example, a press at 10000 ms shows the toast; a second press at 11500 ms is within
        // 2000 ms and exits, while one at 12500 ms shows the toast again and restarts the window.
        if (System.currentTimeMillis() - mLastBackMills > 2000) {
            mLastBackMills = System.currentTimeMillis()
            CommonUtils.showToast(this, R.string.app_exit)
        } else {
            ActivityManager.finishAll()
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what initData and needRegisterBroadcast set up, and also the event reporter.
        NewEventReporter.destroy()
        CookieObservableImpl.getInstance().removeObserver(observerImpl)
        unregisterReceiver(webLanguageChangeReceiver)
    }

    override fun onCategoryClick(categoryPos: Int) {
        PhX.log().d(TAG, "categoryPos:$categoryPos")
        // Category 0, 1, 2 is the tab after the front tab: industry, program, ecology.
        mBinding.flContainer.setCurrentItem(categoryPos + 1, false)
        // Assumes the RadioGroup's child at categoryPos + 1 is the matching RadioButton. Checking
        // it also runs the checked-change listener.
        val radioButton = mBinding.rgHomeNav.getChildAt(categoryPos + 1)
        (radioButton as RadioButton).isChecked = true
        // Loads the category's page: 0 industry, 1 program, 2 ecology.
        when (categoryPos) {
            // Here the FRAGMENT_* constants serve only as the numbers 0, 1 and 2 of categoryPos;
            // any other value loads nothing.
            FRAGMENT_FRONT -> {
                mIndustryFragment.loadData()
            }

            FRAGMENT_INDUSTRY -> {
                mProgramFragment.loadData()
            }

            FRAGMENT_PROGRAM -> {
                mEcologyFragment.loadData()
            }

            else -> {}
        }
    }

    override fun onReceiveBroadcast(intent: Intent) {
        super.onReceiveBroadcast(intent)
        // A tenant switch acts only when the intent carries the white list extra. It re-gates the
        // category tabs, resets the front page and, when allowed, the three category pages, then
        // returns to the front tab.
        if ("com.huawei.partner360.SWITCH_TENANT" == intent.action) {
            if (intent.hasExtra("USER_IN_WHITE_LIST")) {
                mInWhiteList = intent.getBooleanExtra("USER_IN_WHITE_LIST", false)
                setCategoryTabEnable(mInWhiteList)
                mFrontFragment.resetPage(mInWhiteList)
                if (mInWhiteList) {
                    mIndustryFragment.resetPage()
                    mEcologyFragment.resetPage()
                    mProgramFragment.resetPage()
                }
                mBinding.flContainer.setCurrentItem(FRAGMENT_FRONT, false)
                // Checking the front button also runs the tab listener, which sets index to
                // FRAGMENT_FRONT and applies the matching status bar.
                mBinding.rbFront.isChecked = true
            }
        } else if ("com.huawei.partner360.RELOAD_ALL" == intent.action) {
            // The dialog shown here is dismissed by whichever loginCallback method
            // LoginUtil.getToken reports through.
            showLoadingDialog()
            refreshUser()
        }
    }

    /**
     * 页面刷新
     *
     * @param showEmailBanner 是否显示邮箱提示
     * @param userInfo      用户信息
     */
    fun refreshPage(showEmailBanner: Boolean, userInfo: UserInfo?) {
        // Kotlin's toBoolean yields true only for "true", ignoring case. So any other text in
        // need_check_white_list skips the server check and treats the user as white-listed.
        val needCheckWhiteList = resources
            .getString(R.string.need_check_white_list).toBoolean()
        if (!needCheckWhiteList) {
            mInWhiteList = true
            refreshByWhiteList(showEmailBanner, userInfo)
        } else {
            // The observer is bound to this activity's lifecycle and calls refreshByWhiteList with
            // the result each time the LiveData emits.
            mUpdateViewModel.inWhiteListLivaData.observe(this) { inWhiteList: Boolean ->
                mInWhiteList = inWhiteList
                refreshByWhiteList(showEmailBanner, userInfo)
            }
            mUpdateViewModel.checkWhiteList()
        }
    }

    /**
     * Receives showEmailBanner from refreshPage as isLogAccessed and forwards it to each page's
     * resetPage. The category pages are reset only when the user is white-listed.
     */
    private fun refreshByWhiteList(isLogAccessed: Boolean, userInfo: UserInfo?) {
        setCategoryTabEnable(mInWhiteList)
        mFrontFragment.resetPage(mInWhiteList, isLogAccessed)
        if (mInWhiteList) {
            mIndustryFragment.resetPage(isLogAccessed)
            mEcologyFragment.resetPage(isLogAccessed)
            mProgramFragment.resetPage(isLogAccessed)
        }
    }

    private fun refreshUser() {
        LoginUtil.getToken(loginCallback)
    }

    /**
     * Only the three category tabs are toggled; the front and mine tabs are not touched here.
     */
    private fun setCategoryTabEnable(mInWhiteList: Boolean) {
        mBinding.rbIndustry.isEnabled = mInWhiteList
        mBinding.rbEcology.isEnabled = mInWhiteList
        mBinding.rbProgram.isEnabled = mInWhiteList
    }

    fun showDialog(updateInfo: UpdateInfoData) {
        // For example, updateVersionCode 105 against an installed 104 goes on to the dialog, while
        // 104 against 104 returns with isShowUpdate false.
        val appVersionCode = UpdateDialogFragment.getAppVersionCode()
        if (updateInfo.updateVersionCode.toLong() <= appVersionCode) {
            NewAboutActivity.isShowUpdate = false
            return
        }

        NewAboutActivity.isShowUpdate = true
        // "1" marks a forced upgrade, which is shown even after the user chose to update later.
        if ("1" != updateInfo.isForcibleUpgrade) {
            // 非强制升级且已选择稍后更新时不再提示
            if (UpdateDialogFragment.isUpdateLater()) {
                return
            }
        }
        val updateDialogFragment = UpdateDialogFragment.getInstance(updateInfo)
        updateDialogFragment.show(supportFragmentManager) { updateDialogFragment.dismiss() }
    }

    private fun getTouristRemainingTime() {
        // A value of "0" disables the category tabs and marks the tourist as expired; any other
        // value clears the flag.
        mUpdateViewModel.touristModeRemainingTime
            .observe(this) { remainTime: String ->
                if ("0" == remainTime) {
                    setCategoryTabEnable(false)
                    mTouristExpired = true
                } else {
                    mTouristExpired = false
                }
            }
        mUpdateViewModel.getTouristRemainingTime()
    }

    private fun checkResource(intent: Intent?) {
        val adDestination = intent?.getStringExtra("ADV_DESTINATION")
        val resourceParam = intent?.getStringExtra("RESOURCE_PARAM")
        // A missing intent or extra gives -1, which skips the resource branch below.
        val resourceType = intent?.getIntExtra("RESOURCE_TYPE", -1) ?: -1
        // A non-blank ad destination takes precedence; a resource is opened only when both its
        // parameter and its type are present.
        if (!adDestination.isNullOrBlank()) {
            checkAdUrl(adDestination)
        } else if (!resourceParam.isNullOrEmpty() && resourceType != -1) {
            // openResource gets a different argument layout per type: safe web pages pass the
            // parameter fourth, real product resources third, and all other types second.
            if (Constants.RESOURCE_TYPE_SAFEWEB_PAGE == resourceType) {
                ActivityManager.openResource(resourceType, null,null, resourceParam)
            } else if (Constants.REAL_PRODUCT_RESOURCE_TYPE == resourceType) {
                ActivityManager.openResource(resourceType, null, resourceParam)
            } else {
                ActivityManager.openResource(resourceType, resourceParam)
            }
        }
    }

    private fun checkAdUrl(stringUrl : String) {
        // Any URL that starts with "http", https included, opens as a safe web page, with the URL
        // passed in both trailing arguments.
        if (stringUrl.startsWith("http")) {
            ActivityManager.openResource(Constants.RESOURCE_TYPE_SAFEWEB_PAGE, null, null, stringUrl, stringUrl)
        } else {
            val destinationParam = stringUrl.split("://")
            if (destinationParam.size >= 2) {
                val destination = destinationParam[0] ?: ""
                // An unknown prefix maps to -1, which is still passed on to openResource.
                val typeNum = when (destination) {
                    "video" -> Constants.RESOURCE_TYPE_VIDEO
                    "product" -> Constants.RESOURCE_TYPE_IMAGE
                    "productvideo" -> Constants.RESOURCE_TYPE_PRODUCT_VIDEO
                    else -> -1
                }

                ActivityManager.openResource(typeNum, destinationParam[1])
            } else {
                PhX.log().e(
                    TAG,
                    "CheckAdvDestination error: check linkUrl format," +
                            " it must start with destinationType such as video/productvideo/product,and append & and resourceId"
                )
            }
        }
    }

    private fun checkUpdate() {
        // Without a connection the check is skipped entirely, leaving
        // NewAboutActivity.isShowUpdate unchanged.
        if (PxNetworkUtils.hasInternet(this)) {
            // check online update
            mUpdateViewModel.getUpdateInfo(object : UpdateViewModel.UpdateListener {
                override fun onUpdateInfo(updateInfo: UpdateInfoData) {
                    PhX.log().i(TAG, "checkUpdate getUpdateInfo onUpdateInfo")
                    // showDialog sets NewAboutActivity.isShowUpdate from the version comparison;
                    // onFailure clears it.
                    showDialog(updateInfo)
                }

                override fun onFailure() {
                    NewAboutActivity.isShowUpdate = false
                    PhX.log().e(TAG, "checkUpdate getUpdateInfo onFailure")
                }
            })
        }
    }

    private fun checkCertificateUpdate() {
        mUpdateCertificateInfoModel
            .getAllUpdateCertificateInfo(
                object : UpdateCertificateInfoModel.UpdateListener {
                    override fun onUpdateInfo(certificateInfoData: List<CertificateInfoData?>) {
                        PhX.log()
                            .i(TAG, "checkCertificateUpdate getAllUpdateCertificateInfo onUpdateInfo")
                        // 保存在线证书信息
                        CertificateUtil.setOnlineCertificateInfoSp(certificateInfoData)
                        // The online list is stored before isDownloadCertificate decides whether a
                        // download is needed.
                        if (CertificateUtil.isDownloadCertificate()) {
                            // 有证书更新,统一下载完证书之后更新本地证书
                            val certificateSize = certificateInfoData.size
                            // Shared by all download callbacks, this counts only files whose
                            // SHA-256 matches the entry's strSha256.
                            var downloadCounter = 0
                            // One download is started per entry, and each callback closes over its
                            // own i to find the expected hash.
                            for (i in 0 until certificateSize) {
                                mUpdateCertificateInfoModel.downUpdateApp(
                                    this@NewHomeActivity,
                                    certificateInfoData[i]?.updateUrl,
                                    certificateInfoData[i]?.updateTitleCn,
                                    object : DownloadUtil.OnDownloadListener {
                                        /**
                                         * 下载成功
                                         */
                                        override fun onDownloadSuccess(file: File?) {
                                            PhX.log()
                                                .i(
                                                    TAG,
                                                    "getAllUpdateCertificateInfo onDownloadSuccess"
                                                )
                                            // 只有校验安全码成功才可以
                                            val downloadSha256 = UpdateDialogFragment.getFileSha256(file)
                                            val cerSha256 = certificateInfoData[i]?.strSha256
                                            // A mismatching file is logged and not counted.
                                            if (downloadSha256 == cerSha256) {
                                                downloadCounter++
                                            } else {
                                                PhX.log()
                                                    .e(
                                                        TAG,
                                                        "getAllUpdateCertificateInfo onDownloadSuccess strSha256 error :" + certificateInfoData[i]?.updateTitleCn
                                                    )
                                            }

                                            // With three certificates, the local list is saved
                                            // only when the third matching file arrives. A failed
                                            // download or a hash mismatch keeps the counter below
                                            // the size, so the local list stays as it was. An
                                            // empty list starts no downloads and saves nothing.
                                            if (downloadCounter == certificateSize) {
                                                // 下载成功之后 更新本地证书列表
                                                PhX.log()
                                                    .e(
                                                        TAG,
                                                        "getAllUpdateCertificateInfo onDownloadSuccess save local certificate"
                                                    )
                                                CertificateUtil.setLocalCertificateInfoSp(certificateInfoData)
                                            }
                                        }

                                        override fun onDownloading(progress: Int) {}
                                        override fun onDownloadFailed(e: String?) {
                                            PhX.log()
                                                .e(
                                                    TAG,
                                                    "getAllUpdateCertificateInfo onDownloadFailed"
                                                )
                                        }
                                    }
                                )
                            }
                        } else {
                            PhX.log()
                                .i(TAG, "getAllUpdateCertificateInfo no update cer")
                        }
                    }

                    override fun onFailure() {
                        PhX.log()
                            .e(TAG, "checkCertificateUpdate getAllUpdateCertificateInfo onFailure")
                    }
                })
    }

    private val loginCallback: OnLoginCallback = object : OnLoginCallback {
        /**
         * 自动登录失败
         *
         * @param error 错误码
         */
        override fun onLoginFailed(error: String?) {
            // "NULL_USER" and "400" log the user out and open the login screen. Other errors retry
            // a token login only for a tourist whose time has not expired.
            if ("NULL_USER" == error || "400" == error) { // 登出并跳转登录
                PhxShareUtil.logout()
                ActivityManager.startLogin(null, true)
            } else if (!mTouristExpired) {
                if (touristMode()) {
                    NetWorkUtil.loginWithToken(null, null)
                }
            }
            // Every method of this callback dismisses the loading dialog that RELOAD_ALL showed,
            // on each of its branches.
            dismissLoadingDialog()
        }

        /**
         * 隐私协议检测本地未签署
         */
        override fun onNoPrivacy(userInfo: UserInfo?) {
            if (!mTouristExpired) {
                if (touristMode()) {
                    NetWorkUtil.loginWithToken(null, null)
                }
            }
            dismissLoadingDialog()
        }

        /**
         * 登录成功
         */
        override fun onLoginSuccess(userInfo: UserInfo?) {
            // Clears mNoPermission so the guarded tabs respond again when refreshPage finds the
            // user white-listed; passing false means no email banner.
            mNoPermission = false
            refreshPage(false, userInfo)
            dismissLoadingDialog()
        }

        /**
         * 邮箱校验异常时重新用token登录
         */
        override fun onEmailError(tokenType: Int, userInfo: UserInfo?) {
            // Skipped once the tourist time has run out. Otherwise a fresh token login decides
            // whether the page is refreshed with the email banner.
            if (!mTouristExpired) {
                // 重新尝试用token登录
                NetWorkUtil.loginWithToken(object : NetWorkUtil.OnCheckTokenListener {
                    override fun onLoginWithTokenSuccess(accessToken: String?) {
                        // Posts the toast, the refresh and the dialog dismissal to the UI thread.
                        runOnUiThread {
                            // Only tokenType 2 also shows the bind-email toast.
                            if (2 == tokenType) {
                                CommonUtils.showToast(
                                    this@NewHomeActivity,
                                    resources.getString(R.string.pls_bind_oa_email)
                                )
                            }
                            // 刷新页面
                            refreshPage(true, userInfo)
                            dismissLoadingDialog()
                        }
                    }

                    override fun onLoginWithTokenFailed(errorCode: String?) {
                        dismissLoadingDialog()
                    }
                }, null)
            } else {
                dismissLoadingDialog()
            }
        }

        /**
         * 无权限时禁用分类页签并展示无权限页面
         */
        override fun onNoPermission(userInfo: UserInfo?) {
            // Disables the category tabs and switches the front page to its no-permission view.
            setCategoryTabEnable(false) // 禁用事件
            mFrontFragment.showUserPermissionView()
            dismissLoadingDialog()
        }
    }

    companion object {
        private const val TAG = "NewHomeActivity_"
        private const val BOTTOM_INDEX = "bottom_index"
        /**
         * Pager positions in mFragmentList order. The *_ID values equal the stable item ids in
         * fragmentIds.
         */
        private const val FRAGMENT_FRONT = 0
        private const val FRAGMENT_INDUSTRY = 1
        private const val FRAGMENT_PROGRAM = 2
        private const val FRAGMENT_ECOLOGY = 3
        private const val FRAGMENT_MINE = 4
        private const val FRAGMENT_FRONT_ID = 1
        private const val FRAGMENT_INDUSTRY_ID = 2
        private const val FRAGMENT_PROGRAM_ID = 3
        private const val FRAGMENT_ECOLOGY_ID = 4
        private const val FRAGMENT_MINE_ID = 5

        /**
         * The fallback icon width and the shared icon height, both in sp as passed to sp2px.
         */
        private const val bottomNavigationViewWidth = 29f
        private const val bottomNavigationViewHeight = 20f
    }
}
