/*
 * Video list options read from the "videolist" section named by the annotation. Colors and the
 * polling interval are text, the interval defaulting to 00:00:00.
 */
package com.renrovo.settings;

@ISettingsProvider.SettingsSection(name = "videolist")
public class VideolistSettings {
    public String url = "";

    public String wordTag = "";

    public String behavior = "modal";

    public String feedFormat = "xml";

    public String analyticTag = "videolist";

    public String behaviorAnalytic = "";

    public String upTextColor = "";

    public String overTextColor = "";

    public String upColor = "";

    public String overColor = "";

    public String pollingInterval = "00:00:00";
}
