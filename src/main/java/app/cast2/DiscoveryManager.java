/*
 * A binder interface with a single call that returns an IObjectWrapper for discovery.
 */
package app.cast2;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface DiscoveryManager extends IInterface {
    IObjectWrapper getDiscoveryWrapper();
}
