package sdk.rms.task;

/**
 * Stand-in for the vendor's RMS task SDK (sdk.rms.task, not served by any registry): the
 * outcome of a decryption.
 */
public interface RmsResultCallback {
    void onSuccess(String message);

    void onFailure(String errorMessage);
}
