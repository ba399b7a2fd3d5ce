/*
 * Reports usage of tapped resources as query URLs and repeats the last report on a timer. init
 * must run first: it stores the context, creates a main-looper ReportHandler and seeds the shared
 * track info with user, tenant, page view id, user type and URL. clickReport fills the resource
 * and time fields and works out how long the same resource has been in use. It then calls
 * eventReport, which sends through a lazily built client and starts the timer once. Each timer
 * message calls clickReport again with the last resource and reschedules itself until destroy
 * clears the handler.
 */
package com.huawei.partner360library.report;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.ResultCallback;
import com.huawei.hms.framework.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.services.EventReportService;
import com.huawei.partner360library.update.SSLSocketClient;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.DateUtil;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.StringUtils;

import java.lang.ref.WeakReference;

import javax.net.ssl.SSLSocketFactory;

/**
 * 事件上报
 *
 */
public class EventReporter {
    private static final String TAG = "EventReporter";

    /**
     * Static, so every EventReporter shares one track info. get() returns a new reporter on each
     * call, and all of them write into this object while each keeps its own last resource, timer
     * and client.
     */
    private static final EventTrackInfo sTrackInfo = new EventTrackInfo();

    /**
     * 最后一次资源名称
     */
    private String mLastResourceName = "";

    /**
     * 最后一次资源id
     */
    private String mLastResourceId = "";

    /**
     * 上一次上报成功的时间（毫秒值）
     */
    private long mUsingMillis;

    private ReportHandler mReportHandler;

    /**
     * 打点上报的client
     */
    private RestClient mReportClient;

    /**
     * 定时上报是否启动（默认没有启动）
     */
    private boolean mTimingReportStart;

    /**
     * Weak so the reporter does not keep a context alive; once the context is collected,
     * eventReport sends nothing.
     */
    private WeakReference<Context> mWeakReference;

    private EventReporter() {
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Only the first init sets the context and handler. Later calls keep them but still
        // refresh the user, the tenant and the page view id.
        if (mWeakReference == null) {
            mWeakReference = new WeakReference<>(context);
        }

        if (mReportHandler == null) {
            mReportHandler = new ReportHandler(this, Looper.getMainLooper());
        }

        UserInfoBean info = CommonUtils.getUserInfo();
        setTenantId(info.getDefaultTenantId());
        setUserId(info.getUserId());
        // A new random page view id is generated on every init, using PV_ID_LENGTH, which is 6.
        sTrackInfo.setPvId(StringUtils.generateRandomText(EventConstants.PV_ID_LENGTH));
        sTrackInfo.setUserType(getUserType());
        sTrackInfo.setUrl(EventConstants.URL_EVENT_TRACK_RLS);
    }

    /**
     * 后台事件上报
     *
     * @param resourceName 资源名称
     * @param resourceId   资源id
     */
    public void clickReport(String resourceName, String resourceId) {
        // A null or empty name ends the call with nothing reported and the last resource
        // unchanged.
        if (!StringUtils.isNotNullAndEmpty(resourceName)) {
            return;
        }

        String id = StringUtils.null2String(resourceId);

        sTrackInfo.setResourceName(resourceName);
        sTrackInfo.setResourceId(id);

        sTrackInfo.setH(DateUtil.getTimeH());
        sTrackInfo.setM(DateUtil.getTimeM());
        sTrackInfo.setS(DateUtil.getTimeS());

        // 与上一次资源相同时计算使用时长
        if (resourceName.equals(mLastResourceName) && id.equals(mLastResourceId)) {
            // Example: a report for this resource succeeded at 10000 ms and it is reported again
            // at 70000 ms, giving 60000. If the last report failed, or the resource changed,
            // mUsingMillis is 0 and the usage time is 0.
            sTrackInfo.setUsingTime(mUsingMillis == 0 ? mUsingMillis : (System.currentTimeMillis() - mUsingMillis));
        } else {
            mUsingMillis = 0;
            sTrackInfo.setUsingTime(0);
        }

        mLastResourceName = resourceName;
        mLastResourceId = id;

        eventReport();
    }

    private void eventReport() {
        // The live context is needed because initReportClient reads it. Without it nothing is
        // sent, yet the timer below still starts.
        if (mWeakReference != null && mWeakReference.get() != null) {
            initReportClient();
            if (mReportClient != null) {
                String cookie = CommonUtils.getCookie();
                String token = CommonUtils.getVariableToken();
                // The cookie header is the stored cookie with the variable token appended directly
                // after it.
                cookie += token;

                String url = buildReportUrl();
                mReportClient.create(EventReportService.class)
                        .submitEventReport(url, cookie, CommonUtils.getCsrfToken())
                        .enqueue(new ResultCallback<Void>() {
                            @Override
                            public void onFailure(Throwable throwable) {
                                PhX.log().e(TAG, "report failure: " + throwable.getMessage());
                                // Resetting to 0 makes the next same-resource report send a usage
                                // time of 0 instead of measuring from an older success.
                                mUsingMillis = 0;
                            }

                            @Override
                            public void onResponse(Response<Void> response) {
                                PhX.log().d(TAG, "report response success---code:" + response.getCode());
                                // Marks the point the next same-resource report measures its usage
                                // time from.
                                mUsingMillis = System.currentTimeMillis();
                            }
                        });
            }
        }

        // 只能启动一次
        if (!mTimingReportStart) {
            // Set before timingReport, so later reports never schedule from here; after that only
            // the handler keeps the timer going.
            mTimingReportStart = true;
            timingReport();
        }
    }

    /**
     * 构建上报地址
     *
     * @return 上报地址
     */
    public String buildReportUrl() {
        // Parameter order is fixed here. Fields left null are appended as the text null, and
        // only the resource id and name are escaped.
        StringBuilder builder = new StringBuilder();
        builder.append(EventConstants.REQUEST_EVENT_REPORT); // 路由
        builder.append("&").append("idsite=").append(sTrackInfo.getIdsite());
        builder.append("&").append("rec=").append(sTrackInfo.getRec());
        builder.append("&").append("apiv=").append(sTrackInfo.getApiv());
        builder.append("&").append("h=").append(sTrackInfo.getH());
        builder.append("&").append("m=").append(sTrackInfo.getM());
        builder.append("&").append("s=").append(sTrackInfo.getS());
        builder.append("&").append("url=").append(sTrackInfo.getUrl());
        builder.append("&").append("uid=").append(sTrackInfo.getUserId());
        builder.append("&").append("cookie=").append(sTrackInfo.getCookie());
        builder.append("&").append("res=").append(sTrackInfo.getRes());
        builder.append("&").append("dimension1=").append(Uri.encode(sTrackInfo.getResourceId()));
        builder.append("&").append("dimension2=").append(Uri.encode(sTrackInfo.getResourceName()));
        builder.append("&").append("dimension3=").append(sTrackInfo.getTenantId());
        builder.append("&").append("dimension4=").append(sTrackInfo.getModel());
        builder.append("&").append("dimension5=").append(sTrackInfo.getUsingTime());
        builder.append("&").append("dimension6=").append(sTrackInfo.getUserType());
        builder.append("&").append("pv_id=").append(sTrackInfo.getPvId());
        return builder.toString();
    }

    /**
     * 设置用户id
     *
     * @param userId 用户id
     */
    public void setUserId(String userId) {
        sTrackInfo.setUserId(userId);
    }

    /**
     * 设置租户id
     *
     * @param tenantId 租户id
     */
    public void setTenantId(int tenantId) {
        sTrackInfo.setTenantId(tenantId);
    }

    /**
     * Removing the pending message first keeps at most one timer message queued. Example: if
     * nextInt(10) returns 3, the message fires after 120000 + 3000 = 123000 ms. Does nothing once
     * destroy has nulled the handler.
     */
    private void timingReport() {
        if (mReportHandler != null) {
            mReportHandler.removeMessages(EventConstants.TIMING_REPORT_MSG_CODE);
            mReportHandler.sendEmptyMessageDelayed(EventConstants.TIMING_REPORT_MSG_CODE,
                    EventConstants.BASE_TIME_REPORT_MILLS + StringUtils.nextInt(10) * 1000);
        }
    }

    /**
     * Built once and cached. The base URL falls back to PortalConstant.REQUEST_DOMAIN when
     * NetWorkUtil returns null. The SSL factory needs the context, so this runs only after
     * eventReport has checked it.
     */
    private void initReportClient() {
        if (mReportClient == null) {
            String url = NetWorkUtil.getBaseUrl();
            if (url == null) {
                url = PortalConstant.REQUEST_DOMAIN;
            }
            SSLSocketFactory factory = NetWorkUtil.getSSLSocketFactory(mWeakReference.get());

            // 添加UA
            HttpClient.Builder clientBuilder = PhX.network().buildClient();
            // Removing before adding leaves exactly one User-Agent header on each request, the one
            // from CommonUtils.getUserAgent.
            clientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", CommonUtils.getUserAgent(mWeakReference.get()))
                    .build())).sslSocketFactory(factory, SSLSocketClient.getTrustX509Manager());

            RestClient.Builder builder = PhX.network().create(url, clientBuilder.build());
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            mReportClient = builder.build();
        }
    }

    /**
     * Always the phone label; no device check is made.
     */
    private String getUserType() {
        return EventConstants.USER_TYPE_PHONE;
    }

    /**
     * Creates a new reporter on every call, so callers must keep the instance to reuse its
     * handler, timer and last resource.
     */
    public static EventReporter get() {
        return new EventReporter();
    }

    /**
     * 销毁事件
     */
    public void destroy() {
        // Clears all queued messages and nulls the handler. This stops this instance's timer for
        // good, because mTimingReportStart stays true and eventReport never schedules again.
        if (mReportHandler != null) {
            mReportHandler.removeMessages(EventConstants.TIMING_REPORT_MSG_CODE);
            mReportHandler.removeCallbacksAndMessages(null);
            mReportHandler = null;
        }
    }

    /**
     * ReportHandler
     *
     */
    public static class ReportHandler extends Handler {
        /**
         * Weak so queued messages on the main looper do not keep the reporter reachable.
         */
        private WeakReference<EventReporter> reporterReference;

        public ReportHandler(EventReporter reporter, Looper looper) {
            super(looper);
            reporterReference = new WeakReference<>(reporter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            EventReporter reporter;
            switch (msg.what) {
                case EventConstants.TIMING_REPORT_MSG_CODE:
                    if (reporterReference != null && reporterReference.get() != null) {
                        reporter = reporterReference.get();
                        if (reporter != null) {
                            // Repeats the last resource, so its usage time grows from the last
                            // successful report. The name is not empty here, because the timer
                            // only starts after a clickReport with a non-empty name.
                            reporter.clickReport(getLastResourceName(reporter), getLastResourceId(reporter));
                            triggerTimingReport(reporter);
                        }
                    }
                default:
                    break;
            }
        }
    }

    /**
     * These static helpers let the static nested handler reach the reporter's private members.
     */
    private static void triggerTimingReport(EventReporter reporter) {
        reporter.timingReport();
    }

    private static String getLastResourceName(EventReporter reporter) {
        return reporter.mLastResourceName;
    }

    private static String getLastResourceId(EventReporter reporter) {
        return reporter.mLastResourceId;
    }
}
