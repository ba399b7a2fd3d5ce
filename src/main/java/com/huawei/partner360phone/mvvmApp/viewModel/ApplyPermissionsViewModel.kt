/*
 * Holds two LiveData streams for the UI: the outcome of a tenant permission request and the list
 * of tenants. applyForTenants enqueues a REST call directly and posts true or false from its
 * callbacks. getAllApplyTenants goes through BaseViewModel's submit and sets the tenant list
 * itself. It also shows toasts that depend on the cached user's email and on the error text.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.mvvmbean.TenantInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R

/**
 * apply View Model
 *
 */
class ApplyPermissionsViewModel : BaseViewModel() {

    /**
     * get mTenantListLiveData
     */
    val mTenantListLiveData = MutableLiveData<List<TenantInfo>>()

    /**
     * get mApplyTenantResultLiveData
     */
    val mApplyTenantResultLiveData = MutableLiveData<Boolean>()

    /**
     * 申请租户资源权限
     * @param tenantIds
     */
    fun applyForTenants(tenantIds: String) {
        // Both callbacks use postValue because it accepts calls from any thread, and an enqueued
        // callback is not bound to the main thread.
        RestClientFactory.getInstance().verifyService.applyForTenants(tenantIds).enqueue(object : ResultCallback<Void> {
            override fun onFailure(e: Throwable?) {
                mApplyTenantResultLiveData.postValue(false)
                PhX.log().e("ApplyPermissionsViewModel", "apply result:fail,msg:${e?.message}")
            }

            override fun onResponse(response: Response<Void>?) {
                // Any response that reaches onResponse counts as true, whatever its code; only
                // onFailure yields false.
                mApplyTenantResultLiveData.postValue(true)
                PhX.log().d("ApplyPermissionsViewModel", "apply result:success,msg:${response?.message},responseCode:${response?.code}")
            }
        })
    }

    /**
     * 查询租户资源权限
     * @param context
     */
    fun getAllApplyTenants(context: Context) {
        submit(getVerifyApiService().getAllApplyTenants(), {
            val userInfo = PhxShareUtil.getUserInfo()
            val list = it?.data
            // The toast shows only when the user has a non-blank email and the list is null or
            // empty, for example an email set but zero tenants returned; a user without an email
            // sees no toast here.
            if (!userInfo?.email.isNullOrBlank() && list.isNullOrEmpty()) {
                CommonUtils.showToast(context, R.string.illegal_email)
            }
            // The list is assigned even when null or empty, so observers still receive the empty
            // result.
            mTenantListLiveData.value = list
        }, {
            val msg = it.message
            // The error message text decides the prompt: one containing "email is empty" asks the
            // user to bind an email; otherwise the same prompt appears only when the cached user
            // has no email.
            if (msg != null && msg.contains("email is empty")) {
                CommonUtils.showToast(context, R.string.bind_email) //没有绑定邮箱
            } else if (PhxShareUtil.getUserInfo()?.email.isNullOrBlank()) {
                CommonUtils.showToast(context, R.string.bind_email)
            }
            // A failure publishes null so observers can clear the list.
            mTenantListLiveData.value = null
        })
    }
}
