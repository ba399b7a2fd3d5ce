/*
 * Keeps an app-wide list of open activities and launches screens from its last entry, which it
 * treats as the top of the stack. The resource openers pick a target activity by resource type and
 * pass string extras. Web resources first send a login request with the stored cookie; whether it
 * succeeds or fails, startWeb then builds the web extras and chooses the portrait screen or the
 * web-view screen. The finish helpers close activities by exact class, but only finishAll and
 * finishOther also remove entries from the list. Every launch needs a non-empty activities list,
 * because the top entry is read by index.
 */
package com.huawei.partner360phone.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf

import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.mvvmbean.UserBean
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360library.util.putExtras
import com.huawei.partner360phone.mvvmApp.activity.AccountDeletionActivity
import com.huawei.partner360phone.mvvmApp.activity.AttrProductActivity
import com.huawei.partner360phone.mvvmApp.activity.AttrVideoActivity
import com.huawei.partner360phone.mvvmApp.activity.LoginProcessActivity
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity
import com.huawei.partner360phone.mvvmApp.activity.NewSafeWebViewActivity
import com.huawei.partner360phone.mvvmApp.activity.ProductActivity
import com.huawei.partner360phone.mvvmApp.activity.ProductVideoActivity
import com.huawei.partner360phone.mvvmApp.activity.RealProductActivity
import com.huawei.partner360phone.mvvmApp.activity.SearchActivity
import com.huawei.partner360phone.mvvmApp.activity.VideoActivity
import java.net.HttpURLConnection

/**
 *
 * Description: Activity Manager， global activity stack
 *
 */
object ActivityManager {


	private const val TAG = "ActivityManager"

	/**
	 * 应用全局 Activity 管理
	 */
	val activities: MutableList<Activity> = ArrayList()


	/**
	 * 获取栈顶 Activity
	 */
	private val currAct: Activity get() = activities[activities.lastIndex]

	/**
	 * Fires the login request with the current cookie, or an empty string when there is none. The
	 * page is opened from the callback in both outcomes, so the web screen starts only after the
	 * request finishes or fails.
	 */
	private fun launchWeb(type: Int?, resourcePath: String?, resourceName: String?) {
		val cookie = CookieManager.getCookie() ?: ""
		RestClientFactory.getInstance().service.login(cookie)?.enqueue(object : ResultCallback<UserBean> {
			override fun onFailure(e: Throwable?) {
				PhX.log().e(TAG, "--->keepAlive failure"
						+ " msg:" + e?.message)
				//网络错误也加载网页
				startWeb(type, resourcePath, resourceName)
			}

			override fun onResponse(response: Response<UserBean>?) {
				response?.let {
					// A 200 response is only logged; any other code, or a null response, still
					// falls through to startWeb.
					if (HttpURLConnection.HTTP_OK == response.code) {
						PhX.log().i(TAG, "--->keepAlive success code:200")
					}
				}
				startWeb(type, resourcePath, resourceName)
			}
		})
	}

	internal fun startWeb(type: Int?, resourcePath: String?, resourceName: String?) {
		// Builds the extras for the web screens. A null type falls back to
		// RESOURCE_TYPE_SAFEWEB_PAGE, null strings become empty, and the local web language bean
		// is sent as a JSON string.
		val map = mapOf<String, Any?>("DEFAULT_TENANT_ID" to Partner360LibraryApplication.getUserInfo().defaultTenantId,
				  //默认走ordinary类型
				  "RESOURCE_TYPE" to (type ?: Constants.RESOURCE_TYPE_SAFEWEB_PAGE),
				  "RESOURCE_PARAM" to (resourcePath ?: ""),
				  "PARTNER360_COOKIE" to CookieManager.getCookieWithVariableToken(),
				  "PARTNER_CSRF_TOKEN" to PhxShareUtil.getCsrfToken(),
				  "RESOURCE_TITLE" to (resourceName ?: ""),
				  "RESOURCE_APP_SEC" to "<RESOURCE_APP_SEC>",
				  "APP_LANGUAGE" to LanguageUtil.getLocaleName(),
				  "LOCAL_WEB_LANGUAGE" to GsonUtil.beanToString(PhxShareUtil.getLocalWebLanguage()),
				  "USER_EMAIL" to (PhxShareUtil.getUserInfo()?.email ?: ""))
		// Real-product resources are always portrait. Otherwise the path's isPortraitShow query
		// decides: "...?isPortraitShow=true" gives true, "=0" or "=false" gives false, and a
		// missing parameter gives false.
		val isPortraitShow: Boolean = if (type == Constants.REAL_PRODUCT_RESOURCE_TYPE) {
			true
		} else {
			//跳转重定向url参数控制横竖屏
			val uri = Uri.parse(resourcePath ?: "")
			if (uri.queryParameterNames.contains("isPortraitShow")) {
				uri.getBooleanQueryParameter("isPortraitShow", false)
			} else false
		}
		if (isPortraitShow) {
			//竖屏
			start(RealProductActivity::class.java, map)
		} else {
			//直接跳转带cookie的外部链接
			start(NewSafeWebViewActivity::class.java, map)
		}
	}

	/**
	 * Calls finish() on every listed activity whose exact runtime class is in clazz, so subclasses
	 * don't match, and leaves all of them in activities.
	 */
	fun finish(vararg clazz: Class<out Activity>) {
		activities.forEach {
			if (clazz.contains(it.javaClass)) {
				it.finish()
			}
		}
	}

	/**
	 * Finishes every activity that is not already finishing, then empties the list. Until a new
	 * entry is added, start and startWithBundle then throw IndexOutOfBoundsException.
	 */
	fun finishAll() {
		activities.forEach {
			if (!it.isFinishing) {
				it.finish()
			}
		}
		activities.clear()
	}

	fun finishOther(vararg retainClazz: Class<out Activity>) {
		// Removing through the iterator lets entries be dropped mid-loop, whereas removing from
		// the list inside forEach would throw ConcurrentModificationException. Retained classes
		// stay in the list; every other entry is finished if needed and then removed.
		val each = activities.iterator()
		while (each.hasNext()) {
			val it = each.next()
			if (retainClazz.contains(it.javaClass)) continue

			if (!it.isFinishing) {
				it.finish()
			}

			each.remove()
		}
	}

	fun finishVideo() {
		finish(VideoActivity::class.java, ProductVideoActivity::class.java)
	}

	/**
	 * Uses the same dispatch as openResource but targets the Attr screens for video and image. It
	 * finishes no other screens and returns no result.
	 */
	fun openAttrResource(
		resourceType: Int?,
		resourceParam: String? = null,
		resourceContent: String? = null,
		resourceContentJson: String? = null,
		title: String? = null,
	) {
		when (resourceType) {
			Constants.RESOURCE_TYPE_VIDEO -> {
				start(AttrVideoActivity::class.java, mapOf("RESOURCE_PARAM" to (resourceParam ?: ""), "RESOURCE_CONTENT" to (resourceContent ?: ""), "RESOURCE_TITLE" to (title ?: "")))
			}
			Constants.RESOURCE_TYPE_IMAGE -> {
				start(AttrProductActivity::class.java, mapOf("RESOURCE_PARAM" to (resourceParam ?: ""), "RESOURCE_CONTENT" to (resourceContentJson ?: ""), "RESOURCE_TITLE" to (title ?: "")))
			}
			Constants.RESOURCE_TYPE_PRODUCT_VIDEO -> {
				start(ProductVideoActivity::class.java, mapOf("RESOURCE_PARAM" to (resourceParam ?: ""), "RESOURCE_CONTENT" to (resourceContent ?: ""), "RESOURCE_TITLE" to (title ?: "")))
			}
			Constants.RESOURCE_TYPE_SAFEWEB_PAGE, Constants.REAL_PRODUCT_RESOURCE_TYPE -> {
				// For web types, the path comes from resourceContent for real-product resources
				// and from resourceContentJson otherwise; resourceParam is not used.
				launchWeb(resourceType, if (resourceType == Constants.REAL_PRODUCT_RESOURCE_TYPE) resourceContent else resourceContentJson, title)
			}
			else -> {
				PhX.log().e(TAG, "open resource failed,can not match any resource by resource type,current type:$resourceType")
			}
		}
	}

	/**
	 * Returns true only when resourceType matched a handled type; a null or unknown type is logged
	 * and gives false. With finishOthers, each branch starts its own screen first and then
	 * finishes the other media screens, e.g. an image closes VideoActivity and
	 * ProductVideoActivity.
	 */
	fun openResource(
		resourceType: Int?,
		resourceParam: String? = null,
		resourceContent: String? = null,
		resourceContentJson: String? = null,
		title: String? = null,
		finishOthers: Boolean = true,
	): Boolean {
		var isSuccess = false
		when (resourceType) {
			Constants.RESOURCE_TYPE_VIDEO -> {
				start(VideoActivity::class.java, mapOf("RESOURCE_PARAM" to (resourceParam ?: ""), "RESOURCE_CONTENT" to (resourceContent ?: ""), "RESOURCE_TITLE" to (title ?: "")))
				isSuccess = true
				if (finishOthers)
				{
					finish(ProductVideoActivity::class.java, ProductActivity::class.java)
				}
			}
			Constants.RESOURCE_TYPE_IMAGE -> {
				start(ProductActivity::class.java, mapOf("RESOURCE_PARAM" to (resourceParam ?: ""), "RESOURCE_CONTENT" to (resourceContentJson ?: ""), "RESOURCE_TITLE" to (title ?: "")))
				isSuccess = true
				if (finishOthers)
				{
					finish(VideoActivity::class.java, ProductVideoActivity::class.java)
				}
			}
			Constants.RESOURCE_TYPE_PRODUCT_VIDEO -> {
				start(ProductVideoActivity::class.java, mapOf("RESOURCE_PARAM" to (resourceParam ?: ""), "RESOURCE_CONTENT" to (resourceContent ?: ""), "RESOURCE_TITLE" to (title ?: "")))
				isSuccess = true
				if (finishOthers)
				{
					finish(VideoActivity::class.java, ProductActivity::class.java)
				}
			}
			Constants.RESOURCE_TYPE_SAFEWEB_PAGE, Constants.REAL_PRODUCT_RESOURCE_TYPE -> {
				// launchWeb is asynchronous, so the finishing below runs before the web screen is
				// started.
				launchWeb(resourceType, if (resourceType == Constants.REAL_PRODUCT_RESOURCE_TYPE) resourceContent else resourceContentJson, title)
				isSuccess = true
				if (finishOthers)
				{
					finishVideo()
					finish(ProductActivity::class.java)
				}
			}
			else -> {
				PhX.log().e(TAG, "open resource failed,can not match any resource by resource type,current type:$resourceType")
			}
		}
		return isSuccess
	}

	/**
	 * Launches clazz from the top activity. Each map entry goes in through its own one-pair bundle
	 * merged into the intent's extras, so bundleOf must accept each value's type or it throws
	 * IllegalArgumentException.
	 */
	fun start(clazz: Class<out Activity>, params: Map<String, Any?> = emptyMap()) = currAct.startActivity(Intent(currAct, clazz).also {  intent ->
		params.forEach(action = { intent.putExtras(bundleOf(it.key to it.value)) })
	})

	fun startAccount() {
		// Production builds use the production account URL and others use the beta one.
		// ACCOUNT_TYPE is fixed at 2, and a missing cookie is sent as an empty string.
		val url = if (Partner360LibraryApplication.isIsPro()) TokenUtil.getUniPortalAccountBaseUrl() else TokenUtil.getBetaUniPortalAccountBaseUrl()
		start(AccountDeletionActivity::class.java, mapOf("ACCOUNT_TYPE" to 2, "ACCOUNT_DELETION_URL" to url, "PARTNER360_COOKIE" to (CookieManager.getCookie() ?: "" )))
	}

	/**
	 * 跳转首页
	 */
	fun startHome(isUserNoPermission: Boolean = false, isGoto: Boolean = false, adLink: String = "", resourceId: String = "", resourceType: Int = -1) {
		// The two flags are always sent. ADV_DESTINATION is added only when adLink is non-empty,
		// and the resource pair only when resourceId is non-empty and resourceType isn't the -1
		// default.
		start(NewHomeActivity::class.java, hashMapOf<String, Any>().apply {
			//是否禁止登录用户跳转
			put("USER_NO_PERMISSION", isUserNoPermission)
			//是否白名单
			put("USER_IN_WHITE_LIST", isGoto)
			if(adLink.isNotEmpty()) put("ADV_DESTINATION", adLink)
			if (resourceId.isNotEmpty() && resourceType != -1) {
				put("RESOURCE_PARAM", resourceId)
				put("RESOURCE_TYPE", resourceType)
			}
		})
	}

	/**
	 * A null params map is treated as empty. The launch comes first while the current top activity
	 * is still available; then every listed activity that is not a LoginProcessActivity is
	 * finished and dropped.
	 */
	fun startLogin(params: Map<String, Any?>? = emptyMap(), finishOthers: Boolean = false) {
		start(LoginProcessActivity::class.java, params ?: emptyMap())
		if (finishOthers) finishOther(LoginProcessActivity::class.java)
	}

	fun startSearch(searchCategoryId: Int) {
		start(SearchActivity::class.java, mapOf(
			"SEARCH_CATEGORY_ID" to searchCategoryId))
		// Video screens are closed after the search screen is started.
		finishVideo()
	}

	fun startWithBundle(clazz: Class<out Activity>, bundle: Bundle) {
		// Uses the same top-of-list lookup as start but passes a prebuilt Bundle unchanged, so it
		// also needs a non-empty list.
		val activity = activities[activities.lastIndex]
		Intent(activity, clazz).also {
			it.putExtras(bundle)
		}.let {
			activity.startActivity(it)
		}
	}
}
