/*
 * Shows a two-button confirmation dialog whose cancel and agree buttons pass taps on to listeners
 * supplied by the caller. Call both setters before the user taps, because the listeners are
 * lateinit and are read only inside the click handlers. Each button debounces against the
 * lastClickTime property from the util package. Both buttons write that one timestamp, so a tap on
 * one button also mutes the other for 500 ms.
 */
package com.huawei.partner360library.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.huawei.partner360library.R
import com.huawei.partner360library.util.lastClickTime

/**
 * @Filename BackDialog
 */
class BackDialog(context: Context) : Dialog(context) {

    interface OnRefuseClickListener {
        fun onRefuseClick(refuseView: View)
    }

    interface OnAgreeClickListener {
        fun onAgreeClick(agreeView: View)
    }

    private lateinit var cancelButton: TextView
    private lateinit var agreeButton: TextView

    private lateinit var onRefuseClickListener: OnRefuseClickListener
    private lateinit var onAgreeClickListener: OnAgreeClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.tool_webview_back_dialog)
        // Neither the back key nor a touch outside can close the dialog, so the user has to pick
        // one of the two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cancelButton = findViewById(R.id.dialog_cancel)
        agreeButton = findViewById(R.id.dialog_agree)
        cancelButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Ignore clicks that follow the previous one within 500 ms
                    val time = System.currentTimeMillis()
                    // Zero means no tap has been recorded yet. The timestamp is stored even when a
                    // tap is ignored, so with taps at 1000, 1300 and 1700 ms, both later taps
                    // count as fast.
                    val isFastClick = lastClickTime != 0L && time - lastClickTime < 500
                    lastClickTime = time
                    if (!isFastClick) {
                        onRefuseClickListener.onRefuseClick(v)
                    }
                }
            },
        )
        agreeButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    val time = System.currentTimeMillis()
                    val isFastClick = lastClickTime != 0L && time - lastClickTime < 500
                    lastClickTime = time
                    if (!isFastClick) {
                        onAgreeClickListener.onAgreeClick(v)
                    }
                }
            },
        )
    }

    fun setOnRefuseClickListener(listener: OnRefuseClickListener) {
        this.onRefuseClickListener = listener
    }

    fun setOnAgreeClickListener(listener: OnAgreeClickListener) {
        this.onAgreeClickListener = listener
    }
}
