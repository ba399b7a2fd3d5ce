/*
 * A bar with a back button on the left, a title and an optional subtitle with icon in the middle,
 * and an icon or filter title on the right, all inflated from one layout into this view.
 * Construction runs in a fixed order: initView inflates the layout and caches the child views,
 * initAttrs reads the XML attributes and applies them through the public setters, and initClick
 * registers this object as click listener on each region. onClick then routes each tap by view id
 * to one of three listener fields, which callers may set at any time. Each setter for an optional
 * part only ever makes that part visible, and only for a non-zero id or non-empty text.
 */
package com.huawei.cbg.wp.ui.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.DensityUtil;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;
import com.huawei.cbg.wp.ui.widget.FilterTitle;

import java.util.ArrayList;

/**
 * 封装后的 ACTION BAR
 */
public class CbgActionBar extends LinearLayout implements View.OnClickListener
{
    /**
     * Root of the inflated layout, painted by setActionBarBackground. All view fields are public
     * and are filled by initView.
     */
    public RelativeLayout mActionBar;

    /**
     * Left tap area around mBtnBack; taps on either one go to onBackClickListener.
     */
    public RelativeLayout mLeftLayout;

    public ImageButton mBtnBack;

    public TextView mMiddleText;

    /**
     * Container of the subtitle text and icon; either setSubtitle or setSubtitleIcon makes it
     * visible.
     */
    public LinearLayout mMiddleSubtitleLayout;

    public TextView mMiddleSubtitle;

    /**
     * Subtitle icon, sized by setSubtitleIconLayoutParams; taps on it go to
     * onSubtitleClickListener.
     */
    public ImageView mMiddleSubtitileIv;

    /**
     * Right area that holds mRightImg and, once a filter title is set, mFilterTitle.
     */
    public LinearLayout mRightLayout;

    public ImageView mRightImg;

    /**
     * Null until the first setFilterTitle call, which creates it through initFilterView; that one
     * instance is reused afterwards.
     */
    public FilterTitle mFilterTitle;

    /**
     * Null listeners are allowed; onClick skips any region whose listener is null.
     */
    public OnBackClickListener onBackClickListener;

    public OnMenuClickListener onMenuClickListener;

    public OnSubtitleClickListener onSubtitleClickListener;

    /**
     * Passes null attrs and default style 0, so every attribute falls back to its default in
     * initAttrs.
     */
    public CbgActionBar(Context context)
    {
        this(context, null);
    }

    public CbgActionBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CbgActionBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // initView must come first. initClick calls setOnClickListener on the fields it fills
        // without null checks, and the setters called by initAttrs skip their work while those
        // fields are null.
        initView(context);
        initAttrs(context, attrs);
        initClick();
    }

    private void initAttrs(Context context, AttributeSet attrs)
    {
        // Missing attributes fall back to the defaults passed below. A default resource id of 0
        // makes setNavIcon, setSubtitleIcon and setMenuIcon do nothing.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgActionBar);
        if (typedArray != null)
        {
            // 设置返回按钮的图标
            int drawableId = typedArray.getResourceId(R.styleable.CbgActionBar_navIcon, 0);
            int dimenId = R.dimen.cbg_dp_24;
            // The default nav icon width and height both come from the cbg_dp_24 dimension
            // resource, in pixels.
            int defWidthHeight = WpResourceUtil.getDimensionPixelSize(context, dimenId);
            int navIconWidth = typedArray.getDimensionPixelSize(R.styleable.CbgActionBar_navIconWidth, defWidthHeight);
            int navIconHeight = typedArray.getDimensionPixelSize(R.styleable.CbgActionBar_navIconHeight, defWidthHeight);
            setNavIcon(drawableId);
            // The size is applied even when no icon id was given, so the button already has it if
            // an icon is set later.
            setNavIconLayoutParams(navIconWidth, navIconHeight);

            // 标题栏相关设置
            String title = typedArray.getString(R.styleable.CbgActionBar_title);
            String subTitle = typedArray.getString(R.styleable.CbgActionBar_subtitle);
            float defTitleSize = WpResourceUtil.getDimension(context, R.dimen.cbg_title);
            float defSubTitleSize = WpResourceUtil.getDimension(context, R.dimen.cbg_caption_1);
            // getDimension returns pixels, but TextView.setTextSize(float) takes sp, so both sizes
            // go through DensityUtil.px2sp before they are applied.
            float titleSize = typedArray.getDimension(R.styleable.CbgActionBar_titleSize, defTitleSize);
            float subTitleSize = typedArray.getDimension(R.styleable.CbgActionBar_subtitleSize, defSubTitleSize);
            // setTitle and setSubtitle ignore null or empty strings, so a missing attribute leaves
            // the layout's own text in place.
            setTitle(title);
            setTitleSize(DensityUtil.px2sp(context, titleSize));
            setSubtitle(subTitle);
            setSubtitleSize(DensityUtil.px2sp(context, subTitleSize));
            int drawableSubtitleId = typedArray.getResourceId(R.styleable.CbgActionBar_subtitleIcon, 0);
            int dimenSubtitleId = R.dimen.cbg_dp_12;
            // The subtitle icon defaults to the smaller cbg_dp_12 dimension for both width and
            // height.
            int subtitleWidthHeight = WpResourceUtil.getDimensionPixelSize(context, dimenSubtitleId);
            int subtitleIconWidth =
                    typedArray.getDimensionPixelSize(R.styleable.CbgActionBar_subtitleIconWidth, subtitleWidthHeight);
            int subtitleIconHeight =
                    typedArray.getDimensionPixelSize(R.styleable.CbgActionBar_subtitleIconHeight, subtitleWidthHeight);
            setSubtitleIcon(drawableSubtitleId);
            setSubtitleIconLayoutParams(subtitleIconWidth, subtitleIconHeight);

            // 设置操作按钮
            int drawableMenuId = typedArray.getResourceId(R.styleable.CbgActionBar_menuIcon, 0);
            int dimenMenuId = R.dimen.cbg_dp_24;
            int defMenuWidthHeight = WpResourceUtil.getDimensionPixelSize(context, dimenMenuId);
            int menuIconWidth =
                    typedArray.getDimensionPixelSize(R.styleable.CbgActionBar_menuIconWidth, defMenuWidthHeight);
            int menuIconHeight =
                    typedArray.getDimensionPixelSize(R.styleable.CbgActionBar_menuIconHeight, defMenuWidthHeight);
            // Same pattern as the nav icon: the icon is shown only for a non-zero id, while its
            // size is always set.
            setMenuIcon(drawableMenuId);
            setMenuIconLayoutParams(menuIconWidth, menuIconHeight);
            // The TypedArray must be recycled after reading and must not be used past this point.
            typedArray.recycle();
        }
    }

    private void initClick()
    {
        // Each region's container and its inner view both get this listener, so a tap on either
        // one reaches the same callback in onClick.
        mLeftLayout.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mMiddleSubtitleLayout.setOnClickListener(this);
        mMiddleSubtitileIv.setOnClickListener(this);
        mRightLayout.setOnClickListener(this);
        mRightImg.setOnClickListener(this);
    }

    private void initFilterView(Context context)
    {
        // Creates the FilterTitle only once; later calls keep the existing instance and its
        // content.
        if (null == mFilterTitle)
        {
            mFilterTitle = new FilterTitle(context);
        }
    }

    private void initView(Context context)
    {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.cbg_layout_actionbar, this, true);
        mActionBar = (RelativeLayout)findViewById(R.id.actionbar_layout);
        mLeftLayout = (RelativeLayout)findViewById(R.id.actionbar_left_ll);
        mBtnBack = (ImageButton)findViewById(R.id.actionbar_btn_back);
        mMiddleText = (TextView)findViewById(R.id.actionbar_title_tv);
        mMiddleSubtitleLayout = (LinearLayout)findViewById(R.id.actionbar_subtitle_ll);
        mMiddleSubtitle = (TextView)findViewById(R.id.actionbar_subtitle_tv);
        mMiddleSubtitileIv = (ImageView)findViewById(R.id.actionbar_subtitle_iv);
        mRightLayout = (LinearLayout)findViewById(R.id.actionbar_filter_layout);
        mRightImg = (ImageView)findViewById(R.id.actionbar_right_iv);
    }

    @Override
    public void onClick(View view)
    {
        // Back area and button go to onBackClickListener, subtitle area and icon go to
        // onSubtitleClickListener, and right area and icon go to onMenuClickListener. Any other id
        // is ignored.
        int id = view.getId();
        if (id == R.id.actionbar_left_ll || id == R.id.actionbar_btn_back)
        {
            if (null != onBackClickListener)
            {
                onBackClickListener.onBackClick(view);
            }
        }
        else if (id == R.id.actionbar_subtitle_ll || id == R.id.actionbar_subtitle_iv)
        {
            if (null != onSubtitleClickListener)
            {
                onSubtitleClickListener.OnSubtitleClick(view);
            }
        }
        else if (id == R.id.actionbar_filter_layout || id == R.id.actionbar_right_iv)
        {
            if (null != onMenuClickListener)
            {
                onMenuClickListener.OnMenuClick(view);
            }
        }
    }

    /**
     * 设置 actionbar 背景颜色
     * 
     * @param colorId
     *            背景色资源 id
     */
    public void setActionBarBackground(int colorId)
    {
        // colorId must be a resource id, because setBackgroundResource resolves it; a raw ARGB
        // value would not resolve.
        if (null != mActionBar)
        {
            mActionBar.setBackgroundResource(colorId);
        }
    }

    /**
     * 设置右侧菜单项 筛选标题
     * 
     * @param context
     *            上下文
     * @param filterContents
     *            筛选内容列表
     * @param isMultiSelect
     *            是否支持多选
     */
    public void setFilterTitle(Context context, ArrayList<String> filterContents, boolean isMultiSelect)
    {
        if (null != mRightLayout)
        {
            // context is used only if mFilterTitle does not exist yet; later calls ignore it.
            initFilterView(context);
            // Shows the right area, appends the shared mFilterTitle once, and fills it with the
            // list.
            mRightLayout.setVisibility(View.VISIBLE);
            if (null == mFilterTitle.getParent())
            {
                mRightLayout.addView(mFilterTitle);
            }
            // Each call replaces what FilterTitle shows with this list and multi-select flag.
            mFilterTitle.setFilterTitle(filterContents, isMultiSelect);
        }
    }

    /**
     * 设置右侧菜单项 筛选标题
     * 
     * @param context
     *            上下文
     * @param filterContent
     *            筛选内容
     * @param isMultiSelect
     *            是否支持多选
     */
    public void setFilterTitle(Context context, String filterContent, boolean isMultiSelect)
    {
        if (null != mRightLayout)
        {
            initFilterView(context);
            mRightLayout.setVisibility(View.VISIBLE);
            // This check is needed because ViewGroup.addView throws if the child already has a
            // parent, and both overloads share the same view.
            if (null == mFilterTitle.getParent())
            {
                mRightLayout.addView(mFilterTitle);
            }
            // Single-entry form of the list overload. It does not hide mRightImg if setMenuIcon
            // showed it earlier.
            mFilterTitle.setFilterTitle(filterContent, isMultiSelect);
        }
    }

    /**
     * 设置右侧菜单图标(默认不显示)
     * 
     * @param resId
     *            资源id
     */
    public void setMenuIcon(int resId)
    {
        // Id 0 does nothing, which is how initAttrs leaves the icon untouched when no menuIcon
        // attribute is set. The drawable is set as a background, so it stretches to the view
        // bounds set by setMenuIconLayoutParams.
        if (null != mRightImg && 0 != resId)
        {
            if (null != mRightLayout)
            {
                mRightLayout.setVisibility(View.VISIBLE);
            }
            mRightImg.setVisibility(View.VISIBLE);
            mRightImg.setBackgroundResource(resId);
        }
    }

    /**
     * 设置右侧菜单图标大小
     * 
     * @param width
     *            图标的宽度
     * @param height
     *            图标的高度
     */
    public void setMenuIconLayoutParams(int width, int height)
    {
        if (null != mRightImg)
        {
            // Edits in place the params the inflated layout already gave the view. No new
            // LayoutParams object is created, so layout-specific fields such as margins are kept.
            ViewGroup.LayoutParams params = mRightImg.getLayoutParams();
            params.height = height;
            params.width = width;
        }
    }

    /**
     * 设置返回按钮的图标(默认不显示)
     * 
     * @param resId
     *            资源id
     */
    public void setNavIcon(int resId)
    {
        // Same rules as setMenuIcon: id 0 does nothing; otherwise the left area and the button are
        // made visible and the drawable is set as the background.
        if (null != mBtnBack && 0 != resId)
        {
            if (null != mLeftLayout)
            {
                mLeftLayout.setVisibility(View.VISIBLE);
            }
            mBtnBack.setVisibility(View.VISIBLE);
            mBtnBack.setBackgroundResource(resId);
        }
    }

    /**
     * 设置返回按钮的图标大小
     * 
     * @param width
     *            图标的宽度
     * @param height
     *            图标的高度
     */
    public void setNavIconLayoutParams(int width, int height)
    {
        if (null != mBtnBack)
        {
            ViewGroup.LayoutParams params = mBtnBack.getLayoutParams();
            params.height = height;
            params.width = width;
        }
    }

    /**
     * 设置返回按钮事件
     * 
     * @param onBackClickListener
     *            返回按钮事件
     */
    public void setOnBackClickListener(OnBackClickListener onBackClickListener)
    {
        // Replaces any earlier listener; passing null turns back taps into no-ops.
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * 设置右侧图标的事件
     * 
     * @param onMenuClickListener
     *            右侧图标的事件
     */
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener)
    {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * 设置副标题跟图标的事件
     * 
     * @param onSubtitleClickListener
     *            副标题/图标点击事件
     */
    public void setOnSubtitleClickListener(OnSubtitleClickListener onSubtitleClickListener)
    {
        this.onSubtitleClickListener = onSubtitleClickListener;
    }

    /**
     * 设置副标题文字(默认不显示)
     * 
     * @param subtitle
     *            副标题内容
     */
    public void setSubtitle(String subtitle)
    {
        // Null or empty text is ignored, so this cannot clear or hide a subtitle once it is shown.
        if (null != mMiddleSubtitle && !TextUtils.isEmpty(subtitle))
        {
            if (null != mMiddleSubtitleLayout)
            {
                mMiddleSubtitleLayout.setVisibility(View.VISIBLE);
            }
            mMiddleSubtitle.setVisibility(View.VISIBLE);
            mMiddleSubtitle.setText(subtitle);
        }
    }

    /**
     * 设置副标题图标(默认不显示)
     * 
     * @param resId
     *            资源id
     */
    public void setSubtitleIcon(int resId)
    {
        // Showing the icon also shows the shared subtitle container, even when no subtitle text
        // was set.
        if (null != mMiddleSubtitileIv && 0 != resId)
        {
            if (null != mMiddleSubtitleLayout)
            {
                mMiddleSubtitleLayout.setVisibility(View.VISIBLE);
            }
            mMiddleSubtitileIv.setVisibility(View.VISIBLE);
            mMiddleSubtitileIv.setBackgroundResource(resId);
        }
    }

    /**
     * 设置副标题图标大小
     * 
     * @param width
     *            图标的宽度
     * @param height
     *            图标的高度
     */
    public void setSubtitleIconLayoutParams(int width, int height)
    {
        if (null != mMiddleSubtitileIv)
        {
            ViewGroup.LayoutParams params = mMiddleSubtitileIv.getLayoutParams();
            params.height = height;
            params.width = width;
        }
    }

    /**
     * 设置副标题文字大小
     * 
     * @param size
     *            文字大小
     */
    public void setSubtitleSize(float size)
    {
        if (null != mMiddleSubtitle)
        {
            // size is in sp; initAttrs converts its pixel values before calling this.
            mMiddleSubtitle.setTextSize(size);
        }
    }

    /**
     * 设置主标题文字
     * 
     * @param title
     *            标题内容
     */
    public void setTitle(String title)
    {
        // Unlike setSubtitle, this changes no visibility. Empty titles are skipped, so the
        // existing text stays.
        if (null != mMiddleText && !TextUtils.isEmpty(title))
        {
            mMiddleText.setText(title);
        }
    }

    /**
     * 设置主标题文字大小
     * 
     * @param size
     *            文字大小
     */
    public void setTitleSize(float size)
    {
        if (null != mMiddleText)
        {
            mMiddleText.setTextSize(size);
        }
    }
}
