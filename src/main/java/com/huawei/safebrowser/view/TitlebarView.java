/*
 * A custom title bar that lays out a left button, a title (with a second "input" title variant), a
 * right button and a "more" button from the browser_title_bar layout, styled from BrowserTitle XML
 * attributes. The constructor only reads attributes into fields and inflates the layout;
 * onFinishInflate then binds each TextView, applies those stored values and wires the shared click
 * listener. Clicks on any part are routed by view tag to a single OnTitleBarClickEvent. Public
 * setters change the bound views afterwards and do nothing while those views are still unbound.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.activity.BrowserActivity;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.utils.DimensionUtil;
import com.huawei.safebrowser.utils.Utils;

public class TitlebarView extends RelativeLayout {
    /**
     * Tag strings set on each TextView during init; setOnClickEvent compares a clicked view's tag
     * against them to pick which callback to fire.
     */
    public static final String TAG_TITLE_TEXTVIEW = "tag_title_textview";

    public static final String TAG_INPUT_TITLE_TEXTVIEW = "tag_input_title_textview";

    public static final String TAG_LEFT_BUTTON = "tag_left_button";

    public static final String TAG_MORE_BUTTON = "tag_more_button";

    public static final String TAG_RIGHT_BUTTON = "tag_right_button";

    //在title 文本左侧显示drawable
    public static final int LEFT = 1;

    //在title 文本右侧显示drawable
    public static final int RIGHT = 2;

    //在title 文本顶部显示drawable
    public static final int TOP = 3;

    //在title 文本底部显示drawable
    public static final int BOTTOM = 4;

    // 既不显示左边也不显示右边
    public static final int HIDE = 0;

    /**
     * Used for dp-to-pixel conversion and for the BrowserActivity checks that gate the long-press
     * info toast.
     */
    public Context mContext;

    /**
     * Read at click time rather than captured, so it may be set before or after inflation; while
     * it is null, clicks are ignored.
     */
    public OnTitleBarClickEvent mTitleBarOnClickEvent;

    /**
     * All five stay null until onFinishInflate binds them, which is why most public setters begin
     * with a null check and return early.
     */
    public TextView leftButtonTv, titleTv, inputTitleTV, rightButtonTv, moreButtonTv;

    /**
     * Filled from XML attributes in the constructor and applied once by the matching init method;
     * a null drawable means that part gets no icon from XML.
     */
    public Drawable leftButtonDrawable, rightButtonDrawable, moreButtonDrawable, titleDrawable;

    public String rightButtonStr, leftButtonStr, titleStr, moreButtonStr;

    /**
     * Chooses which title variant is visible at init time, and picks the left icon margin (10dp
     * instead of 14dp) in initLeftButton and setLeftIcon.
     */
    public boolean inputTitle = false;

    /**
     * Applied to the TextViews only inside the init methods, so changing it later does not recolor
     * views that are already bound.
     */
    public int textColor = 0;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every attribute is read before the layout is inflated, and the TypedArray is recycled only
     * after that; the text color falls back to the browser_color_FFFFFFFF resource when the
     * attribute is absent.
     */
    public TitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray taArray = context.obtainStyledAttributes(attrs, R.styleable.BrowserTitle,
                defStyleAttr, 0);
        leftButtonDrawable = taArray.getDrawable(R.styleable.BrowserTitle_BrowserLeftIcon);
        leftButtonStr = taArray.getString(R.styleable.BrowserTitle_BrowserLeftLabel);

        rightButtonDrawable = taArray.getDrawable(R.styleable.BrowserTitle_BrowserRightIcon);
        rightButtonStr = taArray.getString(R.styleable.BrowserTitle_BrowserRightLabel);

        moreButtonDrawable = taArray.getDrawable(R.styleable.BrowserTitle_BrowserMoreIcon);
        moreButtonStr = taArray.getString(R.styleable.BrowserTitle_BrowserMoreLabel);

        titleDrawable = taArray.getDrawable(R.styleable.BrowserTitle_BrowserTitleIcon);
        titleStr = taArray.getString(R.styleable.BrowserTitle_BrowserTitleLabel);
        inputTitle = taArray.getBoolean(R.styleable.BrowserTitle_BrowserTitleInput, false);
        int defaultColor = context.getResources()
                .getColor(R.color.browser_color_FFFFFFFF);
        textColor = taArray.getColor(R.styleable.BrowserTitle_BrowserTitleTextColor, defaultColor);
        LayoutInflater.from(context).inflate(R.layout.browser_title_bar, this, true);
        taArray.recycle();
    }

    public TextView getRightButtonTv() {
        return rightButtonTv;
    }

    public String getTitleText()
    {
        return titleStr;
    }


    /**
     * The init methods need the inflated child views, so they run here and not in the constructor;
     * each one reads the attribute fields stored by the constructor.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initLeftButton();
        initTitle();
        initInputTitle();
        initRightButton();
        initMoreButton();
    }

    /**
     * Also colors the inner R.id.root view, because that child covers this layout and would
     * otherwise hide its background.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        View view = findViewById(R.id.root);
        view.setBackgroundColor(color);
    }

    /**
     * Only updates the flag; the title views already bound keep their visibility, and the new
     * value affects only later setLeftIcon margins.
     */
    public void setInputModel(boolean isInput)
    {
        inputTitle = isInput;
    }
    /**
     * 初始化左边按键的UI和属性
     */
    private void initLeftButton() {
        leftButtonTv = (TextView) findViewById(R.id.tv_left_button);
        leftButtonTv.setTag(TAG_LEFT_BUTTON);
        // Starts hidden, so the button stays GONE unless XML supplies an icon or a non-empty
        // label.
        leftButtonTv.setVisibility(View.GONE);
        leftButtonTv.setTextColor(textColor);
        if (leftButtonDrawable != null) {
            int widthAndHeight = DimensionUtil.dip2px(mContext, 24);
            setIcon(leftButtonTv, leftButtonDrawable, LEFT, widthAndHeight, widthAndHeight);
            leftButtonTv.setVisibility(View.VISIBLE);
            LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftButtonTv.getLayoutParams();
            int left = DimensionUtil.dip2px(mContext, 14);
            // In input mode the icon sits closer to the edge: 10dp instead of 14dp.
            if (inputTitle) {
                left = DimensionUtil.dip2px(mContext, 10);
            }
            layoutParams.leftMargin = left;
            leftButtonTv.setLayoutParams(layoutParams);
        }

        // Runs after the icon branch, so when both an icon and a label are given, the label's 16dp
        // margin replaces the 14dp or 10dp icon margin.
        if (!TextUtils.isEmpty(leftButtonStr)) {
            leftButtonTv.setText(leftButtonStr);
            leftButtonTv.setVisibility(View.VISIBLE);
            LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftButtonTv.getLayoutParams();
            layoutParams.leftMargin = DimensionUtil.dip2px(mContext, 16);
            leftButtonTv.setLayoutParams(layoutParams);
        }
        setOnClickEvent(leftButtonTv);
    }

    /**
     * 初始化右边按键的UI和属性
     */
    private void initRightButton() {
        rightButtonTv = (TextView) findViewById(R.id.tv_right_button);
        rightButtonTv.setTag(TAG_RIGHT_BUTTON);
        rightButtonTv.setVisibility(View.GONE);
        rightButtonTv.setTextColor(textColor);
        // Mirrors the left button but places the icon to the right of the text; a label, if
        // present, later overrides the 14dp margin with 16dp.
        if (rightButtonDrawable != null) {
            int widthAndHeight = DimensionUtil.dip2px(mContext, 24);
            setIcon(rightButtonTv, rightButtonDrawable, RIGHT, widthAndHeight, widthAndHeight);
            rightButtonTv.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightButtonTv
                    .getLayoutParams();
            layoutParams.rightMargin = DimensionUtil.dip2px(mContext, 14);
            rightButtonTv.setLayoutParams(layoutParams);
        }

        if (!TextUtils.isEmpty(rightButtonStr)) {
            rightButtonTv.setText(rightButtonStr);
            rightButtonTv.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightButtonTv
                    .getLayoutParams();
            layoutParams.rightMargin = DimensionUtil.dip2px(mContext, 16);
            rightButtonTv.setLayoutParams(layoutParams);
        }
        setOnClickEvent(rightButtonTv);
    }

    /**
     * 初始化右边第二个按键的UI和属性
     */
    private void initMoreButton() {
        moreButtonTv = (TextView) findViewById(R.id.tv_more_button);
        moreButtonTv.setTag(TAG_MORE_BUTTON);
        moreButtonTv.setVisibility(View.GONE);
        moreButtonTv.setTextColor(textColor);
        // Unlike the other buttons, no margin is set here, so the layout's own margin stays until
        // setMoreIcon adjusts it.
        if (moreButtonDrawable != null) {
            int widthAndHeight = DimensionUtil.dip2px(mContext, 24);
            setIcon(moreButtonTv, moreButtonDrawable, RIGHT, widthAndHeight, widthAndHeight);
            moreButtonTv.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(moreButtonStr)) {
            moreButtonTv.setText(moreButtonStr);
            moreButtonTv.setVisibility(View.VISIBLE);
        }

        setOnClickEvent(moreButtonTv);
    }

    /**
     * 初始化UI的标题文字，文本图标和属性
     */
    private void initTitle() {
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setTag(TAG_TITLE_TEXTVIEW);
        titleTv.setTextColor(textColor);
        // Bold styling is left to Utils; the title's icon goes to the left of its text.
        Utils.setTextBold(titleTv);

        if (titleDrawable != null) {
            int widthAndHeight = DimensionUtil.dip2px(mContext, 24);
            setIcon(titleTv, titleDrawable, LEFT, widthAndHeight, widthAndHeight);

        }

        if (!TextUtils.isEmpty(titleStr)) {
            titleTv.setText(titleStr);
        }
        // The click listener is set here, and the touch listener below returns false for every
        // event, so the TextView's own touch handling, including click dispatch, still runs.
        setOnClickEvent(titleTv);

        // Exactly one of titleTv and inputTitleTV ends up visible, since initInputTitle applies
        // the opposite rule with the same flag.
        if (inputTitle)
        {
            titleTv.setVisibility(View.GONE);
        }
        else
        {
            titleTv.setVisibility(View.VISIBLE);
        }

        titleTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action)
                {
                    // Holding the title for 5000 ms shows the info toast; the check ensures it
                    // only runs inside BrowserActivity.
                    case MotionEvent.ACTION_DOWN:
                        if (mContext instanceof BrowserActivity)
                        {
                            titleTv.postDelayed(showBrowserInfoRunnable, 5000);
                        }
                        break;

                    // Lifting the finger or a cancelled gesture before the delay removes the
                    // pending runnable, so a normal tap never shows the toast.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (mContext instanceof BrowserActivity)
                        {
                            titleTv.removeCallbacks(showBrowserInfoRunnable);
                        }
                        break;
                }

                return false;
            }
        });
    }

    /**右边和左边文本图标的属性
     * @param drawable
     * @param width
     * @param height
     */
    private void setBounds(Drawable drawable, int width, int height) {
        // setCompoundDrawables draws using the drawable's existing bounds, so they must be set
        // first or the icon would not appear at the intended size.
        drawable.setBounds(0, 0, width, height);
    }

    /**
     * 设置按键的图标，以及图标在控件上的位置
     * @param tv
     * @param drawable
     * @param drawablePostion
     * @param width
     * @param height
     */
    private void setIcon(TextView tv, Drawable drawable, int drawablePostion, int width, int height) {
        // A null drawable is allowed and is used with HIDE to clear icons.
        if (drawable != null) {
            setBounds(drawable, width, height);
        }
        // Each case sets all four compound slots, so an icon previously placed in another slot is
        // removed.
        switch (drawablePostion) {
            case HIDE:
                tv.setCompoundDrawables(null, null, null, null);
                break;
            case LEFT:
                tv.setCompoundDrawables(drawable, null, null, null);
                break;
            case RIGHT:
                tv.setCompoundDrawables(null, null, drawable, null);
                break;
            case TOP:
                tv.setCompoundDrawables(null, drawable, null, null);
                break;
            case BOTTOM:
                tv.setCompoundDrawables(null, null, null, drawable);
                break;

            // Any other position value leaves the TextView's current drawables unchanged.
            default:
                break;
        }
    }

    private void setOnClickEvent(TextView titleBarTextView) {
        titleBarTextView.setClickable(true);
        titleBarTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener registered, clicks are consumed silently.
                if (mTitleBarOnClickEvent == null) {
                    return;
                }
                // The same listener is shared by every part, so the tag is the only thing that
                // tells the views apart.
                String tag = (String) v.getTag();
                if (TAG_LEFT_BUTTON.equals(tag)) {
                    mTitleBarOnClickEvent.onLeftClick(v);
                } else if (TAG_TITLE_TEXTVIEW.equals(tag)) {
                    mTitleBarOnClickEvent.onTitleClick(v);
                } else if (TAG_MORE_BUTTON.equals(tag)) {
                    mTitleBarOnClickEvent.onMoreClick(v);
                } else if (TAG_INPUT_TITLE_TEXTVIEW.equals(tag)) {
                    // Both title variants report through onTitleClick, so the receiver does not
                    // need to know which one is visible.
                    mTitleBarOnClickEvent.onTitleClick(v);
                } else {
                    // Fallback branch: the right button's tag matches none of the checks above, so
                    // it is dispatched here, as is any view with an unknown or null tag.
                    mTitleBarOnClickEvent.onRightClick(v);
                }
            }
        });
    }

    public void setLeftEnable(boolean isValid) {
        if (leftButtonTv == null) {
            return;
        }
        leftButtonTv.setEnabled(isValid);
    }

    /**
     * Applies the same icon size and the same margin rule (10dp in input mode, else 14dp) that
     * initLeftButton applies to an XML icon, and forces the button visible.
     */
    public void setLeftIcon(int leftDrawable) {
        if (leftButtonTv == null) {
            return;
        }
        leftButtonTv.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(leftDrawable);
        int widthAndHeight = DimensionUtil.dip2px(mContext, 24);
        setIcon(leftButtonTv, drawable, LEFT, widthAndHeight, widthAndHeight);

        LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftButtonTv.getLayoutParams();
        int left = DimensionUtil.dip2px(mContext, 14);
        if (inputTitle) {
            left = DimensionUtil.dip2px(mContext, 10);
        }
        layoutParams.leftMargin = left;
        leftButtonTv.setLayoutParams(layoutParams);
    }

    /**
     * Clears every compound drawable but leaves visibility and any label text as they are.
     */
    public void setLeftIconHide() {
        if (leftButtonTv == null) {
            return;
        }
        int widthAndHeight = DimensionUtil.dip2px(mContext, 24);
        setIcon(leftButtonTv, null, HIDE, widthAndHeight, widthAndHeight);
    }

    /**
     * INVISIBLE keeps the button's space in the layout, whereas setLeftIsShow(false) uses GONE and
     * frees that space.
     */
    public void setLeftInvisible() {
        if (leftButtonTv == null) {
            return;
        }
        leftButtonTv.setVisibility(View.INVISIBLE);
    }

    public void setLeftIsShow(boolean isVisible) {
        if (leftButtonTv == null) {
            return;
        }
        if (isVisible) {
            leftButtonTv.setVisibility(View.VISIBLE);
        } else {
            leftButtonTv.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the 16dp margin, replacing whatever margin an earlier icon set.
     */
    public void setLeftLabel(String text) {
        if (leftButtonTv == null) {
            return;
        }
        leftButtonTv.setVisibility(View.VISIBLE);
        leftButtonTv.setText(text);
        LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftButtonTv.getLayoutParams();
        layoutParams.leftMargin = DimensionUtil.dip2px(mContext, 16);
        leftButtonTv.setLayoutParams(layoutParams);
    }

    public void setMoreEnable(boolean isValid) {
        if (moreButtonTv == null) {
            return;
        }
        moreButtonTv.setEnabled(isValid);
    }

    /**
     * Passes the 24dp size in pixels, so the margin formula in the three-argument overload reduces
     * to exactly 18dp.
     */
    public void setMoreIcon(int rightDrawable) {
        int widthAndHeight = DimensionUtil.dip2px(mContext, 24);
        setMoreIcon(rightDrawable, widthAndHeight, widthAndHeight);
    }

    public void setMoreIcon(int rightDrawable, int widthDP, int HeightDP) {
        if (moreButtonTv == null) {
            return;
        }
        moreButtonTv.setVisibility(View.VISIBLE);
        LayoutParams layoutParams = (RelativeLayout.LayoutParams) moreButtonTv.getLayoutParams();
        // Width is taken in pixels despite the parameter name; right margin plus icon width always
        // equals 18dp plus 24dp, so an icon 10 px wider than 24dp gets a margin 10 px smaller and
        // its left edge stays where a 24dp icon's would be.
        layoutParams.rightMargin = DimensionUtil.dip2px(mContext, 18)
                - (widthDP - DimensionUtil.dip2px(mContext, 24));
        moreButtonTv.setLayoutParams(layoutParams);
        Drawable drawable = getResources().getDrawable(rightDrawable);
        setIcon(moreButtonTv, drawable, RIGHT, widthDP, HeightDP);
    }

    public void setMoreInvisible() {
        if (moreButtonTv == null) {
            return;
        }
        moreButtonTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the button even if it was hidden, and does not change its margin.
     */
    public void setMoreLabel(String text) {
        if (moreButtonTv == null) {
            return;
        }
        moreButtonTv.setVisibility(View.VISIBLE);
        moreButtonTv.setText(text);
    }

    public void setMoreVisible() {
        if (moreButtonTv == null) {
            return;
        }
        moreButtonTv.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any previous listener; null disables all click callbacks.
     */
    public void setOnTitleBarClickEvent(OnTitleBarClickEvent titleBarOnClickEvent) {
        mTitleBarOnClickEvent = titleBarOnClickEvent;
    }

    public void setRightEnable(boolean isValid) {
        if (rightButtonTv == null) {
            return;
        }
        rightButtonTv.setEnabled(isValid);
    }

    /**
     * Same icon size as initRightButton, with the 14dp icon margin, replacing any 16dp label
     * margin.
     */
    public void setRightIcon(int rightDrawable) {
        if (rightButtonTv == null) {
            return;
        }
        rightButtonTv.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(rightDrawable);
        int widthAndHeight = DimensionUtil.dip2px(mContext, 24);
        setIcon(rightButtonTv, drawable, RIGHT, widthAndHeight, widthAndHeight);
        LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightButtonTv.getLayoutParams();
        layoutParams.rightMargin = DimensionUtil.dip2px(mContext, 14);
        rightButtonTv.setLayoutParams(layoutParams);
    }

    public void setRightInvisible() {
        if (rightButtonTv == null) {
            return;
        }
        rightButtonTv.setVisibility(View.INVISIBLE);
    }

    public void setRightIsShow(boolean isVisible) {
        if (rightButtonTv == null) {
            return;
        }
        if (isVisible) {
            rightButtonTv.setVisibility(View.VISIBLE);
        } else {
            rightButtonTv.setVisibility(View.GONE);
        }
    }

    public void setRightLabel(String text) {
        if (rightButtonTv == null) {
            return;
        }
        rightButtonTv.setVisibility(View.VISIBLE);
        rightButtonTv.setText(text);
        LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightButtonTv.getLayoutParams();
        layoutParams.rightMargin = DimensionUtil.dip2px(mContext, 16);
        rightButtonTv.setLayoutParams(layoutParams);
    }

    /**
     * Stored only; views bound before this call keep their old color.
     */
    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Updates both title variants and titleStr, so getTitleText and a later mode switch show the
     * same text.
     */
    public void setTitle(String title) {
        if (titleTv == null) {
            return;
        }
        titleStr = title;
        titleTv.setText(title);
        inputTitleTV.setText(title);
    }

    /**
     * Applied to both variants so truncation matches whichever one is visible.
     */
    public void setTitleEllipsize(TextUtils.TruncateAt ellipsize) {
        if (titleTv == null) {
            return;
        }
        titleTv.setEllipsize(ellipsize);
        inputTitleTV.setEllipsize(ellipsize);
    }

    /**
     * Forces the plain title visible even in input mode, where init had hidden it.
     */
    public void setTitleIcon(int leftDrawable) {
        if (titleTv == null) {
            return;
        }
        titleTv.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(leftDrawable);
        int widthAndHeight = DimensionUtil.dip2px(mContext, 24);
        setIcon(titleTv, drawable, LEFT, widthAndHeight, widthAndHeight);
        // Re-registers a listener equivalent to the one set in initTitle; the touch listener for
        // the delayed toast is left in place.
        setOnClickEvent(titleTv);
    }

    public void setTitleIsShow(boolean isVisible) {
        if (titleTv == null) {
            return;
        }
        if (isVisible) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Posted by the title's touch listener on press and removed on release; it runs only when the
     * context is a BrowserActivity.
     */
    public Runnable showBrowserInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (mContext != null)
            {
                if (mContext instanceof BrowserActivity) {
                    StringBuilder link = new StringBuilder();
                    // The toast text is a fixed name and version string followed by the current
                    // proxy type from BrowserSDK.
                    link.append("SafeBrowser").append(" ").append("V").append("1.0.0")
                            .append("/").append(BrowserSDK.proxyAPI().getProxyType());
                    Toast.makeText(mContext, link.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Counterpart of initTitle for input mode: it takes the same tag-based click routing and text,
     * but has no icon and no long-press handler.
     */
    private void initInputTitle() {
        inputTitleTV = (TextView) findViewById(R.id.input_title);
        inputTitleTV.setTag(TAG_INPUT_TITLE_TEXTVIEW);
        inputTitleTV.setTextColor(textColor);

        if (!TextUtils.isEmpty(titleStr)) {
            inputTitleTV.setText(titleStr);
        }
        setOnClickEvent(inputTitleTV);

        if (inputTitle)
        {
            inputTitleTV.setVisibility(View.VISIBLE);
        }
        else
        {
            inputTitleTV.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks are chosen by view tag in setOnClickEvent; each receives the clicked TextView.
     */
    public interface OnTitleBarClickEvent {
        void onLeftClick(View view);
        void onRightClick(View view);
        void onTitleClick(View view);
        void onMoreClick(View view);
    }
}
