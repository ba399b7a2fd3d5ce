package vendor.rms.sdk.flows.config;

import vendor.rms.sdk.TokenCompletionCallback;

import java.util.Map;

/**
 * Stand-in for the vendor's wrapper of the Microsoft Rights Management SDK (vendor.rms.sdk, not served by any registry):
 * the host signs the user in and hands the token on.
 */
public interface TokenProvider {
    void getToken(Map<String, String> parameters, TokenCompletionCallback callback);
}
