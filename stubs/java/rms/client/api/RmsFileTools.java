package rms.client.api;

/**
 * Stand-in for the vendor's RMS client API (rms.client.api, not served by any registry): the
 * host's own way to open a decrypted file (the task SDK's RmsFileTools under the client API's
 * name).
 */
public interface RmsFileTools extends sdk.rms.task.RmsFileTools {
}
