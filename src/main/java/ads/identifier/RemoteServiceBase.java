/*
 * A base for binder proxies that holds the remote binder and an interface descriptor. It builds
 * request parcels that start with that descriptor as the interface token, and it runs transactions
 * whose reply parcels the caller must recycle.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public final Parcel obtainRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    /**
     * The finally block always recycles data, so callers must not reuse it. On success the reply
     * is returned after readException, which rethrows any exception the service wrote into it. On
     * a RuntimeException the reply is recycled before the exception is rethrown.
     */
    public final Parcel transactAndRead(int transactionCode, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            // Flag 0 makes a blocking call that waits for the reply.
            this.remote.transact(transactionCode, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        return reply;
    }

    public RemoteServiceBase(IBinder remote, String interfaceName) {
        this.remote = remote;
        // the descriptor is always the advertising-id service's, whatever name is passed
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
