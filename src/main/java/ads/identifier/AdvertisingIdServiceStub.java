/*
 * Turns a raw binder into an AdvertisingIdService. A null binder gives null, and an object in the
 * same process registered under the service descriptor is returned directly. Any other binder is
 * wrapped in a proxy that makes cross-process calls.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends BinderBase implements AdvertisingIdService {
    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (local instanceof AdvertisingIdService) {
            return (AdvertisingIdService) local;
        }
        return new AdvertisingIdServiceProxy(binder);
    }

}
