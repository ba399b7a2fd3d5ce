/*
 * Shows a privacy consent dialog that the user cannot dismiss except through its two buttons. The
 * caller stores an optional title and three callbacks through the setters, and onCreate reads them
 * when it builds the view. The message text gets a clickable, recolored span on every occurrence
 * of the privacy name. Checkbox changes restyle the agree button and then reach the caller's
 * listener. Both buttons share one debounce timestamp, and every lateinit listener must be set
 * before the matching event fires, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.huawei.partner360phone.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.activity.NewPrivacyActivity
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360library.util.lastClickTime

class PrivacyDialog(
    context: Context
): Dialog(context) {
    /**
     * Stays null unless setDialogTitleChange is called; a null or blank value leaves the layout's
     * own title in place.
     */
    private var dialogTitle: String? = null
    private lateinit var onRefuseClickListener: OnRefuseClickListener
    private lateinit var onAgreeClickListener: OnAgreeClickListener
    private lateinit var checkBoxCheckedListener: CompoundButton.OnCheckedChangeListener

    private lateinit var privacyDialogTitle: TextView

    private lateinit var privacyContentView: TextView

    private lateinit var privacyCheckBox: CheckBox

    private lateinit var refuseButton: TextView

    private lateinit var agreeButton: TextView

    fun setOnRefuseClickListener(listener: OnRefuseClickListener) {
        onRefuseClickListener = listener
    }

    fun setOnAgreeClickListener(listener: OnAgreeClickListener) {
        onAgreeClickListener = listener
    }

    fun setCheckBoxChangedListener(listener: CompoundButton.OnCheckedChangeListener) {
        checkBoxCheckedListener = listener
    }

    /**
     * onCreate reads this only once, so it must be called before the dialog is first shown.
     */
    fun setDialogTitleChange(title: String) {
        dialogTitle = title
    }

    interface OnRefuseClickListener {
        fun onRefuseClick(view: View)
    }

    interface OnAgreeClickListener {
        fun onAgreeClick(view: View)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.privacy_dialog_layout)

        // Together these block the back key and outside touches, so only the refuse and agree
        // buttons close the flow.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // A transparent window background lets the layout's own background shape show without the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(0))
        privacyDialogTitle = findViewById(R.id.dialog_title)
        privacyContentView = findViewById(R.id.dialog_content)
        privacyCheckBox = findViewById(R.id.dialog_check_box)
        refuseButton = findViewById(R.id.dialog_refuse)
        agreeButton = findViewById(R.id.dialog_agree)
        if (dialogTitle.isNullOrBlank().not()) {
            privacyDialogTitle.text = dialogTitle
        }

        val fullText = context.getString(R.string.privacy_dialog_message)
        val privacy = context.getString(R.string.privacy_name)
        val fullTextStyle = SpannableStringBuilder(fullText)
        var index = fullText.indexOf(privacy, 0)

        fullTextStyle.setSpan(
            SpannableClick(context), index, index + privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each search starts one past the last match, so every occurrence gets its own span; for
        // matches at 10 and 40, the loop adds a span at 40, then gets -1 and stops.
        while (index != -1) {
            index = fullText.indexOf(privacy, index + 1)
            if (index != -1) {
                fullTextStyle.setSpan(SpannableClick(context), index, index + privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        privacyContentView.text = fullTextStyle
        privacyContentView.movementMethod = LinkMovementMethod.getInstance() // 使可点击
        // The agree button's background follows the checkbox state, and the caller's listener runs
        // after the restyle.
        privacyCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                agreeButton.background = context?.getDrawable(R.drawable.privacy_agree_background)
            } else {
                agreeButton.background = context?.getDrawable(R.drawable.privacy_refuse_background)
            }
            checkBoxCheckedListener.onCheckedChanged(buttonView, isChecked)
        }
        // Clicks within 500 ms of the previous click are ignored
        refuseButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is a shared top-level value, so a refuse tap followed by an agree tap
            // within 500 ms drops the second one. The timestamp is updated even for rejected taps:
            // taps at 1000, 1300 and 1700 ms pass only the first, because each gap is under 500
            // ms.
            val allowed = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (allowed) {
                onRefuseClickListener.onRefuseClick(it)
            }
        }
        // Uses the same debounce and shared timestamp as the refuse button.
        agreeButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val allowed = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (allowed) {
                onAgreeClickListener.onAgreeClick(it)
            }
        }
    }

    class SpannableClick(
        private val mContext: Context
    ): ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // Because super is not called, the default link styling is skipped, so the span gets
            // only this color and no underline.
            ds.color = mContext.getColor(R.color.color_2783FC)
        }

        override fun onClick(widget: View) {
            // Any tap on a privacy-name span, whatever its position in the message, passes
            // NewPrivacyActivity to ActivityManager.start.
            ActivityManager.start(NewPrivacyActivity::class.java)
        }
    }
}
