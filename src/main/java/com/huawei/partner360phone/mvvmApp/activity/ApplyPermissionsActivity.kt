/*
 * Lists the tenants the user may apply for, lets them pick some and submits the request. initData
 * shows a loading dialog and asks the view model for tenants. The list observer dismisses the
 * dialog and either fills the adapter or shows an empty view. The confirm button reads the
 * selected tenant ids from the adapter and starts the apply call. The result observer then
 * broadcasts APPLY_TENANT and closes the screen, or shows a failure toast.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.res.Configuration
import android.view.View

import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityApplyPermissionsBinding
import com.huawei.partner360phone.mvvmApp.adapter.ApplyPermissionsAdapter
import com.huawei.partner360phone.mvvmApp.viewModel.ApplyPermissionsViewModel
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

class ApplyPermissionsActivity : BaseActivity<ActivityApplyPermissionsBinding>() {

    private val mViewModel by viewModels<ApplyPermissionsViewModel>()

    private val mAdapter by lazy {
        ApplyPermissionsAdapter(this)
    }

    override fun layoutResId(): Int {
        return R.layout.activity_apply_permissions
    }

    override fun initData() {
        showLoadingDialog()
        mViewModel.getAllApplyTenants(this)
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.btnSure.setOnClickListener {
            // Ignore clicks within 500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is updated even for ignored clicks. After a click at 1000 ms, a click
            // at 1300 is ignored (300 < 500) but moves the mark, so a click at 1700 is ignored
            // too.
            val isClickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (isClickable) {
                val tenantIds = mAdapter.getApplyTenantId()
                // A null or blank id string means nothing was selected, so a toast asks for a
                // choice and no request is sent.
                if (tenantIds.isNullOrBlank()) {
                    //请先选择租户
                    CommonUtils.showToast(this, R.string.pls_apply_tenant)
                } else {
                    showLoadingDialog()
                    mViewModel.applyForTenants(tenantIds)
                }
            }
        }

        mViewModel.mTenantListLiveData.observe(this,
            { list ->
                dismissLoadingDialog()
                // A null or empty result hides both the button and the list and shows the
                // empty-tenants message.
                if (list.isNullOrEmpty()) {
                    mBinding.btnSure?.visibility = View.GONE
                    mBinding.rvApplyPermissions?.visibility = View.GONE
                    mBinding.pageDefaultView.showEmptyTenantsView(resources.getString(R.string.no_permission_tenant))
                } else {
                    mAdapter.setData(list)
                    mBinding.btnSure?.visibility = View.VISIBLE
                    mBinding.pageDefaultView.hideDefaultView()
                }
            })

        mViewModel.mApplyTenantResultLiveData.observe(this, { result ->
            dismissLoadingDialog()
            if (result) {
                // On success, other screens are told through a local broadcast before this one
                // closes.
                val broadIntent = Intent("com.huawei.partner360.APPLY_TENANT")
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadIntent)
                ActivityManager.finish(ApplyPermissionsActivity::class.java)
            } else {
                CommonUtils.showToast(
                    this,
                    resources.getString(R.string.apply_permission_fail)
                )
            }
        })
    }

    override fun initView(intent: Intent?) {
        mBinding.rvApplyPermissions.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            setHasFixedSize(true)
        }
        mBinding.rvApplyPermissions.setHasFixedSize(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ScreenAdapterUtil.initDeviceConfig(this)
        // The device config is re-read for the new configuration first, then the adapter is told a
        // change happened.
        mAdapter.setOnConfigChanged(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter data is cleared and any open loading dialog is dismissed as the screen goes
        // away.
        mAdapter.clear()
        dismissLoadingDialog()
    }
}
