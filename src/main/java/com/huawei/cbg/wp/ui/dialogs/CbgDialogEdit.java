/*
 * A Dialog with an optional title, one text field and up to two buttons. It is configured from a
 * CbgDialogBean that must be passed to setData before the first show, because onCreate reads the
 * bean once to inflate and style the views. Typed text goes through a filter that drops single
 * spaces, then through onTextChanged, which trims it and cuts it to the bean's maximum length. The
 * positive button hands the text to its callback and leaves the dialog open; the negative button
 * notifies its callback and then dismisses.
 */
package com.huawei.cbg.wp.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.wp.ui.EditDialogBinding;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.DensityUtil;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;
import com.huawei.wp.commonui.toast.WpToast;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 弹框的编辑框
 */
public class CbgDialogEdit extends Dialog implements View.OnClickListener, TextWatcher {
    public Context context;

    public ICbgEditDialogPositiveCallback positiveCallback;

    public ICbgDialogNegativeCallback negativeCallback;

    public static final int TYPE_NORMAL = 0;

    /**
     * Null until onCreate inflates the layout, so every method that touches a view, showKeyBoard
     * included, only works after the dialog has been created.
     */
    public EditDialogBinding binding;

    /**
     * Read in onCreate and by getLimitInput; when it is null, the views keep their layout defaults
     * and no cancel flags are applied.
     */
    public CbgDialogBean bean;

    public CbgDialogEdit(@NonNull Context context) {
        this(context, R.style.Cbg_Dialog_Bg);
        this.context = context;
    }

    public CbgDialogEdit(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private void dissmissDiaog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Returns the longest prefix of text whose weighted length stays within bean.getMaxLength(),
     * and shows a toast when it cuts. A char weighs 3 if its UTF-8 encoding is 3 bytes, otherwise
     * 1; if encoding fails, the char adds nothing. For example, with max 5 and "ab中文": a=1, b=2,
     * 中=5, 文=8 > 5, so it returns "ab中". With a null bean the text comes back whole.
     */
    private String getLimitInput(String text) {
        int length = text.length();
        int byteLength = 0;
        for (int i = 0; i < length; i++) {
            String substring = text.substring(i, i + 1);
            try {
                int lengthChinese = substring.getBytes("utf-8").length;
                if (lengthChinese == 3) {
                    byteLength = byteLength + 3;
                } else {
                    byteLength = byteLength + 1;
                }
            } catch (UnsupportedEncodingException e) {
                PhX.log().e("CbgDialogEdit", e.toString());
            }
            if (bean != null && byteLength > bean.getMaxLength()) {
                WpToast.showToast(context, R.string.cbg_edit_max_length_tips);
                return text.substring(0, i);
            }
        }
        return text;
    }

    /**
     * Hides any button whose text is empty, then applies colours and backgrounds only where the
     * bean value is non-zero, since zero means keep the default.
     */
    private void initButtonView(CbgDialogBean bean) {
        if (null == bean) {
            return;
        }

        if (TextUtils.isEmpty(bean.getNegativeButtonText())) {
            binding.btnNegative.setVisibility(View.GONE);

        }
        if (TextUtils.isEmpty(bean.getPositiveButtonText())) {
            binding.btnPositive.setVisibility(View.GONE);

        }

        binding.btnNegative.setText(bean.getNegativeButtonText());
        binding.btnPositive.setText(bean.getPositiveButtonText());

        if (0 != bean.getNegativeButtonTextColor()) {
            binding.btnNegative.setTextColor(getContext().getResources().getColor(bean.getNegativeButtonTextColor()));
        }

        if (0 != bean.getPositiveButtonTextColor()) {
            binding.btnPositive.setTextColor(getContext().getResources().getColor(bean.getPositiveButtonTextColor()));
        }

        if (0 != bean.getNegativeButtonBackgroundRes()) {
            binding.btnNegative.setBackgroundResource(bean.getNegativeButtonBackgroundRes());
        }

        if (0 != bean.getPositiveButtonBackgroundRes()) {
            binding.btnPositive.setBackgroundResource(bean.getPositiveButtonBackgroundRes());
        }
    }

    private void initContentView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cbg_layout_dialog_edit, null, false);
        setContentView(binding.getRoot());
        binding.btnPositive.setOnClickListener(this);
        binding.btnNegative.setOnClickListener(this);
        // These default backgrounds are set before initButtonView runs, so a non-zero bean
        // background replaces them.
        binding.btnPositive.setBackgroundResource(R.drawable.cbg_dialog_button_bg);
        binding.btnNegative.setBackgroundResource(R.drawable.cbg_dialog_button_bg);
    }

    /**
     * The space filter and this text watcher are attached only when the bean has hint text;
     * without a hint, input is neither space-filtered nor length-limited.
     */
    private void initEditText(CbgDialogBean bean) {
        if (null == bean || TextUtils.isEmpty(bean.getHintText())) {
            return;
        }
        setEditTextInhibitInputSpace(binding.editText);
        binding.editText.addTextChangedListener(this);
        binding.editText.setHint(bean.getHintText());
    }

    /**
     * The title and the divider below it become visible only when there is title text; the log
     * line is written both for a null bean and for an empty title.
     */
    private void initTitleView(CbgDialogBean bean) {
        if (null == bean || TextUtils.isEmpty(bean.getTitleText())) {
            PhX.log().e("CbgDialogEdit", "bean is null");
            return;
        }
        binding.title.setVisibility(View.VISIBLE);
        binding.title.setText(bean.getTitleText());
        binding.deliver.setVisibility(View.VISIBLE);
        if (0 != bean.getTitleColor()) {
            binding.title.setTextColor(getContext().getResources().getColor(bean.getTitleColor()));
        }
    }

    /**
     * Drops an insertion that is exactly one space, while pasted text that contains spaces passes.
     * setFilters replaces any filters already on the field.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (source.equals(" ")) {
                return "";
            }
            return null;
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Rejects the whole inserted chunk if any of its characters is in the class, so pasting "ab!"
     * inserts nothing. It also replaces existing filters, so it cannot be stacked with the space
     * filter.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                return "";
            }
            return null;
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {
        // The positive path never dismisses, so the callback owner must close the dialog; without
        // a callback, the tap does nothing.
        if (v.getId() == R.id.btn_positive) {
            if (null == positiveCallback) {
                return;
            }
            String content = binding.editText.getText().toString();
            positiveCallback.onPositiveButtonClick(content);
        } else if (v.getId() == R.id.btn_negative) {
            if (null != negativeCallback) {
                negativeCallback.onNegativeButtonClick();
            }
            dissmissDiaog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initTitleView(bean);
        initEditText(bean);
        initButtonView(bean);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the first entry of the screen-size array less cbg_dp_30; if the array is empty,
        // the theme's width stays.
        int[] size = DensityUtil.getScreenDispaly(context);
        if (size.length > 0) {
            lp.width = size[0] - WpResourceUtil.getDimensionPixelSize(getContext(), R.dimen.cbg_dp_30);
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        if (null != bean) {
            setCanceledOnTouchOutside(bean.isCanCancelOutside());
            setCancelable(bean.isCanCancel());
        }
    }

    /**
     * Writes the trimmed, limited text back only when it differs, and moves the cursor to its end.
     * That setText calls this method again, but the shortened text now fits, so the calls stop
     * there. If even the first character exceeds the limit, the result is empty and the field is
     * left as is.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            String neweditString = getLimitInput(newText);
            if (!TextUtils.isEmpty(neweditString) && !neweditString.equals(newText)) {
                binding.editText.setText(neweditString);
                binding.editText.setSelection(neweditString.length());
            }
        }
    }

    public void setData(CbgDialogBean bean) {
        this.bean = bean;
    }

    public void setNegativeCallback(ICbgDialogNegativeCallback negativeCallback) {
        this.negativeCallback = negativeCallback;
    }

    public void setPositiveCallback(ICbgEditDialogPositiveCallback positiveCallback) {
        this.positiveCallback = positiveCallback;
    }

    /**
     * Defers focus and the keyboard request by 10 ms through the edit view's queue; binding must
     * already exist.
     */
    public void showKeyBoard() {
        binding.editText.postDelayed(this::focusAndShowKeyboard, 10L);
    }

    private void focusAndShowKeyboard() {
        binding.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.editText, 0);
    }
}
