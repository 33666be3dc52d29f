/*
 * A binder interface for a reconnection service. It offers start and stop calls plus the onBind
 * and onStartCommand entry points of an Android Service.
 */
package app.cast2;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReconnectionService extends IInterface {
    void stopService() throws RemoteException;
    void startService() throws RemoteException;
    IBinder onBind(Intent intent);
    int onStartCommand(Intent intent, int flags, int startId);
}
