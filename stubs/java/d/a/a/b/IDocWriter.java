package d.a.a.b;

import android.os.RemoteException;

/**
 * Stand-in for the office app's client SDK (not served by any registry): where the host writes a
 * document for the office app.
 */
public interface IDocWriter {
    void write(byte[] buffer, int offset, int count) throws RemoteException;

    void flush() throws RemoteException;

    void close() throws RemoteException;
}
