package vendor.rms.sdk;

import com.microsoft.rightsmanagement.communication.dns.Domain;
import com.microsoft.rightsmanagement.flows.UrlDetails;
import com.microsoft.rightsmanagement.utils.AuthInfo;

import java.util.List;

/**
 * Stand-in for the vendor's wrapper of the Microsoft Rights Management SDK (vendor.rms.sdk, not served by any registry):
 * the host gives the service's addresses and where to sign in.
 */
public interface AuthConfigProvider {
    AuthInfo getAuthInfo(List<Domain> domains);

    List<UrlDetails> getServiceUrl(String serviceName);
}
