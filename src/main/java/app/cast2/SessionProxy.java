/*
 * A client proxy for the ISession binder. Queries send an empty request, read one int, string,
 * boolean or binder from the reply and recycle it. Setters write one int and send it through
 * transactVoid without reading a reply. Each method has its own transaction code, and the remote
 * side dispatches on that code.
 */
package app.cast2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.cast.BaseProxy;
import app.cast.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionProxy extends BaseProxy implements Session {
    public SessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final int getMinVersion() {
        // Codes 17 and 18 return the lower and upper version bounds as ints read straight from the
        // reply.
        Parcel reply = this.transactForResult(17, this.newRequest());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final int getMaxVersion() {
        Parcel reply = this.transactForResult(18, this.newRequest());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper getWrappedSession() {
        // Code 1 replies with a strong binder, which is wrapped as IObjectWrapper.
        Parcel reply = this.transactForResult(1, this.newRequest());
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final String getSessionId() {
        Parcel reply = this.transactForResult(3, this.newRequest());
        // Parcel.readString can return null, so the session id may be null if the remote side
        // wrote null.
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isTransferring() {
        Parcel reply = this.transactForResult(6, this.newRequest());
        // ParcelHelper.readBoolean decodes the reply. isTransferring, isDisconnecting and
        // isResumed differ only by their codes: 6, 9 and 5.
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setSessionState(int state) throws RemoteException {
        Parcel data = this.newRequest();
        // setSessionState uses code 15, setDeviceState code 13 and setDisconnectReason code 12.
        // Each sends a single int.
        data.writeInt(state);
        this.transactVoid(15, data);
    }

    @Override
    public final boolean isDisconnecting() {
        Parcel reply = this.transactForResult(9, this.newRequest());
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isResumed() {
        Parcel reply = this.transactForResult(5, this.newRequest());
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setDeviceState(int state) throws RemoteException {
        Parcel data = this.newRequest();
        data.writeInt(state);
        this.transactVoid(13, data);
    }

    @Override
    public final void setDisconnectReason(int reason) throws RemoteException {
        Parcel data = this.newRequest();
        data.writeInt(reason);
        this.transactVoid(12, data);
    }
}
