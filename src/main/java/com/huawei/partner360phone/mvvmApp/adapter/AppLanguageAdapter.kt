/*
 * Shows a list of app languages where the first row always uses the "auto" layout and every later
 * row uses the plain language layout, with a check mark on the row at checkedPosition. The host
 * fills the list with setData, is told about clicks through OnItemClickListener and must call
 * setCheckedPosition itself to move the check mark, because a click does not change it. Both data
 * and check changes rebind every row with notifyDataSetChanged, which also refreshes the positions
 * captured by the click listeners.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

class AppLanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mLanguageData = mutableListOf<String>()
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Starts at 0, so the auto row is checked until the host sets another position.
     */
    private var checkedPosition = 0

    companion object {
        private const val LANGUAGE_TYPE = 2
        private const val AUTO_TYPE = 1
        private const val TAG = "AppLanguageAdapter"
    }

    override fun getItemCount(): Int {
        return mLanguageData.size
    }

    /**
     * Only index 0 gets AUTO_TYPE, so the list is expected to start with the auto entry.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            AUTO_TYPE
        } else {
            LANGUAGE_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mLanguageData[position]
        if (holder is AutoViewHolder) {
            bindView(holder.autoLanguageView, holder.autoLanguageName, holder.autoLanguageImage, position, item)
        } else if (holder is LanguageViewHolder) {
            bindView(holder.languageView, holder.languageName, holder.languageImage, position, item)
        }
    }

    /**
     * Shared by both holder types; checkImage is hidden with GONE rather than INVISIBLE, so
     * unchecked rows take no space for it.
     */
    private fun bindView(layout: RelativeLayout, textView: TextView, checkImage: ImageView?, position: Int, name: String) {
        textView.text = name
        val visible = checkedPosition == position
        checkImage?.visibility = if (visible) View.VISIBLE else View.GONE
        // The listener captures position and name at bind time, which stays correct only because
        // every data or check change rebinds all rows.
        layout.setOnClickListener(View.OnClickListener {
            // Ignore a click that follows the previous one within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is a shared top-level value, also used by AuthorInfoAdapter, so a
            // click in either adapter throttles the other. Zero means no click yet, so the first
            // click always passes. It is updated even for ignored clicks: clicks at 1000, 1300 and
            // 1700 ms let only the first through, since each gap to the previous click is under
            // 500 ms.
            val isFastClick = lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L
            lastClickTime = currentTimeMillis
            if (isFastClick) {
                return@OnClickListener
            }
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(position, name)
            }
        })
    }

    /**
     * getItemViewType returns only AUTO_TYPE or LANGUAGE_TYPE, so the else branch is a fallback
     * that builds a plain language row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            AUTO_TYPE -> {
                view = inflater.inflate(R.layout.item_language_auto, parent, false)
                viewHolder = AutoViewHolder(view)
            }
            LANGUAGE_TYPE -> {
                view = inflater.inflate(R.layout.item_app_language, parent, false)
                viewHolder = LanguageViewHolder(view)
            }
            else -> {
                view = inflater.inflate(R.layout.item_app_language, parent, false)
                viewHolder = LanguageViewHolder(view)
            }
        }
        return viewHolder
    }

    /**
     * Rebinds every row so both the old and the new checked row redraw their check mark.
     */
    fun setCheckedPosition(checkedPosition: Int) {
        this.checkedPosition = checkedPosition
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * An empty list is only logged and leaves the current rows in place, so the list can never be
     * emptied through this method.
     */
    fun setData(list: List<String>) {
        if (list.isNotEmpty()) {
            mLanguageData.clear()
            mLanguageData.addAll(list)
            notifyDataSetChanged()
        } else {
            PhX.log().i(TAG, "data list is nullOrEmpty")
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, name: String)
    }

    /**
     * The non-null assertions make holder creation fail at once if the inflated layout lacks any
     * of these ids.
     */
    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageView = itemView.findViewById<RelativeLayout>(R.id.rl_language)!!
        val languageName = itemView.findViewById<TextView>(R.id.tv_language)!!
        val languageImage = itemView.findViewById<ImageView>(R.id.is_checked_language)!!
    }

    class AutoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val autoLanguageView = itemView.findViewById<RelativeLayout>(R.id.rl_language_auto)!!
        val autoLanguageName = itemView.findViewById<TextView>(R.id.tv_language_auto)!!
        val autoLanguageImage = itemView.findViewById<ImageView>(R.id.is_checked_language_auto)!!
    }
}
