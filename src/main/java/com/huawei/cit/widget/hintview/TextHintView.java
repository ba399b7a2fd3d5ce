/*
 * Shows the carousel position as white text such as "2/5". initView stores the item count, sets
 * the alignment and shows the first position; setCurrent then rewrites the text for each later
 * position.
 */
package com.huawei.cit.widget.hintview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.cit.PxActionTracker;

/**
 * 试图指示器{如"1/3"}
 */
public class TextHintView extends AppCompatTextView implements HintView {
    private int length;

    public TextHintView(Context context) {
        super(context);
        PxActionTracker.getInstance().track("com.huawei.cit.widget.hintview.TextHintView");
    }

    public TextHintView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void initView(int length, int gravity) {
        this.length = length;
        setTextColor(Color.WHITE);
        // Gravity codes other than 0, 1 or 2 leave the current alignment unchanged.
        switch (gravity) {
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 0:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;
            case 2:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                break;
            default:
                break;
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int position) {
        // Position is zero-based, so position 2 with length 5 shows "3/5". Before initView runs,
        // length is 0 and position 0 would show "1/0".
        setText((position + 1) + "/" + length);
    }
}
