/*
 * Shows text behind an invisible indent: setText(String) puts the indent string in front and
 * paints the first two characters transparent, and getText removes them again so callers get back
 * the text they passed in.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.cbg.wp.ui.R;

public class IndentTextView extends AppCompatTextView {
    public IndentTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getText() {
        CharSequence text = super.getText();
        // The prefix is removed only when the stored text is a SpannableStringBuilder whose first
        // two characters equal the indent string, so the resource string must be exactly two
        // characters long, the same range the transparent span covers.
        if (text instanceof SpannableStringBuilder && text.length() >= 2) {
            CharSequence prefix = text.subSequence(0, 2);
            if (getContext().getString(R.string.indent).equals(prefix.toString())) {
                text = text.subSequence(2, text.length());
            }
        }
        return text;
    }

    public void setText(String text) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(getContext().getString(R.string.indent) + text);
        spanStr.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        super.setText(spanStr);
    }
}
