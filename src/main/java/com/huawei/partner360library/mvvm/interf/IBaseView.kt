/*
 * Contract for views that show or hide loading, folder-loading, default, whitelist and
 * no-permission states.
 */
package com.huawei.partner360library.mvvm.interf

import android.view.View

/**
 * Base View
 */
interface IBaseView {
    fun showLoadingView()

    fun hideLoadingView()

    fun showFolderLoadingView()

    fun hideFolderLoadingView()

    fun hideDefaultView()

    fun showInWhiteListView()

    fun showNoPermissionView(): View?
}
