/*
 * Text view that draws its text bold while selected and regular otherwise.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自适应多行布局 textview
 *
 * 选中时文字加粗
 */
public class WpFluidLayoutTextView extends AppCompatTextView {

    public WpFluidLayoutTextView(Context context) {
        super(context);
    }

    public WpFluidLayoutTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WpFluidLayoutTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Fake bold thickens the strokes of the current typeface instead of switching fonts;
        // setting it after the parent call still takes effect because the redraw that call
        // schedules happens later.
        getPaint().setFakeBoldText(selected);
    }
}
