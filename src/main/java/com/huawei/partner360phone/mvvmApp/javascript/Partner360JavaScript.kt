/*
 * Bridges a WebView page to the native app by exposing methods that page JavaScript can call. One
 * group controls screens: opening the tool web page after a login keep-alive request, closing it,
 * and passing a title or reload signal to listeners through in-process local broadcasts. The other
 * group exports a file: the page hands over base64 data and a file name, and the data goes through
 * convertToFile, isInsideDirectory, saveFileToPath and openFile in that order. It is written into
 * a WebFiles folder under the external cache and then offered to a viewer app. All of these calls
 * share the nullable mContext.
 */
package com.huawei.partner360phone.mvvmApp.javascript

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.mvvmbean.UserBean
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity
import com.huawei.partner360phone.mvvmApp.activity.ToolWebViewActivity
import com.huawei.partner360phone.util.ActivityManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Every use of mContext goes through a safe call, so with a null context the broadcasts,
 * startActivity and FileProvider lookup are skipped rather than throwing.
 */
class Partner360JavaScript (private var mContext: Context?) {

    companion object {
        private const val TAG = "Partner360JavaScript"
    }

    @JavascriptInterface
    fun jumpToToolWebViewActivity(url: String) {
        PhX.log().i(TAG, "-->jumpToToolWebViewActivity url:$url")
        // Only URLs that begin with the tool_web_url string resource or with the local asset page
        // prefix go on; any other URL, and the empty string, is ignored without feedback.
        if (url.isNotEmpty() && (url.startsWith(mContext?.getString(R.string.tool_web_url).toString(), false) || url.startsWith("file:///android_asset/temp/index.html#/xtob?", false))) {
            val cookie = CookieManager.getCookie()
            // The stored cookie, or an empty string when there is none, is sent with the login
            // call; if no Submit comes back, nothing is enqueued and no page opens.
            val submit: Submit<UserBean>? = RestClientFactory.getInstance().service.login(cookie ?: "")
            // Both callbacks do the same navigation, so the tool page opens whether the keep-alive
            // succeeds, returns a non-200 code or fails; the result is only logged.
            submit?.enqueue(object : ResultCallback<UserBean> {
                override fun onResponse(response: Response<UserBean>?) {
                    if (null != response) {
                        if (HttpURLConnection.HTTP_OK == response.code) {
                            PhX.log().i(TAG, "--->keepAlive success code:" + response.code)
                        }
                    }
                    ActivityManager.finishOther(NewHomeActivity::class.java)
                    // The URL reaches the tool page as the TOOL_WEBVIEW_URL extra, so the
                    // receiving activity must read that same key.
                    ActivityManager.start(ToolWebViewActivity::class.java,
                            mapOf("TOOL_WEBVIEW_URL" to url))
                }

                override fun onFailure(e: Throwable?) {
                    PhX.log().e(TAG, "--->keepAlive failure msg:" + e?.message)
                    ActivityManager.finishOther(NewHomeActivity::class.java)
                    ActivityManager.start(
                        ToolWebViewActivity::class.java,
                        mapOf("TOOL_WEBVIEW_URL" to url)
                    )
                }
            })
        }
    }

    @JavascriptInterface
    fun setWebViewTitle(title: String) {
        PhX.log().i(TAG, "-->setWebViewTitle title:$title")
        // Receivers must register this exact action with LocalBroadcastManager; the broadcast
        // never leaves the app process.
        val intent = Intent("com.huawei.partner360.SET_WEBTITLE")
        intent.putExtra("TOOL_WEBVIEW_TITLE", title)
        mContext?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
    }

    @JavascriptInterface
    fun closeToolWebViewActivity() {
        PhX.log().i(TAG, "-->closeToolWebViewActivity")
        ActivityManager.finish(ToolWebViewActivity::class.java)
        // The reload broadcast goes out after ToolWebViewActivity is finished, for whichever
        // screen listens for this action.
        val intent = Intent("com.huawei.partner360.RELOAD_WEBVIEW")
        mContext?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
    }

    @JavascriptInterface
    fun getBase64FromBlobData(base64Data:String, fileName:String){
        // Despite the method name, the input is already a base64 string; all export work happens
        // in convertToFile.
        convertToFile(base64Data, fileName)
    }

    @JavascriptInterface
    fun jumpToProductActivity(resourceId:String){
        PhX.log().i(TAG, "-->jumpToToolWebViewActivity resourceId:$resourceId")
        ActivityManager.openResource(Constants.RESOURCE_TYPE_IMAGE, resourceId)
    }

    private fun convertToFile(base64Data: String, fileName: String){
        // Exported files go to a WebFiles subfolder of the app's external cache directory.
        val directory = File(mContext?.externalCacheDir?.absolutePath + "/WebFiles/")
        if (!directory.exists()) {
            try {
                // A false result from mkdirs is only logged; the method carries on either way.
                val result = directory.mkdirs()
                PhX.log().d(TAG, "mkdirs result:$result")
            } catch (e: Exception) {
                CommonUtils.showToast(mContext, R.string.export_failed)
                PhX.log().e(TAG, e.message)
            }
        }
        // 创建新文件
        val excelFile = File(directory, fileName)
        // This rejects names that resolve outside WebFiles: "../a.xlsx" fails, and "" resolves to
        // the folder itself, which also fails because a trailing separator is required.
        if (!isInsideDirectory(directory, excelFile)) {
            CommonUtils.showToast(mContext, R.string.export_failed)
            PhX.log().e(TAG, "invalid file name:$fileName")
            return
        }
        try {
            // createNewFile returns false when the file already exists, and saveFileToPath then
            // overwrites it. Execution also continues to saveFileToPath after an exception here.
            val result = excelFile.createNewFile()
            PhX.log().d(TAG, "createNewFile result:$result")
        } catch (e: IOException) {
            CommonUtils.showToast(mContext, R.string.export_failed)
            PhX.log().e(TAG, e.message)
        } catch (e: Exception){
            CommonUtils.showToast(mContext, R.string.export_failed)
            PhX.log().e(TAG, e.message)
        }

        PhX.log().i(TAG, "file url : " + excelFile.absolutePath)
        saveFileToPath(base64Data, excelFile)
    }

    private fun isInsideDirectory(directory: File, file: File): Boolean {
        return try {
            val basePath = directory.canonicalFile.path
            // Appending the separator stops a sibling folder such as WebFilesX from passing the
            // prefix test.
            file.canonicalFile.path.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    private fun saveFileToPath(base64Data: String, destFile: File) {
        var os: FileOutputStream? = null
        try {
            val prefix = "data:application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;base64,";
            // Only this one spreadsheet data-URI prefix is stripped; any other header is left in
            // the string, so decoding fails and the failure toast is shown.
            val byteArray: ByteArray = Base64.decode(base64Data.replace(prefix, ""), Base64.DEFAULT)
            // Passing append=false truncates any existing file before writing.
            os = FileOutputStream(destFile, false)
            os.write(byteArray)
            os.flush()
            os.close()
            CommonUtils.showToast(mContext, R.string.export_success)

            // The viewer is offered only after the write succeeded and the success toast was
            // shown.
            openFile(destFile)
        } catch (e: Exception) {
            PhX.log().e(TAG, "save file error:$e")
            CommonUtils.showToast(mContext, R.string.export_failed)
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: Exception) {
                    PhX.log().e(TAG, "save file os close error:$e")
                }
            }
        }
    }

    private fun openFile(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            intent.setDataAndType(mContext?.let { FileProvider.getUriForFile(it, mContext?.getString(R.string.pro_scheme_name) + ".provider", file) }, "*/*")
            // FLAG_ACTIVITY_NEW_TASK is required when the Context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This grants the chosen viewer read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            mContext?.startActivity(intent)
        } catch (e: Exception) {
            // Failures such as having no app that can handle the intent are only logged, with no
            // toast.
            PhX.log().e(TAG, "open file error:$e")
        }
    }
}
