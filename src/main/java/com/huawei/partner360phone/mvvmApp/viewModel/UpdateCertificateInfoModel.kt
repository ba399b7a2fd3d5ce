/*
 * Fetches the list of certificate update records and hands it to a caller-supplied UpdateListener,
 * and starts a certificate download through CertificateUtil. getAllUpdateCertificateInfo builds
 * the request and passes it to the base class's submit with two lambdas, one for success and one
 * for failure. The listener hears the outcome through onUpdateInfo or onFailure.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.content.Context

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.CertificateInfoData
import com.huawei.partner360library.mvvmbean.UpdateCertificateInfo
import com.huawei.partner360library.util.CertificateUtil
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.DownloadUtil
import com.huawei.partner360library.util.PhxShareUtil

class UpdateCertificateInfoModel : BaseViewModel()
{
    fun getAllUpdateCertificateInfo(updateCallback: UpdateListener)
    {
        // The request carries the variable-token cookie and the CSRF token, both read once when
        // the call is built.
        val call = mApiService.getAllUpdateCertificateInfo(CookieManager.getCookieWithVariableToken(), PhxShareUtil.getCsrfToken())
        submit(
            call,
            { response: UpdateCertificateInfo? ->
                PhX.log().i(TAG,"getAllUpdateCertificateInfo onSuccess")
                // A null response or null data field is reported through onFailure, while an empty
                // list still goes to onUpdateInfo.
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
                        PhX.log().e(TAG,"getAllUpdateCertificateInfo onFailure")

                    }else{
                        PhX.log().e(TAG,"getAllUpdateCertificateInfo onFailure updateCallback is null")
                    }

                }
            }
        ) {
            // Runs when submit reports that the request itself failed, and the listener is told in
            // the same way as for missing data.
            if (updateCallback != null) {
                updateCallback.onFailure()
            }
            PhX.log().e(TAG,"getAllUpdateCertificateInfo onFailure")
        }
    }

    fun downUpdateApp(context: Context, url: String?, fileName: String?, listener: DownloadUtil.OnDownloadListener) {
        // Delegates to CertificateUtil, passing url and fileName on unchecked even though both may
        // be null.
        CertificateUtil.startDownloadCertificate(context, url, fileName, listener)
    }

    companion object
    {
        private const val TAG = "UpdateCertificateInfoModel"
    }
    /**
     * Callback contract for getAllUpdateCertificateInfo: the list given to onUpdateInfo may hold
     * null entries, and onFailure carries no detail.
     */
    interface UpdateListener
    {
        fun onUpdateInfo(data: List<CertificateInfoData?>)

        fun onFailure()
    }

}
