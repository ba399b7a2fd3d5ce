package cn.jpush.android.api;

/**
 * Stand-in for NotificationMessage of the JPush SDK (not served): a pushed notification the user
 * opened. Without a push service none arrives.
 */
public class NotificationMessage {
}
