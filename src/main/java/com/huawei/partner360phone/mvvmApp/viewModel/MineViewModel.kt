/*
 * Uploads a prepared log file as a multipart form and reports the result to the UI. uploadLogFile
 * builds the request from the file that FileUtil.dealUploadFile returns and hands it to the base
 * class's submit. Each callback then switches to the UI thread, sets uploadStatus, shows a toast
 * and deletes the file.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.hms.framework.network.restclient.hwhttp.MediaType
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody
import com.huawei.hms.framework.network.restclient.hwhttp.trans.MultipartBody
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.UploadInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.FileUtil

import java.io.File

class MineViewModel : BaseViewModel() {

    /**
     * Set to true after a successful upload and false after a failed one, both times from the UI
     * thread.
     */
    val uploadStatus = MutableLiveData<Boolean>()

    fun uploadLogFile(context: Context?) {
        val logFile: File = FileUtil.dealUploadFile(context)
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("text/x-markdown; charset=utf-8"), logFile)
        // The form carries the file under the part name file, plus an empty description part, and
        // the file's body is declared as markdown text.
        val multipart = MultipartBody.Builder()
            .addFormDataPart("file", logFile.name, requestBody)
            .addFormDataPart("description", "")
            .setType(MultipartBody.FORM)
            .build()
        submit(
            getVerifyApiService().uploadLog(multipart),
            { _: UploadInfo? ->
                PxThreadUtils.runOnUiThread {
                    // LiveData's setValue must run on the main thread, which is why both callbacks
                    // post their work through runOnUiThread.
                    uploadStatus.value = true
                    CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), R.string.app_upload_success)
                    FileUtil.deleteZipFile(logFile)
                }
            },
            {
                PxThreadUtils.runOnUiThread {
                    PhX.log().e("BaseViewModel", "Upload LogFile Failed ---> ${it.message}")
                    // Known error codes carried in the exception message map to localized toasts,
                    // and any other message is shown as it is.
                    when (it.message) {
                        "PARTNER360_NULL_BODY" ->
                            CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), R.string.app_upload_failed)
                        "PARTNER360_NO_PERMIT" ->
                            CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), R.string.app_upload_no_permit)
                        "PARTNER360_NET_ERROR" ->
                            CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), R.string.app_upload_net_error)
                        else ->
                            CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), it.message)
                    }
                    uploadStatus.value = false
                    // The log file is deleted whether the upload succeeded or failed.
                    FileUtil.deleteZipFile(logFile)
                }
            })
    }
}
