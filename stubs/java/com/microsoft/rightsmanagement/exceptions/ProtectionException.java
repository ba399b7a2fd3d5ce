package com.microsoft.rightsmanagement.exceptions;

/**
 * Stand-in for the Microsoft Rights Management SDK (not served by any registry): a
 * protected document could not be used.
 */
public class ProtectionException extends Exception {
    public ProtectionException(String message) {
        super(message);
    }
}
