/*
 * Lists tenant shops in a RecyclerView, each row with a logo, a selection icon and a flag, and
 * lets the user pick one as the default. All drawing happens in the payload-aware
 * onBindViewHolder. A full bind picks the logo by language and marks the row whose id equals
 * mDefaultTenantId, while a bind with a payload only redraws the selection state from
 * mLastPosition. A click records the new position and id, notifies the old row with payload 0 and
 * passes the position to OnShopItemClickListener. Click debouncing uses the library-wide
 * lastClickTime, so its window is shared with any other adapter that imports it.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvmbean.TenantInfo
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ScreenAdapterUtil

class ShopAdapter(private val dataList: List<TenantInfo>?) : RecyclerView.Adapter<ShopAdapter.ShopViewHolder>() {

    /**
     * Adapter position of the selected row; it stays -1 until a full bind meets the default tenant
     * or a row is clicked.
     */
    var mLastPosition: Int = -1
    /**
     * Read once from stored user info at construction, and -1 when there is none; a click
     * overwrites it here but does not write it back to storage.
     */
    var mDefaultTenantId: Int = PhxShareUtil.getUserInfo()?.defaultTenantId ?: -1

    /**
     * Read only once, so a system language change while this adapter lives does not switch logos
     * until a new adapter is built.
     */
    private val isSystemChinese: Boolean = LanguageUtil.isSystemChinese()
    private var mOnConfigChanged = false
    private var onShopItemClickListener: OnShopItemClickListener? = null

    /**
     * Stores the flag and rebinds every row only when it is true, so
     * ScreenAdapterUtil.adapterMyShop runs on each row; the flag stays set for all later binds
     * until false is passed.
     */
    fun setOnConfigChanged(isOnConfigChanged: Boolean) {
        this.mOnConfigChanged = isOnConfigChanged
        if (isOnConfigChanged) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val shopView = LayoutInflater.from(parent.context).inflate(R.layout.item_my_shop, parent, false)
        return ShopViewHolder(shopView)
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {

    }

    /**
     * A full bind (empty payloads) that meets the default tenant records its position in
     * mLastPosition, and both the payload branch and the click handler rely on that value.
     */
    override fun onBindViewHolder(holder: ShopViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (dataList.isNullOrEmpty()) {
            return
        }

        if (mOnConfigChanged) {
            ScreenAdapterUtil.adapterMyShop(holder.clShopContainer, holder.ivMyShopSelect, holder.ivMyShopLogo,
                    holder.ivMyShopFlag)
        }

        val tenantInfo = dataList[position]
        if (payloads.isEmpty()) {
            // The resource text is parsed with toBoolean, so any text other than "true" (ignoring
            // case) counts as false.
            val isOepbIcon =
                    Partner360LibraryApplication.getAppContext().resources.getString(R.string.use_oepb_icon).toBoolean()
            // 商铺id为50时使用内置图标
            if (tenantInfo.id == 50) {
                if (isOepbIcon && isSystemChinese) {
                    holder.ivMyShopLogo.setImageResource(R.drawable.fivegsail_shop)
                } else {
                    holder.ivMyShopLogo.setImageResource(R.drawable.hw_partner_shop)
                }
            } else {
                if (isSystemChinese) {
                    holder.ivMyShopLogo.loadImage(tenantInfo.bigLogoUrl)
                } else {
                    holder.ivMyShopLogo.loadImage(tenantInfo.bigLogoUrlEn)
                }
            }

            setSelectedImage(tenantInfo.id == mDefaultTenantId, holder.ivMyShopSelect)
            holder.ivMyShopFlag?.visibility = if (tenantInfo.id == mDefaultTenantId) View.VISIBLE else View.GONE

            if (tenantInfo.id == mDefaultTenantId) {
                mLastPosition = position
            }
        } else {
            // Reached through notifyItemChanged(old, 0). By then mLastPosition already holds the
            // newly clicked position, so the old row is redrawn as unselected. Example: row 3 was
            // chosen and row 1 is tapped; row 3 is rebound with payload 0, sees mLastPosition 1
            // and hides its flag.
            setSelectedImage(mLastPosition == position, holder.ivMyShopSelect)
            holder.ivMyShopFlag?.visibility = if (mLastPosition == position) View.VISIBLE else View.GONE
        }

        holder.clShopContainer.setOnClickListener {
            // 500ms内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            // A click within 500 ms of the last recorded click is ignored. The time is stored even
            // for ignored clicks, so when tapping every 300 ms, every tap after the first is
            // ignored.
            val isClickEnabled = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (isClickEnabled) {
                // Tapping the row that is already selected does nothing; otherwise this row is
                // marked at once instead of waiting for a rebind.
                if (mLastPosition != position) {
                    holder.ivMyShopSelect.setImageResource(R.drawable.selected)
                    holder.ivMyShopFlag.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
                    if (mLastPosition != -1) {
                        notifyItemChanged(mLastPosition, 0)
                    }
                    mLastPosition = position
                    // Keeps later full binds consistent with the click; the stored user info is
                    // left unchanged.
                    mDefaultTenantId = tenantInfo.id
                    onShopItemClickListener?.onShopItemClick(position)
                }
            }
        }

    }

    /**
     * 设置商铺是否被选中的图片
     */
    private fun setSelectedImage(isSelected: Boolean, ivMyShopSelect: ImageView) {
        if (isSelected) {
            ivMyShopSelect.setImageResource(R.drawable.selected)
        } else {
            ivMyShopSelect.setImageResource(R.drawable.unselect)
        }
    }

    fun setOnShopItemClickListener(onShopItemClickListener: OnShopItemClickListener?) {
        this.onShopItemClickListener = onShopItemClickListener
    }

    interface OnShopItemClickListener {
        fun onShopItemClick(position: Int)
    }


    class ShopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivMyShopSelect: ImageView = itemView.findViewById(R.id.iv_my_shop_select)
        val ivMyShopFlag: ImageView = itemView.findViewById(R.id.iv_my_shop_flag)
        val ivMyShopLogo: ImageView = itemView.findViewById(R.id.iv_my_shop_logo)
        val clShopContainer: ConstraintLayout = itemView.findViewById(R.id.cl_shop_container)
    }

}
