package sdk.common.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the vendor's common SDK (sdk.common, not served by any registry): an
 * alert dialog with a message and one button, on Android's AlertDialog.
 */
public class DialogBuilder {
    public final AlertDialog dialog;

    public DialogBuilder(Activity activity) {
        dialog = new AlertDialog.Builder(activity).create();
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    /**
     * View.GONE leaves the dialog without a title.
     */
    public void setTitleVisibility(int visibility) {
        if (visibility != View.VISIBLE) {
            dialog.setTitle(null);
        }
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
