/*
 * Runs tracking tasks one after another on a single background thread; when a task finishes, its
 * optional callback is posted to the main thread.
 */
package com.huawei.byod.sdk.hwa;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * AsyncTaskQueue类。
 * <pre>
 * </pre>
 */
public class TrackerAsyncTaskQueue {
	
	public static TrackerAsyncTaskQueue instance = null;
	
	public HandlerThread mHandlerThread;
	
	public Handler mHandler;
	
	public Handler mUIHandler;
	
	public TrackerAsyncTaskQueue() {
		mHandlerThread = new HandlerThread("TrackerAsyncTaskQueue");
		mHandlerThread.start();
		mHandler = new Handler(mHandlerThread.getLooper());
		mUIHandler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * TrackerAsyncTaskQueue为单例，该方法获得唯一实例。
	 * @return TrackerAsyncTaskQueue
	 */
	public synchronized static TrackerAsyncTaskQueue getInstance() {
		// Creates the queue and its thread on the first call; the class lock stops two concurrent
		// callers from each starting a thread.
		if (null == instance) {
			instance = new TrackerAsyncTaskQueue();
		}
		return instance;
	}
	
	/**
	 * 往异步队列里添加需要执行的任务，并且在任务完成时通知指定对象。
	 * @param task 需要异步执行的任务
	 * @param callback 任务完成时需要通知的对象
	 */
	public void post(final Runnable task, final Runnable callback) {
		if (null == task) {
			return;
		}
		// The callback is posted only after task.run() returns normally; if the task throws, no
		// callback is sent.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				task.run();
				if (null != callback) {
					mUIHandler.post(callback);
				}
			}
		});
	}
}
