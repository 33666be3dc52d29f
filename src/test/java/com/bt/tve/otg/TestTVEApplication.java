package com.bt.tve.otg;

import android.content.pm.ProviderInfo;

import android.view.Display;

import com.bt.tv.common.CommonInitProvider;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDisplay;

/**
 * The manifest's Application as the Robolectric host starts it. Android attaches the manifest's
 * ContentProviders before Application.onCreate; Robolectric attaches none, so the process init
 * provider is attached here first, to the Application as on a device.
 */
public class TestTVEApplication extends TVEApplication {

    @Override
    public void onCreate() {
        // every test is a fresh run of the backend behind the native client library
        stubs.nativeclient.Backend.reset();
        // and its image server, which serves the images of the backend's seed
        try {
            stubs.nativeclient.ImageServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // the Cast device's receiver app is the app's own: its namespace, up-next from the same backend
        stubs.cast.CastReceiver.appNamespace = "urn:x-cast:com.bt.btsport";
        stubs.cast.CastReceiver.upNext = item -> stubs.nativeclient.Backend.get().upNext(item);
        // Robolectric's display reports no HDR capabilities at all (null); a device's reports its
        // supported types: here a plain SDR panel, which supports none.
        Shadows.shadowOf(ShadowDisplay.getDefaultDisplay())
                .setDisplayHdrCapabilities(Display.DEFAULT_DISPLAY, 500f, 500f, 0.5f);
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + ".commoninitprovider";
        new CommonInitProvider().attachInfo(this, info);
        super.onCreate();
    }
}
