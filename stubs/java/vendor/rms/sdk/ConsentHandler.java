package vendor.rms.sdk;

import com.microsoft.rightsmanagement.Consent;

import java.util.Collection;

/**
 * Stand-in for the vendor's wrapper of the Microsoft Rights Management SDK (vendor.rms.sdk, not served by any registry):
 * the host answers the consents the service asks for.
 */
public interface ConsentHandler {
    void consents(Collection<Consent> consents, ConsentSession session);
}
