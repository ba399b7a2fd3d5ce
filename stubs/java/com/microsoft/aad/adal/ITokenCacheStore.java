package com.microsoft.aad.adal;

/**
 * Stand-in for ADAL, Microsoft's Azure AD sign-in library (not served by any registry): where
 * the sign-in tokens are kept, by cache key.
 */
public interface ITokenCacheStore {
    TokenCacheItem getItem(String key);

    void setItem(String key, TokenCacheItem item);

    void removeItem(String key);

    void removeAll();

    boolean contains(String key);
}
