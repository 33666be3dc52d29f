package com.renrovo.diva.tagmanager.manager;

/**
 * Values the tag manager module reads at startup: the bundled tag configuration (a raw resource).
 */
public class ModuleTagManagerConfig {
    public final int jsonConfigurationFile;

    public ModuleTagManagerConfig(int jsonConfigurationFile) {
        this.jsonConfigurationFile = jsonConfigurationFile;
    }
}
