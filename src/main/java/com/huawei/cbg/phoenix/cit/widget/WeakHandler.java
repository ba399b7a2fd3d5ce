package com.huawei.cbg.phoenix.cit.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 通用WeakReference的Handler
 */
public abstract class WeakHandler<T> extends Handler {

    private WeakReference<T> reference;

    /**
     * constructor
     *
     * @param t 弱引用持有的实例
     */
    public WeakHandler(T t) {
        // The handler is bound to the main looper, so onMessageReceived always runs on the main
        // thread.
        super(Looper.getMainLooper());
        reference = new WeakReference<>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        // WeakReference to the outer class
        T t = reference.get();
        if (t != null) {
            // Activity已销毁时不再处理消息
            if (t instanceof Activity) {

                if (((Activity) t).isDestroyed()) {
                    return;
                }
            }

            onMessageReceived(t, msg);
        }
    }

    /**
     * 处理Message
     *
     * @param ref 实例类
     * @param msg 后续处理的Message(这里是因为 弱引用ref有可能是Null)----> 如果是Null的话 不执行这一步
     */
    public abstract void onMessageReceived(T ref, Message msg);
}
