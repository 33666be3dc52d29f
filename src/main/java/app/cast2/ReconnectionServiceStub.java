/*
 * The base for the local side of ReconnectionService. Its static asInterface chooses between an
 * in-process implementation and a transaction-based proxy.
 */
package app.cast2;

import android.os.IBinder;
import android.os.IInterface;

import app.cast.BaseStub;

public abstract class ReconnectionServiceStub extends BaseStub implements ReconnectionService {
    public static ReconnectionService asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy, so callers must check the result.
        if (binder == null) {
            return null;
        } else {
            // If the binder lives in this process, queryLocalInterface returns the object
            // directly. Otherwise calls are wrapped in ReconnectionServiceProxy and travel as
            // transactions.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
            return (ReconnectionService) (localInterface instanceof ReconnectionService ? (ReconnectionService) localInterface : new ReconnectionServiceProxy(binder));
        }
    }

    protected ReconnectionServiceStub() {
        super(null);
    }
}
