/*
 * Before the library's onCreate runs, the library receives the context, the base URL (also given
 * to NetWorkUtil), two flags from resources and a permission name built from the package name.
 * Each activity is then kept in ActivityManager.activities from its creation until its
 * destruction, and push setup runs last.
 */
package com.huawei.partner360phone

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.JPushUtil

/**
 * The phone app's Application: hands the library its settings, keeps the global activity stack and
 * starts push.
 */
class Partner360Application : Partner360LibraryApplication() {

    override fun onCreate() {
        setAppContext(this)
        setBaseUrl(getString(R.string.base_url))
        NetWorkUtil.setBaseUrl(getString(R.string.base_url))
        setIsPro(resources.getBoolean(R.bool.is_pro))
        setIsFiveGSail(resources.getBoolean(R.bool.is_five_g_sail))
        setNetworkBroadcastPermission("$packageName.permission.NETWORK_BROADCAST")
        // Called after the setters, so anything the library's onCreate reads from them is already
        // set.
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Adding on create and removing on destroy keeps only activities that are not yet
                // destroyed in the shared list, in creation order.
                ActivityManager.activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityManager.activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        // Runs after the callbacks are registered and after the library's setup.
        JPushUtil.init(this)
    }
}
