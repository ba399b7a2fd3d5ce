package com.huawei.cbg.phoenix;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.domain.PhxDomain;
import com.huawei.cbg.phoenix.eventbus.PhxEventBus;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.log.PhxConsoleLog;
import com.huawei.cbg.phoenix.login.logic.IPhxLoginLogic;
import com.huawei.cbg.phoenix.login.logic.PhxLoginLogic;
import com.huawei.cbg.phoenix.login.mag.PhxMtokenAccount;
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.modules.IPhxLog;
import com.huawei.cbg.phoenix.modules.IPhxNetwork;
import com.huawei.cbg.phoenix.modules.IPhxNetworkV5;
import com.huawei.cbg.phoenix.modules.IPhxTrack;
import com.huawei.cbg.phoenix.network.PhxNetwork;
import com.huawei.cbg.phoenix.network.PhxNetworkV5;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Facade of phoenix: the application context and id it was initialised with, its environment,
 * the modules registered by their interface, the log, the event bus and a shared Gson.
 */
public final class PhX {
    private static final Map<Class<?>, Object> MODULES = new ConcurrentHashMap<>();

    /**
     * Used by log() while no IPhxLog module is registered.
     */
    private static final IPhxLog CONSOLE_LOG = new PhxConsoleLog(Log.VERBOSE);

    private static final Gson GSON = new Gson();

    private static final PhxEnvironment ENVIRONMENT = new PhxEnvironment();

    private static final PhxDomain DOMAIN = new PhxDomain();

    private static volatile PhxEventBus events = new PhxEventBus();

    private static volatile Context applicationContext;

    private static volatile String appId;

    private PhX() {
    }

    /**
     * Starts phoenix for the application: keeps its context and id. Modules registered before
     * are dropped, the event bus starts empty, and phoenix's own login logic is registered.
     */
    public static void init(Context context, String applicationId) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        appId = applicationId;
        MODULES.clear();
        events = new PhxEventBus();
        registerModule(IPhxLoginLogic.class, new PhxLoginLogic(applicationContext));
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getAppId() {
        return appId;
    }

    public static void openDebugMode(boolean isDebug) {
        ENVIRONMENT.setDebug(isDebug);
    }

    public static PhxEnvironment environment() {
        return ENVIRONMENT;
    }

    /**
     * Registers a module under its interface; a later registration replaces an earlier one.
     */
    public static <T> void registerModule(Class<T> moduleClass, T module) {
        if (module == null) {
            MODULES.remove(moduleClass);
        } else {
            MODULES.put(moduleClass, module);
        }
    }

    /**
     * The module registered under the interface, null when there is none.
     */
    public static <T> T module(Class<T> moduleClass) {
        return moduleClass.cast(MODULES.get(moduleClass));
    }

    /**
     * The registered log, or a console log while none is registered.
     */
    public static IPhxLog log() {
        IPhxLog log = module(IPhxLog.class);
        return log != null ? log : CONSOLE_LOG;
    }

    public static Gson gson() {
        return GSON;
    }

    public static PhxEventBus events() {
        return events;
    }

    /**
     * The registered account module; when none is, phoenix's own one for the login service the
     * meta-data names: the UniPortal SSO account, else the mobile gateway (MToken) account.
     */
    public static synchronized IPhxAccount account() {
        IPhxAccount account = module(IPhxAccount.class);
        if (account == null) {
            account = PxNetworkUtils.isUniportal() ? new PhxSSOAccount(getApplicationContext())
                : new PhxMtokenAccount(getApplicationContext());
            registerModule(IPhxAccount.class, account);
        }
        return account;
    }

    /**
     * The tracking module, null when none is registered.
     */
    public static IPhxTrack tracker() {
        return module(IPhxTrack.class);
    }

    /**
     * The registered network module of the RestClient API; phoenix's own PhxNetwork when none is.
     */
    public static synchronized IPhxNetwork network() {
        IPhxNetwork network = module(IPhxNetwork.class);
        if (network == null) {
            network = new PhxNetwork(getApplicationContext());
            registerModule(IPhxNetwork.class, network);
        }
        return network;
    }

    /**
     * The registered network module of the NetworkKit 5 API; phoenix's own PhxNetworkV5 (started
     * at first use) when none is.
     */
    public static synchronized IPhxNetworkV5 networkV5() {
        IPhxNetworkV5 network = module(IPhxNetworkV5.class);
        if (network == null) {
            network = new PhxNetworkV5(getApplicationContext());
            network.init(null);
            registerModule(IPhxNetworkV5.class, network);
        }
        return network;
    }

    /**
     * The registered cookie process of phoenix's requests, null when none is.
     */
    public static IPxHttpsCookieProcess httpsCookieProcess() {
        return module(IPxHttpsCookieProcess.class);
    }

    /**
     * The host mapping rules of phoenix's requests.
     */
    public static PhxDomain domain() {
        return DOMAIN;
    }
}
