/*
 * Runs the login flow and the privacy and advertisement checks around it. autoLoginNew picks a
 * start: local login with a saved token, a token fetch, or waiting on the SaaS login fragment.
 * Every success path ends in localLogin, which calls the login service and sorts the reply, by
 * HTTP code and tenant status code, into one OnLoginCallback outcome. The only shared state is
 * `time`, which caps token refreshes after a 401 and is armed only by the saved-token branch of
 * autoLoginNew. Most callbacks are posted to the UI thread, but some failure paths call back
 * directly on the current thread.
 */
package com.huawei.partner360phone.util

import android.content.Context
import android.view.View
import android.widget.CompoundButton

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.callback.Callback
import com.huawei.cbg.phoenix.callback.PxCallbackNotifier
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.hms.framework.network.restclient.Response as HResponse
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.login.PhxSaaSLogin
import com.huawei.partner360library.login.PhxSaaSLoginUtils
import com.huawei.partner360library.login.PhxSaasLoginFragment
import com.huawei.partner360library.mvvm.interf.OnCheckVersionCallBack
import com.huawei.partner360library.mvvm.interf.OnLoginCallback
import com.huawei.partner360library.mvvm.interf.OnPrivacyCallback
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.mvvmbean.AdvertisementInfo
import com.huawei.partner360library.mvvmbean.MtokenAuthResult
import com.huawei.partner360library.mvvmbean.PrivacyBean
import com.huawei.partner360library.mvvmbean.UserBean
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.view.PrivacyDialog

import java.net.HttpURLConnection
import java.nio.charset.Charset

/**
 * Singleton, so `time` and every callback path are shared by all callers in the process.
 */
object LoginUtil {

    private const val TAG = "LoginUtil"
    /**
     * Error text handed to onLoginFailed when a 200 reply carries no user data; public so callers
     * can compare against it.
     */
    const val NULL_USER = "NULL_USER"

    // Remaining token refreshes allowed after a 401 response
    private var time = 0

    /**
     * Fixed at false, so the guarded branches in checkSuccess and checkPermit always take their
     * else path and report onNoPermission.
     */
    private val useTouristMode = false

    /**
     * The saved-token check uses TokenUtil.getTokenFromSp, while isLogin reads getMtokenFromSp.
     * With a saved token, login starts at once. Otherwise an existing mtoken is exchanged for a
     * token, and if there is none the flow waits on the login fragment.
     */
    fun autoLoginNew(login: PhxSaaSLogin?, callback: OnLoginCallback?) {
        val mtokenFromSp = TokenUtil.getTokenFromSp()
        if (!mtokenFromSp.isNullOrBlank()) {
            PhX.log().i(TAG, "direct localLogin")
            // Allows exactly one 401 refresh in checkOthers. Example: time=1, reply 401, so time
            // becomes 0, the token is blanked and getToken re-enters localLogin. A second 401 then
            // reaches onNoPrivacy, unless the tenant code is "200".
            time = 1
            PxThreadUtils.runOnUiThread {
                localLogin(callback)
            }
            return
        }
        if (isLogin()) {
            PhX.log().i(TAG, "direct getToken")
            getToken(callback)
        } else {
            PhX.log().i(TAG, "direct loginNew")
            loginNew(login, callback)
        }
    }

    /**
     * A null bean returns without calling the callback. URLs are stored only when non-empty, so
     * earlier stored URLs survive a blank reply. A server version equal to the stored one, which
     * defaults to the bundled resource string, counts as already agreed. Any other value shows the
     * dialog with the "changed" title.
     */
    fun checkPrivacyVersion(context: Context, privacyBean: PrivacyBean?, callback: OnCheckVersionCallBack) {
        privacyBean?:return
        val privacyUrl = privacyBean.privacyUrl
        val privacyUrlEn = privacyBean.privacyUrlEn
        val privacyVersion = privacyBean.privacyVersion
        val version = PhxShareUtil.getShareValue("PRIVACY_VERSION", context.getString(R.string.privacy_version)) as String
        if (!privacyUrl.isNullOrEmpty()) PhxShareUtil.putShareValue("PRIVACY_URL", privacyUrl)
        if (!privacyUrlEn.isNullOrEmpty()) PhxShareUtil.putShareValue("PRIVACY_URL_EN", privacyUrlEn)
        PhX.log().d(
            TAG,
            "getPrivacyVersion success--> privacyUrl:$privacyUrl,privacyVersion:$privacyVersion"
        )
        if (privacyVersion == version) {
            callback.onAgreePrivacy()
        } else {
            showPrivacyDialog(context, object : OnPrivacyCallback {
                override fun onPrivacyAgree() {
                    callback.onAgreePrivacy()
                    // The new version is stored only after agreement, so refusing or closing the
                    // app brings the dialog back next time.
                    PhxShareUtil.putShareValue("PRIVACY_VERSION", privacyVersion)
                }

                override fun onPrivacyRefuse() {
                    // Refusal closes every activity; the check callback is never called.
                    ActivityManager.finishAll()
                }

            }, true)
        }
    }

    /**
     * If login or its fragment is null, it returns without calling the callback. The mtoken result
     * string is ignored: localLogin builds its own request from the stored cookie.
     */
    fun loginNew(login: PhxSaaSLogin?, callback: OnLoginCallback?) {
        val loginFragment = login?.loginFragment ?: return
        loginFragment.registerMTokenCallback(object : PhxSaasLoginFragment.Callback<String?> {

            override fun onSuccess(result: String?, parameter: String?) {
                // Not posted to the UI thread here, so localLogin's offline branch reports on
                // whatever thread the fragment uses.
                localLogin(callback)
            }

            override fun onFailure(errorCode: Int, errorMessage: String) {
                PhX.log().e(TAG, "errorCode $errorCode message $errorMessage")
                PxThreadUtils.runOnUiThread {
                    callback?.onLoginFailed(errorMessage)
                }
            }
        })
    }

    /**
     * Only checks that a non-blank mtoken is stored; it does not validate it.
     */
    fun isLogin(): Boolean {
        val mtokenFromSp = TokenUtil.getMtokenFromSp()
        return !mtokenFromSp.isNullOrBlank()
    }

    /**
     * Requests a token using the device UUID, local IP and app version name. Success discards the
     * returned user info and re-runs localLogin. Failure reports the numeric error code as a
     * string, not the message.
     */
    fun getToken(callback: OnLoginCallback?) {
        NetWorkUtil.getToken(false, PhxSaaSLoginUtils.getUuId(),
            TokenUtil.getIPAddress(PhX.getApplicationContext()), PhxSaaSLoginUtils.getVersionName(),
            PxCallbackNotifier(object : Callback<MtokenAuthResult.Userinfo?> {
                override fun onSuccess(userinfo: MtokenAuthResult.Userinfo?) {
                    PhX.log().d(TAG, "getToken onSuccess")
                    localLogin(callback)
                }

                override fun onFailure(
                    i: Int, errorMessage: String
                ) {
                    val errMsg = "errorcode = $i, errormessage = $errorMessage"
                    PhX.log().e(TAG, "getToken onFailure errMsg $errMsg")
                    PxThreadUtils.runOnUiThread {
                        callback?.onLoginFailed(i.toString())
                    }
                }
            }))
    }

    /**
     * Dispatch order: no network, then fails at once. A null reply means request failed. A 403
     * goes to checkPermit. Any other code first starts the advertisement check, then 200 goes to
     * checkSuccess and everything else to checkOthers on the UI thread.
     */
    fun localLogin(callback: OnLoginCallback?) {
        // This failure is reported synchronously on the caller's thread, not posted to the UI
        // thread.
        if (!PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())) {
            callback?.onLoginFailed(
                Partner360LibraryApplication.getAppContext().resources.getString(
                    R.string.app_network_error
                )
            )
            return
        }
        val cookieWithUserNo = CookieManager.getCookieWithUserNo()
        val login = RestClientFactory.getInstance().service.login(cookieWithUserNo)
        // The safe call means a null call object is never enqueued, and then the callback is never
        // invoked.
        login?.enqueue(object : ResultCallback<UserBean?> {
            override fun onResponse(response: HResponse<UserBean?>?) {
                if (response == null) {
                    PhX.log().e(TAG, "CheckResponse: response is null")
                    PxThreadUtils.runOnUiThread {
                        callback?.onLoginFailed(
                            Partner360LibraryApplication.getAppContext().resources.getString(
                                R.string.app_request_failed
                            )
                        )
                    }
                    return
                } else {
                    val body = response.body
                    val userInfo = body?.data
                    if (403 == response.code) {
                        checkPermit(callback, response)
                    } else {
                        // Runs for every non-403 reply, error codes included; a missing user or
                        // tenant id makes it log and return.
                        checkAdvertisement(userInfo?.defaultTenantId, false)
                        if (HttpURLConnection.HTTP_OK == response.code) {
                            checkSuccess(userInfo, callback)
                        } else {
                            PxThreadUtils.runOnUiThread {
                                checkOthers(userInfo, response, callback)
                            }
                        }
                    }

                }
            }

            override fun onFailure(throwable: Throwable?) {
                PxThreadUtils.runOnUiThread {
                    PhX.log().e(TAG, "User-info failure:" + throwable?.message)
                    // A null throwable or message yields the text "null".
                    callback?.onLoginFailed(throwable?.message.toString())
                }
            }
        })
    }


    /**
     * Runs on the network callback thread, so the null-user failure is reported there; the other
     * outcomes are posted to the UI thread. Tenant codes 1102 to 1104 mean onNoPrivacy whatever
     * the tenant list holds. Otherwise, an empty tenant list or a code other than "200" means no
     * permission. Example: code "200" with an empty tenant list gives onNoPermission.
     */
    private fun checkSuccess(userInfo: UserInfo?, callback: OnLoginCallback?) {
        if (userInfo == null) {
            callback?.onLoginFailed(NULL_USER)
            return
        }
        if ("1102" == userInfo.tenantStatusCode
            || "1103" == userInfo.tenantStatusCode
            || "1104" == userInfo.tenantStatusCode
        ) {
            PxThreadUtils.runOnUiThread {
                PhX.log().d(TAG, "CheckSuccess: no privacy,tenantStatusCode=${userInfo.tenantStatusCode}")
                saveUserInfo(userInfo)
                callback?.onNoPrivacy(userInfo)
            }
        } else {
            val isTenantEmpty = userInfo.tenants.isNullOrEmpty()
            // String comparison, so a null status code also counts as an error.
            val isStateError = "200" != userInfo.tenantStatusCode
            if (isTenantEmpty
                || isStateError
            ) {
                PxThreadUtils.runOnUiThread {
                    if (useTouristMode) {
                        if (userInfo.email.isNullOrEmpty()) {
                            PhX.log()
                                .e(
                                    TAG,
                                    "CheckSuccess: unbind email, isTenantEmpty:$isTenantEmpty,tenantStatusCode:${userInfo.tenantStatusCode}"
                                )
                            callback?.onEmailError(1, userInfo)
                        } else {
                            if (!CommonUtils.isOAEmail(userInfo.email)) {
                                PhX.log()
                                    .i(
                                        TAG,
                                        "CheckSuccess: not oa email, isTenantEmpty:$isTenantEmpty,tenantStatusCode:${userInfo.tenantStatusCode}"
                                    )
                                callback?.onEmailError(2, userInfo)
                            } else {
                                PhX.log().e(TAG, "CheckSuccess: permission denied")
                                saveUserInfo(userInfo)
                                callback?.onNoPermission(userInfo)
                            }
                        }
                    } else {
                        PhX.log().e(TAG, "CheckSuccess: permission denied")
                        saveUserInfo(userInfo)
                        callback?.onNoPermission(userInfo)
                    }
                }
            } else {
                PxThreadUtils.runOnUiThread {
                    PhX.log().d(TAG, "CheckSuccess: login success,userAccount- ${userInfo.userAccount}")
                    saveUserInfo(userInfo)
                    callback?.onLoginSuccess(userInfo)
                }
            }
        }
    }

    /**
     * The checkbox state is kept in a local captured by the listener. Agree does nothing until the
     * box is ticked. Then it sets the global agreed flag, dismisses, and calls onPrivacyAgree, in
     * that order. Refuse works whether or not the box is ticked.
     */
    fun showPrivacyDialog(context: Context, callback: OnPrivacyCallback, isChange: Boolean) {
        val dialog = PrivacyDialog(context)
        var isAgree = false
        if (isChange) {
            dialog.setDialogTitleChange(context.getString(R.string.privacy_change_dialog_title))
        } else {
            dialog.setDialogTitleChange(context.getString(R.string.privacy_dialog_title))
        }
        dialog.setCheckBoxChangedListener { _: CompoundButton?, isChecked: Boolean -> isAgree = isChecked }
        dialog.setOnAgreeClickListener(object : PrivacyDialog.OnAgreeClickListener {
            override fun onAgreeClick(v: View) {
                if (isAgree) {
                    PhxShareUtil.setAgreePrivacy(true)
                    dialog.dismiss()
                    callback.onPrivacyAgree()
                }
            }
        })
        dialog.setOnRefuseClickListener(object : PrivacyDialog.OnRefuseClickListener {
            override fun onRefuseClick(v: View) {
                dialog.dismiss()
                callback.onPrivacyRefuse()
            }
        })
        dialog.show()
    }

    /**
     * Reached for codes other than 200 and 403. User info is saved first; null is ignored. Tenant
     * code "200" wins over the HTTP code, so even a 401 then reports onNoPermission. Example: HTTP
     * 500 with tenant code "1101" gives onNoPrivacy.
     */
    private fun checkOthers(userInfo: UserInfo?, response: HResponse<UserBean?>, callback: OnLoginCallback?) {
        saveUserInfo(userInfo)
        if ("200" == userInfo?.tenantStatusCode) {
            PhX.log()
                .e(
                    TAG,
                    "CheckOthers: permission denied,responseCode:${response.code}"
                )
            callback?.onNoPermission(userInfo)
        } else if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code && time > 0) {
            PhX.log().e(TAG, "CheckOthers: error code 401")
            time -= 1
            // Blanks the stored token before a new one is requested; getToken leads back into
            // localLogin and this method.
            TokenUtil.setToken("")
            getToken(callback)
        } else {
            PhX.log()
                .e(TAG, "CheckOthers: no privacy,responseCode:${response.code}")
            callback?.onNoPrivacy(userInfo)
        }
    }

    /**
     * For 403 the user data sits in the error body, decoded with the platform default charset and
     * parsed as UserBean. A null or non-200 tenant code gives onNoPrivacy. Code 200 gives
     * onNoPermission. No advertisement check runs on this path.
     */
    private fun checkPermit(callback: OnLoginCallback?, response: HResponse<UserBean?>) {
        PxThreadUtils.runOnUiThread {
            try {
                val bean = GsonUtil.stringToBean(
                    String(response.errorBody, Charset.defaultCharset()),
                    UserBean::class.java
                )
                val userInfo = bean?.data
                // Parsed as an Int, so a non-numeric code such as "abc" throws
                // NumberFormatException, which is handled in the catch below.
                val tenantStateCode = userInfo?.tenantStatusCode?.toInt()
                val email = userInfo?.email
                if (tenantStateCode == null || 200 != tenantStateCode) {
                    PhX.log().i(TAG, "CheckPermit: no privacy,tenant statusCode=$tenantStateCode")
                    saveUserInfo(userInfo)
                    callback?.onNoPrivacy(userInfo)
                }else {
                    if(useTouristMode){
                        if (email.isNullOrEmpty()) {
                            PhX.log().i(TAG, "CheckPermit: unbind email")
                            callback?.onEmailError(1, userInfo)
                        } else {
                            if (!CommonUtils.isOAEmail(email)) {
                                PhX.log().i(TAG, "CheckPermit: not oa email")
                                callback?.onEmailError(2, userInfo)
                            } else {
                                PhX.log().i(TAG, "CheckPermit: permission denied")
                                saveUserInfo(userInfo)
                                callback?.onNoPermission(userInfo)
                            }
                        }
                    }else {
                        PhX.log().i(TAG, "CheckPermit: permission denied")
                        saveUserInfo(userInfo)
                        callback?.onNoPermission(userInfo)
                    }
                }
            }catch (e:Exception){
                // Any exception raised in decoding, parsing or the callbacks inside the try ends
                // here as a login failure carrying the exception message.
                PhX.log().e(TAG, "CheckPermit: exception  ${e.message}")
                callback?.onLoginFailed(e.message)
            }
        }
    }

    /**
     * Null is ignored. Otherwise the user is persisted, the tenant and user ids are set on the
     * event reporter, and the email is checked.
     */
    private fun saveUserInfo(userInfo: UserInfo?) {
        userInfo?:return
        PhxShareUtil.saveUserInfo(userInfo)
        NewEventReporter.setTenantId(userInfo.defaultTenantId)
        NewEventReporter.setUserId(userInfo.userId)
        checkBindEmail(userInfo.email)
    }

    /**
     * The only stored effect is turning tourist mode off for an OA email. A missing or non-OA
     * email leaves the stored flag as it was.
     */
    private fun checkBindEmail(email: String?):Boolean {
        if (email.isNullOrEmpty()) {
            PhX.log().i(TAG, "CheckBindEmail: email is null")
        } else {
            if (CommonUtils.isOAEmail(email)) {
                PhX.log().i(TAG, "CheckBindEmail: oa email")
                PhxShareUtil.putShareValue("KEY_TOURIST_MODE", false)
                return true
            } else {
                PhX.log().i(TAG, "CheckBindEmail: not oa email")
            }
        }
        return false
    }

    /**
     * A null tenant id stops before any request. The per-tenant version key for tenant 42 is
     * "KEY_ADV_VERSION_42". Only the first returned advertisement is used. A matching version
     * skips the download and, when asked, switches the advertisement for this tenant. A different
     * version starts a download.
     */
    fun checkAdvertisement(tenantId: Int?, needChangeAdv: Boolean = false) {
        if (tenantId == null) {
            PhX.log().e(TAG, "CheckAdvertisement:tenantId is null")
            return
        }
        val adsService = RestClientFactory.getInstance().verifyService
        val advertisement = adsService.getAdvertisement()
        advertisement?.enqueue(object : ResultCallback<AdvertisementInfo> {
            override fun onResponse(response: HResponse<AdvertisementInfo>?) {
                val data = response?.body?.data
                val localVersion = "KEY_ADV_VERSION_$tenantId"
                if (data.isNullOrEmpty()) {
                    PhX.log().i(
                        TAG,
                        "CheckAdvertisement: advList isNullOrEmpty, clear local adv cache!"
                    )
                    // The detail JSON key is not per-tenant, so an empty list clears it for every
                    // tenant; only this tenant's version key goes with it.
                    PhxShareUtil.removeShareValue("KEY_ADV_DETAIL_JSON")
                    PhxShareUtil.removeShareValue(localVersion)
                    return
                }
                // A null first entry ends the check without touching the cache.
                val advertisement = data[0] ?: return
                val remoteVersion = advertisement.version
                val localAdvVersion = PhxShareUtil.getShareValue(localVersion, "") as String
                // The local default is "", so the first run with a non-empty remote version always
                // downloads.
                if (remoteVersion == localAdvVersion) {
                    if (needChangeAdv) {
                        val changeAdvByTenantId = NetWorkUtil.changeAdvByTenantId(tenantId, advertisement)
                        PhX.log().i(
                            TAG,
                            "CheckAdvertisement: same version,change adv by tenantId,change result:$changeAdvByTenantId,tenantId:$tenantId"
                        )
                    } else
                        PhX.log().i(
                            TAG,
                            "CheckAdvertisement: same version,do not need download again! tenantId:$tenantId"
                        )
                    return
                }
                PhX.log().i(
                    TAG,
                    "CheckAdvertisement: startDownloadAdvertisement! tenantId:$tenantId"
                )
                NetWorkUtil.startDownloadAdvertisement(
                    Partner360LibraryApplication.getAppContext(),
                    advertisement, tenantId
                )
            }

            // A failure only logs; cached advertisements and versions stay as they were.
            override fun onFailure(throwable: Throwable?) {
                PhX.log().e(TAG, "CheckAdvertisement fail--> errorMsg:" + throwable?.message)
            }
        })
    }


}
