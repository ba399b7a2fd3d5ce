/*
 * Keeps a small stack of ready-made MyWebView instances so screens can get a web view without
 * building one on demand. prepare schedules a one-time idle task on the calling thread's looper,
 * and that task pushes a new view wrapped in a MutableContextWrapper. obtain pops a cached view,
 * or builds one when the stack is empty, and points the wrapper's base context at the caller's
 * context.
 */
package com.huawei.partner360phone.util

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import android.os.MessageQueue
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360phone.widget.MyWebView
import java.util.Stack

object WebViewManager {
    private const val CACHED_WEBVIEW_MAX_NUM = 2
    private val mCachedWebViewStack: Stack<MyWebView> = Stack()
    private fun create(context: Context): MyWebView {
        return MyWebView(context)
    }

    fun obtain(context: Context): MyWebView {
        val webView: MyWebView
        if (mCachedWebViewStack.isEmpty()) {
            // The wrapper lets the view's context be swapped later, so a view built for one screen
            // can be handed to another.
            webView = create(MutableContextWrapper(context))
            (webView.context as MutableContextWrapper).baseContext = context
            PhX.log().i("WebViewManager", "obtain new webView")
        } else {
            // A reused view has its back history cleared and its timers resumed before it is
            // returned.
            webView = mCachedWebViewStack.pop()
            (webView.context as MutableContextWrapper).baseContext = context
            webView.clearHistory()
            webView.resumeTimers()
            PhX.log().i("WebViewManager", "obtain prepare webView")
        }
        return webView
    }

    fun prepare(context: Context) {
        if (mCachedWebViewStack.size < CACHED_WEBVIEW_MAX_NUM) {
            MessageQueue.IdleHandler {
                PhX.log().i("WebViewManager", "prepare webView")
                mCachedWebViewStack.push(create(MutableContextWrapper(context)))
                // 只执行一次闲时任务
                false
            }.also { idleHandler ->
                Looper.myQueue().addIdleHandler(idleHandler)
            }
        }
    }
}
