/*
 * Binder stub that a remote office app binds to, handing out one authorization object and one
 * event listener, both built around the owning service. Every incoming transaction first passes
 * through onTransact. There the calling uid is resolved to a package, which is accepted only when
 * its name and the SHA-1 fingerprint of its signing certificate match the same index in the two
 * allow lists. The fingerprint is written as colon-separated uppercase hex pairs, the form
 * sha1List uses.
 */
package com.huawei.anyoffice.sdk.doc.wps.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.log.Log;

import d.a.a.b.IOfficeAuthorization;
import d.a.a.b.IOfficeClient;
import d.a.a.b.IOfficeEventListener;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class OfficeServiceClientImpl extends IOfficeClient.Stub {

    public MyOfficeClientService service = null;
    public OfficeAuthorizationImpl authorization = null;
    public OfficeEventListenerImpl eventListener = null;

    //信任的调用方包名
    public String callerList[] = {
            "com.kingsoft.moffice_pro_hw",
    };

    //信任的调用方签名sha1
    public String sha1List[] = {
            "72:66:E5:A0:58:B0:8D:4C:67:21:4E:68:1A:46:3E:AB:E4:03:4A:32",
    };

    /**
     * Both helpers are created once here, so the two getters return the same instances on every
     * call.
     */
    public OfficeServiceClientImpl(MyOfficeClientService service) {
        this.service = service;
        authorization = new OfficeAuthorizationImpl(service);
        eventListener = new OfficeEventListenerImpl(service);
    }

    @Override
    public IOfficeAuthorization getAuthorization() throws RemoteException {
        return authorization;
    }

    @Override
    public IOfficeEventListener getOfficeEventListener() throws RemoteException {
        return eventListener;
    }

    public boolean hasPermission(Binder caller) {
        PackageManager pm = service.getPackageManager();
        // Read inside onTransact, this is the uid of the remote process sending the transaction,
        // not this app's own uid.
        int callingUid = Binder.getCallingUid();
        String[] packagesForUid = pm.getPackagesForUid(callingUid);
        String callerPkg = null;
        if (packagesForUid != null && packagesForUid.length > 0) {
            // A uid can be shared by several packages; only the first one returned is checked.
            callerPkg = packagesForUid[0];
        }

        boolean found = false;
        boolean hasSign = false;

        if (!TextUtils.isEmpty(callerPkg)) {
            for (int i = 0; i < callerList.length; i++) {
                // Names compare case-insensitively and the fingerprint must equal the entry at the
                // same index, so both lists have to stay aligned.
                if (callerList[i].equalsIgnoreCase(callerPkg) && getAppSignSha1(service, callerPkg).equalsIgnoreCase(sha1List[i])) {
                    hasSign = true;
                    found = true;
                }
            }

            return found;
        } else {
            return hasSign;
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean hasPermission = this.hasPermission(this);
        // Returning false refuses the call before the generated stub dispatches it, so a rejected
        // caller gets neither object.
        return !hasPermission ? false : super.onTransact(code, data, reply, flags);
    }

    /**
     * 获取签名文件sha1
     */
    public static String getAppSignSha1(Context context, String packageName) {
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signs = pkgInfo.signatures;
            // Only the first signing certificate is hashed.
            Signature sig = signs[0];
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream inStream = new ByteArrayInputStream(sig.toByteArray());
            X509Certificate cert = (X509Certificate) certificateFactory.generateCertificate(inStream);
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(cert.getEncoded());
            return bytes2HexFormatted(digest);
        } catch (Exception e) {
            Log.e("MDMUtils", "GetSHA1 fail." + e.toString());
            return "";
        }
    }

    public static String bytes2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // For negative bytes toHexString gives eight characters, e.g. -1 gives ffffffff, so
            // only the last two are kept; 5 gives 5 and is padded to 05.
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) {
                h = "0" + h;
            }
            if (l > 2) {
                h = h.substring(l - 2, l);
            }
            str.append(h.toUpperCase());
            // Colons go between pairs only, so the bytes {5, -1} become 05:FF.
            if (i < (arr.length - 1)) {
                str.append(':');
            }
        }
        return str.toString();
    }

}
