package ext.rms.api;

import com.microsoft.rightsmanagement.communication.dns.Domain;
import com.microsoft.rightsmanagement.flows.UrlDetails;
import com.microsoft.rightsmanagement.utils.AuthInfo;

import java.util.List;

/**
 * Stand-in for the vendor's RMS API (ext.rms.api, not served by any registry): the
 * host gives the service's addresses, where to sign in, and the domain user and password.
 */
public interface RmsConfigProvider {
    List<UrlDetails> getServiceUrl(String serviceId);

    AuthInfo getAuthInfo(List<Domain> urlDomains);

    String getUserName();

    String getPassword();
}
