/*
 * Bottom sheet that lets the user pick images from the gallery or take a photo. Results go to the
 * host Activity's onActivityResult, with request code 1 for the gallery and 2 for the camera. The
 * camera path first checks the CAMERA permission. It asks for the permission with code 0x12 when
 * it is missing, and the host must handle that result. When a photo is requested, the dialog
 * creates an output URI and exposes it through imageUri, so the host can read the saved photo
 * after code 2 returns.
 */
package com.huawei.partner360phone.view

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.EnvironmentCompat
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageChooseDialog(context: Context) : Dialog(context) {
    private var mCameraUri: Uri? = null
    private var mContext: Context = context
    private var isAllowMultiple = false
    /**
     * Stays null until openCamera has produced an output URI. The host reads it when it handles
     * request code 2.
     */
    val imageUri: Uri?
        get() = mCameraUri

    private lateinit var tvTakePic: TextView
    private lateinit var tvTakePhoto: TextView
    private lateinit var tvCancel: TextView

    /**
     * Call this before the gallery option is tapped so that the picker allows several images to be
     * selected.
     */
    fun setIsAllowMultiple(isAllowMultiple: Boolean) {
        this.isAllowMultiple = isAllowMultiple
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_choose_image_way_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tvTakePic = findViewById(R.id.tv_take_pic)
        tvTakePhoto = findViewById(R.id.tv_take_photo)
        tvCancel = findViewById(R.id.tv_cancel_choose_image)
        tvTakePic.setOnClickListener {
            if (!isFastDoubleClick()) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                if (isAllowMultiple) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                // The chooser starts only if the dialog was built with an Activity. The dialog is
                // dismissed either way.
                if (mContext is Activity) {
                    (mContext as Activity).startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1)
                }
                dismiss()
            }
        }
        tvTakePhoto.setOnClickListener {
            if (!isFastDoubleClick()) {
                checkPermissionAndCamera()
            }
        }
        tvCancel.setOnClickListener {
            if (!isFastDoubleClick()) {
                dismiss()
            }
        }
    }

    // Records this click and reports whether it came within 500 ms of the previous one
    private fun isFastDoubleClick(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val isFast = lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L
        lastClickTime = currentTimeMillis
        return isFast
    }

    private fun checkPermissionAndCamera() {
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)

        val isRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                mContext as Activity,
                Manifest.permission.CAMERA
            )
        // If the permission is already granted, the camera starts and the dialog closes.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            openCamera()
            dismiss()
        } else {
            // The system prompt is requested whenever an Activity hosts the dialog. Otherwise the
            // denied hint is toasted and the dialog stays open.
            if (mContext is Activity) {
                ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.CAMERA),
                    PERMISSION_CAMERA_REQUEST_CODE)
            } else {
                CommonUtils.showToast(mContext, context.getString(R.string.photo_denied_hint))
            }
        }
    }

    /**
     * 使用照相机拍照获取图片
     */
    private fun openCamera() {
        val imageCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // On API 29 and above, the output is a MediaStore entry. Below that, it is a file in the
        // external cache directory, shared through a FileProvider.
        mCameraUri = if (Build.VERSION.SDK_INT >= 29) {
            createImageUri()
        } else {
            var imageFile: File? = null
            try {
                imageFile = createImageFile()
            } catch (e: IOException) {
                PhX.log().e(TAG, "IOException : $e")
            }
            imageFile?.let {
                // The authority is the pro_scheme_name string plus ".provider", so it must match
                // the provider declared for the app.
                FileProvider.getUriForFile(
                    mContext,
                    context.getString(R.string.pro_scheme_name) + ".provider",
                    it
                )
            }
        }
        // If no URI could be created, the camera is not launched.
        mCameraUri?.let {
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, it)
            // This gives the camera app permission to write the photo to the URI.
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            if (mContext is Activity) {
                (mContext as Activity).startActivityForResult(imageCaptureIntent, 2)
            }
        }
    }

    /**
     * 根据时间戳生成图片名
     */
    private fun createImageFile(): File? {
        // The file name is the current time to the second, with ".png" added.
        val sdf = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.getDefault())
        val timeStr = sdf.format(Date())
        val imageFileName = "$timeStr.png"
        var imageFile: File? = null
        // Without an external cache directory, no file can be created, so null is returned.
        val imageFileDir = mContext.externalCacheDir ?: return null
        val file = File(imageFileDir?.absolutePath)
        try {
            // If the directory neither exists nor can be created, imageFile stays null and null is
            // returned.
            if (file.exists() || file.mkdir()) {
                imageFile = File(file, imageFileName)
                val storageState = EnvironmentCompat.getStorageState(imageFile)
                // A file path is returned only when the storage that holds it is mounted.
                if (Environment.MEDIA_MOUNTED != storageState) {
                    return null
                }
            }
        } catch (e: IOException) {
            PhX.log().e(TAG, "IOException : $e")
            return null
        }
        return imageFile
    }

    /**
     * 创建图片地址uri，用于保存拍照后的照片 Android 10以后使用这种方法
     */
    private fun createImageUri(): Uri? {
        val contentResolver = mContext.contentResolver
        val state = Environment.getExternalStorageState()
        // The photo goes into the external images collection when external storage is mounted, and
        // into the internal one otherwise. The empty ContentValues leave naming to MediaStore, and
        // insert may return null.
        return if (state == Environment.MEDIA_MOUNTED) {
            contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        } else {
            contentResolver?.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
        }
    }

    companion object {
        private const val TAG = "ImageChooseDialog"
        /**
         * Equals 18. The host matches this value in its permission-result callback.
         */
        private const val PERMISSION_CAMERA_REQUEST_CODE = 0x00000012
    }
}
