/*
 * Title bar for a web app screen. It inflates its layout, binds the title, back, extra and more
 * controls once inflation finishes, and lets the host attach click listeners and recolor the bar.
 * Holding a finger on the title for five seconds inside a BrowserActivity shows a toast with the
 * fixed text "SafeBrowser V1.0.0/" followed by the proxy type reported by BrowserSDK. Lifting or
 * cancelling the touch earlier removes the pending toast.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.activity.BrowserActivity;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.utils.Utils;

public class WebappTitleBarView extends RelativeLayout {
    public TextView txtTitle;

    public ImageButton newBtnExtra;

    public ImageButton newBtnMore;

    public LinearLayout newButtonsLayout;

    public ImageView btnGoback;

    public RelativeLayout h5TitleLayout;

    /**
     * Kept so the delayed runnable can check that it is a BrowserActivity and use it to show the
     * toast.
     */
    public Context mContext;

    /**
     * Posted with a delay on touch down and removed on touch up or cancel, so it runs only when
     * the title is held for the full delay; the instanceof check also rules out a null context.
     */
    public Runnable showBrowserInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (mContext != null && (mContext instanceof BrowserActivity)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("SafeBrowser").append(" V").append("1.0.0")
                    .append("/").append(BrowserSDK.proxyAPI().getProxyType());
                Toast.makeText(mContext, stringBuilder.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * WebappTitleBarView constructor
     *
     * @param context context
     */
    public WebappTitleBarView(Context context) {
        this(context, null);
    }

    /**
     * WebappTitleBarView constructor
     *
     * @param context context
     * @param attrs   attrs
     */
    public WebappTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * WebappTitleBarView constructor
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    public WebappTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * WebappTitleBarView constructor
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     * @param defStyleRes  defStyleRes
     */
    public WebappTitleBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The shorter constructors all end here; the layout is attached as children of this view,
        // but its controls are looked up only in onFinishInflate.
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.browser_webapp_titlebar_layout, this,
            true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        h5TitleLayout = (RelativeLayout) findViewById(R.id.h5_title_layout);
        txtTitle = (TextView) findViewById(R.id.h5_title);
        btnGoback = (ImageView) findViewById(R.id.h5_goback_btn);
        newBtnExtra = (ImageButton) findViewById(R.id.h5_extra_newbtn);
        newBtnMore = (ImageButton) findViewById(R.id.h5_more_newbtn);
        newButtonsLayout = (LinearLayout) findViewById(R.id.lay_new_button);

        Utils.setTextBold(txtTitle);
        // Returning true consumes every touch event, so the title's own onTouchEvent never runs
        // and a click listener set on the title would not fire.
        txtTitle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mContext instanceof BrowserActivity) {
                            // 5 * 1000 ms gives the five-second hold; ACTION_MOVE leaves the post
                            // pending, so sliding the finger while still holding does not cancel
                            // the toast.
                            txtTitle.postDelayed(showBrowserInfoRunnable, 5 * 1000);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mContext instanceof BrowserActivity) {
                            txtTitle.removeCallbacks(showBrowserInfoRunnable);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * setExtraClickListener
     *
     * @param onClickListener onClickListener
     */
    public void setExtraClickListener(OnClickListener onClickListener) {
        // The listener is attached directly to a bound button, so this and the other listener
        // setters need onFinishInflate to have run; passing null clears the previous listener.
        newBtnExtra.setOnClickListener(onClickListener);
    }

    /**
     * setGobackClickListener
     *
     * @param onClickListener onClickListener
     */
    public void setGobackClickListener(OnClickListener onClickListener) {
        btnGoback.setOnClickListener(onClickListener);
    }

    /**
     * setMoreClickListener
     *
     * @param onClickListener onClickListener
     */
    public void setMoreClickListener(OnClickListener onClickListener) {
        newBtnMore.setOnClickListener(onClickListener);
    }

    /**
     * SRC_ATOP keeps each image's alpha and paints its visible pixels in textColor. As a result,
     * the back, extra and more buttons, the buttons layout background and its divider all take the
     * text color, while the bar itself takes backgroundColor. The background and divider drawables
     * may be absent, which is why both are null-checked.
     */
    public void setNavColor(int textColor, int backgroundColor) {
        h5TitleLayout.setBackgroundColor(backgroundColor);
        txtTitle.setTextColor(textColor);
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        btnGoback.setColorFilter(colorFilter);
        newBtnExtra.setColorFilter(colorFilter);
        newBtnMore.setColorFilter(colorFilter);

        Drawable buttonsLayoutBg = newButtonsLayout.getBackground();
        if (buttonsLayoutBg != null) {
            buttonsLayoutBg.setColorFilter(colorFilter);
        }

        Drawable hDrawable = newButtonsLayout.getDividerDrawable();
        if (hDrawable != null) {
            hDrawable.setColorFilter(colorFilter);
        }
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }
}
