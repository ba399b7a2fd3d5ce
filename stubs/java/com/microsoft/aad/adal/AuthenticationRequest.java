package com.microsoft.aad.adal;

import java.util.UUID;

/**
 * Stand-in for ADAL, Microsoft's Azure AD sign-in library (not served by any registry): one
 * sign-in request, as the SDK builds it.
 */
public class AuthenticationRequest {
    public final String authority;
    public final String resource;
    public final String clientId;
    public final String redirectUri;
    public final String loginHint;
    public final PromptBehavior prompt;
    public final String extraQueryParams;
    public final UUID correlationId;

    public AuthenticationRequest(String authority, String resource, String clientId, String redirectUri,
                                 String loginHint, PromptBehavior prompt, String extraQueryParams, UUID correlationId) {
        this.authority = authority;
        this.resource = resource;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.loginHint = loginHint;
        this.prompt = prompt;
        this.extraQueryParams = extraQueryParams;
        this.correlationId = correlationId;
    }
}
