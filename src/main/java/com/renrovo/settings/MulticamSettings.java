/*
 * Multicam and 360-camera options, filled by SettingsProvider from the section named after this
 * class's full name.
 */
package com.renrovo.settings;

public class MulticamSettings {
    public String fieldFeedPath = "";
    public String pngEntryTarget = "MOBILE";
    public String mrssVideoListPath = "";
    public String pathThumbnails = "";
    public boolean enable360Cameras = true;
    public boolean enabled = true;
    public boolean enabledFieldIcon = true;
}
