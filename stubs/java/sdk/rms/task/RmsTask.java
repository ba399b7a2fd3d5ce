package sdk.rms.task;

/**
 * Stand-in for the vendor's RMS task SDK (sdk.rms.task, not served by any registry): a
 * decryption task (type only).
 */
public interface RmsTask {
}
