package sdk.rms.task;

/**
 * Stand-in for the vendor's RMS task SDK (sdk.rms.task, not served by any registry): the
 * host's own way to open a decrypted file.
 */
public interface RmsFileTools {
    void openFile(String path);
}
