package com.microsoft.rightsmanagement.communication.dns;

/**
 * Stand-in for the Microsoft Rights Management SDK (not served by any registry): a
 * domain the service is found in (type only).
 */
public class Domain {
}
