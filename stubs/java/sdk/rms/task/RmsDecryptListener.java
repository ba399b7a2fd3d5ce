package sdk.rms.task;

import java.io.OutputStream;

/**
 * Stand-in for the vendor's RMS task SDK (sdk.rms.task, not served by any registry): where
 * a decryption writes the plain text and whom it tells the outcome.
 */
public class RmsDecryptListener {
    public final AadrmsTask task;
    public final RmsResultCallback callback;
    public final OutputStream output;

    public RmsDecryptListener(AadrmsTask task, RmsResultCallback callback, OutputStream output) {
        this.task = task;
        this.callback = callback;
        this.output = output;
    }
}
