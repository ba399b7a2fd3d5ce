/*
 * Runs a database's queries and posted tasks on one background thread and closes the database only
 * once posted work has drained. post counts each task before queueing it, and the task decrements
 * the count when its call finishes. closeDatabase queues closeRunnable behind the existing work.
 * If tasks are still counted when it runs, it re-queues itself; otherwise it closes through
 * PhxDbManager and reports success.
 */
package com.huawei.cbg.phoenix.database;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池优化方案，优雅关闭数据库
 *
 */
public class PhxDbThreadHelper implements IPhxDbThreadHelper {
    private static final String TAG = "phx:database:PhxDbThreadHelper";

    /**
     * 当前数据库名
     */
    private String dbName;

    /**
     * 执行close的外部回调
     */
    private Callback<Void> closeCallback;

    /**
     * 执行close的处理线程池
     */
    private final Executor backgroundExecutor;

    /**
     * 待处理的runnable计数
     */
    private final AtomicInteger atomicInteger = new AtomicInteger();

    /**
     * 处于队列准备关闭db
     */
    private boolean isClose;

    /** 创建单线程的数据库线程池，可指定线程未处理异常的监听 */
    public PhxDbThreadHelper(String dbName, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.dbName = dbName;
        // One thread means queries, tasks and the close step run strictly in submission order.
        backgroundExecutor = (uncaughtExceptionHandler == null) ? Executors.newSingleThreadExecutor() :
            Executors.newSingleThreadExecutor(r -> {
                Thread thread = Executors.defaultThreadFactory().newThread(r);
                thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                return thread;
            });
    }

    @Override
    public synchronized void closeDatabase() {
        closeDatabase(null);
    }

    @Override
    public synchronized void closeDatabase(Callback<Void> closeCallback) {
        // Blocks duplicate closes; a second call's callback is dropped while one is pending.
        if (isClose) {
            return;
        }
        this.closeCallback = closeCallback;
        isClose = true;
        PhX.log().d(TAG, "closeDatabase: " + atomicInteger.get());
        backgroundExecutor.execute(closeRunnable);
    }

    @Override
    public Executor getExecutor() {
        return backgroundExecutor;
    }

    @Override
    public <T> void post(PhxDbAsyncTask<T> task) {
        // Counted before queueing, so a close queued right after already sees this task.
        atomicInteger.incrementAndGet();
        PhX.log().d(TAG, "post: " + atomicInteger.get());
        backgroundExecutor.execute(new DbRunnable<>(task));
    }

    private final Runnable closeRunnable = () -> {
        PhX.log().d(TAG, "closeRunnable: " + atomicInteger.get());
        // With a count of 1, the close re-queues itself behind the remaining task and checks again
        // afterwards.
        if (atomicInteger.get() > 0) {
            //如果还有待处理的任务，再暂缓一下关闭db， 确保脏写数据可落盘
            synchronized (this) {
                isClose = false;
            }
            closeDatabase(closeCallback);
        } else {
            // This also unregisters the name, so it must be registered again before reuse.
            PhxDbManager.closeDatabase(dbName);
            if (closeCallback != null){
                closeCallback.onSuccess(null);
            }
        }
    };

    public class DbRunnable<T> implements Runnable {
        private final PhxDbAsyncTask<T> task;

        public DbRunnable(PhxDbAsyncTask<T> task) {
            this.task = task;
        }

        @Override
        public void run() {
            T t;
            try {
                t = task.call();
            } finally {
                // Decremented in finally, so a failing call still lets a pending close proceed;
                // onSuccess is then skipped and the exception reaches the thread's handler.
                atomicInteger.decrementAndGet();
            }
            // onSuccess runs on the disk-IO executor, not on this thread or the main thread.
            ArchTaskExecutor.getInstance().executeOnDiskIO(() -> task.onSuccess(t));
        }
    }
}
