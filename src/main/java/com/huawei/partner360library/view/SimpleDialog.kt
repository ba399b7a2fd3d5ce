/*
 * Shows a one-button message dialog built from a title, a content text and a button label, all set
 * through setters before the dialog is created. onCreate hides the title or content view when its
 * text is null or blank. It then labels the button and wires it to dismiss the dialog and notify
 * the optional listener. The button debounces against the same lastClickTime that BackDialog uses.
 */
package com.huawei.partner360library.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.huawei.partner360library.R
import com.huawei.partner360library.util.lastClickTime

/**
 * @Filename SimpleDialog
 */
class SimpleDialog(context: Context) : Dialog(context) {

    private var mOnSimpleNavigateClickListener: OnSimpleNavigateClickListener? = null
    /**
     * These placeholder texts appear unless the caller sets other values; passing null or blank
     * hides the matching view instead.
     */
    private var mSimpleTitle: String? = "is title"
    private var mSimpleContent: String? = "is Content"
    private var mSimpleNavigate: String = context.resources.getString(R.string.sure_message)

    private lateinit var mTvSimpleTitle: TextView
    private lateinit var mTvSimpleContent: TextView
    private lateinit var mBtnSimpleNavigate: Button

    fun setOnSimpleNavigateClickListener(onSimpleNavigateClickListener: OnSimpleNavigateClickListener?) {
        this.mOnSimpleNavigateClickListener = onSimpleNavigateClickListener
    }

    fun setSimpleTitle(simpleTitle: String?) {
        this.mSimpleTitle = simpleTitle
    }

    fun setSimpleContent(simpleContent: String?) {
        this.mSimpleContent = simpleContent
    }

    fun setSimpleNavigate(simpleNavigate: String?) {
        // A null or blank label is ignored, so the button keeps the sure_message string.
        if (simpleNavigate.isNullOrBlank()) return
        this.mSimpleNavigate = simpleNavigate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.simple_dialog)
        mTvSimpleTitle = findViewById(R.id.tv_dialog_title)
        mTvSimpleContent = findViewById(R.id.tv_dialog_content)
        mBtnSimpleNavigate = findViewById(R.id.btn_dialog_result)

        // The texts are read only here, so setter calls made after the dialog has been created do
        // not change what it shows.
        if (mSimpleTitle.isNullOrBlank()) {
            if (mTvSimpleTitle.visibility != View.GONE) {
                mTvSimpleTitle.visibility = View.GONE
            }
        } else {
            mTvSimpleTitle.text = mSimpleTitle
        }
        if (mSimpleContent.isNullOrBlank()) {
            if (mTvSimpleContent.visibility != View.GONE) {
                mTvSimpleContent.visibility = View.GONE
            }
        } else {
            mTvSimpleContent.text = mSimpleContent
        }
        mBtnSimpleNavigate.text = mSimpleNavigate

        mBtnSimpleNavigate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Ignore clicks that follow the previous one within 500 ms
                val time = System.currentTimeMillis()
                // A tap within 500 ms of the previous tap on either dialog is dropped, and its
                // time still replaces the stored one.
                val isFastClick = lastClickTime != 0L && time - lastClickTime < 500
                lastClickTime = time
                if (!isFastClick) {
                    // The dialog closes before the listener runs; with no listener set, the tap
                    // only closes the dialog.
                    dismiss()
                    mOnSimpleNavigateClickListener?.onClick(v)
                }
            }
        })
    }

    interface OnSimpleNavigateClickListener {
        fun onClick(navigateView: View)
    }
}
