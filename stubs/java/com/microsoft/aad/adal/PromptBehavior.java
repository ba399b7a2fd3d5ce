package com.microsoft.aad.adal;

/**
 * Stand-in for ADAL, Microsoft's Azure AD sign-in library (not served by any registry): when
 * the sign-in page is shown. Only the value the SDK uses.
 */
public enum PromptBehavior {
    Auto
}
