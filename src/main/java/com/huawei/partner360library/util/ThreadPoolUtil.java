package com.huawei.partner360library.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * threadUtil
 */
public class ThreadPoolUtil {
    private static int CORE_POOL_SIZE = 5;
    private static int MAX_POOL_SIZE = 100;
    private static int KEEP_ALIVE_TIME = 10 * 1000;
    /**
     * With the default abort policy: 5 core threads run first, the next 10 tasks queue, further
     * tasks start extra threads up to 100, and once the queue is full with 100 threads busy,
     * execute throws RejectedExecutionException.
     */
    private static BlockingQueue workQueue = new ArrayBlockingQueue(10);

    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger integer = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // Thread names carry a counter starting at 0 that is shared across the whole pool.
            return new Thread(r, "myThreadPool thread:" + integer.getAndIncrement());
        }
    };

    private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
            TimeUnit.SECONDS, workQueue, threadFactory);

    private ThreadPoolUtil(){}

    /** * Add a runnable target to the thread pool and execute it
     *
     *
     */
    public static void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }

    public static void execute(FutureTask futureTask) {
        // Exceptions thrown by the task are captured in the FutureTask rather than reaching the
        // pool thread.
        threadPool.execute(futureTask);
    }

    /** * Remove a runnable target from the thread pool and cancel it. Interrupt a runnable target that has been executed
     *
     */
    public static void cancel(FutureTask futureTask) {
        // A task not yet started will never run. A running task is interrupted, but it stops only
        // if it reacts to interruption.
        futureTask.cancel(true);
    }
}
