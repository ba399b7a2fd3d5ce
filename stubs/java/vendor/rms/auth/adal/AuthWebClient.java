package vendor.rms.auth.adal;

import java.net.CookieManager;

/**
 * Stand-in for the vendor's fork of ADAL (vendor.rms.auth.adal, not served by any registry): the
 * sign-in page's client; its cookies are cleared when the user changes.
 */
public class AuthWebClient {
    public static CookieManager cookieManager = new CookieManager();

    public boolean uatVersion = false;
}
