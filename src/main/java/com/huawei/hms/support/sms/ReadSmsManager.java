/*
 * Static entry points that each build a new aj from the given Activity or Context, the shared
 * HUAWEI_ID_API descriptor and the shared hwidClientHelper, then return the Task from its a()
 * call, or from a(str) for startConsent.
 */
package com.huawei.hms.support.sms;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hms.hwid.ah;
import com.huawei.hms.hwid.aj;

public class ReadSmsManager {
    public static final Api<Api.ApiOptions.NoOptions> HUAWEI_ID_API = new Api<>("HuaweiID.API");

    public static final ah hwidClientHelper = new ah();

    public static Task<Void> start(Activity activity) {
        return new aj(activity, HUAWEI_ID_API, null, hwidClientHelper).a();
    }

    public static Task<Void> startConsent(Activity activity, String str) {
        return new aj(activity, HUAWEI_ID_API, null, hwidClientHelper).a(str);
    }

    public static Task<Void> start(Context context) {
        return new aj(context, HUAWEI_ID_API, null, hwidClientHelper).a();
    }
}
