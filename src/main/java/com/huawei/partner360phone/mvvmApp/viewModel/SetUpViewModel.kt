/*
 * Signs the user out by one of two routes: the PhX account logout, or a request through
 * NetWorkUtil carrying the UUID, IP address and app version. Both routes first check for a
 * connection and, when offline, show a network-error toast and post false without making a
 * request. Each callback switches to the UI thread, because the LiveData value is set directly. On
 * success it clears the locally shared login state through PhxShareUtil and posts true. On failure
 * it shows the error message as a toast and posts false.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.callback.Callback
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.cbg.phoenix.modules.IPhxAccount
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.login.PhxSaaSLoginUtils
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360phone.R

/**
 * SetUpViewModel
 * setup activity viewmodel
 */
class SetUpViewModel : BaseViewModel(){

    companion object {
        const val TAG = "SetUpViewModel"
    }

    /**
     * Observers receive true after a completed logout and false when offline or when the logout
     * request fails.
     */
    val logoutStatus = MutableLiveData<Boolean>()

    fun logOut() {
        val isConnected = PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())
        if (!isConnected) {
            CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), R.string.app_network_error)
            // Set directly rather than posted, so both logout methods must be called on the main
            // thread.
            logoutStatus.value = false
            return
        }
        PhX.account().logout(object : Callback<IPhxAccount.PxUser> {
            override fun onFailure(errorCode: Int, errorMessage: String?) {
                PxThreadUtils.runOnUiThread {
                    PhX.log().e("BaseViewModel", "phx logout failed--> code:$errorCode,msg:$errorMessage")
                    CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), errorMessage)
                    logoutStatus.value = false
                }
            }
            override fun onSuccess(pxUser: IPhxAccount.PxUser?) {
                PxThreadUtils.runOnUiThread {
                    PhX.log().d("BaseViewModel", "phx logout success")
                    PhxShareUtil.logout()
                    logoutStatus.value = true
                }
            }
        })
    }

    fun logOutUniportalNew() {
        val isConnected = PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())
        if (!isConnected) {
            CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), R.string.app_network_error)
            logoutStatus.value = false
            return
        }
        // Passes the device IP obtained through TokenUtil together with the login UUID and version
        // name.
        NetWorkUtil.loginOut(PhX.getApplicationContext(),PhxSaaSLoginUtils.getUuId(),TokenUtil.getIPAddress(PhX.getApplicationContext()),PhxSaaSLoginUtils.getVersionName(), object: Callback<String> {
            override fun onSuccess(pxUser: String) {
                PhX.log().i("BaseViewModel", "logOutUniportal 登出成功")
                PxThreadUtils.runOnUiThread {
                    PhX.log().d("BaseViewModel", "logOutUniportal phx logout success")
                    PhxShareUtil.logout()
                    logoutStatus.value = true
                }
            }

            override fun onFailure(errorCode: Int, errorMessage: String) {
                PhX.log().e("BaseViewModel", "登出失败： errorCode = $errorCode, errorMessage = $errorMessage")
                PxThreadUtils.runOnUiThread {
                    PhX.log().d("BaseViewModel", "phx logout failed--> code:$errorCode,msg:$errorMessage")
                    CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), errorMessage)
                    logoutStatus.value = false
                }
            }

        })
    }
}
