/*
 * Shows comment images given as strings inside a CommentCheckDialogFragment, loaded with rounded
 * corners. Tapping one posts a LargeImageEvent carrying that string, starts LargeImageActivity,
 * and then dismisses the owning dialog through the fragment passed at construction.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemCommentCheckImageBinding
import com.huawei.partner360phone.mvvmApp.activity.LargeImageActivity
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent
import com.huawei.partner360phone.mvvmApp.fragment.CommentCheckDialogFragment
import com.huawei.partner360phone.util.ActivityManager

class CommentImageCheckAdapter(private val mFragment: CommentCheckDialogFragment) :
    BindingRecyclerViewAdapter<NewItemCommentCheckImageBinding, String>() {

    override fun layoutResId(): Int {
        return R.layout.new_item_comment_check_image
    }

    override fun bindView(binding: NewItemCommentCheckImageBinding, position: Int, t: String) {
        // A new ImageOptions with a corner radius of 5 is built on every bind.
        binding.ivCommentCheckImage.loadImage(t,ImageOptions().apply {
            this.cornersRadius = 5
        })
    }

    override fun onItemClick(binding: NewItemCommentCheckImageBinding, position: Int, t: String) {
        super.onItemClick(binding, position, t)
        PhX.events().send(LargeImageEvent(LargeImageEvent.ImageInfo(1, t, null)))
        ActivityManager.start(LargeImageActivity::class.java)
        // Dismissal comes after the event is sent and the activity start is requested.
        mFragment.dialogDismiss()
    }
}
