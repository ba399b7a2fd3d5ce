/*
 * A compound login row that inflates its layout and then applies the left and right icons, hint
 * and type from styled attributes. The type decides what the right icon does. With "pwd" it
 * switches the text between masked and visible and swaps the icon. With "account" it clears the
 * text. With any other type a click does nothing. A password field also discards prefilled text
 * the first time it gains or loses focus with text present.
 */
package com.huawei.partner360phone.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.huawei.partner360phone.R

class LoginInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val ivLeftLogo: ImageView
    private val etLoginInfo: EditText
    private val ivRightLogo: ImageView
    /**
     * Starts false, which matches the masked input type set for "pwd" fields.
     */
    private var mPwdVisible = false
    /**
     * Stays true while focus changes find the field empty. It becomes false only after one clear,
     * so a later focus change never clears again.
     */
    private var clearPending = true

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_login_info, this)
        ivLeftLogo = findViewById(R.id.iv_left_icon)
        etLoginInfo = findViewById(R.id.et_login_info)
        ivRightLogo = findViewById(R.id.iv_right_icon)

        // The attribute array is read fully and then recycled further down. type is kept in a
        // local so the click listener can still use it after the recycle.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.LoginInfoView, defStyleAttr, 0)
        ivLeftLogo.setImageDrawable(attributes.getDrawable(R.styleable.LoginInfoView_loginLeftIcon))
        ivRightLogo.setImageDrawable(attributes.getDrawable(R.styleable.LoginInfoView_loginRightIcon))
        etLoginInfo.hint = attributes.getString(R.styleable.LoginInfoView_loginHint)
        val type = attributes.getString(R.styleable.LoginInfoView_loginType)
        // Only the exact value "pwd" turns on masking and the clear-on-focus behaviour.
        if (type?.isNotEmpty() == true && "pwd" == type) {
            etLoginInfo.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            etLoginInfo.onFocusChangeListener = OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (clearPending) {
                    // 密码框首次焦点变化时，清空已有输入
                    if (etLoginInfo.text.isNotEmpty()) {
                        etLoginInfo.setText("")
                        clearPending = false
                    }
                }
            }
        }
        attributes.recycle()

        //切换密码可见性或清空账号
        ivRightLogo.setOnClickListener { v: View? ->
            if ("pwd" == type) {
                //改变现在的状态
                mPwdVisible = !mPwdVisible
                // Each click flips the state first, then sets the input type and the icon to
                // match. With two clicks the field ends up masked again.
                if (mPwdVisible) {
                    //如果现在是可见，改变输入框的状态
                    etLoginInfo.inputType = InputType.TYPE_CLASS_TEXT
                } else {
                    //如果现在是隐藏，改变输入框的状态
                    etLoginInfo.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                //改变图标的样式
                if (mPwdVisible) {
                    ivRightLogo.setImageResource(R.drawable.pwd_show)
                } else {
                    ivRightLogo.setImageResource(R.drawable.pwd_hide)
                }
                // Moves the cursor to the end after the input type changes. For the text "abc" the
                // selection becomes 3.
                etLoginInfo.setSelection(etLoginInfo.editableText.toString().length)
            } else if ("account" == type) {
                // In an account field the right icon acts as a clear button.
                etLoginInfo.setText("")
            }
        }
    }

    /**
     * 隐藏右图标
     */
    fun hideRightIcon() {
        // Sets the visibility only when it differs from the current one.
        if (ivRightLogo.visibility != View.GONE) {
            ivRightLogo.visibility = View.GONE
        }
    }

    /**
     * 显示右图标
     */
    fun showRightIcon() {
        if (ivRightLogo.visibility != View.VISIBLE) {
            ivRightLogo.visibility = View.VISIBLE
        }
    }

    /**
     * 获取edittext输入的内容对象
     *
     */
    fun getEtLogin(): EditText {
        // Returns the live EditText, so callers can attach listeners to it or change it directly.
        return etLoginInfo
    }

    /**
     * 获取输入内容
     *
     * @return String
     */
    fun getLoginText(): String {
        // Returns an empty string when nothing has been typed.
        return etLoginInfo.editableText.toString()
    }
}
