/*
 * A horizontal search field with a clear button that reports edits and clear clicks to an optional
 * OnSearchBarTextChangedListener and tracks its input state in currentState. initView inflates the
 * child views and wires three handlers. A tap on the text field shows the activate hint. A
 * TextWatcher reports every edit and shows or hides the clear button. The clear button calls reset
 * and then onClearClick. Each handler overwrites the state with one of the STATE_ constants, while
 * setCurrentState accepts any int without checking.
 */
package com.huawei.cbg.wp.ui.searchbar;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;

import java.util.Objects;

public class CbgSearchBar extends LinearLayout {
    public EditText mEditText;
    public RelativeLayout mClearLayout;

    public OnSearchBarTextChangedListener listener;

    // 记录当前的输入框状态
    public int currentState = STATE_NORMAL;

    public static final int STATE_NORMAL = 0;
    /**
     * States are consecutive ints counted from STATE_NORMAL: 0, 1, 2 and 3.
     */
    public static final int STATE_ACTIVATE = STATE_NORMAL + 1;
    public static final int STATE_INPUT = STATE_NORMAL + 2;
    public static final int STATE_FINISH = STATE_NORMAL + 3;

    /**
     * Hint for the activated field; when null or empty, the cbg_searchbar_activate string is used
     * instead.
     */
    public String activateStr;

    public CbgSearchBar(Context context) {
        this(context, null);
    }

    public CbgSearchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attrs and 0; initView never reads attrs, so all
     * configuration goes through the public setters.
     */
    public CbgSearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        int padding = WpResourceUtil.getDimensionPixelSize(context, R.dimen.cbg_dp_10);
        setPadding(padding, 0, padding, 0);
        setBackgroundResource(R.drawable.cbg_searchbar_shape);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attached to this view, so the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.cbg_layout_searchbar, this, true);

        mEditText = findViewById(R.id.searchbar_text);
        mClearLayout = findViewById(R.id.searchbar_clear);
        // Hidden at start; afterTextChanged shows it once the text is non-empty.
        setClearImageVisibility(View.GONE);

        mEditText.addTextChangedListener(new SearchTextWatcher());

        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intActivateText();
                currentState = STATE_ACTIVATE;
            }
        });

        mClearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                if (Objects.nonNull(listener)) {
                    listener.onClearClick();
                }
            }
        });
    }

    private void intActivateText() {
        if (!TextUtils.isEmpty(activateStr)) {
            mEditText.setHint(activateStr);
        } else {
            mEditText.setHint(R.string.cbg_searchbar_activate);
        }
    }

    private void setClearImageVisibility(int visibility) {
        mClearLayout.setVisibility(visibility);
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setTextChangedListener(OnSearchBarTextChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Android calls these three methods in order for each edit, so after every edit the state ends
     * at STATE_FINISH and lastText holds the whole current text.
     */
    public class SearchTextWatcher implements TextWatcher {
        public String lastText = "";

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            currentState = STATE_ACTIVATE;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            lastText = charSequence.toString();
            currentState = STATE_INPUT;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // 输入结束
            mEditText.setHint(lastText);
            currentState = STATE_FINISH;
            if (Objects.nonNull(listener)) {
                listener.onTextChanged(lastText);
            }
            // Example: deleting the last character leaves lastText as "", so the clear button goes
            // GONE; typing "a" makes it VISIBLE.
            setClearImageVisibility(TextUtils.isEmpty(lastText) ? View.GONE : View.VISIBLE);
        }
    }

    public void reset() {
        // An empty field is left alone: hint and state stay as they are. The
        // clear click still calls onClearClick.
        if (Objects.nonNull(mEditText) && !mEditText.getText().toString().isEmpty()) {
            // setText fires the watcher, which reports "" to the listener and sets the hint and
            // STATE_FINISH; the next two lines run afterwards to restore the activate hint and
            // STATE_ACTIVATE.
            mEditText.setText("");
            intActivateText();
            currentState = STATE_ACTIVATE;
        }
    }

    public void setHintNormalText(String value) {
        if (Objects.nonNull(mEditText)) {
            mEditText.setHint(value);
        }
    }

    public void setHintActivateText(String value) {
        // Only stored here; it takes effect at the next tap on the text field or the next reset.
        this.activateStr = value;
    }
}
