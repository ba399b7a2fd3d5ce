package ext.rms.api;

import android.content.Intent;

/**
 * Stand-in for the vendor's RMS API (ext.rms.api, not served by any registry): takes
 * the result of the sign-in page. A plain stand-in: there is no sign-in page to answer.
 */
public class RmsAuthenticatorImpl implements RmsAuthenticator {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
