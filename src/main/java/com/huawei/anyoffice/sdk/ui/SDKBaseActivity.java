/*
 * Base activity that keeps a gesture-lock clock and the screenshot policy in step with the user.
 * Key presses, touches and typing in any EditText call forReLogin, which, when the stored lock
 * policy allows it, records the time in the static lastTouchTimer and starts a repeating
 * TouchTask. That task copies newer touch times into the stored "lockstart" value and stops itself
 * once no newer touch arrives. onResume reattaches the text watcher, rereads the gesture settings,
 * makes this activity the static top activity and applies the screenshot policy to it. onPause and
 * onDestroy cancel the timers, and onDestroy also saves the latest touch time; static fields are
 * shared by every instance.
 */
package com.huawei.anyoffice.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;
import com.huawei.anyoffice.sdk.keyspace.KeySpace;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.sandbox.SDKScreenShot;
import com.huawei.shield.WedgeClass;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base Activity that tracks user activity for the gesture lock and applies the screenshot policy.
 */
@WedgeClass("Landroid/app/Activity;")
public class SDKBaseActivity extends Activity {

    static
    {
        // Native libraries are loaded once, when the class is initialised; a load failure is only
        // logged, so the class still initialises.
        try {
            System.loadLibrary("svnapi");
            System.loadLibrary("anyofficesdk");
        } catch (UnsatisfiedLinkError e) {
            Log.e("SDKBaseActivity", "static block: java.lang.UnsatisfiedLinkError");
        }
    }
    // BACKGROUND or FOREGROUND
    public int runningStatus = 0;

    // variable for set application immerse status bar color or not
    public static boolean isImmerse = false;
    /**
     * Parsed with Color.parseColor in onCreate, so it must be in a form that method accepts;
     * setImmerseStatusBarColor replaces it.
     */
    public static String immerseColor = "#343745";

    /**
     * Current top activity, used to apply the screenshot policy
     */
    public static WeakReference<Activity> mTopActivity = null;
    /**
     * Created by the first onCreate, on the thread running it, and then reused by later
     * activities; refreshPolicy does nothing until it exists.
     */
    public static Handler mHandle = null;
    // When true, user activity does not start the touch timer.
    public static boolean notStartTimer = false;

    public static final int BACKGROUND = 0;

    public static final int FOREGROUND = 1;

    // Lock time used when none or an invalid one is stored.
    public static final String defaultLockTime = "180000";

    /**
     * Wall-clock time in ms of the last user input that passed the lock policy, with 0 meaning
     * none yet; being static, it carries over between activities.
     */
    public static long lastTouchTimer = 0;
    public static final int STOPLOCKTIMER = 1;
    public static final int STOPTOCHTIMER = 2;
    public Timer mLockTimer;
    public Timer mTouchTimer;
    public LockTask mLockTask;
    public TouchTask mTouchTask;
    /**
     * Cached copy of the stored isConfigGesture value, reread in onResume; "1" lets input start
     * the touch timer when the lock policy value is not "2".
     */
    public String isConfigGestureTp = "0";
    /**
     * The lastTouchTimer value seen by the previous TouchTask run, used to tell whether a newer
     * touch has arrived since then.
     */
    public long timetmp = 0l;
    /**
     * Set true once TouchTask runs and back to false when it stops itself; while true, forReLogin
     * will not create another touch timer.
     */
    public boolean touchTimerStatus = false;

    /**
     * watermark
     */
    public LinearLayout mWaterMarkView;
    public WaterMarkView.WatermarkConfig mWaterMarkConfig;

    /**
     * One watcher instance per activity, which lets getEditText remove it before adding it so that
     * repeated onResume calls do not register it twice.
     */
    private final BaseTextWatcher mTextWatcher = new BaseTextWatcher();

    /**
     * Attaches a text watcher to every EditText in the view group.
     *
     * @param v
     * param viewgroup.
     */

    private void getEditText(ViewGroup v) {

        if (v == null) {
            return;
        }
        // Walks the tree depth-first, recursing into nested view groups so EditTexts at any depth
        // get the watcher.
        for (int i = 0, ccount = v.getChildCount(); i < ccount; i++) {
            View child = v.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).removeTextChangedListener(mTextWatcher);
                ((EditText) child).addTextChangedListener(mTextWatcher);

            } else if (child instanceof ViewGroup) {
                getEditText((ViewGroup) child);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        touchTimerStatus = false;
        if (null == mHandle) {
            mHandle = new Handler();
        }
        if (isImmerse) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // With alpha 0 the helper returns the parsed color unchanged.
            getWindow().setStatusBarColor(calculateStatusBarColor(Color.parseColor(immerseColor), 0));
        }
    }

    /**
     * Darkens a color by alpha/255: each channel is scaled by 1 - alpha/255, rounded, and the
     * result is forced opaque. For example, alpha 51 gives a = 0.8, so a channel of 52 becomes
     * (int)(41.6 + 0.5) = 42. Alpha 0 returns the input unchanged, including its own alpha bits.
     */
    public static int calculateStatusBarColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A missing or non-numeric stored lock start counts as 0 here.
        String lockstar = KeySpace.getGroupItemPrivate("GESTURE", "lockstart");
        long storedLockStart = 0;
        if (lockstar != null && lockstar.matches("\\d+")) {
            storedLockStart = Long.parseLong(lockstar);
        }
        // Only a touch time later than the stored one is written, so an earlier value never
        // replaces a later one; with no touch recorded, nothing is written.
        if ((lastTouchTimer != 0) && (storedLockStart < lastTouchTimer)) {
            KeySpace.setGroupItemPrivate("GESTURE", "lockstart", String.valueOf(lastTouchTimer));
        }
        stopTimer(STOPLOCKTIMER);
        stopTimer(STOPTOCHTIMER);
        this.mWaterMarkView = null;

    }

    @Override
    public void onPause() {
        super.onPause();
        this.setRunningStatus(BACKGROUND);
        // Both timers are cancelled on pause, so touch tracking restarts only with new input after
        // the activity resumes.
        stopTimer(STOPLOCKTIMER);
        stopTimer(STOPTOCHTIMER);
    }

    @Override
    public void onResume() {
        super.onResume();

        setRunningStatus(FOREGROUND);
        touchTimerStatus = false;
        // getRootView may return null when the content view has no child or its child is not a
        // view group, and getEditText then does nothing.
        getEditText((ViewGroup) this.getRootView());
        // The settings are reread each time the activity comes to the front, so changes made
        // elsewhere apply on return.
        String lockscope = KeySpace.getGroupItemPrivate("GESTURE",
                                 "hasAppOpenLockActivity");
        isConfigGestureTp = KeySpace.getGroupItemPrivate("GESTURE",
                "isConfigGesture");
        Log.e("GestureManager", "SDKBaseActivity");
        Log.i("GestureManager", "hasAppOpenLockActivity" + lockscope);
        Log.i("GestureManager", "isConfigGesture" + isConfigGestureTp);
        Log.i("GestureManager", "This Activity need to Lock Screen or not:" + notStartTimer);
        // This must come before shouldDisableScreenShot, which applies the policy to whatever
        // activity is stored as top.
        setmTopActivity(this);
        shouldDisableScreenShot();
    }

    @Override
    public void onStart() {
        super.onStart();
        SDKContext.getInstance().getOption();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key code 308 is returned as not handled before any timer work and never reaches the
        // superclass.
        if (308 == event.getKeyCode()) {
            return false;
        }
        // Only action codes 0 and 1 count as user activity; other key actions are dispatched
        // without touching the timer.
        if ((event.getAction() == 1) || (event.getAction() == 0)) {
            forReLogin();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only action codes 1 and 4 count as user activity; every event is still dispatched to the
        // superclass.
        if ((ev.getAction() == 1) || (ev.getAction() == 4)) {
            forReLogin();
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getRunningStatus() {
        return runningStatus;
    }

    public void setRunningStatus(int runningStatus) {
        this.runningStatus = runningStatus;
    }

    private void forReLogin() {
        // If the stored isOpenLockScreenPolicy is "2", input counts whenever notStartTimer is
        // false; otherwise isConfigGestureTp must also be "1". For example, policy "0" with
        // gesture "1" and notStartTimer false records the time, while gesture "0" does not.
        if ("2".equals(KeySpace.getGroupItemPrivate(
            "GESTURE", "isOpenLockScreenPolicy"))
                ? !notStartTimer : "1".equals(isConfigGestureTp) && !notStartTimer) {
            lastTouchTimer = System.currentTimeMillis();
            // At most one touch timer per activity: a new one starts only if none exists and
            // TouchTask has not marked itself running. It fires after 10 ms and then every 100 ms,
            // but each run sleeps 5 s on the timer's single thread, so runs end up about 5 s
            // apart.
            if ((null == mTouchTimer) && !touchTimerStatus) {
                mTouchTimer = new Timer();
                mTouchTask = new TouchTask();
                mTouchTimer.schedule(mTouchTask, 10, 100);
            }
        }
    }

    public class BaseTextWatcher implements TextWatcher {

        private BaseTextWatcher() {
        }

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int startt, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Any text change counts as user activity, just like a key or touch event.
            Log.e("GestureManager", " go TextWatcher");
            forReLogin();
        }
    }

    /**
     * @return Activity
     */
    public static Activity getmTopActivity() {
        // Null before any activity has resumed; get() can also return null once the referenced
        // activity has been collected.
        if (mTopActivity == null) {
            return null;
        } else {
            return mTopActivity.get();
        }
    }

    public static void setNotStartTimer(boolean b) {
        notStartTimer = b;
    }

    /**
     * @param newTopActivity
     *            activity
     */
    public static void setmTopActivity(Activity newTopActivity) {
        // Held weakly so a finished activity can still be garbage collected.
        mTopActivity = new WeakReference <Activity>(newTopActivity);
    }

    public class LockTask extends TimerTask {
        public void run() {

            Log.i("GestureManager", "go on task");
            long sleepTime;
            long currentTime;
            long compareTime = currentTime = System.currentTimeMillis();
            String lockstar = KeySpace.getGroupItemPrivate("GESTURE",
                    "lockstart");
            // A missing or non-numeric lock start is seeded with the current time, so elapsed time
            // starts from 0.
            if (null == lockstar || !lockstar.matches("\\d+")) {
                KeySpace.setGroupItemPrivate("GESTURE", "lockstart",
                        String.valueOf(currentTime));
            } else {
                try {
                    currentTime = Long.parseLong(lockstar);
                } catch (NumberFormatException e) {
                    Log.e("GestureManager",
                            "parseLong " + e.getMessage());
                }
            }
            // A later touch moves the reference point forward, so elapsed time is measured from
            // the most recent activity.
            if (currentTime < lastTouchTimer) {
                currentTime = lastTouchTimer;
            }
            compareTime = System.currentTimeMillis() - currentTime;
            Log.i("GestureManager",
                "go compare time " + compareTime + " currentTime " + System.currentTimeMillis());
            String lockTime = KeySpace.getGroupItemPrivate("GESTURE",
                    "lockTime");
            if (null == lockTime) {
                KeySpace.setGroupItemPrivate("GESTURE", "lockTime",
                        defaultLockTime);
                lockTime = defaultLockTime;
            }
            Log.i("GestureManager", "lockTime" + lockTime);
            // The lock time is in ms and falls back to 180000 when the stored value is not all
            // digits.
            if (lockTime.matches("\\d+")) {
                sleepTime = Long.parseLong(lockTime);
            } else {
                sleepTime = Long.parseLong(defaultLockTime);
            }
            // When the elapsed time is within the lock time, the task sleeps for the remainder;
            // for example, a lock time of 180000 with 60000 elapsed gives a 120000 ms sleep.
            if ((compareTime <= sleepTime) || (mTopActivity == null)) {
                try {
                    Thread.sleep(sleepTime - compareTime);
                } catch (NumberFormatException e) {
                    Log.e("GestureManager", "Task sleep failde with NumberFormatException "
                            + e.getMessage());
                } catch (InterruptedException e) {
                    Log.e("GestureManager", "Task sleep failde with InterruptedException "
                            + e.getMessage());
                }
            }
        }
    }
    public class TouchTask extends TimerTask {
        public void run() {
            touchTimerStatus = true;
            String lockstar = KeySpace.getGroupItemPrivate("GESTURE", "lockstart");
            long storedLockStart = 0;
            if (lockstar != null && lockstar.matches("\\d+")) {
                storedLockStart = Long.parseLong(lockstar);
            }
            // A newer touch that is later than the stored lock start gets saved; if there is no
            // newer touch, or the stored value is already later, the timer stops and
            // touchTimerStatus is cleared so the next input can start a fresh one.
            if (lastTouchTimer > timetmp) {
                if (storedLockStart < lastTouchTimer) {
                    KeySpace.setGroupItemPrivate("GESTURE", "lockstart", String.valueOf(lastTouchTimer));
                } else {
                    stopTimer(STOPTOCHTIMER);
                    touchTimerStatus = false;
                }
            } else {
                stopTimer(STOPTOCHTIMER);
                touchTimerStatus = false;
            }
            // Remembered for the next run's comparison, so the same touch time is never counted as
            // new twice.
            timetmp = lastTouchTimer;
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                Log.e("GestureManager", "sleep. " + e.getMessage());
            }
        }
    }
    /**
     * Cancels both the timer and its task for the chosen kind and nulls the fields, so forReLogin
     * can create fresh ones; any other type value does nothing.
     */
    private void stopTimer(int type) {
        if (type == STOPLOCKTIMER) {
            if (mLockTimer != null) {
                mLockTimer.cancel();
                mLockTimer = null;
            }
            if (mLockTask != null) {
                mLockTask.cancel();
                mLockTask = null;
            }
        } else if (type == STOPTOCHTIMER) {
            if (mTouchTimer != null) {
                mTouchTimer.cancel();
                mTouchTimer = null;
            }
            if (mTouchTask != null) {
                mTouchTask.cancel();
                mTouchTask = null;
            }
        }
    }

    public static synchronized void shouldDisableScreenShot() {
        // Returns without action when no top activity is recorded or it has been collected.
        if (mTopActivity == null) {
            return;
        }
        if (mTopActivity.get() == null) {
            return;
        }
        try {
            if (SDKPolicy.getInstance().shouldDisableScreenShot()) {
                SDKScreenShot.disableScreenShot(mTopActivity.get());
            } else {
                SDKScreenShot.ableScreenShot(mTopActivity.get());
            }
        } catch (UserNotAuthenticatedException e) {
            Log.i("SDK", "shouldDisableScreenShot " + e.getMessage());
        }
    }

    public static void refreshPolicy() {
        Log.i("SDK", "refresh policy");
        if (mHandle == null) {
            return;
        }
        // Posted to the handler created in onCreate so the policy is applied on that handler's
        // thread rather than the caller's.
        mHandle.post(new Runnable() {
            @Override
            public void run() {
                SDKBaseActivity.shouldDisableScreenShot();
            }
        });
    }

    private View getRootView() {
        // Takes the first child of the content frame and returns it only when it is a ViewGroup,
        // otherwise null.
        View view = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        return view instanceof ViewGroup ? view : null;
    }

    /**
     * @param isImmerse execute this function before calling activity's oncreate
     */
    public static void setImmerseStatusBarColor(boolean isImmerse, String color) {
        // These static settings are read in onCreate, so they affect only activities created after
        // the call; a null color keeps the current one.
        SDKBaseActivity.isImmerse = isImmerse;
        if (null != color) {
            immerseColor = color;
        }
    }
}
