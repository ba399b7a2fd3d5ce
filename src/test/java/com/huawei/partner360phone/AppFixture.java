package com.huawei.partner360phone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.database.PhxDbManager;
import com.huawei.partner360library.dao.AppDataBase;
import com.huawei.partner360library.login.PhxSaasLoginFragment;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.NetworkUtil;
import com.huawei.partner360library.util.ViewExKtKt;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.mvvmApp.activity.LoginProcessActivity;
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity;
import com.huawei.partner360phone.mvvmApp.data.repository.BaseCategoryRepository;
import com.huawei.partner360phone.mvvmApp.data.repository.EcologyRepository;
import com.huawei.partner360phone.mvvmApp.data.repository.FrontRepository;
import com.huawei.partner360phone.mvvmApp.data.repository.IndustryRepository;
import com.huawei.partner360phone.mvvmApp.data.repository.MyShopRepository;
import com.huawei.partner360phone.mvvmApp.data.repository.ProgramRepository;
import com.huawei.partner360phone.mvvmApp.data.repository.SearchHistoryRepository;
import com.huawei.partner360phone.util.ActivityManager;
import com.huawei.partner360phone.viewmodel.LoginProcessViewModel;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * What the job tests share: the app run against the stand-in server, a user signing in on the login
 * page (its script played by calling the app's own bridge, as the page does), and waiting for the
 * app's background work.
 */
public final class AppFixture {
    private AppFixture() {
    }

    /**
     * The job tests' base: the stand-in server runs during each test; after it the app is left (its
     * work let end), then the server stops.
     */
    public abstract static class WithServer {
        protected StandInServer server;

        @Before
        public void startServer() throws Exception {
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }

        @After
        public void stopServer() {
            leaveApp();
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, of the given class (earlier starts of others skipped). */
    public static Intent nextStarted(Class<? extends Activity> cls) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " started", () -> {
            for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** What the login page's script hands the bridge after the user signs in: base64 of its JSON. */
    public static String loginPageAnswer(StandInServer server, String account, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/uniportal/login/submit").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("account=" + URLEncoder.encode(account, "UTF-8") + "&password="
                    + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        return Base64.encodeToString(body.toByteArray(), Base64.NO_WRAP);
    }

    /** The login screen's page bridge, once the login page is embedded. */
    public static PhxSaasLoginFragment.PhxSaaSLoginJsBridge loginBridge(LoginProcessActivity login) {
        waitFor("the login page", () -> login.getSupportFragmentManager()
                .findFragmentById(R.id.saas_login_container) instanceof PhxSaasLoginFragment);
        Fragment page = login.getSupportFragmentManager().findFragmentById(R.id.saas_login_container);
        WebView webView = find(page.getView(), WebView.class);
        assertNotNull(webView);
        return (PhxSaasLoginFragment.PhxSaaSLoginJsBridge) shadowOf(webView).getJavascriptInterface("webLoader");
    }

    /**
     * A user who agreed to the privacy statement signs in on the login page; returns the home screen
     * the app opens.
     */
    public static NewHomeActivity signIn(StandInServer server, String account, String password) throws Exception {
        PhxShareUtil.INSTANCE.setAgreePrivacy(true);
        LoginProcessActivity login = Robolectric.buildActivity(LoginProcessActivity.class).setup().get();
        loginBridge(login).intoApp(loginPageAnswer(server, account, password));
        Intent home = nextStarted(NewHomeActivity.class);
        return Robolectric.buildActivity(NewHomeActivity.class, home).setup().get();
    }

    /**
     * Clears what a test leaves in the app's process-wide state, which outlives the test here (one
     * process runs every test): the activity stack and the database, whose connection Robolectric
     * closes when the test ends, the network receiver of a web page left open and the sign-in's outcome. Call it after a
     * test that ran the app's screens. First the work the test started (requests and their renewals, Dispatchers.IO
     * writes) ends and its answers reach this app, not the next test's: the main looper runs until the app's worker
     * threads all wait for work, twice in a row (a task handed to a waiting thread shows only once it runs), at most 15 s.
     */
    public static void leaveApp() {
        long end = System.currentTimeMillis() + 15_000;
        for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < end; quiet = workersBusy() ? 0 : quiet + 1) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(20_000_000);
        }
        ActivityManager.INSTANCE.getActivities().clear();
        // the sign-in's outcome, which the login screen keeps for the process (a later sign-in leaves noPermission set)
        LoginProcessViewModel.Companion.setInWhiteList(false);
        LoginProcessViewModel.Companion.setNoPermission(false);
        NetworkUtil.INSTANCE.unregisterNetworkChangeReceiver();
        PhxDbManager.closeDatabase("partner360.db");
        AppDataBase.Companion.setINSTANCE(null);
        try {
            // the data repositories keep the database they were first made for
            for (Class<?> repository : new Class<?>[] {FrontRepository.class, BaseCategoryRepository.class,
                    IndustryRepository.class, ProgramRepository.class, EcologyRepository.class,
                    SearchHistoryRepository.class, MyShopRepository.class}) {
                Field instance = repository.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // the toast guard of the app: a toast of the previous test keeps this kind from showing for seconds
            Field lastToast = CommonUtils.class.getDeclaredField("mLastToastTime");
            lastToast.setAccessible(true);
            lastToast.setLong(null, 0L);
            // the file provider keeps the folders of the test that first handed out a file
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a thread of the app's pools (NetworkKit's, OkHttp's, Dispatchers.IO, executors) is at a task. */
    private static boolean workersBusy() {
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(t -> t.getKey().getName().matches("(.*NetworkKit_Request|OkHttp (?!ConnectionPool)|DefaultDispatcher-worker|pool-|myThreadPool).*"))
                .anyMatch(t -> Arrays.stream(t.getValue()).noneMatch(frame -> "getTask".equals(frame.getMethodName())
                        || frame.getClassName().endsWith("CoroutineScheduler$Worker") && frame.getMethodName().endsWith("ark")));
    }

    /** A user's tap: the app ignores taps within 500 ms of the previous one (a shared guard), so that guard is cleared first. */
    public static void tap(View view) {
        ViewExKtKt.setLastClickTime(0L);
        view.performClick();
        frame();
    }

    /** Taps the shown text where a user would: on the nearest view around it that takes taps. */
    public static void tapText(View root, String text) {
        View view = text(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Records the inserts the adapter reports as "start+count". */
    public static List<String> inserts(RecyclerView.Adapter<?> adapter) {
        List<String> inserts = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserts.add(start + "+" + count);
            }
        });
        return inserts;
    }

    /** Lets the next frame run (lists lay out their rows on the frame clock, which only moves when told). */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** On the home screen, taps the Mine tab and then one of its entries; returns the screen it opens. */
    public static <T extends Activity> T openFromMine(NewHomeActivity home, int entry, Class<T> screen) {
        tap(home.findViewById(R.id.rb_mine));
        tap(home.findViewById(entry));
        return Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
    }

    /** The words of the newest toast, plain or in the app's own toast layout; null when none was shown. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** The activity's fragment of the given type (a pager's pages included). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The first shown TextView with the given text, or null. */
    public static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
