/*
 * Saves the received region string in the preference store under the TV_REGION key.
 */
package com.bt.tve.otg.sidemenu;

import app.build.PreferenceStore;

public class RegionNativeCallback {
    public static void stbRegionUpdate(String tvRegion) {
        PreferenceStore.getInstance().setString("TV_REGION", tvRegion);
    }
}
