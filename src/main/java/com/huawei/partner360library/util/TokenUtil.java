/*
 * Supplies environment-dependent endpoint strings, decrypts bundled tourist credentials, persists
 * tokens and a trace ID, and reports the device's IPv4 address. Many getters read string resources
 * and pick the production or beta variant from Partner360LibraryApplication.isIsPro(). Decryption
 * first derives a key with makePwd from three Base64 segments read from asset properties files:
 * two are XORed into a password and the third is the salt. It then passes the first 16 key
 * characters, hex-encoded, together with the value of a further asset, to PhxAegisAesGcm.decrypt.
 * Tokens, mtokens and the trace ID share the TOKEN_SP preference store, and each token is written
 * together with a timestamp that its getter checks before decrypting.
 */
package com.huawei.partner360library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PhxBaseSharedPreferences;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.cbg.phoenix.encrypt.aes.PhxAegisAesGcm;
import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.R;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Token 的本地获取、存储及相关配置读取。
 */
public class TokenUtil {
    /**
     * 租户ID
     */
    public static final String TENANT_ID = "5";
    /**
     * Preference keys within the TOKEN_SP store; each token key is paired with a *_TIMESTAMP key
     * that is written in the same setter and read by the matching getter.
     */
    public static final String M_TOKEN = "mtoken";
    public static final String TOKEN = "token";
    public static final String TOKEN_TIMESTAMP = "token_timestamp";
    public static final String M_TOKEN_TIMESTAMP = "mtoken_timestamp";
    public static final String TOKEN_SP = "token_sp";

    /**
     * mtoken过期时间，半年
     */
    private static final long M_TOKEN_EXPIRED_TIME = 180 * 24 * 60 * 60 * 1000L;

    /**
     * token过期时间，20min
     */
    private static final long TOKEN_EXPIRED_TIME = 20 * 60 * 1000L;
    /**
     * json 格式
     */
    public static final String CONTENT_TYPE = "application/json";
    private static final String TAG = "TokenUtil";
    /**
     * IDaaS traceID 在 SP 中的 key
     */
    public static final String IDAAS_TRACEID = "idaas-traceid";

    /**
     * These are asset file names, not key values: each names a properties file whose value
     * getPropertiesValue reads as one Base64 segment for makePwd, in this order, with the third
     * acting as the PBKDF2 salt.
     */
    private static final String KEY_FILE_ONE = "60da48e7de14855215830f092ee52af5349cdba1cf1eeb28.properties";

    private static final String KEY_FILE_TWO = "c44deafc6bc34f73a20af1d974e9c47c59aa655e.properties";

    private static final String KEY_FILE_THREE = "18cc92315164c7e1331781c3f37694f283e9b88ed.properties";

    /**
     * Algorithm name
     */
    private static final String PBKDF_2_WITH_HMAC_SHA_256 = "PBKDF2WithHmacSHA256";
    /**
     * Asset whose value decrypt passes as the third argument of PhxAegisAesGcm.decrypt, separate
     * from the segment that salts the PBKDF2 derivation.
     */
    private static final String KEY_SALT_FILE = "3a48db5223569c8e5434423ae31f7af79afe4d.properties";
    /**
     * PBKDF2 produces 256 bits, i.e. 32 bytes, which Base64-encode to 44 characters; decrypt keeps
     * only the first DECRYPT_KEY_LENGTH (16) of them.
     */
    private static final int KEY_LEN_BITS = 256;
    private static final int ITERATION_CNT_INT = 10000;
    private static final int DECRYPT_KEY_LENGTH = 16;
    /**
     * Caches the decrypted tourist token for the life of the process; an empty value means not yet
     * decrypted, so if decrypt yields an empty string the next call tries again.
     */
    private static String sLoginToken = "";

    /**
     * 获取二方接口调用地址
     *
     * @return 二方接口调用地址
     */
    public static String getUniPortalBaseUrl() {
        // Unlike the login, app-id, app-key, IDaaS and redirect getters, this one and the other
        // base-URL and cancellation getters do not consult isIsPro(); callers choose between them
        // and the getBeta* variants.
        return PhX.getApplicationContext().getString(R.string.uniportal_base_url);
    }

    /**
     * 账户服务地址
     *
     * @return 账户服务地址
     */
    public static String getUniPortalAccountBaseUrl() {
        return PhX.getApplicationContext().getString(R.string.uniportal_account_base_url);
    }

    /**
     * 测试环境 Uniportal 注销的 baseUrl
     *
     * @return 测试环境 Uniportal 注销的 baseUrl
     */
    public static String getBetaUniPortalCancellationBaseUrl() {
        return PhX.getApplicationContext().getString(R.string.beta_uniportal_account_cancellation_url);
    }

    /**
     * Uniportal 注销的 baseUrl
     *
     * @return Uniportal 注销的 baseUrl
     */
    public static String getUniPortalCancellationBaseUrl() {
        return PhX.getApplicationContext().getString(R.string.uniportal_account_cancellation_url);
    }

    /**
     * 获取二方测试接口调用地址
     *
     * @return 二方联调和测试地址
     */
    public static String getBetaUniPortalBaseUrl() {
        return PhX.getApplicationContext().getString(R.string.beta_uniportal_base_url);
    }

    /**
     * 账户服务测试地址
     *
     * @return 账户服务测试地址
     */
    public static String getBetaUniPortalAccountBaseUrl() {
        return PhX.getApplicationContext().getString(R.string.beta_uniportal_account_base_url);
    }

    /**
     * Uniportal登录Base URL
     *
     * @return Uniportal登录Base URL
     */
    public static String getUniPortalLoginBaseUrl() {
        // When isIsPro() is true the production resource is returned, otherwise the beta variant;
        // getAppId, getUniportalAppKey, getIdaasProUrl and getRedirectUrl make the same choice.
        if (Partner360LibraryApplication.isIsPro()) {
            return PhX.getApplicationContext().getString(R.string.uniportal_login_base_url);
        }
        return PhX.getApplicationContext().getString(R.string.beta_uniportal_login_base_url);
    }

    /**
     * 应用AppId
     *
     * @return 应用AppId
     */
    public static String getAppId() {
        if (Partner360LibraryApplication.isIsPro()) {
            return PhX.getApplicationContext().getString(R.string.uniportal_app_id);
        }
        return PhX.getApplicationContext().getString(R.string.beta_uniportal_app_id);
    }

    /**
     * 应用AppKey(应用授权码)
     *
     * @return 应用AppKey(应用授权码)
     */
    public static String getUniportalAppKey() {
        if (Partner360LibraryApplication.isIsPro()) {
            return PhX.getApplicationContext().getString(R.string.uniportal_app_key);
        }
        return PhX.getApplicationContext().getString(R.string.beta_uniportal_app_key);
    }

    /**
     * 获取IdaasProUrl地址
     *
     * @return 获取IdaasProUrl地址
     */
    public static String getIdaasProUrl() {
        if (Partner360LibraryApplication.isIsPro()) {
            return PhX.getApplicationContext().getString(R.string.idaas_pro_url);
        }
        return PhX.getApplicationContext().getString(R.string.beta_idaas_pro_url);
    }

    /**
     * 得到加密后的服务器登录token
     *
     * @return String 加密后的服务器登录token
     */
    private static String getTouristLoginToken() {
        return PhX.getApplicationContext().getString(R.string.tourist_login_token_encrypt_value);
    }

    /**
     * 得到加密后的测试环境服务器登录token。
     *
     * @return String 加密后的测试环境服务器登录token
     */
    public static String getTouristLoginTokenBeta() {
        return PhX.getApplicationContext().getString(R.string.tourist_login_token_encrypt_beta);
    }

    /**
     * 得到解密后的服务器登录token。
     *
     * @return String 解密后的服务器登录token
     */
    public static String getDecryptLoginToken() {
        // Only the production tourist token goes through this cache; getTouristLoginTokenBeta
        // returns its resource still encrypted.
        if ("".equals(sLoginToken)) {
            sLoginToken = decrypt(getTouristLoginToken());
        }
        return sLoginToken;
    }

    /**
     * 解密数据对外接口。
     *
     * @param encryValue 加密数据
     * @return String
     */
    public static String getDecryptVal(String encryValue) {
        // Null or empty input returns "" without deriving the key, which would otherwise read
        // three assets and run 10,000 PBKDF2 iterations.
        if (TextUtils.isEmpty(encryValue)) {
            return "";
        }
        return decrypt(encryValue);
    }

    /**
     * 数据解密。
     *
     * @param value 加密数据
     * @return String 解密数据
     */
    private static String decrypt(String value) {
        // getKey returns 44 Base64 characters; the first 16 are turned by str2HexStr into 32 hex
        // digits, which become the second argument to PhxAegisAesGcm.decrypt. The key is derived
        // again on every call, so each decrypt pays the full PBKDF2 cost.
        String tempStr = getKey().substring(0, DECRYPT_KEY_LENGTH);
        return PhxAegisAesGcm.decrypt(value, str2HexStr(tempStr),
                getPropertiesValue(KEY_SALT_FILE));
    }

    /**
     * 字符串转16进制字符串
     *
     * @param str 字符串
     * @return 16进制字符串
     */
    public static String str2HexStr(String str) {
        // Each UTF-8 byte becomes two uppercase hex digits, high nibble first; masking with 0x0f0
        // drops the sign extension of negative bytes. Example: "Ab" gives the bytes 0x41 and 0x62
        // and returns "4162".
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes(StandardCharsets.UTF_8);
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }

    /**
     * 获取密钥。
     *
     * @return String 密钥
     */
    private static String getKey() {
        // Argument order matters: makePwd XORs the first two segments and uses the last one as the
        // salt.
        return makePwd(getPropertiesValue(TokenUtil.KEY_FILE_ONE),
                getPropertiesValue(TokenUtil.KEY_FILE_TWO), getPropertiesValue(TokenUtil.KEY_FILE_THREE));
    }

    /**
     * 获取IDAAS-TraceID，记录用户行为跟踪
     *
     * @return TraceID
     */
    public static String getIDaaSTraceId() {
        String traceId;

        PhxBaseSharedPreferences sp = PhxSharedPreference.getInstance(TOKEN_SP);
        traceId = sp.getString(IDAAS_TRACEID, "");
        // The ID is created lazily and persisted, so every call returns the same 32-character
        // lowercase hex string (a UUID without its four hyphens) until setIDaaSTraceIdEmpty clears
        // it.
        if (TextUtils.isEmpty(traceId)) {
            traceId = UUID.randomUUID().toString().replaceAll("-", "");

            sp.put(IDAAS_TRACEID, traceId);
        }
        return traceId;
    }

    /**
     * Stores an empty string rather than removing the key; getIDaaSTraceId treats empty as absent
     * and generates a fresh ID on its next call.
     */
    public static void setIDaaSTraceIdEmpty() {
        PhxBaseSharedPreferences sp = PhxSharedPreference.getInstance(TOKEN_SP);
        sp.put(IDAAS_TRACEID, "");
    }

    /**
     * 用于生成一个 PBKDF2WithHmacSHA256 密钥：前面各段异或得到口令，最后一段为盐。
     *
     * @param password Base64 编码的口令分段，最后一个为盐
     * @return pwd
     */
    public static String makePwd(String... password) {
        // Needs at least two arguments: all but the last are decoded into the XOR list, so with
        // only one argument the list is empty and get(0) throws.
        LinkedList<byte[]> keyPwdList = new LinkedList<>();
        for (int i = 0; i < password.length - 1; i++) {
            byte[] bytes = Base64.getDecoder().decode(password[i]);
            keyPwdList.add(bytes);
        }
        // The output length comes from the first segment, so every other segment must decode to at
        // least that many bytes or the inner loop indexes past its end. Example: segment bytes
        // 0x0F and 0x3C XOR to 0x33.
        int len = keyPwdList.get(0).length;
        byte[] finalPwd = new byte[len];
        for (int i = 0; i < finalPwd.length; i++) {
            for (byte[] pwd : keyPwdList) {
                finalPwd[i] ^= pwd[i];
            }
        }
        // The XORed bytes become the PBE password through getChars, one char per byte.
        char[] keyPwd = getChars(finalPwd);
        byte[] salt = Base64.getDecoder().decode(password[password.length - 1]);
        // 需要加密的素材
        PBEKeySpec keySpec = new PBEKeySpec(keyPwd, salt, ITERATION_CNT_INT, KEY_LEN_BITS);

        SecretKeyFactory factory;
        try {
            factory = SecretKeyFactory.getInstance(PBKDF_2_WITH_HMAC_SHA_256);
        } catch (NoSuchAlgorithmException e) {
            PhX.log().e(TAG, "makePwd: "
                    + "Very important!!!!!No such " + PBKDF_2_WITH_HMAC_SHA_256 + " Algorithm: " + e.getMessage());
            // Both failure paths log the error and return "", so callers get an empty key instead
            // of an exception.
            return "";
        }
        byte[] result;
        try {
            result = factory.generateSecret(keySpec).getEncoded();
        } catch (InvalidKeySpecException e) {
            PhX.log().e(TAG, "makePwd: " + "Very important!!!!!Invalid key spec: " + e.getMessage());
            return "";
        }
        return Base64.getEncoder().encodeToString(result);
    }

    /**
     * ISO-8859-1 maps each byte from 0x00 to 0xFF onto the char with the same code, so no byte is
     * lost or replaced as could happen with UTF-8; for example, byte 0xE9 becomes U+00E9. flip is
     * called through Buffer so it links to the method every runtime defines, not to the ByteBuffer
     * override that newer class libraries add.
     */
    private static char[] getChars(byte[] bytes) {
        Charset cs = StandardCharsets.ISO_8859_1;
        ByteBuffer bb = ByteBuffer.allocate(bytes.length);
        bb.put(bytes);
        ((Buffer) bb).flip();
        CharBuffer cb = cs.decode(bb);
        return cb.array();
    }

    /**
     * 读取properties中value值。
     *
     * @param key 文件名
     * @return String value值
     */
    public static String getPropertiesValue(String key) {
        // The argument is an asset file name. The value of the first property name the set yields
        // is returned, so each asset should hold a single entry; a missing asset or a read error
        // is logged and yields "".
        try {
            Properties props = new Properties();
            props.load(PhX.getApplicationContext().getAssets().open(key));
            Set<String> keys = props.stringPropertyNames();
            for (String mkey : keys) {
                return props.getProperty(mkey, "");
            }
        } catch (IOException e) {
            PhX.log().e(TAG, "ioException");
        }
        return "";
    }

    /**
     * 将IdaaS返回的Token转换为cookies
     *
     * @param token IdaaS返回的Token
     * @return cookies
     */
    public static List<String> tokenToCookies(String token) {
        // Each top-level JSON member becomes a "name=value" string, with non-string values in
        // their JSON text form through optString; input that is not a JSON object is logged and
        // gives an empty list.
        List<String> result = new ArrayList<>();
        try {
            JSONObject tokenJson = new JSONObject(token);
            Iterator<String> keys = tokenJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.add(key + "=" + tokenJson.optString(key, ""));
            }
        } catch (JSONException e) {
            PhX.log().e(TAG, "tokenToCookies parse token failed");
        }
        return result;
    }

    /**
     * 将缓存的token信息恢复到cookie。
     */
    public static void restoreExpToken() {
        // The cached string is split on ';' only, so each piece keeps any leading space, and all
        // pieces are saved under one fixed cookie domain.
        String cookie = PhxShareUtil.INSTANCE.getShareValue("KEY_TOURIST_TOKEN", "");
        if (!TextUtils.isEmpty(cookie)) {
            List<String> cookies = new ArrayList<>(Arrays.asList(cookie.split(";")));
            if (!cookies.isEmpty()) {
                CookieUtils.saveCookie(".company.example", cookies);
            }
        }
    }

    /**
     * 获取当前网络的IPv4地址
     *
     * @return IPv4地址
     */
    public static String getIPAddress(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMobileNetworkIP();
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // WifiManager reports the address as an int with the first octet in the lowest
                // byte, and intIP2StringIP unpacks it in that order.
                int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                return intIP2StringIP(ipAddress);
            } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return getEtherNetIP();
            }
        } else {
            PhX.log().e(TAG, "no net");
        }
        return "127.0.0.1";
    }

    /**
     * Only an interface whose display name is exactly "eth0" is considered; its first non-loopback
     * IPv4 address is returned, and otherwise the loopback fallback.
     */
    private static String getEtherNetIP() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            NetworkInterface networkInterface;
            while (en.hasMoreElements()) {
                networkInterface = en.nextElement();
                String name = networkInterface.getDisplayName();
                PhX.log().i(TAG, "net name" + name);
                if (name.equals("eth0")) {
                    Enumeration<InetAddress> enumIp = networkInterface.getInetAddresses();
                    while (enumIp.hasMoreElements()) {
                        InetAddress inetAddress = enumIp.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            PhX.log().i(TAG, inetAddress.getHostAddress());
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            PhX.log().e(TAG, "TYPE_ETHERNET SocketException");
        }
        return "127.0.0.1";
    }

    /**
     * Unlike getEtherNetIP, this scans every interface and returns the first non-loopback IPv4
     * address found, so an interface listed before the cellular one can supply the result.
     */
    private static String getMobileNetworkIP() {
        InetAddress inetAddress;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIp = networkInterface.getInetAddresses();
                     enumIp.hasMoreElements(); ) {
                    inetAddress = enumIp.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            PhX.log().e(TAG, "TYPE_MOBILE SocketException");
        }
        return "127.0.0.1";
    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    public static String getRedirectUrl() {
        if (Partner360LibraryApplication.isIsPro()) {
            return PhX.getApplicationContext().getString(R.string.redirect_url);
        }
        return PhX.getApplicationContext().getString(R.string.beta_redirect_url);
    }

    /**
     * 获取MToken。
     *
     * @return String MToken
     */
    public static String getMtokenFromSp() {
        // A missing timestamp reads as 0, so an mtoken that was never stored counts as expired and
        // "" is returned without decrypting; otherwise it stays valid for 180 days (15,552,000,000
        // ms) after setMtoken.
        PhxBaseSharedPreferences sp = PhxSharedPreference.getInstance(TOKEN_SP);
        long time = sp.getLong(M_TOKEN_TIMESTAMP, 0);
        if (System.currentTimeMillis() - time > M_TOKEN_EXPIRED_TIME) {
            return "";
        }
        return PhxAegisAesGcm.decrypt(sp.getString(M_TOKEN, ""));
    }

    /**
     * 获取Token。
     *
     * @return token
     */
    public static String getTokenFromSp() {
        // Same check as getMtokenFromSp but with a 20-minute window (1,200,000 ms) measured from
        // the last setToken; reading does not refresh the timestamp.
        PhxBaseSharedPreferences sp = PhxSharedPreference.getInstance(TOKEN_SP);
        long time = sp.getLong(TOKEN_TIMESTAMP, 0);
        if (System.currentTimeMillis() - time > TOKEN_EXPIRED_TIME) {
            return "";
        }

        return PhxAegisAesGcm.decrypt(sp.getString(TOKEN, ""));
    }

    /**
     * 设置MToken。
     *
     * @param mToken M_TOKEN的值
     */
    public static void setMtoken(String mToken) {
        PhxBaseSharedPreferences sp = PhxSharedPreference.getInstance(TOKEN_SP);

        // The timestamp and the encrypted value are written together, so the expiry check in
        // getMtokenFromSp measures the age of the latest write.
        sp.put(M_TOKEN_TIMESTAMP, System.currentTimeMillis());
        sp.put(M_TOKEN, PhxAegisAesGcm.encrypt(mToken));
    }

    /**
     * 设置Token。
     *
     * @param token token的值
     */
    public static void setToken(String token) {
        PhxBaseSharedPreferences sp = PhxSharedPreference.getInstance(TOKEN_SP);

        // Each setToken restarts the 20-minute window that getTokenFromSp checks.
        sp.put(TOKEN_TIMESTAMP, System.currentTimeMillis());
        sp.put(TOKEN, PhxAegisAesGcm.encrypt(token));
    }
}
