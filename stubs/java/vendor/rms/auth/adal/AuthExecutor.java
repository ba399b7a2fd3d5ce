package vendor.rms.auth.adal;

import android.os.Handler;

import com.microsoft.aad.adal.AuthenticationResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the vendor's fork of ADAL (vendor.rms.auth.adal, not served by any registry): runs
 * sign-in tasks off the main thread and hands their outcome to a callback on a handler.
 */
public class AuthExecutor {
    public static ExecutorService threadExecutor = Executors.newSingleThreadExecutor();

    public class CallbackHandler {
        public final Handler handler;
        public final AuthCallback<AuthenticationResult> callback;

        public CallbackHandler(Handler handler, AuthCallback<AuthenticationResult> callback) {
            this.handler = handler;
            this.callback = callback;
        }

        public void onSuccess(final AuthenticationResult result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }

        public void onError(final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        }
    }
}
