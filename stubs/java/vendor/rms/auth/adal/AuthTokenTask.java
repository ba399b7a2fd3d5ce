package vendor.rms.auth.adal;

import com.microsoft.aad.adal.AuthenticationRequest;

/**
 * Stand-in for the vendor's fork of ADAL (vendor.rms.auth.adal, not served by any registry): signs
 * a user in with the domain password. A plain stand-in: the sign-in service is not rebuilt, so the
 * task reports that it is not available.
 */
public class AuthTokenTask implements Runnable {
    public final AuthContext context;
    public final String user;
    public final String domain;
    public final AuthExecutor.CallbackHandler callbackHandler;
    public final AuthenticationRequest request;

    public AuthTokenTask(AuthContext context, String user, String password, String domain,
                         AuthExecutor.CallbackHandler callbackHandler, AuthenticationRequest request) {
        this.context = context;
        this.user = user;
        this.domain = domain;
        this.callbackHandler = callbackHandler;
        this.request = request;
    }

    @Override
    public void run() {
        callbackHandler.onError(new Exception("The sign-in service is not available"));
    }
}
