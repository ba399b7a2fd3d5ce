/*
 * Reports what kind of device the app runs on and reads screen sizes from display metrics. The
 * fold and pad flags come from stored preferences, and the fold flag always wins. getDeviceType
 * and getUserType both check fold before pad, and isPadModel never reports a pad while the fold
 * flag is set.
 */
package com.huawei.partner360library.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics

import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.R

object PhoneUtils {
    /**
     * Caches Build.MODEL after the first call to getPhoneModel.
     */
    private var PHONE_MODE = ""
    private val mPadList = listOf("KRJ2-AN00")

    fun getDeviceType(): String {
        return when {
            isFoldPhone() -> "FoldPhone"
            isPad() -> "Pad"
            else -> "Phone"
        }
    }

    fun getPhoneModel(): String {
        if (PHONE_MODE.isEmpty()) {
            PHONE_MODE = Build.MODEL
        }
        return PHONE_MODE
    }

    fun getScreenHeight(context: Context?): Int? {
        return context?.resources?.displayMetrics?.heightPixels
    }

    fun getScreenMetrics(context: Context?): DisplayMetrics? {
        return context?.resources?.displayMetrics
    }

    fun getScreenPixels(): String {
        val displayMetrics = Partner360LibraryApplication.getAppContext().resources.displayMetrics
        // Example: a 1080 by 2340 display gives "1080×2340".
        return "${displayMetrics.widthPixels}×${displayMetrics.heightPixels}"
    }

    fun getScreenWidth(context: Context?): Int? {
        return context?.resources?.displayMetrics?.widthPixels
    }

    fun getUserType(): String {
        // The version name gets a "_" prefix and is added after the localized type label.
        val version = "_${CommonUtils.getVersionName(Partner360LibraryApplication.getAppContext())}"
        return when {
            isFoldPhone() -> Partner360LibraryApplication.getAppContext().resources.getString(R.string.user_type_fold) + version
            isPad() -> Partner360LibraryApplication.getAppContext().resources.getString(R.string.user_type_pad) + version
            else -> Partner360LibraryApplication.getAppContext().resources.getString(R.string.user_type_phone) + version
        }
    }

    fun isFoldPhone(): Boolean {
        return PhxShareUtil.getShareValue("KEY_IS_FOLDER_PHONE", false)
    }

    fun isPad(): Boolean {
        return PhxShareUtil.getShareValue("KEY_IS_PAD", false)
    }

    fun isPadModel(context: Context): Boolean {
        // A large or bigger screen layout counts as a pad on its own. Smaller layouts count only
        // when the model is in mPadList.
        if ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
        ) {
            return !isFoldPhone()
        }
        return mPadList.contains(getPhoneModel()) && !isFoldPhone()
    }
}
