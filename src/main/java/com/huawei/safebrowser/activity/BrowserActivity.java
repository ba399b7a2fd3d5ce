/*
 * Runs a full-screen browser screen around a SafeWebView and keeps its title bars, loading
 * indicators and error page in step with the page lifecycle. onCreate builds the views and web
 * clients first, then reads the launch Intent and loads the start URL in one of three ways:
 * directly with optional extra headers, through a login-free auth code, or from an external
 * Intent's realnameUrl query parameter. WebViewClient and WebChromeClient callbacks post messages
 * to uiHandler, which switches between the WebView, the loading circle and the error page. After
 * each load, the handler injects a JavaScript helper that fetches share info, preview images and a
 * watermark. The iswebapp extra selects one of two title bars, and each routes back and close
 * through the page's JavaScript listeners before it navigates or finishes. Permission,
 * activity-result, file-chooser, download, SSL and HTTP-auth events go to a WebappController built
 * in initDatas.
 */
package com.huawei.safebrowser.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.api.H5LoginFreeAPI;
import com.huawei.safebrowser.api.IactivityResult;
import com.huawei.safebrowser.api.IpermissionResult;
import com.huawei.safebrowser.api.WebAppAPI;
import com.huawei.safebrowser.api.WebPageInfo;
import com.huawei.safebrowser.api.WebappController;
import com.huawei.safebrowser.hwa.CommonStat;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.qrcode.QRCodeManager;
import com.huawei.safebrowser.utils.DimensionUtil;
import com.huawei.safebrowser.utils.FileUtil;
import com.huawei.safebrowser.utils.JsUtils;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.CircleView;
import com.huawei.safebrowser.view.ItitleMenuCallback;
import com.huawei.safebrowser.view.SafeWebView;
import com.huawei.safebrowser.view.SheetView;
import com.huawei.safebrowser.view.TitlebarView;
import com.huawei.safebrowser.view.VideoView;
import com.huawei.safebrowser.view.WebViewErrorPage;
import com.huawei.safebrowser.view.WebappTitleBarView;
import com.huawei.safebrowser.view.menu.MenuItemClickEvent;
import com.huawei.safebrowser.view.menu.MenuItemData;
import com.huawei.safebrowser.view.menu.MenuSwith;
import com.huawei.safebrowser.view.menu.MenuTips;
import com.huawei.safebrowser.view.menu.MenuView;
import com.huawei.safebrowser.webkit.OpenSchemeManager;

import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 简介：H5交流主类.
 */
public class BrowserActivity extends Activity {

    public static final String TAG = "BrowserActivity";

    /**
     * Request code for the microphone or camera prompt made on behalf of a page's
     * PermissionRequest; onRequestPermissionsResult answers the stored request when this code
     * comes back. It shares the value 2 with GET_IMAGES, but one is a permission request code and
     * the other a Handler message what, so they never meet.
     */
    public static final int PERMISSION_REQUEST_CODE = 2;

    /**
     * 显示WebView.
     */
    public static final int SHOW_WEBVIEW = 0;

    /**
     * 显示错误页面.
     */
    public static final int SHOW_ERROR_PAGE = 1;

    /**
     * Handler message that, once a page has finished loading, re-injects the JS helper and asks
     * the page for its preview images and watermark. Each scroll event removes any pending copy
     * and re-posts it 500 ms later, so a burst of scrolling triggers it only once, 500 ms after
     * the last scroll.
     */
    public static final int GET_IMAGES = 2;

    /**
     * Request code for the fine-location prompt raised from onGeolocationPermissionsShowPrompt;
     * its result is paired with locationCallback and locatioRequestOrigin.
     */
    public static final int PERMISSION_LOCATION_CODE = 3;

    /**
     * 无网络情况.
     */
    public static final int NO_NETWORK = 7;

    /**
     * Sentinel held in currentError while the current page has reported no load error.
     * onPageStarted resets to it, and checkNetPrompt appends an error code only when currentError
     * differs from it.
     */
    public static final String NOT_ERROR = "Not Error";

    /**
     * Static hook shared by every instance. When it is set, the title bar's More button calls it
     * instead of opening the built-in menu, and a fixed-title screen shows a help label. onDestroy
     * sets it back to null, so a later screen sees it only if setTitleMenuCallback is called again
     * before that screen is created.
     */
    public static ItitleMenuCallback ititleMenuCallback;

    public VideoView mVideoView;

    public CircleView mCircleView;

    public ProgressBar mWebviewProgressBar;

    public Context mContext;

    /**
     * Start URL from the "url" extra. It seeds WebPageInfo's title and URL, and share() later
     * passes it on as the web app's URL.
     */
    public String mOpenUrl = null;

    /**
     * Title from the "title" extra. When it is non-null it overrides every page title, and the
     * tips-based More icon logic is skipped.
     */
    public String mFixTitle = null;

    public TitlebarView mTitle;

    public WebViewErrorPage mWebViewErrorPage;

    /**
     * The last WebView error code as a decimal string, for example "-2", or NOT_ERROR; the
     * network-check prompt shows it.
     */
    public String currentError = NOT_ERROR;

    public ImageView mWatermarkView;

    /**
     * Read only in onReceivedError: an error code of -1 opens the error page only when this is
     * non-null and differs from the failing URL.
     */
    public String downloadUrl;

    public SafeWebView mWebView;

    /**
     * Set by refreshPage. The next sendToErrorPage call clears it and delays the error page by 800
     * ms instead of showing it at once.
     */
    public boolean isClickedRefresh = false;

    public String mWebAppId = null;

    public boolean isWebApp = false;

    public String mWebAppNameZH = null;

    public String mWebAppNameEN = null;

    /**
     * Wall-clock time at the end of initDatas; onDestroy subtracts it from the current time to
     * report the web app's usage duration.
     */
    public long mEntryWebAppTime = 0;

    /**
     * The web app's bottom sheet menu, held so that a second tap on More dismisses it instead of
     * stacking another one.
     */
    public SheetView webappMoreMenuView = null;

    public WebappTitleBarView mWebappTitleBarView;

    public MenuView mMenuView;

    /**
     * When true, onResume re-applies the immersive flags from hideBottomUIMenu, because the system
     * can restore the bars while the screen is in the background.
     */
    public boolean isHideButtomNavigateBar = false;

    /**
     * 是否显示标题右上角的更多按钮.
     */
    public boolean isShowMore = true;
    /**
     * 是否显示标题右上角的关闭按钮.
     */
    public boolean isShowClose = true;

    /**
     * The orientation to return to after full-screen video. It is either the caller's
     * "screenOrientation" extra or, when that is absent, whatever was requested at start-up.
     */
    public int mScreenOrientation;

    /**
     * Kept as a field so the same callback instance stays registered on the WebView for the
     * screen's whole life.
     */
    public SafeWebView.OnFullScreenChangedCallback mFullScreenChangedCallback = null;

    /**
     * Created in initDatas. It handles SSL errors, HTTP auth, file choosing and downloads, and its
     * activity-result and permission-result handlers are registered in the two lists below.
     */
    public WebappController mController = null;

    public QRCodeManager mQRCodeManager = null;

    public OpenSchemeManager mOpenSchemeManager = null;

    /**
     * Each entry receives every onActivityResult call, in the order it was added.
     */
    public List<IactivityResult> iactivityResultList = new ArrayList<>();

    /**
     * Each entry receives every onRequestPermissionsResult call before this screen handles its own
     * request codes.
     */
    public List<IpermissionResult> ipermissionResultList = new ArrayList<>();

    public String mBridgeClass = null;

    /**
     * Extra HTTP headers from the "headers" extra. They are sent with the initial load and with
     * login-free loads, but the refresh paths call loadUrl without them.
     */
    public HashMap<String, String> exHeaders = null;

    /**
     * A page's media permission request that is waiting for the runtime permission result; it is
     * cleared once it has been granted.
     */
    public PermissionRequest mPermissionRequest = null;

    /**
     * Geolocation callback waiting on the location permission result. It is kept only until
     * onRequestPermissionsResult invokes it.
     */
    public GeolocationPermissions.Callback locationCallback = null;

    /**
     * Origin that made the pending geolocation request; it is passed back to locationCallback.
     */
    public String locatioRequestOrigin = null;

    /**
     * Origins for which the user denied location. Later prompts from these origins return at once
     * without asking again and without invoking the callback.
     */
    public List<String> nolocaltionPermissionOriginList = new ArrayList<>();

    /**
     * False from onPageStarted until onPageFinished. GET_IMAGES does nothing while it is false, so
     * scroll-driven JavaScript never runs against a half-loaded page.
     */
    public boolean isHasFinished = false;

    private void addWebHistory() {

    }

    /**
     * Order matters here: the content view must exist before initViews looks up its children, and
     * initViews must run before initDatas, because initDatas uses mTitle, mWebView and the web-app
     * title bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Utils.initStatusBar(this);
        setContentView(R.layout.browser_activity);
        BrowserSDK.MDMApi().disableScreenShot(this);
        initViews();
        initDatas();
    }

    /**
     * Reads the launch extras, sets orientation and title-bar state, starts the first load, and
     * then creates the controller and the scheme manager. Page callbacks arrive later on the main
     * thread, so those objects are in place before the callbacks use them.
     */
    private void initDatas() {
        Intent intent = getIntent();
        mOpenUrl = intent.getStringExtra("url");
        mFixTitle = intent.getStringExtra("title");
        mScreenOrientation = intent.getIntExtra("screenOrientation", -100);
        mBridgeClass = intent.getStringExtra("bridgeClass");
        mWebAppId = intent.getStringExtra("webappid");
        isWebApp = intent.getBooleanExtra("iswebapp", false);
        mWebAppNameZH = intent.getStringExtra("webappnamezh");
        mWebAppNameEN = intent.getStringExtra("webappnameen");

        isShowClose = intent.getBooleanExtra("show_close", true);

        isShowMore = intent.getBooleanExtra("show_more", true);
        //  自定义头部信息
        exHeaders = (HashMap<String, String>) intent.getSerializableExtra("headers");
        // -100 marks an absent orientation extra: the screen keeps the orientation it currently
        // requests and remembers it. Otherwise the caller's value is applied and remembered, so
        // onHideCustomView can restore it after full-screen video.
        if (mScreenOrientation == -100) {
            mScreenOrientation = getRequestedOrientation();
        } else {
            setRequestedOrientation(mScreenOrientation);
        }
        Log.i(TAG, "open url");

        // Title and URL both start as the URL; onReceivedTitle replaces the visible title once the
        // page reports its own.
        WebPageInfo.getInstance().setTitle(mOpenUrl);
        WebPageInfo.getInstance().setUrl(mOpenUrl);

        //  隐藏title区域的控件
        if (!isShowMore) {
            mTitle.setMoreInvisible();
        }
        if (!isShowClose) {
            mTitle.setRightInvisible();
        }
        // With a fixed title, the More button is shown only as a help entry, and only when a
        // static menu callback is registered.
        if (mFixTitle != null) {
            mTitle.setTitle(mFixTitle);
            if (ititleMenuCallback == null) {
                mTitle.setMoreInvisible();
            } else {
                mTitle.setMoreLabel(getResources().getString(R.string.browser_help));
                mTitle.setMoreVisible();
            }
        } else {
            mTitle.setTitle(mOpenUrl);
            // A pending tip switches More to the badged icon at 30 by 28 dp; otherwise the plain
            // icon is used.
            if (MenuTips.isHasTips(mContext)) {
                int mWidth = DimensionUtil.dip2px(mContext, 30);
                int mHeight = DimensionUtil.dip2px(mContext, 28);
                mTitle.setMoreIcon(R.drawable.browser_menu_more, mWidth, mHeight);
            } else {
                mTitle.setMoreIcon(R.drawable.common_more_fill_white);
            }
        }

        // An empty or null "url" extra means an external app started the screen, and the target
        // comes from the Intent's data URI instead.
        if (TextUtils.isEmpty(mOpenUrl)) {//  url为空时从外部应用传入的intent中读取
            loadUrlFromOtherApp(intent);
        } else {
            // URLs that need login-free access are loaded only after an auth code has been fetched
            // asynchronously; see loadLoginFreeUrl.
            if (BrowserSDK.getH5LoginFreeAPI().isNeedLoginFree(mOpenUrl)) {
                loadLoginFreeUrl(mOpenUrl);
            } else {
                mWebView.loadUrl(mOpenUrl, exHeaders);
            }
        }

        // The controller's two result handlers are added to the lists here so that they receive
        // the forwarded results from onActivityResult and onRequestPermissionsResult.
        mController = new WebappController(this);
        mOpenSchemeManager = new OpenSchemeManager(this);

        iactivityResultList.add(mController.getActivityResult());
        ipermissionResultList.add(mController.getPermissionResult());

        // Web-app mode swaps the plain title bar for the web-app one and hides the watermark
        // overlay.
        if (isWebApp) {
            mTitle.setVisibility(View.GONE);
            mWebappTitleBarView.setVisibility(View.VISIBLE);
            mWatermarkView.setVisibility(View.GONE);
        }
        mEntryWebAppTime = System.currentTimeMillis();
    }

    /**
     * initWebview runs first because the title bar and the listeners below all use mWebView.
     */
    private void initViews() {
        initWebview();
        mTitle = findViewById(R.id.browser_title);
        mTitle.setLeftIcon(R.drawable.common_arrow_left_line_white);
        mTitle.setRightIcon(R.drawable.common_close_line_white);
        mTitle.setOnTitleBarClickEvent(new TitlebarView.OnTitleBarClickEvent() {

            @Override
            public void onLeftClick(View view) { //  左边
                // The page gets the first say on "back": a reply of "false" in any case means the
                // page handled it, and nothing else happens. An empty reply or any other text goes
                // back in history, or closes the screen when there is no history.
                mWebView.callBackJsEventListener("back", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (TextUtils.isEmpty(value) || !"false".equalsIgnoreCase(value)) {
                            if (mWebView.canGoBack()) {
                                mWebView.goBack();
                            } else {
                                finish();
                            }
                        }
                    }
                });
            }

            @Override
            public void onRightClick(View view) { //  右边
                finish();
            }

            @Override
            public void onMoreClick(View view) {//  更多
                // A registered callback replaces the built-in menu entirely and receives the
                // shared page info.
                if (ititleMenuCallback != null) {
                    ititleMenuCallback.onClick(mContext, WebPageInfo.getInstance());
                    return;
                }
                // The helper library is injected only when the WebView reports that it is needed;
                // onPageStarted raises that flag for every new page.
                if (mWebView.isNeedLoadJsLib()) {
                    JsUtils.loadJs(mWebView);
                    mWebView.setNeedLoadJsLib(true);
                }
                // JSONObject.quote turns the URL into a double-quoted, escaped JavaScript string
                // literal, so quotes or backslashes in the URL cannot break the call.
                String jsContent = "javascript:App.getShareInfo(" + JSONObject.quote(mWebView.getCurrentUrl()) + ");";
                mWebView.evaluateJavascript(jsContent, null);
                createMenu();
            }

            public void onTitleClick(View view) {
                // default no thing
            }
        });


        mWebviewProgressBar = findViewById(R.id.webviewProgressBar);
        mVideoView = findViewById(R.id.video_view);

        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on an image, or on a linked image, starts QR-code parsing of its
                // source and returns true, which stops the default long-press handling. Any other
                // target returns false.
                WebView webView = (WebView) v;
                WebView.HitTestResult result = webView.getHitTestResult();
                if (null != result) {
                    int nType = result.getType();
                    if (nType == WebView.HitTestResult.IMAGE_TYPE
                            || nType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // The QR manager is created the first time it is needed and then reused;
                        // onDestroy dismisses it.
                        if (mQRCodeManager == null) {
                            mQRCodeManager = new QRCodeManager(BrowserActivity.this);
                        }
                        mQRCodeManager.startParseQRCodeTask(result.getExtra(), result.getType());
                        return true;
                    }
                }
                return false;
            }
        });


        mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Debounce: cancel any pending image fetch and schedule a new one, so the fetch
                // runs 500 ms after the last scroll event.
                if (uiHandler.hasMessages(GET_IMAGES)) {
                    uiHandler.removeMessages(GET_IMAGES);
                }
                uiHandler.sendEmptyMessageDelayed(GET_IMAGES, 500L);
            }
        });
        mWebViewErrorPage = findViewById(R.id.webviewErrorPage);
        mWebViewErrorPage.setOnWebViewErrorPageClickEvent(new WebViewErrorPage.OnWebViewErrorPageClickEvent() {
            @Override
            public void onCheckNetwork() {
                checkNetPrompt();
            }

            @Override
            public void onRefreshWebPage() {
                refreshPage();
            }
        });
        mCircleView = findViewById(R.id.circle_view);
        mWatermarkView = findViewById(R.id.watermark);

        // The watermark overlay is shown only when the SDK supplies a bitmap; web-app mode hides
        // it again later in initDatas.
        if (BrowserSDK.api().getWatermarkBitmap() != null) {
            mWatermarkView.setImageBitmap(BrowserSDK.api().getWatermarkBitmap());
            mWatermarkView.setVisibility(View.VISIBLE);
        } else {
            mWatermarkView.setVisibility(View.GONE);
        }
        // Newly added tips refresh the More icon, but only when no fixed title has taken over that
        // button.
        MenuTips.setAddTipsListener(new MenuTips.TipsListener() {
            @Override
            public void onAdd() {
                if (mFixTitle == null) {
                    if (MenuTips.isHasTips(mContext)) {
                        int mWidth = DimensionUtil.dip2px(mContext, 30);
                        int mHeight = DimensionUtil.dip2px(mContext, 28);
                        mTitle.setMoreIcon(R.drawable.browser_menu_more, mWidth, mHeight);
                    } else {
                        mTitle.setMoreIcon(R.drawable.common_more_fill_white);
                    }
                }
            }
        });
        initWebappTitleView();
    }


    /**
     * 处理显示页面、错误页面、获取图片及无网络的消息.
     */
    public Handler uiHandler = new Handler() {
        // The Handler was built with the no-argument constructor while the activity was being
        // created, so it is bound to the main looper and runs these cases on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_WEBVIEW:
                    showWebview();
                    break;
                case SHOW_ERROR_PAGE:
                    showErrorPage();
                    break;
                case GET_IMAGES:
                    // Fetching images before onPageFinished would run against a page that is still
                    // loading, so the message is dropped until isHasFinished is set.
                    if (isHasFinished) {
                        if (mWebView.isNeedLoadJsLib()) {
                            JsUtils.loadJs(mWebView);
                            mWebView.setNeedLoadJsLib(true);
                        }
                        mWebView.evaluateJavascript("javascript:App.getPreviewImgs()", null);
                        String watermarkText = BrowserSDK.api().getWatermarkText();

                        if (!TextUtils.isEmpty(watermarkText)) {
                            // The watermark text is embedded between single quotes and the z-index
                            // is formatted as an integer; for example, text "abc" with z-index 5
                            // produces App.watermark({watermark_txt:'abc',watermark_zindex:'5'}).
                            String jsStr = String.format("javascript:App.watermark({watermark_txt:'%s',watermark_zindex:'%d'})", watermarkText, BrowserSDK.api().getWtatermarkZindex());
                            mWebView.evaluateJavascript(jsStr, null);
                        }
                    }
                    break;
                case NO_NETWORK:
                    // Posted one second after a page starts while offline. The error page appears
                    // only if the device is still offline when the message runs.
                    if (!Utils.isNetworkConnected(mContext)) {
                        showErrorPage();
                    }
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 检测网络是否正常.
     */
    private void checkNetPrompt() {
        //  联网检测动画
        mWebViewErrorPage.showAnimation(3);

        // The prompt is built as a device-network label, then connected or disconnected, then the
        // return code and a newline when an error was recorded; for example, error -2 while
        // offline yields disconnected text followed by the return-code label and -2.
        StringBuilder builder = new StringBuilder(Utils.getResourceText(mContext, R.string.browser_equipmentnet));
        if (Utils.isNetworkConnected(mContext)) {
            builder.append(Utils.getResourceText(mContext, R.string.browser_connected));
        } else {
            builder.append(Utils.getResourceText(mContext, R.string.browser_disconnected));
        }
        //  错误码返回
        if (!currentError.equals(NOT_ERROR)) {
            builder.append(Utils.getResourceText(mContext, R.string.browser_returncode) + currentError);
            builder.append("\n");
        }
        mWebViewErrorPage.setErrorPromptLabel(builder.toString());
    }

    /**
     * 显示错误界面.
     */
    private void showErrorPage() {
        // Returns early when the error page is already visible, so repeated error messages do not
        // restart its animation.
        if (mWebViewErrorPage.getVisibility() == View.VISIBLE) {
            return;
        }
        mWebViewErrorPage.setVisibility(View.VISIBLE);
        mWebViewErrorPage.showAnimation(2);
        mWebView.setVisibility(View.GONE);
        // The loading circle is hidden only when it is currently visible, which also stops its
        // animation.
        if (mCircleView.getVisible() == View.VISIBLE) {
            mCircleView.setVisibility(View.GONE);
            mCircleView.clearCircleAnimation();
        }
    }

    /**
     * 延迟隐藏加载动画.
     *
     * @param delay 延迟时间
     */
    private void sendShowWebview(int delay) {
        if (Utils.isNetworkConnected(mContext)) {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessageDelayed(SHOW_WEBVIEW, delay);
            }
        }
    }

    /**
     * 发送进入错误页面的消息.
     * 有错误则调到错误页面
     */
    private void sendToErrorPage() {
        // After a user refresh, the error page waits 800 ms so the refresh is visible before the
        // error returns; otherwise it is posted at once. The null check covers calls that arrive
        // after onDestroy has released the handler.
        if (uiHandler != null) {
            if (isClickedRefresh) {
                isClickedRefresh = false;
                uiHandler.sendEmptyMessageDelayed(SHOW_ERROR_PAGE, 800);
            } else {
                uiHandler.sendEmptyMessage(SHOW_ERROR_PAGE);
            }
        }
    }

    /**
     * 初始化WebChromeClient.
     */
    private void initWebChromeClient() {
        //  设置WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {

            /**
             * 设置webview title.
             *
             * @param view WebView
             * @param title title
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A fixed title always wins; only without one are the plain and web-app title bars
                // both updated from the page.
                if (mFixTitle != null) {
                    mTitle.setTitle(mFixTitle);
                } else {
                    mTitle.setTitle(title);
                    mWebappTitleBarView.setTitle(title);
                }
            }


            @Override
            public void onReceivedIcon(final WebView view, Bitmap icon) {
            }


            /**
             * 当WebView进度改变时更新窗口进度.
             *
             * @param view WebView
             * @param newProgress progress
             */
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the load is complete, which hides the circle and the thin progress
                // bar. Any other value shows both and restarts the circle animation on every
                // update.
                super.onProgressChanged(view, newProgress);
                mWebviewProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mCircleView.setVisibility(View.GONE);
                    mCircleView.clearCircleAnimation();
                    mWebviewProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mWebviewProgressBar.setVisibility(View.VISIBLE);
                    mCircleView.setVisibility(View.VISIBLE);
                    mCircleView.circleAnimation();
                }
            }

            /**
             * 视频播放全屏或者小屏.
             *
             * @param view WebView
             * @param callback callback
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Full-screen video hides the keyboard, the error page, the title bar and the
                // system UI, and then forces sensor landscape.
                Utils.hideInputMethod(BrowserActivity.this);
                mWebViewErrorPage.setVisibility(View.GONE);
                mVideoView.show(view, callback);
                hideTitleBar();
                Utils.systemUiGone(true, BrowserActivity.this);
                //  强制横向方向展示
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                Utils.hideInputMethod(BrowserActivity.this);
                mVideoView.hide();
                displayTitleBar();
                Utils.systemUiGone(false, BrowserActivity.this);
                // Returns to the orientation saved in mScreenOrientation rather than a fixed
                // portrait.
                setRequestedOrientation(mScreenOrientation);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Requests with no resources are ignored. Audio capture maps to RECORD_AUDIO and
                // video capture to CAMERA, so a request for both asks for both runtime permissions
                // at once.
                if (request == null || request.getResources() == null || request.getResources().length == 0) {
                    return;
                }
                String[] resource = request.getResources();
                int length = resource.length;
                List<String> permissionList = new ArrayList<>();

                for (int i = 0; i < length; i++) {
                    if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource[i])) {
                        permissionList.add(Manifest.permission.RECORD_AUDIO);
                    } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource[i])) {
                        permissionList.add(Manifest.permission.CAMERA);
                    }
                }
                // The request is stored only when at least one resource mapped to a runtime
                // permission, so that a later result on this code has something to grant.
                if (permissionList.size() > 0) {
                    String[] permission = new String[permissionList.size()];
                    permissionList.toArray(permission);
                    ActivityCompat.requestPermissions(BrowserActivity.this, permission, PERMISSION_REQUEST_CODE);
                    mPermissionRequest = request;
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // When location is already granted, the origin is allowed at once and the callback
                // is not kept. Otherwise, unless the origin was denied before, the callback and
                // origin are stored and the runtime prompt is raised.
                if (ContextCompat.checkSelfPermission(BrowserActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (nolocaltionPermissionOriginList.contains(origin)) {
                        return;
                    }
                    locationCallback = callback;
                    locatioRequestOrigin = origin;
                    ActivityCompat.requestPermissions(BrowserActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_LOCATION_CODE);
                } else {
                    // The last argument false means the decision is not retained, so the page's
                    // next request asks again.
                    callback.invoke(origin, true, false);
                    locationCallback = null;
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returns whatever the controller returns; it receives the root layout as the view
                // to anchor its chooser to.
                return mController.onShowFileChooser(webView, filePathCallback, fileChooserParams, findViewById(R.id.root_layout));
            }

        });
    }

    /**
     * 重新加载新的页面.
     */
    private void refreshPage() {
        // Reloads the WebView's current URL without the extra headers. If the title still shows
        // one of the two "page not available" titles, the WebView stays hidden behind the loading
        // circle until onPageCommitVisible decides what to show.
        isClickedRefresh = true;
        String url = mWebView.getCurrentUrl();
        mWebView.loadUrl(url);
        if (("网页无法打开".equals(mTitle.getTitleText())) || ("Webpage not available".equals(mTitle.getTitleText()))) {
            mWebView.setVisibility(View.GONE);
            mCircleView.setVisibility(View.VISIBLE);
            mCircleView.circleAnimation();
        } else {
            mWebView.setVisibility(View.VISIBLE);
        }
        mWebViewErrorPage.setVisibility(View.GONE);
        mWebViewErrorPage.setErrorPromptLabel(Utils.getResourceText(mContext, R.string.browser_errorprompt));
    }

    /**
     * 初始化WebViewClient.
     */
    private void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page resets the JS-helper flag, the finished flag and the error code,
                // so values from the previous page do not carry over.
                mWebView.setNeedLoadJsLib(true);
                isHasFinished = false;
                currentError = NOT_ERROR;
                mWebviewProgressBar.setVisibility(View.INVISIBLE);

                // Offline at page start: NO_NETWORK rechecks one second later before showing the
                // error page.
                if (!Utils.isNetworkConnected(mContext) && uiHandler != null) {
                    uiHandler.sendEmptyMessageDelayed(NO_NETWORK, 1000);
                }
                // Share metadata from the previous page is cleared so that menus do not offer a
                // stale image or thumbnail.
                WebPageInfo.getInstance().setImageUrl("");
                WebPageInfo.getInstance().setOriThumbnail(null);
                WebPageInfo.getInstance().setThumbnai(null);

            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // The first visible frame decides between the error page and the content, based on
                // the title WebPageInfo holds at that moment.
                if ("网页无法打开".equals(WebPageInfo.getInstance().getTitle()) || ("Webpage not available".equals(WebPageInfo.getInstance().getTitle()))) {
                    showErrorPage();
                } else {
                    showWebview();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Marks the page as finished before injecting scripts, so the GET_IMAGES message
                // queued by loadJsFunction is allowed to run.
                isHasFinished = true;
                loadJsFunction();
            }

            /**
             * 重定向url.
             *
             * @param view WebView
             * @param request request
             * @return true 表示拦截, false 反之
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url;
                url = request.getUrl().toString();

                // Returns true only when the scheme manager claims the URL; false lets the WebView
                // load it in place.
                if (mOpenSchemeManager.shouldOverrideUrlLoading(url)) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The legacy string overload never intercepts, so older WebViews load every URL in
                // place.
                return false;
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // HTTP authentication challenges are answered by the controller.
                mController.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The controller decides whether to proceed or cancel on SSL errors.
                mController.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The code is stored as text for the network prompt. -1 opens the error page only
                // when downloadUrl is set and is not the failing URL. Any other code, such as -2,
                // always opens it; for example, -1 with downloadUrl null shows no error page.
                currentError = "" + errorCode;
                if (currentError.equals("-1")) {
                    if (downloadUrl != null && !failingUrl.equals(downloadUrl)) {
                        sendToErrorPage();
                    }
                } else {
                    sendToErrorPage();
                }
            }

        });
    }

 

    /**
     * Wires the web-app title bar: its extra button logs a quit statistic and closes, back asks
     * the page first, and more toggles the bottom sheet.
     */
    private void initWebappTitleView() {
        mWebappTitleBarView = findViewById(R.id.webapp_title);
        mWebappTitleBarView.setExtraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonStat stat = new CommonStat();
                stat.addEvent("WeLink_web_quit", "轻应用点击退出");
                stat.addEventDateItem("appId", mWebAppId);
                BrowserSDK.getHwaAPI().sendHwaData(stat);
                // Closing goes through the page's "close" listener before the screen finishes.
                moveToBack(true);
            }
        });

        mWebappTitleBarView.setGobackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWebView.callBackJsEventListener("back", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // Same rule as the plain title bar: only a reply of "false" in any case
                        // stops the back action.
                        if (!TextUtils.isEmpty(value) && "false".equalsIgnoreCase(value)) {
                            return;
                        }
                        goBack();
                    }
                });
            }
        });

        mWebappTitleBarView.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWebappMoreMenu();
            }
        });
    }

    /**
     * Goes back in history when possible; otherwise it closes through moveToBack, so the page is
     * still told about "close".
     */
    private void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            moveToBack(false);
        }

    }

    /**
     * moveToBack.
     */
    public void moveToBack(boolean userClick) {
        // Finishes once the page's "close" listener replies, whatever the reply is; the argument
        // is not used.
        mWebView.callBackJsEventListener("close", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                finish();
            }
        });
    }

    private void showWebappMoreMenu() {
        // A second tap while the sheet is showing only dismisses it and clears the reference.
        if (null != webappMoreMenuView && webappMoreMenuView.isShowing()) {
            webappMoreMenuView.dismiss();
            webappMoreMenuView = null;
            return;
        }
        CommonStat stat = new CommonStat();
        stat.addEvent("WeLink_web_more", "轻应用点击右上角三个点");
        stat.addEventDateItem("appId", mWebAppId);
        BrowserSDK.getHwaAPI().sendHwaData(stat);
        webappMoreMenuView = new SheetView(this);
        webappMoreMenuView.addSheetItem(getResources().getString(R.string.browser_refresh), SheetView.SheetItemColor.Black, new SheetView.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // When the title shows a failure title, the web-app bar is reset to the URL and
                // the WebView is hidden until the page commits. Otherwise the error page is hidden
                // at once.
                boolean isWebError = false;
                if (("网页无法打开".equals(mTitle.getTitleText())) || ("Webpage not available".equals(mTitle.getTitleText()))) {
                    isWebError = true;
                    mWebappTitleBarView.setTitle(mWebView.getCurrentUrl());
                }
                // An empty current URL falls back to reload(). A login-free URL goes through a new
                // auth code, and any other URL is loaded again without the extra headers.
                if (TextUtils.isEmpty(mWebView.getCurrentUrl())) {
                    mWebView.reload();
                } else {
                    if (BrowserSDK.getH5LoginFreeAPI().isNeedLoginFree(mWebView.getCurrentUrl())) {
                        loadLoginFreeUrl(mWebView.getCurrentUrl());
                    } else {
                        mWebView.loadUrl(mWebView.getCurrentUrl());
                    }
                }
                if (isWebError) {
                    mWebView.setVisibility(View.GONE);
                } else {
                    mWebViewErrorPage.setVisibility(View.GONE);
                }

            }
        });
        // The share entry appears only when the web-app API allows sharing for this screen.
        if (BrowserSDK.getWebAppAPI().isShareBoundleEnable(this)) {
            webappMoreMenuView.addSheetItem(getResources().getString(R.string.browser_h5_txt_share), SheetView.SheetItemColor.Black, new SheetView.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    CommonStat stat = new CommonStat();
                    stat.addEvent("WeLink_web_more_share", "轻应用点击更多-点击分享");
                    stat.addEventDateItem("appId", mWebAppId);
                    BrowserSDK.getHwaAPI().sendHwaData(stat);
                    share();
                }
            });
        }
        // Whether the app is already added is read once, when the sheet is built, and it fixes
        // both the label and the action of this entry.
        final boolean isAdded = BrowserSDK.getWebAppAPI().hasAddedToMyApp(this, mWebAppId);
        final String title = isAdded ? getResources().getString(R.string.browser_h5_txt_remove) : getResources().getString(R.string.browser_h5_txt_add);
        webappMoreMenuView.addSheetItem(title, SheetView.SheetItemColor.Black, new SheetView.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (isAdded) {
                    BrowserSDK.getWebAppAPI().removeFromMyApp(BrowserActivity.this, mWebAppId);
                    CommonStat stat = new CommonStat();
                    stat.addEvent("WeLink_web_more_removed", "轻应用点击更多-点击从我应用移除");
                    stat.addEventDateItem("appId", mWebAppId);
                    BrowserSDK.getHwaAPI().sendHwaData(stat);
                } else {
                    BrowserSDK.getWebAppAPI().addToMyApp(BrowserActivity.this, mWebAppId);
                    CommonStat stat = new CommonStat();
                    stat.addEvent("WeLink_web_more_add", "轻应用点击更多-点击添加到我的应用");
                    stat.addEventDateItem("appId", mWebAppId);
                    BrowserSDK.getHwaAPI().sendHwaData(stat);
                }
            }
        });

        webappMoreMenuView.addSheetItem(getResources().getString(R.string.browser_h5_txt_about), SheetView.SheetItemColor.Black, new SheetView.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                BrowserSDK.getWebAppAPI().openAboutApp(BrowserActivity.this, mWebAppId);
                CommonStat stat = new CommonStat();
                stat.addEvent("WeLink_web_more_about", "轻应用点击更多-点击关于");
                stat.addEventDateItem("appId", mWebAppId);
                BrowserSDK.getHwaAPI().sendHwaData(stat);
            }
        });

        // Only a tap that comes with a view is logged as a cancel statistic.
        webappMoreMenuView.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == null) {
                    return;
                }
                CommonStat stat = new CommonStat();
                stat.addEvent("WeLink_web_more_cancel", "轻应用点击更多-点击取消");
                stat.addEventDateItem("appId", mWebAppId);
                BrowserSDK.getHwaAPI().sendHwaData(stat);
            }
        });
        // The sheet is anchored to the bottom centre of the root layout.
        webappMoreMenuView.showAtLocation(findViewById(R.id.root_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Compares thread ids to tell whether the code is running on the main looper's thread.
     */
    private boolean isMainThread() {
        return (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId());
    }

    /**
     * 初始化Webview.
     */
    private void initWebview() {
        // The clients and the download listener are attached before the SDK's policy settings are
        // applied. Autoplay without a user gesture is enabled last.
        mWebView = findViewById(R.id.webview);

        mWebView.getSettings().setGeolocationEnabled(true);

        initWebViewClient();

        initWebChromeClient();

        // 下载监听
        initDownloadListener();

        mFullScreenChangedCallback = new SafeWebView.OnFullScreenChangedCallback() {
            @Override
            public void onFullScreen(final boolean isFull) {
                // 在主线程切换全屏状态
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFull) {
                            fullScreen();
                        } else {
                            normalScreen();
                        }
                    }
                });
            }
        };

        mWebView.setmFullScreenChangedCallback(mFullScreenChangedCallback);
        mWebView.getSettings().setSupportMultipleWindows(false);
        BrowserSDK.api().initWebViewSettingsWithPolicy(mWebView);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

    }

    /**
     * 全屏.
     */
    private void fullScreen() {
        // Whichever title bar is active slides up by half its height over 180 ms and is then
        // removed from layout, before the system UI and navigation bar are hidden.
        if (isWebApp) {
            mWebappTitleBarView.startAnimation(Utils.translateAnimations(0.0f, 0.0f, 0.0f, -0.5f, 180));
            mWebappTitleBarView.setVisibility(View.GONE);
        } else {
            mTitle.startAnimation(Utils.translateAnimations(0.0f, 0.0f, 0.0f, -0.5f, 180));
            mTitle.setVisibility(View.GONE);
        }

        Utils.systemUiGone(true, BrowserActivity.this);
        hideBottomUIMenu();
    }

    /**
     * 隐藏底部菜单.
     */
    public void hideBottomUIMenu() {
        // Sticky immersive mode hides the navigation and status bars and lets a swipe reveal them
        // briefly without leaving full screen.
        View decorView = getWindow().getDecorView();
        int systemUiHide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(systemUiHide);
    }

    /**
     * 正常.
     */
    private void normalScreen() {
        // Leaving full screen brings back the active title bar without an animation and restores
        // the system UI.
        if (isWebApp) {
            mWebappTitleBarView.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
        }
        Utils.systemUiGone(false, BrowserActivity.this);
    }

    /**
     * 是否禁止截屏.
     */
    private void preventScreenshots(boolean prevent) {
        if (prevent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * 初始化下载监听.
     */
    private void initDownloadListener() {
        // Every download is passed to the controller, which asks the user how to open the file.
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Log.i(TAG, "Download: onDownloadStart");
                mController.showOpenFileClickDialog(BrowserActivity.this, url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    /**
     * 显示webview.
     */
    private void showWebview() {
        // Stays on the error page while the recorded title is one of the two failure titles.
        // Otherwise it shows the WebView and hides the circle, the error page and the progress
        // bar.
        if (!TextUtils.isEmpty(WebPageInfo.getInstance().getTitle())) {
            if (WebPageInfo.getInstance().getTitle().equals("网页无法打开") || WebPageInfo.getInstance().getTitle().equals("Webpage not available")) {
                return;
            }
        }
        if (mWebView.getVisibility() != View.VISIBLE) {
            mWebView.setVisibility(View.VISIBLE);
        }
        mCircleView.setVisibility(View.GONE);
        mCircleView.clearCircleAnimation();
        mWebViewErrorPage.setVisibility(View.GONE);
        mWebviewProgressBar.setVisibility(View.GONE);

    }


    /**
     * Tapping More again while the menu is open only closes it. Otherwise a fresh menu is built,
     * its entries chosen by the switches for the page's host without a port.
     */
    private void createMenu() {
        Utils.hideInputMethod(this);
        if (mMenuView != null && mMenuView.isShowing()) {
            mMenuView.dismiss();
            return;
        }

        String url = mWebView.getCurrentUrl();
        String hostName = Utils.getHostFromUrlWithoutPort(url);
        mMenuView = new MenuView(mContext);

        ArrayList<MenuItemData> menuItemList = new ArrayList<>();

        // Each enabled switch adds one entry, in a fixed order: share, download manager, history,
        // settings, favourites, system browser, refresh.
        final MenuSwith menuSwitch = MenuSwith.getMenuSwitchStatus(hostName);

        if (menuSwitch.share_enable) {
            MenuItemData data = new MenuItemData();
            data.setImageID(R.drawable.browser_menu_share_cloud);
            data.setTextID(R.string.browser_share);
            data.setEvent(new MenuItemClickEvent() {
                @Override
                public void onClick(Context context, WebPageInfo info) {
                    createShareMenu(menuSwitch, null);
                }
            });
            menuItemList.add(data);
        }

        if (menuSwitch.download_manager_enable) {
            MenuItemData data = new MenuItemData();
            // The download entry uses the badged icon while a tip is pending; opening the download
            // screen clears the tips and dims the More icon.
            if (MenuTips.isHasTips(mContext)) {
                data.setImageID(R.drawable.browser_menu_download_new);
            } else {
                data.setImageID(R.drawable.browser_menu_download);
            }
            data.setTextID(R.string.browser_download_manager);
            data.setEvent(new MenuItemClickEvent() {
                @Override
                public void onClick(Context context, WebPageInfo info) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, DownloadActivity.class);
                    mContext.startActivity(intent);
                    if (MenuTips.isHasTips(mContext)) {
                        MenuTips.saveTips(mContext, 0);
                        mTitle.setMoreIcon(R.drawable.common_more_fill_greycccccc);
                    }
                }
            });
            menuItemList.add(data);
        }
        if (menuSwitch.history_enable) {
            MenuItemData data = new MenuItemData();
            data.setImageID(R.drawable.browser_menu_history);
            data.setTextID(R.string.browser_history);
            data.setEvent(new MenuItemClickEvent() {
                @Override
                public void onClick(Context context, WebPageInfo info) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, BrowserHistoryActivity.class);
                    startActivity(intent);
                }
            });
            menuItemList.add(data);
        }
        if (menuSwitch.setting_enable) {
            MenuItemData data = new MenuItemData();
            data.setImageID(R.drawable.browser_menu_setting_cloud);
            data.setTextID(R.string.browser_setting_title_setting);
            data.setEvent(new MenuItemClickEvent() {
                @Override
                public void onClick(Context context, WebPageInfo info) {
                    context.startActivity(new Intent(context, SettingActivity.class));
                }
            });
            menuItemList.add(data);
        }
        if (menuSwitch.favorit_enable) {
            MenuItemData data = new MenuItemData();
            data.setImageID(R.drawable.browser_menu_collection_cloud);
            data.setTextID(R.string.browser_collection);
            data.setEvent(new MenuItemClickEvent() {
                @Override
                public void onClick(Context context, WebPageInfo info) {
                    // Passes the page info to the share API with code 3.
                    BrowserSDK.getShareAPI().share(context, info, 3);
                }
            });
            menuItemList.add(data);
        }
        if (menuSwitch.system_browser_enable) {
            MenuItemData data = new MenuItemData();
            data.setImageID(R.drawable.browser_menu_sys_browser_cloud);
            data.setTextID(R.string.browser_menu_system_browser);
            data.setEvent(new MenuItemClickEvent() {
                @Override
                public void onClick(Context context, WebPageInfo info) {
                    Utils.lancherSystemBrowser(context, info.getUrl());
                }
            });
            menuItemList.add(data);
        }
        if (menuSwitch.refresh_enable) {
            MenuItemData data = new MenuItemData();
            data.setImageID(R.drawable.browser_menu_refresh_cloud);
            data.setTextID(R.string.browser_refresh);
            data.setEvent(new MenuItemClickEvent() {
                @Override
                public void onClick(Context context, WebPageInfo info) {
                    // A failure title is replaced by the URL before the reload. The URL is then
                    // reloaded the same way as in the web-app sheet, and the error page is hidden
                    // at once.
                    if (("网页无法打开".equals(mTitle.getTitleText())) || ("Webpage not available".equals(mTitle.getTitleText()))) {
                        mTitle.setTitle(mWebView.getCurrentUrl());
                    }
                    if (TextUtils.isEmpty(mWebView.getCurrentUrl())) {
                        mWebView.reload();
                    } else {
                        if (BrowserSDK.getH5LoginFreeAPI().isNeedLoginFree(mWebView.getCurrentUrl())) {
                            loadLoginFreeUrl(mWebView.getCurrentUrl());
                        } else {
                            mWebView.loadUrl(mWebView.getCurrentUrl());
                        }
                    }
                    mWebViewErrorPage.setVisibility(View.GONE);
                }
            });
            menuItemList.add(data);
        }

        // The window is built from the collected entries, shown at the bottom of the root layout,
        // and the status bar colour is changed to match the menu.
        mMenuView.createWindow(menuItemList);
        mMenuView.showAtLocation(findViewById(R.id.root_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Utils.setStatusbarColor(mContext, "#24262F");
    }

    /**
     * Any open menu is closed and replaced by the share targets that the switches allow. A null
     * webPageInfo means each target shares the info the menu passes at click time; otherwise it
     * shares the given object.
     */
    public void createShareMenu(MenuSwith menuSwitch, final WebPageInfo webPageInfo) {
        Utils.hideInputMethod(this);
        if (mMenuView != null && mMenuView.isShowing()) {
            mMenuView.dismiss();
        }

        mMenuView = new MenuView(mContext);

        ArrayList<MenuItemData> menuItemList = new ArrayList<>();

        if (menuSwitch.share_im_enable) {
            MenuItemData data = new MenuItemData();
            data.setImageID(R.drawable.browser_menu_im);
            data.setTextID(R.string.browser_college);
            data.setEvent(new MenuItemClickEvent() {
                @Override
                public void onClick(Context context, WebPageInfo info) {
                    if (webPageInfo == null) {
                        BrowserSDK.getShareAPI().share(context, info, 1);
                    } else {
                        BrowserSDK.getShareAPI().share(context, webPageInfo, 1);
                    }
                }
            });
            menuItemList.add(data);
        }
        if (menuSwitch.share_wechat_enable) {
            MenuItemData data = new MenuItemData();
            data.setImageID(R.drawable.browser_menu_wechat);
            data.setTextID(R.string.browser_wechat);
            data.setEvent(new MenuItemClickEvent() {
                @Override
                public void onClick(Context context, WebPageInfo info) {
                    if (webPageInfo == null) {
                        BrowserSDK.getShareAPI().share(context, info, 2);
                    } else {
                        BrowserSDK.getShareAPI().share(context, webPageInfo, 2);
                    }
                }
            });
            menuItemList.add(data);
        }
        if (menuSwitch.share_friendCircle_enable) {
            MenuItemData data = new MenuItemData();
            data.setImageID(R.drawable.browser_menu_wechat_circle);
            data.setTextID(R.string.browser_friend_cicle);
            data.setEvent(new MenuItemClickEvent() {
                @Override
                public void onClick(Context context, WebPageInfo info) {
                    if (webPageInfo == null) {
                        BrowserSDK.getShareAPI().share(context, info, 4);
                    } else {
                        BrowserSDK.getShareAPI().share(context, webPageInfo, 4);
                    }
                }
            });
            menuItemList.add(data);
        }

        mMenuView.createWindow(menuItemList);
        mMenuView.showAtLocation(findViewById(R.id.root_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Utils.setStatusbarColor(mContext, "#24262F");
    }

    /**
     * A new Intent reuses this screen and loads only its realnameUrl parameter, leaving the
     * current title and mode unchanged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        loadUrlFromOtherApp(intent);
    }

    /**
     * The realnameUrl query value is URL-decoded as UTF-8 and loaded without headers or login-free
     * handling. A missing URI or an empty value loads nothing.
     */
    private void loadUrlFromOtherApp(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String urlStr = uri.getQueryParameter("realnameUrl");
            if (!TextUtils.isEmpty(urlStr)) {
                // Java platforms must support UTF-8, so the catch branch is not expected to run.
                try {
                    mWebView.loadUrl(URLDecoder.decode(urlStr, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 移除标题栏
     */
    private void hideTitleBar() {
        // Used for full-screen video; it slides the active title bar up by half its height over
        // 180 ms and then removes it from layout.
        if (isWebApp) {
            mWebappTitleBarView.startAnimation(Utils.translateAnimations(0.0f, 0.0f, 0.0f, -0.5f, 180));
            mWebappTitleBarView.setVisibility(View.GONE);
        } else {
            mTitle.startAnimation(Utils.translateAnimations(0.0f, 0.0f, 0.0f, -0.5f, 180));
            mTitle.setVisibility(View.GONE);
        }
    }

    private void displayTitleBar() {
        if (isWebApp) {
            mWebappTitleBarView.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the temporary picture and video folders under the external cache on a background
     * thread, so onDestroy does not block on file I/O.
     */
    private void deleteCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(mContext.getExternalCacheDir(), "myWeaccessTempPictures");
                File videFile = new File(mContext.getExternalCacheDir(), "myWeAccessTempVideos");
                FileUtil.deleteDir(file);
                FileUtil.deleteDir(videFile);
            }
        }).start();
    }


    /**
     * Reports web-app usage first. It then stops and releases uiHandler so that delayed messages
     * cannot touch the destroyed WebView, destroys the WebView, dismisses any open popups and
     * managers, and clears the static hooks.
     */
    @Override
    public void onDestroy() {
        if (isWebApp) {
            long currentTime = System.currentTimeMillis();
            // Whole seconds since entry, because the long division truncates before the value
            // becomes a float; for example, 12 345 ms gives 12.0.
            float duration = (currentTime - mEntryWebAppTime) / 1000;
            CommonStat stat = new CommonStat();
            stat.addEvent("WeLink_H5Bundle_duration_web", "H5轻应用使用时长");
            stat.addEventDateItem("appId", mWebAppId);
            stat.addEventDateItem("duration", "" + duration);
            stat.addEventDateItem("entryTime", "" + mEntryWebAppTime);
            stat.addEventDateItem("nameZH", mWebAppNameZH);
            stat.addEventDateItem("nameEN", mWebAppNameEN);
            BrowserSDK.getHwaAPI().sendHwaData(stat);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            // Clearing the field makes every null check on uiHandler skip its posting once the
            // screen is gone.
            uiHandler = null;
        }
        mWebView.destroy();
        if (mVideoView != null) {
            mVideoView.removeAllViews();
        }
        if (mMenuView != null && mMenuView.isShowing()) {
            mMenuView.dismiss();
            mMenuView = null;
        }
        if (mController != null) {
            mController.onDestroy();
            mController = null;
        }

        if (webappMoreMenuView != null && webappMoreMenuView.isShowing()) {
            webappMoreMenuView.dismiss();
            webappMoreMenuView = null;
        }
        if (mQRCodeManager != null) {
            mQRCodeManager.dismiss();
            mQRCodeManager = null;
        }
        if (mOpenSchemeManager != null) {
            mOpenSchemeManager.dismiss();
            mOpenSchemeManager = null;
        }
        // Static state is cleared here so the next screen does not inherit this screen's callback
        // or tips listener.
        ititleMenuCallback = null;
        MenuTips.setAddTipsListener(null);
        deleteCache();
        super.onDestroy();
    }

    public static void setTitleMenuCallback(ItitleMenuCallback menuCallback) {
        ititleMenuCallback = menuCallback;
    }

    /**
     * Back first closes full-screen video. Otherwise the page's "back" listener decides
     * asynchronously whether to go back, or to stop loading and finish. The key is consumed either
     * way, so the default finish never runs directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVideoView.isShowing()) {
                mVideoView.hide();
                Utils.systemUiGone(false, BrowserActivity.this);
                return true;
            }

            mWebView.callBackJsEventListener("back", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (TextUtils.isEmpty(value) || !"false".equalsIgnoreCase(value)) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            mWebView.stopLoading();
                            finish();
                        }
                    }
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setPhonePadOrientation() {
        if (Utils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 翻转为竖屏.
     */
    private void changeOrientationToPortrait() {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //  平板不限定方向，手机强制竖向展示
            if (Utils.isPad(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        View decorView = getWindow().getDecorView();
        int systemUiClean = 0;
        decorView.setSystemUiVisibility(systemUiClean);
        isHideButtomNavigateBar = false;
    }

    /**
     * 翻转为横屏.
     */
    private void changeOrientationToLandscape() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        View decorView = getWindow().getDecorView();
        int systemUiHide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(systemUiHide);
        isHideButtomNavigateBar = true;
    }

    @Override
    public void onPause() {
        // Pauses the WebView's work, such as scripts and media, while the screen is hidden.
        mWebView.onPause();
        super.onPause();
    }


    @Override
    public void onResume() {
        // A font size of 0 from the font API leaves the WebView's text zoom unchanged.
        int fontSize = BrowserSDK.getFontAPI().getFontSize(8);
        if (fontSize != 0) {
            mWebView.getSettings().setTextZoom(fontSize);
        }
        mWebView.onResume();
        // Re-applies immersive mode when the navigation bar was hidden before the pause.
        if (isHideButtomNavigateBar) {
            hideBottomUIMenu();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to every registered handler, including the controller's.
        for (IactivityResult activityResult : iactivityResultList) {
            activityResult.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Registered handlers see every result first; the switch then handles the media and
        // location codes owned by this screen.
        for (IpermissionResult permissionResult : ipermissionResultList) {
            permissionResult.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                if (mPermissionRequest != null) {
                    // Grants every resource the stored page request asked for, and clears it so
                    // that a repeated result does nothing.
                    mPermissionRequest.grant(mPermissionRequest.getResources());
                    mPermissionRequest = null;
                }
            }
            break;
            case PERMISSION_LOCATION_CODE: {
                // Only the fine-location entry is read. A denial records the origin so that its
                // later prompts are skipped, and the stored callback is invoked once with the
                // user's decision.
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                        if (locationCallback != null) {
                            boolean allow = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                            if (!allow) {
                                nolocaltionPermissionOriginList.add(locatioRequestOrigin);
                            }
                            locationCallback.invoke(locatioRequestOrigin, allow, false);
                            locationCallback = null;
                            locationCallback = null;
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void share(){
        // The page's "share" listener supplies extra share data, which is passed to the web-app
        // share call on the UI thread together with the start URL and app id.
        mWebView.callBackJsEventListener("share", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WebAppAPI webAppAPI = BrowserSDK.getWebAppAPI();
                        webAppAPI.shareWebApp(BrowserActivity.this, mWebAppId, mOpenUrl, value);
                    }
                });
            }
        });
    }

    /**
     * Fetches an auth code for the current web app and replaces every "$(code)" placeholder in the
     * URL; for example, x?c=$(code) with code ab becomes x?c=ab. An empty code is logged and
     * nothing loads. Otherwise the URL is loaded with the extra headers on the main thread,
     * posting there if the listener runs elsewhere.
     */
    private void loadLoginFreeUrl(final String urlWithCode) {
        BrowserSDK.getH5LoginFreeAPI().getAuthCode(mWebAppId, new H5LoginFreeAPI.OnGetCodeListener() {
            @Override
            public void onCodeResult(String authResult) {
                if (TextUtils.isEmpty(authResult)) {
                    Log.e(TAG, "code is empty");
                    return;
                }

                final String realUrl = urlWithCode.replace("$(code)", authResult);
                if (isMainThread()) {
                    mWebView.loadUrl(realUrl, exHeaders);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl(realUrl, exHeaders);
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs after each page finishes: it injects the helper when needed, requests share info, calls
     * App.maxSize, applies the text watermark when one is configured, and queues GET_IMAGES 500 ms
     * later.
     */
    private void loadJsFunction() {
        if (mWebView.isNeedLoadJsLib()) {
            JsUtils.loadJs(mWebView);
            mWebView.setNeedLoadJsLib(true);
        }

        String jsContent = "javascript:App.getShareInfo(" + JSONObject.quote(mWebView.getCurrentUrl()) + ");";

        mWebView.evaluateJavascript(jsContent, null);
        mWebView.evaluateJavascript("javascript:App.maxSize();", null);
        String watermarkText = BrowserSDK.api().getWatermarkText();
        int watermarkZindex = BrowserSDK.api().getWtatermarkZindex();
        if (!TextUtils.isEmpty(watermarkText)) {
            String jsStr = String.format("javascript:App.watermark({watermark_txt:'%s',watermark_zindex:'%d'})", watermarkText, watermarkZindex);
            mWebView.evaluateJavascript(jsStr, null);
        }
        if (uiHandler != null) {
            uiHandler.sendEmptyMessageDelayed(GET_IMAGES, 500L);
        }
    }

}
