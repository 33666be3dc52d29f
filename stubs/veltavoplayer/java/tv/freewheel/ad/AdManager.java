/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central). What it does:
 * newContext() gives an ad context; submitRequestWithConfiguration sends the request (network,
 * profile, player size, site section, video asset, key-values) to the configured ad server over
 * HTTP on a worker thread (the ad server stand-in is stubs.veltavoplayer.AdServer) and reads the
 * answered slots and their ads; EVENT_REQUEST_COMPLETE then reports success or the failure. A
 * slot plays its ads one after the other on the main thread's clock (slot started, ad impression,
 * ad complete, slot ended), can be paused, resumed, stopped and have its current ad skipped, and
 * shows a plain placeholder view in the registered display base while it plays. No creative is
 * fetched or decoded and no tracking beacon is sent.
 */
package tv.freewheel.ad;

import android.content.Context;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;

public class AdManager implements IAdManager {
    private static AdManager instance;

    private final Context context;
    private int networkId;

    private AdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    @Override
    public void setNetwork(int networkId) {
        this.networkId = networkId;
    }

    int getNetworkId() {
        return networkId;
    }

    Context getContext() {
        return context;
    }

    @Override
    public IAdContext newContext() {
        return new AdContext(this);
    }
}
