/*
 * Shows a paged list of push messages in a vertical RecyclerView, with an empty-state icon and
 * text shown instead when there is nothing to list. One observer on the view model's
 * pushMsgLiveData either replaces or appends adapter data, depending on isLoadMore, and switches
 * which views are visible. The first page is requested right after that observer is attached. The
 * adapter's load-more callback advances pageNum and asks for another page only while the last
 * response reported one. The two tab labels only swap bold and normal typefaces, and every click
 * handler shares the 500 ms debounce timestamp lastClickTime.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityMessageBinding
import com.huawei.partner360phone.mvvmApp.adapter.MessageAdapter
import com.huawei.partner360phone.mvvmApp.viewModel.MessageViewModel

/**
 * 消息界面
 */
class MessageActivity : BaseActivity<ActivityMessageBinding>() {
    /**
     * Created on first access, which happens when initView attaches it to the list; later pages
     * are appended to this same instance.
     */
    private val msgAdapter by lazy { MessageAdapter() }

    /**
     * Scoped to this activity by viewModels, so the instance and its LiveData outlive
     * configuration changes.
     */
    private val msgViewModel by viewModels<MessageViewModel>()

    /**
     * Page most recently requested; it starts at 1 and is incremented by the load-more listener
     * before each further request.
     */
    private var pageNum: Int = 1

    /**
     * Becomes true when the first load-more starts; from then on responses are appended, and an
     * empty response leaves the current list alone.
     */
    private var isLoadMore = false

    /**
     * Copied from each response, with a null hasNextPage read as false, and checked before any
     * further page is requested.
     */
    private var hasNextPage: Boolean = false

    /**
     * 返回布局id
     *
     * @return 布局id
     */
    override fun layoutResId(): Int {
        return R.layout.activity_message
    }

    /**
     * 初始化数据
     */
    override fun initData() = Unit

    /**
     * 初始化试图
     */
    override fun initView(intent: Intent?) {
        mBinding.apply {
            rvOfficial.layoutManager = LinearLayoutManager(rvOfficial.context, LinearLayoutManager.VERTICAL, false)
            rvOfficial.adapter = msgAdapter
            // Tells RecyclerView that item changes don't alter the list's own size, so it can skip
            // re-measuring the view.
            rvOfficial.setHasFixedSize(true)

            // The official tab starts out bold, matching the state its click handler sets.
            tvPushOfficial.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            // Observed with the activity as lifecycle owner, so updates arrive only while it is
            // started and stop once it is destroyed.
            msgViewModel.pushMsgLiveData.observe(this@MessageActivity) {
                val msgList = it.list
                hasNextPage = it.hasNextPage ?: false
                // Outside load-more, a null or empty list hides the list and shows the empty-state icon and text.
                if (msgList.isNullOrEmpty()) {
                    // During load-more, an empty page returns early, so the rows already shown
                    // stay visible and no empty state appears.
                    if (isLoadMore) return@observe
                    rvOfficial.apply {
                        // Each visibility is assigned only when it differs from the wanted value,
                        // so repeated responses leave views that are already correct untouched.
                        if (visibility != View.GONE) {
                            visibility = View.GONE
                        }
                    }
                    ivNoMsg.apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    tvNoMsg.apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Append for later pages and replace for the first, e.g. page 1 with 10 items
                    // followed by page 2 with 10 gives 20 rows.
                    if (isLoadMore) {
                        msgAdapter.addData(msgList)
                    } else {
                        msgAdapter.setData(msgList)
                    }
                    rvOfficial.apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    ivNoMsg.apply {
                        if (visibility != View.GONE) {
                            visibility = View.GONE
                        }
                    }
                    tvNoMsg.apply {
                        if (visibility != View.GONE) {
                            visibility = View.GONE
                        }
                    }
                }
            }
            // 获取消息数据
            msgViewModel.getPushMsgList(pageNum)

            tvPushOfficial.setOnClickListener { view ->
                // 500毫秒内的重复点击不响应
                val currentTimeMillis = System.currentTimeMillis()
                // A tap is refused when a previous tap was recorded less than 500 ms earlier, e.g.
                // taps at 1000, 1300 and 1900 ms: the second is refused (300 < 500) and the third
                // passes (600).
                val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
                // The time is stored even for a refused tap, so taps kept under 500 ms apart go on
                // being ignored.
                lastClickTime = currentTimeMillis
                if (canClick) {
                    (view as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // Choosing a tab only swaps typefaces, bold for the tapped label and normal
                    // for the other; the list data is not changed here.
                    tvPushSystem.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            tvPushSystem.setOnClickListener { view ->
                val currentTimeMillis = System.currentTimeMillis()
                val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
                lastClickTime = currentTimeMillis
                if (canClick) {
                    (view as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tvPushOfficial.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            // Uses the same timestamp as the tabs, so a back tap within 500 ms of a tab tap does
            // not close the screen.
            ivBack.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
                lastClickTime = currentTimeMillis
                if (canClick) {
                    finish()
                }
            }

            msgAdapter.setOnLoadMoreListener(object : BindingRecyclerViewAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    if (hasNextPage) {
                        // The page number rises before the request, so with hasNextPage true after
                        // page 1, this call fetches page 2.
                        pageNum++
                        isLoadMore = true
                        msgViewModel.getPushMsgList(pageNum)
                    }
                }
            })
        }
    }
}
