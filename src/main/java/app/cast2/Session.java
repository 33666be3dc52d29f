/*
 * A binder interface for a cast session. It offers version range queries, the session id,
 * transferring, disconnecting and resumed flags, and a wrapped session object. It also has setters
 * for session state, device state and disconnect reason.
 */
package app.cast2;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface Session extends IInterface {
    int getMinVersion();
    int getMaxVersion();
    IObjectWrapper getWrappedSession();
    String getSessionId();
    boolean isTransferring();
    void setSessionState(int state) throws RemoteException;
    boolean isDisconnecting();
    boolean isResumed();
    void setDeviceState(int state) throws RemoteException;
    void setDisconnectReason(int reason) throws RemoteException;
}
