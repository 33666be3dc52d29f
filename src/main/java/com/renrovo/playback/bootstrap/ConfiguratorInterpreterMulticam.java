/*
 * Applies the multicam section of a Configuration to the MulticamSettings pulled from the settings
 * provider, then pushes them back. Missing values are logged on the Multicam bucket, and each one
 * either keeps the pulled value or clears a feature flag. This code sets enabled and
 * enabledFieldIcon only to false, never to true. Without a multicam section, multicam is disabled.
 */
package com.renrovo.playback.bootstrap;

import android.app.Activity;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.MulticamSettings;

import java.util.HashMap;
import java.util.Map;

public class ConfiguratorInterpreterMulticam implements IConfiguratorInterpreter {

    @IInjector.Inject
    private ModuleDivaConfig diva;

    @IInjector.Inject
    private Activity activity;

    @IInjector.Inject
    private IPathComposer pathComposer;

    @IInjector.Inject
    private IProductLogger divaLogger;

    @IInjector.Inject
    private ISettingsProvider settingsProvider;

    private MulticamSettings multicamSettings;
    private Map<String, String> settingsMapMulticam = new HashMap<String, String>();

    @Override
    public void settingsInterpreter(Configuration configuration) {
        settingsMapMulticam = configuration.configurationMap.get("multicam");

        multicamSettings = settingsProvider.pull(MulticamSettings.class);

        if (settingsMapMulticam != null) {
            String urlFieldConf = settingsMapMulticam.get("configurationfieldurl");
            String mrssUrl = settingsMapMulticam.get("videolisturl");
            String enable360 = settingsMapMulticam.get("enable360cameras");

            if (settingsMapMulticam.get("target") == null || settingsMapMulticam.get("target").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty, default value 'Mobile' is set. Section: multicam. Parameter: target", "warning", "Multicam");
            }

            // An absent or empty target keeps the pulled pngEntryTarget.
            multicamSettings.pngEntryTarget = (settingsMapMulticam.get("target") != null && !settingsMapMulticam.get("target").equals("")) ? settingsMapMulticam.get("target") : multicamSettings.pngEntryTarget;

            if (urlFieldConf == null || urlFieldConf.equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty. Section: multicam. Parameter: configurationFieldURL", "warning", "Multicam");
                multicamSettings.enabledFieldIcon = false;
            }

            // Assigned even when the value is missing, so fieldFeedPath can become null or "".
            // Only the field icon is switched off in that case.
            multicamSettings.fieldFeedPath = urlFieldConf;

            if (mrssUrl == null || mrssUrl.equals("")) {
                divaLogger.addOnBucket(LoggingLevel.STANDARD, "Multicam: missing or empty parameter 'videoListURL', configuration section 'multicam'", "error", "Multicam");
                multicamSettings.enabled = false;
            }

            // Likewise, a missing videolisturl disables multicam as a whole but still overwrites
            // mrssVideoListPath with null or "".
            multicamSettings.mrssVideoListPath = mrssUrl;

            // An absent key keeps the pulled thumbnail path, while an empty value replaces it and
            // only logs a warning.
            multicamSettings.pathThumbnails = settingsMapMulticam.get("fallbackimageforlist") == null ? multicamSettings.pathThumbnails : settingsMapMulticam.get("fallbackimageforlist");
            if (multicamSettings.pathThumbnails.equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty. Section: multicam. Parameter: fallBackImageForList", "warning", "Multicam");
            }

            // Only "true" or "false", in any case, changes enable360Cameras. Anything else, such
            // as "yes", keeps the pulled value, and this check also keeps null away from
            // checkIfTrueOrFalse.
            if (isValidBooleanTag(settingsMapMulticam, "enable360cameras")) {
                multicamSettings.enable360Cameras = checkIfTrueOrFalse(enable360);
            }
        } else {
            // The pulled settings are otherwise pushed back exactly as they were.
            multicamSettings.enabled = false;
        }
        settingsProvider.push(multicamSettings);
    }

    /**
     * Returns false for a missing key, so a missing enable360cameras is skipped without a log
     * line.
     */
    private Boolean isValidBooleanTag(Map<String,String> map, String tag) {
        return map.get(tag) != null && ( map.get(tag).toLowerCase().equals("true") || map.get(tag).toLowerCase().equals("false") );
    }

    private  boolean checkIfTrueOrFalse(String arg) {
        return arg.toLowerCase().equals("true") ? true : false;
    }
}
