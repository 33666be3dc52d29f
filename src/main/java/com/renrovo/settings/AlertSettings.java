package com.renrovo.settings;

/**
 * The alerts (section alerts); times in milliseconds, by default those of the alerts interpreter.
 */
public class AlertSettings {
    public boolean enabled = false;
    public String alertsPath = "";
    public int pollingInterval = 60000;
    public int delayTime;
    public int displayTime = 5000;
}
