/*
 * Loads the data a web view needs for equipment or video resources: author details, the list of
 * languages and a resource's detail. Each method sends appId and dataSign with its request through
 * mApiService and the base class's submit. It then writes the result to its own LiveData field.
 * The three calls share no state, so they can be made in any order.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.AuthorDetail
import com.huawei.partner360library.mvvmbean.AuthorRequestBody
import com.huawei.partner360library.mvvmbean.EquipLangInfo
import com.huawei.partner360library.mvvmbean.LangInfo
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360library.mvvmbean.VideoResourceInfo

class SafeWebViewModel : BaseViewModel() {
    companion object {
        const val TAG = "WebViewSafe"
    }
    val resourceDetail = MutableLiveData<VideoResourceDetail>()
    val resourceLangListInfo = MutableLiveData<List<LangInfo>>()
    val resourceAuthorInfo = MutableLiveData<AuthorDetail>()

    /**
     * Sends equipId, languageCode and url in the request body and the other arguments separately.
     * A null response is published as null, while a failure is only logged and leaves the previous
     * author detail in place.
     */
    fun getEquipAuthorDetail(equipId: Int,equipType: Int, url: String, languageCode: String, appId: String?, dataSign: String?) {
        submit(
            call = mApiService.getEquipAuthor(AuthorRequestBody(equipId, languageCode, url), equipType, appId, dataSign),
            onSuccess = { it: AuthorDetail? ->
                PhX.log().d(TAG, "getEquipAuthorDetail success")
                resourceAuthorInfo.value = it
            },
            onFailure = {
                PhX.log().e(TAG, "getEquipAuthorDetail failed, error:${it.message}")
            }
        )
    }

    /**
     * Unlike the other two methods, a failure here publishes null, so the language list is cleared
     * both on an error and on a response without data.
     */
    fun getEquipLangDetail(url: String,equipType: Int, appId: String?, dataSign: String?) {
        submit(
            call = mApiService.getEquipLang(url, equipType, appId, dataSign),
            onSuccess = { it: EquipLangInfo? ->
                PhX.log().d(TAG, "getEquipLangDetail success")
                resourceLangListInfo.value = it?.data
            },
            onFailure = {
                PhX.log().e(TAG, "getEquipLangDetail failed, error:${it.message}")
                resourceLangListInfo.value = null
            }
        )
    }

    /**
     * Publishes the response's data field, or null when the response itself is null, and a failure
     * is only logged.
     */
    fun getResourceDetail(resourceId: String, appId: String?, dataSign: String?) {
        submit(
            call = mApiService.getVideoResourceDetail(resourceId, appId, dataSign),
            onSuccess = { it: VideoResourceInfo? ->
                PhX.log().d(TAG, "getResourceDetail success")
                resourceDetail.value = it?.data
            },
            onFailure = {
                PhX.log().e(TAG, "getResourceDetail failed, error:${it.message}")
            }
        )
    }
}
