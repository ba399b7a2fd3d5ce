/*
 * Lets the user toggle tenants on or off for a permission request and builds a comma separated id
 * string from the choices. Selection state is kept twice: mApplyArray maps the adapter position to
 * on or off for drawing, and mApplyTenantIdList keeps the chosen tenant ids in click order for
 * getApplyTenantId. Clicks update the clicked row's views directly instead of rebinding, and
 * bindView rebuilds the same look from mApplyArray when rows are recycled.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.util.SparseArray
import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.TenantInfo
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemApplyPermissionBinding
import com.huawei.partner360phone.util.ScreenAdapterUtil

class ApplyPermissionsAdapter(context: Context) : BindingRecyclerViewAdapter<ItemApplyPermissionBinding, TenantInfo>() {

    private var mOnConfigChanged = false
    private val mContext = context
    /**
     * Keyed by position, not by tenant id, so a change in the order of the data leaves the marks
     * on the old positions.
     */
    private val mApplyArray = SparseArray<Boolean>()
    private val mApplyTenantIdList = mutableListOf<Int>()

    /**
     * Resets both selection stores but does not notify, so rows already on screen keep their look
     * until they are bound again.
     */
    fun clear() {
        mApplyTenantIdList.clear()
        mApplyArray.clear()
    }

    /**
     * Ids are joined in click order with commas and no trailing one, for example ids 3 and 7 give
     * "3,7"; no selection gives null.
     */
    fun getApplyTenantId(): String? {
        if (mApplyTenantIdList.isEmpty()) return null
        val builder = StringBuilder()
        mApplyTenantIdList.forEachIndexed { index, i ->
            if (index == mApplyTenantIdList.size - 1) {
                builder.append("$i")
            } else {
                builder.append("$i,")
            }
        }
        return builder.toString()
    }

    override fun layoutResId(): Int = R.layout.item_apply_permission

    /**
     * Only true triggers a full rebind, and while it stays true bindView reapplies the screen
     * layout to every row it binds.
     */
    fun setOnConfigChanged(onConfigChanged: Boolean) {
        mOnConfigChanged = onConfigChanged
        if (onConfigChanged) {
            notifyDataSetChanged()
        }
    }

    override fun bindView(binding: ItemApplyPermissionBinding, position: Int, t: TenantInfo) {
        if (mOnConfigChanged) {
            ScreenAdapterUtil.adapterMyShop(binding.clTenantContainer, null, binding.ivTenantPic, binding.ivCancelApply)
        }
        binding.ivTenantPic.loadImage(t.bigLogoUrl)
        // A position never clicked has no entry and counts as not selected.
        val apply = mApplyArray[position] ?: false
        binding.clTenantContainer.background = mContext.getDrawable(if (apply) R.drawable.apply_permissions_bg else R.drawable.mine_bg)
        binding.ivCancelApply?.visibility = if (apply) View.VISIBLE else View.GONE
    }

    override fun onItemClick(binding: ItemApplyPermissionBinding, position: Int, t: TenantInfo) {
        super.onItemClick(binding, position, t)
        val id = t.id
        val apply = mApplyArray[position] ?: false
        if (apply) {
            binding.clTenantContainer.background = mContext.getDrawable(R.drawable.mine_bg)
            if (binding.ivCancelApply?.visibility != View.GONE) {
                binding.ivCancelApply?.visibility = View.GONE
            }
            // Deselecting removes the tenant id from the list; selecting appends it, so the list
            // order follows the order of selection.
            mApplyTenantIdList.remove(id)
        } else {
            binding.clTenantContainer.background = mContext.getDrawable(R.drawable.apply_permissions_bg)
            if (binding.ivCancelApply?.visibility != View.VISIBLE) {
                binding.ivCancelApply?.visibility = View.VISIBLE
            }
            mApplyTenantIdList.add(id)
        }
        // Flips the stored state last, after the views and the id list are updated from the old
        // value.
        mApplyArray.put(position, !apply)
    }
}
