/*
 * Constants for event reporting: tracking URLs, the request path, the timer message code and base
 * delay, user type labels and the page view id length.
 */
package com.huawei.partner360library.report;

/**
 * 数据上报常量
 *
 */
public class EventConstants {

    /**
     * Stored already percent-encoded; buildReportUrl appends it to the query without further
     * escaping.
     */
    public static final String URL_EVENT_TRACK_RLS = "https%3A%2F%2Fext.tracking.example";

    public static final String URL_EVENT_TRACK_DEV = "https%3A%2F%2Fext-beta.tracking.example";

    public static final int TIMING_REPORT_MSG_CODE = 0;

    /**
     * 2 * 60 * 1000 = 120000 ms; EventReporter adds a random number of whole seconds to it.
     */
    public static final int BASE_TIME_REPORT_MILLS = 2 * 60 * 1000;

    public static final String REQUEST_EVENT_REPORT = "/matomo/matomo.php?";

    public static final String USER_TYPE_PHONE = "AndroidPhoneUser";

    public static final String USER_TYPE_PAD = "AndroidPADUser";

    public static final String USER_TYPE_FOLD_PHONE = "AndroidFoldPhoneUser";

    public static final int PV_ID_LENGTH = 6;

    public static final String PARTNER360_PV_ID = "PARTNER360_PV_ID";
}
