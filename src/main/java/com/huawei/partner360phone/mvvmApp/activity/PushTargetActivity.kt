/*
 * Handles JPush notification taps. It reads the payload from the intent data URI or, when that is
 * empty, from the "JMessageExtra" extra, parses it as JSON and routes. Without a resource id and
 * type it goes home or to login. With a target, logged-out users are sent to login with the target
 * passed along, users on the whitelist who have permission get the resource opened, and everyone
 * else, or a failed open, goes to auto login. Routing runs from onCreate and onNewIntent.
 * ActivityManager.finish is called on this activity except when login was just started for a
 * logged-out user.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.LoginUtil
import com.huawei.partner360phone.viewmodel.LoginProcessViewModel
import org.json.JSONObject

/**
 * JPush推送交互页面
 */

class PushTargetActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "PushTargetActivity_"
    }

    /**
     * A null intent cannot carry a payload, so it goes straight to the no-target path.
     */
    private fun checkPushResource(intent: Intent?) {
        if (intent == null) {
            startWithNoTarget()
            return
        }
        // The URI takes priority; the extra is read only when the URI string is empty.
        var data = intent.data?.toString() ?: ""
        if (TextUtils.isEmpty(data) && intent.extras != null) {
            data = intent.extras?.getString("JMessageExtra") ?: ""
        }
        PhX.log().i(TAG, "data: $data")
        try {

            data?.let {
                // An empty or non-JSON payload makes the JSONObject constructor throw, which the
                // catch turns into startWithNoTarget.
                val nObject = JSONObject(it)
                val notificationTitle = nObject.optString("n_title")
                val extras = nObject.optJSONObject("n_extras")
                var resourceId = ""
                // -1 remains only when n_extras is missing. optInt returns 0 for a missing
                // pushResourceType, so the type then becomes 0, not -1.
                var resourceType = -1
                if (extras != null) {
                    resourceId = extras.optString("pushResourceId")
                    resourceType = extras.optInt("pushResourceType")
                }

                PhX.log().i(
                    TAG,
                    "notification resource, resourceType: $resourceType, " +
                            "resourceId: $resourceId, title: $notificationTitle"
                )
                // For example, extras with pushResourceId "" or no n_extras at all go to the
                // no-target path.
                if (resourceId.isEmpty() || resourceType == -1) {
                    startWithNoTarget()
                    return
                }

                //带目标的通知在没有登录的情况下，跳转登录页，同时将跳转参数传递下去
                if (!LoginUtil.isLogin() || PhxShareUtil.getUserInfo() == null) {
                    PhX.log().i(TAG, "push has target, user no login, start login")
                    // The target id, type and title are handed to the login flow under these keys
                    // so it can be opened after login.
                    val targerParam = mapOf(
                        "RESOURCE_PARAM" to resourceId,
                        "RESOURCE_TYPE" to resourceType,
                        "PUSH_TITLE" to notificationTitle
                    )
                    ActivityManager.startLogin(targerParam, true)
                    return
                }

                //当登录成功且获取到用户信息，且为白名单用户并且有权限时，才可以打开通知栏目标页面
                if (LoginProcessViewModel.inWhiteList && !LoginProcessViewModel.noPermission) {
                    if (resourceId.isEmpty()) {
                        PhX.log().i(TAG, "push has target, but resourceId is empty, auto login")
                        ActivityManager.startLogin()
                    } else {
                        // The openResource overload depends on the type. For safe-web pages the id
                        // is the fourth argument, for real products the third, and for other types
                        // the second. The Boolean result decides success.
                        val resultOpen = when (resourceType) {
                            Constants.RESOURCE_TYPE_SAFEWEB_PAGE -> {
                                ActivityManager.openResource(
                                    resourceType,
                                    null,
                                    null,
                                    resourceId
                                )
                            }
                            Constants.REAL_PRODUCT_RESOURCE_TYPE -> {
                                ActivityManager.openResource(
                                    resourceType,
                                    null,
                                    resourceId
                                )
                            }
                            else -> {
                                ActivityManager.openResource(
                                    resourceType,
                                    resourceId
                                )
                            }
                        }
                        //打开目标页面失败，自动登录
                        if (!resultOpen) {
                            PhX.log().i(
                                TAG,
                                "push has target,but open resource failed,"
                                        + "check your resourceType is correct, auto login"

                            )
                            ActivityManager.startLogin()
                        } else {
                            // The click is reported only after the resource opened successfully.
                            NewEventReporter.clickReport(notificationTitle, resourceId)
                            PhX.log().i(TAG, "push has target,open resource success")
                        }
                    }
                } else {
                    PhX.log().i(
                        TAG,
                        "push has target, but user not in whiteList or no permission,auto login"
                    )
                    ActivityManager.startLogin()
                }
                //关闭当前页面
                ActivityManager.finish(PushTargetActivity::class.java)
            }

        } catch (e: Exception) {
            // Any exception, including JSON parse errors, falls back to routing by login state.
            PhX.log().e(TAG, "Get Intent Data Error : ${e.message}")
            startWithNoTarget()
        }


    }

    /**
     * 通知栏无目标时，根据当前的登录状态进行页面跳转
     * 1、已经登录的，直接进入主页
     * 2、未登录的，进入登录页
     */
    private fun startWithNoTarget() {
        if (!LoginUtil.isLogin() || PhxShareUtil.getUserInfo() == null) {
            PhX.log().i(TAG, "push no target, user no login, start login")
            ActivityManager.startLogin(null, true)
        } else {
            PhX.log().i(TAG, "push no target, start home")
            // Home receives the permission and whitelist flags held by LoginProcessViewModel.
            ActivityManager.startHome(LoginProcessViewModel.noPermission, LoginProcessViewModel.inWhiteList)
            ActivityManager.finish(PushTargetActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing runs before setContentView, so the layout is still set after another screen has
        // been started.
        checkPushResource(intent)
        setContentView(R.layout.activity_push_target)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-runs routing when a new notification reaches this activity instance.
        checkPushResource(intent)
    }

}
