/*
 * Empty-state view that stacks an image, a message and a button vertically, centered on a surface
 * background. The constructor first inflates the child layout and looks up the three views, then
 * applies XML attributes through the public setters. That order matters because each setter does
 * nothing while its view is null. A button click is forwarded to whatever listener is stored at
 * click time, so setListener may be called at any point after construction.
 */
package com.huawei.cbg.wp.ui.page;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.DensityUtil;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;

public class CbgDefaultPage extends LinearLayout {

    public ImageView mImg;

    public TextView mText;

    public Button mBtn;

    /**
     * Read on each click rather than captured, so replacing it takes effect immediately.
     */
    public OnButtonClickListener listener;

    public CbgDefaultPage(Context context) {
        this(context, null);
    }

    public CbgDefaultPage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgDefaultPage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        initView(context);

        initAttrs(context, attrs);

    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.cbg_colorSurface);
        setGravity(Gravity.CENTER);
        // Params given when this view is added to a parent replace these.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Attaches the inflated children directly to this layout, so the findViewById calls below
        // search them.
        LayoutInflater.from(context).inflate(R.layout.cbg_layout_default_page, this, true);
        mImg = findViewById(R.id.default_page_image);
        mText = findViewById(R.id.default_page_text);
        mBtn = findViewById(R.id.default_page_btn);
        mBtn.setBackgroundResource(R.drawable.cbg_defaultpage_button_bg);
        mBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });

    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgDefaultPage);

        if (typedArray != null) {
            // 0 when unset; setBackgroundResource(0) then leaves the image with no background.
            int imageId = typedArray.getResourceId(R.styleable.CbgDefaultPage_imageResId, 0);
            setImageBackGround(imageId);

            // getString returns null when the attribute is unset, which shows empty text.
            String text = typedArray.getString(R.styleable.CbgDefaultPage_contentText);
            setText(text);

            float textSizeDefault =
                    WpResourceUtil.getDimension(context, R.dimen.cbg_subtitle);
            // getDimension returns pixels, while TextView.setTextSize(float) takes sp, hence
            // px2sp; the cbg_subtitle default goes through the same conversion.
            float textSize = DensityUtil.px2sp(context, typedArray.getDimension(
                    R.styleable.CbgDefaultPage_contentTextSize, textSizeDefault));
            setTextSize(textSize);

            int textColor = typedArray.getColor(R.styleable.CbgDefaultPage_contentTextColor,
                    context.getResources().getColor(R.color.cbg_color_gray_6));
            setTextColor(textColor);

            String buttonText = typedArray.getString(R.styleable.CbgDefaultPage_buttonText);
            setButtonText(buttonText);

            // When unset, the button text falls back to the same default size as the message text.
            float buttonTextSize = DensityUtil.px2sp(context, typedArray
                    .getDimension(R.styleable.CbgDefaultPage_buttonTextSize, textSizeDefault));
            setButtonTextSize(buttonTextSize);

            int buttonTextColor = typedArray.getColor(R.styleable.CbgDefaultPage_buttonTextColor,
                    context.getResources().getColor(R.color.cbg_colorPrimary));
            setButtonTextColor(buttonTextColor);

            // Recycled only after every read, since the array must not be used afterwards.
            typedArray.recycle();
        }
    }

    public void setButtonText(String text) {
        if (mBtn != null) {
            mBtn.setText(text);
        }
    }

    public void setButtonTextColor(int color) {
        if (mBtn != null) {
            mBtn.setTextColor(color);
        }
    }

    /**
     * size is in sp, as with setTextSize below.
     */
    public void setButtonTextSize(float size) {
        if (mBtn != null) {
            mBtn.setTextSize(size);
        }
    }

    /**
     * Sets the image's background, not its source drawable.
     */
    public void setImageBackGround(int id) {
        if (mImg != null) {
            mImg.setBackgroundResource(id);
        }
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        if (mText != null) {
            mText.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (mText != null) {
            mText.setTextColor(color);
        }
    }

    public void setTextSize(float size) {
        if (mText != null) {
            mText.setTextSize(size);
        }
    }
}
