package com.huawei.hms.network.embeded;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.log.PhxDesensitizationUtil;
import com.huawei.cbg.phoenix.modules.ITrack;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;

/**
 * Proxies every interface of the track service. For event, eventStart and eventEnd the properties
 * argument is desensitized before the call is forwarded.
 */
public class TrackInvocationHandler implements InvocationHandler {

    public static final String TAG = "phx:core:PhxTrackInvocationHandler";

    public Object target;

    public TrackInvocationHandler(Object trackService) {
        target = trackService;
    }

    /**
     * createProxy.
     *
     * @param trackService object whose interfaces are proxied
     * @return proxy desensitizing the track event properties
     */
    public static Object createProxy(Object trackService) {
        return Proxy.newProxyInstance(trackService.getClass().getClassLoader(),
                trackService.getClass().getInterfaces(),
                new TrackInvocationHandler(trackService));
    }

    /**
     * invoke.
     *
     * @param proxy  proxy.
     * @param method method.
     * @param args   args.
     * @return proxy method invoke result.
     * @throws Throwable if invoke error.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (proxy instanceof ITrack && isTrackEvent(method.getName()) && args.length >= 2) {
            try {
                Object properties = args[1];

                // args[0] must be a String and args[1] a LinkedHashMap. Any other type throws
                // ClassCastException, which is logged, and the call then goes ahead with the
                // original properties.
                args[1] = PhxDesensitizationUtil.desensitize((String) args[0],
                        (LinkedHashMap) properties);
            } catch (Exception e) {
                PhX.log().e(TAG, e.getMessage());
            }

        }

        // Exceptions thrown by the target reach the caller as thrown, not wrapped in InvocationTargetException.
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * judge if track some event
     *
     * @param methodName name of the invoked method
     * @return true if some function related to track
     */
    public final boolean isTrackEvent(String methodName) {
        return "event".equals(methodName) || "eventStart".equals(methodName)
                || "eventEnd".equals(methodName);
    }

}
