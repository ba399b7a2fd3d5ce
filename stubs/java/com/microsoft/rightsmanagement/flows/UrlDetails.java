package com.microsoft.rightsmanagement.flows;

/**
 * Stand-in for the Microsoft Rights Management SDK (not served by any registry): the
 * address of one of the service's endpoints.
 */
public class UrlDetails {
    public final String name;
    public final String url;

    public UrlDetails(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
