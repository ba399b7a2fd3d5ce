/*
 * Runs work on one background HandlerThread and delivers completion callbacks on the main thread,
 * through a shared instance that is created lazily. post queues the task on the worker looper and,
 * once the task finishes, posts the callback to the main looper if the queue has not been cleared.
 * clear stops the worker looper, drops pending messages, nulls the handlers and the thread, and
 * resets the shared instance so getInstance builds a new queue next time. getAsncInstance returns
 * whatever instance exists, possibly null, without creating one.
 */
package com.huawei.safebrowser.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BrowserAsyncTaskQueue {
    public static BrowserAsyncTaskQueue instance = null;
    public Handler mHandler;
    public Handler mMainHandler;
    public HandlerThread mThread;

    public BrowserAsyncTaskQueue() {
        this.mThread = new HandlerThread("BrowserAsyncTaskQueue");
        // The thread is started before getLooper is read, since getLooper returns null for a
        // thread that is not alive.
        this.mThread.start();
        this.mHandler = new Handler(this.mThread.getLooper());
        this.mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static BrowserAsyncTaskQueue getAsncInstance() {
        return instance;
    }

    public static BrowserAsyncTaskQueue getInstance() {
        if (instance == null) {
            instance = new BrowserAsyncTaskQueue();
        }
        return instance;
    }

    public void clear() {
        Handler handler = this.mHandler;
        if (handler != null) {
            // Once the looper quits, tasks still queued on the worker are dropped; a task already
            // running finishes, but its callback is skipped if mMainHandler is null by then.
            handler.getLooper().quit();
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
        Handler mainHandler = this.mMainHandler;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            this.mMainHandler = null;
        }
        HandlerThread handlerThread = this.mThread;
        if (handlerThread != null) {
            handlerThread.quit();
            this.mThread = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    // Runs the task on the worker thread, then posts the callback to the main thread
    public void post(final Runnable task, final Runnable callback) {
        Handler handler = this.mHandler;
        // After clear, post does nothing because mHandler is null.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.run();
                    // Read at run time, so a clear between queueing and running suppresses the
                    // callback.
                    Handler mainHandler = BrowserAsyncTaskQueue.this.mMainHandler;
                    if (mainHandler != null) {
                        mainHandler.post(callback);
                    }
                }
            });
        }
    }
}
