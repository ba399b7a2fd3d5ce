/*
 * Configurable list row with an image, a message-count badge and up to three text lines (title,
 * content, remarks), inflated from cbg_layout_list_item. The constructor runs initView, getData
 * and initData in that order: it looks up the views, reads every attribute into the public fields
 * with library defaults, then pushes those fields onto the views. lineCount decides how many text
 * lines are visible, and the content block's margins are applied last. Public setters change
 * single properties afterwards, and the image setters share one mainImgParams object.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

/**
 * cbg list item layout
 */
public class CbgListItemLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Zero value used for the image's right and bottom margins.
     */
    public static final int UNIT = 0;
    /**
     * Number of visible text lines, 1 to 3, read with a default of 1.
     */
    public int lineCount;
    public String firstLineText;
    public float firstLineTextSize;
    public int firstLineTextColor;
    public int firstLineMaxLines;
    public String secondLineText;
    public float secondLineTextSize;
    public int secondLineTextColor;
    public int secondLineMaxLines;
    public String thirdLineText;
    public float thirdLineTextSize;
    public int thirdLineTextColor;
    public int thirdLineMaxLines;
    /**
     * Null when mainImg_src is unset, in which case the image inflated from the layout is kept.
     */
    public Drawable mainImgSrc;
    public int mainImgWidth;
    public int mainImgHeight;
    public int mainImgMarginTop;
    public int mainImgMarginStart;
    public boolean mainImgLayoutCenterVertical;
    public int mainImgVisibility;
    public String msgCountTVText;
    public float msgCountTVTextSize;
    public int msgCountTVWidth;
    public int msgCountTVHeight;
    public int msgCountTVBgColor;
    public int msgCountTVVisibility;
    public int contentLayoutMarginTop;
    public int contentLayoutMarginBottom;
    public int contentLayoutMarginStart;
    /**
     * Kept so initView and getData, which run inside the constructor, can inflate views and read
     * attributes.
     */
    public Context mContext;
    public TextView mMsgCount;
    public TextView mTitle;
    public TextView mContent;
    public TextView mRemarks;
    public ImageView mPicture;
    public LinearLayout mContentLayout;
    /**
     * Image params shared by the image setters. Rules and margins added to this one object
     * accumulate until setMainImgLayoutParams replaces it.
     */
    public RelativeLayout.LayoutParams mainImgParams;

    public CbgListItemLayout(Context context) {
        this(context, null);
    }

    public CbgListItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgListItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CbgListItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        // initView must come first, because the other two steps touch the views. getData must fill
        // the fields before initData applies them.
        initView();
        getData(attrs);
        initData();
    }

    /**
     * Receives clicks on item_layout, registered in initView; the body takes no action.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Reads every CbgListItemLayout attribute into the public fields. Sizes come from getDimension
     * in pixels, and those stored as int are truncated, e.g. 30.6px becomes 30. Texts stay null
     * when unset; the other values fall back to library resources, 1 or VISIBLE.
     */
    private void getData(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CbgListItemLayout);
        lineCount = typedArray.getInteger(R.styleable.CbgListItemLayout_lineCount, 1);
        firstLineText = typedArray.getString(R.styleable.CbgListItemLayout_firstLine_text);
        firstLineTextSize = typedArray.getDimension(R.styleable.CbgListItemLayout_firstLine_textSize, getResources()
                .getDimension(R.dimen.cbg_body_1));
        firstLineTextColor = typedArray.getColor(R.styleable.CbgListItemLayout_firstLine_textColor, getResources()
                .getColor(R.color.cbg_color_text_def));
        firstLineMaxLines = typedArray.getInteger(R.styleable.CbgListItemLayout_firstLine_maxLines, 1);
        secondLineText = typedArray.getString(R.styleable.CbgListItemLayout_secondLine_text);
        secondLineTextSize = typedArray.getDimension(R.styleable.CbgListItemLayout_secondLine_textSize, getResources()
                .getDimension(R.dimen.cbg_body_1));
        secondLineTextColor = typedArray.getColor(R.styleable.CbgListItemLayout_secondLine_textColor, getResources()
                .getColor(R.color.cbg_color_text_def));
        secondLineMaxLines = typedArray.getInteger(R.styleable.CbgListItemLayout_secondLine_maxLines, 1);
        thirdLineText = typedArray.getString(R.styleable.CbgListItemLayout_thirdLine_text);
        thirdLineTextSize = typedArray.getDimension(R.styleable.CbgListItemLayout_thirdLine_textSize, getResources()
                .getDimension(R.dimen.cbg_body_1));
        thirdLineTextColor = typedArray.getColor(R.styleable.CbgListItemLayout_thirdLine_textColor, getResources()
                .getColor(R.color.cbg_color_text_def));
        thirdLineMaxLines = typedArray.getInteger(R.styleable.CbgListItemLayout_thirdLine_maxLines, 1);
        mainImgSrc = typedArray.getDrawable(R.styleable.CbgListItemLayout_mainImg_src);
        mainImgWidth = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_mainImg_width, getResources()
                .getDimension(R.dimen.cbg_dp_12));
        mainImgHeight = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_mainImg_height, getResources()
                .getDimension(R.dimen.cbg_dp_12));
        mainImgMarginTop = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_mainImg_marginTop, getResources()
                .getDimension(R.dimen.cbg_dp_12));
        mainImgMarginStart = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_mainImg_marginStart, getResources()
                .getDimension(R.dimen.cbg_dp_12));
        // Defaults to false, so the image is centred vertically only when requested.
        mainImgLayoutCenterVertical = typedArray.getBoolean(R.styleable.CbgListItemLayout_mainImg_layout_centerVertical, false);
        mainImgVisibility = typedArray.getInt(R.styleable.CbgListItemLayout_mainImg_visibility, View.VISIBLE);
        msgCountTVText = typedArray.getString(R.styleable.CbgListItemLayout_msgCountTV_text);
        msgCountTVTextSize = typedArray.getDimension(R.styleable.CbgListItemLayout_msgCountTV_textSize, getResources()
                .getDimension(R.dimen.cbg_body_1));
        msgCountTVWidth = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_msgCountTV_width, getResources()
                .getDimension(R.dimen.cbg_dp_12));
        msgCountTVHeight = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_msgCountTV_height,
                getResources().getDimension(R.dimen.cbg_dp_12));
        msgCountTVBgColor = typedArray.getColor(R.styleable.CbgListItemLayout_msgCountTV_bgColor, getResources()
                .getColor(R.color.cbg_color_msgCount_def_bg));
        msgCountTVVisibility = typedArray.getInt(R.styleable.CbgListItemLayout_msgCountTV_visibility, View.VISIBLE);
        contentLayoutMarginTop = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_contentLayout_marginTop,
                getResources().getDimension(R.dimen.cbg_dp_12));
        contentLayoutMarginBottom = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_contentLayout_marginBottom,
                getResources().getDimension(R.dimen.cbg_dp_12));
        contentLayoutMarginStart = (int) typedArray.getDimension(R.styleable.CbgListItemLayout_contentLayout_marginStart,
                getResources().getDimension(R.dimen.cbg_dp_12));
        typedArray.recycle();
    }

    /**
     * Sets text data on all three lines even when setContentLineCount then hides some, so raising
     * the count later reveals text that is already filled in.
     */
    private void initData() {
        setMainImgData();
        setMsgCountData();
        setTitleData();
        setContentData();
        setRemarksData();
        setContentLineCount(lineCount);
        // The right margin is fixed at 0 because no attribute supplies it.
        setContentLayoutMargins(contentLayoutMarginStart, contentLayoutMarginTop, 0, contentLayoutMarginBottom);
    }

    private void initView() {
        // Inflating with this as root attaches the row's children here. item_layout then gets this
        // class as its click listener.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cbg_layout_list_item, this);
        mPicture = view.findViewById(R.id.iv_picture);
        mMsgCount = view.findViewById(R.id.tv_msgCount);
        mTitle = view.findViewById(R.id.tv_title);
        mContent = view.findViewById(R.id.tv_content);
        mRemarks = view.findViewById(R.id.tv_remarks);
        LinearLayout mainLayout = view.findViewById(R.id.item_layout);
        mContentLayout = view.findViewById(R.id.content_layout);
        mainLayout.setOnClickListener(this);
    }

    /**
     * The second line's attributes go to mContent. PX is used because getData already resolved the
     * size to pixels.
     */
    private void setContentData() {
        mContent.setText(secondLineText);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondLineTextSize);
        mContent.setTextColor(secondLineTextColor);
        mContent.setMaxLines(secondLineMaxLines);
    }

    /**
     * Example: width 48, height 48, marginStart 16, marginTop 8 and centerVertical true give 48×48
     * params with CENTER_VERTICAL and margins left 16, top 8, right 0, bottom 0. RelativeLayout
     * params are built because CENTER_VERTICAL is a RelativeLayout rule.
     */
    private void setMainImgData() {
        if (mainImgSrc != null) {
            mPicture.setImageDrawable(mainImgSrc);
        }
        mainImgParams = new RelativeLayout.LayoutParams(
                mainImgWidth, mainImgHeight);
        if (mainImgLayoutCenterVertical) {
            mainImgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        mainImgParams.setMargins(mainImgMarginStart, mainImgMarginTop, UNIT, UNIT);
        mPicture.setVisibility(mainImgVisibility);
        mPicture.setLayoutParams(mainImgParams);
    }

    /**
     * Width and height are pixel values from getData. setWidth and setHeight fix the badge to
     * exactly that size.
     */
    private void setMsgCountData() {
        mMsgCount.setText(msgCountTVText);
        mMsgCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, msgCountTVTextSize);
        mMsgCount.setWidth(msgCountTVWidth);
        mMsgCount.setHeight(msgCountTVHeight);
        mMsgCount.setBackgroundColor(msgCountTVBgColor);
        mMsgCount.setVisibility(msgCountTVVisibility);
    }

    /**
     * The third line's attributes go to mRemarks, with the same PX handling as the other lines.
     */
    private void setRemarksData() {
        mRemarks.setText(thirdLineText);
        mRemarks.setTextSize(TypedValue.COMPLEX_UNIT_PX, thirdLineTextSize);
        mRemarks.setTextColor(thirdLineTextColor);
        mRemarks.setMaxLines(thirdLineMaxLines);
    }

    /**
     * The first line feeds mTitle, which stays visible for every lineCount value from 1 to 3.
     */
    private void setTitleData() {
        mTitle.setText(firstLineText);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstLineTextSize);
        mTitle.setTextColor(firstLineTextColor);
        mTitle.setMaxLines(firstLineMaxLines);
    }

    // contentLayout
    public void setContentLayoutMargins(int marginStart, int marginTop, int marginEnd, int marginBottom) {
        // Casts to LinearLayout.LayoutParams, so content_layout must sit directly in a
        // LinearLayout or this throws ClassCastException. The four values are applied as left,
        // top, right and bottom.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        layoutParams.setMargins(marginStart, marginTop, marginEnd, marginBottom);
        mContentLayout.setLayoutParams(layoutParams);
    }

    public void setContentLineCount(int contentLineCount) {
        // Example: 2 shows title and content and sets remarks to GONE, so it takes no space. Any
        // value outside 1 to 3 leaves all visibilities as they were.
        switch (contentLineCount) {
            case 1:
                mTitle.setVisibility(VISIBLE);
                mContent.setVisibility(GONE);
                mRemarks.setVisibility(GONE);
                break;
            case 2:
                mTitle.setVisibility(VISIBLE);
                mContent.setVisibility(VISIBLE);
                mRemarks.setVisibility(GONE);
                break;
            case 3:
                mTitle.setVisibility(VISIBLE);
                mContent.setVisibility(VISIBLE);
                mRemarks.setVisibility(VISIBLE);
                break;
        }
    }

    // content
    public void setContentMaxLines(int maxLines) {
        mContent.setMaxLines(maxLines);
    }

    public void setContentText(String text) {
        // Visibility is not touched, so text set on a hidden line appears only once
        // setContentLineCount shows it.
        mContent.setText(text);
    }

    public void setContentTextColor(int textColor) {
        mContent.setTextColor(textColor);
    }

    public void setContentTextSize(int unit, float size) {
        // The caller chooses the unit here, unlike the constructor path, which always uses pixels.
        mContent.setTextSize(unit, size);
    }

    // mainImg
    public void setMainImgDrawable(Drawable drawable) {
        // Null is ignored, so the current image cannot be cleared through this method.
        if (drawable != null) {
            mPicture.setImageDrawable(drawable);
        }
    }

    public void setMainImgLayoutCenterVertical(boolean is_layout_centerVertical) {
        // Only ever adds CENTER_VERTICAL, so passing false leaves a rule added earlier in place.
        if (is_layout_centerVertical) {
            mainImgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        mPicture.setLayoutParams(mainImgParams);
    }

    public void setMainImgLayoutParams(int width, int height) {
        // The fresh params drop any margins and centring set before. Call setMainImgMargins and
        // setMainImgLayoutCenterVertical after this to reapply them.
        mainImgParams = new RelativeLayout.LayoutParams(width, height);
        mPicture.setLayoutParams(mainImgParams);
    }

    public void setMainImgMargins(int marginStart, int marginTop) {
        // Changes the shared params, so an earlier CENTER_VERTICAL rule survives. The right and
        // bottom margins are reset to 0.
        mainImgParams.setMargins(marginStart, marginTop, UNIT, UNIT);
        mPicture.setLayoutParams(mainImgParams);
    }

    public void setMainImgVisibility(int visibility) {
        mPicture.setVisibility(visibility);
    }

    // msgCount
    public void setMsgCountBgColor(int bgColor) {
        mMsgCount.setBackgroundColor(bgColor);
    }

    public void setMsgCountHeight(int height) {
        // Height is in pixels and fixes the badge exactly, overriding the value from getData.
        mMsgCount.setHeight(height);
    }

    public void setMsgCountText(String text) {
        mMsgCount.setText(text);
    }

    public void setMsgCountTextSize(int unit, float size) {
        mMsgCount.setTextSize(unit, size);
    }

    public void setMsgCountVisibility(int visibility) {
        mMsgCount.setVisibility(visibility);
    }

    public void setMsgCountWidth(int width) {
        // Width is in pixels, like the height setter.
        mMsgCount.setWidth(width);
    }

    // remarks
    public void setRemarksMaxLines(int maxLines) {
        mRemarks.setMaxLines(maxLines);
    }

    public void setRemarksText(String text) {
        // As with the content line, the remarks stay hidden unless lineCount is 3.
        mRemarks.setText(text);
    }

    public void setRemarksTextColor(int textColor) {
        mRemarks.setTextColor(textColor);
    }

    public void setRemarksTextSize(int unit, float size) {
        mRemarks.setTextSize(unit, size);
    }

    // title
    public void setTitleMaxLines(int maxLines) {
        mTitle.setMaxLines(maxLines);
    }

    public void setTitleText(String text) {
        // The title is visible for every lineCount value from 1 to 3, so text set here always
        // shows.
        mTitle.setText(text);
    }

    public void setTitleTextColor(int textColor) {
        mTitle.setTextColor(textColor);
    }

    public void setTitleTextSize(int unit, float size) {
        mTitle.setTextSize(unit, size);
    }
}
