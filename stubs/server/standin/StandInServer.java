package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the Partner360 phone app talks to and that can't be had here: the
 * backend of ApiService (internet-logincheck, tenant-manage, ext_engine, ext-portal-server and the
 * Matomo report route), the IDaaS sign-in service (/auth/mobile/mtoken-auth, /auth/mobile/logout),
 * the UniPortal login page (which hands the tokens to the app through window.webLoader.intoApp)
 * and account pages, and the file host (images, videos, the update apk, certificates, web pages).
 * Every address in src/main/res/values/settings.xml points here, one host and port for all.
 *
 * Answers are computed from stubs/server/seed.json and from the state that requests change
 * (Backend). Run by hand: main(port); in tests: start(port) ... stop().
 */
public final class StandInServer {
    /** The port of the app's settings: the free one the build gave them (target/standin.port), else 8360. */
    public static final int DEFAULT_PORT = builtPort();

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static StandInServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final List<Route> routes = new ArrayList<>();
    private final String baseUrl;
    private volatile boolean verbose;

    private StandInServer(int port) throws IOException {
        baseUrl = "http://127.0.0.1:" + port;
        Path root = Paths.get(System.getProperty("standin.dir", "stubs/server")).toAbsolutePath();
        backend = new Backend(root, baseUrl);
        addRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port with fresh state; a server this class runs is stopped first. */
    public static synchronized StandInServer start(int port) throws IOException {
        if (running != null) {
            running.stop();
        }
        running = new StandInServer(port);
        return running;
    }

    public synchronized void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (StandInServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Ends every sign-in session (as their time-out would); mtokens stay valid, so the app can re-authenticate. */
    public void expireSessions() {
        backend.expireSessions();
    }

    /** The Matomo reports received so far, each as its query parameters. */
    public List<Map<String, List<String>>> reports() {
        return backend.reports();
    }

    private static int builtPort() {
        try {
            return Integer.parseInt(new String(Files.readAllBytes(Paths.get("target/standin.port")), StandardCharsets.UTF_8).trim());
        } catch (IOException | NumberFormatException e) {
            return 8360;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer server = start(port);
        server.verbose = true;
        System.out.println("Stand-in server on " + server.baseUrl() + " (seed: stubs/server/seed.json)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routes

    private void addRoutes() {
        Backend b = backend;
        // sign-in: IDaaS, UniPortal pages
        route("POST", "/auth/mobile/mtoken-auth", false, b::mtokenAuth);
        route("POST", "/auth/mobile/logout", false, b::mtokenLogout);
        route("GET", "/uniportal/login", false, r -> Res.html(200, Pages.login(r)));
        route("POST", "/uniportal/login/submit", false, b::pageLogin);
        route("GET", "/uniportal/login/success", false, r -> Res.html(200, Pages.loginDone()));
        route("GET", "/uniportal/account", false, b::accountPage);
        route("GET", "/uniportal/account/cancellation", false, b::cancellationPage);
        route("POST", "/uniportal/account/cancellation", false, b::cancelAccount);
        route("GET", "/share", false, r -> Res.html(200, Pages.share(baseUrl)));
        route("GET", "/edesigner/mobile/", false, r -> Res.html(200, Pages.tool()));
        // internet-logincheck
        route("GET", "/internet-logincheck/api/v1/login-check/user-info", true, b::userInfo);
        route("GET", "/internet-logincheck/api/v1/only4ssoTimeUpdate.do", true, r -> Res.empty(200));
        route("POST", "/internet-logincheck/api/v1/token/exptoken/login", false, b::visitorLogin);
        route("GET", "/internet-logincheck/api/v1/token/exptoken/refresh", true, b::visitorRefresh);
        // tenant-manage
        route("GET", "/tenant-manage/api/v1/tenant/apply-tenant", true, b::applicableTenants);
        route("POST", "/tenant-manage/api/v1/tenant/apply", true, b::applyTenants);
        route("PUT", "/tenant-manage/api/v1/user/default-tenant/{tenantId}", true, b::switchDefaultTenant);
        route("GET", "/tenant-manage/api/v1/privacy", true, b::privacy);
        route("POST", "/tenant-manage/api/v1/privacy", true, b::agreePrivacy);
        route("PUT", "/tenant-manage/api/v1/privacy", true, b::agreePrivacy);
        // ext_engine
        String m = "/ext_engine/api/v1/mobile";
        route("GET", "/ext_engine/api/v1/banner", true, b::banners);
        route("GET", "/ext_engine/whiteList/check-whitelist", true, b::whiteList);
        route("GET", "/ext_engine/api/v1/foldablePhone/getAll", false, b::foldablePhones);
        route("GET", m + "/skinChange/getSkinInfo", false, b::skin);
        route("GET", m + "/update/getUpdateInfo", true, b::updateInfo);
        route("GET", m + "/updateCertificate/getAllUpdateCertificateInfo", true, b::certificates);
        route("GET", m + "/advertisement/getAdv", true, b::ads);
        route("GET", m + "/category", true, b::categories);
        route("GET", m + "/app/{pageNum}/{pageSize}", true, b::apps);
        route("POST", m + "/app/getFolderAndResource", true, b::foldersAndResources);
        route("GET", m + "/recommendation/{pageNum}/{pageSize}", true, b::recommendations);
        route("GET", m + "/hotList/getHotList", true, b::hotList);
        route("GET", m + "/resource/search/byKeyword/{pageNum}/{pageSize}", true, b::search);
        route("GET", m + "/resource/info", true, b::resourceInfo);
        route("POST", m + "/resource/infoByResourceIds", true, b::resourcesByIds);
        route("GET", m + "/resource/getAppResourcesByResourceId", true, b::resourceVariants);
        route("GET", m + "/resource/property", true, b::resourceProperty);
        route("GET", m + "/resource/resourceAuthor", true, b::resourceAuthor);
        route("GET", m + "/favorites/getAllFavoritesResource/{pageNum}/{pageSize}", true, b::favourites);
        route("GET", m + "/favorites/getFavoritesState", true, b::favouriteState);
        route("POST", m + "/favorites/addFavorites", true, b::addFavourite);
        route("POST", m + "/favorites/removeFavorites", true, b::removeFavourite);
        route("POST", m + "/favorites/batchDeleteFavouriteRecords", true, b::deleteFavourites);
        route("POST", m + "/liked/getLike", true, b::getLike);
        route("POST", m + "/liked/giveLike", true, b::giveLike);
        route("POST", m + "/liked/cancelLike", true, b::cancelLike);
        route("POST", m + "/liked/getLikeCount", true, b::likeCount);
        route("GET", m + "/rating/getRatingByResourceId/{pageNum}/{pageSize}", true, b::ratings);
        route("GET", m + "/rating/getRatingState", true, b::ratingState);
        route("GET", m + "/rating/deleteRating", true, b::deleteRating);
        route("POST", m + "/rating/addRating", true, b::addRating);
        route("POST", m + "/feedback/submitFeedback", true, b::submitFeedback);
        route("GET", m + "/feedback/getFeedbackByUserId/{pageNum}/{pageSize}", true, b::feedbackOfUser);
        route("GET", m + "/push/getInAppMessages/{pageNum}/{pageSize}", true, b::messages);
        route("POST", m + "/appLog/upload", true, b::uploadLog);
        route("POST", m + "/visitor/addVisitorModeTime", true, b::addVisitorTime);
        route("GET", m + "/visitor/getVisitorModeRemainingTime", true, b::visitorRemainingTime);
        // ext-portal-server (web resource pages)
        route("POST", "/ext-portal-server/api/v1/tenants/appOrStoryInfo", true, b::equipAuthor);
        route("GET", "/ext-portal-server/api/v1/equipLang/getEquipLang", true, b::equipLangs);
        // analytics, files
        route("POST", "/matomo/matomo.php", false, b::report);
        route("GET", "/matomo/matomo.php", false, b::report);
        route("GET", "/uploads/{id}", false, b::upload);
        route("GET", "/files/**", false, b::file);
    }

    private void route(String method, String pattern, boolean signedIn, Handler handler) {
        routes.add(new Route(method, pattern, signedIn, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = new Req(ex);
            res = dispatch(req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Res.json(500, Backend.fail(500, "服务器错误", "Server error: " + e));
        }
        try {
            Headers headers = ex.getResponseHeaders();
            headers.set("Content-Type", res.type);
            for (String cookie : res.cookies) {
                headers.add("Set-Cookie", cookie);
            }
            byte[] body = res.body;
            boolean noBody = body.length == 0 || "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(res.status, noBody ? -1 : body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.status);
            }
        } finally {
            ex.close();
        }
    }

    private Res dispatch(Req req) throws IOException {
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> vars = route.match(req.path);
            if (vars == null) {
                continue;
            }
            pathKnown = true;
            boolean head = "HEAD".equals(req.method) && "GET".equals(route.method);
            if (!route.method.equals(req.method) && !head) {
                continue;
            }
            req.vars = vars;
            if (route.signedIn && !backend.signIn(req)) {
                return Res.json(401, Backend.expired());
            }
            return route.handler.handle(req);
        }
        return pathKnown ? Res.json(405, Backend.fail(405, "方法不支持", "Method not allowed"))
            : Res.json(404, Backend.fail(404, "接口不存在", "Not found: " + req.path));
    }

    // ---------------------------------------------------------------- plumbing

    interface Handler {
        Res handle(Req req) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean signedIn;
        final Handler handler;

        Route(String method, String pattern, boolean signedIn, Handler handler) {
            this.method = method;
            this.parts = pattern.substring(1).split("/", -1);
            this.signedIn = signedIn;
            this.handler = handler;
        }

        /** Path variables when the path fits the pattern ({name} is one segment, ** the rest), else null. */
        Map<String, String> match(String path) {
            String[] segs = path.substring(1).split("/", -1);
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if ("**".equals(parts[i])) {
                    vars.put("**", String.join("/", Arrays.copyOfRange(segs, Math.min(i, segs.length), segs.length)));
                    return vars;
                }
                if (i >= segs.length) {
                    return null;
                }
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return null;
                }
            }
            return segs.length == parts.length ? vars : null;
        }
    }

    /** One request: method, path, query, headers, cookies and body; the signed-in user once known. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final Headers headers;
        final byte[] body;
        Map<String, String> vars = new LinkedHashMap<>();
        JsonObject user;
        Backend.Session session;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath();
            query = parseForm(ex.getRequestURI().getRawQuery());
            headers = ex.getRequestHeaders();
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** Every value of a repeated query parameter; comma-separated values are split too. */
        List<String> params(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) {
                for (String s : v.split(",")) {
                    if (!s.isBlank()) {
                        out.add(s.trim());
                    }
                }
            }
            return out;
        }

        int intVar(String name, int fallback) {
            try {
                return Integer.parseInt(vars.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** Cookies of every cookie header, "a=1; b=2;c=3". */
        Map<String, String> cookies() {
            Map<String, String> out = new LinkedHashMap<>();
            for (String header : headers.getOrDefault("Cookie", List.of())) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        out.putIfAbsent(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
            return out;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            try {
                return JsonParser.parseString(text());
            } catch (RuntimeException e) {
                return null;
            }
        }

        Map<String, List<String>> form() {
            return parseForm(text());
        }

        /** Parts of a multipart/form-data body by name (a text part's value, or a file part's bytes). */
        Map<String, List<byte[]>> multipart() {
            Map<String, List<byte[]>> parts = new LinkedHashMap<>();
            String type = headers.getFirst("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                return parts;
            }
            String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd + 4);
                if (next < 0) {
                    break;
                }
                String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                String name = null;
                for (String line : partHeaders.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
                        int n = line.indexOf("name=\"");
                        if (n >= 0) {
                            name = line.substring(n + 6, line.indexOf('"', n + 6));
                        }
                    }
                }
                int end = Math.max(headerEnd + 4, next - 2);
                if (name != null) {
                    parts.computeIfAbsent(name, k -> new ArrayList<>()).add(Arrays.copyOfRange(body, headerEnd + 4, end));
                }
                pos = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        static Map<String, List<String>> parseForm(String raw) {
            Map<String, List<String>> out = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return out;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                out.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
            return out;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }
    }

    /** One answer: status, body, content type and the cookies to set. */
    static final class Res {
        final int status;
        final byte[] body;
        final String type;
        final List<String> cookies = new ArrayList<>();

        Res(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        static Res json(int status, JsonElement body) {
            return new Res(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        }

        static Res html(int status, String page) {
            return new Res(status, page.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        }

        static Res empty(int status) {
            return new Res(status, new byte[0], "text/plain");
        }

        static Res file(Path file) throws IOException {
            String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
            String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".cer") ? "application/pkix-cert"
                : name.endsWith(".html") ? "text/html;charset=UTF-8"
                : "application/octet-stream";
            return new Res(200, Files.readAllBytes(file), type);
        }

        Res cookie(String cookie) {
            cookies.add(cookie);
            return this;
        }
    }
}
