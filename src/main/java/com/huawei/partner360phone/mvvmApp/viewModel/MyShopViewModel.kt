/*
 * Checks whether the user is on a white list and switches the user's default tenant, reporting
 * each result through its own Boolean LiveData. The white-list request runs through the injected
 * repository's submit. The tenant switch uses the base class's submit and updates the stored user
 * info before it reports. ViewModelFactory is how the repository reaches the constructor.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.NewPortalSwitchUser
import com.huawei.partner360library.mvvmbean.NewWhiteListInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.data.repository.MyShopRepository
import com.huawei.partner360phone.util.LoginUtil

class MyShopViewModel(private var repository: MyShopRepository) : BaseViewModel() {

    val switchTenantResult = MutableLiveData<Boolean>()
    val checkInWhiteResult = MutableLiveData<Boolean>()

    /**
     * When checkRequired is false, no request is made and the result is true at once. Otherwise
     * the result is true only when the response code equals PARTNER360_SUCCESS_CODE, and any
     * failure counts as false.
     */
    fun checkInWhiteList(checkRequired: Boolean) {
        if (checkRequired) {
            repository.submit(getVerifyApiService().getWhiteListInfo(), { it: NewWhiteListInfo ->
                PhX.log().d("MyShopViewModel","inWhiteList code:${it.code}")
                val inWhite = it.code == Constants.PARTNER360_SUCCESS_CODE
                checkInWhiteResult.value = inWhite
            }, {
                PhX.log().e("MyShopViewModel","checkInWhiteList error:${it.message} ")
                checkInWhiteResult.value = false
            })
        } else {
            checkInWhiteResult.value = true
        }
    }

    fun switchTenantId(tenantId: Int) {
        submit(getVerifyApiService().switchDefaultId(tenantId), { it: NewPortalSwitchUser? ->
            val defaultId = it?.data
            val user = PhxShareUtil.getUserInfo()
            // When no user info is stored, nothing is saved and no advertisement check runs, yet
            // the switch is still reported as a success.
            user?.let {
                // If the server returns no id, the requested id is stored instead, so null data
                // with tenantId 5 stores 5.
                it.defaultTenantId = defaultId ?: tenantId
                PhxShareUtil.saveUserInfo(it)
                LoginUtil.checkAdvertisement(it.defaultTenantId, true)
            }
            // Set after the stored user is updated, so an observer reads the new defaultTenantId.
            switchTenantResult.value = true
        }, {
            // Only a network error gets a toast, and any other failure just sets the result to
            // false.
            switchTenantResult.value = false
            if ("PARTNER360_NET_ERROR" == it.message) {
                CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), R.string.app_network_error)
            }
        })
    }
    /**
     * Lets ViewModelProvider build this view model with a repository, and any other requested
     * class throws IllegalArgumentException.
     */
    class ViewModelFactory(private val repository: MyShopRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MyShopViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MyShopViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
