package com.renrovo.settings;

/**
 * The data overlays (section dataoverlays).
 */
public class OverlaySettings {
    public String defaultTrack = "";
    public String overlayDataFolderUrl = "";
    public String renderingDataFolderUrl = "";
    public String pngEntryTarget = "";
    /** A time literal (see ITimeParser). */
    public String pollingInterval = "";
}
