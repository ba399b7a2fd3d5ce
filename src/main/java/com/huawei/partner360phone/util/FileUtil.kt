package com.huawei.partner360phone.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.partner360library.mvvmbean.BitmapInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.DownloadUtil
import com.huawei.partner360library.util.PortalConstant
import com.huawei.partner360phone.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Files of the app: picked images, the video cache folder, attribute file downloads, the log
 * archive for upload and pictures saved to the gallery.
 */
object FileUtil {
    private const val TAG = "FileUtil"

    /**
     * Longest side an image picked for upload is decoded to; larger images are sampled down.
     */
    private const val MAX_IMAGE_SIDE = 1280

    /**
     * Decodes the image behind a picked uri, sampled down to at most MAX_IMAGE_SIDE. Null when the
     * uri cannot be read or is not an image.
     */
    fun getBitmapFormUri(context: Context?, uri: Uri): BitmapInfo? {
        val resolver = context?.contentResolver ?: return null
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null
            }
            var sampleSize = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_IMAGE_SIDE) {
                sampleSize *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            BitmapInfo(bitmap, resolver.getType(uri) ?: bounds.outMimeType ?: "image/jpeg")
        } catch (e: Exception) {
            PhX.log().e(TAG, "getBitmapFormUri error:${e.message}")
            null
        }
    }

    /**
     * The bytes behind the uri as Base64 text without line breaks; "" when they cannot be read.
     */
    fun encodeBase64Uri(context: Context?, uri: Uri): String {
        return try {
            context?.contentResolver?.openInputStream(uri)?.use {
                Base64.encodeToString(it.readBytes(), Base64.NO_WRAP)
            } ?: ""
        } catch (e: Exception) {
            PhX.log().e(TAG, "encodeBase64Uri error:${e.message}")
            ""
        }
    }

    /**
     * Folder of the video caches, one sub-folder per resource.
     */
    fun getVideoFileDir(context: Context): File = File(PortalConstant.getFilePath(context, "video"))

    /**
     * Creates the folder (and its parents) when missing and hands it back.
     */
    fun createFile(fileDir: File): File {
        if (!fileDir.exists() && !fileDir.mkdirs()) {
            PhX.log().e(TAG, "createFile failed:${fileDir.name}")
        }
        return fileDir
    }

    fun bmpToByteArray(bitmap: Bitmap): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        return output.toByteArray()
    }

    /**
     * Saves the picture into the gallery under the title and tells the user how it went.
     */
    fun saveImage2Gallery(context: Context, bitmap: Bitmap, title: String?) {
        val name = (if (title.isNullOrBlank()) context.getString(R.string.partner_app_name) else title) +
            "_" + System.currentTimeMillis()
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.jpg")
            put(MediaStore.Images.Media.TITLE, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val saved = try {
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
                context.contentResolver.openOutputStream(uri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
            } ?: false
        } catch (e: Exception) {
            PhX.log().e(TAG, "saveImage2Gallery error:${e.message}")
            false
        }
        CommonUtils.showToast(context, if (saved) R.string.save_picture_success else R.string.save_picture_failed)
    }

    /**
     * Downloads an attribute file to externalCacheDir/DownloadFile/<parentResourceId>/<name><type>,
     * the folder the attribute list looks in. The listener is called on the main thread.
     */
    fun downloadFileFromUrl(
        fileType: String?,
        name: String?,
        parentResourceId: String?,
        url: String?,
        context: Context?,
        listener: OnFileDownloadListener
    ) {
        val cacheDir = context?.externalCacheDir
        if (cacheDir == null || url.isNullOrBlank() || name.isNullOrBlank()) {
            listener.onFailure(-1, "no url, name or storage")
            return
        }
        val saveDir = cacheDir.absolutePath + "/DownloadFile/" + parentResourceId + "/"
        DownloadUtil.get().download(url, saveDir, name + (fileType ?: ""), object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(file: File) {
                PxThreadUtils.runOnUiThread { listener.onSuccess(file) }
            }

            override fun onDownloading(progress: Int) {
                PxThreadUtils.runOnUiThread { listener.onProgress(progress) }
            }

            override fun onDownloadFailed(errMsg: String?) {
                PxThreadUtils.runOnUiThread { listener.onFailure(-1, errMsg ?: "") }
            }
        })
    }

    /**
     * Opens a local file with an app that views its type. Error code 0: the file is gone; 1: no
     * app could open it.
     */
    fun openFile(context: Context?, file: File, listener: OnFileOpenListener) {
        if (context == null || !file.exists()) {
            listener.onFailure(0)
            return
        }
        try {
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
            val uri = FileProvider.getUriForFile(context, context.getString(R.string.pro_scheme_name) + ".provider", file)
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
            listener.onSuccess()
        } catch (e: Exception) {
            PhX.log().e(TAG, "openFile error:${e.message}")
            listener.onFailure(1)
        }
    }

    /**
     * Packs the app's log files (the "logs" folder of the external or internal cache) into one zip
     * for upload; the zip is written beside the logs folder.
     */
    fun dealUploadFile(context: Context?): File {
        val appContext = context?.applicationContext ?: PhX.getApplicationContext()
        val base = listOfNotNull(appContext.externalCacheDir, appContext.cacheDir)
            .firstOrNull { File(it, "logs").isDirectory } ?: appContext.cacheDir
        val zipFile = File(base, "partner360_log.zip")
        ZipOutputStream(FileOutputStream(zipFile)).use { zip ->
            File(base, "logs").listFiles()?.filter { it.isFile }?.forEach { log ->
                zip.putNextEntry(ZipEntry(log.name))
                FileInputStream(log).use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return zipFile
    }

    fun deleteZipFile(file: File) {
        if (file.exists() && !file.delete()) {
            PhX.log().e(TAG, "deleteZipFile failed:${file.name}")
        }
    }

    interface OnFileDownloadListener {
        fun onProgress(progress: Int)

        fun onFailure(errorCode: Int, errorMsg: String)

        fun onSuccess(file: File)
    }

    interface OnFileOpenListener {
        fun onSuccess()

        fun onFailure(errorCode: Int)
    }
}
