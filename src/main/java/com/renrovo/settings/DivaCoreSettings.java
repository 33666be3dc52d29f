package com.renrovo.settings;

import java.util.Arrays;
import java.util.List;

/**
 * Stored under section "core.diva" instead of the class name.
 */
@ISettingsProvider.SettingsSection(name = "core.diva")
public class DivaCoreSettings {
    public String videoKindsWithDataCsv = "*";
    public boolean isCommentaryEnabled = true;

    public boolean vodVideoStartsSpoiled = false;

    public boolean chapterNotSpoiled = false;

    public boolean trimmedChapters = true;

    public boolean chaptersEnabled = true;

    public boolean allowPathResolver = false;

    public boolean isVREnabledFor360video = true;

    public String seekBackMilliseconds = "00:00:10";
    public String liveBackoff = "00:00";
    public String applicativeLiveBackOff = "00:00:20";

    /**
     * Splits the csv after lower-casing; the default "*" yields a one-element list ["*"].
     */
    public List<String> getVideoKindsWithData() { return Arrays.asList(videoKindsWithDataCsv.toLowerCase().split(",")); }

    /**
     * default expected video duration in milliseconds: the default value is 02:00:00
     */
    public static final int DEFAULT_BASEEXPECTEDVIDEODURATION = 1000*60*60*2; // 2 hours
    public String baseExpectedVideoDuration =  "02:00:00";

    public String videoAnalyticsEventFrequency =  "00:02:00"; // default 2 minutes


    /**
     * The maximum bitrate to play, in kbps; null when not set.
     */
    public String maxBitrateKbps = null;

    /**
     * The minimum bitrate to play, in kbps; null when not set.
     */
    public String minBitrateKbps = null;

    /**
     * The starting bitrate to play, in kbps; null when not set.
     */
    public String startingBitrateKbps = null;

    public boolean allowStreamsLargerThanView = true;

    public boolean userAudioSelection = false;

    public boolean closedCaptionSelection = false;

    //
    // Free slots for private extension settings
    //
    public String extension1 = null;
    public String extension2 = null;
    public String extension3 = null;
    public String extension4 = null;
    public String extension5 = null;
}
