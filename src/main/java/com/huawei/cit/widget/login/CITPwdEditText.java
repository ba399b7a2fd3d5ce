/*
 * Wraps a password EditText, a clear icon and a show/hide icon, inflated from one layout into this
 * RelativeLayout. Each constructor reads the CITPwdEditText attributes into citTypedArray, then
 * initView applies them and recycles the array, then initViewListener wires the listeners; that
 * order matters because initView needs the array and the listeners need the child views initView
 * finds. Typing shows or hides the clear icon, the toggle icon swaps between masked and plain
 * text, and getText returns the trimmed input.
 */
package com.huawei.cit.widget.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

/**
 * 密码输入框定制类
 */
public class CITPwdEditText extends RelativeLayout {
    private EditText mPwdEt;
    private ImageView mPwdShowImg;
    private ImageView mPwdCancelImg;
    /**
     * Only valid from the constructor until the end of initView, which recycles it, so nothing
     * after initView may read it.
     */
    private TypedArray citTypedArray;


    public CITPwdEditText(Context context) {
        super(context);
        // With no AttributeSet, the attribute lookups in initView fall back to -1 unless the theme
        // supplies a value, leaving the layout's own defaults in place.
        citTypedArray = context.obtainStyledAttributes(null, R.styleable.CITPwdEditText);
        initView(context);
        initViewListener();
    }

    public CITPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        citTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CITPwdEditText);
        initView(context);
        initViewListener();
    }


    public CITPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        citTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CITPwdEditText);
        initView(context);
        initViewListener();
    }


    @SuppressLint("ResourceAsColor")
    private void initView(Context context) {
        PxActionTracker.getInstance().track("com.huawei.cit.widget.login.CITPwdEditText");
        // Passing this as root attaches the inflated layout as a child, so view is this layout and
        // findViewById searches the new children.
        View view = LayoutInflater.from(context).inflate(R.layout.cit_widget_login_pwdinput, this);
        this.mPwdEt = view.findViewById(R.id.cit_widget_login_pwd);
        this.mPwdShowImg = view.findViewById(R.id.cit_widget_login_showPassword);
        this.mPwdCancelImg = view.findViewById(R.id.cit_widget_login_pwd_cancel);

        // The field starts masked; the toggle icon starts unselected to match this.
        mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // At start, text that is empty after trimming hides the icon with GONE, while the text
        // watcher later uses INVISIBLE and the untrimmed length, so a lone space typed later still
        // shows the icon.
        this.mPwdCancelImg.setVisibility(TextUtils.isEmpty(mPwdEt.getText().toString().trim()) ? GONE : VISIBLE);
        // -1 marks an attribute that was not given; each setter below runs only when its resource
        // id was found.
        int cancel = citTypedArray.getResourceId(R.styleable.CITPwdEditText_cancelBackground, -1);
        int showPwd = citTypedArray.getResourceId(R.styleable.CITPwdEditText_showPwdBackground, -1);
        int pwd = citTypedArray.getResourceId(R.styleable.CITPwdEditText_PwdEditBackground, -1);
        int pwdHint = citTypedArray.getResourceId(R.styleable.CITPwdEditText_PwdEditHint, -1);
        int pwdHintColor = citTypedArray.getResourceId(R.styleable.CITPwdEditText_PwdEditHintColor, -1);
        if(pwd != -1){
            this.mPwdEt.setBackgroundResource(pwd);
        }
        if(pwdHint != -1) {
            this.mPwdEt.setHint(pwdHint);
        }
        if(pwdHintColor != -1){
            // Resolved as a ColorStateList, so a selector resource can vary the hint colour by
            // state.
            this.mPwdEt.setHintTextColor(context.getResources().getColorStateList(pwdHintColor));
        }
        if(cancel != -1){
            this.mPwdCancelImg.setImageResource(cancel);
        }
        if(showPwd != -1){
            this.mPwdShowImg.setImageResource(showPwd);
        }
        // After this the array cannot be used, so initView runs once per instance, right after the
        // constructor fills citTypedArray.
        citTypedArray.recycle();
    }

    private void initViewListener() {

        this.mPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Untrimmed length: "" hides the icon with INVISIBLE, keeping its space in the
                // layout.
                mPwdCancelImg.setVisibility((s.length()) > 0 ? VISIBLE : INVISIBLE);
            }
        });

        this.mPwdShowImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected state is the visibility flag: selected means plain text, unselected
                // means masked.
                mPwdShowImg.setSelected(!mPwdShowImg.isSelected());
                if (mPwdShowImg.isSelected()) {
                    //设置EditText的密码可见
                    mPwdEt.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //设置密码为隐藏的
                    mPwdEt.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // Swapping the transformation method can move the cursor, so it is put back after
                // the last character and focus is returned to the field.
                mPwdEt.setSelection(mPwdEt.getText().toString().length());
                mPwdEt.requestFocus();
            }
        });

        this.mPwdCancelImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this icon with length 0.
                mPwdEt.setText("");
            }
        });
    }

    /**
     * 设置文本
     * @param hintText
     */
    public void setText(String hintText) {
        // Despite the parameter name this sets the field's text, not its hint, and it fires the
        // text watcher, so the clear icon follows the new value.
        this.mPwdEt.setText(hintText);
    }

    /**
     * 设置提示语
     * @param hintText
     */
    public void setPwdHint(@IdRes int hintText) {
        // setHint(int) treats the value as a string resource id.
        this.mPwdEt.setHint(hintText);
    }

    /**
     * 设置输入框背景
     * @param background
     */
    public void setPwdBackground(@IdRes int background) {
        this.mPwdEt.setBackgroundResource(background);
    }
    /**
     * 设置输入文本的提示语颜色
     * @param hintColor
     */
    public void setPwdHintColor(@IdRes int hintColor) {
        // setHintTextColor(int) treats the value as an ARGB colour, unlike initView, which
        // resolves a colour resource.
        this.mPwdEt.setHintTextColor(hintColor);
    }

    /**
     * 设置清除按钮背景
     * @param background
     */
    public void setCancelBackground(@IdRes int background) {
        this.mPwdCancelImg.setImageResource(background);
    }

    /**
     * 设置清除可见性
     * @param visibility
     */
    public void setCancelVisibility(int visibility) {
        // The next text change overrides this, since the watcher sets visibility on every edit.
        this.mPwdCancelImg.setVisibility(visibility);
    }

    /**
     * 设置显示按钮背景
     * @param background
     */
    public void setPwdShowBackground(@IdRes int background) {
        this.mPwdShowImg.setImageResource(background);
    }

    /**
     * 设置显示可见性
     * @param visibility
     */
    public void setPwdShowVisibility(int visibility) {
        this.mPwdShowImg.setVisibility(visibility);
    }


    /**
     * 获取文本
     * @return
     */
    public String getText() {
        // Trims both ends: "  ab " returns "ab", and an all-space entry returns "".
        if (!TextUtils.isEmpty(this.mPwdEt.getText().toString().trim())) {
            return this.mPwdEt.getText().toString().trim();
        } else {
            return "";
        }
    }
}
