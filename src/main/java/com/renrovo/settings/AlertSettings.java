package com.renrovo.settings;

/**
 * The alerts (section alerts); times in milliseconds.
 */
public class AlertSettings {
    public boolean enabled = false;
    public String alertsPath = "";
    public int pollingInterval;
    public int delayTime;
    public int displayTime;
}
