package com.microsoft.aad.adal;

/**
 * Stand-in for ADAL, Microsoft's Azure AD sign-in library (not served by any registry): the
 * user cancelled the sign-in.
 */
public class AuthenticationCancelError extends RuntimeException {
    public AuthenticationCancelError(String message) {
        super(message);
    }
}
