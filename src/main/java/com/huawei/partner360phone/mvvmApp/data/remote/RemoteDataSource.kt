/*
 * Sends REST requests and hands each outcome to an optional success or failure callback. submit
 * enqueues the call, while submitSync runs the blocking execute on a pool thread; both route the
 * response through handleResponse, which posts to the UI thread. That method first applies the
 * business code check to BaseBean bodies and checks the HTTP status only for other body types.
 * Both entry points report a missing network at once, without sending anything.
 */
package com.huawei.partner360phone.mvvmApp.data.remote

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvmbean.BaseBean
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.ThreadPoolUtil
import com.huawei.partner360phone.R
import java.io.IOException
import java.net.HttpURLConnection

class RemoteDataSource {

    /**
     * 响应提示语国际化处理
     */
    private fun handleErrorMsg(bean: BaseBean): String {
        // Chooses the Chinese or English text by the system language.
        var msg = if (LanguageUtil.isSystemChinese()) {
            bean.msgCn
        } else {
            bean.msgEn
        }
        // A null or blank localized text falls back to the generic message field.
        if (msg.isNullOrBlank()) {
            msg = bean.msg
        }
        // Only a null fallback is swapped for the string resource; a blank msg is returned as it
        // is.
        if (msg == null) {
            msg = Partner360LibraryApplication.getAppContext().resources.getString(R.string.app_request_failed)
        }
        return msg
    }

    private fun <T> handleResponse(
        response: Response<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        // Every branch runs on the UI thread, so the callbacks land there even when the response
        // came from submitSync's pool thread.
        PxThreadUtils.runOnUiThread {
            when {
                response == null -> {
                    PhX.log().e("BaseResultData", "response is  null")
                    onFailure?.invoke(Exception("response is  null"))
                }
                // 返回数据是统一的响应体时，需要处理错误信息和网络成功code处理
                response.body != null && response.body is BaseBean -> {
                    // The code check runs when either error field is blank; only when errorCode
                    // and errorMessage are both present is it treated as an error. Example:
                    // errorCode "E1" with a blank errorMessage still goes to the code check.
                    if ((response.body as BaseBean).errorMessage.isNullOrBlank()
                        || (response.body as BaseBean).errorCode.isNullOrBlank()
                    ) {
                        // A BaseBean body is judged by its own code, not the HTTP status, so a 500
                        // with a success code still reaches onSuccess.
                        if (Constants.PARTNER360_SUCCESS_CODE != (response.body as BaseBean).code) {
                            val message = handleErrorMsg(response.body as BaseBean)
                            PhX.log().e(
                                "BaseResultData",
                                "result error==> code:" + (response.body as BaseBean).code + " ,message:" + message
                            )
                            onFailure?.invoke(Exception(message))
                        } else {
                            onSuccess?.invoke(response.body as T)
                        }
                    } else {
                        PhX.log().e(
                            "BaseResultData",
                            "mag error==> errorCode:" + (response.body as BaseBean).errorCode
                                    + " ,errorMessage:" + (response.body as BaseBean).errorMessage
                        )
                        onFailure?.invoke(Exception((response.body as BaseBean).errorMessage))
                    }
                    Unit
                }
                // Reached only for a null body, since BaseBean bodies were handled above.
                response.body == null -> {
                    PhX.log().e("BaseResultData", "responseBody is  null,errorCode:" + response.code)
                    onFailure?.invoke(Exception("responseBody is  null,errorCode:" + response.code))
                }
                // 处理正常自定义响应体的情况
                HttpURLConnection.HTTP_OK == response.code -> {
                    onSuccess?.invoke(response.body)
                }
                else -> {
                    PhX.log().e("BaseResultData", "response error==> code:" + response.code + " ,message:" + response.message)
                    onFailure?.invoke(Exception(response.message))
                }
            }
        }
    }

    fun <T> submit(
        submit: Submit<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        // With no network, onFailure runs right away on the calling thread, not the UI thread, and
        // the request is not sent.
        if (!PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())) {
            onFailure?.invoke(Exception("PARTNER360_NET_ERROR"))
            return
        }
        // A null submit gets no callback at all.
        submit?.enqueue(object : ResultCallback<T> {

            override fun onResponse(response: Response<T>?) {
                handleResponse(response, onSuccess, onFailure)
            }

            // Transport errors are also posted to the UI thread, wrapped in a new Exception that
            // keeps only the message.
            override fun onFailure(e: Throwable?) {
                PxThreadUtils.runOnUiThread {
                    PhX.log().e("BaseResultData", "response failure==> msg:" + e?.message)
                    onFailure?.invoke(Exception("response failure, msg:" + e?.message))
                }
            }

        })
    }

    /**
     * 指定子线程执行同步回调
     */
    fun <T> submitSync(
        submit: Submit<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        if (!PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())) {
            onFailure?.invoke(Exception("PARTNER360_NET_ERROR"))
            return
        }
        // execute blocks, so it runs on the pool; a null submit reaches handleResponse as a null
        // response and fails with "response is null".
        ThreadPoolUtil.execute {
            try {
                handleResponse(submit?.execute(), onSuccess, onFailure)
            } catch (e: IOException) {
                PxThreadUtils.runOnUiThread {
                    onFailure?.invoke(Exception("execute exception:" + e.message))
                }
            }
        }
    }


}
