/*
 * Fetches one page of in-app push messages through the base class's submit and publishes the
 * returned list to observers through pushMsgLiveData.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.MessageVo
import com.huawei.partner360library.mvvmbean.PushMsgList

class MessageViewModel : BaseViewModel() {
    val pushMsgLiveData = MutableLiveData<PushMsgList>()

    /**
     * A null response or null data leaves pushMsgLiveData unchanged, so observers keep the
     * previous list, and a failure is only logged.
     */
    fun getPushMsgList(page: Int) {
        submit(
            call = getVerifyApiService().getInAppMessages(page, 10, 1),
            onSuccess = { it: MessageVo? ->
                it?.data?.let { list ->
                    pushMsgLiveData.value = list
                }
                PhX.log().d("MessageViewModel", "getPushMsgList success:" + it?.data?.size)
            },
            onFailure = {
                PhX.log().e("MessageViewModel", it.message) }
        )
    }
}
