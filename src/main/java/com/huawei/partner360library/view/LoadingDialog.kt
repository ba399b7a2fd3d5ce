/*
 * Shows a loading dialog whose layout and message come from setters. Call them before the dialog
 * is first created, because onCreate reads them only once.
 */
package com.huawei.partner360library.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.huawei.partner360library.R

/**
 * @Filename LoadingDialog
 */
class LoadingDialog(context: Context) : Dialog(context) {

    private var loadingText: String? = null
    private var loadingType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Type 2 selects the page layout; the default 1 and any other value select the view
        // layout.
        setContentView(
            if (loadingType == 2) {
                R.layout.page_dialog_loading
            } else {
                R.layout.view_dialog_loading
            },
        )

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        // A null or blank message keeps whatever text the layout already has.
        if (!loadingText.isNullOrBlank()) {
            val loadingTextView = findViewById<TextView>(R.id.loading_text)
            loadingTextView.text = loadingText
        }
    }

    fun setLoadingText(loadingText: String?) {
        this.loadingText = loadingText
    }

    fun setLoadingType(loadingType: Int) {
        this.loadingType = loadingType
    }
}
