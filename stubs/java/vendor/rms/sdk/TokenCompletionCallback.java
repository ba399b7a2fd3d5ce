package vendor.rms.sdk;

/**
 * Stand-in for the vendor's wrapper of the Microsoft Rights Management SDK (vendor.rms.sdk, not served by any registry):
 * the token, or that there is none.
 */
public interface TokenCompletionCallback {
    void onSuccess(String token);

    void onFailure();

    void onCancel();
}
