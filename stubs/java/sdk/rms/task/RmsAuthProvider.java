package sdk.rms.task;

import com.microsoft.rightsmanagement.communication.dns.Domain;
import com.microsoft.rightsmanagement.flows.UrlDetails;
import com.microsoft.rightsmanagement.utils.AuthInfo;

import java.util.List;

/**
 * Stand-in for the vendor's RMS task SDK (sdk.rms.task, not served by any registry): the
 * host gives the service's addresses, where to sign in, and the domain user and password.
 */
public interface RmsAuthProvider {
    List<UrlDetails> getServiceUrl(String serviceName);

    AuthInfo getAuthInfo(List<Domain> domains);

    String getUserName();

    String getPassword();
}
