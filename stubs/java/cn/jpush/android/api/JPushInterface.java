package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Plain stand-in for JPushInterface of the JPush SDK (not served). There is no push service here:
 * nothing arrives from a server, and the calls that only steer the service (debug mode, stop,
 * resume, badge) change nothing. Alias operations are answered at once: the app's
 * JPushMessageReceiver is told the result, as the SDK would tell it.
 */
public final class JPushInterface {
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        // No push service to steer.
    }

    public static void init(Context context) {
        // No push service to start.
    }

    public static void resumePush(Context context) {
        // No push service to steer.
    }

    public static void stopPush(Context context) {
        // No push service to steer.
    }

    public static void setBadgeNumber(Context context, int number) {
        // No launcher badge to set.
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        sendAliasResult(context, sequence);
    }

    public static void getAlias(Context context, int sequence) {
        sendAliasResult(context, sequence);
    }

    private static void sendAliasResult(Context context, int sequence) {
        context.sendBroadcast(new Intent(JPushMessageReceiver.ACTION)
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_OPERATION, JPushMessageReceiver.OPERATION_ALIAS)
                .putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence)
                .putExtra(JPushMessageReceiver.EXTRA_ALIAS, alias));
    }
}
