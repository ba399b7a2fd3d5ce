/*
 * The whole view tree is built in code at construction. initView stacks the title, the body, a
 * bottom area, a 1-px separator and a 48-dp button row in a vertical layout with a white rounded
 * background. It hides every optional part and sizes the window to 85% of the screen width. The
 * setters then fill in and reveal parts. setButton wires a button so that it reports its dialog
 * constant, kept in the button's tag, to the listener. The fields are public, so callers may also
 * style the views directly.
 */
package com.huawei.safebrowser.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.safebrowser.utils.DimensionUtil;

/**
 * The browser's dialog: an optional title, a body (text or a given view), an optional bottom
 * view and up to three buttons (left, middle, right) under a separator line. Setters return the
 * dialog so calls can be chained.
 */
public class BrowserDialog extends Dialog {
    /**
     * With the default type, the body text stays hidden until setBodyText or setDialogTypeContent
     * is called.
     */
    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_CONTENT = 1;

    /**
     * Opaque ARGB text colour that all three buttons start with, until a colour setter changes one
     * of them.
     */
    public static final int BUTTON_COLOR = 0xFF0D94FF;

    /**
     * Only setDialogTypeContent sets this, to TYPE_CONTENT.
     */
    public int dialogType = TYPE_DEFAULT;

    public LinearLayout rootLayout;

    public TextView titleView;

    public LinearLayout bodyLayout;

    /**
     * It is a child of bodyLayout, so setBodyContentView removes it along with everything else in
     * the body.
     */
    public TextView bodyTextView;

    public LinearLayout bottomLayout;

    public View separatorLine;

    public LinearLayout buttonLayout;

    public TextView leftButton;

    public TextView middleButton;

    public TextView rightButton;

    public BrowserDialog(Context context) {
        super(context);
        initView(context);
    }

    public BrowserDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        // Must run before setContentView, because Android throws when a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The 16-dp inset used around the title and the body.
        int padding = DimensionUtil.dip2px(context, 16);

        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DimensionUtil.dip2px(context, 8));
        rootLayout.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setVisibility(View.GONE);
        rootLayout.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bodyLayout = new LinearLayout(context);
        bodyLayout.setOrientation(LinearLayout.VERTICAL);
        bodyLayout.setPadding(padding, padding, padding, padding);
        bodyTextView = new TextView(context);
        bodyTextView.setTextColor(0xFF333333);
        bodyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        bodyTextView.setVisibility(View.GONE);
        bodyLayout.addView(bodyTextView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(bodyLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        bottomLayout.setVisibility(View.GONE);
        rootLayout.addView(bottomLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        separatorLine = new View(context);
        separatorLine.setBackgroundColor(0xFFDDDDDD);
        // The height is given in raw pixels, so the line is 1 px thick at any density.
        rootLayout.addView(separatorLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Each button stores its DialogInterface constant in its tag for setButton to read back.
        // Creation order fixes the left, middle and right order in the row.
        leftButton = newButton(context, DialogInterface.BUTTON_NEGATIVE);
        middleButton = newButton(context, DialogInterface.BUTTON_NEUTRAL);
        rightButton = newButton(context, DialogInterface.BUTTON_POSITIVE);
        rootLayout.addView(buttonLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dip2px(context, 48)));

        setContentView(rootLayout);
        Window window = getWindow();
        if (window != null) {
            // The rounded corners come from rootLayout's background, and a transparent window
            // background keeps the window's own rectangle from showing around them.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Applied at construction; call setDialogWidth again to change it.
        setDialogWidth(85);
    }

    private TextView newButton(Context context, int which) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(BUTTON_COLOR);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setVisibility(View.GONE);
        button.setTag(which);
        // Zero width with weight 1 shares the row equally among the shown buttons. GONE buttons
        // take no share, so two shown buttons get half each.
        buttonLayout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        return button;
    }

    private BrowserDialog setButton(TextView button, CharSequence text, final DialogInterface.OnClickListener listener) {
        // The Integer tag set in newButton is read once here and captured for the click listener.
        final int which = (Integer) button.getTag();
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener replaces the default action. With a listener the dialog stays open
                // unless the listener dismisses it; with null, the click only dismisses.
                if (listener != null) {
                    listener.onClick(BrowserDialog.this, which);
                } else {
                    dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Marks the dialog as a content dialog: its body shows text.
     */
    public void setDialogTypeContent() {
        dialogType = TYPE_CONTENT;
        // This only reveals the text view; the text itself still comes from setBodyText.
        bodyTextView.setVisibility(View.VISIBLE);
    }

    /**
     * @param width the dialog's width in percent of the screen's width
     */
    public void setDialogWidth(int width) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer percent of the screen width in pixels: 85 on a 1080-px screen gives 1080 * 85 /
        // 100 = 918 px. Multiplying first keeps the division from truncating the percent.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels * width / 100;
        window.setAttributes(params);
    }

    public BrowserDialog setTitleText(CharSequence text) {
        titleView.setText(text);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Takes a View visibility constant; setTitleText makes the title visible again.
     */
    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public LinearLayout getBodyLayout() {
        return bodyLayout;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    /**
     * The button row keeps its 48-dp height even with every button hidden; this call changes only
     * the line above it.
     */
    public void setSeparatorLineVisibility(int visibility) {
        separatorLine.setVisibility(visibility);
    }

    /**
     * Puts the view in the body in place of the body text.
     */
    public BrowserDialog setBodyContentView(View contentView, ViewGroup.LayoutParams params) {
        // Also removes bodyTextView, so the given view becomes the body's only child.
        bodyLayout.removeAllViews();
        // With null params, addView uses the view's own layout params, or the layout's defaults if
        // the view has none.
        if (params == null) {
            bodyLayout.addView(contentView);
        } else {
            bodyLayout.addView(contentView, params);
        }
        return this;
    }

    public BrowserDialog setBodyText(CharSequence content) {
        bodyTextView.setText(content);
        bodyTextView.setVisibility(View.VISIBLE);
        return this;
    }

    public BrowserDialog setBodyTextGravity(int gravity) {
        bodyTextView.setGravity(gravity);
        return this;
    }

    public BrowserDialog setBodyVisibility(int visibility) {
        bodyLayout.setVisibility(visibility);
        return this;
    }

    public BrowserDialog setBottomContentView(View contentView, ViewGroup.LayoutParams params) {
        // Replaces any earlier bottom view and shows the area, whereas setBodyContentView leaves
        // the body's visibility as it is.
        bottomLayout.removeAllViews();
        if (params == null) {
            bottomLayout.addView(contentView);
        } else {
            bottomLayout.addView(contentView, params);
        }
        bottomLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public BrowserDialog setBottomVisibility(int visibility) {
        bottomLayout.setVisibility(visibility);
        return this;
    }

    /**
     * The left, middle and right buttons pass BUTTON_NEGATIVE, BUTTON_NEUTRAL and BUTTON_POSITIVE
     * as "which" to the listener.
     */
    public BrowserDialog setLeftButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setButton(leftButton, text, listener);
    }

    /**
     * Overrides BUTTON_COLOR for this button only and works before or after its text is set.
     */
    public BrowserDialog setLeftButtonColor(int color) {
        leftButton.setTextColor(color);
        return this;
    }

    public BrowserDialog setMiddleButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setButton(middleButton, text, listener);
    }

    public BrowserDialog setMiddleButtonColor(int color) {
        middleButton.setTextColor(color);
        return this;
    }

    public BrowserDialog setRightButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setButton(rightButton, text, listener);
    }

    public BrowserDialog setRightButtonColor(int color) {
        rightButton.setTextColor(color);
        return this;
    }
}
