/*
 * Shows push messages through BindingRecyclerViewAdapter, which supplies the layout id and calls
 * the bind and click hooks. Each row shows title, push time and content. The item's resource JSON
 * string is parsed twice: on bind for a cover image, and on click for the resource type and id to
 * open.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.PushMsg
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemMessageOfficialBinding
import com.huawei.partner360phone.util.ActivityManager

import org.json.JSONException
import org.json.JSONObject

class MessageAdapter : BindingRecyclerViewAdapter<ItemMessageOfficialBinding, PushMsg>() {
    override fun layoutResId(): Int {
        return R.layout.item_message_official
    }

    override fun bindView(binding: ItemMessageOfficialBinding, position: Int, item: PushMsg) {
        binding.tvMsgTitle.text = item.title
        binding.tvMsgTime.text = item.pushTime
        binding.tvMsgContent.text = item.content
        // Cleared first so a recycled row does not keep the previous message's cover when this
        // message has none or its JSON fails.
        binding.ivMsgCover.setImageDrawable(null)
        val resourceJsonStr: String? = item.resource
        if (!resourceJsonStr.isNullOrEmpty()) {
            try {
                // The string is parsed as given. On a JSONException the error is only
                // logged and the cover stays empty.
                PhX.log().d(TAG, "jsonStr:$resourceJsonStr")
                val resourceJson = JSONObject(resourceJsonStr)
                // optString gives "" when the key is missing, so no image key means nothing is
                // loaded.
                val imageStr = resourceJson.optString(IMAGE_PATH)
                if (imageStr.isNotEmpty() && imageStr.length > 0) {
                    binding.ivMsgCover.loadImage(imageStr, ImageOptions())
                }
            } catch (e: JSONException) {
                PhX.log().d(TAG, "parse resource json error:${e.message}")
            }
        }
    }

    override fun onItemClick(binding: ItemMessageOfficialBinding, position: Int, item: PushMsg) {
        // The base class's click handling runs before the resource is opened.
        super.onItemClick(binding, position, item)
        //点击item的点击事件
        val resourceJson: String? = item.resource
        if (!resourceJson.isNullOrEmpty()) {
            try {
                val resourceObj = JSONObject(resourceJson)
                val resourceId = resourceObj.optString(RESOURCE_ID)
                // optInt gives 0 when "type" is missing. The type decides which argument of
                // openResource gets the id: the third for a real product, the fourth for a safe
                // web page, and the second for any other type.
                when (val resourceType = resourceObj.optInt(RESOURCE_TYPE)) {
                    Constants.REAL_PRODUCT_RESOURCE_TYPE -> {
                        ActivityManager.openResource(resourceType, null, resourceId)
                    }
                    Constants.RESOURCE_TYPE_SAFEWEB_PAGE -> {
                        ActivityManager.openResource(resourceType, null, null, resourceId)
                    }
                    else -> {
                        ActivityManager.openResource(resourceType, resourceId)
                    }
                }
            } catch (e: JSONException) {
                PhX.log().d(TAG, "parse resource json error:${e.message}")
            }
        } else {
            // With no linked resource, a tap only logs an error and opens nothing.
            PhX.log().e(TAG, "未关联的资源")
        }
    }

    companion object {
        private const val TAG = "PushMsgAdapter"
        private const val IMAGE_PATH = "image"
        private const val RESOURCE_ID = "resourceId"
        private const val RESOURCE_TYPE = "type"
    }
}
