package com.microsoft.rightsmanagement.exceptions;

/**
 * Stand-in for the Microsoft Rights Management SDK (not served by any registry): a call
 * was made with a parameter it can't take.
 */
public class InvalidParameterException extends ProtectionException {
    public InvalidParameterException(String message) {
        super(message);
    }
}
