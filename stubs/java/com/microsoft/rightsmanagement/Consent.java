package com.microsoft.rightsmanagement;

/**
 * Stand-in for the Microsoft Rights Management SDK (not served by any registry): a
 * consent the service asks of the user.
 */
public class Consent {
    public ConsentType consentType;
    public ConsentResult consentResult;

    public ConsentType getConsentType() {
        return consentType;
    }

    public void setConsentResult(ConsentResult consentResult) {
        this.consentResult = consentResult;
    }
}
