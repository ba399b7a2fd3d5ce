package com.microsoft.rightsmanagement;

/**
 * Stand-in for the Microsoft Rights Management SDK (not served by any registry): what a
 * consent is asked for. Only the values the SDK checks.
 */
public enum ConsentType {
    SERVICE_URL_CONSENT, DOCUMENT_TRACKING_CONSENT
}
