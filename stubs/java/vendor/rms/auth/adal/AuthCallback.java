package vendor.rms.auth.adal;

/**
 * Stand-in for the vendor's fork of ADAL (vendor.rms.auth.adal, not served by any registry): the
 * outcome of a sign-in.
 */
public interface AuthCallback<T> {
    void onSuccess(T result);

    void onError(Exception e);
}
