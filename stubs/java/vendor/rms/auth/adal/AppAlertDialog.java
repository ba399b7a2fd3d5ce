package vendor.rms.auth.adal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the vendor's fork of ADAL (vendor.rms.auth.adal, not served by any registry): its
 * alert dialog, on Android's AlertDialog with a title view, a message or a custom view, and up
 * to two buttons.
 */
public class AppAlertDialog {
    public String tag = "AppAlertDialog";
    public final AlertDialog dialog;
    public final TextView titleView;

    public AppAlertDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        titleView = new TextView(context);
        dialog.setCustomTitle(titleView);
    }

    public void setMessageText(String text) {
        dialog.setMessage(text);
    }

    public void setCustomView(View view, ViewGroup.LayoutParams params) {
        dialog.setView(view);
    }

    /**
     * This dialog has no extra view below its content.
     */
    public void setExtraViewVisibility(int visibility) {
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    public void setSingleButton(String text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
