/*
 * Shows one of two row lists in a RecyclerView: app rows, or child-folder rows flattened out of
 * those apps. Each content row shows its resources in a nested two-column grid. An optional
 * embedded web page row and a final bottom-hint row follow the content rows. setData replaces
 * everything and rebuilds the tail rows, while insertData splices new rows in just before them.
 * The isChildFolder flag, set by each call, decides which backing list every adapter method reads.
 * A single WebView is created at most once, loaded from a stored URL and moved into whichever
 * holder binds the web row; its scrolling is switched on and off by the scroll listener.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvmbean.NewAppListInfo
import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.javascript.Partner360JavaScript
import com.huawei.partner360phone.util.WebViewManager
import com.huawei.partner360phone.widget.MyWebView

class AppContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case initWebView obtains no web view and the web row binds an empty
     * container.
     */
    private var mContext: Context? = null

    /**
     * Once true, it is passed on to every nested adapter bound from then on; setting false does
     * not reach nested adapters that were already bound.
     */
    private var mOnConfigureChanged = false

    /**
     * Shared by every web row bind: each bind re-parents this same instance into the holder's
     * container.
     */
    private var webView: MyWebView? = null

    /**
     * Taken from the last setData or insertData call; it decides whether a web row is appended and
     * whether inserts go 2 or 1 places from the end.
     */
    private var isAddWebView = false

    /**
     * Stays true after the first web row is added, so initWebView runs at most once per adapter,
     * even across later setData calls or destroyWebView.
     */
    private var isAlreadyLoadWebView = false

    private var isChildFolder = false

    /**
     * Read from shared preferences at construction and replaced by setWebUrl; while it is empty,
     * initWebView does nothing.
     */
    private var webUrl = ""

    /**
     * App-mode rows; once filled by setData, the last row is the bottom hint and, with a web view,
     * the row before it is the web marker.
     */
    private val mTotalAppList = mutableListOf<NewAppListInfo>()

    /**
     * Child-folder rows, with the same tail layout as mTotalAppList.
     */
    private val mTotalChildFolderList = mutableListOf<NewFolderListInfo>()

    companion object {
        private const val TAG = "AppContentAdapter"

        // View types; any other appItemType or folderType value binds a content row.
        private const val ITEM_LAYOUT_BOTTOM_HINT = 1

        private const val ITEM_LAYOUT_WEB_VIEW = 2
    }

    constructor(mContext: Context?) : super() {
        webUrl = PhxShareUtil.getShareValue("KEY_TOOL_WEB_URL", "")
        this.mContext = mContext
    }

    /**
     * Marker row carrying only its type, bound to the bottom hint layout.
     */
    private fun addBottomHintResource() {
        val appListInfo = NewAppListInfo()
        appListInfo.appItemType = ITEM_LAYOUT_BOTTOM_HINT
        mTotalAppList.add(appListInfo)
    }

    private fun addChildFolderBottomHint() {
        val folderListInfo = NewFolderListInfo()
        folderListInfo.folderType = ITEM_LAYOUT_BOTTOM_HINT
        mTotalChildFolderList.add(folderListInfo)
    }

    /**
     * Marker row for the web page; its ids are fixed and it holds no resources.
     */
    private fun addChildFolderWebView() {
        val folderListInfo = NewFolderListInfo()
        folderListInfo.appId = "configuration_Tool"
        folderListInfo.id = "configuration_Tool"
        folderListInfo.folderType = ITEM_LAYOUT_WEB_VIEW
        mTotalChildFolderList.add(folderListInfo)
        if (!isAlreadyLoadWebView) {
            isAlreadyLoadWebView = true
            initWebView()
        }
    }

    private fun addWebViewResource() {
        val appListInfo = NewAppListInfo()
        appListInfo.appId = "configuration_Tool"
        appListInfo.appItemType = ITEM_LAYOUT_WEB_VIEW
        mTotalAppList.add(appListInfo)
        if (!isAlreadyLoadWebView) {
            isAlreadyLoadWebView = true
            initWebView()
        }
    }

    /**
     * Filters the input rows, then either appends them with tail rows (isInsertData false) or
     * splices them ahead of the existing tail rows. Example of an insert with a web row: 5 rows (3
     * content, web, hint), 2 new rows are added at index 3, size becomes 7, and the inserted range
     * is reported from 7 - 2 - 2 = 3 with count 2. An empty list is ignored.
     */
    private fun initData(list: MutableList<NewAppListInfo>, isInsertData: Boolean = false) {
        if (list.isNotEmpty()) {
            if (isChildFolder) {
                val childFolder = mutableListOf<NewFolderListInfo>()
                list.forEach {
                    // Folder mode turns every folder entry of every app into its own row. A folder
                    // is kept only if at least one of its children has a non-empty resource.
                    if (!it.folder.isNullOrEmpty()) {
                        it.folder?.forEach { folderItem ->
                            folderItem.appId = it.appId
                            val tempResourceList = mutableListOf<NewFolderListInfo>()
                            folderItem.childFolderAndResourceVo?.let {
                                it.forEach { childItem ->
                                    if (!childItem.resource.isNullOrEmpty()) {
                                        tempResourceList.add(childItem)
                                    }
                                }
                            }
                            // Overwrites the caller's folder object with the filtered children, so
                            // the input objects are changed.
                            folderItem.childFolderAndResourceVo = tempResourceList
                            if (!folderItem.childFolderAndResourceVo.isNullOrEmpty()) {
                                childFolder.add(folderItem)
                            }
                        }
                    }

                }
                if (isInsertData) {
                    if (isAddWebView) {
                        mTotalChildFolderList.addAll(
                            mTotalChildFolderList.size - 2,
                            childFolder
                        )
                        notifyItemRangeInserted(mTotalChildFolderList.size - 2 - childFolder.size, childFolder.size)
                    } else {
                        mTotalChildFolderList.addAll(
                            mTotalChildFolderList.size - 1,
                            childFolder
                        )
                        notifyItemRangeInserted(mTotalChildFolderList.size - 1 - childFolder.size, childFolder.size)
                    }
                } else {
                    mTotalChildFolderList.addAll(childFolder)
                }
                // Tail rows are added only on a full set: web row first, then the hint, so the
                // hint always ends the list.
                if (!isInsertData && isAddWebView) {
                    addChildFolderWebView()
                }
                // When no folder survives filtering and there is no web row, the list stays empty,
                // so no hint is added and no refresh is sent.
                if (!isInsertData && mTotalChildFolderList.size > 0) {
                    addChildFolderBottomHint()
                    notifyDataSetChanged()
                }
            } else {
                // App mode keeps every app, even one left with no resources; only its folder list
                // is cut down to entries with a non-empty resource.
                list.forEach {
                    val tempResourceList = mutableListOf<NewFolderListInfo>()
                    it.folder?.let { folder ->
                        folder.forEach { folderItem ->
                            if (!folderItem.resource.isNullOrEmpty()) {
                                tempResourceList.add(folderItem)
                            }
                        }
                    }
                    it.folder = tempResourceList
                }
                if (isInsertData) {
                    if (isAddWebView) {
                        // Assumes the web row and hint are already at the end, as a previous
                        // setData with the same flags leaves them.
                        mTotalAppList.addAll(mTotalAppList.size - 2, list)
                        notifyItemRangeInserted(mTotalAppList.size - 2 - list.size, list.size)
                    } else {
                        mTotalAppList.addAll(mTotalAppList.size - 1, list)
                        notifyItemRangeInserted(mTotalAppList.size - 1 - list.size, list.size)
                    }
                } else {
                    mTotalAppList.addAll(list)
                }
                if (!isInsertData && isAddWebView) {
                    addWebViewResource()
                }
                if (!isInsertData && mTotalAppList.size > 0) {
                    addBottomHintResource()
                    notifyDataSetChanged()
                }
            }

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Without a URL, webView stays null and web rows bind empty containers.
        if (webUrl.isNotEmpty()) {
            webView = mContext?.let { WebViewManager.obtain(it) }
            webView?.isEnabled = true
            webView?.isVerticalScrollBarEnabled = false
            webView?.let { webView ->
                val webSet = webView.settings
                webSet?.run {
                    // JavaScript and DOM storage are enabled for the page, while geolocation and
                    // file and content access are turned off.
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    setGeolocationEnabled(false)
                    allowContentAccess = false
                    allowFileAccess = false
                    allowFileAccessFromFileURLs = false
                    allowUniversalAccessFromFileURLs = false
                    userAgentString = CommonUtils.getUserAgent(mContext)
                    cacheMode = WebSettings.LOAD_DEFAULT
                }
            }

            val partner360JavaScript = Partner360JavaScript(mContext)
            // Exposes the bridge object to page scripts under this name, then also assigns the
            // object's string form to a window property of the same name.
            webView?.addJavascriptInterface(partner360JavaScript, "Partner360JavaScript")
            webView?.loadUrl("javascript: window.Partner360JavaScript = \"" + partner360JavaScript.toString() + "\"")
            // Cookies are synced before the URL load, so that load is issued with the synced
            // cookies in place.
            CookieManager.syncCookie(CookieManager.getCookie())
            webView?.loadUrl(webUrl)

            webView?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    PhX.log().i(TAG, "onPageFinished====$url")
                    //添加UserInfo
                    val userAccount = PhxShareUtil.getUserInfo()?.userAccount
                    // Only for pages whose URL contains the tool URL string resource or the
                    // bundled asset page, each followed by "#/xtob?": the user account is written
                    // into sessionStorage. If there is no user info, the string "null" is stored.
                    if (url.isNullOrEmpty().not() && (url!!.contains(mContext?.getString(R.string.tool_web_url) + "#/xtob?") || url.contains(
                            "file:///android_asset/temp/index.html#/xtob?"
                        )) && view != null
                    ) {
                        view.loadUrl("javascript:sessionStorage.setItem('ssd_x-user_account_session', \"${userAccount}\")")
                    }
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    PhX.log().i(TAG, "onPageStarted====$url")
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    PhX.log().i(TAG, "onReceivedError====${error?.description}")
                    super.onReceivedError(view, request, error)
                }

                // Keeps the default behaviour; no URL is intercepted here.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
            webView?.webChromeClient = WebChromeClient()
        }
    }

    /**
     * Detaches the view from its current container before destroying it. webView keeps pointing at
     * the destroyed instance, and isAlreadyLoadWebView stays true.
     */
    open fun destroyWebView() {
        webView?.run {
            val parent = this.parent
            if (parent != null) {
                val mParent = parent as ViewGroup
                mParent.removeView(webView)
            }
            this.stopLoading()
            this.settings?.javaScriptEnabled = false
            this.clearHistory()
            this.removeAllViews()
            this.destroy()
        }

    }

    /**
     * Returns the backing list itself, typed read-only, so later changes to the adapter show
     * through.
     */
    val data: List<NewAppListInfo> get() = mTotalAppList

    open val folderData: List<NewFolderListInfo> get() = mTotalChildFolderList

    override fun getItemCount(): Int {
        return if (isChildFolder) mTotalChildFolderList.size else mTotalAppList.size
    }

    /**
     * Uses the position as the ID, so a row's ID changes when rows are inserted before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The view type is the marker field of the row in whichever list is active.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isChildFolder) mTotalChildFolderList[position].folderType else mTotalAppList[position].appItemType
    }

    /**
     * Overwrites both flags before splicing. Offsets are only right if setData ran earlier with
     * the same flags, so the tail rows are in place.
     */
    fun insertData(
        list: MutableList<NewAppListInfo>,
        isAddWebView: Boolean = false,
        isChildFolder: Boolean = false
    ) {
        if (list.isNotEmpty()) {
            this.isAddWebView = isAddWebView
            this.isChildFolder = isChildFolder
            initData(list, true)
        }
    }

    /**
     * Only LinearLayoutManager, GridLayoutManager included, gets the listener. When scrolling
     * stops, web view scrolling is enabled only when the first visible row is the one two from the
     * end, which is the web row. Example: with 6 rows, web at 4 and hint at 5, a first visible
     * position of 4 gives 6 == 4 + 2, so scrolling is turned on.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (itemCount == layoutManager.findFirstVisibleItemPosition() + 2 && isAddWebView) {
                            webView?.scrollAble = true
                        } else {
                            webView?.scrollAble = false
                        }
                    }
                }
            })
        }
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Copied, so the nested adapter gets its own list rather than the row's.
        val folderAndResourceList = mutableListOf<NewFolderListInfo>()
        if (isChildFolder) {
            mTotalChildFolderList[position].childFolderAndResourceVo?.let {
                folderAndResourceList.addAll(it)
            }
        } else {
            mTotalAppList[position].folder?.let {
                folderAndResourceList.addAll(it)
            }
        }
        when (holder) {
            is AppContentViewHolder -> {
                // Each bind builds a new nested adapter and layout manager, so recycled holders
                // keep no grid state.
                val folderAndResourceAdapter = FolderAndResourceAdapter(mContext).apply {
                    setData(folderAndResourceList)
                }

                holder.rvAppContent.run {
                    layoutManager = GridLayoutManager(this.context, 2, LinearLayoutManager.VERTICAL, false)
                    adapter = folderAndResourceAdapter
                    setHasFixedSize(true)
                }

                if (mOnConfigureChanged) {
                    folderAndResourceAdapter.setOnConfigureChanged(mOnConfigureChanged)
                }
            }
            is BottomHintViewHolder -> {
                if (holder.itemView.visibility != View.VISIBLE) {
                    holder.itemView.visibility = View.VISIBLE
                }
            }
            is WebViewResourceViewHolder -> {
                // Clears the container before adding the shared web view, which fills it.
                holder.webViewContainer.removeAllViews()
                webView?.let { holder.webViewContainer.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_LAYOUT_BOTTOM_HINT -> {
                val view = inflater.inflate(
                    R.layout.item_bottom_hint,
                    parent,
                    false
                )
                BottomHintViewHolder(view)
            }
            ITEM_LAYOUT_WEB_VIEW -> {
                val view = inflater.inflate(
                    R.layout.item_webview_resource,
                    parent,
                    false
                )
                WebViewResourceViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_folder_and_resource, parent, false)
                AppContentViewHolder(view)
            }
        }
    }

    /**
     * Does nothing until initWebView has created a web view.
     */
    fun reloadWebView() {
        webView?.reload()
    }

    /**
     * Clears both lists, so switching between app and folder mode leaves no rows from the other
     * mode. An empty list is ignored and keeps the previous contents and flags.
     */
    fun setData(
        list: MutableList<NewAppListInfo>,
        isAddWebView: Boolean = false,
        isChildFolder: Boolean = false
    ) {
        if (list.isNotEmpty()) {
            this.isAddWebView = isAddWebView
            this.isChildFolder = isChildFolder
            mTotalAppList.clear()
            mTotalChildFolderList.clear()
            initData(list)
        }
    }

    /**
     * A full refresh happens only when the flag turns true and a context exists, so newly bound
     * nested adapters receive it.
     */
    open fun setOnConfigureChanged(onConfigureChanged: Boolean) {
        mOnConfigureChanged = onConfigureChanged
        if (null != mContext && onConfigureChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * Stores the URL so a later initWebView uses it. If a web view already exists, it also loads
     * the URL, forces a reload by script, and reloads again 300 ms later. Handler() binds to the
     * calling thread's Looper, so this must be called on a thread that has one. An empty url is
     * ignored.
     */
    open fun setWebUrl(url: String) {
        if (url.isNotEmpty()) {
            webUrl = url
            webView?.loadUrl(url)
            webView?.loadUrl("javascript:window.location.reload(true)")
            Handler().postDelayed({
                webView?.reload()
            },300)
        }
    }

    /**
     * Lets the host set scrolling directly; the next idle scroll state can override it.
     */
    open fun setWebViewScrolled(scrolled: Boolean) {
        webView?.scrollAble = scrolled
    }

    /**
     * Holder for a content row; rvAppContent receives a fresh grid adapter on every bind.
     */
    class AppContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val rvAppContent: RecyclerView = itemView.findViewById(R.id.rv_app_content)

    }

    class BottomHintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holder for the web row; its container receives the shared web view on bind.
     */
    class WebViewResourceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val webViewContainer: FrameLayout = itemView.findViewById(R.id.configuration_tool_webView_container)

    }
}
