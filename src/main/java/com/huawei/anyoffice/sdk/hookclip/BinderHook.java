/*
 * Intercepts calls made through a proxy on the system clipboard service object held in m_base.
 * Reads always get back a freshly built plain-text clip. When clipboard hooking is enabled and SDK
 * initialisation has completed, writes move any non-blank text into SDKClipboard and pass the
 * system an empty clip in its place. A read whose system text is blank then substitutes the text
 * that SDKClipboard holds, so copied text reaches the app while the system clipboard itself keeps
 * only an empty string. Every other method, and setPrimaryClip when hooking is off, is forwarded
 * unchanged to m_base.
 */
package com.huawei.anyoffice.sdk.hookclip;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.doc.util.StringUtil;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.sandbox.SDKClipboard;
import com.huawei.anyoffice.sdk.tracker.Tracker;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 类名称：.BinderHook.java<br>
 * 类描述：binder拦截<br>
 */
public class BinderHook implements InvocationHandler
{
    /**
     * TAG.
     */
    public static final String TAG = "BinderHook";

    /**
     * 系统服务对象.
     */
    public Object m_base;

    /**
     * 应用的上下文.
     */
    public Context mContext;

    /**
     * 加密数据.
     */
    public byte[] encryptedData = null;

    /**
     * 构造函数.
     * @param base 系统剪贴板实例
     * @param context 应用上下文
     */
    public BinderHook(Object base, Context context)
    {
        // m_base must be the real clipboard service object, because every forwarded call is
        // invoked reflectively on it.
        m_base = base;
        mContext = context;
    }

    /**
     * Dispatches on the method name alone, so overloads that share a name are all handled the same
     * way.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable
    {
        try
        {
            // 获取控制剪贴板服务的接口getPrimaryClip
            if ("getPrimaryClip".equals(method.getName()))
            {
                // Stays empty, giving an empty plain-text clip, whenever the context, the manager,
                // the system clip or its first item's text is missing.
                String clipText = "";

                if (mContext != null)
                {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    if (null == cm)
                    {
                        clipText = "";
                    }
                    else if (!cm.hasPrimaryClip()
                            || null == method.invoke(m_base, args)
                            || 0 == ((ClipData) method.invoke(m_base, args)).getItemCount())
                    {
                        clipText = "";
                    }
                    else
                    {
                        // Only the first item of the system clip is read; any further items are
                        // dropped from the result.
                        ClipData.Item item = ((ClipData) method.invoke(m_base, args)).getItemAt(0);
                      
                        if (null == item || null == item.getText())
                        {
                            clipText = "";
                        }
                        else
                        {
                            clipText = item.getText().toString();
                            Log.i(TAG, "getPrimaryClip text length is:  " + clipText.length());
                          
                            // The SDK copy is consulted only when the system text is blank after
                            // trimming, which is the state the setPrimaryClip branch leaves
                            // behind.
                            if (StringUtil.isEmpty(clipText.trim())
                                    && SDKContext.getInstance().isNeedHookClipbord()
                                    && SDKContext.getInstance().sdkInitComplete())
                            {
                                // Concatenating with an empty string turns a null native text into
                                // the literal "null", which the next check maps to a single space.
                                clipText = "" + SDKClipboard.getInstance().getNativeText();
                                if (clipText.equals("null"))
                                {
                                    clipText = " ";
                                }
                            }
                        }
                    }
                }
                // The label, the other items and any non-text content of the system clip are not
                // passed back; only clipText survives.
                return ClipData.newPlainText(null, clipText);
            }
            // 获取控制剪贴板服务的接口setPrimaryClip
            else if ("setPrimaryClip".equals(method.getName())
                    && SDKContext.getInstance().isNeedHookClipbord()
                    && SDKContext.getInstance().sdkInitComplete())
            {
                // Rewrites the clip only when at least two arguments are passed and the first is a
                // ClipData; otherwise the call is forwarded as it is.
                if (args.length >= 2
                        && (args[0] instanceof ClipData))
                {
                    ClipData data = (ClipData) args[0];
                    String strNative = null;
                    // Only item 0 is read; a null text is treated as an empty string.
                    if( data.getItemAt(0).getText() != null){
                        strNative = data.getItemAt(0).getText().toString();
                    }else{
                        strNative = "";
                    }
                    // Non-blank text goes to SDKClipboard and is logged as a clipboard event; in
                    // both branches the system receives an empty plain-text clip.
                    if (!"".equals(strNative.trim()))
                    {
                        SDKClipboard.getInstance().setText(strNative);
                        args[0] = ClipData.newPlainText(null,
                                "");
                        SDKContext.getInstance().wrtieModuleLog(
                                "MODULE_LOG",
                                Tracker.createRuntimeLogInfo("Clipboard", "1",
                                        SDKContext.getUserName()));
                    }
                    else
                    {
                        args[0] = ClipData.newPlainText(null,
                                "");
                    }
                    Log.i(TAG, "setPrimaryClip args is:  " + args);
                }

                // Forwards with the rewritten args array, so the system service stores the empty
                // clip and not the caller's.
                return method.invoke(m_base, args);
            }
            else if ("getPrimaryClip".equals(method.getName()))
            {
                return true;
            }
            else
            {
                return method.invoke(m_base, args);
            }
        }
        catch (InvocationTargetException e)
        {
            // Unwraps the reflective wrapper so callers see the exception the clipboard service
            // itself threw.
            throw e.getCause();
        }
    }

}
