/*
 * Binds the rows of the comment dialog: each row shows the author, a five-star strip, the text, an
 * optional image strip and a time-zone-shifted timestamp. The star and image strips are nested
 * RecyclerViews that get a fresh adapter and layout manager on every bind. The
 * CommentSatisfactionCheckAdapter receives the context, and the CommentImageCheckAdapter receives
 * the owning CommentCheckDialogFragment. Taps on the delete icon are debounced and passed to the
 * OnCommentDeleteListener with the tapped view.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.RatingDetail
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemCommentCheckBinding
import com.huawei.partner360phone.mvvmApp.fragment.CommentCheckDialogFragment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * 评论列表适配器
 */
class CommentCheckAdapter
/**
 * 构造方法
 */(context: Context, private val fragment: CommentCheckDialogFragment) : BindingRecyclerViewAdapter<NewItemCommentCheckBinding, RatingDetail>() {
    // Passed to each new CommentSatisfactionCheckAdapter.
    private var mContext: Context? = context


    /**
     * 评论删除点击监听
     */
    private var mOnCommentDeleteListener: OnCommentDeleteListener? = null


    override fun layoutResId(): Int {
        return R.layout.new_item_comment_check
    }
    /**
     * 评论删除点击回调监听
     */
    interface OnCommentDeleteListener {
        /**
         * 删除图标点击
         * @param view view
         */
        fun onCommentDelete(view: View)
    }

    /**
     * 设置评论删除点击回调监听
     * @param listener listener
     */
    fun setOnCommentDeleteListener(listener: OnCommentDeleteListener?) {
        this.mOnCommentDeleteListener = listener
    }

    override fun bindView(binding: NewItemCommentCheckBinding, position: Int, item: RatingDetail) {
        // Only the last row hides its divider line.
        if (position == mData!!.size - 1) {
            if (binding.viewLine != null && binding.viewLine.visibility != View.GONE) {
                binding.viewLine.visibility = View.GONE
            }
        } else {
            binding.viewLine.visibility = View.VISIBLE
        }
        binding.tvUserName.text = item.name
        // 防止重复点击：与上次点击间隔不足 500 毫秒时忽略
        binding.ivDeleteComment.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is updated even when a tap is ignored. For taps at 0, 400 and 800 ms,
            // only the first passes, because each later tap is measured from the one just before
            // it.
            val isClickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (isClickable) {
                if (mOnCommentDeleteListener != null) {
                    mOnCommentDeleteListener!!.onCommentDelete(view)
                }
            }
        }

        val starsShown = mutableListOf(false, false, false, false, false) // 创建默认值全部为false的集合
        val commentSatisfactionCheckAdapter = lazy { CommentSatisfactionCheckAdapter(mContext) }
        // Marks the first ratingGrade stars; a grade of 3 gives true, true, true, false, false.
        for (i in 0 until item.ratingGrade!!) {
            starsShown[i] = true
        }
        if (starsShown.size > 0) {
            if (binding.rvCommentCheckSatisfaction != null && binding.rvCommentCheckSatisfaction.visibility != View.VISIBLE) {
                binding.rvCommentCheckSatisfaction.visibility = View.VISIBLE
            }
            commentSatisfactionCheckAdapter.value.setData(starsShown)
        } else {
            if (binding.rvCommentCheckSatisfaction != null && binding.rvCommentCheckSatisfaction.visibility != View.GONE) {
                binding.rvCommentCheckSatisfaction.visibility = View.GONE
            }
        }
        // A new horizontal layout manager and adapter are attached on every bind, replacing those
        // of any recycled row.
        val rvLayoutManager = LinearLayoutManager(binding.rvCommentCheckSatisfaction.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCommentCheckSatisfaction.layoutManager = rvLayoutManager
        binding.rvCommentCheckSatisfaction.adapter = commentSatisfactionCheckAdapter.value
        binding.rvCommentCheckSatisfaction.setHasFixedSize(true)
        binding.tvCommentCheckMessage.text = item.ratingContent

        val imageAdapter = lazy { CommentImageCheckAdapter(fragment) }
        // The image strip is shown only for a non-null, non-empty URL list; otherwise it is
        // hidden, though an empty adapter is still attached.
        if (item.imageUrls != null && item.imageUrls?.size!! > 0) {
            if (binding.rvCommentCheckImage != null && binding.rvCommentCheckImage.visibility != View.VISIBLE) {
                binding.rvCommentCheckImage.visibility = View.VISIBLE
            }
            imageAdapter.value.setData(item.imageUrls)
        } else {
            if (binding.rvCommentCheckImage != null && binding.rvCommentCheckImage.visibility != View.GONE) {
                binding.rvCommentCheckImage.visibility = View.GONE
            }
        }
        val rvImageLayoutManager = LinearLayoutManager(binding.rvCommentCheckImage.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCommentCheckImage.layoutManager = rvImageLayoutManager
        binding.rvCommentCheckImage.adapter = imageAdapter.value
        binding.rvCommentCheckImage.setHasFixedSize(true)
        // The timestamp is parsed in the default time zone and then shifted by the zone's raw
        // offset in whole hours. At +8 h (28,800,000 ms) the shift is 8 hours, so 10:00:00 shows
        // as 18:00:00. At +5:30 only 5 hours are added. rawOffset excludes daylight saving, and
        // text that does not match the pattern makes parse throw ParseException.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val calendar = Calendar.getInstance()
        val timeZoneOffset = TimeZone.getDefault()
        if (item.createdDate != null) {
            calendar.time = dateFormat.parse(item.createdDate)
            calendar.add(Calendar.HOUR, timeZoneOffset.rawOffset / BASE_TIME_FOR_HOUR)
            binding.tvCommentTime.text = dateFormat.format(calendar.time)
        } else {
            binding.tvCommentTime.text = ""
        }
    }

    companion object {
        /**
         * 基数（毫秒数换算为小时数）
         */
        const val BASE_TIME_FOR_HOUR = 60 * 60 * 1000
    }
}
