package ext.rms.api;

/**
 * Stand-in for the vendor's RMS API (ext.rms.api, not served by any registry): signs
 * the user in to the service (type only).
 */
public interface RmsAuthenticator {
}
