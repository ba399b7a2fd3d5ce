/*
 * Base fragment that inflates a data-binding layout from layoutResId(), looks up optional
 * placeholder views by fixed ids, then calls initView with the arguments and initData, and
 * registers a local broadcast receiver if the subclass asks for one. onAttach must run before
 * onViewCreated, because receiver registration and toasts use the stored mContext. showDefaultView
 * picks a placeholder from an integer state after first hiding both loading indicators. The
 * loading views are looked up on first show and dropped in onDestroyView. Broadcasts go through
 * the inner receiver to onReceiveBroadcast.
 */
package com.huawei.partner360library.mvvm.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.R
import com.huawei.partner360library.mvvm.interf.IBaseView
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.view.PartnerDefaultView
import com.huawei.partner360library.view.PartnerLoadingView

/**
 * fragment基类
 */
abstract class BaseFragment<DB : ViewDataBinding> : Fragment(), IBaseView {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DB

    var mContentView: View? = null

    /**
     * Set in onAttach and never cleared; it is used to register and unregister the receiver and to
     * show toasts.
     */
    var mContext: Context? = null

    /**
     * Looked up in onViewCreated and null when the layout has no such id, so every use goes
     * through a safe call.
     */
    private var mPageDefaultView: PartnerDefaultView? = null
    private var mFolderDefaultView: PartnerDefaultView? = null
    /**
     * Looked up only on the first show call and cleared in onDestroyView, so a re-created view is
     * searched again rather than the old one reused.
     */
    private var mPageLoadingView: PartnerLoadingView? = null
    private var mFolderLoadingView: PartnerLoadingView? = null
    private var verticalContainer: LinearLayout? = null
    private var folderResourceView: RecyclerView? = null
    /**
     * The instance registered here must be the same one passed to unregisterReceiver in
     * onDestroyView.
     */
    private var mBroadcastReceiver: LocalBroadcastReceiver? = null
    /**
     * 初始化View所需的数据
     */
    abstract fun initView(bundle: Bundle?)

    /**
     * 初始化Data View
     */
    abstract fun initData()

    /**
     * 布局文件ID
     */
    abstract fun layoutResId(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, layoutResId(), container, false)
        mContentView = mBinding.root
        return mContentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPageDefaultView = mContentView?.findViewById(R.id.page_default_view)
        mFolderDefaultView = mContentView?.findViewById(R.id.folder_default_view)
        verticalContainer = mContentView?.findViewById(R.id.ll_vertical_folder)
        folderResourceView = mContentView?.findViewById(R.id.rv_folder_resource_vertical)
        // initView runs before initData, so data loading can rely on views the subclass has
        // prepared.
        initView(arguments)
        initData()
        if (needRegisterBroadcast()) {
            registerLocalReceiver()
        }
    }

    /**
     * Receives only intents that have a non-null action matching the filter in
     * registerLocalReceiver; the default ignores them.
     */
    open fun onReceiveBroadcast(intent: Intent) {
    }

    /**
     * Read again in onDestroyView, so it must return the same value there as at view creation for
     * the receiver to be unregistered.
     */
    open fun needRegisterBroadcast(): Boolean {
        return false
    }

    private fun registerLocalReceiver() {
        // With no attached context nothing is registered, and onDestroyView's null check then
        // skips unregistering.
        mContext?.let {
            if (mBroadcastReceiver == null) {
                mBroadcastReceiver = LocalBroadcastReceiver()
            }
            // The filter accepts exactly three actions: APPLY_TENANT, EDIT_COLLECTION and
            // RELOAD_WEBVIEW.
            val filter = IntentFilter()
            filter.addAction("com.huawei.partner360.APPLY_TENANT")
            filter.addAction("com.huawei.partner360.EDIT_COLLECTION")
            filter.addAction("com.huawei.partner360.RELOAD_WEBVIEW")
            LocalBroadcastManager.getInstance(it).registerReceiver(mBroadcastReceiver!!, filter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPageLoadingView = null
        mFolderLoadingView = null
        // Unregisters only when a receiver was created and the subclass still opts in, which
        // mirrors the registration condition.
        if (mContext != null && mBroadcastReceiver != null && needRegisterBroadcast()) {
            LocalBroadcastManager.getInstance(mContext!!).unregisterReceiver(mBroadcastReceiver!!)
        }
    }

    /**
     * 显示默认view，无网络，无数据，无权限等
     */
    fun showDefaultView(state: Int) {
        // hideFolderLoadingView makes the folder list visible, so states 3 and 4 hide it again
        // below; for state 4 the list goes VISIBLE and then GONE. States outside 1–5 only hide the
        // loading views.
        hideLoadingView()
        hideFolderLoadingView()
        when (state) {
            // 页面数据
            1 -> {
                // Checking the visibility first avoids setting it again when the container is
                // already GONE.
                if (verticalContainer != null && verticalContainer?.visibility != View.GONE) {
                    verticalContainer?.visibility = View.GONE
                }
                mPageDefaultView?.showNetErrorView()
                CommonUtils.showToast(mContext, R.string.app_network_error)
            }
            2 -> {
                if (verticalContainer != null && verticalContainer?.visibility != View.GONE) {
                    verticalContainer?.visibility = View.GONE
                }
                mPageDefaultView?.showEmptyView()
            }
            // 文件夹数据
            3 -> {
                if (folderResourceView != null && folderResourceView?.visibility != View.GONE) {
                    folderResourceView?.visibility = View.GONE
                }
                mFolderDefaultView?.showEmptyView()
            }
            4 -> {
                if (folderResourceView != null && folderResourceView?.visibility != View.GONE) {
                    folderResourceView?.visibility = View.GONE
                }
                mFolderDefaultView?.showNetErrorView()
                CommonUtils.showToast(mContext, R.string.app_network_error)
            }
            5 -> {
                mPageDefaultView?.showSearchEmpty()
            }
        }
    }

    /**
     * 隐藏DefaultView
     */
    override fun hideDefaultView() {
        mPageDefaultView?.hideDefaultView()
        mFolderDefaultView?.hideDefaultView()
    }

    /**
     * 显示无权限view
     */
    override fun showNoPermissionView(): View? {
        // Returns null when the layout has no page placeholder.
        return mPageDefaultView?.showNoPermissionView()
    }

    /**
     * 显示Loading View
     */
    override fun showLoadingView() {
        // Lazy lookup; if the id is absent, the field stays null and the call does nothing.
        if (null == mPageLoadingView) {
            mPageLoadingView = mContentView?.findViewById(R.id.partner_page_loading_view)
        }
        if (mPageLoadingView?.visibility != View.VISIBLE) {
            mPageLoadingView?.visibility = View.VISIBLE
        }
    }

    /**
     * 显示文件夹数据加载中的loading View
     */
    override fun showFolderLoadingView() {
        // Hides the folder list while folder data loads; hideFolderLoadingView makes it visible
        // again.
        if (folderResourceView?.visibility != View.GONE) folderResourceView?.visibility = View.GONE
        if (null == mFolderLoadingView) {
            mFolderLoadingView = mContentView?.findViewById(R.id.partner_folder_loading_view)
        }
        if (mFolderLoadingView?.visibility != View.VISIBLE) {
            mFolderLoadingView?.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏Loading View
     */
    override fun hideLoadingView() {
        if (mPageLoadingView?.visibility != View.GONE) {
            mPageLoadingView?.visibility = View.GONE
        }
    }

    /**
     * 隐藏文件夹数据加载中的loading View
     */
    override fun hideFolderLoadingView() {
        if (folderResourceView?.visibility != View.VISIBLE) folderResourceView?.visibility =
            View.VISIBLE
        if (mFolderLoadingView?.visibility != View.GONE) {
            mFolderLoadingView?.visibility = View.GONE
        }
    }

    /**
     * 显示租户白名单无权访问页面
     */
    override fun showInWhiteListView() {
        mPageDefaultView?.showNotWhiteListView()
    }

    /**
     * 是否为游客模式
     */
    fun touristMode(): Boolean {
        return PhxShareUtil.isTouristMode()
    }

    /**
     * Inner class, so onReceive can call the enclosing fragment's overridable onReceiveBroadcast.
     */
    inner class LocalBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Null intents and intents without an action are dropped before they reach the
            // subclass.
            if (intent == null || intent.action == null) {
                return
            }
            onReceiveBroadcast(intent)
        }
    }
}
