package com.renrovo.chromecast;

/**
 * Casting (section chromecast): the receiver application and the video formats it can play.
 */
public class ChromecastSettings {
    public boolean enabled = false;
    public String appID = "";
    public String videoSourceTags = "";
}
