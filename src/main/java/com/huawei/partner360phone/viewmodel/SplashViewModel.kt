/*
 * Starts two independent network requests at launch and stores their results as shared flags that
 * other code reads. One request sets whether the device is foldable or a pad, using a server list
 * of model prefixes. The other sets whether the skin has changed. loadData starts both without
 * waiting. Each flag is written only when its callback runs, so code that reads a flag before then
 * sees the previously stored value.
 */
package com.huawei.partner360phone.viewmodel

import android.content.Context

import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.SkinInfo
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil

class SplashViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "SplashViewModel"

        /**
         * 默认皮肤
         */
        private const val UN_CHANGE_SKIN = 0
    }

    /**
     * On failure "key_is_skin" is not written, so any value stored earlier stays in place.
     */
    private fun getSkinInfo() {
        mApiService.skinInfo?.enqueue(object : ResultCallback<SkinInfo?> {
            override fun onFailure(throwable: Throwable) {
                PhX.log().e(TAG, "getSkinInfo onFailure")
            }

            override fun onResponse(response: Response<SkinInfo?>) {
                val body: SkinInfo? = response.body
                // Only a body that arrives with skinId 0 gives false. A null body or skinId 3
                // gives true.
                val isChangeSkin = !(body != null && body.skinId == UN_CHANGE_SKIN)
                PhX.log().i(TAG, "getSkinInfo onResponse: $isChangeSkin")
                PhxShareUtil.putShareValue("key_is_skin", isChangeSkin)
            }
        })
    }

    /**
     * 初始化手机类型
     */
    fun initPhoneType(context: Context) {
        submit(verifyApiService.foldPhoneInfo,
            { info ->
                info?.data?.takeIf { it.isNotEmpty() }?.forEach {
                    val modelPrefix = it.modelPrefix
                    PhX.log().d(TAG, "modelPrefix:$modelPrefix")
                    // Blank prefixes are skipped because every model string starts with an empty
                    // prefix. This path only ever writes true.
                    if (!modelPrefix.isNullOrBlank() && PhoneUtils.getPhoneModel()
                            .startsWith(modelPrefix)
                    ) {
                        PhxShareUtil.putShareValue("KEY_IS_FOLDER_PHONE", true)
                    }
                }
                PhxShareUtil.putShareValue("KEY_IS_PAD", PhoneUtils.isPadModel(context))
            }, {
                PhX.log().e(TAG, "initPhoneType error:${it.message}")
                // The pad flag is written on both the success and error paths, so it gets set
                // whatever the request returns.
                PhxShareUtil.putShareValue("KEY_IS_PAD", PhoneUtils.isPadModel(context))
            })
    }


    /**
     * 加载数据
     */
    fun loadData(context: Context) {
        initPhoneType(context)
        getSkinInfo()
    }
}
