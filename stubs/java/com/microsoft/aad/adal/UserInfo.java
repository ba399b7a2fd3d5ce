package com.microsoft.aad.adal;

/**
 * Stand-in for ADAL, Microsoft's Azure AD sign-in library (not served by any registry): the
 * user a token was issued to.
 */
public class UserInfo {
    public String userId;

    public String getUserId() {
        return userId;
    }
}
