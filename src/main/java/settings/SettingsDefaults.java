package settings;

import app.build.PreferenceStore;

import com.bt.tv.commonplayer.PlayerEngine;

/**
 * Stores the player settings' default values for every setting the user has not chosen yet, the
 * same values their readers fall back to.
 */
public final class SettingsDefaults {

    private SettingsDefaults() {
    }

    public static void applyDefaults() {
        PreferenceStore store = PreferenceStore.getInstance();
        if (!store.hasKey("HD_SETTING_KEY")) {
            store.setStringWithNotify("HD_SETTING_KEY", PlayerEngine.NetworkMode.WIFI_ONLY.name(), false);
        }
        if (!store.hasKey("mobileStreamingEnabled")) {
            store.setBooleanWithNotify("mobileStreamingEnabled", true, false);
        }
        if (!store.hasKey("SubtitlesEnabled")) {
            store.setBooleanWithNotify("SubtitlesEnabled", false, false);
        }
    }
}
