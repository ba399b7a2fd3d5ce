package d.a.a.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the office app's client SDK (an AIDL interface, not served by any registry): what
 * the office app gets from the host's client service. The Stub is a local Binder only; calls from
 * another process are not unmarshalled.
 */
public interface IOfficeClient extends IInterface {
    IOfficeAuthorization getAuthorization() throws RemoteException;

    IOfficeEventListener getOfficeEventListener() throws RemoteException;

    abstract class Stub extends Binder implements IOfficeClient {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
