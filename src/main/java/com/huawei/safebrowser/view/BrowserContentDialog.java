/*
 * Content-type variant of BrowserDialog: both constructors switch the dialog to the content type,
 * and every override only forwards to the parent. The fluent setters cast the parent's return
 * value back to BrowserContentDialog, so a chain of body, bottom and button calls keeps this type
 * and can end on any subclass-only call. Nothing is stored here, so all body, button, visibility
 * and window state lives in BrowserDialog.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BrowserContentDialog extends BrowserDialog {
    /**
     * Per-instance field, not static, holding the simple class name.
     */
    public final String TAG = BrowserContentDialog.class.getSimpleName();

    /**
     * @param context Context
     * @param cancelable Cancelable
     * @param cancelListener Listener
     */
    public BrowserContentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // Called right after the parent constructor, so every instance is in the content type
        // before any caller can configure it.
        setDialogTypeContent();
    }

    /**
     * @param context Context
     */
    public BrowserContentDialog(Context context) {
        super(context);
        // Same step as the other constructor, so the two build paths end in the same type.
        setDialogTypeContent();
    }

    /**
     * Set dialog width.
     *
     * @param width width
     */
    @Override
    public void setDialogWidth(int width) {
        // This override and the getters below add no behaviour and return exactly what
        // BrowserDialog gives.
        super.setDialogWidth(width);
    }

    /**
     * Get body layout.
     *
     * @return LinearLayout
     */
    @Override
    public LinearLayout getBodyLayout() {
        return super.getBodyLayout();
    }

    /**
     * Get left button.
     *
     * @return TextView
     */
    @Override
    public TextView getLeftButton() {
        return super.getLeftButton();
    }

    /**
     * Get right button.
     *
     * @return TextView
     */
    @Override
    public TextView getRightButton() {
        return super.getRightButton();
    }

    /**
     * Set separator line visibility.
     *
     * @param visibility int
     */
    @Override
    public void setSeparatorLineVisibility(final int visibility) {
        super.setSeparatorLineVisibility(visibility);
    }

    @Override
    public BrowserContentDialog setBodyContentView(View contentView, ViewGroup.LayoutParams params) {
        // The cast narrows the return type so a call such as setBodyText(...).setRightButton(...)
        // stays typed as BrowserContentDialog; it throws ClassCastException if the parent returns
        // an object of another class.
        return (BrowserContentDialog)super.setBodyContentView(contentView, params);
    }

    @Override
    public BrowserContentDialog setBodyText(CharSequence content) {
        return (BrowserContentDialog)super.setBodyText(content);
    }

    @Override
    public BrowserContentDialog setBodyTextGravity(int gravity) {
        return (BrowserContentDialog)super.setBodyTextGravity(gravity);
    }

    @Override
    public BrowserContentDialog setBodyVisibility(final int visibility) {
        return (BrowserContentDialog)super.setBodyVisibility(visibility);
    }

    @Override
    public BrowserContentDialog setBottomContentView(View contentView, ViewGroup.LayoutParams params) {
        return (BrowserContentDialog)super.setBottomContentView(contentView, params);
    }

    @Override
    public BrowserContentDialog setBottomVisibility(final int visibility) {
        return (BrowserContentDialog)super.setBottomVisibility(visibility);
    }

    @Override
    public BrowserContentDialog setLeftButton(CharSequence text,
                                              DialogInterface.OnClickListener listener) {
        // Text and listener are passed through unchanged; how clicks reach the listener is decided
        // in BrowserDialog.
        return (BrowserContentDialog)super.setLeftButton(text, listener);
    }

    @Override
    public BrowserContentDialog setLeftButtonColor(int color) {
        return (BrowserContentDialog)super.setLeftButtonColor(color);
    }

    @Override
    public BrowserContentDialog setMiddleButton(CharSequence text,
                                                DialogInterface.OnClickListener listener) {
        return (BrowserContentDialog)super.setMiddleButton(text, listener);
    }

    @Override
    public BrowserContentDialog setMiddleButtonColor(int color) {
        return (BrowserContentDialog)super.setMiddleButtonColor(color);
    }

    @Override
    public BrowserContentDialog setRightButton(CharSequence text,
                                               DialogInterface.OnClickListener listener) {
        return (BrowserContentDialog)super.setRightButton(text, listener);
    }

    @Override
    public BrowserContentDialog setRightButtonColor(int color) {
        return (BrowserContentDialog)super.setRightButtonColor(color);
    }

    @Override
    public Window getWindow() {
        // Returns the parent's window unchanged, so window layout changes made through it apply to
        // this dialog.
        return super.getWindow();
    }
}
