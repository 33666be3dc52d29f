/*
 * The base for the local side of Session. Its static asInterface chooses between an in-process
 * implementation and SessionProxy.
 */
package app.cast2;

import android.os.IBinder;
import android.os.IInterface;

import app.cast.BaseStub;

public abstract class SessionStub extends BaseStub implements Session {
    public static Session asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy, so callers must check the result.
        if (binder == null) {
            return null;
        } else {
            // An in-process implementation is returned directly. Any other binder is wrapped in
            // SessionProxy, so its calls go through transactions.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
            return (Session) (localInterface instanceof Session ? (Session) localInterface : new SessionProxy(binder));
        }
    }

    protected SessionStub() {
        super(null);
    }
}
