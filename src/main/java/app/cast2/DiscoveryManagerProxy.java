/*
 * A client-side proxy that forwards getDiscoveryWrapper across a binder under the
 * IDiscoveryManager descriptor.
 */
package app.cast2;

import android.os.IBinder;
import android.os.Parcel;

import app.cast.BaseProxy;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class DiscoveryManagerProxy extends BaseProxy implements DiscoveryManager {
    public DiscoveryManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final IObjectWrapper getDiscoveryWrapper() {
        // Transaction code 5 is sent with an empty request. The reply's strong binder is converted
        // with IObjectWrapper.Stub.asInterface, and the reply is recycled only after that read.
        Parcel reply = this.transactForResult(5, this.newRequest());
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
