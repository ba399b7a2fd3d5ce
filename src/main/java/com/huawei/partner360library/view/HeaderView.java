/*
 * Builds a title bar from the header_view layout: a back area, a title, and optional right-side
 * image and text areas. The three-argument constructor inflates the layout, reads the title, right
 * drawable and right text from XML attributes, and installs the back click handler. The public
 * setters later change text, visibility and click listeners of the inflated parts. A back press is
 * checked at click time and handled in this order: it asks for confirmation through BackDialog,
 * calls a supplied callback, or finishes the hosting Activity.
 */
package com.huawei.partner360library.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.partner360library.R;

public class HeaderView extends LinearLayout {
    private final FrameLayout back;

    private TextView headerTitle;

    private FrameLayout endIcon;

    /**
     * Only holds the attribute value read at construction; setTitle writes the view directly and
     * does not update this field.
     */
    private String title;

    private Drawable rightDrawable;

    private FrameLayout endText;

    private TextView rightEditTextView;

    private String rightEditText;

    /**
     * Kept for the dialog and for finishing. It is cast to Activity, so the view has to be created
     * with an Activity context.
     */
    private Context mContext;

    private  OnBackClick onBackClick;

    // 是否显示返回弹窗（默认不显示）
    private boolean isShowBackDialog = false;

    public HeaderView(Context context) {
        this(context, null);
    }

    // 显示返回提示框
    private void showBackDialog() {
        // A new dialog is built on each back press. Agreeing dismisses it before finishing the
        // Activity; refusing just dismisses it.
        BackDialog dialog = new BackDialog(mContext);
        dialog.setOnAgreeClickListener(v -> {
            dialog.dismiss();
            ((Activity) mContext).finish();
        });
        dialog.setOnRefuseClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Hides the back area and removes its space from the row, since GONE takes no layout room.
     */
    public void hideBack() {
        if (back != null) {
            back.setVisibility(GONE);
        }
    }

    public void setBackClick(OnBackClick onBackClick) {
        this.onBackClick = onBackClick;
    }

    /**
     * Writes the text view directly; the rightEditText field keeps only the XML value.
     */
    public void setRightEditText(String rightEditText) {
        if (rightEditTextView != null) {
            rightEditTextView.setText(rightEditText);
        }
    }

    public void setRightEditTextClick(OnClickListener onClickListener) {
        if (endText != null) {
            endText.setOnClickListener(onClickListener);
        }
    }

    public void setRightImageViewClick(OnClickListener onClickListener) {
        if (endIcon != null) {
            endIcon.setOnClickListener(onClickListener);
        }
    }

    /**
     * Read on each back click, so it can be switched at any time after construction.
     */
    public void setShowBackDialog(boolean showBackDialog) {
        isShowBackDialog = showBackDialog;
    }

    public void setTitle(String title) {
        if (headerTitle != null) {
            headerTitle.setText(title);
        }
    }

    /**
     * The right text and image areas are only ever set visible; these methods never hide them
     * again.
     */
    public void showRightEditText() {
        if (endText != null) {
            endText.setVisibility(VISIBLE);
        }
    }

    public void showRightImageView() {
        if (endIcon != null) {
            endIcon.setVisibility(VISIBLE);
        }
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.header_view, this);
        back = findViewById(R.id.fl_back);
        headerTitle = findViewById(R.id.header_title);
        endIcon = findViewById(R.id.fl_right_image);
        ImageView rightImageView = findViewById(R.id.right_image_view);
        endText = findViewById(R.id.fl_right_text);
        rightEditTextView = findViewById(R.id.right_text_view);
        // Resolved with the theme and defStyleAttr, so a style can supply these attributes when
        // the XML omits them.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HeaderView, defStyleAttr, 0);
        title = typedArray.getString(R.styleable.HeaderView_header_title);
        rightDrawable = typedArray.getDrawable(R.styleable.HeaderView_header_right_drawable);
        rightEditText = typedArray.getString(R.styleable.HeaderView_header_right_text);
        typedArray.recycle();
        if (headerTitle != null) {
            headerTitle.setText(title);
        }
        // Without the attribute, the image view keeps whatever the layout gives it.
        if (rightDrawable != null) {
            rightImageView.setImageDrawable(rightDrawable);
        }
        if (back != null) {
            back.setOnClickListener(v -> {
                // The dialog wins even when a callback is set. The callback replaces finishing
                // only when the dialog is off.
                if (isShowBackDialog) {
                    showBackDialog();
                } else {
                    if (onBackClick != null) {
                        onBackClick.backClick(v);
                    } else {
                        ((Activity)mContext).finish();
                    }
                }
            });
        }

        if (rightEditText != null) {
            rightEditTextView.setText(rightEditText);
        }
    }

    public interface OnBackClick {
        void backClick(View v);
    }
}
