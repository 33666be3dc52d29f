package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaRouterCallbackProxy extends BinderProxy implements MediaRouterCallback {
    public MediaRouterCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
    }

    @Override
    public final int getVersion() {
        Parcel transactAndRead = transactAndRead(7, obtainParcel());
        int readInt = transactAndRead.readInt();
        transactAndRead.recycle();
        return readInt;
    }

    @Override
    public final void onRouteAdded(String routeId, Bundle routeArgs) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(routeId);
        ParcelUtils.writeBundle(obtainParcel, routeArgs);
        transact(2, obtainParcel);
    }

    @Override
    public final void onRouteChanged(String routeId, Bundle routeArgs) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(routeId);
        ParcelUtils.writeBundle(obtainParcel, routeArgs);
        transact(4, obtainParcel);
    }

    @Override
    public final void onRouteDetailsChanged(String routeId, String routeName, Bundle routeArgs) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(routeId);
        obtainParcel.writeString(routeName);
        ParcelUtils.writeBundle(obtainParcel, routeArgs);
        transact(8, obtainParcel);
    }

    @Override
    public final void onRouteRemoved(String routeId, Bundle routeArgs) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(routeId);
        ParcelUtils.writeBundle(obtainParcel, routeArgs);
        transact(1, obtainParcel);
    }

    @Override
    public final void onRouteSelected(String routeId, Bundle routeArgs) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(routeId);
        ParcelUtils.writeBundle(obtainParcel, routeArgs);
        transact(3, obtainParcel);
    }

    @Override
    public final void onRouteUpdated(String routeId, Bundle routeArgs, int routeArg) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(routeId);
        ParcelUtils.writeBundle(obtainParcel, routeArgs);
        obtainParcel.writeInt(routeArg);
        transact(6, obtainParcel);
    }
}
