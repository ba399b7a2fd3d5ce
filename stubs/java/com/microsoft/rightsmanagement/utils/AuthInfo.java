package com.microsoft.rightsmanagement.utils;

/**
 * Stand-in for the Microsoft Rights Management SDK (not served by any registry): where
 * and for what a token is asked.
 */
public class AuthInfo {
    public String authServerUrl;
    public String resource;
    public String scope;

    public void setAuthServerUrl(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
