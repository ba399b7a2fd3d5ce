package com.microsoft.aad.adal;

import java.util.Date;

/**
 * Stand-in for ADAL, Microsoft's Azure AD sign-in library (not served by any registry): one
 * cached token, kept as JSON by the token stores. Only the fields the SDK reads.
 */
public class TokenCacheItem {
    public UserInfo userInfo;
    public String resource;
    public Date expiresOn;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getResource() {
        return resource;
    }

    public Date getExpiresOn() {
        return expiresOn;
    }
}
