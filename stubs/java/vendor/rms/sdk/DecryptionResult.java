package vendor.rms.sdk;

/**
 * Stand-in for the vendor's wrapper of the Microsoft Rights Management SDK (vendor.rms.sdk, not served by any registry):
 * the handle of a started decryption (type only).
 */
public class DecryptionResult {
}
