package app.cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MediaRouterCallback extends IInterface {
    int getVersion();

    void onRouteAdded(String str, Bundle bundle) throws RemoteException;

    void onRouteChanged(String str, Bundle bundle) throws RemoteException;

    void onRouteDetailsChanged(String str, String str2, Bundle bundle) throws RemoteException;

    void onRouteRemoved(String str, Bundle bundle) throws RemoteException;

    void onRouteSelected(String str, Bundle bundle) throws RemoteException;

    void onRouteUpdated(String str, Bundle bundle, int i) throws RemoteException;
}
