/*
 * Answers the external app's authorization query: getAuthorization writes a fixed string into the
 * caller's token array and returns 0.
 */
package com.huawei.anyoffice.sdk.doc.wps.client;

import android.os.RemoteException;

import d.a.a.b.IOfficeAuthorization;

public class OfficeAuthorizationImpl
    extends IOfficeAuthorization.Stub
{
    
    public MyOfficeClientService service = null;
    
    public OfficeAuthorizationImpl(MyOfficeClientService service)
    {
        this.service = service;
    }
    
    @Override
    public int getAuthorization(String[] token)
        throws RemoteException
    {
        // token must hold at least one element; an empty array throws
        // ArrayIndexOutOfBoundsException.
        token[0] = "WPS_AUTHORIZATION_PLACEHOLDER";
        return 0;
    }
}
