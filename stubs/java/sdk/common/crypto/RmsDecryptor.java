package sdk.common.crypto;

import android.content.Context;

import com.microsoft.rightsmanagement.exceptions.InvalidParameterException;

import sdk.rms.task.RmsDecryptListener;
import sdk.rms.task.RmsTask;

import java.io.InputStream;

/**
 * Stand-in for the vendor's common SDK (sdk.common, not served by any registry):
 * decrypts a protected document. A plain stand-in: the rights management service is not rebuilt,
 * so the listener is told that it is not available.
 */
public class RmsDecryptor {
    public static void decrypt(InputStream input, String contentType, RmsTask tokenProvider, RmsTask consentHandler,
                               int flags, RmsTask configProvider, Context context, RmsDecryptListener listener)
            throws InvalidParameterException {
        if (input == null || listener == null) {
            throw new InvalidParameterException("input and listener are needed");
        }
        listener.callback.onFailure("The rights management service is not available");
    }
}
