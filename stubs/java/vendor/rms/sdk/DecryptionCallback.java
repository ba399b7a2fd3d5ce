package vendor.rms.sdk;

import android.content.Context;

import com.microsoft.rightsmanagement.exceptions.ProtectionException;

/**
 * Stand-in for the vendor's wrapper of the Microsoft Rights Management SDK (vendor.rms.sdk, not served by any registry):
 * the outcome of opening a protected document.
 */
public interface DecryptionCallback<T> {
    Context getContext();

    void onSuccess(T result);

    void onFailure(ProtectionException e);

    void onCancel();
}
