package com.microsoft.aad.adal;

import java.util.Date;

/**
 * Stand-in for ADAL, Microsoft's Azure AD sign-in library (not served by any registry): the
 * outcome of a sign-in. Only the members the SDK reads.
 */
public class AuthenticationResult {
    public enum AuthenticationStatus {
        Succeeded, Failed, Cancelled
    }

    public String accessToken;
    public String errorDescription;
    public Date expiresOn;
    public AuthenticationStatus status = AuthenticationStatus.Failed;

    public String getAccessToken() {
        return accessToken;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Date getExpiresOn() {
        return expiresOn;
    }

    public AuthenticationStatus getStatus() {
        return status;
    }
}
