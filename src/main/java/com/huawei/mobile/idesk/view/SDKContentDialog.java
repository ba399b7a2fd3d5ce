/*
 * Content-type dialog built on SDKDialog: both constructors switch the base dialog to its content
 * type, and every other member passes straight through to the base class. Each setter override
 * narrows the return type to SDKContentDialog, so a chain such as new
 * SDKContentDialog(ctx).setBodyText(msg).setRightButton(ok, listener) keeps access to this type.
 * The getters and the void setters only delegate and add no behaviour of their own.
 */
package com.huawei.mobile.idesk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SDKContentDialog extends SDKDialog {

    /**
     * Per-instance tag holding the simple class name, SDKContentDialog; it is public and not
     * static, so each dialog carries its own copy.
     */
    public final String TAG = SDKContentDialog.class.getSimpleName();

    public SDKContentDialog(Context context) {
        super(context);
        // Runs after the base constructor has finished, so the content type is applied to an
        // already constructed dialog.
        setDialogTypeContent();
    }

    public SDKContentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setDialogTypeContent();
    }

    @Override
    public LinearLayout getBodyLayout() {
        return super.getBodyLayout();
    }

    @Override
    public TextView getLeftButton() {
        return super.getLeftButton();
    }

    @Override
    public TextView getRightButton() {
        return super.getRightButton();
    }

    @Override
    public Window getWindow() {
        return super.getWindow();
    }

    @Override
    public SDKContentDialog setRightButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return (SDKContentDialog) super.setRightButton(text, listener);
    }

    @Override
    public SDKContentDialog setLeftButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return (SDKContentDialog) super.setLeftButton(text, listener);
    }

    @Override
    public SDKContentDialog setMiddleButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return (SDKContentDialog) super.setMiddleButton(text, listener);
    }

    @Override
    public SDKContentDialog setBodyContentView(View view, ViewGroup.LayoutParams params) {
        return (SDKContentDialog) super.setBodyContentView(view, params);
    }

    @Override
    public SDKContentDialog setRightButtonColor(int color) {
        return (SDKContentDialog) super.setRightButtonColor(color);
    }

    @Override
    public SDKContentDialog setLeftButtonColor(int color) {
        return (SDKContentDialog) super.setLeftButtonColor(color);
    }

    @Override
    public SDKContentDialog setMiddleButtonColor(int color) {
        return (SDKContentDialog) super.setMiddleButtonColor(color);
    }

    /**
     * Takes a percentage rather than pixels and returns nothing, so it cannot sit inside a setter
     * chain.
     */
    @Override
    public void setDialogWidth(int percent) {
        super.setDialogWidth(percent);
    }

    @Override
    public SDKContentDialog setBodyVisibility(int visibility) {
        return (SDKContentDialog) super.setBodyVisibility(visibility);
    }

    @Override
    public SDKContentDialog setBodyText(CharSequence text) {
        return (SDKContentDialog) super.setBodyText(text);
    }

    @Override
    public SDKContentDialog setBodyTextGravity(int gravity) {
        return (SDKContentDialog) super.setBodyTextGravity(gravity);
    }

    @Override
    public SDKContentDialog setBottomVisibility(int visibility) {
        return (SDKContentDialog) super.setBottomVisibility(visibility);
    }

    @Override
    public SDKContentDialog setBottomContentView(View view, ViewGroup.LayoutParams params) {
        return (SDKContentDialog) super.setBottomContentView(view, params);
    }

    @Override
    public void setSeparatorLineVisibility(int visibility) {
        super.setSeparatorLineVisibility(visibility);
    }
}
