package app.cast2;

import android.os.IBinder;
import android.os.IInterface;

import app.cast.BinderStub;

/**
 * Stub class for receiving the CastSession foreign object.
 */
public abstract class CastSessionStub extends BinderStub
        implements ICastSession
{
    /**
     * Cast a native object into a local interface or a remote proxy.
     *
     * @param binder the remote object
     * @return the cast as `ICastSession` value
     */
    public static ICastSession asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy, so callers must check the result before
        // use.
        if (binder == null) {
            return null;
        }

        String DESCRIPTOR = "com.google.android.gms.cast.framework.ICastSession";
        IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
        // A local object in the same process is returned directly; anything else is wrapped so
        // calls go across the binder.
        if (iface instanceof ICastSession) {
            return (ICastSession) iface;
        } else {
            // return a remote proxy instance for the object
            return new CastSessionProxy(binder);
        }
    }

    /**
     * Protected constructor passes no descriptor.
     */
    protected CastSessionStub() {
        // No descriptor is passed here, unlike the listener stub.
        super(null);
    }

}

// end of file
