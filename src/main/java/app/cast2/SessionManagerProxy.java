/*
 * A client proxy for the ISessionManager binder, implementing EventPlayable. Each method packs its
 * arguments into a fresh request and sends it under a fixed transaction code. Listener and cursor
 * arguments are written as strong interfaces. Methods with a result read one value from the reply
 * and recycle it afterward.
 */
package app.cast2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.cast.BaseProxy;
import app.cast.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionManagerProxy extends BaseProxy implements EventPlayable {
    public SessionManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final void addListener(ISessionManagerListener listener) throws RemoteException {
        Parcel data = this.newRequest();
        // addListener uses code 5 and removeListener uses code 4. Both write the listener the same
        // way, as a strong interface.
        ParcelHelper.writeStrongInterface(data, listener);
        this.transactVoid(5, data);
    }

    @Override
    public final void startSession(StringCursor cursor) throws RemoteException {
        Parcel data = this.newRequest();
        // startSession uses code 3 and stopSession uses code 2. Their payloads are identical, so
        // only the code tells them apart.
        ParcelHelper.writeStrongInterface(data, cursor);
        this.transactVoid(3, data);
    }

    @Override
    public final void stopSession(StringCursor cursor) throws RemoteException {
        Parcel data = this.newRequest();
        ParcelHelper.writeStrongInterface(data, cursor);
        this.transactVoid(2, data);
    }

    @Override
    public final int getSessionCount() {
        // Code 8 replies with a single int, which is returned as the count.
        Parcel reply = this.transactForResult(8, this.newRequest());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final void setSessionFlags(boolean firstFlag, boolean secondFlag) throws RemoteException {
        Parcel data = this.newRequest();
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // the first flag is always sent as true
        data.writeInt(1);
        // The second flag is written as 1 for true or 0 for false, following the first int.
        data.writeInt(secondFlag ? 1 : 0);
        this.transactVoid(6, data);
    }

    @Override
    public final IObjectWrapper getCurrentSession() {
        // getCurrentSession uses code 1 and getLastSession uses code 7. Both decode the reply's
        // strong binder with IObjectWrapper.Stub.asInterface.
        Parcel reply = this.transactForResult(1, this.newRequest());
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper getLastSession() {
        Parcel reply = this.transactForResult(7, this.newRequest());
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final void removeListener(ISessionManagerListener listener) throws RemoteException {
        Parcel data = this.newRequest();
        ParcelHelper.writeStrongInterface(data, listener);
        this.transactVoid(4, data);
    }
}
