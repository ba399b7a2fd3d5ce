package com.microsoft.rightsmanagement.exceptions.internal;

import com.microsoft.rightsmanagement.exceptions.ProtectionException;

/**
 * Stand-in for the Microsoft Rights Management SDK (not served by any registry): the
 * user could not be signed in.
 */
public class AuthenticationException extends ProtectionException {
    public AuthenticationException(String message) {
        super(message);
    }
}
