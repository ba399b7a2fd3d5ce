/*
 * Single no-argument factory for the certificate sign-in helper.
 */
package com.huawei.idesk.mdm.manage.ca;

public interface ICertAuthUtilProvider {
    ICertAuthUtil iDeskCertAuthUtil();
}
