/*
 * Keeps all server state in memory. The constructor reads seed.json with {base} replaced, turns
 * object or array values under keys ending in Json, content or resource into JSON text, and
 * indexes users, tenants and resources by id. Every route method except file is synchronized on
 * this one instance, so sessions, mtokens, favourites, likes, ratings and uploads share a single
 * lock. Methods that read req.user or req.session need signIn to have set them first. Sessions
 * lapse after 20 idle minutes and mtokens 180 days after creation. Most answers put their status
 * code inside an HTTP 200 body built by ok or fail.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import standin.StandInServer.Req;
import standin.StandInServer.Res;

/**
 * Data and state of the stand-in server (see StandInServer): loaded from the seed file, then
 * changed by requests (sign-in sessions and mtokens, privacy consent, default tenant, tenant
 * applications, favourites, likes, ratings with images, feedback, log uploads, visitor time,
 * analytics reports). Each answer is built here in the shape of the app's response beans.
 */
final class Backend {
    private static final long SESSION_MILLIS = 20 * 60 * 1000L;
    private static final long MTOKEN_MILLIS = 180L * 24 * 60 * 60 * 1000;
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final String[] SESSION_COOKIES = {"hwssotinter3", "hwsso_uniportal", "ExpToken"};

    private final Path root;
    private final String base;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> tenants = new LinkedHashMap<>();
    private final Map<String, JsonObject> resources = new LinkedHashMap<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> apps = new ArrayList<>();

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, MToken> mtokens = new HashMap<>();
    private final Map<String, Set<Integer>> applications = new HashMap<>();
    private final List<JsonObject> favourites = new ArrayList<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final List<JsonObject> ratings = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final Map<String, Long> visitorStart = new HashMap<>();
    private final List<Map<String, List<String>>> reports = new ArrayList<>();
    private int nextId = 1;

    static final class Session {
        final String id;
        final String userId;
        final String mtoken;
        final String variableToken;
        long lastSeen = System.currentTimeMillis();

        Session(String id, String userId, String mtoken, String variableToken) {
            this.id = id;
            this.userId = userId;
            this.mtoken = mtoken;
            this.variableToken = variableToken;
        }
    }

    private static final class MToken {
        final String userId;
        final long created = System.currentTimeMillis();

        MToken(String userId) {
            this.userId = userId;
        }
    }

    private static final class Upload {
        final byte[] data;
        final String type;

        Upload(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    Backend(Path root, String base) throws IOException {
        this.root = root;
        this.base = base;
        String text = Files.readString(root.resolve("seed.json"), StandardCharsets.UTF_8).replace("{base}", base);
        seed = JsonParser.parseString(text).getAsJsonObject();
        flattenJsonFields(seed);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.put(e.getAsJsonObject().get("userId").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("tenants")) {
            tenants.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("resources")) {
            resources.put(e.getAsJsonObject().get("uuId").getAsString(), e.getAsJsonObject());
        }
        seed.getAsJsonArray("categories").forEach(e -> categories.add(e.getAsJsonObject()));
        seed.getAsJsonArray("apps").forEach(e -> apps.add(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("favorites")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("favoritesId", "fav-" + nextId++);
            favourites.add(f);
        }
        for (JsonElement e : seed.getAsJsonArray("likes")) {
            JsonObject like = e.getAsJsonObject();
            likes.computeIfAbsent(str(like, "resourceId"), k -> new LinkedHashSet<>()).add(str(like, "userId"));
        }
        for (JsonElement e : seed.getAsJsonArray("ratings")) {
            JsonObject r = e.getAsJsonObject();
            ratings.add(rating(str(r, "userId"), str(r, "resourceId"), r.get("ratingGrade").getAsInt(),
                str(r, "ratingContent"), strings(r.getAsJsonArray("ratingWrods")), List.of(), str(r, "createdDate")));
        }
    }

    /** Seed fields read by the app as JSON text (*Json, content, resource) become strings. */
    private static void flattenJsonFields(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(Backend::flattenJsonFields);
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                if (!value.isJsonPrimitive() && !value.isJsonNull()
                    && (key.endsWith("Json") || key.equals("content") || key.equals("resource"))) {
                    entry.setValue(new JsonPrimitive(value.toString()));
                } else {
                    flattenJsonFields(value);
                }
            }
        }
    }

    // ================================================================ answers shared by all routes

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        o.addProperty("msgCn", "成功");
        o.addProperty("msgEn", "success");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject fail(int code, String msgCn, String msgEn) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msgEn);
        o.addProperty("msgCn", msgCn);
        o.addProperty("msgEn", msgEn);
        return o;
    }

    /** The 401 answer of an expired or missing session, in the shape both re-auth checks of the app read. */
    static JsonObject expired() {
        JsonObject o = fail(401, "登录已过期，请重新登录", "Session expired, please sign in again");
        o.addProperty("errorCode", "1000");
        o.addProperty("errorMessage", "HttpStatusCode: 401");
        return o;
    }

    private static Res okRes(JsonElement data) {
        return Res.json(200, ok(data));
    }

    private static Res failRes(int code, String msgCn, String msgEn) {
        return Res.json(200, fail(code, msgCn, msgEn));
    }

    /** A PageHelper page of the given items. */
    private static JsonObject page(List<? extends JsonElement> all, int pageNum, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int num = Math.max(pageNum, 1);
        int total = all.size();
        int pages = (total + size - 1) / size;
        int from = Math.min((num - 1) * size, total);
        int to = Math.min(from + size, total);
        JsonArray list = new JsonArray();
        all.subList(from, to).forEach(list::add);
        JsonObject p = new JsonObject();
        p.addProperty("total", total);
        p.add("list", list);
        p.addProperty("pageNum", num);
        p.addProperty("pageSize", size);
        p.addProperty("size", to - from);
        p.addProperty("startRow", to > from ? from + 1 : 0);
        p.addProperty("endRow", to);
        p.addProperty("pages", pages);
        p.addProperty("prePage", num > 1 ? num - 1 : 0);
        p.addProperty("nextPage", num < pages ? num + 1 : 0);
        p.addProperty("isFirstPage", num == 1);
        p.addProperty("isLastPage", num >= pages);
        p.addProperty("hasPreviousPage", num > 1);
        p.addProperty("hasNextPage", num < pages);
        p.addProperty("navigatePages", 8);
        JsonArray nums = new JsonArray();
        for (int i = 1; i <= Math.min(pages, 8); i++) {
            nums.add(i);
        }
        p.add("navigatepageNums", nums);
        p.addProperty("navigateFirstPage", pages > 0 ? 1 : 0);
        p.addProperty("navigateLastPage", Math.min(pages, 8));
        return p;
    }

    // ================================================================ sessions and sign-in

    /** Finds the live session of the request's cookies and sets req.user; false when there is none. */
    synchronized boolean signIn(Req req) {
        long now = System.currentTimeMillis();
        Map<String, String> cookies = req.cookies();
        for (String name : SESSION_COOKIES) {
            Session s = sessions.get(cookies.get(name));
            if (s == null) {
                continue;
            }
            JsonObject user = users.get(s.userId);
            if (now - s.lastSeen > SESSION_MILLIS || user == null || bool(user, "deleted")) {
                sessions.remove(s.id);
                continue;
            }
            s.lastSeen = now;
            req.session = s;
            req.user = user;
            return true;
        }
        return false;
    }

    synchronized void expireSessions() {
        sessions.clear();
    }

    private String newId() {
        return new BigInteger(128, random).toString(16);
    }

    private Session newSession(String userId, String mtoken) {
        Session s = new Session(newId(), userId, mtoken, newId());
        sessions.put(s.id, s);
        return s;
    }

    /** The IDaaS token: each key becomes a cookie in the app; hwsso_uniportal and hwssotinter3 carry the session. */
    private static JsonObject token(JsonObject user, Session s, String method) {
        JsonObject t = new JsonObject();
        t.addProperty("uid", str(user, "userAccount"));
        t.addProperty("suid", str(user, "userId"));
        t.addProperty("authmethod", method);
        t.addProperty("hwsso_uniportal", s.id);
        t.addProperty("hwssotinter3", s.id);
        return t;
    }

    private static JsonObject idaasError(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMsg", msg);
        return o;
    }

    /** POST /uniportal/login/submit (the login page's form): the payload the page hands to webLoader.intoApp. */
    synchronized Res pageLogin(Req req) {
        Map<String, List<String>> form = req.form();
        String account = first(form, "account").trim();
        String password = first(form, "password");
        JsonObject user = users.values().stream()
            .filter(u -> !bool(u, "tourist") && !bool(u, "deleted") && str(u, "userAccount").equalsIgnoreCase(account))
            .findFirst().orElse(null);
        if (user == null || !str(user, "password").equals(password)) {
            return Res.json(200, idaasError("IDAAS-401-001", "账号或密码错误 / Wrong account or password"));
        }
        String mtoken = newId();
        mtokens.put(mtoken, new MToken(str(user, "userId")));
        JsonObject o = new JsonObject();
        o.addProperty("mtoken", mtoken);
        o.add("token", token(user, newSession(str(user, "userId"), mtoken), "password"));
        o.addProperty("rememberAccountNameMobile", str(user, "userAccount"));
        return Res.json(200, o);
    }

    private JsonObject userOfMtoken(String mtoken) {
        MToken m = mtoken == null ? null : mtokens.get(mtoken);
        if (m == null || System.currentTimeMillis() - m.created > MTOKEN_MILLIS) {
            return null;
        }
        JsonObject user = users.get(m.userId);
        return user == null || bool(user, "deleted") ? null : user;
    }

    /** POST /auth/mobile/mtoken-auth: a new session for a valid mtoken (MtokenAuthResult). */
    synchronized Res mtokenAuth(Req req) {
        JsonElement body = req.json();
        String mtoken = body != null && body.isJsonObject() ? str(body.getAsJsonObject(), "mtoken") : null;
        JsonObject user = userOfMtoken(mtoken);
        if (user == null) {
            return Res.json(200, idaasError("IDAAS-401-002", "mtoken is invalid or expired"));
        }
        Session s = newSession(str(user, "userId"), mtoken);
        JsonObject info = new JsonObject();
        info.addProperty("uid", str(user, "userAccount"));
        info.addProperty("uuid", str(user, "userId"));
        info.addProperty("displayNameCn", str(user, "displayNameCn"));
        info.addProperty("displayNameEn", str(user, "displayNameEn"));
        info.addProperty("tenantPublicId", String.valueOf(intOf(user, "defaultTenantId")));
        JsonObject o = new JsonObject();
        o.add("token", token(user, s, "mtoken"));
        o.add("userinfo", info);
        return Res.json(200, o);
    }

    /** POST /auth/mobile/logout: the mtoken and its sessions end (LoginOutAuthResult). */
    synchronized Res mtokenLogout(Req req) {
        JsonElement body = req.json();
        String mtoken = body != null && body.isJsonObject() ? str(body.getAsJsonObject(), "mtoken") : null;
        if (mtoken == null || mtokens.remove(mtoken) == null) {
            return Res.json(200, idaasError("IDAAS-401-002", "mtoken is invalid or expired"));
        }
        sessions.values().removeIf(s -> mtoken.equals(s.mtoken));
        JsonObject o = new JsonObject();
        o.addProperty("result", "success");
        return Res.json(200, o);
    }

    synchronized Res accountPage(Req req) {
        return Res.html(200, Pages.account(signIn(req) ? req.user : null, base));
    }

    synchronized Res cancellationPage(Req req) {
        return Res.html(200, Pages.cancellation(signIn(req) ? req.user : null));
    }

    /** POST /uniportal/account/cancellation: deletes the signed-in account; its sessions and mtokens end. */
    synchronized Res cancelAccount(Req req) {
        if (!signIn(req)) {
            return Res.html(401, Pages.cancellation(null));
        }
        String userId = str(req.user, "userId");
        req.user.addProperty("deleted", true);
        sessions.values().removeIf(s -> s.userId.equals(userId));
        mtokens.values().removeIf(m -> m.userId.equals(userId));
        return Res.html(200, Pages.cancelled(str(req.user, "userAccount")));
    }

    /** The privacy state of a user: 1103 never agreed, 1102 agreed to an older version, else 200. */
    private String tenantStatusCode(JsonObject user) {
        if (bool(user, "tourist")) {
            return "200";
        }
        String agreed = str(user, "privacyVersion");
        if (agreed == null) {
            return "1103";
        }
        return agreed.equals(str(seed.getAsJsonObject("privacy"), "privacyVersion")) ? "200" : "1102";
    }

    private JsonArray tenantsOf(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("tenants")) {
            JsonObject t = tenants.get(id.getAsInt());
            if (t != null) {
                out.add(tenantInfo(t));
            }
        }
        return out;
    }

    private static JsonObject tenantInfo(JsonObject tenant) {
        JsonObject t = tenant.deepCopy();
        t.remove("applicable");
        return t;
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"deptCn", "deptEn", "displayNameCn", "displayNameEn", "email", "employeeNumber",
            "givenName", "right", "role", "telephone", "userAccount", "userCN", "userId"}) {
            info.addProperty(key, str(user, key));
        }
        info.addProperty("defaultTenantId", intOf(user, "defaultTenantId"));
        info.addProperty("tenantStatusCode", tenantStatusCode(user));
        info.add("tenants", tenantsOf(user));
        return info;
    }

    /** GET user-info (UserBean): the signed-in user, tenants and privacy state; sets variableToken (and the visitor's ExpToken). */
    synchronized Res userInfo(Req req) {
        Res res = okRes(userInfo(req.user)).cookie("variableToken=" + req.session.variableToken + "; Path=/");
        if (bool(req.user, "tourist")) {
            expTokenCookies(res, req.session);
        }
        return res;
    }

    // ================================================================ visitor (tourist) mode

    /** POST exptoken/login {tenantId, uid, token}: a visitor session for the built-in visitor token (RemoteToken). */
    synchronized Res visitorLogin(Req req) {
        JsonElement body = req.json();
        JsonObject bean = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonObject tourist = seed.getAsJsonObject("tourist");
        String uid = str(bean, "uid");
        if (!str(tourist, "token").equals(str(bean, "token")) || uid == null || uid.isBlank()) {
            JsonObject o = fail(401, "游客凭证无效", "Invalid visitor token");
            o.addProperty("errorCode", "1401");
            o.addProperty("errorMessage", "Invalid visitor token");
            return Res.json(200, o);
        }
        String userId = "visitor-" + uid;
        JsonObject user = users.get(userId);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", userId);
            user.addProperty("userAccount", uid);
            user.addProperty("userCN", uid);
            user.addProperty("displayNameCn", "访客");
            user.addProperty("displayNameEn", "Visitor");
            user.addProperty("email", "");
            user.addProperty("tourist", true);
            user.addProperty("whiteList", true);
            user.add("tenants", tourist.getAsJsonArray("tenants").deepCopy());
            user.addProperty("defaultTenantId", tourist.getAsJsonArray("tenants").get(0).getAsInt());
            users.put(userId, user);
        }
        Session s = newSession(userId, null);
        return okRes(new JsonPrimitive(s.id));
    }

    /** GET exptoken/refresh: the visitor session gets a new ExpToken (RefreshToken). */
    synchronized Res visitorRefresh(Req req) {
        if (!bool(req.user, "tourist")) {
            return failRes(400, "非游客会话", "Not a visitor session");
        }
        sessions.remove(req.session.id);
        Session s = newSession(req.session.userId, null);
        return expTokenCookies(okRes(new JsonPrimitive(s.id)), s);
    }

    private static Res expTokenCookies(Res res, Session s) {
        return res.cookie("ExpToken=" + s.id + "; Path=/").cookie("ExpToken1=" + (s.lastSeen + SESSION_MILLIS) + "; Path=/");
    }

    /** POST visitor/addVisitorModeTime: the visitor's time starts running at the first report (IntReturn). */
    synchronized Res addVisitorTime(Req req) {
        if (!bool(req.user, "tourist")) {
            return failRes(400, "非游客用户", "Not a visitor");
        }
        visitorStart.putIfAbsent(str(req.user, "userId"), System.currentTimeMillis());
        return okRes(new JsonPrimitive(1));
    }

    /** GET visitor/getVisitorModeRemainingTime: milliseconds of visitor time left (LongReturn). */
    synchronized Res visitorRemainingTime(Req req) {
        if (!bool(req.user, "tourist")) {
            return failRes(400, "非游客用户", "Not a visitor");
        }
        long quota = seed.getAsJsonObject("tourist").get("days").getAsLong() * DAY_MILLIS;
        Long start = visitorStart.get(str(req.user, "userId"));
        long used = start == null ? 0 : System.currentTimeMillis() - start;
        return okRes(new JsonPrimitive(Math.max(0, quota - used)));
    }

    // ================================================================ tenants, privacy, white list

    /** GET apply-tenant: stores the user may apply for (not a member, not applied yet); needs a bound e-mail (Tenants). */
    synchronized Res applicableTenants(Req req) {
        String email = str(req.user, "email");
        if (email == null || email.isBlank()) {
            return failRes(400, "email is empty", "email is empty");
        }
        Set<Integer> pending = applications.getOrDefault(str(req.user, "userId"), Set.of());
        Set<Integer> member = ints(req.user.getAsJsonArray("tenants"));
        JsonArray out = new JsonArray();
        for (JsonObject t : tenants.values()) {
            int id = t.get("id").getAsInt();
            if (bool(t, "applicable") && !member.contains(id) && !pending.contains(id)) {
                out.add(tenantInfo(t));
            }
        }
        return okRes(out);
    }

    /** POST tenant/apply?tenantStr=21,22: records the applications (Void). */
    synchronized Res applyTenants(Req req) {
        List<Integer> ids = new ArrayList<>();
        for (String s : req.params("tenantStr")) {
            try {
                ids.add(Integer.parseInt(s));
            } catch (NumberFormatException e) {
                return Res.json(400, fail(400, "租户编号无效", "Invalid tenant id: " + s));
            }
        }
        Set<Integer> member = ints(req.user.getAsJsonArray("tenants"));
        for (Integer id : ids) {
            JsonObject t = tenants.get(id);
            if (t == null || !bool(t, "applicable") || member.contains(id)) {
                return Res.json(400, fail(400, "不能申请该租户", "Cannot apply for tenant " + id));
            }
        }
        if (ids.isEmpty()) {
            return Res.json(400, fail(400, "请选择租户", "No tenant given"));
        }
        applications.computeIfAbsent(str(req.user, "userId"), k -> new LinkedHashSet<>()).addAll(ids);
        return Res.empty(200);
    }

    /** PUT user/default-tenant/{tenantId}: the user's default store, if a member (NewPortalSwitchUser). */
    synchronized Res switchDefaultTenant(Req req) {
        int id = req.intVar("tenantId", -1);
        if (!ints(req.user.getAsJsonArray("tenants")).contains(id)) {
            JsonObject o = fail(403, "无权访问该商店", "Not a member of this store");
            o.addProperty("data", 0);
            return Res.json(200, o);
        }
        req.user.addProperty("defaultTenantId", id);
        return okRes(new JsonPrimitive(id));
    }

    /** GET privacy: the current privacy statement (PortPrivacyBean). */
    synchronized Res privacy(Req req) {
        return okRes(seed.getAsJsonObject("privacy"));
    }

    /** POST (first time) or PUT privacy {userId, privacyVersion}: records the user's consent (Void, HTTP 200). */
    synchronized Res agreePrivacy(Req req) {
        JsonElement body = req.json();
        String version = body != null && body.isJsonObject() ? str(body.getAsJsonObject(), "privacyVersion") : null;
        if (version == null || !version.equals(str(seed.getAsJsonObject("privacy"), "privacyVersion"))) {
            return Res.json(400, fail(400, "隐私声明版本无效", "Unknown privacy version: " + version));
        }
        req.user.addProperty("privacyVersion", version);
        return Res.empty(200);
    }

    /** GET check-whitelist: code 200 for a white-listed user, else 403 (NewWhiteListInfo). */
    synchronized Res whiteList(Req req) {
        if (bool(req.user, "whiteList")) {
            return okRes(new JsonPrimitive(1));
        }
        JsonObject o = fail(403, "您不在白名单中", "You are not in the white list");
        o.addProperty("data", 0);
        return Res.json(200, o);
    }

    // ================================================================ device, skin, update, certificates, ads

    synchronized Res foldablePhones(Req req) {
        return okRes(seed.getAsJsonArray("foldablePhones"));
    }

    /** GET skinChange/getSkinInfo: SkinInfo keeps appId and skinId at the top level. */
    synchronized Res skin(Req req) {
        JsonObject o = ok(null);
        o.remove("data");
        seed.getAsJsonObject("skin").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return Res.json(200, o);
    }

    /** GET update/getUpdateInfo: the newest version, size and digests computed from the apk (UpdateInfo). */
    synchronized Res updateInfo(Req req) throws IOException {
        JsonObject u = seed.getAsJsonObject("update").deepCopy();
        byte[] apk = Files.readAllBytes(root.resolve(str(u, "file")));
        u.remove("file");
        u.addProperty("appSize", String.valueOf(apk.length));
        u.addProperty("strSha256", digest("SHA-256", apk));
        u.addProperty("strSha512", digest("SHA-512", apk));
        return okRes(u);
    }

    /** GET updateCertificate/getAllUpdateCertificateInfo: the certificates with size, SHA-256 and expiry read from the files. */
    synchronized Res certificates(Req req) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("certificates")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            Path file = root.resolve(str(c, "file"));
            byte[] bytes = Files.readAllBytes(file);
            c.remove("file");
            c.addProperty("sslCertificateSize", String.valueOf(bytes.length));
            c.addProperty("strSha256", digest("SHA-256", bytes));
            try (InputStream in = Files.newInputStream(file)) {
                X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
                c.addProperty("sslExpirationTime", time(cert.getNotAfter().getTime()));
            } catch (CertificateException ex) {
                throw new IOException(ex);
            }
            out.add(c);
        }
        return okRes(out);
    }

    /** GET advertisement/getAdv: the ads of the user's default store (AdvertisementInfo). */
    synchronized Res ads(Req req) {
        int tenant = intOf(req.user, "defaultTenantId");
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            if (e.getAsJsonObject().get("tenantId").getAsInt() == tenant) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                ad.remove("tenantId");
                out.add(ad);
            }
        }
        return okRes(out);
    }

    // ================================================================ catalogue

    /** GET mobile/category[?parentCategoryId]: top categories, or the children of one (NewCategoryInfo). */
    synchronized Res categories(Req req) {
        String parent = req.param("parentCategoryId");
        int parentId = parent == null || parent.isBlank() ? 0 : Integer.parseInt(parent);
        JsonArray out = new JsonArray();
        categories.stream().filter(c -> c.get("parentId").getAsInt() == parentId).forEach(out::add);
        return okRes(out);
    }

    private boolean visible(JsonObject app, JsonObject user) {
        JsonArray ids = app.getAsJsonArray("tenantId");
        return ids.size() == 0 || ids.contains(new JsonPrimitive(String.valueOf(intOf(user, "defaultTenantId"))));
    }

    /** GET mobile/app/{p}/{s}?category: the apps of a category visible in the user's default store (NewAppInfo). */
    synchronized Res apps(Req req) {
        String category = req.param("category");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject app : apps) {
            if (visible(app, req.user) && (category == null
                || app.getAsJsonArray("categoryIds").contains(new JsonPrimitive(Integer.parseInt(category))))) {
                JsonObject a = app.deepCopy();
                a.remove("categoryIds");
                a.remove("folders");
                list.add(a);
            }
        }
        return okRes(page(list, req.intVar("pageNum", 1), req.intVar("pageSize", 50)));
    }

    /** POST mobile/app/getFolderAndResource [appIds]: each app's folders with their resources (NewFolderAndResourceInfo). */
    synchronized Res foldersAndResources(Req req) {
        JsonElement body = req.json();
        JsonArray out = new JsonArray();
        if (body != null && body.isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray()) {
                apps.stream().filter(a -> str(a, "appId").equals(id.getAsString()) && visible(a, req.user)).findFirst()
                    .ifPresent(app -> {
                        JsonObject item = new JsonObject();
                        item.addProperty("appId", str(app, "appId"));
                        item.add("folder", folders(app.getAsJsonArray("folders"), str(app, "appId")));
                        out.add(item);
                    });
            }
        }
        return okRes(out);
    }

    private JsonArray folders(JsonArray folders, String appId) {
        JsonArray out = new JsonArray();
        if (folders == null) {
            return out;
        }
        for (JsonElement e : folders) {
            JsonObject f = e.getAsJsonObject();
            JsonObject folder = new JsonObject();
            folder.addProperty("id", str(f, "id"));
            folder.addProperty("nameCN", str(f, "nameCN"));
            folder.addProperty("nameEN", str(f, "nameEN"));
            folder.addProperty("appId", appId);
            folder.addProperty("folderType", intOf(f, "folderType"));
            if (f.has("langNameJson")) {
                folder.add("langNameJson", f.get("langNameJson"));
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : f.getAsJsonArray("resources")) {
                JsonObject r = resources.get(id.getAsString());
                if (r != null) {
                    list.add(resourceDetail(r));
                }
            }
            folder.add("resource", list);
            folder.add("childFolderAndResourceVo", folders(f.getAsJsonArray("children"), appId));
            out.add(folder);
        }
        return out;
    }

    /** A resource as VideoResourceDetail / ResourceDetailByPerson / NewResourceListInfo read it. */
    private static JsonObject resourceDetail(JsonObject r) {
        JsonObject d = r.deepCopy();
        d.remove("categoryId");
        JsonElement group = d.remove("group");
        if (group != null) {
            d.add("parentId", group);
        }
        return d;
    }

    private static String joined(JsonObject r, String key) {
        JsonArray a = r.getAsJsonArray(key);
        return a == null ? "" : String.join(",", strings(a));
    }

    /** A resource as RecommendDetail (and CollectionDetail) read it. */
    private static JsonObject recommendDetail(JsonObject r) {
        JsonObject d = new JsonObject();
        d.addProperty("resourceId", str(r, "uuId"));
        d.addProperty("resourceType", String.valueOf(intOf(r, "type")));
        d.addProperty("resourceContent", str(r, "content"));
        d.addProperty("resourcePath", str(r, "path"));
        d.addProperty("nameCn", str(r, "name"));
        d.addProperty("nameEn", str(r, "nameen"));
        d.addProperty("thumbnailCn", str(r, "icon"));
        d.addProperty("thumbnailEn", str(r, "icon"));
        d.addProperty("keywordCn", joined(r, "keyword"));
        d.addProperty("keywordEn", joined(r, "keywordEn"));
        d.addProperty("createBy", "admin");
        d.addProperty("createDate", str(r, "ctime"));
        d.addProperty("updateBy", "admin");
        d.addProperty("updateDate", str(r, "mtime"));
        for (String key : new String[] {"langNameJson", "langKeywordJson", "langLogoJson"}) {
            d.addProperty(key, str(r, key));
        }
        return d;
    }

    /** The first resource of each language group (other languages are reached through getAppResourcesByResourceId). */
    private List<JsonObject> mainResources() {
        Set<String> groups = new LinkedHashSet<>();
        return resources.values().stream().filter(r -> !r.has("group") || groups.add(str(r, "group")))
            .collect(Collectors.toList());
    }

    /** GET mobile/recommendation/{p}/{s}: the seed's recommended resources (NewRecommendInfo). */
    synchronized Res recommendations(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : seed.getAsJsonArray("recommendations")) {
            JsonObject r = resources.get(id.getAsString());
            if (r != null) {
                list.add(recommendDetail(r));
            }
        }
        return okRes(page(list, req.intVar("pageNum", 1), req.intVar("pageSize", 10)));
    }

    private int popularity(JsonObject r) {
        String id = str(r, "uuId");
        int liked = likes.getOrDefault(id, Set.of()).size();
        long faved = favourites.stream().filter(f -> id.equals(str(f, "resourceId"))).count();
        long rated = ratings.stream().filter(x -> id.equals(str(x, "resourceId"))).count();
        return intOf(r, "views") + 10 * (liked + (int) faved + (int) rated);
    }

    /** GET hotList/getHotList?hotListType: 0 the newest resources, 1 the most popular (views, likes, favourites, ratings). */
    synchronized Res hotList(Req req) {
        int type = "1".equals(req.param("hotListType")) ? 1 : 0;
        Comparator<JsonObject> order = type == 0 ? Comparator.comparing((JsonObject r) -> str(r, "ctime")).reversed()
            : Comparator.comparingInt(this::popularity).reversed();
        List<JsonObject> sorted = mainResources().stream().sorted(order).limit(10).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        for (int i = 0; i < sorted.size(); i++) {
            JsonObject r = sorted.get(i);
            JsonObject d = new JsonObject();
            d.addProperty("id", "hot-" + type + "-" + str(r, "uuId"));
            d.addProperty("resourceId", str(r, "uuId"));
            d.addProperty("hotListType", String.valueOf(type));
            d.addProperty("appType", "1");
            d.addProperty("sortNo", String.valueOf(i + 1));
            d.addProperty("icon", str(r, "icon"));
            d.addProperty("name", str(r, "name"));
            d.addProperty("nameen", str(r, "nameen"));
            d.addProperty("keyword", joined(r, "keyword"));
            d.addProperty("keywordEn", joined(r, "keywordEn"));
            d.addProperty("type", intOf(r, "type"));
            d.addProperty("content", str(r, "content"));
            d.addProperty("path", str(r, "path"));
            for (String key : new String[] {"langLogoJson", "langNameJson", "langKeywordJson"}) {
                d.addProperty(key, str(r, key));
            }
            out.add(d);
        }
        return okRes(out);
    }

    /** GET search/byKeyword/{p}/{s}?keyword&category: resources whose names or keywords hold the keyword (SearchResultInfo). */
    synchronized Res search(Req req) {
        String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim().toLowerCase(Locale.ROOT);
        String category = req.param("category");
        List<JsonObject> hits = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (JsonObject r : resources.values()) {
                if (category != null && !category.equals("10000") && !category.equals(String.valueOf(intOf(r, "categoryId")))) {
                    continue;
                }
                List<String> words = new ArrayList<>(List.of(str(r, "name"), str(r, "nameen")));
                words.addAll(strings(r.getAsJsonArray("keyword")));
                words.addAll(strings(r.getAsJsonArray("keywordEn")));
                if (words.stream().anyMatch(w -> w != null && w.toLowerCase(Locale.ROOT).contains(keyword))) {
                    hits.add(resourceDetail(r));
                }
            }
        }
        return okRes(page(hits, req.intVar("pageNum", 1), req.intVar("pageSize", 50)));
    }

    /** GET /ext_engine/api/v1/banner: the banners with the resource each one opens (NewBannerInfo). */
    synchronized Res banners(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject r = resources.get(str(b, "resourceId"));
            JsonObject d = new JsonObject();
            d.addProperty("id", str(b, "id"));
            d.addProperty("imageUrl", str(b, "imageUrl"));
            if (r != null) {
                d.addProperty("resourceType", String.valueOf(intOf(r, "type")));
                d.addProperty("assContentId", str(r, "uuId"));
                d.addProperty("assContentPath", str(r, "path"));
                d.addProperty("assContent", str(r, "content"));
                d.addProperty("assContentNameCn", str(r, "name"));
                d.addProperty("assContentNameEn", str(r, "nameen"));
            }
            out.add(d);
        }
        return okRes(out);
    }

    // ================================================================ resources

    private JsonObject resource(Req req, String param) {
        String id = req.param(param);
        return id == null ? null : resources.get(id);
    }

    private static Res noResource() {
        return failRes(404, "资源不存在", "Resource not found");
    }

    /** GET resource/info?resourceId (VideoResourceInfo). */
    synchronized Res resourceInfo(Req req) {
        JsonObject r = resource(req, "resourceId");
        return r == null ? noResource() : okRes(resourceDetail(r));
    }

    /** POST resource/infoByResourceIds ["id", ...] (ResourceInfoList). */
    synchronized Res resourcesByIds(Req req) {
        JsonElement body = req.json();
        JsonArray out = new JsonArray();
        if (body != null && body.isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray()) {
                JsonObject r = resources.get(id.getAsString());
                if (r != null) {
                    out.add(resourceDetail(r));
                }
            }
        }
        return okRes(out);
    }

    /** GET resource/getAppResourcesByResourceId: the resource and its other languages (ResourceInfoList). */
    synchronized Res resourceVariants(Req req) {
        JsonObject r = resource(req, "resourceId");
        if (r == null) {
            return noResource();
        }
        JsonArray out = new JsonArray();
        if (r.has("group")) {
            resources.values().stream().filter(x -> str(r, "group").equals(str(x, "group")))
                .forEach(x -> out.add(resourceDetail(x)));
        } else {
            out.add(resourceDetail(r));
        }
        return okRes(out);
    }

    /** GET resource/property: the attribute tabs of a resource (VideoResourceAttribute). */
    synchronized Res resourceProperty(Req req) {
        JsonObject r = resource(req, "resourceId");
        if (r == null) {
            return noResource();
        }
        JsonArray tabs = seed.getAsJsonObject("properties").getAsJsonArray(str(r, "uuId"));
        return okRes(tabs == null ? new JsonArray() : tabs);
    }

    /** GET resource/resourceAuthor: authors and maintainers of a resource (AuthorInfo). */
    synchronized Res resourceAuthor(Req req) {
        JsonObject r = resource(req, "resourceId");
        if (r == null) {
            return noResource();
        }
        JsonObject authors = seed.getAsJsonObject("authors").getAsJsonObject(str(r, "uuId"));
        if (authors == null) {
            authors = new JsonObject();
            authors.add("authorList", new JsonArray());
            authors.add("maintainerList", new JsonArray());
        }
        return okRes(authors);
    }

    /** POST tenants/appOrStoryInfo {businessType, language, appOrStroyId}: AuthorDetail, not wrapped. */
    synchronized Res equipAuthor(Req req) {
        JsonElement body = req.json();
        String id = body != null && body.isJsonObject() ? str(body.getAsJsonObject(), "appOrStroyId") : null;
        JsonObject authors = id == null ? null : seed.getAsJsonObject("equipAuthors").getAsJsonObject(id);
        if (authors == null) {
            authors = new JsonObject();
            authors.add("authorList", new JsonArray());
            authors.add("maintainerList", new JsonArray());
        }
        return Res.json(200, authors);
    }

    /** GET equipLang/getEquipLang?equipId: the languages a web resource has (EquipLangInfo). */
    synchronized Res equipLangs(Req req) {
        String id = req.param("equipId");
        JsonArray langs = id == null ? null : seed.getAsJsonObject("equipLangs").getAsJsonArray(id);
        return okRes(langs == null ? new JsonArray() : langs);
    }

    // ================================================================ favourites and likes

    private List<JsonObject> favouritesOf(String userId) {
        return favourites.stream().filter(f -> userId.equals(str(f, "userId"))).collect(Collectors.toList());
    }

    /** GET favorites/getAllFavoritesResource/{p}/{s}?categoryId: the user's favourites of a category, newest first (CollectionInfo). */
    synchronized Res favourites(Req req) {
        String category = req.param("categoryId");
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> mine = favouritesOf(str(req.user, "userId"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject f = mine.get(i);
            JsonObject r = resources.get(str(f, "resourceId"));
            if (r != null && (category == null || category.equals(String.valueOf(intOf(r, "categoryId"))))) {
                JsonObject d = recommendDetail(r);
                d.addProperty("favoritesId", str(f, "favoritesId"));
                d.addProperty("favoritesTime", str(f, "time"));
                list.add(d);
            }
        }
        return okRes(page(list, req.intVar("pageNum", 1), req.intVar("pageSize", 50)));
    }

    /** GET favorites/getFavoritesState?resourceId: whether the user keeps it, and by how many users (CollectionStateResult). */
    synchronized Res favouriteState(Req req) {
        String id = req.param("resourceId");
        String userId = str(req.user, "userId");
        JsonObject state = new JsonObject();
        state.addProperty("favoritesState", favourites.stream()
            .anyMatch(f -> str(f, "resourceId").equals(id) && str(f, "userId").equals(userId)));
        state.addProperty("favoritesSize", favourites.stream().filter(f -> str(f, "resourceId").equals(id)).count());
        return okRes(state);
    }

    /** POST favorites/addFavorites?resourceId: "1" when added, "0" when unknown or already kept (CollectionResult). */
    synchronized Res addFavourite(Req req) {
        String id = req.param("resourceId");
        String userId = str(req.user, "userId");
        if (id == null || !resources.containsKey(id) || favouritesOf(userId).stream().anyMatch(f -> str(f, "resourceId").equals(id))) {
            return okRes(new JsonPrimitive("0"));
        }
        JsonObject f = new JsonObject();
        f.addProperty("favoritesId", "fav-" + nextId++);
        f.addProperty("userId", userId);
        f.addProperty("resourceId", id);
        f.addProperty("time", time(System.currentTimeMillis()));
        favourites.add(f);
        return okRes(new JsonPrimitive("1"));
    }

    /** POST favorites/removeFavorites?resourceId: "1" when removed, "0" when not kept (CollectionResult). */
    synchronized Res removeFavourite(Req req) {
        String id = req.param("resourceId");
        String userId = str(req.user, "userId");
        boolean removed = favourites.removeIf(f -> str(f, "resourceId").equals(id) && str(f, "userId").equals(userId));
        return okRes(new JsonPrimitive(removed ? "1" : "0"));
    }

    /** POST favorites/batchDeleteFavouriteRecords?ids: removes the user's favourites by favoritesId; data is the count (CollectionResult). */
    synchronized Res deleteFavourites(Req req) {
        List<String> ids = req.params("ids");
        String userId = str(req.user, "userId");
        int before = favourites.size();
        favourites.removeIf(f -> ids.contains(str(f, "favoritesId")) && str(f, "userId").equals(userId));
        return okRes(new JsonPrimitive(String.valueOf(before - favourites.size())));
    }

    private Set<String> likesOf(Req req) {
        return likes.computeIfAbsent(req.param("uuid") == null ? "" : req.param("uuid"), k -> new LinkedHashSet<>());
    }

    /** POST liked/getLike?uuid: 1 when the user likes it (IntReturn). */
    synchronized Res getLike(Req req) {
        return okRes(new JsonPrimitive(likesOf(req).contains(str(req.user, "userId")) ? 1 : 0));
    }

    /** POST liked/giveLike?uuid: 1 when liked now, 0 when unknown or liked before (IntReturn). */
    synchronized Res giveLike(Req req) {
        boolean known = resources.containsKey(req.param("uuid") == null ? "" : req.param("uuid"));
        return okRes(new JsonPrimitive(known && likesOf(req).add(str(req.user, "userId")) ? 1 : 0));
    }

    /** POST liked/cancelLike?uuid: 1 when the like is taken back, 0 when there was none (IntReturn). */
    synchronized Res cancelLike(Req req) {
        return okRes(new JsonPrimitive(likesOf(req).remove(str(req.user, "userId")) ? 1 : 0));
    }

    /** POST liked/getLikeCount?uuid (IntReturn). */
    synchronized Res likeCount(Req req) {
        return okRes(new JsonPrimitive(likesOf(req).size()));
    }

    // ================================================================ ratings, feedback, uploads

    private JsonObject rating(String userId, String resourceId, int grade, String content, List<String> words,
        List<String> imageUrls, String date) {
        JsonObject user = users.get(userId);
        JsonObject r = new JsonObject();
        r.addProperty("id", "rating-" + nextId++);
        r.addProperty("name", user == null ? userId : str(user, "displayNameCn"));
        r.addProperty("userId", userId);
        r.addProperty("appType", "1");
        r.addProperty("resourceId", resourceId);
        r.addProperty("ratingContent", content);
        r.addProperty("ratingGrade", grade);
        r.addProperty("imageUrlsStr", String.join(",", imageUrls));
        JsonArray images = new JsonArray();
        imageUrls.forEach(images::add);
        r.add("imageUrls", images);
        r.addProperty("ratingWrodStr", String.join(",", words));
        JsonArray wordArray = new JsonArray();
        words.forEach(wordArray::add);
        r.add("ratingWrods", wordArray);
        r.addProperty("createdDate", date);
        return r;
    }

    private List<JsonObject> ratingsOf(String resourceId) {
        List<JsonObject> list = ratings.stream().filter(r -> str(r, "resourceId").equals(resourceId)).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    /** GET rating/getRatingByResourceId/{p}/{s}?resourceId: the resource's ratings, newest first (RatingInfoResult). */
    synchronized Res ratings(Req req) {
        return okRes(page(ratingsOf(req.param("resourceId")), req.intVar("pageNum", 1), req.intVar("pageSize", 50)));
    }

    /** GET rating/getRatingState?resourceId: whether the user rated it, and how many ratings it has (RatingStateResult). */
    synchronized Res ratingState(Req req) {
        List<JsonObject> list = ratingsOf(req.param("resourceId"));
        JsonObject state = new JsonObject();
        state.addProperty("ratingState", list.stream().anyMatch(r -> str(r, "userId").equals(str(req.user, "userId"))));
        state.addProperty("ratingSize", list.size());
        return okRes(state);
    }

    /** GET rating/deleteRating?resourceId: deletes the user's rating; 1 when one was deleted (IntReturn). */
    synchronized Res deleteRating(Req req) {
        String id = req.param("resourceId");
        String userId = str(req.user, "userId");
        boolean removed = ratings.removeIf(r -> str(r, "resourceId").equals(id) && str(r, "userId").equals(userId));
        return okRes(new JsonPrimitive(removed ? 1 : 0));
    }

    /**
     * POST rating/addRating?resourceId&ratingWrods&ratingContent&ratingGrade, body empty or multipart
     * imageBase64 parts: "1" when stored, "0" when the resource is unknown or already rated by the
     * user; errorMessage "REJECT" when the content review refuses it (CollectionResult).
     */
    synchronized Res addRating(Req req) {
        String id = req.param("resourceId");
        String userId = str(req.user, "userId");
        String content = req.param("ratingContent") == null ? "" : req.param("ratingContent");
        int grade;
        try {
            grade = Integer.parseInt(req.param("ratingGrade"));
        } catch (RuntimeException e) {
            grade = 0;
        }
        if (grade < 1 || grade > 5) {
            return failRes(400, "评分无效", "Rating grade must be 1 to 5");
        }
        for (JsonElement word : seed.getAsJsonArray("rejectWords")) {
            if (content.toLowerCase(Locale.ROOT).contains(word.getAsString().toLowerCase(Locale.ROOT))) {
                JsonObject o = fail(200, "评论未通过审核", "The comment was rejected by review");
                o.addProperty("errorCode", "1001");
                o.addProperty("errorMessage", "REJECT");
                return Res.json(200, o);
            }
        }
        if (id == null || !resources.containsKey(id) || ratingsOf(id).stream().anyMatch(r -> str(r, "userId").equals(userId))) {
            return okRes(new JsonPrimitive("0"));
        }
        List<String> images = storeImages(req.multipart().getOrDefault("imageBase64", List.of()));
        ratings.add(rating(userId, id, grade, content, req.params("ratingWrods"), images, time(System.currentTimeMillis())));
        return okRes(new JsonPrimitive("1"));
    }

    /** Decodes base64 images (a data: or "<type>;" prefix allowed) and keeps them under /uploads/. */
    private List<String> storeImages(List<byte[]> parts) {
        List<String> urls = new ArrayList<>();
        for (byte[] part : parts) {
            String text = new String(part, StandardCharsets.US_ASCII).trim();
            if (text.isEmpty()) {
                continue;
            }
            String type = "image/png";
            if (text.startsWith("data:")) {
                type = text.substring(5, text.indexOf(';') > 0 ? text.indexOf(';') : 5);
                text = text.substring(text.indexOf(',') + 1);
            } else if (text.indexOf(';') > 0) {
                // the app's form: "<content type>;<base64>"
                type = text.substring(0, text.indexOf(';'));
                text = text.substring(text.indexOf(';') + 1);
            }
            byte[] data = Base64.getMimeDecoder().decode(text);
            if (data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
                type = "image/jpeg";
            }
            String uploadId = "img-" + nextId++;
            uploads.put(uploadId, new Upload(data, type));
            urls.add(base + "/uploads/" + uploadId);
        }
        return urls;
    }

    /** POST feedback/submitFeedback (multipart feedbackType, feedbackContent, pictures): 1 when stored (IntReturn). */
    synchronized Res submitFeedback(Req req) {
        Map<String, List<byte[]>> parts = req.multipart();
        String type = part(parts, "feedbackType");
        String content = part(parts, "feedbackContent");
        if (content == null || content.isBlank()) {
            JsonObject o = fail(400, "反馈内容为空", "Feedback content is empty");
            o.addProperty("data", 0);
            return Res.json(200, o);
        }
        JsonObject f = new JsonObject();
        f.addProperty("appType", "1");
        f.addProperty("feedbackType", type == null ? "" : type);
        f.addProperty("feedbackContent", content);
        f.addProperty("feedbackImgUrl", String.join(",", storeImages(parts.getOrDefault("pictures", List.of()))));
        f.addProperty("feedbackTime", time(System.currentTimeMillis()));
        f.addProperty("feedbackState", "0");
        f.addProperty("userId", str(req.user, "userId"));
        feedback.add(f);
        return okRes(new JsonPrimitive(1));
    }

    /** GET feedback/getFeedbackByUserId/{p}/{s}: the user's feedback (FeedbackInfo). */
    synchronized Res feedbackOfUser(Req req) {
        JsonArray out = new JsonArray();
        feedback.stream().filter(f -> str(f, "userId").equals(str(req.user, "userId"))).forEach(out::add);
        return okRes(out);
    }

    /** POST appLog/upload (multipart file, description): keeps the log; data is its id (UploadInfo). */
    synchronized Res uploadLog(Req req) {
        List<byte[]> files = req.multipart().get("file");
        if (files == null || files.isEmpty()) {
            return failRes(400, "日志文件为空", "No log file");
        }
        String uploadId = "log-" + nextId++;
        uploads.put(uploadId, new Upload(files.get(0), "text/plain;charset=UTF-8"));
        return okRes(new JsonPrimitive(uploadId));
    }

    synchronized Res upload(Req req) {
        Upload u = uploads.get(req.vars.get("id"));
        return u == null ? Res.json(404, fail(404, "文件不存在", "Not found")) : new Res(200, u.data, u.type);
    }

    // ================================================================ messages, analytics, files

    /** GET push/getInAppMessages/{p}/{s}?pushType: messages newest first; resource is JSON {resourceId, type, image} (MessageVo). */
    synchronized Res messages(Req req) {
        String pushType = req.param("pushType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (pushType != null && !pushType.equals(String.valueOf(intOf(m, "pushType")))) {
                continue;
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("title", str(m, "title"));
            msg.addProperty("content", str(m, "content"));
            msg.addProperty("pushTime", str(m, "pushTime"));
            JsonObject r = m.has("resourceId") ? resources.get(str(m, "resourceId")) : null;
            if (r != null) {
                int type = intOf(r, "type");
                JsonObject target = new JsonObject();
                // a product page (19) is named by its content JSON, kept as an object: the app escapes
                // the text before parsing it, which a JSON string inside a string would not survive
                if (type == 19) {
                    target.add("resourceId", JsonParser.parseString(str(r, "content")));
                } else {
                    target.addProperty("resourceId", type == 18 ? str(r, "path") : str(r, "uuId"));
                }
                target.addProperty("type", type);
                target.addProperty("image", str(r, "icon"));
                msg.addProperty("resource", target.toString());
            }
            list.add(msg);
        }
        list.sort(Comparator.comparing((JsonObject x) -> str(x, "pushTime")).reversed());
        return okRes(page(list, req.intVar("pageNum", 1), req.intVar("pageSize", 10)));
    }

    /** Matomo tracking request: kept as reported. */
    synchronized Res report(Req req) {
        reports.add(req.query);
        return Res.empty(200);
    }

    synchronized List<Map<String, List<String>>> reports() {
        return new ArrayList<>(reports);
    }

    Res file(Req req) throws IOException {
        Path files = root.resolve("files").normalize();
        Path file = files.resolve(req.vars.get("**")).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            return Res.json(404, fail(404, "文件不存在", "Not found: " + req.path));
        }
        return Res.file(file);
    }

    // ================================================================ helpers

    private static String digest(String algorithm, byte[] data) {
        try {
            return new BigInteger(1, MessageDigest.getInstance(algorithm).digest(data)).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) {
            a.forEach(e -> out.add(e.getAsString()));
        }
        return out;
    }

    private static Set<Integer> ints(JsonArray a) {
        Set<Integer> out = new LinkedHashSet<>();
        a.forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> v = form.get(key);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    private static String part(Map<String, List<byte[]>> parts, String name) {
        List<byte[]> v = parts.get(name);
        return v == null || v.isEmpty() ? null : new String(v.get(0), StandardCharsets.UTF_8);
    }
}
