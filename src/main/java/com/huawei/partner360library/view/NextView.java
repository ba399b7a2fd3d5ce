/*
 * Draws a settings-style row from the next_view layout: a title with a leading icon and a separate
 * flag image. The constructor reads the text, icon and flag drawable from XML attributes and
 * applies them once. showUpdate later shows or hides the flag.
 */
package com.huawei.partner360library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.partner360library.R;

public class NextView extends RelativeLayout {
    private ImageView nextFlagImg;

    private DrawableTextView nextTitle;

    private String title;

    public NextView(Context context) {
        this(context, null);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden flag frees its space in the row.
     */
    public void showUpdate(boolean show) {
        if (show) {
            nextFlagImg.setVisibility(VISIBLE);
        } else {
            nextFlagImg.setVisibility(GONE);
        }
    }

    public NextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.next_view, this);
        nextTitle = findViewById(R.id.next_title);
        nextFlagImg = findViewById(R.id.next_flag);
        // Uses the theme and defStyleAttr, so a style can supply these attributes.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NextView, defStyleAttr, 0);
        title = typedArray.getString(R.styleable.NextView_next_text);
        Drawable iconDrawable = typedArray.getDrawable(R.styleable.NextView_next_icon);
        Drawable nextDrawable = typedArray.getDrawable(R.styleable.NextView_next_flag);
        typedArray.recycle();
        // A missing text attribute yields null, which shows as empty text.
        nextTitle.setText(title);
        // setCompoundDrawables uses the icon's existing bounds, so the icon is sized to its intrinsic size first.
        if (iconDrawable != null) {
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        }
        // Passing null for the other sides leaves only the left icon. A null icon leaves the title
        // without one.
        nextTitle.setCompoundDrawables(iconDrawable, null, null, null);
        // A null flag drawable leaves the image empty, while showUpdate still controls its
        // visibility.
        nextFlagImg.setImageDrawable(nextDrawable);
    }
}
