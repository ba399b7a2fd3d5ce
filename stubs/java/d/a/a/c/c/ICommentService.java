package d.a.a.c.c;

import android.os.RemoteException;

/**
 * Stand-in for the office app's service SDK (not served by any registry; obfuscated method names
 * as the SDK calls them): the comment pad (c) and leaving comment mode (e).
 */
public interface ICommentService {
    void c() throws RemoteException;

    void e() throws RemoteException;
}
