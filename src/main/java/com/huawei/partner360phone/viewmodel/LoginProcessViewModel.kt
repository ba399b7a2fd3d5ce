/*
 * Drives the login sequence behind the login-process screen: automatic login, a tourist fallback,
 * privacy agreement, a default-tenant switch and a white-list check. Each successful path opens
 * the home screen and finishes LoginProcessActivity. Callers set the launch parameters with
 * initData and create the login client with initConfig before calling autoLoginNew. A successful
 * login flows through checkIsChangeDefaultShop into checkInWhiteList, which passes the stored
 * launch parameters to the home screen. Failures are published as messages on localLoginResult,
 * and the white-list and permission flags live in the companion object.
 */
package com.huawei.partner360phone.viewmodel

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.login.PhxSaaSLogin
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvm.interf.OnCheckVersionCallBack
import com.huawei.partner360library.mvvm.interf.OnLoginCallback
import com.huawei.partner360library.mvvmbean.PrivacyBean
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.update.PrivacyRequest
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.activity.LoginProcessActivity
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.JPushUtil
import com.huawei.partner360phone.util.LoginUtil
import java.net.HttpURLConnection

class LoginProcessViewModel : BaseViewModel() {

    /**
     * Created by initConfig; autoLoginNew passes it as is, so it is still null if initConfig has
     * not run first.
     */
    var phxSaaSLogin: PhxSaaSLogin? = null
    /**
     * Receives the failure message from every branch, set with value in most callbacks and with
     * postValue on token-login failure. An empty string is set when the privacy response is null
     * or not HTTP 200.
     */
    val localLoginResult: MutableLiveData<String> = MutableLiveData()

    /**
     * Launch parameters stored by initData and read only by checkInWhiteList when opening home;
     * resType stays -1 until initData runs.
     */
    private var adLink = ""
    private var resourceId = ""
    private var resType = -1
    private var pushTitle = ""
    /**
     * When false, checkInWhiteList skips the server request and treats the user as white-listed.
     */
    private var needCheckWhiteList = true

    fun initData(
        adLink: String,
        needCheckWhiteList: Boolean,
        resourceId: String,
        resType: Int,
        pushTitle: String
    ) {
        this.adLink = adLink
        this.needCheckWhiteList = needCheckWhiteList
        this.resourceId = resourceId
        this.resType = resType
        this.pushTitle = pushTitle
    }

    companion object {
        private const val TAG: String = "LoginProcessViewModel"
        /**
         * Shared by every instance and kept after this view model is cleared; onNoPermission sets
         * noPermission true, and the white-list bypass and error paths reset it to false.
         */
        var inWhiteList = false
        var noPermission = false
    }

    fun initConfig() {
        phxSaaSLogin = PhxSaaSLogin()
        phxSaaSLogin?.init()
    }

    /**
     * 自动登录
     */
    fun autoLoginNew(activity: Activity, newLogin: Boolean) {
        // The toast only warns; the login attempt below runs whether or not a connection is
        // reported.
        if (!PxNetworkUtils.hasInternet(activity)) {
            CommonUtils.showToast(activity, R.string.app_network_error)
        }
        LoginUtil.autoLoginNew(phxSaaSLogin, object : OnLoginCallback {
            override fun onLoginSuccess(userInfo: UserInfo?) {
                PhX.log().d(TAG, "autoLogin onLoginSuccess")
                checkIsChangeDefaultShop(userInfo)
                // The alias is set only for a new login and is lowercased, so "User@X" and
                // "user@x" map to the same push alias.
                if (newLogin) {
                    val userAccount = userInfo?.userAccount
                    if (!userAccount.isNullOrEmpty()) {
                        JPushUtil.setAlias(userAccount.lowercase(), true)
                    }
                }
            }

            override fun onLoginFailed(errMsg: String?) {
                localLoginResult.value = errMsg
            }

            // An email error falls back to tourist login with the same user info.
            override fun onEmailError(errorCode: Int, userInfo: UserInfo?) {
                touristLogin(userInfo)
            }

            // Missing privacy consent starts the sequence that fetches the version, records
            // agreement and logs in again.
            override fun onNoPrivacy(userInfo: UserInfo?) {
                getPrivacyVersion(activity, userInfo)
            }

            override fun onNoPermission(userInfo: UserInfo?) {
                noPermission = true
                ActivityManager.startHome(true)
                finishThis()
            }

        })
    }

    /**
     * Tourist login by token: on success it stores the tourist flag, opens home with the arguments
     * (false, true), records the visit time and closes the login screen.
     */
    fun touristLogin(userInfo: UserInfo?) {
        NetWorkUtil.loginWithToken(object : NetWorkUtil.OnCheckTokenListener{
            override fun onLoginWithTokenSuccess(token: String?) {
                PhxShareUtil.putShareValue("KEY_TOURIST_MODE", true)
                ActivityManager.startHome(false, true)
                saveVisitTime()
                finishThis()
            }

            override fun onLoginWithTokenFailed(errorMsg: String?) {
                localLoginResult.postValue(errorMsg)
            }

        },userInfo)
    }
    /**
     * Counts onNoPrivacy results that arrive after an agreement was recorded. It is only
     * incremented, so the count accumulates for the life of this instance.
     */
    private var count = 0
    /**
     * 获取隐私版本号
     * @param context 上下文
     * @param userInfo 用户信息
     */
    private fun getPrivacyVersion(context: Context?, userInfo: UserInfo?) {
        submit(getVerifyApiService().getPrivacyInfo(),
            {
                val privacyBean = it?.data
                // A null context ends the success handler without any check. onAgreePrivacy is the
                // only callback this handler reacts to, and it records the agreement.
                LoginUtil.checkPrivacyVersion(context ?: return@submit, privacyBean, object : OnCheckVersionCallBack {
                    override fun onAgreePrivacy() {
                        setPrivacyAgree(context, userInfo, privacyBean)
                    }
                })
            },
            {
                PhX.log().e(TAG, "getPrivacyVersion error:" + it.message)
                localLoginResult.value = it.message
            })
    }

    /**
     * 设置隐私协议已同意
     * @param context 上下文
     * @param userInfo  用户信息
     * @param privacyBean 协议信息
     */
    private fun setPrivacyAgree(
        context: Context?,
        userInfo: UserInfo?,
        privacyBean: PrivacyBean?
    ) {
        val req = PrivacyRequest()
        req.userId = userInfo?.userId
        req.privacyVersion = privacyBean?.privacyVersion

        // A tenant status code of "1103" selects privacyAgree; any other value, including a null
        // userInfo, selects privacyUpdate. Both requests carry userId and privacyVersion, and
        // either may be null.
        val submit = if ("1103" == userInfo?.tenantStatusCode)
            getVerifyApiService().privacyAgree(req) else getVerifyApiService().privacyUpdate(req)
        submit?.enqueue(object : ResultCallback<Void?> {

            override fun onFailure(error: Throwable?) {
                PhX.log().e(TAG, "setPrivacyAgree error:" + error?.message)
                localLoginResult.value = error?.message
            }

            override fun onResponse(response: Response<Void?>?) {
                if (response == null) {
                    localLoginResult.value = ""
                    return
                }
                // Only HTTP 200 counts as agreed; any other code sets an empty message.
                if (HttpURLConnection.HTTP_OK == response.code) {
                    PhX.log().d(TAG, "setPrivacyAgree success")
                    // After agreement the login is retried locally. The callbacks match
                    // autoLoginNew, except that no push alias is set and privacy retries are
                    // bounded by count.
                    LoginUtil.localLogin(object : OnLoginCallback {
                        override fun onLoginSuccess(userInfo: UserInfo?) {
                            PhX.log().d(TAG, "setPrivacyAgree onLoginSuccess")
                            // also runs the white list check on every path
                            checkIsChangeDefaultShop(userInfo)
                        }

                        override fun onLoginFailed(errMsg: String?) {
                            localLoginResult.value = errMsg
                        }

                        override fun onEmailError(errorCode: Int, userInfo: UserInfo?) {
                            touristLogin(userInfo)
                        }

                        override fun onNoPrivacy(userInfo: UserInfo?) {
                            // Example: the first onNoPrivacy makes count 1 and fetches the version
                            // again. If the next local login also reports no privacy, count
                            // becomes 2 and home opens without another prompt.
                            count++
                            if(count==2){
                                ActivityManager.startHome()
                                finishThis()
                            }else{
                                getPrivacyVersion(context, userInfo)
                            }
                            
                        }

                        override fun onNoPermission(userInfo: UserInfo?) {
                            noPermission = true
                            ActivityManager.startHome(true)
                            finishThis()
                        }

                    })
                } else {
                    localLoginResult.value = ""
                }
            }

        })
    }

    /**
     * save last visit time saas server
     */
    fun saveVisitTime() {
        // Both outcomes only log, so callers are never told whether the save succeeded.
        submit(getVerifyApiService().saveVisitTime(), {
                PhX.log().d(TAG, "saveVisitTime success:" + it?.data)
            },
            { PhX.log().e(TAG, "saveVisitTime failed:" + it.message) })
    }


    /**
     * 获取白名单
     */
    fun checkInWhiteList() {
        // Skipping the check still reports the click and passes true as the white-list argument.
        if(!needCheckWhiteList){
            inWhiteList = true
            noPermission = false
            NewEventReporter.clickReport(pushTitle, resourceId)
            ActivityManager.startHome(false, true, adLink, resourceId, resType)
            finishThis()
            PhX.log().d(TAG, "CheckInWhiteList startHome")
            return
        }
        submit(getVerifyApiService().getWhiteListInfo(),
            {
                // White-listed only when a response arrives and its code equals
                // PARTNER360_SUCCESS_CODE; a null response counts as not white-listed.
                inWhiteList = it != null && Constants.PARTNER360_SUCCESS_CODE == it.code
                PhX.log().d(TAG, "CheckInWhiteList result:" + inWhiteList)
                NewEventReporter.clickReport(pushTitle, resourceId)
                ActivityManager.startHome(false, inWhiteList, adLink, resourceId, resType)
                finishThis()

            },
            {
                // On request failure home opens with default arguments, so adLink and the resource
                // parameters are not passed.
                PhX.log().e(TAG, "CheckInWhiteList error:" + it.message)
                inWhiteList = false
                noPermission = false
                ActivityManager.startHome()
                finishThis()
            })
    }

    /**
     * 用户切换默认商店
     */
    fun checkIsChangeDefaultShop(userInfo: UserInfo?) {
        val tenants = userInfo?.tenants
        // The switch runs only for a user with more than one tenant whose default id is 50 or 51.
        if (userInfo != null && !tenants.isNullOrEmpty() && tenants.size > 1 && (userInfo.defaultTenantId == 50 || userInfo.defaultTenantId == 51)) {
            // Takes the first tenant whose id is neither 50 nor 51, falling back to 50. Example:
            // tenants [51, 50, 72] give tenantId 72, and tenants [50, 51] give 50.
            var tenantId = 50
            for (tenantInfo in tenants) {
                if (tenantInfo.id != 50 && tenantInfo.id != 51) {
                    tenantId = tenantInfo.id
                    break
                }
            }
            // The white-list check runs whether or not the switch succeeds. The cached user is
            // updated only on success, after checkInWhiteList has been started.
            submit(getVerifyApiService().switchDefaultId(tenantId), {
                checkInWhiteList()
                val user = PhxShareUtil.getUserInfo()
                if (user != null) {
                    user.defaultTenantId = tenantId
                    PhxShareUtil.saveUserInfo(user)
                }
            }, {
                PhX.log().e(TAG, "checkIsChangeDefaultShop changeDefaultShop failed")
                checkInWhiteList()
            })
        } else {
            checkInWhiteList()
        }
    }

    /**
     * Closes LoginProcessActivity through ActivityManager by class, so callbacks need no reference
     * to the activity.
     */
    internal fun finishThis() {
        ActivityManager.finish(LoginProcessActivity::class.java)
    }
}
