package app.cast2;

import android.os.IInterface;

import app.dynamic.SessionResult;

/**
 * Remote interface exposing a wrapped discovery object.
 */
public interface DiscoveryManager extends IInterface {
    SessionResult getDiscoveryWrapper();
}
