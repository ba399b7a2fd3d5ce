/*
 * Shortens a TextView to a given number of lines and ends it with a tappable "展开" label that
 * reports through a listener. hiddenText captures the current text, then waits for the next layout
 * pass, because line counts and offsets exist only once the text is laid out. If the text runs
 * past the limit, it is cut and replaced by a spanned string. Tapping the label calls onExpand,
 * which forwards to the listener set through setOnExpandTextViewListener; restoring the full text
 * is left to that listener.
 */
package com.huawei.partner360library.view;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 展开/全文功能
 */
public class PartnerExpandTextView {
    private TextView mTextView;

    /**
     * Maximum number of lines shown before the text is cut.
     */
    private int length;

    private String mContent;

    private String hiddenContent;

    public PartnerExpandTextView(TextView textView, int length) {
        mTextView = textView;
        this.length = length;
    }

    /**
     * The spans cover just the two label characters. With lineEndIndex 40, the text keeps 37
     * characters and adds "..." at 37 to 39 and a space at 40. The label then sits at 41 and 42,
     * and the span end 43 equals the string length.
     */
    private SpannableString getClickableSpan(int lineEndIndex) {
        SpannableString spanableInfo = new SpannableString(hiddenContent);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2783fc"));
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.0f);

        // One onClick satisfies both ClickableSpan and View.OnClickListener, since they share the
        // signature.
        class ExpandListener extends ClickableSpan implements View.OnClickListener {
            @Override
            public void onClick(@NonNull View view) {
                PartnerExpandTextView.this.onExpand();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour but drops the underline a ClickableSpan draws by default.
                ds.setUnderlineText(false);
            }
        }

        spanableInfo.setSpan(relativeSizeSpan, lineEndIndex + 1, lineEndIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ExpandListener(), lineEndIndex + 1, lineEndIndex + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(span, lineEndIndex + 1, lineEndIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    private void onExpand() {
        if (mListener != null) {
            mListener.onExpand();
        }
    }

    public void hiddenText() {
        mContent = mTextView.getText().toString();
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed at once, so the check runs for one layout only and
                // setting the new text does not trigger it again.
                mTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mTextView.getLineCount() > length) {
                    // Lines are zero-based, so this is the character offset just past the last
                    // line that fits.
                    int lineEndIndex = mTextView.getLayout().getLineEnd(length - 1);
                    hiddenContent = mContent.substring(0, lineEndIndex - 3) + "... 展开";
                    mTextView.setText(getClickableSpan(lineEndIndex));
                }
            }
        });
    }

    public interface ExpandTextViewListener {
        void onExpand();
    }

    private ExpandTextViewListener mListener;
    public void setOnExpandTextViewListener(ExpandTextViewListener listener) {
        mListener = listener;
    }
}
