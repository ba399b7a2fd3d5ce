/*
 * Shows each featured list as one banner page, with a title and a nested vertical list of its
 * entries. The banner library calls onCreateHolder to inflate a page and onBindView to fill it.
 * onBindView picks the title from featuredType and gives the page's RecyclerView a fresh
 * FeaturedListAdapter loaded with that list's entries. setOnConfigurationChanged rebinds every
 * page.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.AllFeaturedInfo
import com.huawei.partner360phone.R
import com.youth.banner.adapter.BannerAdapter

class FeaturedListBannerAdapter(
        context: Context,
        list: List<AllFeaturedInfo>
) :
        BannerAdapter<AllFeaturedInfo, FeaturedListBannerAdapter.FeaturedListViewHolder>(list) {

    private val mContext: Context = context

    /**
     * notifyDataSetChanged re-runs onBindView on every page, so titles are read again from
     * mContext string resources and each nested list gets a new adapter.
     */
    fun setOnConfigurationChanged() {
        notifyDataSetChanged()
    }

    override fun onBindView(
            holder: FeaturedListViewHolder?,
            data: AllFeaturedInfo?,
            position: Int,
            size: Int
    ) {
        // With no holder there is nothing to fill.
        holder ?: return
        // A null data skips the title, so the title stays as it was, while the nested list below
        // still gets set up.
        data?.let {
            // featuredType 1 is the hot list, 0 the new list
            if (it.featuredType == 1) {
                holder.featuredListName
                            .text = HtmlCompat
                        .fromHtml(
                                mContext.getString(R.string.hot_list),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
            } else if (it.featuredType == 0) {
                holder.featuredListName
                            .text = HtmlCompat
                        .fromHtml(
                                mContext.getString(R.string.new_list),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
            }
        }

        // The lazy delegate is local to this call, so each bind builds a new adapter and the
        // nested list keeps no adapter state between binds.
        val featuredListAdapter by lazy { FeaturedListAdapter() }
        holder.featuredListRv.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = featuredListAdapter
            // The item layout does not depend on the content, so fixed size is declared.
            setHasFixedSize(true)
        }
        featuredListAdapter.setData(data?.featuredListInfo)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): FeaturedListViewHolder {
        val layoutInflater =
                LayoutInflater.from(parent?.context).inflate(
                        R.layout.item_fragment_featured_list, parent, false
                )
        return FeaturedListViewHolder(layoutInflater)
    }

    class FeaturedListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val featuredListName: TextView = view.findViewById(R.id.tv_featured_list)
        val featuredListRv: RecyclerView = view.findViewById(R.id.rv_featured_list)
    }
}
