/*
 * Shows the image at the given URL full screen on a black background, in a zoomable PhotoView that
 * closes the dialog when tapped.
 */
package com.huawei.partner360library.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import com.github.chrisbanes.photoview.PhotoView
import com.huawei.partner360library.R
import com.huawei.partner360library.util.loadImage

class PhotoViewDialog(context: Context, private val url: String?) : Dialog(context) {

    private lateinit var mPhotoView: PhotoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fullscreen)
        mPhotoView = findViewById(R.id.photo_view)
        mPhotoView.setScale(1F)
        // With a null or blank URL the dialog shows no image and gets no tap listener, so a tap
        // does not dismiss it.
        if (url.isNullOrBlank()) return
        mPhotoView.loadImage(url)
        mPhotoView.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and stretches the window across the whole screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
