package cn.jpush.android.api;

/**
 * Stand-in for CustomMessage of the JPush SDK (not served): a message pushed through to the app.
 * Without a push service none arrives.
 */
public class CustomMessage {
}
