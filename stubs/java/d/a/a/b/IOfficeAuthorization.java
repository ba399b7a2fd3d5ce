package d.a.a.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the office app's client SDK (an AIDL interface, not served by any registry): the
 * host hands the office app its authorization token. Local Binder only.
 */
public interface IOfficeAuthorization extends IInterface {
    int getAuthorization(String[] token) throws RemoteException;

    abstract class Stub extends Binder implements IOfficeAuthorization {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
