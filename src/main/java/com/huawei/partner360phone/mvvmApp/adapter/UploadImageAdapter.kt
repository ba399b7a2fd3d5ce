/*
 * Shows the picked feedback images as thumbnails, each with view and remove actions, followed by
 * an upload button row while there are fewer than four entries. setData replaces the list and then
 * appends the button entry. getItemViewType sends button entries to UploadButtonHolder and all
 * other entries to UploadImageHolder. Each action is only reported to an outside listener, and
 * mData changes only through setData. All three click handlers share the library-wide
 * lastClickTime and its 500 ms window, so one tap blocks the other actions, and taps in other
 * adapters, for that window.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.huawei.partner360library.mvvmbean.UploadImageBean
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ScreenAdapterUtil

class UploadImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by setOnConfigurationChange; while it is true, each bind resizes its image through
     * ScreenAdapterUtil using mContext.
     */
    private var mOnConfigChanged = false

    // 绑定的数据, 外部可以调用setData方法设置数据
    private var mData: MutableList<UploadImageBean> = mutableListOf()
    /**
     * Stored only by setOnConfigurationChange, and it may still be null when it is passed to
     * ScreenAdapterUtil.
     */
    private var mContext: Context? = null

    /**
     * These listener fields are public and are also written by the setter methods below; both
     * paths set the same field.
     */
    var imageCheckListener: OnImageCheckListener? = null
    var removeImageClickListener: OnRemoveImageClickListener? = null
    var uploadClickListener: OnUploadClickListener? = null

    companion object {
        private const val IMAGE_TYPE = 1
        private const val BUTTON_TYPE = 2
    }

    /**
     * Appends the button entry only when there are fewer than four images. Three images give four
     * rows with the button last, while four images give four rows and no button.
     */
    private fun addChooseImageButton() {
        // 最多4个，第四个为选择按钮
        if (mData.size < 4) {
            // 新增一个图片上传按钮
            val localImageBean = UploadImageBean(null, "", true)
            mData.add(localImageBean)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * An entry whose bean reports isUploadButton gets BUTTON_TYPE; every other entry is drawn as
     * an image.
     */
    override fun getItemViewType(position: Int): Int {
        val localImageBean = mData[position]
        return if (localImageBean?.isUploadButton == true) BUTTON_TYPE else IMAGE_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UploadImageHolder) {
            val localImageBean = mData[position]
            // A null bitmap clears the thumbnail, and the view click below then reports nothing.
            val bitmap: Bitmap? = localImageBean?.bitmapInfo?.bitmap
            if (mOnConfigChanged) {
                ScreenAdapterUtil.adapterFeedbackUploadImage(mContext, holder.uploadImage)
            }
            holder.uploadImage.setImageBitmap(bitmap)
            // 查看图片
            holder.uploadImage.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                val isClickEnabled = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
                lastClickTime = currentTimeMillis
                if (isClickEnabled) {
                    if (imageCheckListener != null && bitmap != null) {
                        imageCheckListener?.onImageCheckListener(bitmap)
                    }
                }
            }
            // 去除图片
            holder.removeImage.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                val isClickEnabled = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
                lastClickTime = currentTimeMillis
                if (isClickEnabled) {
                    // Reports the position captured at bind time; the removal itself is left to
                    // the listener.
                    removeImageClickListener?.onRemoveImageClickListener(position)
                }
            }
        } else if (holder is UploadButtonHolder) {
            if (mOnConfigChanged) {
                // The root view of the button layout must be an ImageView, otherwise this cast
                // throws.
                ScreenAdapterUtil.adapterFeedbackUploadImage(mContext, holder.itemView as ImageView)
            }
            // Makes the button row visible again if it was not.
            holder.itemView?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
            // 上传图片按钮
            holder.itemView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                val isClickEnabled = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
                lastClickTime = currentTimeMillis
                if (isClickEnabled) {
                    uploadClickListener?.onUploadClickListener()
                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            IMAGE_TYPE -> {
                val view = inflater.inflate(R.layout.new_item_upload_image, parent, false)
                UploadImageHolder(view)
            }

            BUTTON_TYPE -> {
                val view = inflater.inflate(R.layout.new_item_upload_button, parent, false)
                UploadButtonHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.new_item_upload_button, parent, false)
                UploadButtonHolder(view)
            }

        }
    }

    /**
     * Copies the given entries into mData, so later changes to the caller's list are not seen
     * until setData runs again.
     */
    fun setData(fileImages: MutableList<UploadImageBean>) {
        mData.clear()
        mData.addAll(fileImages)
        // 新增一个图片上传按钮
        addChooseImageButton()
        notifyDataSetChanged()
    }

    /**
     * Stores the context even when it is null, but rebinds only when a context is given and the
     * flag is true.
     */
    fun setOnConfigurationChange(context: Context?, isOnConfigChanged: Boolean) {
        this.mContext = context
        mOnConfigChanged = isOnConfigChanged
        if (context != null && isOnConfigChanged) {
            notifyDataSetChanged()
        }
    }

    fun setOnImageCheckListener(listener: OnImageCheckListener) {
        imageCheckListener = listener
    }

    fun setOnRemoveImageClickListener(listener: OnRemoveImageClickListener) {
        removeImageClickListener = listener
    }

    fun setOnUploadClickListener(listener: OnUploadClickListener) {
        uploadClickListener = listener
    }

    interface OnImageCheckListener {
        fun onImageCheckListener(bitmap: Bitmap)
    }

    interface OnRemoveImageClickListener {
        fun onRemoveImageClickListener(position: Int)
    }

    interface OnUploadClickListener {
        fun onUploadClickListener()
    }

    class UploadImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val uploadImage: ImageView = itemView.findViewById(R.id.iv_feedback_image)
        val removeImage: ImageView = itemView.findViewById(R.id.iv_remove_feedback_image)
    }

    class UploadButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
