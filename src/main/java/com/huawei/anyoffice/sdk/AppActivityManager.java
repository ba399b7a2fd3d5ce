/*
 * Tracks every activity of the app through the platform lifecycle callbacks, so the SDK can find
 * the foreground activity and close all screens at once. The single instance registers itself with
 * the Application and sets up a local exit receiver when it is first created, so SDKContext must
 * already hold the app context at that point. Creation adds an activity to one of two lists and
 * destruction removes it. Resume and pause set and clear a weak reference to the top activity.
 * exitAppWithoutRestart finishes every listed activity, broadcasts the exit action locally and
 * then ends the process.
 */
package com.huawei.anyoffice.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.ui.SDKBaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppActivityManager implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "AppActivityManager";

    /**
     * Action for the in-process exit broadcast; the receiver acts only when the packageName extra
     * matches its own package.
     */
    public final String EXIT_BROADCAST_ACTION = "com.huawei.anyoffice.internal.exit";

    /**
     * Holder class: the JVM builds the singleton the first time getInstance touches this class,
     * which gives lazy creation without explicit locking.
     */
    public static class SingletonWrapper{
        public static AppActivityManager singleton = new AppActivityManager();
    }

    public static AppActivityManager getInstance(){
        return SingletonWrapper.singleton;
    }


    /**
     * Weak, so a resumed activity can still be garbage collected; null whenever no activity sits
     * between resume and pause.
     */
    public WeakReference<Activity> topActivity = null;

    /**
     * Activities that extend SDKBaseActivity; every other activity goes into extraActivities, so
     * each created activity is in exactly one list.
     */
    public List<SDKBaseActivity> activities = new ArrayList<>();

    public List<Activity> extraActivities = new ArrayList<>();

    /**
     * Only calls finish; the lists shrink later, when onActivityDestroyed runs for each activity,
     * not during this loop.
     */
    private void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        for (Activity activity : extraActivities) {
            activity.finish();
        }
    }

    public void exitAppWithoutRestart() {
        finishAllActivity();
        Context appContext = SDKContext.getInstance().getAppContext();
        if (appContext != null) {
            sendAppExitBroadcast(appContext);
        }

        // Finalizers run and then the process ends with status 0, so no code after this call
        // executes.
        System.runFinalization();
        System.exit(0);
    }


    private void registerAppExitReceiver(Context appContext) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(EXIT_BROADCAST_ACTION);

        BroadcastReceiver exitReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String packName = intent.getStringExtra("packageName");
                // Compares against the sender's package, so only an exit for this app finishes its
                // activities.
                if (context.getPackageName().equals(packName)) {
                    finishAllActivity();
                }
            }
        };
        LocalBroadcastManager.getInstance(appContext).registerReceiver(exitReceiver, filter);

    }

    private void sendAppExitBroadcast(Context appContext) {
        Intent intent = new Intent();
        intent.setAction(EXIT_BROADCAST_ACTION);
        intent.putExtra("packageName", appContext.getPackageName());
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    /**
     * If the app context is null here, no callbacks or receiver are registered, and because the
     * instance is built only once they never will be.
     */
    private AppActivityManager() {
        Application application = (Application) SDKContext.getInstance().getAppContext();
        if (application != null) {
            Log.i(TAG, "registerActivityLifecycleCallbacks");
            application.registerActivityLifecycleCallbacks(this);
            registerAppExitReceiver(application);
        }
    }

    /**
     * Forces construction so tracking starts early; activities created before this call are never
     * added to either list.
     */
    public static void initInstance(){
        getInstance();
    }

    /**
     * True only while some activity is resumed; the referent may already be collected, so
     * getTopActivity can still return null.
     */
    public boolean isForeground() {
        return topActivity != null;
    }

    public Activity getTopActivity() {
        if (topActivity == null) {
            return null;
        }
        return topActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof SDKBaseActivity) {
            activities.add((SDKBaseActivity) activity);
        } else {
            extraActivities.add(activity);
        }
        Log.i(TAG, "onActivityCreated: " + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i(TAG, "onActivityStarted: " + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
        Log.i(TAG, "onActivityResumed: " + activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check keeps a late pause from clearing a newer top: if B resumes before A's
        // pause arrives, topActivity stays B.
        if (topActivity != null && topActivity.get() == activity) {
            topActivity = null;
        }
        Log.i(TAG, "onActivityPaused: " + activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.i(TAG, "onActivityStopped: " + activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.i(TAG, "onActivitySaveInstanceState: " + activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof SDKBaseActivity) {
            activities.remove(activity);
        }
        extraActivities.remove(activity);
        Log.i(TAG, "onActivityDestroyed: " + activity);
    }
}
