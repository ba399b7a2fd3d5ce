/*
 * Sends tracking requests for the resource last reported and repeats them on a timer. clickReport
 * records the resource and works out mUsingMillis, eventReport builds the query URL from cached
 * device and user fields and enqueues it through ApiService, and the callback either zeroes or
 * restamps mUsingMillis. The first report starts a main-looper Handler chain that re-reports the
 * last resource every two minutes plus StringUtils.nextInt(10) seconds, until destroy stops it.
 * All state lives in this singleton and is shared by callers, callbacks and the timer.
 */
package com.huawei.partner360library.report

import android.os.Handler
import android.os.Looper
import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.network.ApiService
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.util.DateUtil
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.StringUtils
import java.net.URLEncoder

object NewEventReporter {
    private const val TAG = "NewEventReporter"

    /**
     * 2 * 60 * 1000 = 120000 ms between timed reports, before the extra per-run delay.
     */
    private const val BASE_TIME_REPORT_MILLS = 2 * 60 * 1000L

    private val mPhoneModel: String

    private val mUserType: String

    private val mScreenPixels: String

    private var mUserId: String?

    private var mTenantId: Int = -1

    /**
     * Last resource reported; clickReport compares against it to decide whether to send an elapsed
     * duration, and reportTask resends it.
     */
    private var mLastResourceName = ""

    private var mLastResourceId = ""

    private var mService: ApiService? = null

    private var mHandler: Handler? = null

    private var mTimingReportStart = false

    /**
     * Set once in init, so every request from this process carries the same pv_id.
     */
    private var mPvId: String?

    var mUsingMillis = 0L

    /**
     * Replaced in init, so this initializer only holds until the init block runs.
     */
    private var urlEvent: String = "https%3A%2F%2Fext-beta.threecloud.huawei.com"
    private const val URL_EVENT_TRACK_RLS = "https%3A%2F%2Fext.expcloud.huawei.com"
    private const val URL_EVENT_TRACK_DEV = "https%3A%2F%2Fext-beta.threecloud.huawei.com"
    private const val PV_ID_LENGTH = 6

    init {
        mPhoneModel = PhoneUtils.getPhoneModel()
        mUserType = PhoneUtils.getUserType()
        mScreenPixels = PhoneUtils.getScreenPixels()
        val userInfo = PhxShareUtil.userInfo
        mUserId = userInfo?.userId
        // Without stored user info this gives 0, so dimension3 is sent as 0 rather than -1.
        mTenantId = userInfo?.defaultTenantId ?: 0
        mPvId = StringUtils.generateRandomText(PV_ID_LENGTH)
        urlEvent = if (Partner360LibraryApplication.isIsPro()) URL_EVENT_TRACK_RLS else URL_EVENT_TRACK_DEV
    }

    private val reportTask: Runnable = object : Runnable {
        override fun run() {
            clickReport(mLastResourceName, mLastResourceId)
            // Re-posts itself, so the chain keeps running until destroy removes reportTask.
            mHandler?.postDelayed(this, BASE_TIME_REPORT_MILLS + StringUtils.nextInt(10) * 1000)
        }
    }

    /**
     * Reads all fields at call time; only the two resource fields are URL-encoded here, because
     * urlEvent is already stored encoded.
     */
    private fun buildUrl(): String {
        val sb = StringBuilder()
        sb.append("/matomo/matomo.php")
        sb.append("?")
        sb.append("&idsite=1")
        sb.append("&rec=1")
        sb.append("&apiv=1")
        sb.append("&h=").append(DateUtil.getTimeH())
        sb.append("&m=").append(DateUtil.getTimeM())
        sb.append("&s=").append(DateUtil.getTimeS())
        sb.append("&url=").append(urlEvent)
        sb.append("&uid=").append(mUserId)
        sb.append("&cookie=1")
        sb.append("&res=")
            .append(mScreenPixels)
        sb.append("&dimension1=")
            .append(URLEncoder.encode(mLastResourceId, "UTF-8"))
        sb.append("&dimension2=")
            .append(URLEncoder.encode(mLastResourceName, "UTF-8"))
        sb.append("&dimension3=")
            .append(mTenantId)
        sb.append("&dimension4=")
            .append(mPhoneModel)
        sb.append("&dimension5=")
            .append(mUsingMillis)
        sb.append("&dimension6=")
            .append(mUserType)
        sb.append("&pv_id=").append(mPvId)
        return sb.toString()
    }

    fun setUserId(userId: String?) {
        mUserId = userId
    }

    fun setTenantId(tenantId: Int) {
        mTenantId = tenantId
    }

    /**
     * Null or blank names are ignored. Repeating the same name and id turns the stored timestamp
     * of the last successful response into elapsed time: a success at 1000 and a repeat at 121000
     * sends 120000. A different resource, or a stored 0 after a failure, sends 0.
     */
    fun clickReport(resourceName: String?, resourceId: String = "") {
        if (resourceName == null || resourceName.isBlank()) {
            return
        }
        mUsingMillis = if (mLastResourceName == resourceName && mLastResourceId == resourceId) {
            if (mUsingMillis == 0L) 0L else System.currentTimeMillis() - mUsingMillis
        } else 0L
        mLastResourceName = resourceName
        mLastResourceId = resourceId
        eventReport()
    }

    private fun eventReport() {
        if (mService == null) {
            mService = RestClientFactory.getInstance().verifyService
        }
        val url = buildUrl()
        PhX.log().i(TAG, "report url: \n $url")
        // If no service is available nothing is sent, yet the timer below still starts.
        val call: Submit<Void>? = mService?.eventReport(url)
        val resultCallback = object : ResultCallback<Void> {
            override fun onFailure(throwable: Throwable?) {
                PhX.log().e(TAG, "report failure---msg:${throwable?.message}")
                // Zeroing here makes the next same-resource report send 0 instead of a duration.
                mUsingMillis = 0
            }

            override fun onResponse(response: Response<Void>?) {
                PhX.log().i(TAG, "report response success---code:${response?.code}")
                // The response time becomes the baseline for the next same-resource duration.
                mUsingMillis = System.currentTimeMillis()
            }
        }
        call?.enqueue(resultCallback)

        if (mHandler == null) {
            // Bound to the main looper, so reportTask runs on the main thread.
            mHandler = Handler(Looper.getMainLooper())
        }

        // mTimingReportStart keeps a single timer chain however many reports are sent. destroy
        // clears it so the next report restarts the timer.
        if (!mTimingReportStart) {
            mTimingReportStart = true
            PhX.log().d(TAG, "--->start timing report")
            mHandler?.postDelayed(reportTask, BASE_TIME_REPORT_MILLS)
        }
    }

    /**
     * Stops the timer and drops the Handler; the last resource and mUsingMillis are kept, so a
     * later clickReport still compares against them.
     */
    fun destroy() {
        mHandler?.removeCallbacks(reportTask)
        mHandler = null
        mTimingReportStart = false
    }
}
