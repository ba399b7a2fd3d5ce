/*
 * Shows related products, each with an image, a name and a keyword. Taps on the image or on the
 * "see more" text are forwarded to OnAttrProductClickListener together with the item.
 * onBindViewHolder hands the holder the listener that is current at bind time, so rows bound
 * before setOnAttrProductClickListener keep the old one until they are rebound. Taps share the 500
 * ms debounce on the library's lastClickTime with the other adapters that import it.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvmbean.SimpleResInfo
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R

class ResAttrProductAdapter : RecyclerView.Adapter<ResAttrProductAdapter.ResAttrProductItemViewHolder>() {
    private var mData: List<SimpleResInfo>? = null
    private var mOnAttrProductClickListener: OnAttrProductClickListener? = null
    /**
     * Null and empty both count as zero items.
     */
    override fun getItemCount(): Int {
        return if (mData.isNullOrEmpty()) {
            0
        } else {
            mData?.size ?: 0
        }
    }

    /**
     * Notifies only for a non-empty list. Passing null or empty changes getItemCount without any
     * refresh call.
     */
    fun setData(mData: List<SimpleResInfo>?) {
        this.mData = mData
        if (!mData.isNullOrEmpty()) {
            notifyDataSetChanged()
        }
    }

    fun setOnAttrProductClickListener(mOnAttrProductClickListener: OnAttrProductClickListener?) {
        this.mOnAttrProductClickListener = mOnAttrProductClickListener
    }

    override fun onBindViewHolder(holder: ResAttrProductItemViewHolder, position: Int) {
        val data = mData
        // Returns early when the position is past the stored list's end, leaving the holder with
        // whatever it showed before.
        if (data.isNullOrEmpty() || position >= data.size) {
            return
        }
        holder.bindView(data[position], mOnAttrProductClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResAttrProductItemViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_attr_product, parent, false)
        return ResAttrProductItemViewHolder(inflate)
    }

    class ResAttrProductItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val attrProductIv: ImageView = itemView.findViewById(R.id.iv_attr_product)
        private val attrProductNameTv: TextView = itemView.findViewById(R.id.tv_attr_product_name)
        private val attrProductDescTv: TextView = itemView.findViewById(R.id.tv_attr_product_desc)
        private val attrSeeMoreTv: TextView = itemView.findViewById(R.id.tv_attr_see_more)

        fun bindView(data: SimpleResInfo, listener: OnAttrProductClickListener?) {
            val productImageUrl = data.productImageUrl
            // default_resource is set as the error image for the product picture.
            attrProductIv.loadImage(productImageUrl, ImageOptions().apply { error = R.drawable.default_resource })
            attrProductNameTv.text = data.name
            attrProductDescTv.text = data.keyword
            attrSeeMoreTv.setOnClickListener {
                // Same debounce as in the other adapters: a tap within 500 ms of the previous
                // recorded tap is dropped.
                val curClickTime = System.currentTimeMillis()
                val timeInterval: Long = curClickTime - lastClickTime
                val isFastDoubleClick = lastClickTime != 0L && timeInterval < 500
                lastClickTime = curClickTime
                if (!isFastDoubleClick) {
                    listener?.onAttrProductClick(it, data)
                }
            }

            // The image tap behaves exactly like the "see more" tap.
            attrProductIv.setOnClickListener {
                val curClickTime = System.currentTimeMillis()
                val timeInterval: Long = curClickTime - lastClickTime
                val isFastDoubleClick = lastClickTime != 0L && timeInterval < 500
                lastClickTime = curClickTime
                if (!isFastDoubleClick) {
                    listener?.onAttrProductClick(it, data)
                }
            }
        }
    }

    interface OnAttrProductClickListener {
        fun onAttrProductClick(view: View, data: SimpleResInfo)
    }
}
