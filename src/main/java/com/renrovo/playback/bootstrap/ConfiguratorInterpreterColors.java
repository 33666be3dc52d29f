/*
 * Copies the colors section of the configuration into the stored ColorsSettings by reflection. It
 * then pushes the settings back whether or not that section exists.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.colors.ColorsSettings;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reflection.Reflector;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.settings.ISettingsProvider;

import java.util.Map;

/**
 * Reads the colors section of the configuration into ColorsSettings: each parameter sets the colour
 * field of the same name (names are compared without case).
 */
public class ConfiguratorInterpreterColors implements IConfiguratorInterpreter {
    @IInjector.Inject
    private ISettingsProvider settingsProvider;

    @Override
    public void settingsInterpreter(Configuration configuration) {
        ColorsSettings colorsSettings = settingsProvider.pull(ColorsSettings.class);
        Map<String, String> settingsMapColors = configuration.configurationMap.get("colors");
        if (settingsMapColors != null) {
            // Each field of ColorsSettings is looked up by its lowercased name, so a field named
            // AbcColor reads the key abccolor; keys in the section must therefore be lowercase to
            // match.
            android.util.SparseArray<Reflector.FieldInfo> fields = Reflector.getAllFields(ColorsSettings.class);
            for (int i = 0; i < fields.size(); i++) {
                Reflector.FieldInfo field = fields.valueAt(i);
                String value = settingsMapColors.get(field.name.toLowerCase());
                // Null and empty values are skipped, so the field keeps the value it had after
                // pull.
                if (value != null && !value.equals("")) {
                    try {
                        // The raw string is stored as it is, so every field matched here must be a
                        // String.
                        field.original.set(colorsSettings, value);
                    } catch (IllegalAccessException e) {
                        // public fields: not reached
                    }
                }
            }
        }
        settingsProvider.push(colorsSettings);
    }
}
