/*
 * Loads a user's feedback record and submits new feedback as a multipart form, reporting results
 * through LiveData and toasts. Both requests go through the inherited submit helper, which takes a
 * success callback and a failure callback. Submission callbacks hop to the UI thread before
 * setting submitFeedbackResult, because LiveData's value setter must run on the main thread.
 */
package com.huawei.partner360phone.viewmodel

import androidx.lifecycle.MutableLiveData
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.hms.framework.network.restclient.hwhttp.trans.MultipartBody
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.FeedbackInfo
import com.huawei.partner360library.mvvmbean.IntReturn
import com.huawei.partner360library.mvvmbean.UploadImageBean
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360phone.R

class FeedbackViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "FeedbackViewModel"

        /**
         * The server's data field must equal this for a submission to count as successful.
         */
        private const val SUBMIT_SUCCESS = 1
    }

    /**
     * submit feedback result
     */
    val submitFeedbackResult = MutableLiveData<Boolean>()

    /**
     * get feedback result
     */
    val getFeedbackByUserIdResult = MutableLiveData<FeedbackInfo>()


    /**
     * A failed request is only logged, so getFeedbackByUserIdResult keeps its previous value; a
     * null body is posted as null.
     */
    fun getFeedbackByUserId(userId: Int, type: Int) {
        submit(
            verifyApiService.getFeedbackByUserId(userId, type),
            { info: FeedbackInfo? ->
                getFeedbackByUserIdResult.value = info
            },
            { _: Exception ->
                PhX.log().e(TAG, "getFeedbackByUserId onFailure")
            }
        )
    }

    fun submitFeedback(
        feedbackType: String,
        feedbackContent: String,
        imageFiles: ArrayList<UploadImageBean>
    ) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder
            .addFormDataPart("feedbackType", feedbackType)
            .addFormDataPart("feedbackContent", feedbackContent)

        // Only images with a non-null bitmapInfo are sent, each as its Base64 text under a
        // repeated "pictures" part; an empty list sends just the two text fields.
        for (bean in imageFiles) {
            if (bean.bitmapInfo != null) {
                builder.addFormDataPart("pictures", bean.imgBase64)
            }
        }
        submit(verifyApiService.submitFeedback(builder.build()), { result: IntReturn? ->
            PxThreadUtils.runOnUiThread {
                // For example, data 1 gives true and the success toast, while data 0 or a null
                // result gives false and the failure toast.
                val success = result != null && result.data == SUBMIT_SUCCESS
                submitFeedbackResult.value = success
                CommonUtils.showToast(
                    Partner360LibraryApplication.getAppContext(),
                    if (success) R.string.submit_feedback_success else R.string.submit_feedback_failed
                )
            }
        }, { exception: Exception ->
            PxThreadUtils.runOnUiThread {
                submitFeedbackResult.value = false
                // Known error codes map to localized messages; any other message is shown as the
                // toast text unchanged.
                when (exception.message) {
                    "PARTNER360_NO_PERMIT" -> CommonUtils.showToast(
                        Partner360LibraryApplication.getAppContext(),
                        R.string.app_upload_no_permit
                    )
                    "PARTNER360_NULL_BODY" -> CommonUtils.showToast(
                        Partner360LibraryApplication.getAppContext(),
                        R.string.submit_feedback_failed
                    )
                    "PARTNER360_NET_ERROR" -> CommonUtils.showToast(
                        Partner360LibraryApplication.getAppContext(),
                        R.string.app_upload_net_error
                    )
                    else -> CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), exception.message)
                }
            }
        })
    }

}
