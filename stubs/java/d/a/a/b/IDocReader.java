package d.a.a.b;

import android.os.RemoteException;

/**
 * Stand-in for the office app's client SDK (not served by any registry): a document the office
 * app hands out to be read. read fills the buffer and puts the count in length[0].
 */
public interface IDocReader {
    int read(byte[] buffer, int[] length) throws RemoteException;

    void close() throws RemoteException;
}
