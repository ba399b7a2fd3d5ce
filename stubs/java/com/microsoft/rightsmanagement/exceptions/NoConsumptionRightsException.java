package com.microsoft.rightsmanagement.exceptions;

/**
 * Stand-in for the Microsoft Rights Management SDK (not served by any registry): the
 * user has no right to open the document.
 */
public class NoConsumptionRightsException extends ProtectionException {
    public NoConsumptionRightsException(String message) {
        super(message);
    }
}
