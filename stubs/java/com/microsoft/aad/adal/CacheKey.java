package com.microsoft.aad.adal;

/**
 * Stand-in for ADAL, Microsoft's Azure AD sign-in library (not served by any registry): the
 * key a token is cached under, from its resource and user.
 */
public class CacheKey {
    public static String createCacheKey(TokenCacheItem item) {
        String user = item.getUserInfo() == null ? "" : item.getUserInfo().getUserId();
        return (item.getResource() + "$" + user).toLowerCase();
    }
}
