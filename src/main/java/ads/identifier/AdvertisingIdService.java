/*
 * A binder interface that reads the advertising ID and the limit-ad-tracking state; each call can
 * throw RemoteException.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean isAdTrackingLimited(boolean flag) throws RemoteException;
}
