/*
 * Bottom-anchored dialog that shows a list of strings in a NumberPickerView and hands the chosen
 * string to an OnDataSetListener when the confirm button is pressed. The constructor only styles
 * the window, and the views are looked up in onCreate. So setShowContents, setIndex and setTitle
 * work only after the dialog has been created, for example by show(). setShowContents must also
 * come before setIndex, which reads the stored array to clamp the index.
 */
package com.huawei.cit.widget.diaLog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

/**
 * 普通的选择对话框，展示字符串列表供选择
 */
public class NormalPickerDialog extends Dialog {
    public  static final int styleNormalDialog = R.style.CIT_Widget_NormalDialog;
    private boolean touchOutDiamiss;
    private NumberPickerView pickerView;
    private OnDataSetListener mCallBack;
    private String[] mShowContents;
    private TextView textViewTitle;

    public NormalPickerDialog(Context context,boolean touchOutDiamiss, OnDataSetListener callBack) {
        super(context, styleNormalDialog);
        this.mCallBack = callBack;
        this.touchOutDiamiss = touchOutDiamiss;
        init();
        PxActionTracker.getInstance().track("com.huawei.cit.widget.diaLog.DatePickerDialog");
    }

    /**
     * 初始化样式等
     */
    private void init() {
        Window window = this.getWindow();
        // Window features can only be requested before any content view is set, so the title is
        // removed here rather than in onCreate.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View decorView = window.getDecorView();
        //去掉Dialog的间隙
        decorView.setPadding(0, 0, 0, 0);
        // Wrap-content height with bottom gravity makes the window sit at the bottom edge, sized
        // to its layout, and slide in with the given animation.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInAndOutStyle; // 添加动画
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 初始化ui
     */
    private void initViews() {
        Button btn_yes = findViewById(R.id.btn_yes);
        Button btn_no = findViewById(R.id.btn_no);
        textViewTitle = findViewById(R.id.textView_title);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm notifies the listener first and then closes; the cancel button below
                // only closes, without any callback.
                tryNotifyDateSet();
                dismiss();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pickerView = findViewById(R.id.picker_view);
    }

    /**
     * 尝试通知回调使用方选择结果
     */
    private void tryNotifyDateSet() {
        if (mCallBack != null) {
            // Passes the text shown for the picker's current value, not its index.
            String content = pickerView.getContentByCurrValue();
            mCallBack.onDataSet(content);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.picker_normal_dialog);
        setCanceledOnTouchOutside(touchOutDiamiss);
        initViews();
    }

    /**
     * 设置当前选中的下标
     */
    public void setIndex(int index) {
        // Out-of-range indexes are clamped into the array: with five entries, 7 becomes 4 and -2
        // becomes 0.
        if (index >= mShowContents.length) {
            index = mShowContents.length - 1;
        } else if (index < 0) {
            index = 0;
        }
        pickerView.setPickedIndexRelativeToRaw(index);
    }

    public void setShowContents(String[] showContents) {
        // Kept so that setIndex can clamp against the list length.
        mShowContents = showContents;
        pickerView.setDisplayedValues(showContents, true);
    }

    /**
     * 设置标题
     *
     * @param title
     * 标题
     */
    public void setTitle(String title) {
        textViewTitle.setText(title);
    }

    /**
     * Receives the text of the entry that was selected when confirm was pressed.
     */
    public interface OnDataSetListener {
        void onDataSet(String value);
    }
}
