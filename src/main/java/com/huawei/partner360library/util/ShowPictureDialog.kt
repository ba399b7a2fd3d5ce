/*
 * Shows an image full screen in a dialog. It inflates dialog_fullscreen, loads the url into the
 * layout's PhotoView through ImageUtil, and closes the dialog when the photo is tapped.
 */
package com.huawei.partner360library.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import com.github.chrisbanes.photoview.PhotoView
import com.huawei.partner360library.R

object ShowPictureDialog {

    fun showPhotoViewDialog(context: Context, url: String?){
        val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_fullscreen, null)

        val photoView = view.findViewById<android.view.View>(R.id.photo_view) as PhotoView
        ImageUtil.bindImageToView(context, photoView,url)
        // Scale 1 opens the image unzoomed.
        photoView.setScale(1f)
        val dialog = Dialog(context)
        dialog.setContentView(view)
        dialog.show()
        // Once shown, the window gets a black background and is stretched to match the parent in
        // both width and height.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        photoView.setOnClickListener {
            dialog.dismiss()
        }
    }
}
