/*
 * Push engine settings. Static constants hold fixed collection names and collection-type keys.
 * Instance fields hold the config URL, culture, poll interval, and collection and scope names that
 * a settings file can override. Scope names are templates with brace placeholders such as
 * {v.eventID}, which are not expanded here. With no section annotation, SettingsProvider stores
 * this class under its full class name.
 */
package com.renrovo.settings;

public class PushEngineSettings {
    public static final String timeline_collection = "Pbp";
    public static final String editorial_collection = "Editorial";
    public static final String midroll_collection = "Midroll";
    public static final String overlay_collection = "Ovl";

    public static final String editorial_timeline_collection = "EditorialPbp";
    public static final String editorial_timeline_spoilering_collection = "EditorialPbpSpoilering";
    public static final String editorial_timeline_spoilering_chapters_collection = "EditorialChaptersSpoilering";
    public static final String collection_pbp_com_type = "pbpAndComType";
    public static final String collection_phase_type = "phaseType";
    public static final String collection_chp_type = "chapterType";
    public static final String collection_srm_type = "scoreType";

    public String configUrl = "";
    public String culture = "";
    /**
     * The value is in milliseconds. Because it is an int, a text value is parsed with
     * Integer.parseInt, and a non-numeric entry is logged and leaves the default of 5000.
     */
    public int pollMilliseconds = 5000;
    public String timelineCollectionName = "PlayByPlay";
    public String editorialCollectionName = "editorial";
    public String overlayCollectionName = "overlayData";
    public String playByPlayScopeName = "{v.eventID}.{d.Culture}";
    public String editorialScopeName = "{v.AssetID}.{d.Culture}";
    public String overlayScopeName = "{v.eventID}.{d.Culture}";
    public String midrollScopeName = "{v.AssetID}.{d.Culture}";
}
