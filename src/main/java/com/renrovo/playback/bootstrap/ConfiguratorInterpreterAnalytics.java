/*
 * Converts each item of the tracking list section into an AnalyticsSettings, appends it to the
 * list pulled from the settings provider, and pushes the list back. Parameter names are looked up
 * in lowercase because the parser lowercases them, so configurationURL in the file is found as
 * configurationurl. Unsupported or empty types are logged but still added.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.settings.AnalyticsSettings;
import com.renrovo.settings.ISettingsProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ConfiguratorInterpreterAnalytics implements IConfiguratorInterpreter {

    @IInjector.Inject
    private IProductLogger divaLogger;

    @IInjector.Inject
    private ISettingsProvider settingsProvider;

    private List<AnalyticsSettings> analyticsSettings;
    private List<String> trackingSupported = new ArrayList<String>();
    private List<Map<String, String>> settingsMapAnalytics = new ArrayList<Map<String, String>>();

    @Override
    public void settingsInterpreter(Configuration configuration) {

        // Compared against the lowercased type, so "ComScore" in the file matches "comscore".
        // Other values only cause a warning.
        trackingSupported = Arrays.asList("tagmanager-android", "externaltracking-android", "comscore");
        // Read from configurationMapList, so it is present only when the tracking section uses
        // items > item elements. A tracking section with plain parameters lands in
        // configurationMap and is ignored here.
        settingsMapAnalytics = configuration.configurationMapList.get("tracking");

        analyticsSettings = settingsProvider.pullList(AnalyticsSettings.class);

        if (settingsMapAnalytics != null) {
            divaLogger.addOnBucket(LoggingLevel.DETAILED, "Tracking provider type SUPPORTED: " +
                    "\n- ExternalTracking-Android " +
                    "\n- Comscore " +
                    "\n- TagManager-Android", "info", "tracking");

            for (int i = 0; i < settingsMapAnalytics.size(); i++) {

                AnalyticsSettings analyticsSetting = new AnalyticsSettings();
                Map<String, String> settingMapAnalytics = settingsMapAnalytics.get(i);

                // Each field keeps its AnalyticsSettings default when the key is absent, while a
                // present but empty value replaces that default with "".
                analyticsSetting.type = settingMapAnalytics.get("type") != null ? settingMapAnalytics.get("type").toLowerCase() : analyticsSetting.type;
                analyticsSetting.configTag = settingMapAnalytics.get("configtag") != null ? settingMapAnalytics.get("configtag") :  analyticsSetting.configTag;
                analyticsSetting.configurationURL = settingMapAnalytics.get("configurationurl") != null ? settingMapAnalytics.get("configurationurl") :  analyticsSetting.configurationURL;
                analyticsSetting.setting1 = settingMapAnalytics.get("setting1") != null ? settingMapAnalytics.get("setting1") :  analyticsSetting.setting1;
                analyticsSetting.setting2 = settingMapAnalytics.get("setting2") != null ? settingMapAnalytics.get("setting2") :  analyticsSetting.setting2;
                analyticsSetting.setting3 = settingMapAnalytics.get("setting3") != null ? settingMapAnalytics.get("setting3") :  analyticsSetting.setting3;
                analyticsSetting.setting4 = settingMapAnalytics.get("setting4") != null ? settingMapAnalytics.get("setting4") :  analyticsSetting.setting4;

                if (!trackingSupported.contains(analyticsSetting.type) && !analyticsSetting.type.equals(""))
                    divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Tracking parameter value '" + analyticsSetting.type + "' unsupported, (configuration section: tracking, parameter: type)", "warning", "tracking");
                if (analyticsSetting.type.equals(""))
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: Missing or empty parameter for a tracking list (Configuration section: tracking, parameter: type).", "error", "tracking");

                // Appended to the pulled list, so entries already held by the provider stay ahead
                // of the ones from this section.
                analyticsSettings.add(analyticsSetting);
            }
        }
        // Pushed even without a tracking section, in which case the pulled list goes back
        // unchanged.
        settingsProvider.pushList(analyticsSettings);
    }
}
