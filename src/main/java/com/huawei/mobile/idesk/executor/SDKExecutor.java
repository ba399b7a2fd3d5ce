/*
 * Provides one shared thread pool for background work and a main-looper handler for UI work, and
 * wraps every task in a RunnableWrapper. Null tasks are dropped silently, and submit returns null
 * for them. Core and maximum pool size are equal, with an unbounded queue and core threads that
 * expire after 30 idle seconds.
 */
package com.huawei.mobile.idesk.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.huawei.byod.util.IdeskSDKLog;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SDKExecutor {

    /**
     * single instance
     */
    public static SDKExecutor INSTANCE = new SDKExecutor();

    public static SDKExecutor getInstance() {
        return INSTANCE;
    }

    @Deprecated
    public static SDKExecutor getSignleton() {
        return INSTANCE;
    }

    /**
     * Twice the processor count plus one; for example, 4 processors give 9 threads.
     */
    public final int maxPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
    public final int corePoolSize = maxPoolSize;
    public final int keepAliveTime = 30;

    public final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable);
        }
    };

    public final RejectedExecutionHandler rejectedHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            IdeskSDKLog.e("Task " + runnable + " rejected by SDKExecutor, and will been discarded");
        }
    };

    /**
     * Declared after the sizes, factory and handler because instance fields initialise in textual
     * order; moving it above them would pass zeros and nulls to the constructor. With an unbounded
     * queue, the pool never grows past corePoolSize, so the rejection handler only runs once the
     * pool is shut down.
     */
    public final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
            keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory, rejectedHandler);

    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public SDKExecutor() {
        // Every thread is a core thread, so without this the 30-second keep-alive would never
        // apply and idle threads would stay alive.
        threadPool.allowCoreThreadTimeOut(true);
    }
    
    public void execute(Runnable runnable) {
        if (runnable != null) {
            threadPool.execute(new RunnableWrapper(runnable));
        }
    }

    public void executeOnMain(Runnable runnable) {
        if (runnable != null) {
            mainThreadHandler.post(new RunnableWrapper(runnable));
        }
    }

    public Future<?> submit(Runnable runnable) {
        if (runnable != null) {
            // The Future tracks the wrapper, so cancelling it affects the wrapped task too; get()
            // yields null, since a Runnable has no result.
            return threadPool.submit(new RunnableWrapper(runnable));
        }
        return null;
    }
}
