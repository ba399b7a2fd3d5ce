package vendor.rms.auth.adal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.aad.adal.AuthenticationResult;
import com.microsoft.aad.adal.ITokenCacheStore;

import java.util.UUID;

/**
 * Stand-in for the vendor's fork of ADAL (vendor.rms.auth.adal, not served by any registry): the
 * sign-in context of one authority.
 */
public class AuthContext extends AuthExecutor {
    public static String lastUserKey;

    public final Context context;
    public final String authority;
    public final ITokenCacheStore tokenCacheStore;
    public String userId;
    public Object webClient = new AuthWebClient();
    public final UUID correlationId = UUID.randomUUID();

    public AuthContext(Context context, String authority, ITokenCacheStore tokenCacheStore) {
        this.context = context;
        this.authority = authority;
        this.tokenCacheStore = tokenCacheStore;
    }

    public UUID getRequestCorrelationId() {
        return correlationId;
    }

    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * The redirect address the sign-in page returns to: the given one.
     */
    public String prepareRedirectUri(String resource, String clientId, String redirectUri,
                                     AuthCallback<AuthenticationResult> callback) {
        return redirectUri;
    }
}
