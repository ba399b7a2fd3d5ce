/*
 * Builds a single-choice dialog from a RadioButtonDialogState. onCreate sets the title and button
 * texts, using the state's strings when they are non-empty and its string resources otherwise,
 * then calls fillChoices to draw one row per name. The chosen index starts as the state's value
 * and is kept in chooseItem. Tapping a row updates chooseItem and redraws every row, and OK passes
 * chooseItem to the positive listener.
 */
package com.huawei.cit.widget.citprogressdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

import java.util.List;

/**
 * A single-choice dialog drawn from a RadioButtonDialogState: a title, one row per choice with a
 * chosen or not-chosen image, and OK (with the chosen index) and Cancel buttons.
 */
public class CITDialogWithRadio extends Dialog {
    private final RadioButtonDialogState state;
    /**
     * Working copy of the choice, changed by row taps and not written back to the state. If it
     * lies outside the names' indexes, no row shows the chosen image, and OK still reports that
     * value.
     */
    private int chooseItem;
    private LinearLayout listLayout;

    public CITDialogWithRadio(@NonNull Context context, RadioButtonDialogState state) {
        super(context, R.style.CIT_Widget_NormalDialog);
        this.state = state;
        this.chooseItem = state.getChooseItem();
        PxActionTracker.getInstance().track("com.huawei.cit.widget.citprogressdialog.CITDialogWithRadio");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cit_radio_dialog);
        TextView title = findViewById(R.id.cit_radio_title);
        // A null or empty title string falls back to the resource id, so the state must then hold
        // a valid resource.
        title.setText(TextUtils.isEmpty(state.getTitleMessageStr())
                ? getContext().getString(state.getTitleMessage()) : state.getTitleMessageStr());
        listLayout = findViewById(R.id.cit_radio_list);
        fillChoices();

        Button sure = findViewById(R.id.cit_radio_sure);
        sure.setText(TextUtils.isEmpty(state.getSureTextString())
                ? getContext().getString(state.getSureText()) : state.getSureTextString());
        // Only the OK button takes the state's text colour; the cancel button keeps its layout
        // colour.
        sure.setTextColor(ContextCompat.getColor(getContext(), state.getTextColor()));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state.getOnPositiveClickListener() != null) {
                    state.getOnPositiveClickListener().onClick(CITDialogWithRadio.this, chooseItem);
                }
                // The dialog closes after OK whether or not a listener is set.
                dismiss();
            }
        });
        Button cancel = findViewById(R.id.cit_radio_cancel);
        // In single-button mode the cancel button is hidden and never gets a listener.
        if (state.getIsSingleButton()) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(TextUtils.isEmpty(state.getCancleTextString())
                    ? getContext().getString(state.getCancleText()) : state.getCancleTextString());
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative listener replaces the default dismiss, so that listener must
                    // close the dialog itself.
                    if (state.getOnNegativeButtonClickListener() != null) {
                        state.getOnNegativeButtonClickListener().onClick(CITDialogWithRadio.this);
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }

    private void fillChoices() {
        // Clearing first makes each redraw start from an empty list, so rows are not added twice.
        listLayout.removeAllViews();
        List<String> names = state.getChooseNameList();
        // A null name list leaves the dialog with no rows.
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.size(); i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.cit_radio_item, listLayout, false);
            ((TextView) row.findViewById(R.id.cit_radio_item_text)).setText(names.get(i));
            ((ImageView) row.findViewById(R.id.cit_radio_item_image)).setImageResource(
                    i == chooseItem ? state.getChooseStateImageResourse() : state.getNoChooseStateImageResourse());
            // A final copy of the loop index, so each row's listener keeps its own position.
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseItem = index;
                    // Redrawing every row, rather than swapping two images, sets the chosen image
                    // on the new row and the not-chosen image on all the others in one pass.
                    fillChoices();
                }
            });
            listLayout.addView(row);
        }
    }
}
