/*
 * Builds the settings screen, wiring each row to navigation, a persisted push-message switch, the
 * version label, an update check, account deletion and sign-out. Every click handler first passes
 * through a shared debounce. An update check runs from the row click, which prepares a loading
 * dialog, through guards for network access and an in-progress download, then to UpdateViewModel,
 * whose listener closes the loader and either opens an update dialog or shows a toast. Sign-out
 * shows its own loader, calls SetUpViewModel, and waits for logoutStatus to go to the login
 * screen.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import androidx.activity.viewModels
import cn.jpush.android.api.JPushInterface
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvmbean.UpdateInfoData
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivitySetUpBinding
import com.huawei.partner360phone.fragment.UpdateDialogFragment
import com.huawei.partner360phone.mvvmApp.viewModel.SetUpViewModel
import com.huawei.partner360phone.mvvmApp.viewModel.UpdateViewModel
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.view.AccountDeletionDialog

/**
 * SetUpActivity
 * 设置界面
 */
class SetUpActivity : BaseActivity<ActivitySetUpBinding>() {

    /**
     * Sign-out loader, created on the first sign-out click and reused afterwards; the logoutStatus
     * observer dismisses it.
     */
    private var mLoadingDialog: LoadingDialog? = null

    private val setUpViewModel: SetUpViewModel by viewModels()
    private val mUpdateViewModel: UpdateViewModel by viewModels()

    /**
     *  检查更新时的加载框
     */
    private var mUpdateLoadDialog: LoadingDialog? = null


    /**
     * Created only on the first account-deletion click, then reused for later clicks.
     */
    private val accountDeletionDialog: AccountDeletionDialog by lazy {
        AccountDeletionDialog(this)
    }

    override fun layoutResId(): Int {
        return R.layout.activity_set_up
    }

    override fun initView(intent: Intent?) {
    }

    override fun initData() {
        with(mBinding) {
            ivBack.setOnClickListener {
                if (isClickAllowed()) {
                    this@SetUpActivity.finish()
                }
            }
            rlAccountInformation.setOnClickListener {
                if (isClickAllowed()) {
                    ActivityManager.startAccount()
                }
            }
            rlLanguage.setOnClickListener {
                if (isClickAllowed()) {
                    ActivityManager.start(LanguageActivity::class.java)
                }
            }
            // A missing stored value counts as on. The switch state is set before the listener is
            // attached so that restoring it does not call stopPush or resumePush.
            scPushMessage.isChecked = PhxShareUtil.getShareValue("KEY_PUSH_SWITCH", true)
            scPushMessage.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    JPushInterface.resumePush(this@SetUpActivity)
                } else {
                    JPushInterface.stopPush(this@SetUpActivity)
                }
                // The choice is stored after JPush is told, so the next visit restores the switch
                // to match.
                PhxShareUtil.putShareValue("KEY_PUSH_SWITCH", isChecked)
            }
            scMobileNetwork.setOnCheckedChangeListener { _, _ ->
            }
            // Fills the version format string from R.string.version with the app's version name.
            tvVersionName.text =
                String.format(resources.getString(R.string.version), CommonUtils.getVersionName(this@SetUpActivity))
            rlCheckUpdate.setOnClickListener {
                if (isClickAllowed()) {
                    if (mUpdateLoadDialog == null) {
                        mUpdateLoadDialog = LoadingDialog(this@SetUpActivity)
                    }
                    // The text is only set here; checkUpdate shows the dialog only after its
                    // guards pass.
                    mUpdateLoadDialog?.setLoadingText(resources?.getString(R.string.app_checking))
                    checkUpdate()
                }
            }
            rlAccountDeletion.setOnClickListener {
                if (isClickAllowed()) {
                    accountDeletionDialog.show()
                }
            }

            tvSignOut.setOnClickListener {
                if (isClickAllowed()) {
                    if (mLoadingDialog == null) {
                        mLoadingDialog = LoadingDialog(this@SetUpActivity)
                    }
                    mLoadingDialog?.setLoadingText(resources?.getString(R.string.app_logout))
                    mLoadingDialog?.show()
                    setUpViewModel.logOutUniportalNew()
                }
            }
        }
        // Only a true status opens the login screen, but the loader is dismissed for either value,
        // so a failed logout just clears the loader.
        setUpViewModel.logoutStatus.observe(this) {
            if (it) {
                ActivityManager.startLogin(null, true)
            }
            mLoadingDialog?.dismiss()
        }
    }

    /**
     * 防止重复点击：距上次点击不足 [CLICK_INTERVAL] 毫秒时不响应
     */
    private fun isClickAllowed(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // lastClickTime is an imported top-level property, so the window is shared beyond this
        // class. Zero means no earlier click and always allows the click.
        val allowed = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < CLICK_INTERVAL)
        // The timestamp is updated even for rejected clicks, so repeated taps stretch the window:
        // clicks at 1000, 1300 and 1700 ms allow only the first, since each gap is under 500 ms.
        lastClickTime = currentTimeMillis
        return allowed
    }

    /**
     * 检查更新
     */
    private fun checkUpdate() {
        if (!PxNetworkUtils.hasInternet(this)) {
            CommonUtils.showToast(this, resources.getString(R.string.app_network_error))
            return
        }
        // A download already running makes a new check pointless, so the user gets a toast and no
        // request is made.
        if (UpdateDialogFragment.isIsDowning()) {
            CommonUtils.showToast(this, resources.getString(R.string.apk_downloading))
            return
        }
        mUpdateLoadDialog?.show()
        checkUpdateUi()
    }

    private fun checkUpdateUi() {
        //当前APP没有网络时不调用接口
        val hasInternet = PxNetworkUtils.hasInternet(this)
        // Network access is checked again here because this method does the request and could be
        // called without checkUpdate's guard.
        if (!hasInternet) {
            return
        }

        mUpdateViewModel.getUpdateInfo(object : UpdateViewModel.UpdateListener {
            override fun onUpdateInfo(updateInfo: UpdateInfoData) {
                PhX.log().i(TAG, "checkUpdateUi getUpdateInfo onUpdateInfo")
                mUpdateLoadDialog?.dismiss()
                showDialog(updateInfo)
            }

            override fun onFailure() {
                // A failed request is reported to the user as already being on the latest version.
                isShowUpdate = false
                mUpdateLoadDialog?.dismiss()
                PhX.log().e(TAG, "checkUpdateUi getUpdateInfo onFailure")
                CommonUtils.showToast(
                    this@SetUpActivity,
                    getString(R.string.latest_version)
                )
            }
        }
        )
    }

    fun showDialog(updateInfo: UpdateInfoData) {
        // The new version code is compared as a Long with the installed code. For example, 120
        // against an installed 120 shows the latest-version toast, while 121 opens the dialog.
        if (updateInfo.updateVersionCode
                .toLong() <= UpdateDialogFragment.getAppVersionCode()
        ) {
            isShowUpdate = false
            CommonUtils.showToast(this, getString(R.string.latest_version))
        } else {
            // 弹窗
            isShowUpdate = true
            val newInstance = UpdateDialogFragment.getInstance(updateInfo)
            // The dialog is attached to this activity's fragment manager, and its callback
            // dismisses it.
            newInstance.show(
                supportFragmentManager
            ) { view -> newInstance.dismiss() }
        }
    }

    companion object {
        private const val TAG = "SetUpActivity"
        private const val CLICK_INTERVAL = 500L
        /**
         *  是否显示版本更新对话框
         */
        var isShowUpdate: Boolean = false

    }

}
