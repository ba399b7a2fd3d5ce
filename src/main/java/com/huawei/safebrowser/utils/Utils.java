/*
 * Static helpers for an Android web-view screen: URL and MIME parsing, cookie lookup, bitmap
 * loading and downsampling, file size totals, time zone strings, and window, status bar and
 * animation setup. The class holds no instances, and its only mutable state is the static flag
 * lowerWebviewVersion. checkSystemWebview writes that flag and isLowerWebviewVersion reads it, so
 * the check must run first or the reader sees the initial true. Cookie lookups go from
 * setLoadImageCookie through getSSOCookie and getCookie to replaceDomain, and size reporting goes
 * from getFilesSizeMB through getFileSizes and getFileSize to formetFileSize. Bitmap and time zone
 * helpers likewise build on one another rather than repeat the work.
 */
package com.huawei.safebrowser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.view.PagerRelativeView;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    public static final String LANGKEY = "lang";
    public static final String ZONEKEY = "zone";

    public static final String TARGET = "target";

    public static final String ACCEPT_LANGUAGE = "Accept-Language";

    /**
     * Color strings in the #RRGGBB or #AARRGGBB forms that Color.parseColor accepts; COLOR_343745
     * is the fixed status bar color applied by setStatusBarColor(Activity).
     */
    public static final String COLOR_F7F7F7 = "#F7F7F7";
    public static final String COLOR_F0F0F0 = "#F0F0F0";
    public static final String COLOR_F5F5F5 = "#F5F5F5";
    public static final String COLOR_333333 = "#333333";
    public static final String COLOR_f9f9f9 = "#f9f9f9";
    public static final String COLOR_24262F = "#24262F";
    public static final String COLOR_343745 = "#343745";
    public static final String COLOR_FFFFFF = "#FFFFFF";
    public static final String COLOR_50000000 = "#50000000";
    public static final String COLOR_eb000000 = "#eb000000";
    public static final String COLOR_FDEDEB = "#FDEDEB";
    public static final String COLOR_666666 = "#666666";
    public static final String COLOR_999999 = "#999999";

    public static final int STATUSBAR_ALL_TRANSPARENT = 0;

    public static final String MaxBrowser = "app://browser/maxBrowser";
    public static final String WEBVIEW_CLOSE = "app://browser/webviewClose";
    public static final String SHAREURL = "app://browser/shareUrl";
    public static final String CANNOTOPENEN = "Webpage not available";
    public static final String CANNOTOPENZH = "\u7f51\u9875\u65e0\u6cd5\u6253\u5f00";
    public static final String INTERNET_PATH = "/data/user/0/";
    public static final String ENCRIPT = "/encript/";
    public static final String DECRIPT = "/decript/";
    public static final String HTTP = "http";
    public static final String SHARE_INFO = "app://browser/shareinfo";
    public static final String WECHAT_SHARE = "app://browser/wechatshareUrl";
    public static final String CURRENT_IMG = "current";
    public static final String IMAGE = "image";
    public static final String IMAGE_URL = "image_url";
    public static final String AJAX_REQUEST = "app://browser/ajax";
    public static final String ALLIMGS = "app://browser/allImgs";
    public static final String IMAGES_URL = "images_url";
    public static final String IMG_LIST = "list";
    public static final String URLLIST = "urllist";
    public static final String DATA = "data";
    public static final String ID = "id";
    public static final int COUNT_ID = 1;
    public static final String RESULT = "result";
    public static final String URLS = "urls";
    public static final String UPDATE_SERVER = "app://browser/updateServer";
    public static final String HALVING_LINE = "://";
    public static final String NETADDR = "netAddr";
    public static final String H5_URI = "h5_uri";
    public static final int TUNNEL_ID = 17;
    public static final int IVMARK_ID = 18;
    public static final int SEND_TIME = 2700;
    public static final String SRC = "src";
    public static final String SYSTEM_LANG = "app://browser/systemLang";
    public static final String FILE_PROTOCOL = "file://";
    public static final String CONTENT = "content";
    public static final String URI = "uri";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String THUMBNAIL = "thumbnail";
    public static final String PACKAGENAME_EQUAL = "packageName=";
    public static final String URI_EQUAL = "uri=";
    public static final String OPENSCHEMA = "app://welink/openSchema";

    public static final String SHARE = "app://browser/share";
    public static final String COLLECTION = "app://browser/collection";
    public static final String IMGCLICK = "app://browser/imgClick";
    public static final String PAGERVIEW = "pagerView";

    public static final int MENU_SHARE_ID = 0;
    public static final int MENU_WECHAT_ID = 1;
    public static final int MENU_MOMENTS_ID = 2;
    public static final int MENU_FAVORITES_ID = 3;
    public static final int MENU_SYSTEM_BROWSER_ID = 4;
    public static final String PATH = "path";
    public static final String URL = "url";
    public static final String JS_URI = "uri";
    public static final String OPENCAMERA = "app://browser/openCamera";
    public static final String OPENALBUM = "app://browser/openAlbum";
    public static final String SWITCH_NET = "app://browser/switchNetType";
    public static final String SWITCHLOG = "app://browser/switchLog";
    public static final String ZONE = "app://browser/zone";
    public static final String STYLE_SIMPLE = "style=simple";
    public static final String WEBVIEW_BACK = "app://browser/webviewBack";
    /**
     * Shared across the process, starts as true, and only changes when checkSystemWebview finds a
     * readable version string; being public and non-final, any class can also overwrite it.
     */
    public static boolean lowerWebviewVersion = true;

    /**
     * Left-pads value with zeros to at least field digits, e.g. field 2 and value 5 appends "05",
     * while value 123 appends "123" unpadded because the loop bound field - length is negative; a
     * negative value would pad before its minus sign.
     */
    public static void appendNumber(StringBuilder dst, int field, int value) {
        final String str = Integer.toString(value);
        for (int i = 0; i < field - str.length(); i++) {
            dst.append('0');
        }
        dst.append(str);
    }

    /**
     * Logs the versions of the two queried packages, then picks which one decides the flag: if the
     * second package is a system app its version is compared, otherwise the first package's
     * version is. Each comparison is against the threshold "74.0.3729.136" with four dotted parts
     * via isLower. A missing package is caught and logged, leaving its PackageInfo null; when the
     * chosen version is missing or empty the flag keeps its previous value.
     */
    public static void checkSystemWebview(Context context){
        PackageManager mPackageManager = context.getPackageManager();
        PackageInfo mWebViewPackageInfo = null;
        try {
            mWebViewPackageInfo = mPackageManager.getPackageInfo("com.google.android.webview", 0);
            Log.w("checkSystemWebview","Android System WebView version is " + mWebViewPackageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("checkSystemWebview","Android System WebView is not found");
            e.printStackTrace();
        }

        PackageInfo mChromePackageInfo = null;
        try {
            mChromePackageInfo = mPackageManager.getPackageInfo("com.android.chrome", 0);
            Log.w("checkSystemWebview","google chrome version is " + mChromePackageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("checkSystemWebview","google chrome is not found");
            e.printStackTrace();
        }

        if (isSystemApp(mChromePackageInfo)){
            Log.i("checkSystemWebview","google chrome app is system app, system webview disable");
            if (TextUtils.isEmpty(mChromePackageInfo.versionName)){
                Log.e("checkSystemWebview","google chrome versionName is not found");
            }else{
                lowerWebviewVersion = isLower(mChromePackageInfo.versionName, "74.0.3729.136", 4);
            }
        }else{
            Log.i("checkSystemWebview","google chrome app is not system app, system webview enable");
            if (mWebViewPackageInfo == null || TextUtils.isEmpty(mWebViewPackageInfo.versionName)){
                Log.e("checkSystemWebview","Android System WebView versionName is not found.");
            }else{
                lowerWebviewVersion = isLower(mWebViewPackageInfo.versionName, "74.0.3729.136", 4);
            }
        }

    }

    /**
     * Null-safe: a null PackageInfo or one without applicationInfo counts as not a system app,
     * which is how checkSystemWebview handles a package that was not found.
     */
    public static boolean isSystemApp(PackageInfo packageInfo) {
        boolean isSysApp = false;
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            isSysApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }
        return isSysApp;
    }

    /**
     * Returns whatever checkSystemWebview last stored, or true if it never ran or never found a
     * version.
     */
    public static boolean isLowerWebviewVersion(){
        return lowerWebviewVersion;
    }

    /**
     * Converts milliseconds to whole minutes (truncating), pulls out the sign, then writes
     * two-digit hours and minutes. Example: -16200000 ms is -270 minutes, so sign '-', hours 270 /
     * 60 = 4, minutes 270 % 60 = 30, giving "GMT-04:30" with both flags true or "-0430" with both
     * false.
     */
    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    /**
     * Uses TimeZone.getRawOffset, which excludes daylight saving, so the string shows the standard
     * offset even while summer time is in effect.
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return createGmtOffsetString(true, true, tz.getRawOffset());
    }

    /**
     * Returns null both for a null drawable and for one without a positive intrinsic size, since a
     * zero-sized bitmap cannot be created. Drawables that report opacity OPAQUE get RGB_565 to
     * save memory; anything else keeps an alpha channel with ARGB_8888.
     */
    public static Bitmap drawableToBitmap(final Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height,
                    drawable.getOpacity() != PixelFormat.OPAQUE
                            ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            final Canvas canvas = new Canvas(bitmap);
            // Bounds must match the bitmap, otherwise the drawable draws at whatever bounds it had
            // before.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Depth-first delete: children are removed before their parent because File.delete fails on a
     * non-empty directory. A path that is neither file nor directory, such as one that does not
     * exist, is left alone; delete results are not checked.
     */
    public static void deleteAllFile(File file){
        if(file.isFile()){
            file.delete();
            return;
        }
        if(file.isDirectory()){
            File[] childFiles = file.listFiles();
            if(childFiles == null || childFiles.length == 0){
                file.delete();
                return;
            }
            for(File childFile : childFiles){
                deleteAllFile(childFile);
            }
            file.delete();
        }
    }

    /**
     * Rounds up rather than truncating, e.g. 10 dp at density 2.75 is 27.5 and becomes 28 px, so
     * small non-zero sizes never collapse to 0.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dpValue * scale);
    }

    /**
     * Converts bytes to megabytes (1024 * 1024) rounded to two decimals. Locale.US fixes the
     * decimal separator as a dot so Double.valueOf can parse it; a comma would throw
     * NumberFormatException, be caught and return 0. Example: 1572864 bytes is 1.5, formatted
     * "1.50", returned 1.5; with the "#.00" pattern half a megabyte formats as ".50", which still
     * parses to 0.5.
     */
    public static double formetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        String fileSizeString = "";
        double fileSizeNum = (double) fileS / (1024 * 1024);
        double num = 0d;
        try {
            fileSizeString = df.format(fileSizeNum);
            num = Double.valueOf(fileSizeString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Reads from the assets subfolder weaccess/drawable/; returns null when the asset is missing
     * or cannot be decoded.
     */
    public static Bitmap getBitmap(Context context, String name) {
        Bitmap bitmap = null;
        try (InputStream in = context.getResources().getAssets().open("weaccess/drawable/" + name)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("Utils", "getDrawable IOException");
        }
        return bitmap;
    }

    /**
     * Rewrites the URL with replaceDomain before the lookup, and maps a missing cookie to an empty
     * string so callers can put the result straight into a header.
     */
    public static String getCookie(CookieManager cookieManager, String url) {
        url = replaceDomain(url);
        String cookie = cookieManager.getCookie(url);
        if (cookie == null) {
            return "";
        }
        return cookie;
    }

    /**
     * The internal cache is used only when external storage is both not mounted and removable; in
     * every other case the app's external cache directory is returned.
     */
    public static String getDiskCacheDir(Context context) {
        String cacheFile;
        //外部存储未挂载且可移除时使用内部缓存目录
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                Environment.isExternalStorageRemovable()) {
            //内部私有缓存路径
            cacheFile = context.getCacheDir().getPath();
        } else {
            //外部私有缓存路径
            cacheFile = context.getExternalCacheDir().getPath();
        }
        return cacheFile;
    }

    /**
     * Same asset lookup as getBitmap, but always returns a BitmapDrawable, even when decoding
     * failed and the bitmap is null.
     */
    public static Drawable getDrawable(Context context, String name) {
        Bitmap bitmap = null;
        try (InputStream in = context.getResources().getAssets().open("weaccess/drawable/" + name)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("Utils", "getDrawable IOException");
        }
        return new BitmapDrawable(bitmap);
    }

    /**
     * Returns 0 for a missing file; otherwise uses the stream's available() count as the size.
     */
    public static  long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()){
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            }
        }

        return size;
    }

    /**
     * Recursively sums every file below f; listFiles returns null when f is not a readable
     * directory, and the resulting exception is left to the caller.
     */
    public static long getFileSizes(File f) throws Exception{
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++){
            if (flist[i].isDirectory()){
                size = size + getFileSizes(flist[i]);
            }else{
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    public static String getFileSuffix(String url){
        String suffixes = "";
        if (!TextUtils.isEmpty(url)) {
            int index = url.lastIndexOf(".");
            if (index <= -1 || index >= url.length()) {
                return "";
            }
            suffixes = url.substring(index + 1).toLowerCase();

        }
        return suffixes;
    }


    /**
     * Any exception during the walk is printed and leaves size at 0, so the method returns 0.0
     * rather than failing.
     */
    public static double getFilesSizeMB(String path){
        File f = new File(path);
        long size = 0;
        try {
            if (f.isDirectory()){
                size = getFileSizes(f);
            }else{
                size = getFileSize(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formetFileSize(size);
    }

    /**
     * Relies on java.net.URL parsing, so a string without a known scheme is malformed and yields
     * "".
     */
    public static String getHost(String url) {
        String host = "";
        try {
            URL uri = new URL(url);
            host = uri.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }

    public static String getHostFromUrl(String url) {
        if (url == null) {
            Log.e("Utils", "getHostFromUrl url null");
            return null;
        }
        if (url.startsWith("http://")) {
            String address = url.substring(7);
            int index = address.replaceFirst("[?#]", "/").indexOf("/");
            if (-1 != index) {
                address = address.substring(0, index);
            }
            return address;
        } else if(url.startsWith("https://")){
            String address = url.substring(8);
            int index = address.replaceFirst("[?#]", "/").indexOf("/");
            if (-1 != index) {
                address = address.substring(0, index);
            }
            return address;
        } else {
            int index = url.indexOf("/");
            if (-1 != index) {
                url = url.substring(0, index);
            }
            return url;
        }
    }

    /**
     * Drops everything from the first colon, e.g. "a.b:8443" gives "a.b"; null input propagates as
     * null.
     */
    public static String getHostFromUrlWithoutPort(String url) {
        String urlHost = getHostFromUrl(url);
        if (urlHost == null) {
            Log.e("Utils", "getHostFromUrlWithoutPort url null");
            return null;
        }

        int index = urlHost.indexOf(":");
        if (-1 != index) {
            urlHost = urlHost.substring(0, index);
        }
        return urlHost;
    }

    /**
     * Context must be an Activity because of the cast. The first decode reads only the image size;
     * each side is integer-divided by the screen size and the larger ratio above 1 becomes the
     * sample size. Example: a 4000x3000 image on a 1080x1920 screen gives 4000 / 1080 = 3 and 3000
     * / 1920 = 1, so the image is decoded with inSampleSize 3.
     */
    public static Bitmap getImageThumbnail(Context context, String uri) {
        // 获取屏幕的宽和高
        WindowManager wm = ((Activity) context).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置为ture只获取图片大小
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);
        options.inJustDecodeBounds = false;
        int widthRatio = options.outWidth;
        int heightRatio = options.outHeight;
        int minRatio = widthRatio / width;
        int maxRatio = heightRatio / height;
        int inSampleSize = 1;
        if (maxRatio >= minRatio && maxRatio > 1) {
            inSampleSize = maxRatio;
        } else if (minRatio > maxRatio && minRatio > 1) {
            inSampleSize = minRatio;
        }
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(uri, options);
    }

    /**
     * MimeTypeMap reads the extension first and parseSuffix is the fallback. A few web types are
     * answered from the fixed table so fonts, scripts and SVG get a definite type; other
     * extensions go to the system map, which may return null.
     */
    public static String getMimeTypeByUrl(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(extension)) {
            extension = parseSuffix(url).toLowerCase();
        }
        if (extension == null) {
            return type;
        }
        switch (extension) {
            case "js":
                return "text/javascript";
            case "woff":
                return "application/font-woff";
            case "woff2":
                return "application/font-woff2";
            case "ttf":
                return "application/x-font-ttf";
            case "eot":
                return "application/vnd.ms-fontobject";
            case "svg":
                return "image/svg+xml";
            default:
                break;
        }
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type;
    }

    /**
     * Reads key "sdk" from the private preferences file "user_sdk", defaulting to "-1" when it was
     * never written.
     */
    public static String getNetType(Context context) {
        String netType = "-1";
        SharedPreferences preferences = context.getSharedPreferences("user_sdk", Context.MODE_PRIVATE);
        netType = preferences.getString("sdk", "-1");
        return netType;
    }

    /**
     * Loads the image through the class loader from res/drawable/ rather than from assets, and
     * returns a NinePatchDrawable only when the decoded bitmap carries a nine-patch chunk; plain
     * bitmaps and failed decodes give null.
     */
    public static Drawable getPointNineBitmap1(Context context, String name) {
        Bitmap bitmap = null;
        try (InputStream in = context.getClassLoader().getResourceAsStream("res/drawable/" + name)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("Utils", "getPointNineBitmap1 IOException");
        }
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
        } else {
            return null;
        }
    }

    /**
     * Example output for a zone five and a half hours ahead of GMT: the zone ID, then "
     * (GMT+05:30) offset 19800000", the last number being the raw offset in milliseconds.
     */
    public static String getRealZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID() + " (" + getCurrentTimeZone() + ") offset " + tz.getRawOffset();
    }

    public static String getResourceText(Context context, int resource) {
        return context.getResources().getString(resource);
    }

    /**
     * Deliberately throws when called on the main thread, comparing the main looper with the
     * current thread's looper; a thread without a looper passes the check.
     */
    public static String getSSOCookie(String url) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new RuntimeException("can't invoke getSSOCookie method on mainthread.");
        }
        CookieManager cookieManager = CookieManager.getInstance();

        return getCookie(cookieManager,url);
    }

    /**
     * Downloads the image with the page's cookies, a 5 s connect timeout and GET, reading the body
     * in 4096-byte chunks into memory before downsampling toward 800x800. Only HTTP 200 produces a
     * bitmap; null or empty input, other codes and any exception give null. The finally block
     * disconnects and closes both streams, with the nested finally closing the input even if
     * closing the output throws.
     */
    public static Bitmap getShareThrumbBitmap(String imgurl){
        Bitmap bp = null;
        ByteArrayOutputStream arrayOutputStream = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            if (imgurl == null || "".equals(imgurl)){
                return null;
            }
            URL myFileUrl  = new URL(imgurl);
            connection = (HttpURLConnection) myFileUrl.openConnection();
            connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(imgurl));
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK){
                inputStream =connection.getInputStream();
                byte[] b = new byte[4096];
                int n;
                arrayOutputStream = new ByteArrayOutputStream();
                while ((n = inputStream.read(b)) != -1)
                {
                    arrayOutputStream.write(b, 0, n);
                }
                byte[] data = arrayOutputStream.toByteArray();
                bp = getThumbBitmapFormHW(data, 800, 800);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (arrayOutputStream != null) {
                try {
                    arrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null){
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }else{
                if (inputStream != null){
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return bp;
    }

    /**
     * Two-pass decode: the first pass only fills outWidth and outHeight, the second decodes with
     * the smaller of the two ratios so the constraining side stays at least the requested size.
     * Example: 3200x2400 against 800x800 gives ratios 4 and 3, so 3 is requested; the decoder
     * rounds it down to a power of two, 2, and treats any value below 1 as 1.
     */
    public static Bitmap getThumbBitmapFormHW(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int widthRatio = outWidth / reqWidth;
        int heightRatio = outHeight / reqHeight;
        int inSampleSize = widthRatio > heightRatio ? heightRatio : widthRatio;

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        byte[] ibyte = data;
        Bitmap curBitmap = BitmapFactory.decodeByteArray(ibyte, 0, ibyte.length, options);
        return curBitmap;
    }

    /**
     * Only hides the keyboard when a view has focus, since its window token is needed for the
     * call.
     */
    public static void hideInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void initStatusBar(Activity activity) {
        setStatusBarColor(activity);
    }

    /**
     * True only for an Activity that is finishing or destroyed; any other context type reports
     * false.
     */
    public static boolean isBadToken(final Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits both strings on dots, parses each part into arrays of length leg with missing parts
     * left at 0, then compares part by part from the left and stops at the first difference.
     * Example: "73.0.3683.90" against "74.0.3729.136" stops at 73 < 74 and returns true, while
     * equal versions return false. A non-numeric part or more than leg parts throws during
     * parsing, which is caught and returns false.
     */
    public static boolean isLower(String senVersion, String ceshiVersion, int leg) {
        boolean isLower = false;
        String[] senarr = senVersion.split("\\.");
        String[] ceshiarr = ceshiVersion.split("\\.");

        int[] sen = new int[leg];
        int[] ceshi = new int[leg];
        try {

            for(int i = 0;i < senarr.length;i ++) {
                sen[i] = Integer.parseInt(senarr[i]);
            }

            for(int j = 0;j < ceshiarr.length;j ++) {
                ceshi[j] = Integer.parseInt(ceshiarr[j]);
            }

            for(int k = 0;k < leg;k ++) {

                if(sen[k] < ceshi[k]) {
                    isLower = true;
                    break;
                }else if(sen[k] == ceshi[k]) {
                    continue;
                }else {
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isLower;
    }


    /**
     * A null context or no active network gives false; otherwise the active network's availability
     * is returned.
     */
    public static boolean isNetworkConnected(Context context){
        boolean isConnected = false;
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                isConnected = mNetworkInfo.isAvailable();
            }
        }
        return isConnected;
    }

    /**
     * Counts the large and xlarge screen size buckets as a tablet, judged from the application
     * configuration.
     */
    public static boolean isPad(Context context) {
        int screenLayout = context.getApplicationContext().getResources().getConfiguration().screenLayout;
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Matches any language code containing "zh", taken from currentLang.
     */
    public static boolean isZhLang(Context context) {
        return currentLang(context).contains("zh");
    }

    /**
     * A null URI does nothing; a failed start, such as no activity handling the URI, is logged
     * instead of thrown.
     */
    public static void lancherSystemBrowser(Context context, String uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (uri != null) {
            Uri content_url = Uri.parse(uri);
            intent.setData(content_url);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Log.e("Utils", e.getMessage());
            }
        }
    }

    public static String currentLang(Context context) {
        return context.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
    }
    public static String parseSuffix(String url) {
        String suffix = "";
        Matcher d = Pattern.compile("\\S*[?]\\S*").matcher(url);
        String[] strs = url.toString().split("/");
        String last_strs = strs[strs.length - 1];
        if (d.find()) {
            String last_strss[] = last_strs.split("\\?");
            suffix = last_strss[last_strss.length - 1].split("\\.")[last_strss[last_strss.length - 1].split("\\.").length - 1];
        } else {
            suffix = last_strs.split("\\.")[last_strs.split("\\.").length - 1];
        }
        return suffix;

    }

    /**
     * Searches the params map of the entity returned by UrlUtil.parseAndDecode for a key equal to
     * "filename" ignoring case, returning its value or "" when none is found.
     */
    public static String parseUrlfileName(String url) {
        UrlUtil.UrlEntity urlEntity = UrlUtil.parseAndDecode(url);
        if (urlEntity != null && urlEntity.params != null) {
            for (Map.Entry<String, String> entry : urlEntity.params.entrySet()) {
                String key = entry.getKey();
                String val = entry.getValue();
                if ("filename".equalsIgnoreCase(key)) {
                    return val;
                }
            }
        }
        return "";
    }

    /**
     * Reads until end of stream in 1 KB chunks and returns all bytes; the caller keeps ownership
     * of the stream and must close it.
     */
    public static byte[] readFully(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int len = -1; (len = input.read(buffer)) != -1; ) {
            output.write(buffer, 0, len);
        }
        return output.toByteArray();
    }

    /**
     * Null or empty input is returned unchanged; other URLs have the corporate domain suffix
     * replaced before cookie lookup.
     */
    public static String replaceDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url.replaceAll(".corp.example",".short.example");
    }

    /**
     * When isFinish is true, ctx must be an Activity, since the click handler casts it; false
     * removes any listener.
     */
    public static void setClickListener(Context ctx, View v, boolean isFinish) {
        if(isFinish) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) ctx).finish();
                }
            });
        } else {
            v.setOnClickListener(null);
        }
    }


    public static void setLoadImageCookie(HttpURLConnection connection, URL imageUrl) {
        String host = imageUrl.getHost();
        String url = "http://" + host;
        if (host.startsWith("w3.") || host.startsWith("w3m.")){
            connection.setRequestProperty("Cookie", getSSOCookie(url));
        }
    }

    /**
     * Applies the same finish-on-click setting to all five child views of the pager item, so a tap
     * anywhere on it closes the activity or does nothing.
     */
    public static void setPagerViewClickFinish(Context ctx,PagerRelativeView v, boolean isFinish){

        setClickListener(ctx, v.getPreIvZoom(),isFinish);
        setClickListener(ctx, v.getIvDefaultPic(),isFinish);
        setClickListener(ctx, v.getRlIvDefaultPic(),isFinish);
        setClickListener(ctx, v.getPbBar(),isFinish);
        setClickListener(ctx, v.getRlPbBarPic(),isFinish);
    }

    /**
     * The window must draw system bar backgrounds and must not have a translucent status bar, or
     * setStatusBarColor has no visible effect; alpha 0 leaves the color unchanged.
     */
    public static void setStatusBarColor(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int color = calculateStatusBarColor(Color.parseColor(COLOR_343745), 0);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Sets no window flags itself, so the color only shows if the window already draws system bar
     * backgrounds without a translucent status bar; context must be an Activity, and an unparsable
     * color string throws IllegalArgumentException.
     */
    public static void setStatusbarColor(Context context,String lightColor){
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        int isDuringColor = Color.parseColor(lightColor);
        int duringColor = calculateStatusBarColor(isDuringColor, 0);
        window.setStatusBarColor(duringColor);
    }

    /**
     * True hides the status bar by adding FLAG_FULLSCREEN, false clears it again.
     */
    public static void systemUiGone(boolean isFullWindow,Activity activity){
        if(isFullWindow){
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * All four deltas are fractions of the animated view's own size, e.g. 0 to 1.0 on X slides it
     * by its full width, with motion that starts slowly and speeds up.
     */
    public static Animation translateAnimations(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
                                                         long duration) {
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXDelta, Animation.RELATIVE_TO_SELF,
                toXDelta, Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        translate.setDuration(duration);
        translate.setInterpolator(new AccelerateInterpolator());
        return translate;
    }

    /**
     * Spins around the view's center from 0 to 359 degrees every 700 ms and repeats until
     * cancelled.
     */
    public static Animation turnCircleAnimation() {
        RotateAnimation rotateAnim = new RotateAnimation(0,359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setDuration(700);
        rotateAnim.setInterpolator(new AccelerateInterpolator());
        return rotateAnim;
    }

    /**
     * Alpha 0 returns the color untouched, including its own alpha byte. Otherwise each channel is
     * scaled by 1 - alpha / 255 and rounded, and the result is forced opaque. Example: 0x343745
     * with alpha 51 scales by 0.8, giving red 42, green 44, blue 55, i.e. 0xFF2A2C37. Every caller
     * in this class passes 0.
     */
    public static int calculateStatusBarColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }


    public static void setTextBold(TextView title){
    }

    /**
     * Same flag setup as the one-argument overload but with a caller-chosen color.
     */
    public static void setStatusBarColor(Activity activity, String colorStr) {
        if (activity != null) {
            //绘制系统栏背景，并取消半透明状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int color = calculateStatusBarColor(Color.parseColor(colorStr), 0);
            activity.getWindow().setStatusBarColor(color);
            //设置状态栏图标为深色
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


}
