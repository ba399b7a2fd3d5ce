package com.huawei.anyoffice.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.anyoffice.sdk.CommonErrorCode;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.utils.Pubutils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Iterator;
import java.util.Map;

/**
 * 提供公共的方法the class of the method.
 * 
 * 
 */
public class Utils
{
    /**
     * Used for special method when running at mobile.
     */
    public static final String PHONE_DEVICE = "phone";
    
    /**
     * Used for special method when running at pad.
     */
    public static final String PAD_DEVICE = "pad";
    
    public static final String MINI_PAD_DEVICE = "Mini pad";
    
    public static final String WEBVIEW_USER_AGENT = "HUAWEI MediaPad Build/HuaweiMediaPad) AppleWebKit";
    
    public static final String WEBVIEW_USER_AGENT_M1 = "MediaPad M1 8.0 Build/HuaweiMediaPad) AppleWebKit";
    
    /**
     * judge is phone or ipad.
     */
    public static final double PHONE_PAD = 7.1;
    
    /**
     * TextView in toast id.
     */
    public static final int id_anyoffice_toast = 20010;
    
    /**
     * Check if the point is in the circle.
     * 
     * @param a float
     * @param b float
     * @param r float
     * @param x float
     * @param y float
     * @return boolean
     */
    public static boolean checkInRound(float a, float b, float r, float x, float y)
    {
        // (a, b) is the centre and r the radius. The test is strict, so a point exactly on the
        // circle is outside. For example, centre (0, 0), r 5 and point (3, 4) give distance 5,
        // which returns false.
        double distance = Math.sqrt(((a - x) * (a - x)) + ((b - y) * (b - y)));
        return distance < r;
    }
    
    /**
     * Create a view for Toast show.
     * 
     * @param context Context
     * @return View
     */
    public static View createToastView(Context context)
    {
        // The total view layout.
        LinearLayout rootview = new LinearLayout(context);
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        GradientDrawable gdDrawable = new GradientDrawable();
        // The colour is in #AARRGGBB form, so the toast background is partly transparent.
        gdDrawable.setColor(Color.parseColor("#CC25313B"));
        gdDrawable.setCornerRadius(dip2px(context, 6));
        rootview.setBackgroundDrawable(gdDrawable);
        rootview.setLayoutParams(rlp);
        // The text view.
        TextView text = new TextView(context);
        // showToast looks the text up by this fixed id, so the two must stay equal.
        text.setId(id_anyoffice_toast);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.leftMargin = dip2px(context, 10);
        lp.topMargin = dip2px(context, 5);
        lp.bottomMargin = dip2px(context, 5);
        lp.gravity = Gravity.CENTER;
        text.setLayoutParams(lp);
        text.setTextColor(Color.parseColor("#FFFFFF"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rootview.addView(text);
        return rootview;
    }
    
    /**
     * Translate the dip to px.
     * 
     * @param context Context
     * @param dpValue float
     * @return int
     */
    public static int dip2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 6 dp at density 1.5 gives 9.0 + 0.5, which becomes 9, and 10 dp at 1.33 gives
        // 13.3 + 0.5, which becomes 13. Negative results are truncated toward zero instead: -1 dp
        // at 1.5 gives -1.0, which becomes -1.
        return (int)(dpValue * scale + 0.5f);
    }
    
    /**
     * 两个点之间的距离distance between two pointss.
     * 
     * @param p1 double
     * @param q1 double
     * @param p2 double
     * @param q2 double
     * @return double
     */
    public static double distance(double p1, double q1, double p2, double q2)
    {
        // Euclidean distance. For example, (0, 0) to (3, 4) gives 5.
        return Math.sqrt(Math.abs(p1 - p2) * Math.abs(p1 - p2) + Math.abs(q1 - q2) * Math.abs(q1 - q2));
    }
    
    /**
     * Judge are we  are running at the phone or pad.
     * 
     * @param activity Activity
     * @return String
     */
    public static String getDeviceType(Activity activity)
    {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Pixels divided by dots per inch give inches per side. For example, 1080 x 1920 at 480
        // dpi gives 2.25 and 4, so the diagonal is about 4.59 inches, which counts as a phone.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        // screenInches表示是屏幕的尺寸，即屏幕的对角线长度。单位：英寸。
        double screenInches = Math.sqrt(x + y);
        // Above 7.1 inches the answer is "pad" and no WebView is created.
        if (screenInches > PHONE_PAD)
        {
            return PAD_DEVICE;
        }
        else
        {
            // A WebView is built only to read the default user agent. WebView must be constructed
            // on the main thread, so this branch must run there.
            WebView sWebView = new WebView(activity.getApplicationContext());
            WebSettings settings = sWebView.getSettings();
            String userAgent = settings.getUserAgentString();
            sWebView.destroy();
            if (userAgent.contains(WEBVIEW_USER_AGENT) || userAgent.contains(WEBVIEW_USER_AGENT_M1))
            {
                return Utils.MINI_PAD_DEVICE;
            }
            else
            {
                return PHONE_DEVICE;
            }
        }
    }
    
    /**
     * Get the error description for the special error code.
     * 
     * @param errorCode int
     * @return the error message, null for -3006 and -3007
     */
    public static String getErrorDiscription(int errorCode)
    {
        // These two codes deliberately give no message, and callers must accept null.
        if (errorCode == -3007 || errorCode == -3006)
        {
            return null;
        }
        // -2008 has no entry of its own and reuses the message for -1008.
        if (errorCode == -2008)
        {
            return CommonErrorCode.getInstance().getErrMsgByErrCode(-1008);
        }
        String errMsg = CommonErrorCode.getInstance().getErrMsgByErrCode(errorCode);
        if (null == errMsg)
        {
            // Any code without a message falls back to the message for -101.
            return CommonErrorCode.getInstance().getErrMsgByErrCode(-101);
        }
        return errMsg;
    }
    
    /**
     * Get the drawable from png file.
     * <p>Title : getDrawable</p>
     * @param context an Activity context
     * @param name name of the drawable
     * @return the value of Drawable
     */
    public static Drawable getDrawable(Context context, String name)
    {
        Bitmap bitmap = null;
        try
        {
            bitmap = decodeAsset(context, "drawable/" + name);
        }
        catch (IOException e)
        {
            Log.e("Utils", "getDrawable IOException");
        }
        // A missing or undecodable asset is only logged. The result is still a non-null Drawable,
        // wrapping a null bitmap.
        return new BitmapDrawable(bitmap);
    }
    
    /**
     * Same as the two-argument form, except that an unreadable asset is retried once under the
     * name with ".png" replaced by "_init.png". For example, "logo.png" is retried as
     * "logo_init.png". A name without ".png" is simply tried twice.
     */
    public static Drawable getDrawable(Context context, String name, int resources_id)
    {
        Bitmap bitmap = null;
        try
        {
            bitmap = decodeAsset(context, "drawable/" + name);
        }
        catch (IOException e)
        {
            Log.e("Utils", "getDrawable IOException");
        }
        
        if (bitmap == null)
        {
            try
            {
                bitmap = decodeAsset(context, "drawable/"
                        + name.replace(".png", "_init.png"));
            }
            catch (IOException e)
            {
                Log.e("Utils", "getDrawable IOException");
            }
        }
        
        return new BitmapDrawable(bitmap);
    }
    
    private static Bitmap decodeAsset(Context context, String path) throws IOException
    {
        InputStream in = context.getResources().getAssets().open(path);
        try
        {
            return BitmapFactory.decodeStream(in);
        }
        finally
        {
            Pubutils.closeFileStreamNotThrow(in);
        }
    }
    
    /**
     * Zoom the special bitmap by scale.
     * <p>Title : zoom</p>
     * @param bitmap bitmap need to zoom
     * @param scale zoom scale
     * @return the bitmap zoomed
     */
    public static Bitmap zoom(Bitmap bitmap, float scale)
    {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Width and height are both multiplied by scale, so 200 x 100 at 0.5 becomes 100 x 50.
        // Filtering is on to smooth the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    
    /**
     * Get host from the special url.
     * <p>Title : getHostFromUrl</p>
     * @param url the url need to get host
     * @return the host of the url
     */
    public static String getHostFromUrl(String url)
    {
        if (null == url)
        {
            Log.e("Utils", "getHostFromUrl url null");
            return null;
        }
        try
        {
            URL urlObj = new URL(url);
            if (null == urlObj.getHost())
            {
                return null;
            }
        }
        catch (MalformedURLException e)
        {
            // do nothing
        }
        
        // Rejects "http:" or "https:" when it is not followed by "//". Strings without either
        // prefix pass this test.
        if (!Utils.isContainTSlash(url))
        {
            Log.e("Utils", "getHostFromUrl url not format" + url);
            return null;
        }
        
        String host = null;
        if (url.startsWith("http://"))
        {
            host = url.substring(7);
            int nIndex = host.replaceFirst("[?#]", "/").indexOf("/");
            if (-1 != nIndex)
            {
                host = host.substring(0, nIndex);
            }
        }
        else if (url.startsWith("https://"))
        {
            host = url.substring(8);
            int nIndex = host.replaceFirst("[?#]", "/").indexOf("/");
            if (-1 != nIndex)
            {
                host = host.substring(0, nIndex);
            }
        }
        else
        {
            int nIndex = url.indexOf("/");
            if (-1 != nIndex)
            {
                host = url.substring(0, nIndex);
            }
            else
            {
                host = url;
            }
        }
        return host;
    }
    
    /**
     * Get the host (without a port) from the special url.
     * <p>Title : getHostFromUrlWithoutPort</p>
     * @param url the url need to get host 
     * @return the host from the url
     */
    public static String getHostFromUrlWithoutPort(String url)
    {
        String host = null;
        String hostTemp = getHostFromUrl(url);
        if (null == hostTemp)
        {
            Log.e("Utils", "getHostFromUrlWithoutPort url null");
            return null;
        }
        // Cuts at the first ':'. For example, "a.b:8080" gives "a.b".
        int nIndex = hostTemp.indexOf(":");
        if (-1 != nIndex)
        {
            host = hostTemp.substring(0, nIndex);
        }
        else
        {
            host = hostTemp;
        }
        return host;
    }
    
    /**
     * check application is installed
     * <p>Title : isAppInstalled</p>
     * @param Context context
     * @param packageName string
     * @return boolean
     */
    public static boolean isAppInstalled(Context context, String packageName)
    {
        boolean isAppInstalled = true;
        PackageManager localPackageManager = context.getPackageManager();
        PackageInfo localPackageInfo;
        try
        {
            // A missing package is signalled by NameNotFoundException. A null result still counts
            // as installed.
            localPackageInfo = localPackageManager.getPackageInfo(packageName, 0);
            if (null == localPackageInfo)
            {
                Log.i("SecReader", "getPackageInfo error");
            }
            return true;
        }
        catch (NameNotFoundException e)
        {
            isAppInstalled = false;
            Log.i("SecReader", "getPackageInfo error " + e.getMessage());
            return isAppInstalled;
        }
    }
    
    /**
     * judge isContainTSlash
     * <p>Title : isContainTSlash</p>
     * @param url string
     * @return boolean
     */
    public static boolean isContainTSlash(String url)
    {
        // Returns false only when the trimmed text starts with "http:" or "https:" without "//"
        // next. For example, "http:a.b" is false, while "ftp:x" and "a.b" are true. A null url
        // throws a NullPointerException.
        boolean isNeedHost = true;
        String enterPriseUrlTemp = url.trim();
        if (enterPriseUrlTemp.startsWith("http:"))
        {
            if (enterPriseUrlTemp.startsWith("//", 5))
            {
                isNeedHost = true;
            }
            else
            {
                isNeedHost = false;
            }
        }
        else if (enterPriseUrlTemp.startsWith("https:"))
        {
            if (enterPriseUrlTemp.startsWith("//", 6))
            {
                isNeedHost = true;
            }
            else
            {
                isNeedHost = false;
            }
        }
        
        return isNeedHost;
    }
    
    /**
     * 判断输入的字符串是否不为空.
     * 
     * @param text String
     * @return boolean
     */
    public static boolean isNotEmpty(String text)
    {
        // Whitespace-only text counts as empty, because trim removes every character up to U+0020.
        return (null != text && !"".equals(text.trim()));
    }
    
    /**
     * Judge the input string is null.
     * @param text String
     * @return boolean
     */
    public static boolean isEmpty(String text)
    {
        return null == text || "".equals(text.trim());
    }
    
    /**
     * Angle of the point (x1, y1) in degrees.
     * <p>Title : pointTotoDegrees</p>
     * @param y1 double
     * @param x1 double
     * @return double
     */
    public static double pointTotoDegrees(double y1, double x1)
    {
        // Arguments are in atan2 order, y first. The result lies between -180 and 180, so (y 1, x
        // 1) gives 45 and (y 0, x -1) gives 180.
        return Math.toDegrees(Math.atan2(y1, x1));
    }
    
    /**
     * Set image view resource.
     * <p>Title : setImageViewPhoto</p>
     * @param context Context
     * @param imageView ImageView
     * @param name String, name of the image resource
     */
    public static void setImageViewPhoto(Context context, ImageView imageView, String name)
    {
        try
        {
            // A missing asset leaves the view unchanged. Undecodable data sets a null bitmap.
            Bitmap bitmap = decodeAsset(context, "drawable/" + name);
            imageView.setImageBitmap(bitmap);
        }
        catch (IOException e)
        {
            Log.e("Utils", "setImageViewPhoto IOException");
        }
    }
    
    /**
     * Set image as background.
     * <p>Title : setViewBackground</p>
     * @param context Context
     * @param view View
     * @param name String, name of the image resource
     */
    public static void setViewBackground(Context context, View view, String name)
    {
        try
        {
            Bitmap bitmap = decodeAsset(context, "drawable/" + name);
            view.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
        catch (IOException e)
        {
            Log.e("Utils", "setViewBackground IOException");
        }
    }
    
    /**
     * check drawable is exist
     * <p>Title : isDrawableExist</p>
     * @param context Context
     * @param drawableName string
     * @return boolean
     */
    public static boolean isDrawableExist(Context context, String drawableName)
    {
        Bitmap bitmap = null;
        try
        {
            bitmap = decodeAsset(context, "drawable/" + drawableName);
        }
        catch (IOException e)
        {
            Log.e("Utils", "getDrawable IOException");
        }
        
        // Reports true only when the asset both opens and decodes.
        return (null != bitmap);
    }
    
    /**
     * Set the special drawable as the repeat background of the view.
     * <p>Title : setViewBackgroundRepeat</p>
     * @param context Context
     * @param view View
     * @param drawableName String Name of the drawable
     */
    public static void setViewBackgroundRepeat(Context context, View view, String drawableName)
    {
        try
        {
            Bitmap bgImage = decodeAsset(context, "drawable/" + drawableName);
            BitmapDrawable bd = new BitmapDrawable(bgImage);
            // Tiles the image on both axes instead of stretching it.
            bd.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
            bd.setDither(true);
            view.setBackgroundDrawable(bd);
        }
        catch (IOException e)
        {
            Log.e("Utils", "setViewBackgroundRepeat IOException");
        }
    }
    
    /**
     * Check if it is available for l4vpn.
     * <p>Title : shouldUseL4vpn</p>
     * @param url string url
     * @return boolean, always false
     */
    public static boolean shouldUseL4vpn(String url)
    {
        // The host is parsed but not checked against any l4vpn list.
        String host = getHostFromUrlWithoutPort(url);
        if (null == host)
        {
            return false;
        }
        return false;
    }
    
    public static void showToast(final Context a_context, final String a_text, final int a_duration)
    {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(a_text))
        {
            return;
        }
        
        Context context = a_context;
        if (!(context instanceof Activity))
        {
            // A non-Activity context is replaced by the SDK's top activity. If that is null as
            // well, no toast is shown.
            context = SDKBaseActivity.getmTopActivity();
        }
        
        if (context == null)
        {
            return;
        }
        
        final View view = createToastView(context);
        TextView v = (TextView) view.findViewById(id_anyoffice_toast);
        v.setText(a_text + "  ");
        
        // A Toast must be created and shown on a Looper thread. Off the main thread, the work is
        // posted there through the activity, which is why the context is cast to Activity.
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            Toast toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(a_duration);
            toast.show();
        }
        else
        {
            final Context contextTmp = context;
            ((Activity) context).runOnUiThread(new Runnable()
            {
                public void run()
                {
                    Toast toast = new Toast(contextTmp);
                    toast.setView(view);
                    toast.setDuration(a_duration);
                    toast.show();
                }
            });
        }
    }

    /**
     * Reads ActivityThread's private mActivities map by reflection. Returns the activity of the
     * first record whose paused flag is false, or null when every record is paused or the map is
     * empty. With several unpaused records, the choice follows the map's iteration order. Any
     * reflection failure is thrown to the caller.
     */
    public static Activity getGlobleActivity()
            throws ClassNotFoundException, IllegalArgumentException, SecurityException, IllegalAccessException, InvocationTargetException, NoSuchMethodException,
            NoSuchFieldException
    {
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
        final Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
        AccessController.doPrivileged(new PrivilegedAction()
        {
            public Object run()
            {
                activitiesField.setAccessible(true);
                return null;
            }
        });
        Map activities = (Map) activitiesField.get(activityThread);
        Iterator it;
        for (it = activities.values().iterator(); it.hasNext();)
        {
            Object activityRecord = it.next();
            Class activityRecordClass = activityRecord.getClass();
            final Field pausedField = activityRecordClass.getDeclaredField("paused");
            AccessController.doPrivileged(new PrivilegedAction()
            {
                public Object run()
                {
                    pausedField.setAccessible(true);
                    return null;
                }
            });
            // Paused records are skipped, so only an activity that is not paused can be returned.
            if (pausedField.getBoolean(activityRecord))
            {
                continue;
            }
            Field activityField = activityRecordClass.getDeclaredField("activity");
            final Field f = activityField;
            AccessController.doPrivileged(new PrivilegedAction()
            {
                public Object run()
                {
                    f.setAccessible(true);
                    return null;
                }
            });
            return (Activity) activityField.get(activityRecord);
        }
        return null;
    }
}
