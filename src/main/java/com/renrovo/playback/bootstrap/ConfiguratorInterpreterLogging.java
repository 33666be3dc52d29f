/*
 * Updates the stored LoggingSettings from the level and debugservice entries of the logging
 * section. When a key is absent it keeps the current value, and it pushes the settings back in
 * every case.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.LoggingSettings;

import java.util.Map;

/**
 * Reads the logging section of the configuration (level, debug log service) into LoggingSettings.
 */
public class ConfiguratorInterpreterLogging implements IConfiguratorInterpreter {
    @IInjector.Inject
    private ISettingsProvider settingsProvider;

    @Override
    public void settingsInterpreter(Configuration configuration) {
        LoggingSettings loggingSettings = settingsProvider.pull(LoggingSettings.class);
        Map<String, String> settingsMapLogging = configuration.configurationMap.get("logging");
        if (settingsMapLogging != null) {
            // Only a missing key keeps the old value. An empty string replaces it, unlike in the
            // colors interpreter, which skips empty values.
            loggingSettings.generalLevel = settingsMapLogging.get("level") == null
                    ? loggingSettings.generalLevel : settingsMapLogging.get("level");
            loggingSettings.debugService = settingsMapLogging.get("debugservice") == null
                    ? loggingSettings.debugService : settingsMapLogging.get("debugservice");
        }
        // Pushing right after pull stores the object even when the logging section is absent.
        settingsProvider.push(loggingSettings);
    }
}
