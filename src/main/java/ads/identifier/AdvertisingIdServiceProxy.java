/*
 * The client side of the advertising-ID binder interface. Each call gets a parcel from
 * RemoteServiceBase that starts with the interface token. It sends that parcel under a fixed
 * transaction code, 1 for the ID and 2 for the tracking flag, and reads one value from the reply.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends RemoteServiceBase implements AdvertisingIdService {
    public AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel request = this.obtainRequestParcel();
        Parcel reply = this.transactAndRead(1, request);
        String id = reply.readString();
        // transactAndRead gives ownership of the reply to the caller on success, so the reply is
        // recycled here once the string is read.
        reply.recycle();
        return id;
    }

    @Override
    public final boolean isAdTrackingLimited(boolean flag) throws RemoteException {
        Parcel request = this.obtainRequestParcel();
        // the service is always asked with true, whatever flag is passed
        request.writeInt(1);
        Parcel reply = this.transactAndRead(2, request);
        // Any nonzero int in the reply counts as limited tracking.
        boolean limited = reply.readInt() != 0;
        reply.recycle();
        return limited;
    }
}
