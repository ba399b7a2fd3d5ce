/*
 * Runs the app's update and access checks. It fetches app update info and delivers it through a
 * listener callback. It publishes whitelist membership and the tourist-mode remaining time through
 * two LiveData fields that observers watch. Each of the three requests goes to verifyApiService
 * through the base class's submit, which takes one success lambda and one failure lambda. The
 * LiveData fields are set on every outcome, falling back to false or "0" when a request fails or
 * data is missing.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.LongReturn
import com.huawei.partner360library.mvvmbean.NewWhiteListInfo
import com.huawei.partner360library.mvvmbean.UpdateInfo
import com.huawei.partner360library.mvvmbean.UpdateInfoData
import com.huawei.partner360library.util.DateUtil
import com.huawei.partner360library.util.DownloadUtil
import com.huawei.partner360library.util.NetWorkUtil

class UpdateViewModel : BaseViewModel() {
   /**
    * True only when the whitelist endpoint answers with the success code, and false for any other
    * code, a null response or a failed request.
    */
   val inWhiteListLivaData = MutableLiveData<Boolean>()
    /**
     * Remaining tourist days as text from DateUtil.millisToDays, or "0" when data is missing or
     * the request fails.
     */
    val touristModeRemainingTime = MutableLiveData<String>()

    fun getUpdateInfo(updateCallback: UpdateListener)
    {
        submit(
            verifyApiService.getUpdateInfo(),
            { response: UpdateInfo? ->
                PhX.log().i(TAG,"getUpdateInfo onSuccess")
                // A null response or null data is treated as failure, so the listener gets
                // onFailure instead of onUpdateInfo.
                val data = response?.data
                if (updateCallback != null && data != null)
                {
                    updateCallback.onUpdateInfo(data)
                }
                else
                {
                    if (updateCallback != null)
                    {
                        updateCallback.onFailure()
                        PhX.log().e(TAG,"getUpdateInfo onFailure")

                    }else{
                        PhX.log().e(TAG,"getUpdateInfo onFailure updateCallback is null")
                    }

                }
            }
        ) {
            // Runs when submit reports a failed request, and the listener is told the same way as
            // for missing data.
            if (updateCallback != null) {
                updateCallback.onFailure()
            }
            PhX.log().e(TAG,"getUpdateInfo onFailure")
        }
    }

    fun checkWhiteList(){
        submit(
            verifyApiService.getWhiteListInfo(),
            { response: NewWhiteListInfo? ->
                val inWhiteList = response?.code == Constants.PARTNER360_SUCCESS_CODE
                // Membership is decided only by comparing the response code with
                // PARTNER360_SUCCESS_CODE, and a null response makes that comparison false.
                PhX.log().d(TAG, "CheckInWhiteList result:$inWhiteList")
                inWhiteListLivaData.value = inWhiteList
            },{
                PhX.log().e(TAG, "CheckInWhiteList error:${it.message}")
                // A failed request is published as not whitelisted, so observers still receive a
                // value.
                inWhiteListLivaData.value = false
            })
    }

    fun getTouristRemainingTime(){
        submit(
            verifyApiService.getTouristRemainingTime(),
            {response: LongReturn? ->
                if (response?.data != null) {
                    // The !! repeats the null check above because response.data cannot be
                    // smart-cast.
                    val remainDays: String = DateUtil.millisToDays(response.data!!)
                    PhX.log().d(TAG, "touristRemainingTime success: millis:${response.data} ,remainDays:$remainDays")
                    touristModeRemainingTime.value = remainDays
                } else {
                    PhX.log().e(TAG, "touristRemainingTime success:${null}")
                    // Missing data is shown as "0" days, the same as a failed request.
                    touristModeRemainingTime.value = "0"
                }
            },{
                PhX.log().e(TAG, "touristRemainingTime failed:${it.message}")
                touristModeRemainingTime.value = "0"
            })
    }

    fun downUpdateApp(context: Context, url: String, listener: DownloadUtil.OnDownloadListener) {
        // Delegates to NetWorkUtil.startDownloadApk, which takes only the url and listener, so no
        // file name is passed.
        NetWorkUtil.startDownloadApk(context, url, listener)
    }

    /**
     * Callback contract for getUpdateInfo: onUpdateInfo receives one non-null UpdateInfoData, and
     * onFailure carries no detail.
     */
    interface UpdateListener
    {
        fun onUpdateInfo(data: UpdateInfoData)

        fun onFailure()
    }

    companion object {
        private const val TAG = "UpdateViewModel"
    }
}
