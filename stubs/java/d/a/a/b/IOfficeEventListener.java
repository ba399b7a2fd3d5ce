package d.a.a.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.norvavio.moffice.client.ActionType;
import cn.norvavio.moffice.client.ViewType;

/**
 * Stand-in for the office app's client SDK (an AIDL interface, not served by any registry): the
 * office app's events and questions to the host (open, save, share, clipboard, allowed actions).
 * Local Binder only.
 */
public interface IOfficeEventListener extends IInterface {
    String getMenuText(String tabId, String actionId) throws RemoteException;

    CharSequence getText() throws RemoteException;

    boolean hasText() throws RemoteException;

    int invoke(String function, String data) throws RemoteException;

    boolean isActionAllowed(String packageName, ActionType type) throws RemoteException;

    boolean isValidPackage(String appName, String packageName) throws RemoteException;

    boolean isViewForbidden(String packageName, ViewType type) throws RemoteException;

    boolean isViewInVisible(String packageName, ViewType type) throws RemoteException;

    int onCloseFile() throws RemoteException;

    void onMenuAtion(String tabId, String actionId) throws RemoteException;

    int onOpenFile(String path, IDocWriter writer) throws RemoteException;

    int onSaveFile(IDocReader reader, String path) throws RemoteException;

    void setAllowChangeCallBack(IAllowChangeCallback callBack) throws RemoteException;

    void setText(CharSequence text) throws RemoteException;

    int shareFile(String path, IDocReader reader) throws RemoteException;

    int printFileSave(String oldFilePath, String newFilePath) throws RemoteException;

    int shareSave(String oldFilePath, String newFilePath) throws RemoteException;

    int translateSave(String oldFilePath, String newFilePath) throws RemoteException;

    int transferFileContent(int type, IDocReader reader) throws RemoteException;

    /**
     * No interface descriptor is attached to this Binder, so queryLocalInterface on it gives null,
     * unlike an AIDL-generated Stub, which attaches its descriptor in its constructor and also
     * offers asInterface.
     */
    abstract class Stub extends Binder implements IOfficeEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
