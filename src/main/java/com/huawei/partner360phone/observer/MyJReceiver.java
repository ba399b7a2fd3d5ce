/*
 * Receives JPush callbacks for alias and tag operations, custom messages, notification-settings
 * checks and opened notifications. Each override first runs the JPushMessageReceiver default and
 * then logs at debug level. Only the opened-notification path does more than log: it clears the
 * launcher badge count.
 */
package com.huawei.partner360phone.observer;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.huawei.cbg.phoenix.PhX;

public class MyJReceiver extends JPushMessageReceiver {
    private static final String TAG = "MyJReceiver";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // Results of alias requests, such as those sent by JPushUtil.setAlias and getAlias, arrive
        // here.
        PhX.log().d(TAG, "onAliasOperatorResult, message:" + jPushMessage.getAlias());
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);

        // A log line is written only when a message object is present, but the default handling
        // above runs either way.
        if (null != customMessage) {
            PhX.log().d(TAG, "onMessage, msg:" + customMessage);
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
        // Both parameters are logged as received, without interpretation.
        PhX.log().d(TAG, "onNotificationSettingsCheck, b:" + b + ",i:" + i);
    }


    /**
     * @param context             业务逻辑不推荐写在广播接收器中，UI相关的工作尽量不要写在广播接收器中
     * @param notificationMessage 当打开APP指定通知栏的页面时返回该通知对象
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        PhX.log().d(TAG, "onNotifyMessageOpened, notificationMessage:" + notificationMessage);

        // Setting the badge number to 0 clears the app icon's unread count once the user opens a
        // notification.
        JPushInterface.setBadgeNumber(context, 0);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        // Mirrors the alias callback, logging the tag set that the SDK reports.
        PhX.log().d(TAG, "onTagOperatorResult, message:" + jPushMessage.getTags());
    }
}
