/*
 * Shows the signed-in user's name and account on the personal page, and wires its buttons to other
 * screens and to log upload. initView fills the two text fields from the stored user info.
 * initData attaches the click handlers and observes the upload status. A log upload shows a
 * loading dialog, which is created on the first upload and then reused, and then asks the
 * ViewModel to upload. When the ViewModel posts a status, the dialog is closed.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.onClick
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewFragmentMineBinding
import com.huawei.partner360phone.mvvmApp.activity.CollectionActivity
import com.huawei.partner360phone.mvvmApp.activity.FeedbackActivity
import com.huawei.partner360phone.mvvmApp.activity.MessageActivity
import com.huawei.partner360phone.mvvmApp.activity.NewAboutActivity
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity
import com.huawei.partner360phone.mvvmApp.activity.NewMyShopActivity
import com.huawei.partner360phone.mvvmApp.activity.NewRecommendActivity
import com.huawei.partner360phone.mvvmApp.activity.SetUpActivity
import com.huawei.partner360phone.mvvmApp.viewModel.MineViewModel
import com.huawei.partner360phone.util.ActivityManager

/**
 *@Desc 我的fragment
 */

class NewMineFragment : BaseFragment<NewFragmentMineBinding>() {
    /**
     * This ViewModel is scoped to this fragment. It both starts the log upload and reports its
     * status through uploadStatus.
     */
    private val mMineViewModel by viewModels<MineViewModel>()
    /**
     * This stays null until the first upload tap. If mContext is null then, no dialog is shown,
     * but the upload still starts.
     */
    private var mUploadDialog: LoadingDialog? = null
    override fun initView(savedInstanceState: Bundle?) {
        val userInfo = PhxShareUtil.getUserInfo()
        val displayNameCn = userInfo?.displayNameCn ?: ""
        val displayNameEn = userInfo?.displayNameEn ?: ""
        val userCn = userInfo?.userCN
        val account = userInfo?.userAccount ?: ""
        // The name shown depends on the system language: displayNameCn for Chinese, displayNameEn
        // otherwise. An empty value falls back to userCN, which may be null. For example, with
        // English set, an empty displayNameEn and userCN "abc", the field shows "abc".
        mBinding.tvMineUsername.text =
            if (LanguageUtil.isSystemChinese()) displayNameCn.ifEmpty { userCn } else displayNameEn.ifEmpty { userCn }
        // An empty account shows only the label. Otherwise the account is appended directly to the
        // label, with no separator added here.
        mBinding.tvMineAccount.text = if (account.isEmpty()) getString(R.string.app_my_account)
        else getString(R.string.app_my_account) + account
    }

    override fun initData() {
        mBinding.ivSetUp.onClick {
            ActivityManager.start(SetUpActivity::class.java)
        }
        mBinding.iconMineShop.onClick {
            ActivityManager.start(NewMyShopActivity::class.java)
            ActivityManager.finishOther(NewMyShopActivity::class.java, NewHomeActivity::class.java)
        }
        mBinding.flMineAbout.onClick {
            ActivityManager.start(NewAboutActivity::class.java)
            ActivityManager.finishOther(NewAboutActivity::class.java, NewHomeActivity::class.java)
        }
        mBinding.flMineUploadLog.onClick {
            // In tourist mode the upload is skipped and a toast explains that it is unavailable.
            if (!touristMode()) {
                if (mUploadDialog == null) {
                    mUploadDialog = mContext?.let { ctx ->
                        LoadingDialog(ctx)
                    }
                }
                // The loading text is set again before each show.
                mUploadDialog?.setLoadingText(mContext?.resources?.getString(R.string.app_uploading))
                mUploadDialog?.show()
                mMineViewModel.uploadLogFile(mContext)
            } else {
                CommonUtils.showToast(requireContext(), resources.getString(R.string.upload_log_unavaiable))
            }
        }
        mBinding.iconMineCollection.onClick {
            ActivityManager.start(CollectionActivity::class.java)
            ActivityManager.finishOther(CollectionActivity::class.java, NewHomeActivity::class.java)
        }
        mBinding.flMineFeedback.onClick {
            ActivityManager.start(FeedbackActivity::class.java)
            ActivityManager.finishOther(FeedbackActivity::class.java, NewHomeActivity::class.java)
        }
        mBinding.ivMineRecommend.onClick {
            ActivityManager.start(NewRecommendActivity::class.java)
            ActivityManager.finishOther(NewRecommendActivity::class.java, NewHomeActivity::class.java)
            NewEventReporter.clickReport("推荐APP", "")
        }
        mBinding.iconMineMessage.onClick {
            ActivityManager.start(MessageActivity::class.java)
            ActivityManager.finishOther(MessageActivity::class.java, NewHomeActivity::class.java)
        }
        // The value emitted is ignored, so any status update closes the dialog. The fragment
        // itself is the lifecycle owner of this observer.
        mMineViewModel.uploadStatus.observe(this) {
            mUploadDialog?.dismiss()
        }
    }

    override fun layoutResId(): Int {
        return R.layout.new_fragment_mine
    }
}
