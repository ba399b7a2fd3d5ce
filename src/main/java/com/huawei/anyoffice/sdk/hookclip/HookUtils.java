/*
 * Reads the real clipboard binder, wraps it twice with dynamic proxies and writes the outer one
 * into ServiceManager's cache, so only getService lookups after the call see it. A hidden class,
 * method or field that the running Android lacks surfaces as a reflection exception to the caller.
 */
package com.huawei.anyoffice.sdk.hookclip;

import android.content.Context;
import android.os.IBinder;

import com.huawei.anyoffice.sdk.log.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Puts BinderHook between the app and the clipboard service: the service's binder in
 * ServiceManager's cache is replaced by one whose queryLocalInterface hands out a proxy of
 * IClipboard, so every clipboard call of this process passes BinderHook.
 */
public class HookUtils {
    public static final String TAG = "HookUtils";

    public static void hookclip(final Context context) throws Exception {
        Class<?> serviceManager = Class.forName("android.os.ServiceManager");
        Method getService = serviceManager.getDeclaredMethod("getService", String.class);
        final IBinder rawBinder = (IBinder) getService.invoke(null, Context.CLIPBOARD_SERVICE);
        if (rawBinder == null) {
            throw new IllegalStateException("clipboard service not found");
        }
        final Class<?> stub = Class.forName("android.content.IClipboard$Stub");
        final Class<?> iClipboard = Class.forName("android.content.IClipboard");
        Method asInterface = stub.getDeclaredMethod("asInterface", IBinder.class);
        // The real IClipboard over the raw binder, handed to BinderHook together with the context.
        final Object base = asInterface.invoke(null, rawBinder);
        final Object hooked = Proxy.newProxyInstance(iClipboard.getClassLoader(), new Class<?>[] {iClipboard},
                new BinderHook(base, context));

        IBinder binder = (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(),
                new Class<?>[] {IBinder.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Stub.asInterface asks the binder's queryLocalInterface first, so
                        // answering with hooked makes it return the proxy instead of building a
                        // fresh one over the binder.
                        if ("queryLocalInterface".equals(method.getName())) {
                            return hooked;
                        }
                        // Every other binder call, such as transact, goes to the real binder.
                        return method.invoke(rawBinder, args);
                    }
                });

        // sCache is the static map getService consults before asking the system, so the entry put
        // below answers later lookups in this process.
        Field cacheField = serviceManager.getDeclaredField("sCache");
        cacheField.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, IBinder> cache = (Map<String, IBinder>) cacheField.get(null);
        cache.put(Context.CLIPBOARD_SERVICE, binder);
        Log.i(TAG, "clipboard service hooked");
    }
}
