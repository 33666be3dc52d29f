/*
 * Reads the stored HD preference string and returns the matching PlayerEngine.NetworkMode, falling
 * back to WIFI_ONLY whenever NetworkMode.contains rejects the stored value.
 */
package app.player;

import app.build.PreferenceStore;

import com.bt.tv.commonplayer.PlayerEngine;

public final class HdSettingProvider {

    public static PlayerEngine.NetworkMode getHdSetting() {
        String prefHdSetting = PreferenceStore.getInstance().getString("HD_SETTING_KEY", null);
        if (PlayerEngine.NetworkMode.contains(prefHdSetting)) {
            return PlayerEngine.NetworkMode.valueOf(prefHdSetting);
        }
        return PlayerEngine.NetworkMode.WIFI_ONLY;
    }
}
