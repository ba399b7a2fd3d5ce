/*
 * Runs the login flow. It shows one of three screens: a loading screen, an embedded SaaS login
 * page, or a no-network screen with a retry button. initData first checks connectivity. It then
 * registers the result observer, passes the launch intent extras to LoginProcessViewModel, and
 * picks tourist login, automatic login or the login page. All screen states are set by toggling
 * the same binding views (relativeLayout, saasLoginContainer, btnLogin, partnerDialogLoadingView,
 * tvTips), so each state method sets every one of them explicitly.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.cbg.phoenix.util.network.CookieUtils
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.partner360library.login.PhxSaasLoginFragment
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.UniportalActivityLoginBinding
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.LoginUtil
import com.huawei.partner360phone.viewmodel.LoginProcessViewModel

/**
 * 处理登录流程的页面
 */
class LoginProcessActivity : BaseActivity<UniportalActivityLoginBinding>() {
    /**
     * Activity-scoped view model, created lazily on first access and kept across configuration
     * changes.
     */
    private val processViewModel by viewModels<LoginProcessViewModel>()

    override fun layoutResId() = R.layout.uniportal_activity_login

    override fun needRefreshCookieTiming(): Boolean = false

    override fun initStatusBarColor() {
        UIUtils.setStatusBarColor(this, R.color.all_white)
    }

    override fun forbidScreenShot(): Boolean = true

    override fun initView(intent: Intent?) {
    }

    override fun initData() {
        if (!PxNetworkUtils.hasInternet(this)) {
            // When offline, no observer is registered and the view model is never initialised, so
            // the retry button is the only way forward.
            updateNoNetUi()
        } else {
            // The observer is registered before any login call is started, so results from
            // uniPortalLogin reach it.
            observeLoginResult()
            // Missing extras fall back to "" for strings and -1 for RESOURCE_TYPE.
            val advDestination = intent?.getStringExtra("ADV_DESTINATION")?: ""
            val resourceParam = intent?.getStringExtra("RESOURCE_PARAM")?: ""
            val resourceType = intent?.getIntExtra("RESOURCE_TYPE", -1)?: -1
            val pushTitle = intent?.getStringExtra("PUSH_TITLE")?: ""
            // The white-list flag comes from a string resource parsed with toBoolean, which gives
            // true only for "true" in any letter case.
            processViewModel.initData(
                advDestination,
                resources.getString(R.string.need_check_white_list).toBoolean(),
                resourceParam,
                resourceType,
                pushTitle
            )
            uniPortalLogin()
        }
    }

    private fun observeLoginResult() {
        processViewModel.apply {
            // The emitted value is never read; every emission is handled as a failed login. If
            // offline, the no-network screen is shown. If not logged in, the login page is shown.
            // Otherwise both tokens are cleared before the login page and a failure toast are
            // shown.
            localLoginResult.observe(this@LoginProcessActivity) {
                if (!PxNetworkUtils.hasInternet(this@LoginProcessActivity)) {
                    updateNoNetUi()
                } else if (!LoginUtil.isLogin()) {
                    updateNoMTokenUi()
                } else {
                    TokenUtil.setMtoken("")
                    TokenUtil.setToken("")
                    updateNoMTokenUi()
                    CommonUtils.showToast(this@LoginProcessActivity, R.string.app_login_failed)
                }
            }
        }
    }

    /**
     * 显示login loading页面
     */
    private fun showLoginLoading() {
        mBinding.relativeLayout.visibility = View.VISIBLE
        mBinding.saasLoginContainer.visibility = View.GONE
        mBinding.btnLogin.visibility = View.GONE
        mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
        mBinding.tvTips.visibility = View.VISIBLE
        mBinding.tvTips.setText(R.string.check_login_info)
        showLoadingView()
    }
    
    /**
     * When touristMode() is false and no login exists, the page goes straight to the login UI
     * without a loading phase.
     */
    private fun uniPortalLogin() {
        if (touristMode()) {
            showLoginLoading()
            processViewModel.touristLogin(null)
        } else {
            if (LoginUtil.isLogin()) {
                showLoginLoading()
                processViewModel.autoLoginNew(this@LoginProcessActivity, false)
            } else {
                updateNoMTokenUi()
            }
        }
    }

    /**
     * 不存在M-TOKEN时需要更新的界面
     */
    private fun updateNoMTokenUi() {
        // Cookies are cleared before the login page is shown.
        CookieUtils.removeAllCookie()
        mBinding.relativeLayout.visibility = View.VISIBLE
        mBinding.saasLoginContainer.visibility = View.VISIBLE
        mBinding.btnLogin.visibility = View.GONE
        mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
        mBinding.tvTips.visibility = View.VISIBLE
        mBinding.tvTips.setText(R.string.check_login_info)
        // initConfig must leave phxSaaSLogin non-null, because the next lines dereference it with
        // !!, which throws if it is still null.
        processViewModel.initConfig()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.saas_login_container, processViewModel.phxSaaSLogin!!.loginFragment)
        transaction.commit()
        // Called with true after the login fragment has been committed, unlike the false passed
        // from uniPortalLogin.
        processViewModel.autoLoginNew(this@LoginProcessActivity, true)
        processViewModel.phxSaaSLogin?.loginFragment?.registerMUpdateUiCallback(object :
            PhxSaasLoginFragment.UpdateUiCallback<String> {
            override fun onPageStarted() {
                PhX.log().i("LoginProcessActivity_", "updateNoMTokenUi onPageStarted")
                PxThreadUtils.runOnUiThread {
                    mBinding.relativeLayout.visibility = View.VISIBLE
                    mBinding.saasLoginContainer.visibility = View.VISIBLE
                    mBinding.btnLogin.visibility = View.GONE
                    mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
                    mBinding.tvTips.visibility = View.VISIBLE
                    mBinding.tvTips.setText(R.string.check_login_info)
                }
            }

            override fun onPageFinished() {
                PxThreadUtils.runOnUiThread {
                    PhX.log().i("LoginProcessActivity_", "updateNoMTokenUi onPageFinished")
                    // Once the page has loaded, the overlay is hidden. The tips view is made
                    // INVISIBLE, so it keeps its layout space.
                    mBinding.relativeLayout.visibility = View.GONE
                    mBinding.saasLoginContainer.visibility = View.VISIBLE
                    mBinding.btnLogin.visibility = View.GONE
                    mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
                    mBinding.tvTips.visibility = View.INVISIBLE
                }
            }

            override fun onSuccess() {
                PhX.log().i("LoginProcessActivity_", "updateNoMTokenUi onSuccess")
                PxThreadUtils.runOnUiThread {
                    mBinding.relativeLayout.visibility = View.VISIBLE
                    mBinding.saasLoginContainer.visibility = View.GONE
                    mBinding.btnLogin.visibility = View.GONE
                    mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
                    mBinding.tvTips.setText(R.string.check_login_info)
                    mBinding.tvTips.visibility = View.VISIBLE
                }
            }

            // Unlike the other three callbacks, this one sets the views directly rather than
            // through runOnUiThread. It also shows btnLogin.
            override fun onFailure(errCode: Int, message: String) {
                PhX.log().e("LoginProcessActivity_", "updateNoMTokenUi onFailure")
                mBinding.relativeLayout.visibility = View.GONE
                mBinding.saasLoginContainer.visibility = View.VISIBLE
                mBinding.btnLogin.visibility = View.VISIBLE
                mBinding.partnerDialogLoadingView.visibility = View.VISIBLE
                mBinding.tvTips.visibility = View.INVISIBLE
            }
        })
    }

    private fun updateNoNetUi() {
        mBinding.relativeLayout.visibility = View.VISIBLE
        mBinding.saasLoginContainer.visibility = View.GONE
        mBinding.btnLogin.visibility = View.VISIBLE
        mBinding.tvTips.visibility = View.VISIBLE
        mBinding.tvTips.setText(R.string.check_network_settings)
        showLoadingView()
        // Each call replaces any earlier click listener on btnLogin.
        mBinding.btnLogin.setOnClickListener {
            // 防止500ms内重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is a shared top-level value and is updated even on rejected clicks.
            // For example, clicks at 1000, 1300 and 1700 ms are accepted, rejected and rejected,
            // because each gap (300, 400) is under 500 ms.
            val clickAllowed = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (clickAllowed) {
                // Starting the splash activity and finishing this one restarts the whole login
                // flow from the beginning.
                ActivityManager.start(NewSplashActivity::class.java)
                ActivityManager.finish(LoginProcessActivity::class.java)
            }
        }
    }

    override fun onBackPressed() {
        // Back first steps through the login fragment's own page history. A null fragment counts
        // as false and falls through to the default back behaviour.
        if (processViewModel.phxSaaSLogin?.loginFragment?.canGoBack()?: false) {
            processViewModel.phxSaaSLogin?.loginFragment?.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
