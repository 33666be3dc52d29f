/*
 * Applies the alerts section of a Configuration to the AlertSettings held by the settings
 * provider. It pulls the current settings, overrides the path and three times from the section,
 * clamps or defaults bad times, and pushes the result back. Problems are logged on the alerts
 * bucket instead of being thrown. Without an alerts section, the pulled settings are pushed
 * unchanged apart from a log line.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.settings.AlertSettings;
import com.renrovo.settings.ISettingsProvider;

import java.util.HashMap;
import java.util.Map;

public class ConfiguratorInterpreterAlerts implements IConfiguratorInterpreter {

    @IInjector.Inject
    private IProductLogger divaLogger;

    @IInjector.Inject
    private ITimeParser timeParser;

    @IInjector.Inject
    private ISettingsProvider settingsProvider;

    private AlertSettings alertSettings;
    private Map<String, String> settingsMapAlerts = new HashMap<String, String>();

    /**
     * All times are in milliseconds. A polling interval below 5 s is raised to 5 s, and a display
     * time below 3 s is raised to 3 s. The defaults apply only when parseTime throws
     * IllegalArgumentException.
     */
    private static final int MIN_POLL_INTERVALL = 5000;
    private static final int DEFAULT_POLL_INTERVALL = 60000;
    private static final int DEFAULT_DELAY_TIME = 0;
    private static final int DEFAULT_DISPLAY_TIME = 5000;
    private static final int MINIMUM_DEFAULT_DISPLAY_TIME = 3000;

    @Override
    public void settingsInterpreter(Configuration configuration) {
        settingsMapAlerts = configuration.configurationMap.get("alerts");

        alertSettings = settingsProvider.pull(AlertSettings.class);

        if (settingsMapAlerts != null) {

            // An absent alertspath keeps the pulled value. An empty one is logged as an error and
            // leaves enabled as pulled, while any other value turns alerts on.
            alertSettings.alertsPath = settingsMapAlerts.get("alertspath") == null ? alertSettings.alertsPath : settingsMapAlerts.get("alertspath");
            if (alertSettings.alertsPath.equals("")) {
                divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: Value missing or empty for alerts path, disabling it. Configuration section: alerts, parameter: alertsPath", "error", "alerts");
            } else {
                alertSettings.enabled = true;
            }

            int pollingInterval;

            // This check only logs. The value still goes to parseTime below, and any fallback
            // comes only from the catch.
            if (settingsMapAlerts.get("pollinginterval") == null || settingsMapAlerts.get("pollinginterval").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty, default value '60 secs' is set. Configuration section: alerts, parameter: pollingInterval", "warning", "alerts");
            }

            try {
                pollingInterval = timeParser.parseTime(settingsMapAlerts.get("pollinginterval"), false).intValue();

                // For example, a parsed 2000 ms becomes 5000 ms with a warning. A value that makes
                // parseTime throw gets 60000 ms instead, so the clamp and the default never both
                // apply.
                if (pollingInterval < MIN_POLL_INTERVALL) {
                    pollingInterval = MIN_POLL_INTERVALL;
                    divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: alerts polling interval set to '" + settingsMapAlerts.get("pollinginterval") + "', using 5 secs as default. Configuration section: alerts, parameter: pollingInterval", "warning", "alerts");
                }
            } catch (IllegalArgumentException e) {
                pollingInterval = DEFAULT_POLL_INTERVALL;
                divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: Wrong value: '" + settingsMapAlerts.get("pollinginterval") + "', default value '60 secs' is set. Configuration section: alerts, parameter: pollingInterval", "warning", "alerts");
            }

            alertSettings.pollingInterval = pollingInterval;      //result in ms

            int delaytime;

            if (settingsMapAlerts.get("delaytime") == null || settingsMapAlerts.get("delaytime").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty, default value '0 secs' is set. Configuration section: alerts, parameter: delayTime", "warning", "alerts");
            }

            try {
                // Delay time has no lower bound; only a parse failure falls back to 0.
                delaytime = timeParser.parseTime(settingsMapAlerts.get("delaytime"), false).intValue();
            } catch (IllegalArgumentException e) {
                delaytime = DEFAULT_DELAY_TIME;
                divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: Wrong value: '" + settingsMapAlerts.get("delaytime") + "', default value '0 secs' is set. Configuration section: alerts, parameter: delayTime", "warning", "alerts");
            }

            alertSettings.delayTime = delaytime;      //result in ms

            int displaytime;

            if (settingsMapAlerts.get("displaytime") == null || settingsMapAlerts.get("displaytime").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty, default value '5 secs' is set. Configuration section: alerts, parameter: displayTime", "warning", "alerts");
            }

            String acctualdisplaytime;
            // Unlike the other times, a missing or empty display time is replaced by "00:05"
            // before parsing, instead of relying on the catch.
            acctualdisplaytime = (settingsMapAlerts.get("displaytime") != null && !settingsMapAlerts.get("displaytime").equals("")) ? settingsMapAlerts.get("displaytime") : "00:05";

            try {
                displaytime = timeParser.parseTime(acctualdisplaytime, false).intValue();
            } catch (IllegalArgumentException e) {
                displaytime = DEFAULT_DISPLAY_TIME;
                divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: Wrong value: '" + settingsMapAlerts.get("displaytime") + "', default value '5 secs' is set. Configuration section: alerts, parameter: displaytime", "warning", "alerts");
            }

            // Runs after the catch, so a parsed 1000 ms becomes 3000 ms, while the 5000 ms
            // fallback is already above this floor.
            if (displaytime < MINIMUM_DEFAULT_DISPLAY_TIME) {
                displaytime = MINIMUM_DEFAULT_DISPLAY_TIME;
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: alerts displayTime interval set to '" + settingsMapAlerts.get("displaytime") + "', using 3 secs as default. Section: alerts. Parameter: displayTime", "warning", "alerts");
            }

            alertSettings.displayTime = displaytime;      //result in ms

        } else {
            divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: section 'alerts' is disabled", "warning", "alerts");
        }

        // Pushed in both branches, so readers of AlertSettings see the pulled values even when the
        // section is missing.
        settingsProvider.push(alertSettings);
    }
}
