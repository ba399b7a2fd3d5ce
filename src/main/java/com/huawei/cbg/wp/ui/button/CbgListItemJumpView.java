/*
 * Trailing element of a list row, made of a prompt text and an image inflated from
 * cbg_layout_item_jump into this layout. The constructor reads the prompt text and both
 * visibilities from attributes, and the public setters change them later.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

/**
 * cbg list item jump view
 */
public class CbgListItemJumpView extends LinearLayout {
    public TextView mPromptMsg;
    public ImageView mPromptIv;

    public CbgListItemJumpView(Context context) {
        this(context, null);
    }

    public CbgListItemJumpView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgListItemJumpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CbgListItemJumpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Passing this as root attaches the inflated children to this view, so the returned view
        // is this and the lookups below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.cbg_layout_item_jump, this);

        mPromptMsg = view.findViewById(R.id.tv_jump);
        mPromptIv = view.findViewById(R.id.iv_jump);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgListItemJumpView);
        String promptMsg = typedArray.getString(R.styleable.CbgListItemJumpView_promptMsg_text);
        // Visibility attributes are passed straight to setVisibility, so their values must be
        // View.VISIBLE, INVISIBLE or GONE. Both default to VISIBLE when absent.
        int promptMsgVisibility = typedArray.getInt(R.styleable.CbgListItemJumpView_promptMsg_visibility, View.VISIBLE);
        int promptImgVisibility = typedArray.getInt(R.styleable.CbgListItemJumpView_promptImg_visibility, View.VISIBLE);
        typedArray.recycle();

        // promptMsg is null when the attribute is unset, and TextView then shows empty text.
        mPromptMsg.setText(promptMsg);
        mPromptMsg.setVisibility(promptMsgVisibility);
        mPromptIv.setVisibility(promptImgVisibility);
    }

    // promptMsg
    public void setPromptMsgText(String promptMsg) {
        mPromptMsg.setText(promptMsg);
    }

    public void setPromptMsgVisibility(int visibility) {
        mPromptMsg.setVisibility(visibility);
    }

    // promptImg
    public void setPromptImgVisibility(int visibility) {
        mPromptIv.setVisibility(visibility);
    }

}
