package sdk.rms.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.webkit.WebView;

import com.microsoft.aad.adal.ITokenCacheStore;

/**
 * Stand-in for the vendor's RMS task SDK (sdk.rms.task, not served by any registry): the
 * decryption task that signs in through a WebView. A plain stand-in: it holds what the host gives
 * it; there is no sign-in page.
 */
public class AadrmsTask implements RmsTask {
    public final Context context;
    public final RmsAuthProvider authProvider;
    public final ITokenCacheStore tokenCacheStore;
    public final SQLiteOpenHelper dbHelper;
    public Handler handler;
    public WebView webView;

    public AadrmsTask(Activity activity, RmsAuthProvider authProvider, ITokenCacheStore tokenCacheStore,
                      SQLiteOpenHelper dbHelper) {
        this.context = activity;
        this.authProvider = authProvider;
        this.tokenCacheStore = tokenCacheStore;
        this.dbHelper = dbHelper;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
