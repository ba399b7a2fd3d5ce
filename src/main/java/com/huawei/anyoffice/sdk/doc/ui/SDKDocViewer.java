package com.huawei.anyoffice.sdk.doc.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.doc.api.FileOperAPI;
import com.huawei.anyoffice.sdk.doc.fileprovider.FileProviderHelper;
import com.huawei.anyoffice.sdk.doc.impl.UIController;
import com.huawei.anyoffice.sdk.doc.util.FileOpenUtil;
import com.huawei.anyoffice.sdk.doc.widget.DialogWidget;
import com.huawei.anyoffice.sdk.doc.widget.DialogWidget.MyDialogListener;
import com.huawei.anyoffice.sdk.doc.widget.MyWebView;
import com.huawei.anyoffice.sdk.doc.widget.SDKDocTitleBar;
import com.huawei.anyoffice.sdk.exception.FileOpenFailedException;
import com.huawei.anyoffice.sdk.exception.SDCardUnmountedException;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.ui.SDKBaseActivity;
import com.huawei.anyoffice.sdk.ui.SDKStrings;
import com.huawei.anyoffice.sdk.ui.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 文件查看界面类
 *
 */
public class SDKDocViewer extends SDKBaseActivity implements SDKDocTitleBar.OnFlingListener{

    /**
     * Title text color used by createTitleBar when isHuaweiIT is true; titleTextColor_cloud is
     * used otherwise. Both are static, so a change made through setTitleTextColor applies to every
     * viewer built afterwards.
     */
    public static int titleTextColor = Color.WHITE;
    public static int titleTextColor_cloud = Color.parseColor("#333333");

    /**
     * I版/C版判断
     */
    public static boolean isHuaweiIT = false;

    /**
     * I版标题栏背景色
     */
    public static int titleBackgroundColor = Color.parseColor("#343745");

    /** 沉浸式状态栏颜色配置 */
    public static String immerseColor = "#343745";

    /**
     * C版 标题栏背景色
     */
    public static String immerseColor_cloud = "#F9F9F9";

    /**
     * TextView.setTextSize(float) reads these sizes as sp, so the loading text scales with the
     * user's font setting.
     */
    public static final float LOADING_TEXTVIEW_TEXTSIZE = 34;
    public static final float LOADING_TEXTHINT_TEXTSIZE = 18;
    public static final int LOADING_TEXTHINT_TEXTCOLOR = 0xFF999999;
    /**
     * View ids used only inside loadingLayout so that RelativeLayout rules can place the pieces
     * against each other: the text goes BELOW id 1, and both the image and the text align to
     * sublayout id 4. The four values must stay distinct.
     */
    public static final int LOADING_IMAGEVIEW_ID = 1;
    public static final int LOADING_TEXTVIEW_ID = 2;
    public static final int LOADING_TEXTHINT_ID = 3;
    public static final int LOADING_SUBLAYOUT_ID = 4;


    /**
     * Created by initViews, which runs only from loadFile; it stays null when onCreate ends in a
     * dialog, which is why onDestroy checks it.
     */
    public MyWebView webView = null;
    public WebSettings webSettings = null;
    public String fileUrl = null;
    /**
     * Filled by parameterInit from the intent URI; a content URI is resolved to a real file path
     * first.
     */
    public String filePath = "";
    /**
     * Display name shown in the title bar; parameterInit keeps only the text after the last '$'.
     */
    public String fileName = null;
    public String fileType = null;
    public SDKDocTitleBar titleBar = null;
    public LinearLayout titleLayout = null;
    public RelativeLayout loadingLayout = null;
    public ImageView pageLodingImg = null;
    /**
     * Built in loadFile before initViews because the loading layout's touch listener and the
     * WebView both forward events to it.
     */
    public GestureDetector gestureDect = null;
    /**
     * Root view set as content; children are added in z order: webView, then the optional
     * watermark, then titleLayout on top.
     */
    public RelativeLayout parent = null;
    /**
     * Watermark view from the SDK options; setBackView adds it over the document only when its
     * alpha is below 1.
     */
    public View backgrand_view;
    public FileOperAPI fileOperProxy;

    /**
     * Logical title state; it flips as soon as an animation starts, not when it ends, so a toggle
     * during an animation would already see the new state.
     */
    public boolean isTitleVisible = false;
    /**
     * True from onAnimationStart until onAnimationEnd or onAnimationCancel; showTitleBar and
     * hideTitleBar return early while it is set, so only one title animation runs at a time.
     */
    public boolean isAnimatorExceuting = false;
    public Context context;
    /**
     * Message 0 on this handler means "hide the title bar"; showTitleBar posts it 3000 ms ahead,
     * and both show and hide remove pending copies.
     */
    public TitleBarHandler handler = new TitleBarHandler();


    /**
     * No setup here; all state is built in onCreate, which also assigns context.
     */
    public SDKDocViewer() {

    }


    /**
     * 创建加载图片控件
     *
     * @param layout
     *            加载布局
     */
    private void addImageView(RelativeLayout layout) {
        // 100 dp square loading image, centered horizontally and aligned to the top of sublayout
        // 4; it needs id 1 so that createLoadView can place the text below it.
        pageLodingImg = new ImageView(context);
        pageLodingImg.setImageDrawable(createLoadingDrawable());
        pageLodingImg.setId(LOADING_IMAGEVIEW_ID);
        LayoutParams layoutParams = new LayoutParams(Utils.dip2px(context,100), Utils.dip2px(context,100));
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, LOADING_SUBLAYOUT_ID);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        layout.addView(pageLodingImg, layoutParams);
    }

    /**
     * 继续打开文档
     */
    private void continueDocView() {
        // Reached from onCreate when the size check passes, or from the OK button of the oversize
        // dialog, so an oversized file is still opened after the user confirms.
        loadFile(filePath);
    }

    /**
     * 创建文档加载提示信息
     */
    private void creatLoadHintView() {
        // Adds the hint 70 dp above the bottom of loadingLayout, then makes loadingLayout fill its
        // parent with a white background. gestureDect must already exist, because every touch on
        // the layout is forwarded to it.
        TextView hintView = new TextView(context);
        hintView.setId(LOADING_TEXTHINT_ID);
        hintView.setTextSize(LOADING_TEXTHINT_TEXTSIZE);
        hintView.setTextColor(LOADING_TEXTHINT_TEXTCOLOR);
        hintView.setText(SDKStrings.getInstance().get_anyoffice_doc_loading_hint());
        LayoutParams layoutHintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutHintParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        layoutHintParams.bottomMargin = Utils.dip2px(context,70);
        layoutHintParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        loadingLayout.addView(hintView, layoutHintParams);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loadingLayout.setLayoutParams(layoutParams);
        loadingLayout.setBackgroundColor(Color.WHITE);
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the loading layout passes no events to the
                // views below it, while taps and flings still reach the title-bar gestures.
                gestureDect.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * 创建属性动画
     *
     * @param target 目标控件
     *
     */
    private ObjectAnimator createAlphaAnimator(View target) {
        // Fade-in from transparent to opaque; showTitleBar runs it together with the slide-down so
        // the bar appears and moves at once.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 0.0F, 1.0F);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * 创建倒立的属性动画
     *
     * @param target 目标控件
     *
     */
    private ObjectAnimator createAlphaReserveAnimator(View target) {
        // Fade-out from opaque to transparent, paired with the slide-up in hideTitleBar.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 1.0F, 0.0F);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * 创建加载布局
     * @param layout 加载布局
     */
    private void createLoadView(RelativeLayout layout) {
        // Loading text in black at 34 sp, placed below the image (id 1) with a 22 dp gap and
        // aligned to the bottom of sublayout 4, so the image and the text together set the
        // sublayout's height.
        TextView loadTextView = new TextView(context);
        loadTextView.setId(LOADING_TEXTVIEW_ID);
        loadTextView.setTextColor(Color.BLACK);
        loadTextView.setTextSize(LOADING_TEXTVIEW_TEXTSIZE);
        loadTextView.setText(SDKStrings.getInstance().get_anyoffice_doc_loading_text());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        layoutParams.addRule(RelativeLayout.BELOW, LOADING_IMAGEVIEW_ID);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, LOADING_SUBLAYOUT_ID);
        layoutParams.topMargin = Utils.dip2px(context,22);
        layout.addView(loadTextView, layoutParams);
    }

    /**
     * 创建加载动画控件
     *
     * @return 获取加载动画
     */
    private AnimationDrawable createLoadingDrawable() {
        // Twelve frames of 100 ms each give a 1.2 s cycle, and setOneShot(false) repeats it;
        // loadFile starts it after the views exist.
        AnimationDrawable tempDrawable = new AnimationDrawable();
        tempDrawable.addFrame(Utils.getDrawable(context,"doc_open_loading_1.png"), 100);
        tempDrawable.addFrame(Utils.getDrawable(context,"doc_open_loading_2.png"), 100);
        tempDrawable.addFrame(Utils.getDrawable(context,"doc_open_loading_3.png"), 100);
        tempDrawable.addFrame(Utils.getDrawable(context,"doc_open_loading_4.png"), 100);
        tempDrawable.addFrame(Utils.getDrawable(context,"doc_open_loading_5.png"), 100);
        tempDrawable.addFrame(Utils.getDrawable(context,"doc_open_loading_6.png"), 100);
        tempDrawable.addFrame(Utils.getDrawable(context,"doc_open_loading_7.png"), 100);
        tempDrawable.addFrame(Utils.getDrawable(context,"doc_open_loading_8.png"), 100);
        tempDrawable.addFrame(Utils.getDrawable(context,"doc_open_loading_9.png"), 100);
        tempDrawable.addFrame(Utils.getDrawable(context,"doc_open_loading_10.png"), 100);
        tempDrawable.addFrame(Utils.getDrawable(context,"doc_open_loading_11.png"), 100);
        tempDrawable.addFrame(Utils.getDrawable(context,"doc_open_loading_12.png"), 100);
        tempDrawable.setOneShot(false);
        return tempDrawable;
    }


    /**
     * 创建标题栏
     * @return 返回标题栏对象
     */
    private SDKDocTitleBar createTitleBar() {
        // Shows fileName, so parameterInit must have run first. The color follows isHuaweiIT, and
        // the back area gets a left padding equal to getCutoutWidth only when isLeftInMagicWinMode
        // is true; onConfigurationChanged repeats that padding step.
        SDKDocTitleBar titleBar = new SDKDocTitleBar(context);
        titleBar.findTitleView().setText(fileName);
        if (isHuaweiIT){
            titleBar.findTitleView().setTextColor(titleTextColor);
        }else {
            titleBar.findTitleView().setTextColor(titleTextColor_cloud);
        }

        titleBar.findDivideView().setVisibility(View.INVISIBLE);
        titleBar.findBackLayout().setPadding(isLeftInMagicWinMode(getResources().getConfiguration())? getCutoutWidth(getResources()) : 0, 0, 0,0);
        titleBar.findBackLayout().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back area closes the viewer rather than going back in WebView history; only
                // the hardware back key in onKeyDown does that.
                finish();
            }
        });
        return titleBar;
    }

    /**
     * 创造属性动画
     *
     * @param target 目标控件
     */
    private ObjectAnimator createTranslateAnimator(View target) {
        // Slides down from one full height above its resting place to 0; for a 150 px bar it
        // starts at translationY -150. The height is read when the animator is created, so a bar
        // that has not been laid out (height 0) only fades.
        return ObjectAnimator.ofFloat(target, "translationY", -target.getHeight(), 0F);
    }

    /**
     * 创建倒立的属性动画
     *
     * @param target 目标控件
     */
    private ObjectAnimator createTranslateReverseAnimator(View target) {
        // Opposite of createTranslateAnimator: moves from 0 to minus the current height, pushing
        // the bar out above the top edge.
        return ObjectAnimator.ofFloat(target, "translationY", 0F, -target.getHeight());
    }

    /**
     * 创建 WebView用于显示文档内容。
     */
    private MyWebView createWebView() {
        // Builds the document WebView with no cache, no JavaScript, no database, no file-URL cross
        // access and no content access. Wide viewport, overview mode and initial scale 1 make the
        // page start zoomed out to its width, while pinch zoom stays available without on-screen
        // buttons.
        final MyWebView webView = new MyWebView(context);
        // Removes these named JavaScript interfaces from the new WebView.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.resumeTimers();
        webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSavePassword(false);
        webView.setInitialScale(1);
        webView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Density decides text zoom: at 240 dpi or more (for example 480) text is drawn at 200 %,
        // while at 160 dpi the default zoom stays.
        int pixelDensity = context.getResources().getDisplayMetrics().densityDpi;
        Log.i("SecReader", "SDKDocViewer -> createWebView pixelDensity:" + pixelDensity);
        if (pixelDensity >= 240) {
            webSettings.setTextZoom(200);
        }
        // Installs the chrome and page clients before the view is returned; loadFile loads the URL
        // only after that.
        setWebView(webView);
        return webView;
    }

    /**
     * 隐藏標題栏
     */
    private void hideTitleBar() {
        // Any pending auto-hide is cleared first, even when the method then returns because an
        // animation is running.
        handler.removeMessages(0);

        if (isAnimatorExceuting) {
            return;
        }

        Log.i("SecReader", "SDKDocViewer -> hideTitleBar start isTitleVisible:" + isTitleVisible);
        // Nothing happens when the bar is already hidden; otherwise slide-up and fade-out run
        // together for 300 ms.
        if (isTitleVisible) {
            ObjectAnimator translateAnimator = createTranslateReverseAnimator(titleLayout);
            ObjectAnimator alphaAnimator = createAlphaReserveAnimator(titleLayout);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(translateAnimator, alphaAnimator);
            set.setDuration(300L);
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimatorExceuting = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE is set only once the animation ends, so the bar stays drawn while
                    // it fades; an invisible view takes no touches.
                    titleLayout.setVisibility(View.INVISIBLE);
                    isAnimatorExceuting = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimatorExceuting = true;
                }
            });
            set.start();
            // The flag changes right after start, before the animation finishes.
            isTitleVisible = false;
        }
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // Build order matters: webView goes into parent first, setBackView adds the watermark
        // above it, and titleLayout is added last so it draws on top. The loading image and text
        // are added to subLayout before it joins loadingLayout, and creatLoadHintView needs
        // loadingLayout to exist.
        parent = new RelativeLayout(context);
        webView = createWebView();
        webView.clearCache(true);
        parent.addView(webView);
        titleLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        titleLayout.setLayoutParams(layoutParams);
        titleLayout.setOrientation(LinearLayout.VERTICAL);

        // isHuaweiIT picks the back icon name and the bar background; the grey one-pixel-high
        // divider under the bar is added only in that style.
        if (isHuaweiIT){
            SDKDocTitleBar.setBackDrawbleName("back.png");
            // 标题栏设置背景色
            titleLayout.setBackgroundColor(Color.parseColor(immerseColor));
        }else {
            SDKDocTitleBar.setBackDrawbleName("back_cloud.png");
            // 标题栏设置背景色
            titleLayout.setBackgroundColor(Color.parseColor(immerseColor_cloud));
        }
        // 新建标题栏
        titleBar = createTitleBar();
        titleBar.setOnFlingListener(this);
        titleLayout.addView(titleBar);
        // 线
        View divide = new View(context);
        LinearLayout.LayoutParams layoutDivideParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            Utils.dip2px(context,1));
        divide.setBackgroundColor(Color.parseColor("#CCCCCC"));
        if (isHuaweiIT){
            titleLayout.addView(divide, layoutDivideParams);
        }

        loadingLayout = new RelativeLayout(context);
        RelativeLayout subLayout = new RelativeLayout(context);
        // Id 4 is the anchor that the image and text rules refer to.
        subLayout.setId(LOADING_SUBLAYOUT_ID);
        LayoutParams subLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
            .WRAP_CONTENT);
        subLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        setBackView();
        addImageView(subLayout);
        createLoadView(subLayout);
        loadingLayout.addView(subLayout, subLayoutParams);
        creatLoadHintView();
        parent.addView(titleLayout);
        ViewGroup.LayoutParams layoutViewParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
            .MATCH_PARENT);
        // Content is set only after all children are attached; the title then starts hidden to
        // match isTitleVisible being false.
        setContentView(parent, layoutViewParams);
        titleLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads the configuration's windowConfiguration by reflection, then calls its getBounds and
     * getWindowingMode. Returns true only when the window's left bound is 0 and the mode equals
     * 103. Any missing class, field or method is logged and yields false.
     */
    public static boolean isLeftInMagicWinMode(Configuration config) {
        try {
            Class<?> clsConfig = Class.forName("android.content.res.Configuration");
            Field windowConfigurationField = clsConfig.getField("windowConfiguration");
            windowConfigurationField.setAccessible(true);
            Object windowConfiguration = windowConfigurationField.get(config);
            Class<?> clsWindowConfiguration = Class.forName("android.app.WindowConfiguration");
            Method getBounds = clsWindowConfiguration.getMethod("getBounds");
            Rect rect = (Rect) getBounds.invoke(windowConfiguration);
            Method getWindowingMode = clsWindowConfiguration.getMethod("getWindowingMode");
            Object mode = getWindowingMode.invoke(windowConfiguration);
            // The mode comes back boxed, so it is converted through its string form before the
            // comparison.
            int modeId = Integer.parseInt(mode.toString());
            return rect.left == 0 && modeId == 103;
        } catch (Exception e) {
            Log.e("SDKDOCVIEWER:", "",e);
        }
        return false;
    }

    /**
     * Only when isMarx is true, looks up the internal dimension id named status_bar_height by
     * reflection and returns its size in pixels as the left padding; every other case, including
     * reflection failure, returns 0.
     */
    public static int getCutoutWidth(Resources resources){
        if(isMarx()){
            try { //获取缺口宽度

                return resources.getDimensionPixelSize(Integer.parseInt(Class.forName("com.android.internal.R$dimen").getField("status_bar_height").get(null).toString()));
            } catch (Exception e) {
                Log.e("SDKDOCVIEWER:", "",e);
            }
        }
        return 0;
    }

    /**
     * Calls the hidden SystemProperties.get for ro.product.model and checks whether the model
     * contains "MRX-"; failures are logged and give false.
     */
    public static boolean isMarx(){
        try {
            Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
            Object model = propertiesClass.getMethod("get", String.class).invoke(null, ("ro.product.model"));
            return model.toString().contains("MRX-");
        }catch (Exception e){
            Log.e("SDKDOCVIEWER:", "",e);
        }
        return false;
    }

    /**
     * 加载文件
     *
     * @param url
     *            文件路径
     */
    private void loadFile(String url) {
        Log.i("SecReader", "loadFile start fileUrl:" + url);
        fileUrl = "file://" + url;
        Log.i("SecReader", "loadFile start new fileUrl:" + fileUrl);
        gestureDect = new GestureDetector(context,new MyGestureListener());
        initViews();
        AnimationDrawable animationDrawable = (AnimationDrawable) pageLodingImg.getDrawable();
        animationDrawable.start();
        Log.i("SecReader", "loadFile is not imgType");
        webView.loadUrl(fileUrl);
        webView.setGestureDetector(gestureDect);
    }

    /**
     * 获取打开文档的参数
     *
     * @param intent 意图对象
     */
    private boolean parameterInit(Intent intent)
            throws SDCardUnmountedException, FileOpenFailedException {
        // Returns false, which makes onCreate finish, for a null intent, a null data URI or a null
        // fileOperProxy. A content URI is mapped to a file through the provider's path strategy
        // for its authority; any other scheme uses the URI path directly.
        Log.i("SecReader", "SDKDocViewer -> parameterInit start");
        if (null == intent) {
            return false;
        }
        Uri uri = intent.getData();
        if (null == uri) {
            return false;
        }
        // FileOperManager opens the viewer with a content URI of the mdm_provider; its file is
        // found through the provider's roots.
        filePath = "content".equals(uri.getScheme())
                ? FileProviderHelper.getPathStrategy(this, uri.getAuthority()).getFileForUri(uri).getPath()
                : uri.getPath();
        if(fileOperProxy == null){
            return false;
        }
        fileName = fileOperProxy.getFileName(filePath);
        // Keeps only the text after the last '$': "abc$report.pdf" becomes "report.pdf" and
        // "a$b$c.doc" becomes "c.doc".
        if (fileName.contains("$")) {
            int position = fileName.lastIndexOf("$");
            fileName = fileName.substring(position + 1, fileName.length());
        }
        fileType = fileOperProxy.getFileType(filePath);

        // A wildcard type from the proxy is replaced by the intent's declared type, which may
        // itself be null.
        if ("*/*".equals(fileType)) {
            fileType = intent.getType();
        }
        Log.i("SecReader","SDKDocViewer -> parameterInit end filePath:" + filePath
            + ", fileName:" + fileName + ", fileType:" + fileType);
        return true;
    }

    /**
     * Fetches the watermark from the SDK options and adds it full-size to parent, above the
     * WebView, only when its alpha is below 1; any exception is printed and the viewer goes on
     * without a watermark.
     */
    private void setBackView(){
        try {
            backgrand_view = SDKContext.getInstance().getOption().getWaterMaskView();
            if (backgrand_view != null){
                float alpha = backgrand_view.getAlpha();
                if(alpha < 1.0f) {
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                            .MATCH_PARENT);
                    backgrand_view.setLayoutParams(layoutParams);
                    parent.addView(backgrand_view);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置标题栏颜色
     *
     * @param color 背景色
     */
    public static void setTitleBackgroundColor(int color){
        titleBackgroundColor = color;
    }

    /**
     * 设置标题栏字体颜色
     *
     * @param color 字体颜色
     */
    public static void setTitleTextColor(int color){
        // Read by createTitleBar only when isHuaweiIT is true.
        titleTextColor = color;
    }

    /**
     * 设置WebView
     *
     * @param webView 网页控件
     */
    private void setWebView(MyWebView webView) {

        // Alerts from the page are only logged; returning true tells the WebView the alert was
        // handled, so no dialog is shown.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.i("SecReader", "SDKDocViewer -> " + "message:" + message);
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("SecReader", "SDKDocViewer -> onPageFinished");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i("SecReader", "SDKDocViewer -> onPageStarted");
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.i("SecReader", "shouldInterceptRequest inputUrl:" + url);
                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("file")) {
                    String fileUrl = url.replace("file://", "");
                    Log.i("SecReader", "shouldInterceptRequest convertUrl:" + fileUrl);

                    if (!fileOperProxy.isFileExist(fileUrl)) {
                        Log.i("SecReader", "shouldInterceptRequest File not Exist");
                        fileUrl = SDKDocViewer.this.fileUrl.replace("file://", "");
                    }
                    fileUrl = fileUrl.replace("/external", Environment.getExternalStorageDirectory()
                        .getAbsolutePath());
                    return fileOperProxy.createWebResourceResource(fileUrl, SDKDocViewer.this);
                }
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation started from the page, so links in the
                // document go nowhere.
                return true;
            }
        });
    }

    /**
     * 显示空文件时的提示框
     */
    private void showEmptySizeDialog() {
        // Empty file: a single OK button closes the dialog and the viewer.
        Log.i("SecReader", "file is empty");
        MyDialogListener dialogListener = new MyDialogListener();
        dialogListener.setButtonText(SDKStrings.getInstance().get_anyoffie_dialog_nomal_ok());
        dialogListener.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogWidget.dismiss();
                finish();
            }
        });
        DialogWidget.showCustomDialog(context, SDKStrings.getInstance().get_anyoffice_doc_null_info(),
                dialogListener);
    }

    /**
     * 显示加载失败的提示框
     */
    private void showFileOpenFailedDialog() {
        // The only button closes both the dialog and the viewer.
        MyDialogListener dialogListener = new MyDialogListener();
        dialogListener.setButtonText(SDKStrings.getInstance().get_anyoffie_dialog_nomal_ok());
        dialogListener.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogWidget.dismiss();
                finish();
            }
        });
        DialogWidget.showCustomDialog(context,
            SDKStrings.getInstance().get_anyoffice_doc_open_failed(), dialogListener);
    }

    /**
     * 显示不支持文件类型的提示框
     */
    private void showNoSupportDialog() {
        // The only button closes both the dialog and the viewer.
        Log.i("SecReader", "not support open the file type:" + fileType);
        MyDialogListener dialogListener = new MyDialogListener();
        dialogListener.setButtonText(SDKStrings.getInstance().get_anyoffie_dialog_nomal_ok());
        dialogListener.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogWidget.dismiss();
                finish();
            }
        });
        DialogWidget.showCustomDialog(context, SDKStrings.getInstance().get_anyoffice_doc_supply_info(),
                dialogListener);
    }

    /**
     * 显示文件过大的提示框
     */
    private void showOverSizeDialog() {
        // Two buttons: OK loads the file anyway through continueDocView, and Cancel closes the
        // dialog and the viewer.
        Log.i("SecReader", "file is oversize");
        MyDialogListener okListener = new MyDialogListener();
        okListener.setButtonText(SDKStrings.getInstance().get_anyoffie_dialog_nomal_ok());
        okListener.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueDocView();
                DialogWidget.dismiss();
            }
        });
        MyDialogListener cancelListener = new MyDialogListener();
        cancelListener.setButtonText(SDKStrings.getInstance().get_anyoffie_dialog_nomal_cancel());
        cancelListener.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogWidget.dismiss();
                finish();
            }
        });
        DialogWidget.showCustomDialog(context, SDKStrings.getInstance().get_anyoffice_doc_size_info(),
                okListener, cancelListener);
    }

    /**
     * 显示SD卡不存在时的提示框
     */
    private void showSDCardUnmountedDialog() {
        // Uses the same open-failed message as showFileOpenFailedDialog; its button closes the
        // dialog and the viewer.
        MyDialogListener dialogListener = new MyDialogListener();
        dialogListener.setButtonText(SDKStrings.getInstance().get_anyoffie_dialog_nomal_ok());
        dialogListener.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogWidget.dismiss();
                finish();
            }
        });
        DialogWidget.showCustomDialog(context,
                SDKStrings.getInstance().get_anyoffice_doc_open_failed(), dialogListener);
    }

    /**
     * 显示标题栏
     */
    private void showTitleBar() {

        // Unlike hideTitleBar, this returns before clearing pending messages, so an auto-hide that
        // is already queued still fires during a running animation.
        if (isAnimatorExceuting) {
            return;
        }
        handler.removeMessages(0);
        if (!isTitleVisible) {
            // The bar must be made VISIBLE again before animating, because hideTitleBar leaves it
            // INVISIBLE.
            titleLayout.setVisibility(View.VISIBLE);
            ObjectAnimator translateAnimator = createTranslateAnimator(titleLayout);
            ObjectAnimator alphaAnimator = createAlphaAnimator(titleLayout);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(translateAnimator, alphaAnimator);
            set.setDuration(300L);
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimatorExceuting = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimatorExceuting = false;
                    // The auto-hide is armed when the slide finishes, so the bar disappears about
                    // 300 + 3000 ms after it was asked to appear unless another gesture
                    // intervenes.
                    handler.sendEmptyMessageDelayed(0, 3000L);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimatorExceuting = true;
                }
            });
            set.start();
            isTitleVisible = true;
        } else {
            // Already visible: the pending hide was removed above, so this restarts the full 3000
            // ms countdown.
            handler.sendEmptyMessageDelayed(0, 3000L);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Repeats the back-area padding calculation from createTitleBar; titleBar is null while a
        // dialog is shown instead of the document.
        super.onConfigurationChanged(newConfig);
        if (titleBar != null) {
            titleBar.findBackLayout().setPadding(isLeftInMagicWinMode(getResources().getConfiguration())? getCutoutWidth(getResources()) : 0, 0, 0,0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("SecReader", "SDKDocViewer -> onCreate");
        // The window feature must be requested before content is set; the status bar color, and
        // dark status icons for the non-isHuaweiIT style, are chosen here too.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 保存是否为I版
        isHuaweiIT = SDKContext.getInstance().getOption().isHuaweiIT();
        if (isHuaweiIT){
            setImmerseStatusBarColor(true, immerseColor);
        }else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            setImmerseStatusBarColor(true, immerseColor_cloud);
        }
        super.onCreate(savedInstanceState);
        // context must be set before parameterInit and any view builder, as they all create views
        // or dialogs with it.
        context = this;
        // 获取接口类实例
        fileOperProxy = UIController.getInstance().getFileOperManagerProxy();
        try {
            // 获取打开文档的参数
            if (!parameterInit(getIntent())) {
                Log.i("SecReader", "error happen when open file");
                finish();
                return;
            }

            // An unsupported type shows a dialog and returns without finishing; the dialog's
            // button closes the viewer.
            if(!fileOperProxy.canOpenWithSDK(fileType)){
                showNoSupportDialog();
                return;
            }
            // Decision order: oversize asks the user, empty informs and closes, anything else
            // opens the file at once.
            FileOperAPI.SizeLimit sizeLimit = fileOperProxy.getAllowSize(filePath, fileType, 0L);

            if (FileOpenUtil.isOverSize(sizeLimit)) {
                showOverSizeDialog();
            } else if(FileOpenUtil.isEmptySize(sizeLimit)){
                showEmptySizeDialog();
            }else {
                continueDocView();
            }
        } catch (FileOpenFailedException e) {
            Log.i("SecReader", "error happen when open file " + e.getMessage());
            showFileOpenFailedDialog();
        } catch (SDCardUnmountedException e) {
            Log.i("SecReader", "error happen when open file " + e.getMessage());
            showSDCardUnmountedDialog();
        }

    }

    @Override
    public void onDestroy() {
        // The WebView exists only if loadFile ran; it is stopped and destroyed before parent drops
        // its children.
        Log.i("SecReader", "SDKDocViewer -> onDestroy");
        super.onDestroy();

        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            parent.removeAllViews();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView history; with no history it falls through to the default
        // handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUpFling() {

        // Called by the title bar when it is flung upward; it hides the bar the same way a gesture
        // on the page does.
        Log.i("SecReader", "SDKDocViewer -> onUpFling");
        hideTitleBar();
    }

    /**
     * Attached to both the loading layout and the WebView; each handler consumes its event and
     * drives the title bar.
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         *单击事件确认，触发显示或隐藏标题栏
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed single tap, not the first half of a double tap, toggles the bar.
            handleTitleBarShown();
            return true;
        }


        @Override
        public boolean onFling(final MotionEvent e1, MotionEvent e2, float velocityx, float velocityy) {
            Log.i("SecReader", "onFling start");
            Log.i("SecReader", "canScrollVertically(1):" + webView.canScrollVertically(1)
                + ", webView.canScrollVertically(-1):" + webView.canScrollVertically(-1));
            // Negative velocityy is an upward fling. Upward: hide only when the page cannot scroll
            // further down, the bar is visible and idle; otherwise show it. Downward: show only
            // when the page cannot scroll further up and the bar is hidden and idle; otherwise
            // hide it. For example, an upward fling in the middle of a long page shows the bar.
            if (velocityy < 0.0f) {
                if (!webView.canScrollVertically(1) && !isAnimatorExceuting && isTitleVisible) {
                    hideTitleBar();
                    return true;
                }
                showTitleBar();
            } else {
                if (!webView.canScrollVertically(-1) && !isAnimatorExceuting && !isTitleVisible) {
                    showTitleBar();
                    return true;
                }
                hideTitleBar();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press toggles the bar just as a single tap does.
            handleTitleBarShown();

        }

    }

    /**
     * Created as a field while the activity is constructed, so it is bound to that thread's
     * looper; every message it receives, only what 0 in this class, hides the bar.
     */
    public class TitleBarHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            hideTitleBar();
        }

    }

    /**
     * Because isTitleVisible flips when an animation starts, a second tap during the 300 ms
     * animation reaches the isAnimatorExceuting check and is dropped.
     */
    private void handleTitleBarShown() {
        Log.i("SecReader", "SDKDocViewer -> onSingleTapConfirmed start isTitleVisible:"+ isTitleVisible);
        if (isTitleVisible) {
            hideTitleBar();
        } else {
            showTitleBar();
        }
    }

}
