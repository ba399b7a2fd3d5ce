/*
 * Fold/unfold toggle whose own background shows its state: arrow_down while folded, arrow_up while
 * expanded. The state starts from the isFold attribute, which defaults to true. Each click flips
 * the state and swaps the arrow, and a registered listener then receives the new state.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

/**
 * cbg expand indicator view
 */
public class CbgExpandIndicatorView extends LinearLayout {
    public OnClickIndicatorListener mListener;
    public boolean mIsFold;

    public CbgExpandIndicatorView(Context context) {
        this(context, null);
    }

    public CbgExpandIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgExpandIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgExpandIndicatorView);
        mIsFold = typedArray.getBoolean(R.styleable.CbgExpandIndicatorView_isFold, true);
        typedArray.recycle();
        // Applies the starting arrow directly; no listener exists yet, and setIsFold never
        // notifies one anyway.
        setIsFold(mIsFold);

        // click
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: starting folded, a click sets mIsFold to false, shows arrow_up and
                // calls the listener with isFold false. A second click returns to true and
                // arrow_down.
                if (mIsFold) {
                    mIsFold = false;
                    setBackground(getResources().getDrawable(R.drawable.arrow_up, null));
                } else {
                    mIsFold = true;
                    setBackground(getResources().getDrawable(R.drawable.arrow_down, null));
                }
                // The listener, if set, is notified of the new state.
                if (mListener != null) {
                    mListener.onClick(v, mIsFold);
                }
            }
        });
    }

    /**
     * Sets the state and the arrow without firing the listener, so changes made in code are
     * silent.
     */
    public void setIsFold(boolean isFold) {
        mIsFold = isFold;
        if (mIsFold) {
            setBackground(getResources().getDrawable(R.drawable.arrow_down, null));
        } else {
            setBackground(getResources().getDrawable(R.drawable.arrow_up, null));
        }
    }

    public void setOnClickIndicatorListener(OnClickIndicatorListener listener) {
        mListener = listener;
    }

    /**
     * OnClickIndicatorListener
     */
    public interface OnClickIndicatorListener {
        /**
         * isFold is the state after the click has been applied, not the state before it.
         */
        void onClick(View view, boolean isFold);
    }
}
