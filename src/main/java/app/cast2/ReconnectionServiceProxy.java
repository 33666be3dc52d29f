/*
 * Forwards each ReconnectionService call to a remote binder under the IReconnectionService
 * descriptor, using one transaction code per method: 1 for start, 4 for stop, 3 for onBind and 2
 * for onStartCommand. start and stop use transactVoid and read nothing back. onBind and
 * onStartCommand each read one value from the reply before recycling it, because a recycled parcel
 * must not be read.
 */
package app.cast2;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.cast.BaseProxy;
import app.cast.ParcelHelper;

public final class ReconnectionServiceProxy extends BaseProxy implements ReconnectionService {
    public ReconnectionServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final void stopService() throws RemoteException {
        this.transactVoid(4, this.newRequest());
    }

    @Override
    public final void startService() throws RemoteException {
        this.transactVoid(1, this.newRequest());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Parcel parcel = this.newRequest();
        // The Intent is written first, so the remote side reads it before anything else. For
        // onStartCommand, flags and startId follow it in that order.
        ParcelHelper.writeParcelable(parcel, intent);
        parcel = this.transactForResult(3, parcel);
        IBinder binder = parcel.readStrongBinder();
        parcel.recycle();
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Parcel parcel = this.newRequest();
        ParcelHelper.writeParcelable(parcel, intent);
        parcel.writeInt(flags);
        parcel.writeInt(startId);
        parcel = this.transactForResult(2, parcel);
        // The flags parameter is reused to hold the int read from the reply. That reply value, not
        // the caller's flags, is what the method returns.
        flags = parcel.readInt();
        parcel.recycle();
        return flags;
    }
}
