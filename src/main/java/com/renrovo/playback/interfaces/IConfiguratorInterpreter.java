package com.renrovo.playback.interfaces;

import com.renrovo.playback.bootstrap.Configuration;

/**
 * Reads its part of the downloaded configuration into the settings.
 */
public interface IConfiguratorInterpreter {
    void settingsInterpreter(Configuration configuration);
}
