package com.bt.tve.otg;

import android.content.pm.ProviderInfo;

import com.bt.tv.common.CommonInitProvider;

/**
 * The manifest's Application as the Robolectric host starts it. Android attaches the manifest's
 * ContentProviders before Application.onCreate; Robolectric attaches none, so the process init
 * provider is attached here first, to the Application as on a device.
 */
public class TestTVEApplication extends TVEApplication {

    @Override
    public void onCreate() {
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + ".commoninitprovider";
        new CommonInitProvider().attachInfo(this, info);
        super.onCreate();
    }
}
