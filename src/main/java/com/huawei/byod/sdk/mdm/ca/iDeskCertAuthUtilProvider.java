package com.huawei.byod.sdk.mdm.ca;

import com.huawei.idesk.mdm.manage.ca.ICertAuthUtil;
import com.huawei.idesk.mdm.manage.ca.ICertAuthUtilProvider;

/**
 * Certificate sign-in of the iDesk SDK. There is no management server to issue certificates
 * here, so there is nothing to configure.
 */
public class iDeskCertAuthUtilProvider implements ICertAuthUtilProvider {

    public static iDeskCertAuthUtilProvider certAuthService = new iDeskCertAuthUtilProvider();

    public static final ICertAuthUtil CERT_AUTH_UTIL = new ICertAuthUtil() {
    };

    public static iDeskCertAuthUtilProvider getInstance() {
        return certAuthService;
    }

    @Override
    public ICertAuthUtil iDeskCertAuthUtil() {
        return CERT_AUTH_UTIL;
    }
}
