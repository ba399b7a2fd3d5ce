/*
 * Error page shown in place of a web view. It inflates its own layout and reads styled XML
 * attributes into fields at construction. Once inflation finishes, it finds its child views, wires
 * the two action icons to a click callback and pushes the stored attributes through the public
 * setters. The setters skip null, empty or zero values, so anything left unset keeps the layout's
 * default. Clicks on the check-network and refresh icons are routed by their view tags to the
 * registered OnWebViewErrorPageClickEvent, and showAnimation starts a short translate animation on
 * the picture or the prompt.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.utils.Utils;

public class WebViewErrorPage extends FrameLayout {
    /**
     * TAG_CHECK_NETWORK
     */
    public static final int TAG_CHECK_NETWORK = 0;

    /**
     * TAG_REFRESH_PAGE
     */
    public static final int TAG_REFRESH_PAGE = 1;

    /**
     * ERROR_PICTURE_ANIM
     */
    public static final int ERROR_PICTURE_ANIM = 2;

    /**
     * ERROR_PROMPT_ANIM
     */
    public static final int ERROR_PROMPT_ANIM = 3;

    /**
     * Read at click time, so it may be set or replaced any time after construction; while it is
     * null, icon clicks are ignored.
     */
    public OnWebViewErrorPageClickEvent webViewErrorPageClickEvent;

    /**
     * Bound in initView from the inflated layout and null until onFinishInflate has run; every
     * setter and the setVisibility override dereference these views, so those calls must come
     * after inflation finishes.
     */
    public ScrollView errorRootView;
    public ImageView ivErrorPic;
    public TextView tvErrorPrompt;
    public ImageView ivCheckNetwork;
    public TextView tvCheckNetwork;
    public ImageView ivRefreshPage;
    public TextView tvRefreshPage;

    /**
     * Taken from the BrowserVisible attribute, false when absent, so the page starts GONE unless
     * the XML sets it.
     */
    public boolean isVisible;

    /**
     * Check network icon
     */
    public Drawable checkNetIcon;

    /**
     * Refresh web page icon
     */
    public Drawable refreshWebIcon;

    /**
     * Error prompt icon
     */
    public Drawable errorPromptIcon;

    /**
     * Error prompt label
     */
    public String promptLable;

    /**
     * Error prompt label color
     */
    public int promptLableColor;

    /**
     * Check network label
     */
    public String checkNetworkLable;

    /**
     * Check network label color
     */
    public int checkNetworkLableColor;

    /**
     * Refresh web page label
     */
    public String refreshWebpageLable;

    /**
     * Refresh web page label color
     */
    public int refreshWebpageLableColor;

    /**
     * WebViewErrorPage constructor
     *
     * @param context context
     */
    public WebViewErrorPage(Context context) {
        this(context, null);
    }

    /**
     * WebViewErrorPage constructor
     *
     * @param context context
     * @param attrs attrs
     */
    public WebViewErrorPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * WebViewErrorPage constructor
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public WebViewErrorPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout as children of this view, then caches every styled attribute in fields,
     * because the child views are only looked up later in initView. Absent strings and drawables
     * come back null and absent colors come back as 0, which the setters treat as "keep the layout
     * default". The TypedArray is recycled at the end, so it must not be read after that.
     */
    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.browser_error, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BrowserErrorpage, defStyleAttr, 0);
        isVisible = array.getBoolean(R.styleable.BrowserErrorpage_BrowserVisible, false);
        errorPromptIcon = array.getDrawable(R.styleable.BrowserErrorpage_BrowserErrorPromptIcon);
        checkNetIcon = array.getDrawable(R.styleable.BrowserErrorpage_BrowserCheckNetIcon);
        refreshWebIcon = array.getDrawable(R.styleable.BrowserErrorpage_BrowserRefreshIcon);
        promptLable = array.getString(R.styleable.BrowserErrorpage_BrowserPromptLable);
        promptLableColor = array.getInt(R.styleable.BrowserErrorpage_BrowserPromptLableColor, 0);
        checkNetworkLable = array.getString(R.styleable.BrowserErrorpage_BrowserCheckNetLable);
        checkNetworkLableColor = array.getInt(R.styleable.BrowserErrorpage_BrowserCheckNetLableColor, 0);
        refreshWebpageLable = array.getString(R.styleable.BrowserErrorpage_BrowserRefreshWebLable);
        refreshWebpageLableColor = array.getInt(R.styleable.BrowserErrorpage_BrowserRefreshWebLableColor, 0);
        array.recycle();
    }

    /**
     * Both icons share one listener body, and the tag set in initView decides which callback
     * fires: a tag of 1 calls onRefreshWebPage, a tag of 0 calls onCheckNetwork, and any other tag
     * does nothing.
     */
    private void setOnClickEvent(ImageView imageView) {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webViewErrorPageClickEvent == null) {
                    return;
                }

                // The tag was stored as an autoboxed Integer, so this cast unboxes it; it relies
                // on initView setting the tag on each icon before attaching the listener.
                int tag = (int) view.getTag();
                if (tag == TAG_CHECK_NETWORK) {
                    webViewErrorPageClickEvent.onCheckNetwork();
                } else if (tag == TAG_REFRESH_PAGE) {
                    webViewErrorPageClickEvent.onRefreshWebPage();
                }
            }
        });
    }

    /**
     * Runs after this view's XML has been inflated, which is the point where the child views can
     * be found by id.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        errorRootView = (ScrollView) findViewById(R.id.errorpage_view);
        ivErrorPic = (ImageView) findViewById(R.id.ivErrorPicture);
        tvErrorPrompt = (TextView) findViewById(R.id.tvErrorPromptLable);
        ivCheckNetwork = (ImageView) findViewById(R.id.ivCheckNetwork);
        // Tags must be set here because the shared click listener reads them to choose the
        // callback.
        ivCheckNetwork.setTag(TAG_CHECK_NETWORK);
        setOnClickEvent(ivCheckNetwork);
        tvCheckNetwork = (TextView) findViewById(R.id.tvCheckNetwork);
        ivRefreshPage = (ImageView) findViewById(R.id.ivRefreshPage);
        ivRefreshPage.setTag(TAG_REFRESH_PAGE);
        setOnClickEvent(ivRefreshPage);
        tvRefreshPage = (TextView) findViewById(R.id.tvRefreshPage);

        // Applies the cached attributes in one pass; the setVisibility override also shows or
        // hides the scroll view, which is why errorRootView must be bound before this line.
        setVisibility(isVisible ? View.VISIBLE : View.GONE);
        setErrorPromptIcon(errorPromptIcon);
        setCheckNetIcon(checkNetIcon);
        setRefreshWebIcon(refreshWebIcon);
        setErrorPromptLabel(promptLable);
        setErrorPromptLabelColor(promptLableColor);
        setCheckNetworkLable(checkNetworkLable);
        setCheckNetworkLableColor(checkNetworkLableColor);
        setRefreshWebpageLable(refreshWebpageLable);
        setRefreshWebpageLableColor(refreshWebpageLableColor);
    }

    /**
     * Set the icon of check network
     *
     * @param icon icon
     */
    public void setCheckNetIcon(Drawable icon) {
        // A null icon is ignored, leaving whatever drawable the layout defines; the other two icon
        // setters behave the same way.
        if (icon == null) {
            return;
        }
        ivCheckNetwork.setImageDrawable(icon);
    }

    /**
     * Set the label of check network
     *
     * @param label label
     */
    public void setCheckNetworkLable(String label) {
        // Null or empty text is skipped, so the layout's own text stays; the same holds for the
        // other label setters.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        tvCheckNetwork.setText(label);
    }

    /**
     * Set the label color of check network
     *
     * @param color color
     */
    public void setCheckNetworkLableColor(int color) {
        // 0 counts as "no color", so fully transparent black (0x00000000) is never applied through
        // this setter; the other two color setters follow the same rule.
        if (color == 0) {
            return;
        }
        tvCheckNetwork.setTextColor(color);
    }

    /**
     * Set the icon of error prompt
     *
     * @param icon icon
     */
    public void setErrorPromptIcon(Drawable icon) {
        if (icon == null) {
            return;
        }
        ivErrorPic.setImageDrawable(icon);
    }

    /**
     * Set the label of error prompt
     *
     * @param label label
     */
    public void setErrorPromptLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        tvErrorPrompt.setText(label);
    }

    /**
     * Set the label color of error prompt
     *
     * @param color color
     */
    public void setErrorPromptLabelColor(int color) {
        if (color == 0) {
            return;
        }
        tvErrorPrompt.setTextColor(color);
    }

    /**
     * Set the OnWebViewErrorPageClickEvent
     *
     * @param event event
     */
    public void setOnWebViewErrorPageClickEvent(OnWebViewErrorPageClickEvent event) {
        webViewErrorPageClickEvent = event;
    }

    /**
     * Set the icon of refresh web page
     *
     * @param icon icon
     */
    public void setRefreshWebIcon(Drawable icon) {
        if (icon == null) {
            return;
        }
        ivRefreshPage.setImageDrawable(icon);
    }

    /**
     * Set the label of refresh web page
     *
     * @param label label
     */
    public void setRefreshWebpageLable(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        tvRefreshPage.setText(label);
    }

    /**
     * Set the label color of refresh web page
     *
     * @param color color
     */
    public void setRefreshWebpageLableColor(int color) {
        if (color == 0) {
            return;
        }
        tvRefreshPage.setTextColor(color);
    }

    /**
     * Mirrors the visibility onto the inner scroll view as well as this frame; for example, GONE
     * hides both.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        errorRootView.setVisibility(visibility);
    }

    /**
     * Show error page animation
     *
     * @param flag flag
     */
    public void showAnimation(int flag) {
        // Only ERROR_PICTURE_ANIM and ERROR_PROMPT_ANIM start an animation, each on its own view;
        // any other value, including the two TAG constants, does nothing.
        if (flag == ERROR_PICTURE_ANIM) {
            ivErrorPic.startAnimation(Utils.translateAnimations(0.0f, 0.0f, -0.3f, 0.00f, 180L));
        } else if (flag == ERROR_PROMPT_ANIM) {
            tvErrorPrompt.startAnimation(Utils.translateAnimations(0.0f, 0.01f, 0.0f, 0.0f, 80L));
        }
    }

    /**
     * Error page click event.
     */
    public interface OnWebViewErrorPageClickEvent {
        /**
         * onCheckNetwork
         */
        void onCheckNetwork();

        /**
         * onRefreshWebPage
         */
        void onRefreshWebPage();
    }
}
