/*
 * Runs REST calls for view models and turns each outcome into a call to one optional callback.
 * submit enqueues the call, while submitSync hands call.execute to ThreadPoolUtil.execute. Both
 * first check connectivity and fail with NET_ERROR when offline. Every response goes through
 * handleResponse inside PxThreadUtils.runOnUiThread. handleResponse maps a null response, the HTTP
 * status, an error body and BaseBean codes to onSuccess or onFailure. Failures are Exceptions
 * whose message is either a constant from the companion object or a server message.
 */
package com.huawei.partner360library.mvvm.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.R
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvm.network.ApiService
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.mvvmbean.BaseBean
import com.huawei.partner360library.mvvmbean.NewErrorBean
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.ThreadPoolUtil
import java.io.IOException
import java.net.HttpURLConnection

/**
 * 网络请求数据处理
 */
open class BaseViewModel : ViewModel(),LifecycleObserver {
    /**
     * Both services come from the RestClientFactory singleton when the view model is constructed.
     */
    val mApiService: ApiService = RestClientFactory.getInstance().service

    /**
     * Renaming the generated getter keeps it from clashing with the explicit getVerifyApiService()
     * below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("verifyApiService")
    val verifyApiService: ApiService = RestClientFactory.getInstance().verifyService

    fun getVerifyApiService() = verifyApiService

    /**
     * 处理错误Msg
     */
    private fun handleErrorMsg(msgBean: BaseBean): String {
        // 优先使用后台返回的错误信息
        var errorMsg = if (LanguageUtil.isSystemChinese()) {
            // Picks msgCn on a Chinese system locale and msgEn otherwise; a blank choice falls
            // back to msg. The default string is used only when msg is null, so an empty msg is
            // returned as an empty message.
            msgBean.msgCn
        } else {
            msgBean.msgEn
        }
        if (errorMsg.isNullOrBlank()) {
            errorMsg = msgBean.msg
        }
        // 如果后台未返回任何错误信息，则使用默认值
        if (null == errorMsg) {
            errorMsg = Partner360LibraryApplication.getAppContext().resources.getString(R.string.app_request_failed)
        }
        return errorMsg
    }

    /**
     * Checks run in a fixed order: null response, HTTP status, null body, then BaseBean error
     * fields and code. The first failing check ends the handling, so at most one callback fires.
     */
    private fun <T> handleResponse(
        response: Response<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        PxThreadUtils.runOnUiThread {
            if (response == null) {
                PhX.log().e(TAG_DATA, "response is  null")
                onFailure?.invoke(Exception("response is  null"))
                return@runOnUiThread
            }
            // 请求失败
            val code = response.code
            if (code != HttpURLConnection.HTTP_OK) {
                // 无权限code= 403
                if (response.code == 403) {
                    onFailure?.invoke(Exception(NO_PERMIT))
                    return@runOnUiThread
                }
                // 异常返回内容转化成String
                val errorBody: ByteArray = response.errorBody ?: run {
                    PhX.log().e(TAG_DATA,"response errorBody is null,errorCode:${response.code}")
                    onFailure?.invoke(Exception(NULL_BODY))
                    return@runOnUiThread
                }
                // Only msgCn of the parsed error body is used; for example, a 500 whose parsed
                // msgCn is empty reports NULL_BODY.
                val errorMsg = String(errorBody, Charsets.UTF_8)
                // 将String转化为bean，获取错误信息
                val newErrorBean = GsonUtil.stringToBean(errorMsg, NewErrorBean::class.java)
                // 异常信息为空,返回额错误信息异常
                if (null == newErrorBean || newErrorBean.msgCn.isNullOrEmpty()) {
                    PhX.log().e(TAG_DATA, "responseErrorBody msg is null")
                    onFailure?.invoke(Exception(NULL_BODY))
                } else {
                    PhX.log().e(TAG_DATA,"responseErrorBody msg:${newErrorBean.msgCn}")
                    // 抛出错误信息
                    onFailure?.invoke(Exception(newErrorBean.msgCn))
                }
                return@runOnUiThread
            }
            // 请求成功
            val body: T? = response.body
            // 返回值为空,返回额错误信息异常
            if (null == body) {
                PhX.log().e(TAG_DATA,"responseBody is null,errorCode:${response.code}")
                onFailure?.invoke(Exception(NULL_BODY))
                return@runOnUiThread
            }
            // 请求成功，返回BaseBean时校验错误信息和code
            if (body is BaseBean) {
                // Both errorMessage and errorCode must be non-blank for this path; if only one is
                // set, the body falls through to the code check.
                if (!body.errorMessage.isNullOrBlank() && !body.errorCode.isNullOrBlank()) {
                    PhX.log().e(TAG_DATA,"mag error==> errorCode:${body.errorCode} ,errorMessage:${body.errorMessage}")
                    onFailure?.invoke(Exception(body.errorMessage))
                    return@runOnUiThread
                }
                // Any code other than Constants.PARTNER360_SUCCESS_CODE becomes a failure with the
                // message built by handleErrorMsg.
                if (Constants.PARTNER360_SUCCESS_CODE != body.code) {
                    val errorMsg = handleErrorMsg(body)
                    PhX.log().e(TAG_DATA,"result error==> code:${body.code} ,message:${errorMsg}")
                    onFailure?.invoke(Exception(errorMsg))
                } else {
                    onSuccess?.invoke(body)
                }
            } else {
                // 数据返回会基本数据类型，直接返回body
                onSuccess?.invoke(body)
            }
        }
    }

    /**
     * A null call enqueues nothing, so neither callback is ever invoked.
     */
    fun <T> submit(
        call: Submit<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {

        // The offline failure is delivered directly on the caller's thread, not through
        // runOnUiThread.
        if (!PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())) {
            // 网络不可用
            onFailure?.invoke(Exception(NET_ERROR))
            return
        }
        // 发起网络请求
        call?.enqueue(object : ResultCallback<T> {
            override fun onResponse(response: Response<T>?) {
                handleResponse(response, onSuccess, onFailure)
            }

            override fun onFailure(throwable: Throwable?) {
                // Transport failures arrive as a Throwable; only its message is carried into the
                // new Exception.
                PxThreadUtils.runOnUiThread {
                    PhX.log().e(TAG_DATA,"response failure==> msg:${throwable?.message}")
                    onFailure?.invoke(Exception("response failure, msg:${throwable?.message}"))
                }
            }
        })
    }

    /**
     * Unlike submit, a null call still reaches handleResponse with a null response and reports
     * "response is  null".
     */
    fun <T> submitSync(
        call: Submit<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {

        if (!PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())) {
            // 网络不可用
            onFailure?.invoke(Exception(NET_ERROR))
            return
        }
        // 发起网络请求
        try {
            ThreadPoolUtil.execute {
                try {
                    val response = call?.execute()
                    handleResponse(response,onSuccess,onFailure)
                } catch (e : IOException) {
                    // An IOException thrown by execute is reported through runOnUiThread, as other
                    // outcomes are.
                    PxThreadUtils.runOnUiThread {
                        onFailure?.invoke(Exception("execute exception:${e.message}"))
                    }
                }
            }

        } catch (e : IOException) {
            onFailure?.invoke(Exception("execute exception:${e.message}"))
        }
    }

    companion object {
        const val TAG_DATA = "BaseResultData"
        const val TAG_FINAL_DATA = "BaseViewModel"
        /**
         * These values become Exception messages passed to onFailure, so callers can compare
         * exception.message against them.
         */
        const val NULL_BODY = "PARTNER360_NULL_BODY"
        const val NO_PERMIT = "PARTNER360_NO_PERMIT"
        const val NET_ERROR = "PARTNER360_NET_ERROR"
    }
}
