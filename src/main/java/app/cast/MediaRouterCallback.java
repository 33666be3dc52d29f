package app.cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MediaRouterCallback extends IInterface {
    int getVersion();

    void onRouteAdded(String routeId, Bundle bundle) throws RemoteException;

    void onRouteChanged(String routeId, Bundle bundle) throws RemoteException;

    void onRouteDetailsChanged(String routeId, String routeName, Bundle bundle) throws RemoteException;

    void onRouteRemoved(String routeId, Bundle bundle) throws RemoteException;

    void onRouteSelected(String routeId, Bundle bundle) throws RemoteException;

    void onRouteUpdated(String routeId, Bundle bundle, int routeArg) throws RemoteException;
}
