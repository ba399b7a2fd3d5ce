/*
 * Dialog showing a horizontal progress bar with its own title and a percentage label. Either
 * constructor calls setupDialog, which inflates the layout into the base dialog's body and caches
 * its views in public fields. setProgress, setMax, getProgress and setTitleText then work on those
 * cached views.
 */
package com.huawei.mobile.idesk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.anyoffice.sdk.ui.Utils;
import com.huawei.mobile.idesk.R;
import com.huawei.mobile.idesk.SDK;

public class SDKHorizontalProgressDialog extends SDKDialog {

    public ProgressBar progressBar;

    public TextView titleTextView;

    public TextView progressNumTv;

    public SDKHorizontalProgressDialog(Context context) {
        super(context);
        setupDialog();
    }

    public SDKHorizontalProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setupDialog();
    }

    private void setupDialog() {
        // Inflation uses the application context, not the dialog's own context.
        Context context = SDK.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.sdk_dialog_horizontal_progress_layout, null);
        super.setBodyContentView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setTitleVisibility(View.GONE);
        // Gives the body 1dp of horizontal padding and replaces its layout params so it fills the
        // width with no top margin.
        getBodyLayout().setPadding(Utils.dip2px(context, 1.0F), 0, Utils.dip2px(context, 1.0F), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 0;
        getBodyLayout().setLayoutParams(layoutParams);

        // These lookups must follow setBodyContentView, because the views live in the inflated
        // layout; a missing id leaves the field null.
        progressBar = (ProgressBar) findViewById(R.id.number_progress);
        titleTextView = (TextView) findViewById(R.id.tv_title_text);
        progressNumTv = (TextView) findViewById(R.id.tv_progress_num);
        setSeparatorLineVisibility(View.GONE);
    }

    public int getProgress() {
        if (progressBar != null) {
            return progressBar.getProgress();
        }
        return 0;
    }

    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
        }
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressNumTv.setText(progress + "%");
            // The max is reset to 100 on every call, overriding any earlier setMax; for example, a
            // progress of 42 gives the label "42%".
            setMax(100);
        }
    }

    @Override
    public SDKDialog setTitleText(CharSequence text) {
        // Null or empty text leaves the previous title unchanged; the text goes to the layout's
        // own title view, since the base title is hidden.
        if (!TextUtils.isEmpty(text)) {
            titleTextView.setText(text);
        }
        return this;
    }
}
