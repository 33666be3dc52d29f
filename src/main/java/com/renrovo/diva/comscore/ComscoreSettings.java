package com.renrovo.diva.comscore;

/**
 * A comScore tracking entry (from a tracking item of type comscore).
 */
public class ComscoreSettings {
    public String customerC2 = "";
    public String appName = "DIVA";
    public String publisherSecret = "";
    public String pixelURL = "";
    public String liveTransmissionMode = "";
    public String offlineTransmissionMode = "";
    public boolean keepAliveEnabled = false;
    public String playlistName = "";
    public String versionName = "";
}
