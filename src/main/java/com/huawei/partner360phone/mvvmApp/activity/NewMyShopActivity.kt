/*
 * Lists the user's tenants as shops and lets the user switch to one of them. Tenants from the
 * stored user info are filtered and shown through a ShopAdapter, and a tap shows a loading dialog
 * and calls switchTenantId. The view model then answers in order: switchTenantResult, which on
 * success requests the white-list check, then checkInWhiteResult, which closes the dialog,
 * broadcasts the result locally and finishes other activities.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.res.Configuration
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvmbean.TenantInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityMyShopBinding
import com.huawei.partner360phone.mvvmApp.adapter.ShopAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.MyShopRepository
import com.huawei.partner360phone.mvvmApp.viewModel.MyShopViewModel
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

class NewMyShopActivity : BaseActivity<NewActivityMyShopBinding>() {
    /**
     * Kept as a field so onConfigurationChanged can reach the adapter; it stays null when no
     * tenant list is shown.
     */
    private var mShopAdapter: ShopAdapter? = null
    /**
     * Built by the viewModels delegate from a factory over the repository's shared instance.
     */
    private val mShopViewModel: MyShopViewModel by viewModels {
        MyShopViewModel.ViewModelFactory(MyShopRepository.getInstance())
    }

    override fun layoutResId(): Int {
        return R.layout.new_activity_my_shop
    }

    override fun initView(intent: Intent?) {
    }


    override fun initData() {
        val userInfo = PhxShareUtil.getUserInfo()
        if (userInfo == null) {
            mBinding.pageDefaultView.showEmptyTenantsView(resources.getString(R.string.no_shop))
            // Returning here also skips registering both observers below, so no switch result is
            // handled on this path.
            return
        } else {
            val tenantList = userInfo.tenants
            if (tenantList.isNullOrEmpty()) {
                mBinding.pageDefaultView.showEmptyTenantsView(resources.getString(R.string.no_shop))
                PhX.log().e("NewMyShopActivity", "tenantList isNullOrEmpty ")
            } else {
                val tenantListFilter: MutableList<TenantInfo> = ArrayList<TenantInfo>()
                // Ids 50 and 51 are dropped only when there are several tenants, so [50, 7]
                // becomes [7] but a lone [50] is kept.
                if (tenantList.size > 1) {
                    for (tenantInfo in tenantList) {
                        if (tenantInfo.id != 50 && tenantInfo.id != 51) {
                            tenantListFilter.add(tenantInfo)
                        }
                    }
                } else {
                    tenantListFilter.addAll(tenantList)
                }
                mBinding.pageDefaultView.hideDefaultView()
                mShopAdapter = ShopAdapter(tenantListFilter)
                mBinding.rvMyShop.layoutManager =
                    LinearLayoutManager(
                        mBinding.rvMyShop.context,
                        RecyclerView.VERTICAL,
                        false
                    )
                mBinding.rvMyShop.adapter = mShopAdapter
                mBinding.rvMyShop.setHasFixedSize(true)
                mBinding.rvMyShop.setHasFixedSize(true)

                mShopAdapter?.setOnShopItemClickListener(object :
                    ShopAdapter.OnShopItemClickListener {
                    override fun onShopItemClick(position: Int) {
                        // Positions index the same filtered list the adapter was built from, and a
                        // position past its end is ignored.
                        if (position < tenantListFilter.size) {
                            val tenantId = tenantListFilter[position].id
                            PhX.log().d("MyShopViewModel", "position:$position,tenantId:$tenantId")
                            showLoadingDialog(resources.getString(R.string.app_switch_tenant))
                            mShopViewModel.switchTenantId(tenantId)
                        }
                    }

                })
            }
        }
        mShopViewModel.switchTenantResult.observe(this) { success ->
            if (success) {
                CommonUtils.showToast(this, R.string.app_switch_success)
                // Success alone does not close the dialog, which waits for checkInWhiteResult. The
                // flag resource counts as true only for "true".
                mShopViewModel.checkInWhiteList(
                    resources.getString(R.string.need_check_white_list).toBoolean()
                )
            } else {
                dismissLoadingDialog()
            }
        }
        mShopViewModel.checkInWhiteResult.observe(this) {
            dismissLoadingDialog()
            // Receivers registered with LocalBroadcastManager for this action get the white-list
            // result in the USER_IN_WHITE_LIST extra.
            val intent = Intent("com.huawei.partner360.SWITCH_TENANT")
            intent.putExtra("USER_IN_WHITE_LIST", it)
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent)
            // On a pad in magic-window mode this activity is kept alongside the home activity;
            // otherwise only the home activity is kept.
            if (PhoneUtils.isPad() && UIUtils.isInMagicWindow(this)) {
                ActivityManager.finishOther(
                    NewHomeActivity::class.java,
                    NewMyShopActivity::class.java
                )
            } else {
                ActivityManager.finishOther(NewHomeActivity::class.java)
            }

        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Device config is refreshed first and the adapter is told afterwards; with no list shown
        // the adapter is null and nothing is flagged.
        ScreenAdapterUtil.initDeviceConfig(this)
        mShopAdapter?.setOnConfigChanged(true)
    }

}
