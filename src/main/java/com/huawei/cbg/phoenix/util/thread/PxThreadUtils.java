package com.huawei.cbg.phoenix.util.thread;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.huawei.cbg.phoenix.PhX;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * PxThreadUtils
 *
 */
public class PxThreadUtils {
    private static final String TAG = "phx:core:PxThreadUtils";

    private PxThreadUtils() {
    }

    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * One thread, so background tasks run one at a time in submission order.
     */
    private static Executor sBackgroundExecutor = Executors.newSingleThreadExecutor();
    private static Executor sIoBackgroundExecutor = Executors.newFixedThreadPool(4);

    private static String sCurrentProcessName;

    /**
     * getCurrentProcessName
     *
     * @param context
     * @return String
     */
    public static synchronized String getCurrentProcessName(Context context) {
        if (sCurrentProcessName != null) {
            return sCurrentProcessName;
        }
        // Set before the lookup so a failure caches the empty string and is not retried.
        sCurrentProcessName = "";

        // API 28 and later have a public call. Older versions reach ActivityThread by reflection,
        // loading the class without initializing it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sCurrentProcessName = Application.getProcessName();
            return sCurrentProcessName;
        }
        try {
            @SuppressLint("PrivateApi") Class<?> clazz = Class.forName("android.app.ActivityThread", false,
                    Application.class.getClassLoader());

            final Method declaredMethod = clazz.getDeclaredMethod("currentProcessName");

            AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                declaredMethod.setAccessible(true);
                return null;
            });

            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                sCurrentProcessName = (String) invoke;
            }
        } catch (Throwable e) {
            PhX.log().e(TAG, "getProcessName error");
        }
        return sCurrentProcessName;
    }

    /**
     * excute on background thread.
     *
     * @param callable
     * @param <T>
     * @return
     */
    public static <T> T executeOnBackground(Callable<T> callable) {
        // Blocks the caller until the task ends. Calling this from a task already on this single
        // thread would wait forever on a task queued behind itself.
        FutureTask<T> futureTask = new FutureTask<>(callable);

        sBackgroundExecutor.execute(futureTask);
        return getTaskResult(futureTask);
    }

    /**
     * execute on background thread with io restriction (4 threads at most)
     * in_param: callable
     * out_param: <T>
     *
     * @param callable
     * @param <T>
     * @return
     */
    public static <T> T executeOnIoBackground(Callable<T> callable) {
        FutureTask<T> futureTask = new FutureTask<>(callable);

        sIoBackgroundExecutor.execute(futureTask);
        return getTaskResult(futureTask);
    }

    /**
     * Executes a callable on the main thread and returns the result.
     * This method blocks until the task finishes.
     *
     * @param task a callable implementation
     * @param <T>
     * @return The result from the callable
     * @throws RuntimeException if any exceptions were thrown during the execution
     */
    public static <T> T executeOnUiThread(Callable<T> task) {
        // On the main thread the task runs directly. Posting it and then waiting would block the
        // very looper that has to run it.
        if (isInUiThread()) {
            try {
                return task.call();
            } catch (Exception e) {
                PhX.log().e(TAG, e.getMessage());
                throw new UIThreadExecutionException(e);
            }
        } else {
            FutureTask<T> futureTask = new FutureTask<>(task);
            mMainHandler.post(futureTask);

            return getTaskResult(futureTask);
        }
    }

    /**
     * Any task failure is wrapped in UIThreadExecutionException, even for background executors.
     * Cancellation yields null. An interrupt is remembered, the wait is retried, and the flag is
     * restored once the wait ends.
     */
    private static <T> T getTaskResult(FutureTask<T> futureTask) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return futureTask.get();
                } catch (ExecutionException e) {
                    PhX.log().e(TAG, e.getMessage());
                    throw new UIThreadExecutionException(e);
                } catch (InterruptedException e) {
                    PhX.log().e(TAG, e.getMessage());
                    interrupted = true;
                } catch (CancellationException e) {
                    PhX.log().e(TAG, e.getMessage());
                    return null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * isInUiThread
     *
     * @return boolean
     */
    public static boolean isInUiThread() {
        // Threads without a looper get null from myLooper, so they count as not on the UI thread.
        return mMainHandler.getLooper() == Looper.myLooper();
    }

    /**
     * postOnBackground
     *
     * @param runnable
     */
    public static void postOnBackground(Runnable runnable) {
        sBackgroundExecutor.execute(runnable);
    }

    /**
     * postOnIoBackground
     *
     * @param runnable
     */
    public static void postOnIoBackground(Runnable runnable) {
        sIoBackgroundExecutor.execute(runnable);
    }

    /**
     * runOnUiThread
     *
     * @param task
     */
    public static void runOnUiThread(Runnable task) {
        runOnUiThread(task, false);
    }

    /**
     * sleepSilently
     *
     * @param timeout
     */
    public static void sleepSilently(long timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            PhX.log().e(TAG, e.getMessage());
            Thread.currentThread().interrupt();
        }
    }

    /**
     * runOnUiThread
     *
     * @param task
     * @param duration whether to block until the task has run
     */
    public static void runOnUiThread(Runnable task, boolean duration) {
        // On the main thread the task runs synchronously whatever the flag says.
        if (isInUiThread()) {
            task.run();
        } else {
            FutureTask<Void> futureTask = new FutureTask<>(task, null);
            mMainHandler.post(futureTask);
            // Without blocking, an exception thrown by the posted task stays inside the FutureTask
            // and is never reported.
            if (duration) {
                getTaskResult(futureTask);
            }
        }
    }

    /**
     * UIThreadExecutionException
     */
    public static class UIThreadExecutionException extends RuntimeException {

        private static final long serialVersionUID = -5208621569706519450L;

        /**
         * UIThreadExecutionException
         *
         * @param th
         */
        public UIThreadExecutionException(Exception th) {
            super(th);
        }
    }
}
