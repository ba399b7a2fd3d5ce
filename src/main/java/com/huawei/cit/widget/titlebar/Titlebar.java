/*
 * Toolbar subclass that shows a title, an optional subtitle and an optional back button. The
 * constructor reads the three values from XML attributes and inflates the title layout into the
 * bar. It then pushes those values into the views through the same public setters callers use
 * later. The title's text size is tied to whether a subtitle is present, so both title and
 * subtitle changes end by recalculating it. The back button is built on first display, removed
 * rather than destroyed when hidden, and can only take a click listener once it exists.
 */
package com.huawei.cit.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

public class Titlebar extends Toolbar {
    private ImageView backButton;

    private TextView titleView;

    private TextView subTitleView;

    private String title;

    private String subTitle;

    private boolean displayBackButton;


    /**
     * Order matters: attributes must be parsed before setData uses them, and findViewById only
     * works after the inflate. setTitle("") blanks Toolbar's built-in title so only the inflated
     * text views show text.
     */
    public Titlebar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        PxActionTracker.getInstance().track("com.huawei.cit.widget.titlebar.Titlebar");
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        parseAttributes(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_toolbar, this, true);
        setTitle("");
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.subTitle);
        titleView.setTextColor(getResources().getColor(R.color.title_bar_text));
        subTitleView.setTextColor(getResources().getColor(R.color.title_bar_text));
        setData();
    }

    /**
     * Missing title or subtitle attributes leave those fields null, which later hides the
     * subtitle. The back button defaults to shown. The TypedArray is recycled in finally even if a
     * read throws.
     */
    private void parseAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.Titlebar,
                0,
                0);
        try {
            title = typedArray.getString(R.styleable.Titlebar_title);
            subTitle = typedArray.getString(R.styleable.Titlebar_subTitle);
            displayBackButton = typedArray.getBoolean(R.styleable.Titlebar_displayBackButton, true);
        } finally {
            typedArray.recycle();
        }
    }

    private void setData() {
        setTitlebarTitle(title);
        setTitlebarSubTitle(subTitle);
        displayBackButton();
    }

    /**
     * The start margin of 10 is in pixels. LayoutParams resolves to Toolbar.LayoutParams, which
     * carries the gravity field. The getParent check stops a second addView of the same child,
     * which would throw. Hiding only detaches the ImageView, so showing it again reuses it along
     * with any listener already set.
     */
    private void displayBackButton() {
        if (displayBackButton) {
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(10);
            layoutParams.gravity = Gravity.START | Gravity.CENTER;
            if (backButton == null) {
                backButton = new ImageView(getContext());
                backButton.setImageResource(R.drawable.btn_back);
            }
            if (backButton.getParent() == null) {
                addView(backButton, layoutParams);
            }
        } else {
            if (backButton != null) {
                removeView(backButton);
            }
        }
    }

    // The title shrinks slightly when a subtitle is shown beneath it.
    private void setTitleTextSize() {
        if (!TextUtils.isEmpty(subTitle)) {
            titleView.setTextSize(16);
        } else {
            titleView.setTextSize(17);
        }
    }

    /**
     * Silently does nothing while the back button has never been shown, for example when
     * displayBackButton was false from the start. Callers must therefore show the button first.
     */
    public void setListenerForBackButton(View.OnClickListener listener) {
        if (backButton != null && listener != null) {
            backButton.setOnClickListener(listener);
        }
    }

    /**
     * Null and empty are treated alike and set the view to GONE. The old text is left in place but
     * hidden. Size 10 uses TextView's default sp unit.
     */
    public void setTitlebarSubTitle(String subTitle) {
        this.subTitle = subTitle;
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setTextSize(10);
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        setTitleTextSize();
    }

    public void setTitlebarTitle(String title) {
        this.title = title;
        titleView.setText(title);
        setTitleTextSize();
    }

    /**
     * The flag is set and the view updated before the listener is attached, so passing true
     * creates the button in time to receive the listener.
     */
    public void displayBackButton(boolean displayBackButton, View.OnClickListener listener) {
        this.displayBackButton = displayBackButton;
        displayBackButton();
        setListenerForBackButton(listener);
    }
}
