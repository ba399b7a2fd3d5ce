/*
 * Renames the current thread after the wrapped task just before running it, so pooled worker
 * threads show which task they are executing; runs on the main looper keep the thread's name.
 */
package com.huawei.mobile.idesk.executor;

import android.os.Looper;

public class RunnableWrapper implements Runnable {

    public static final String TAG = "RunnableWrapper";

    public final Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Thread.currentThread().getName();
        String runnableName = runnable.getClass().getName() + "@" + Integer.toHexString(runnable.hashCode());
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Example: com.a.Task@1f keeps the part after the last dot and the thread becomes
            // W#Task@1f; the name is not restored afterwards.
            runnableName = "W#" + runnableName.substring(runnableName.lastIndexOf(".") + 1);
            Thread.currentThread().setName(runnableName);
        }
        System.currentTimeMillis();
        runnable.run();
    }
}
