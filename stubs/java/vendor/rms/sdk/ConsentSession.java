package vendor.rms.sdk;

/**
 * Stand-in for the vendor's wrapper of the Microsoft Rights Management SDK (vendor.rms.sdk, not served by any registry):
 * the consent round the answers go back to (a flows.ConsentManager).
 */
public interface ConsentSession {
}
