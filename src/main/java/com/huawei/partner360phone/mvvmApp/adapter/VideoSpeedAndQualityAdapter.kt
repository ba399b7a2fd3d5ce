/*
 * Lists video speed or quality options, colouring the chosen one with color_FF0303 and the rest
 * white. It supplies the row layout and the per-row binding to BindingRecyclerViewAdapter.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.VideoFeatureBean
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemVideoSpeedOrQualityBinding

class VideoSpeedAndQualityAdapter : BindingRecyclerViewAdapter<NewItemVideoSpeedOrQualityBinding, VideoFeatureBean>() {

    /**
     * Text of the chosen option; rows are matched by this text, not by index.
     */
    private var latestPositionMessage= ""

    override fun layoutResId(): Int {
        return R.layout.new_item_video_speed_or_quality
    }

    /**
     * Takes the option's text despite its name and redraws every row, so every row with exactly
     * that text is highlighted.
     */
    fun setChoosePosition(positionMessage : String) {
        latestPositionMessage = positionMessage
        notifyDataSetChanged()
    }

    override fun bindView(binding: NewItemVideoSpeedOrQualityBinding, position: Int, t: VideoFeatureBean) {
        binding.tvVideoSpeedOrQuality.text = t.featureMessages
        if (t.featureMessages == latestPositionMessage) {
            binding.tvVideoSpeedOrQuality.setTextColor(Partner360LibraryApplication.getAppContext().getColor(R.color.color_FF0303))
        } else {
            binding.tvVideoSpeedOrQuality.setTextColor(Partner360LibraryApplication.getAppContext().getColor(R.color.white))
        }
    }

}
