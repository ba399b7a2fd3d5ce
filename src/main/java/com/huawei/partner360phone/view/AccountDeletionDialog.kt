/*
 * Shows a non-cancellable confirmation dialog for deleting the account. Cancel only closes it, and
 * confirm closes it and then calls ActivityManager.startAccount. Both buttons ignore repeated taps
 * by using the shared lastClickTime value. Other dialogs that import the same variable share that
 * 500 ms window.
 */
package com.huawei.partner360phone.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ActivityManager

class AccountDeletionDialog(context: Context) : Dialog(context) {
    private lateinit var cancelAccountDeletion: TextView
    private lateinit var sureAccountDeletion: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_account_deletion_layout)
        // Back and outside taps are disabled, so the dialog can be closed only through its two
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cancelAccountDeletion = findViewById(R.id.tv_cancel_account_deletion)
        sureAccountDeletion = findViewById(R.id.tv_sure_account_deletion)
        cancelAccountDeletion.setOnClickListener {
            if (!isFastDoubleClick()) {
                dismiss()
            }
        }
        sureAccountDeletion.setOnClickListener {
            if (!isFastDoubleClick()) {
                dismiss()
                ActivityManager.startAccount()
            }
        }
    }

    // Records this click and reports whether it came within 500 ms of the previous one
    private fun isFastDoubleClick(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // A zero value counts as no earlier click, so the first tap is always accepted.
        val isFast = lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L
        lastClickTime = currentTimeMillis
        return isFast
    }
}
