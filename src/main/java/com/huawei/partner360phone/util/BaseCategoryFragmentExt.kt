/*
 * Renders the shared title bar of a fragment view from the stored user info. It shows the tenant
 * area and hides the no-permission title, then sets the logo image, its size and the label for the
 * default tenant. When the tenant list is empty or a tenant matches the default id, the search bar
 * gets a click listener that opens search with category 10000. That listener is debounced through
 * the shared lastClickTime.
 */
package com.huawei.partner360phone.util

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.dp2px
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R

/**
 * 通用标题渲染工具类
 */
fun initFrontTitle(view: View?) {
	if (view == null) return
	view.findViewById<View>(R.id.ll_default_tenant)?.run {
		if (visibility != View.VISIBLE) visibility = View.VISIBLE
	}
	view.findViewById<View>(R.id.tv_title_no_permission)?.run {
		if (visibility != View.GONE) visibility = View.GONE
	}
	// Without stored user info the function stops right after the visibility changes, and the
	// search bar gets no listener.
	val userInfo = PhxShareUtil.getUserInfo() ?: return
	val tenants = userInfo.tenants
	if (tenants.isNullOrEmpty()) {
		PhX.log().e("initFrontTitle", "tenantInfoList is null")
		// The layout must contain search_layout: findViewById returns a platform type here, so a
		// missing view throws on setOnClickListener.
		view.findViewById<LinearLayout>(R.id.search_layout).setOnClickListener {
			//防止快速重复点击
			val currentTimeMillis = System.currentTimeMillis()
			// Clicks within 500 ms of the previous click are ignored, and lastClickTime is updated
			// even for ignored clicks. For example, taps at 1000 and 1300 ms open search once, and
			// the next tap must come at 1800 ms or later.
			val isNotFastClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
			lastClickTime = currentTimeMillis
			if (isNotFastClick) {
				ActivityManager.startSearch(10000)
			}
		}
		return
	}
	// Only a tenant whose id equals defaultTenantId changes the header. If none matches, nothing
	// below runs and search gets no listener.
	tenants.forEach {
		if (userInfo.defaultTenantId == it.id) {
			val partnerIconIv = view.findViewById<ImageView>(R.id.iv_partner_logo)
			val logoIv = view.findViewById<ImageView>(R.id.logo_iv)
			val logoTv = view.findViewById<TextView>(R.id.logo_tv)
			val searchLayout = view.findViewById<LinearLayout>(R.id.search_layout)

			var params = logoIv?.layoutParams
			// Tenant 50 uses the bundled logo at a fixed size, 32x16 dp on pads and 37x19 dp
			// otherwise, and hides the partner icon. Clearing Glide first stops a pending load
			// from overwriting that logo.
			if (it.id == 50) {
				// The resource string counts as true only when it is "true", in any letter case.
				val useOepbIcon = Partner360LibraryApplication.getAppContext().resources.getString(R.string.use_oepb_icon).toBoolean()

				logoIv?.let { Glide.with(view).clear(it) }
				if (PhoneUtils.isPad()) {
					params?.width = dp2px(32)
					params?.height = dp2px(16)
				} else {
					params?.width = dp2px(37)
					params?.height = dp2px(19)
				}
				logoIv?.layoutParams = params
				logoIv?.setImageResource(R.drawable.fivegsail_logo)
				if (useOepbIcon) {
					logoTv?.text = view.context?.getString(R.string.operator_Enter_Prise_Bao)
				} else {
					logoTv?.text = view.context?.getString(R.string.partner_app_name)
				}
				if (partnerIconIv?.visibility != View.GONE) partnerIconIv?.visibility = View.GONE
			} else {
				// Other tenants show their remote logo at 22x22 dp and their Chinese or English
				// name, depending on the system language.
				if (partnerIconIv?.visibility != View.VISIBLE) partnerIconIv?.visibility = View.VISIBLE
				params?.width = dp2px(22)
				params?.height = dp2px(22)
				logoIv?.layoutParams = params
				logoIv?.loadImage(it.logoUrl)
				logoTv?.text = if (LanguageUtil.isSystemChinese()) it.name else it.nameEn
			}

			searchLayout.setOnClickListener {
				//防止快速重复点击
				val currentTimeMillis = System.currentTimeMillis()
				val isNotFastClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
				lastClickTime = currentTimeMillis
				if (isNotFastClick) {
					ActivityManager.startSearch(10000)
				}
			}
		}
	}
}
