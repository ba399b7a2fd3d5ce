package d.a.a.c;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import d.a.a.c.c.ICommentService;

/**
 * Stand-in for the office app's service SDK (an AIDL interface, not served by any registry; its
 * method names are the obfuscated ones the SDK calls). asInterface gives the service only when it
 * runs in this process; there is no proxy to another process.
 */
public interface IOfficeService extends IInterface {
    String DESCRIPTOR = "d.a.a.c.IOfficeService";

    ICommentService a() throws RemoteException;

    /**
     * The office app's application object; f() is called once the service is bound.
     */
    App b() throws RemoteException;

    /**
     * Gives the intent that opens a document path in the office app.
     */
    Opener d() throws RemoteException;

    interface App {
        void f() throws RemoteException;
    }

    interface Opener {
        Intent a(String path, String password, Intent intent) throws RemoteException;
    }

    abstract class Stub {
        public static IOfficeService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOfficeService ? (IOfficeService) local : null;
        }
    }
}
