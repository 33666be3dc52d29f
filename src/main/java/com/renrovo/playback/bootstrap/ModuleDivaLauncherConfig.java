/*
 * Carries the launcher module's startup values in final fields, each set once by the constructor
 * and read through injection.
 */
package com.renrovo.playback.bootstrap;

import android.os.Bundle;

/**
 * Values the launcher module reads at startup through injection.
 */
public class ModuleDivaLauncherConfig {
    public final String urlConfiguration;
    public final String masterKey;
    /**
     * The Bundle reference is stored as given, so changes its owner makes to that Bundle show
     * through this field.
     */
    public final Bundle informationSettings;
    public final boolean isTablet;
    public final boolean fullMode;

    public ModuleDivaLauncherConfig(String urlConfiguration, String masterKey, Bundle informationSettings,
                                    boolean isTablet, boolean fullMode) {
        this.urlConfiguration = urlConfiguration;
        this.masterKey = masterKey;
        this.informationSettings = informationSettings;
        this.isTablet = isTablet;
        this.fullMode = fullMode;
    }
}
