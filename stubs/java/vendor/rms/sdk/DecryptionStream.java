package vendor.rms.sdk;

import android.database.sqlite.SQLiteOpenHelper;

import com.microsoft.rightsmanagement.exceptions.InvalidParameterException;
import com.microsoft.rightsmanagement.exceptions.ProtectionException;

import vendor.rms.sdk.flows.config.TokenProvider;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Stand-in for the vendor's wrapper of the Microsoft Rights Management SDK (vendor.rms.sdk, not served by any registry):
 * the plain text of a protected document. A plain stand-in: the rights management service is not
 * rebuilt, so create reports to the callback that it is not available.
 */
public class DecryptionStream extends FilterInputStream {
    public DecryptionStream(InputStream in) {
        super(in);
    }

    public static DecryptionResult create(InputStream input, String contentType, TokenProvider tokenProvider,
                                          ConsentHandler consentHandler, int flags, AuthConfigProvider configProvider,
                                          SQLiteOpenHelper dbHelper, DecryptionCallback<DecryptionStream> callback)
            throws InvalidParameterException {
        if (input == null || callback == null) {
            throw new InvalidParameterException("input and callback are needed");
        }
        callback.onFailure(new ProtectionException("The rights management service is not available"));
        return new DecryptionResult();
    }
}
