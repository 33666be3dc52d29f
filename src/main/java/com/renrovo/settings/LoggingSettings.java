package com.renrovo.settings;

/**
 * The logging level and the debug log service.
 */
public class LoggingSettings {
    public String generalLevel = "standard";
    public String debugService = "";
}
