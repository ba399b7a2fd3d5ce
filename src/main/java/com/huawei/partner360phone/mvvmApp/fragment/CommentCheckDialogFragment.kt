/*
 * Shows a caller's comments in a bottom sheet dialog as a RecyclerView list that loads more pages
 * when scrolled. The caller passes data and listeners through the setters before showing, and
 * onViewCreated fills the adapter from them. Reaching the list end raises pageNum and asks
 * OnLoadMoreCommentListener for that page. The caller returns results through showMoreCommentData
 * to append them, or through refreshCommentData to start again from page 1. After each data change
 * onStart is run again, which measures the content and caps the sheet height at 250 or 500 dp,
 * depending on device type, window mode and screen size.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.RatingAttribute
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360library.util.dp2px
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.CommentCheckAdapter

/**
 * 查看评论的弹窗
 */
class CommentCheckDialogFragment(context: Context? = null) : BottomSheetDialogFragment() {
    private lateinit var commentDialog: Dialog
    /**
     * Set true once a further page has been requested and reset on dismiss; onViewCreated uses it
     * to choose between appending and replacing the list.
     */
    private var isLoadMore = false
    private var mOnLoadMoreCommentListener: OnLoadMoreCommentListener? = null
    private var hasNextPage: Boolean = false
    /**
     * Page last requested, counted from 1; refreshCommentData and onViewCreated (when isLoadMore
     * is false) set it back to 1.
     */
    private var pageNum: Int = 1
    private var mData: RatingAttribute? = null
    private var mOnCommentDeleteListener: CommentCheckAdapter.OnCommentDeleteListener? = null
    /**
     * Built once on first use with the constructor's context (the fragment's own when re-created
     * by the system); it keeps a reference to this fragment.
     */
    private val commentCheckAdapter: CommentCheckAdapter by lazy {
        CommentCheckAdapter(context ?: requireContext(), this)
    }
    private lateinit var rvCommentCheck: RecyclerView

    /**
     * Converts the dp cap to px; taller content is clamped by setting both the sheet view height
     * and peekHeight to the cap, while shorter content gets a peekHeight equal to its own height.
     * For example, if dp2px(500) gives 1500, content of 2000 px is shown at 1500, and content of
     * 900 px peeks at 900.
     */
    private fun setDialogHeight(
            mBehavior: BottomSheetBehavior<View>,
            contentViewHeight: Int,
            dialogMaxHeight: Int
    ) {
        val height: Int = dp2px(dialogMaxHeight)
        if (contentViewHeight > height) {
            // 获取bottomSheet
            val layoutParams: ViewGroup.LayoutParams? =
                    (commentDialog as BottomSheetDialog).delegate.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams
            // 设置高度
            layoutParams?.height = height
            // 设置peekHeight
            mBehavior.peekHeight = height
        } else {
            mBehavior.peekHeight = contentViewHeight
        }
    }

    /**
     * Drops the data and every listener, including the adapter's delete listener, so the fragment
     * no longer holds the caller's callbacks.
     */
    fun clear() {
        this.mData = null
        this.mOnLoadMoreCommentListener = null
        this.mOnCommentDeleteListener = null
        this.commentCheckAdapter.setOnCommentDeleteListener(null)
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
        // Re-created by the system, it has neither the comments nor the listeners, so it closes.
        if (mOnLoadMoreCommentListener == null) dismiss()
    }

    @SuppressLint("PrivateResource")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 得到dialog对象，直接返回
        commentDialog = super.onCreateDialog(savedInstanceState)
        // 触摸弹窗外侧区域消失
        commentDialog.setCanceledOnTouchOutside(true)
        return commentDialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view: View =
                inflater.inflate(R.layout.layout_comment_check_dialog, container, false)
        // 宽度铺满
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag makes the next onViewCreated replace the list rather than append to
        // it.
        isLoadMore = false
    }

    override fun onStart() {
        super.onStart()
        // True inside a magic window, or when the screen height is at most 1600 px. The !! throws
        // if getScreenHeight returns null.
        val magicLargePortrait: Boolean = if (!UIUtils.isInMagicWindow(context)) {
            PhoneUtils.getScreenHeight(context)!! <= 1600
        } else {
            true
        }
        val pixelWidth: Int? = PhoneUtils.getScreenWidth(context)
        // Foldable detection comes from a stored shared value and defaults to false.
        val isFoldPhone: Boolean = PhxShareUtil.getShareValue("KEY_IS_FOLDER_PHONE", false)
        // 在 view 上 post 任务, 拿到 view 高度, 设置弹窗高度
        val contentView = view
        // Posting defers the work until after layout, so contentView.height is measured. The
        // parent is expected to be the bottom sheet inside a CoordinatorLayout that uses
        // BottomSheetBehavior.
        contentView?.post {
            val parent: View = contentView.parent as View
            val params: CoordinatorLayout.LayoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            // 设置整体宽度
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            @Suppress("UNCHECKED_CAST")
            val mBehavior: BottomSheetBehavior<View> =
                    behavior as BottomSheetBehavior<View>
            // 去除多余的空白
            mBehavior.isHideable = false
            // 弹窗内容高度
            val contentViewHeight: Int = contentView.height
            // 平板适配
            if (PhoneUtils.isPad()) {
                if (magicLargePortrait) {
                    // 分屏窗口或小屏下弹窗最大高度为250dp
                    setDialogHeight(mBehavior, contentViewHeight, DIALOG_MAX_HEIGHT_MAGIC_WINDOW)
                } else {
                    // 其他情况下弹窗最大高度为500dp
                    setDialogHeight(mBehavior, contentViewHeight, DIALOG_MAX_HEIGHT)
                }
            } else if (isFoldPhone) {
                // 折叠屏手机检测折叠或者打开
                if (pixelWidth != null && pixelWidth in 1..1160) {
                    // 折叠屏手机折叠状态下弹窗最大高度为500dp
                    setDialogHeight(mBehavior, contentViewHeight, DIALOG_MAX_HEIGHT)
                } else if (pixelWidth != null && pixelWidth in 1161..2200) {
                    // 折叠屏手机展开状态下弹窗最大高度为250dp
                    setDialogHeight(mBehavior, contentViewHeight, DIALOG_MAX_HEIGHT_MAGIC_WINDOW)
                }
            } else {
                // 非折叠屏手机弹窗最大高度为500dp
                setDialogHeight(mBehavior, contentViewHeight, DIALOG_MAX_HEIGHT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvCommentCheck = view.findViewById(R.id.rv_comment_check)

        commentCheckAdapter.setOnLoadMoreListener(object : BindingRecyclerViewAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Requests run only while the last page said more exist. pageNum is raised before
                // the call, so the listener gets the next page, e.g. 1 becomes 2.
                if (hasNextPage) {
                    ++pageNum
                    mOnLoadMoreCommentListener?.onLoadMoreComment(pageNum)
                    isLoadMore = true
                }
            }
        })
        rvCommentCheck.layoutManager = LinearLayoutManager(
                rvCommentCheck.context,
                RecyclerView.VERTICAL,
                false
        )
        rvCommentCheck.adapter = commentCheckAdapter
        rvCommentCheck.setHasFixedSize(true)
        // hasNextPage is false when no data was supplied, so scrolling then requests nothing.
        hasNextPage = mData?.hasNextPage ?: false

        // A fresh show starts paging from 1 and replaces the list. After a load-more request the
        // list is appended to instead.
        if (!isLoadMore) {
            pageNum = 1
            commentCheckAdapter.setData(mData?.list)
        } else {
            commentCheckAdapter.addData(mData?.list)
        }
        commentCheckAdapter.setOnCommentDeleteListener(mOnCommentDeleteListener)
        // 重新设置弹窗高度
        onStart()
    }

    /**
     * Replaces the whole list, resets paging to page 1 and re-measures the height. It assumes the
     * view already exists, because onStart only posts when view is non-null.
     */
    fun refreshCommentData(data: RatingAttribute?) {
        this.mData = data
        hasNextPage = data?.hasNextPage ?: false
        pageNum = 1
        commentCheckAdapter.setData(mData?.list)
        // 重新设置弹窗高度
        onStart()
    }

    /**
     * 设置评论数据对象
     */
    fun setCommentData(data: RatingAttribute?) {
        mData = data
    }

    fun setOnCommentDeleteListener(listener: CommentCheckAdapter.OnCommentDeleteListener) {
        this.mOnCommentDeleteListener = listener
    }

    fun setOnLoadMoreCommentListener(onLoadMoreCommentListener: OnLoadMoreCommentListener?) {
        mOnLoadMoreCommentListener = onLoadMoreCommentListener
    }

    fun dialogDismiss() {
        dialog?.dismiss()
    }

    /**
     * Appends the next page without touching pageNum, which onLoadMore has already advanced. It
     * also updates hasNextPage so the next end-of-list scroll knows whether to request again.
     */
    fun showMoreCommentData(data: RatingAttribute?) {
        hasNextPage = data?.hasNextPage ?: false
        commentCheckAdapter.addData(data?.list)
        // 重新设置弹窗高度
        onStart()
    }

    /**
     * Returns false when the dialog has not been created.
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    interface OnLoadMoreCommentListener {
        /**
         * Receives the page number to fetch. The result is expected back through
         * showMoreCommentData.
         */
        fun onLoadMoreComment(pageNum: Int)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change closes the sheet instead of re-laying it out for the new size.
        dialogDismiss()
    }

    companion object {
        // 分屏窗口下评论弹窗最大高度(dp)
        private const val DIALOG_MAX_HEIGHT_MAGIC_WINDOW = 250

        // 评论弹窗最大高度(dp)
        private const val DIALOG_MAX_HEIGHT = 500
    }

}
