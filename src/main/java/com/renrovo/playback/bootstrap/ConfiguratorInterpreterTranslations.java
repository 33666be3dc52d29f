/*
 * Sets the vocabulary URL of the stored TranslationsSettings from the vocabularyurl entry of the
 * translations section when that key is present, then pushes the settings back.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.TranslationsSettings;

import java.util.Map;

/**
 * Reads the translations section of the configuration (where the vocabulary is) into
 * TranslationsSettings.
 */
public class ConfiguratorInterpreterTranslations implements IConfiguratorInterpreter {
    @IInjector.Inject
    private ISettingsProvider settingsProvider;

    @Override
    public void settingsInterpreter(Configuration configuration) {
        TranslationsSettings translationsSettings = settingsProvider.pull(TranslationsSettings.class);
        Map<String, String> settingsMapTranslations = configuration.configurationMap.get("translations");
        // A missing section or key leaves the previous URL in place, but a present, empty value
        // still replaces it.
        if (settingsMapTranslations != null && settingsMapTranslations.get("vocabularyurl") != null) {
            translationsSettings.vocabularyUrl = settingsMapTranslations.get("vocabularyurl");
        }
        // The push runs on every call, so the pulled settings are stored even when nothing
        // changed.
        settingsProvider.push(translationsSettings);
    }
}
