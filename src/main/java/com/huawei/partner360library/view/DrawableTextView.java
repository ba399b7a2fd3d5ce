/*
 * Lets a text view take left, top, right and bottom drawables from XML attributes and draw them
 * all at one shared pixel size. The constructor walks only the attributes present in the XML and
 * stores drawables and sizes through dealAttr. It then sets each drawable's bounds to that size
 * before attaching them as compound drawables.
 */
package com.huawei.partner360library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.partner360library.R;

public class DrawableTextView extends AppCompatTextView {
    private Drawable drawableLeft = null;

    private Drawable drawableTop = null;

    private Drawable drawableRight = null;

    private Drawable drawableBottom = null;

    /**
     * Applied to every drawable. It stays 0 when the attribute is absent, which gives the
     * drawables empty bounds.
     */
    private int drawableWidth;

    private int drawableHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    /**
     * index is a position among the attributes actually set, so getIndex maps it to the styleable
     * id before matching. Attributes of other kinds are ignored.
     */
    private void dealAttr(TypedArray typedArray, int index) {
        int attr = typedArray.getIndex(index);
        if (attr == R.styleable.DrawableTextView_drawableRight) {
            drawableRight = typedArray.getDrawable(attr);
        } else if (attr == R.styleable.DrawableTextView_drawableLeft) {
            drawableLeft = typedArray.getDrawable(attr);
        } else if (attr == R.styleable.DrawableTextView_drawableTop) {
            drawableTop = typedArray.getDrawable(attr);
        } else if (attr == R.styleable.DrawableTextView_drawableBottom) {
            drawableBottom = typedArray.getDrawable(attr);
        } else if (attr == R.styleable.DrawableTextView_drawableWidth) {
            // Converts the dimension to whole pixels, e.g. 24dp on a density-2 screen gives 48.
            drawableWidth = typedArray.getDimensionPixelSize(attr, 0);
        } else if (attr == R.styleable.DrawableTextView_drawableHeight) {
            drawableHeight = typedArray.getDimensionPixelSize(attr, 0);
        }
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        int indexCount = typedArray.getIndexCount();
        // Visiting only the set attributes means an unset drawable stays null rather than being
        // read as empty.
        for (int i = 0; i < indexCount; i++) {
            dealAttr(typedArray, i);
        }
        typedArray.recycle();
        // setCompoundDrawables draws with the bounds already on each drawable, so bounds must be
        // set first. Null sides are skipped and left empty.
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }
}
