package vendor.rms.sdk.flows;

import com.microsoft.rightsmanagement.Consent;
import com.microsoft.rightsmanagement.exceptions.ProtectionException;

import vendor.rms.sdk.ConsentSession;

import java.util.Collection;

/**
 * Stand-in for the vendor's wrapper of the Microsoft Rights Management SDK (vendor.rms.sdk, not served by any registry):
 * takes the answered consents back.
 */
public class ConsentManager implements ConsentSession {
    public Collection<Consent> completed;

    public void completeConsents(Collection<Consent> consents) throws ProtectionException {
        completed = consents;
    }
}
