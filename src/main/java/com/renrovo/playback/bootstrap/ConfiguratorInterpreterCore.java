/*
 * Turns a parsed configuration, held as per-section string maps and lists of maps, into the typed
 * settings objects the player reads. The single entry point pulls the current settings objects
 * from the settings provider and overwrites their fields from the matching config sections. It
 * logs a message through the product logger for each missing, empty or rejected value, then pushes
 * every object back to the provider. Five private helpers check string, boolean and numeric values
 * and turn them into booleans. The vocabulary lists and section maps are fields, but each call
 * rebuilds them, so no state carries over from one call to the next.
 */
package com.renrovo.playback.bootstrap;

import android.app.Activity;

import com.renrovo.chromecast.ChromecastSettings;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.entitlement.embedded.EmbeddedEntitlementSettings;
import com.renrovo.overlay.html.external.ExternalHtmlSettings;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.settings.AdvertisingSettings;
import com.renrovo.settings.DivaCoreSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.MediaTrackingSettings;
import com.renrovo.settings.OverlaySettings;
import com.renrovo.settings.PushEngineSettings;
import com.renrovo.settings.SocialSettings;
import com.renrovo.settings.TitleSettings;
import com.renrovo.settings.VideoDataSettings;
import com.renrovo.settings.VideolistSettings;
import com.renrovo.settings.WizardSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Depends on its injected collaborators being set before settingsInterpreter is called. Keeps no
 * result of its own: all output goes back through the settings provider.
 */
public class ConfiguratorInterpreterCore implements IConfiguratorInterpreter {
    /**
     * Fallback for a video list whose behaviour is not in the accepted list; it is checked before
     * the behaviour is mapped onto the value the player uses.
     */
    private static String DEFAULT_BEHAVIOUR = "modal";

    /**
     * These vocabulary lists start empty and are replaced with fixed lists at the top of
     * settingsInterpreter. Those replacements come from Arrays.asList, so they are fixed-size and
     * are only read with contains or iterated.
     */
    private List<String> behaviours = new ArrayList<>();
    private List<String> positions = new ArrayList<>();
    private List<String> animations = new ArrayList<>();
    private List<String> listSpoilerMode = new ArrayList<>();
    private List<String> listChaptersType = new ArrayList<>();
    private List<String> mediaTrackingSupported = new ArrayList<>();
    /**
     * Holds the exact lowercase strings "true" and "false". contains is case-sensitive, so this
     * list is stricter than isValidBooleanTag.
     */
    private List<String> booleanSupported = new ArrayList<>();

    /**
     * Each section map or list is replaced in settingsInterpreter by a lookup in the
     * Configuration. A lookup returns null when its section is absent, and every section below is
     * guarded by a null check for that reason.
     */
    private Map<String, String> settingsMapVideoData = new HashMap<>();
    private Map<String, String> settingsMapPushEngine = new HashMap<>();
    private Map<String, String> settingsMapVideo = new HashMap<>();
    private Map<String, String> settingsMapOverlay = new HashMap<>();
    private Map<String, String> settingsMapEntitlement = new HashMap<>();
    private Map<String, String> settingsMapAdvertising = new HashMap<>();
    private Map<String, String> settingsMapWizard = new HashMap<>();
    /**
     * Sections that can hold several entries (video lists, custom overlays, media tracking, share
     * targets) arrive as lists of maps, with one map per item.
     */
    private List<Map<String, String>> settingsMapListVideo = new ArrayList<>();
    private List<Map<String, String>> settingsMapExternalHtml = new ArrayList<>();
    private List<Map<String, String>> settingsMapMediaTracking = new ArrayList<>();
    private Map<String, String> settingsMapBehaviour = new HashMap<>();
    private Map<String, String> settingsMapAssets = new HashMap<>();
    private Map<String, String> settingsMapChapters = new HashMap<>();
    private Map<String, String> settingsMapChromecast = new HashMap<>();
    private List<Map<String, String>> settingsMapSocial = new ArrayList<>();

    /**
     * Settings objects are pulled fresh on each call. Fields that the config leaves untouched keep
     * whatever the provider already held, and that is the "default" the log messages refer to.
     */
    private VideoDataSettings videoDataSettings;
    private PushEngineSettings pushEngineSettings;
    private AdvertisingSettings advertisingSettings;
    private OverlaySettings overlaySettings;
    private EmbeddedEntitlementSettings entitlementSettings;
    private WizardSettings wizardSettings;
    private DivaCoreSettings divaCoreSettings;
    private TitleSettings titleSettings;
    private ChromecastSettings chromecastSettings;

    /**
     * Target lists for the multi-item sections. Each valid item is appended as a new object, and
     * the lists are pushed back as a whole at the end.
     */
    private List<VideolistSettings> listVideoSettings;
    private List<ExternalHtmlSettings> listExternalHtmlSettings;
    private List<MediaTrackingSettings> mediaTrackingSettings;
    private SocialSettings socialSettings;

    /**
     * Injected dependencies. settingsProvider and divaLogger are used throughout. activity is read
     * only for the entitlement intent extra, and diva only to pick the overlay default track.
     */
    @IInjector.Inject private ISettingsProvider settingsProvider;
    @IInjector.Inject private ModuleDivaConfig diva;
    @IInjector.Inject private IPathComposer pathComposer;
    @IInjector.Inject private Activity activity;
    @IInjector.Inject private IProductLogger divaLogger;

    /**
     * Reads each known section in a fixed order and updates the pulled settings objects in place.
     * It then pushes them all back. Sections interact: the push engine section writes the midroll
     * collection name into the advertising settings. Every map lookup uses an all-lowercase key,
     * so values are found only if the configuration maps store lowercased keys.
     */
    @Override
    public void settingsInterpreter(Configuration configuration) {
        // The accepted vocabularies are rebuilt on every call before any section is read, because
        // the validation in the loops below depends on them.
        behaviours = Arrays.asList("modal", "switch", "quadmode", "highlight", "multistream", "videos360", "videos360live");
        listSpoilerMode = Arrays.asList("notspoiled", "highlights", "chapternotspoiled");
        mediaTrackingSupported = Arrays.asList("conviva", "akamai");
        listChaptersType = Arrays.asList("trimmed", "seekable");
        booleanSupported = Arrays.asList("true", "false");
        animations = Arrays.asList("scroll_down", "scroll_up", "scroll_left", "scroll_right", "fade");
        positions = Arrays.asList("BottomCenter", "BottomLeft", "BottomRight", "TopCenter", "TopLeft", "TopRight",
                "MiddleCenter", "MiddleLeft", "MiddleRight");

        // Single-map sections come from configurationMap and multi-item sections from
        // configurationMapList. A section name that is not present yields null, which skips that
        // whole block below.
        settingsMapVideoData = configuration.configurationMap.get("videodata");
        settingsMapPushEngine = configuration.configurationMap.get("pushengine");
        settingsMapVideo = configuration.configurationMap.get("video");
        settingsMapOverlay = configuration.configurationMap.get("dataoverlays");
        settingsMapEntitlement = configuration.configurationMap.get("entitlementcheck");
        settingsMapAdvertising = configuration.configurationMap.get("advertisement");
        settingsMapWizard = configuration.configurationMap.get("discoverywizard");
        settingsMapListVideo = configuration.configurationMapList.get("videolists");
        settingsMapExternalHtml = configuration.configurationMapList.get("customoverlays");
        settingsMapMediaTracking = configuration.configurationMapList.get("mediatracking");
        settingsMapBehaviour = configuration.configurationMap.get("behaviour");
        settingsMapAssets = configuration.configurationMap.get("assets");
        settingsMapChapters = configuration.configurationMap.get("chapters");
        settingsMapSocial = configuration.configurationMapList.get("sharetargets");
        settingsMapChromecast = configuration.configurationMap.get("chromecast");

        // The pulls must happen before any section block, because the blocks mutate these objects.
        // The push engine block writes into advertisingSettings, so that object has to exist
        // before the push engine block runs.
        videoDataSettings = settingsProvider.pull(VideoDataSettings.class);
        pushEngineSettings = settingsProvider.pull(PushEngineSettings.class);
        advertisingSettings = settingsProvider.pull(AdvertisingSettings.class);
        overlaySettings = settingsProvider.pull(OverlaySettings.class);
        entitlementSettings = settingsProvider.pull(EmbeddedEntitlementSettings.class);
        wizardSettings = settingsProvider.pull(WizardSettings.class);
        listVideoSettings = settingsProvider.pullList(VideolistSettings.class);
        listExternalHtmlSettings = settingsProvider.pullList(ExternalHtmlSettings.class);
        mediaTrackingSettings = settingsProvider.pullList(MediaTrackingSettings.class);
        divaCoreSettings = settingsProvider.pull(DivaCoreSettings.class);
        titleSettings = settingsProvider.pull(TitleSettings.class);
        socialSettings = settingsProvider.pull(SocialSettings.class);
        chromecastSettings = settingsProvider.pull(ChromecastSettings.class);

        //videodata
        if (settingsMapVideoData != null) {
            // The interval is kept as the raw string. No numeric check is done here.
            final String pollingInterval = settingsMapVideoData.get("pollinginterval");

            // A missing videodatapath keeps the URL already held by the pulled settings.
            videoDataSettings.url = (settingsMapVideoData.get("videodatapath") == null) ?
                    videoDataSettings.url : settingsMapVideoData.get("videodatapath");

            videoDataSettings.pollMilliseconds = (pollingInterval == null) ?
                    videoDataSettings.pollMilliseconds : pollingInterval;

            // A missing interval only produces a detailed-level warning. The value from the pulled
            // settings stays in place.
            if (pollingInterval == null) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Videodata polling interval set to default (30 secs) " +
                        "because the configuration is missing. Section: videoData. Parameter: pollingInterval", "warning", "VideoData");
            } else {
                videoDataSettings.pollMilliseconds = pollingInterval;
            }
        }

        //pushengine
        if (settingsMapPushEngine != null) {
            // These two fields are always overwritten when the section exists, so a missing key
            // stores null rather than keeping the previous value.
            pushEngineSettings.configUrl = settingsMapPushEngine.get("configpath");
            pushEngineSettings.culture = settingsMapPushEngine.get("lang");

            // Collection names are checked in two passes. The first pass logs keys that are
            // entirely absent, which means the pulled default is kept. The second pass, further
            // down, logs keys present but empty, which disables that collection's loading.
            if (settingsMapPushEngine.get("playbyplaycollectionname") == null) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing, default value 'PlayByPlay' is set. " +
                        "Section: pushengine. Parameter: playByPlayCollectionName", "warning", "pushengine");
            }

            if (settingsMapPushEngine.get("editorialcollectionname") == null) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing, default value 'Editorial' is set. " +
                        "Section: pushengine. Parameter: editorialCollectionName", "warning", "pushengine");
            }

            if (settingsMapPushEngine.get("overlaycollectionname") == null) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing, default value 'OverlayData' is set. " +
                        "Section: pushengine. Parameter: overlayCollectionName", "warning", "pushengine");
            }

            if (settingsMapPushEngine.get("midrollcollectionname") == null) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing, default value 'Midroll' is set. " +
                        "Section: pushengine. Parameter: midrollCollectionName", "warning", "pushengine");
            }

            // An empty collection name passes the null-only test in the assignments below, so ""
            // is stored. The message here says that disables loading for that collection.
            if (settingsMapPushEngine.get("playbyplaycollectionname") != null &&
                    settingsMapPushEngine.get("playbyplaycollectionname").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value empty, PlayByPlay collection loading is disabled. " +
                        "Section: pushengine. Parameter: playByPlayCollectionName", "warning", "pushengine");
            }

            if (settingsMapPushEngine.get("editorialcollectionname") != null &&
                    settingsMapPushEngine.get("editorialcollectionname").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value empty, Editorial collection loading is disabled. " +
                        "Section: pushengine. Parameter: editorialCollectionName", "warning", "pushengine");
            }

            if (settingsMapPushEngine.get("overlaycollectionname") != null &&
                    settingsMapPushEngine.get("overlaycollectionname").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value empty, OverlayData collection loading is disabled. " +
                        "Section: pushengine. Parameter: overlayCollectionName", "warning", "pushengine");
            }

            if (settingsMapPushEngine.get("midrollcollectionname") != null &&
                    settingsMapPushEngine.get("midrollcollectionname").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value empty, Midrolls collection loading is disabled. " +
                        "Section: pushengine. Parameter: midrollCollectionName", "warning", "pushengine");
            }

            // Only null falls back to the pulled value, so an explicitly empty name is
            // deliberately written through. For example, playbyplaycollectionname="" stores "",
            // while an absent key keeps the existing timelineCollectionName.
            pushEngineSettings.timelineCollectionName = (settingsMapPushEngine.get("playbyplaycollectionname") == null) ?
                    pushEngineSettings.timelineCollectionName : settingsMapPushEngine.get("playbyplaycollectionname");

            pushEngineSettings.editorialCollectionName = (settingsMapPushEngine.get("editorialcollectionname") == null) ?
                    pushEngineSettings.editorialCollectionName : settingsMapPushEngine.get("editorialcollectionname");

            pushEngineSettings.overlayCollectionName = (settingsMapPushEngine.get("overlaycollectionname") == null) ?
                    pushEngineSettings.overlayCollectionName : settingsMapPushEngine.get("overlaycollectionname");

            // The midroll collection name comes from the pushengine section but lands on
            // advertisingSettings. The advertisement section below never touches this field, so
            // this value is what gets pushed.
            advertisingSettings.midrollCollectionName = (settingsMapPushEngine.get("midrollcollectionname") == null) ?
                    advertisingSettings.midrollCollectionName : settingsMapPushEngine.get("midrollcollectionname");

            // Scope names are handled differently from collection names. Null and empty are both
            // treated as missing and logged at error category, and neither overwrites the pulled
            // value.
            if (settingsMapPushEngine.get("playbyplayscopename") == null || settingsMapPushEngine.get("playbyplayscopename").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: value missing or empty, default value '{v.EventID}.{d.Culture}' " +
                        "is set. Section: pushengine. Parameter: playByPlayScopeName", "error", "pushengine");
            }

            if (settingsMapPushEngine.get("editorialscopename") == null || settingsMapPushEngine.get("editorialscopename").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: value missing or empty, default value '{v.AssetID}.{d.Culture}' is set. " +
                        "Section: pushengine. Parameter: editorialScopeName", "error", "pushengine");
            }

            if (settingsMapPushEngine.get("overlayscopename") == null || settingsMapPushEngine.get("overlayscopename").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: value missing or empty, default value '{v.EventID}.{d.Culture}' " +
                        "is set. Section: pushengine. Parameter: overlayScopeName", "error", "pushengine");
            }

            if (settingsMapPushEngine.get("midrollscopename") == null || settingsMapPushEngine.get("midrollscopename").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: value missing or empty, default value '{v.AssetID}.{d.Culture}' " +
                        "is set. Section: pushengine. Parameter: midrollScopeName", "error", "pushengine");
            }

            // Uses the configured scope only when it is non-null and non-empty. For example,
            // playbyplayscopename="" keeps the existing playByPlayScopeName.
            pushEngineSettings.playByPlayScopeName = (settingsMapPushEngine.get("playbyplayscopename") != null && !settingsMapPushEngine.get("playbyplayscopename").equals("")) ?
                    settingsMapPushEngine.get("playbyplayscopename") : pushEngineSettings.playByPlayScopeName;

            pushEngineSettings.editorialScopeName = (settingsMapPushEngine.get("editorialscopename") != null && !settingsMapPushEngine.get("editorialscopename").equals("")) ?
                    settingsMapPushEngine.get("editorialscopename") : pushEngineSettings.editorialScopeName;

            pushEngineSettings.overlayScopeName = (settingsMapPushEngine.get("overlayscopename") != null && !settingsMapPushEngine.get("overlayscopename").equals("")) ?
                    settingsMapPushEngine.get("overlayscopename") : pushEngineSettings.overlayScopeName;

            pushEngineSettings.midrollScopeName = (settingsMapPushEngine.get("midrollscopename") != null && !settingsMapPushEngine.get("midrollscopename").equals("")) ?
                    settingsMapPushEngine.get("midrollscopename") : pushEngineSettings.midrollScopeName;
        }

        //video
        if (settingsMapVideo != null) {
            // Set only when the value is a case-insensitive "true" or "false". Anything else,
            // including a malformed value, keeps the pulled setting and logs at info level.
            if (isValidBooleanTag(settingsMapVideo, "isvrenabledfor360video")) {
                divaCoreSettings.isVREnabledFor360video = checkIfTrueOrFalse(settingsMapVideo.get("isvrenabledfor360video"));
            } else {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty, default value 'true' is set.\nSection: video. " +
                        "Parameter: isVREnabledFor360video", "info", "VIDEO");
            }

            // Three outcomes. An absent or empty value gives false with a detailed info log, and
            // the isValidStringTag test runs first so "" lands here. A valid boolean is parsed.
            // Any other text gives false with a standard-level error log.
            if (!isValidStringTag(settingsMapVideo, "allowpathresolver")) {
                divaCoreSettings.allowPathResolver = false;
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty, default value 'false' is set.\nSection: video. " +
                        "Parameter: allowPathResolver", "info", "VIDEO");
            } else if (isValidBooleanTag(settingsMapVideo, "allowpathresolver")){
                // For example, "TRUE" parses to true and also writes the verbose line below.
                // "False" gives false and logs nothing.
                divaCoreSettings.allowPathResolver = checkIfTrueOrFalse(settingsMapVideo.get("allowpathresolver"));

                if(divaCoreSettings.allowPathResolver){
                    divaLogger.addOnBucket(LoggingLevel.VERBOSE, "Enabled path resolver on video source url", "info", "VIDEO");
                }
            } else {
                // For example, allowpathresolver="yes" is non-empty but not a boolean, so it ends
                // here as false.
                divaCoreSettings.allowPathResolver = false;
                divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: error parsing boolean value: '" + settingsMapVideo.get("allowpathresolver") + "'. Using 'false' as default.\n" +
                        "Section: video. Parameter: allowPathResolver", "error", "VIDEO");
            }

            // The three timing values are copied as raw strings when present. There is no numeric
            // validation, and an absent key keeps the pulled value.
            divaCoreSettings.liveBackoff = (settingsMapVideo.get("livebackoff") == null) ?
                    divaCoreSettings.liveBackoff : settingsMapVideo.get("livebackoff");

            divaCoreSettings.applicativeLiveBackOff = (settingsMapVideo.get("applicativelivebackoff") == null) ?
                    divaCoreSettings.applicativeLiveBackOff : settingsMapVideo.get("applicativelivebackoff");

            divaCoreSettings.baseExpectedVideoDuration = (settingsMapVideo.get("baseexpectedvideoduration") == null) ?
                    divaCoreSettings.baseExpectedVideoDuration : settingsMapVideo.get("baseexpectedvideoduration");

            // This check treats an empty string as missing for the log message. The assignment
            // below tests only for null.
            if (settingsMapVideo.get("videoanalyticseventfrequency") == null || settingsMapVideo.get("videoanalyticseventfrequency").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty, default value '120 secs' is set. " +
                        "Configuration section: video, parameter: videoAnalyticsEventFrequency", "info", "video");
            }

            divaCoreSettings.videoAnalyticsEventFrequency = (settingsMapVideo.get("videoanalyticseventfrequency") == null) ?
                    divaCoreSettings.videoAnalyticsEventFrequency : settingsMapVideo.get("videoanalyticseventfrequency");

            // A valid boolean is parsed. Otherwise the log separates a wrong value (standard
            // level) from a missing or empty one (detailed level), and in both cases the field is
            // forced to false.
            if (isValidBooleanTag(settingsMapVideo, "useraudioselection")) {
                divaCoreSettings.userAudioSelection = checkIfTrueOrFalse(settingsMapVideo.get("useraudioselection"));
            } else {
                if (settingsMapVideo.get("useraudioselection") != null && !settingsMapVideo.get("useraudioselection").equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: wrong value:'" + settingsMapVideo.get("useraudioselection") +
                            "', using 'false' as default. Configuration section: video, parameter: userAudioSelection", "info", "video");
                } else {
                    divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: value missing or empty, using 'false' as default. Configuration section: video, " +
                            "parameter: userAudioSelection", "info", "video");
                }

                divaCoreSettings.userAudioSelection = false;
            }

            // Uses the same pattern as userAudioSelection, with inline parsing. A valid value
            // compares its lowercase form to "true". Every invalid or absent value ends as false.
            if(isValidBooleanTag(settingsMapVideo, "closedcaption")) {
                divaCoreSettings.closedCaptionSelection = settingsMapVideo.get("closedcaption").toLowerCase().equals("true");
            } else {
                if (settingsMapVideo.get("closedcaption") != null && !settingsMapVideo.get("closedcaption").equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: wrong value:'" + settingsMapVideo.get("closedcaption") +
                            "', using 'false' as default. Configuration section: video, parameter: closedCaption", "info", "video");
                } else {
                    divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: value missing or empty, using 'false' as default. Configuration section: video, " +
                            "parameter: closedCaption", "info", "video");
                }

                divaCoreSettings.closedCaptionSelection = false;
            }

            // When the value is valid, one of two verbose lines records the chosen mode.
            if (isValidBooleanTag(settingsMapVideo, "allowstreamslargerthanview")) {
                divaCoreSettings.allowStreamsLargerThanView = settingsMapVideo.get("allowstreamslargerthanview").toLowerCase().equals("true");
                if (divaCoreSettings.allowStreamsLargerThanView) {
                    divaLogger.addOnBucket(LoggingLevel.VERBOSE, "Adaptive streaming: bitrates with video sizes larger than video view are allowed (where applicable)",
                            "info", "VIDEO");
                } else {
                    divaLogger.addOnBucket(LoggingLevel.VERBOSE, "Adaptive streaming: bitrates with video sizes larger than video view are denied (where applicable)",
                            "info", "VIDEO");
                }
            } else {
                // The fallback here is true, unlike the neighbouring booleans. An absent key also
                // reaches this branch, and the message then shows the value as null.
                divaCoreSettings.allowStreamsLargerThanView = true;
                divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: error parsing boolean value: '" + settingsMapVideo.get("allowstreamslargerthanview") + "'. Using 'true' as default.\n" +
                        "Section: video. Parameter: allowStreamsLargerThanView", "error", "VIDEO");
            }

            // Bitrates are validated as longs but stored as the original strings. A rejected value
            // leaves the pulled bitrate in place, and an absent or empty one logs that automatic
            // selection applies.
            String maxBitrate = settingsMapVideo.get("maxbitratekbps");
            String minBitrate = settingsMapVideo.get("minbitratekbps");
            String startingBitrate = settingsMapVideo.get("startingbitratekbps");

            // For example, "2500" passes Long.parseLong and is stored. "2.5M" throws
            // NumberFormatException, so it is only logged. A value beyond the long range, such as
            // "9223372036854775808", is also rejected.
            if (maxBitrate != null && !maxBitrate.equals("")) {
                if (isValidLong(maxBitrate)) {
                    divaCoreSettings.maxBitrateKbps = maxBitrate;
                } else {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: error parsing bitrate value: '" + maxBitrate + "'. Not a parsable long number, rejected.\n" +
                            "Section: video. Parameter: maxBitrateKbps", "error", "VIDEO");
                }
            } else {
                divaLogger.addOnBucket(LoggingLevel.VERBOSE, "Settings file: null or empty value for the maximum bitrate. Auto bitrate selection used.\n" +
                        "Section: video. Parameter: maxBitrateKbps", "error", "VIDEO");
            }

            if (minBitrate != null && !minBitrate.equals("")) {
                if (isValidLong(minBitrate)) {
                    divaCoreSettings.minBitrateKbps = minBitrate;
                } else {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: error parsing bitrate value: '" + minBitrate + "'. Not a parsable long number, rejected.\n" +
                            "Section: video. Parameter: minBitrateKbps", "error", "VIDEO");
                }
            } else {
                divaLogger.addOnBucket(LoggingLevel.VERBOSE, "Settings file: null or empty value for the minimum bitrate. Auto bitrate selection used.\n" +
                        "Section: video. Parameter: minBitrateKbps", "error", "VIDEO");
            }

            if (startingBitrate != null && !startingBitrate.equals("")) {
                if (isValidLong(startingBitrate)) {
                    divaCoreSettings.startingBitrateKbps = startingBitrate;
                } else {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: error parsing bitrate value: '" + startingBitrate + "'. Not a parsable long number, rejected.\n" +
                            "Section: video. Parameter: startingBitrateKbps", "error", "VIDEO");
                }
            } else {
                divaLogger.addOnBucket(LoggingLevel.VERBOSE, "Settings file: null or empty value for the starting bitrate. Auto bitrate selection used.\n" +
                        "Section: video. Parameter: startingBitrateKbps", "error", "VIDEO");
            }

            // The five extension slots are opaque strings: a present key overwrites the slot and
            // an absent one keeps it.
            divaCoreSettings.extension1 = (settingsMapVideo.get("extension1") == null) ?
                    divaCoreSettings.extension1 : settingsMapVideo.get("extension1");

            divaCoreSettings.extension2 = (settingsMapVideo.get("extension2") == null) ?
                    divaCoreSettings.extension2 : settingsMapVideo.get("extension2");

            divaCoreSettings.extension3 = (settingsMapVideo.get("extension3") == null) ?
                    divaCoreSettings.extension3 : settingsMapVideo.get("extension3");

            divaCoreSettings.extension4 = (settingsMapVideo.get("extension4") == null) ?
                    divaCoreSettings.extension4 : settingsMapVideo.get("extension4");

            divaCoreSettings.extension5 = (settingsMapVideo.get("extension5") == null) ?
                    divaCoreSettings.extension5 : settingsMapVideo.get("extension5");
        }

        //dataoverlay
        if (settingsMapOverlay != null) {
            // Each overlay field is overwritten only when its key is present, so an empty string
            // in the config is stored as is.
            overlaySettings.overlayDataFolderUrl = (settingsMapOverlay.get("datafolderurl") == null) ?
                    overlaySettings.overlayDataFolderUrl : settingsMapOverlay.get("datafolderurl");

            overlaySettings.renderingDataFolderUrl = (settingsMapOverlay.get("renderingfolderurl") == null) ?
                    overlaySettings.renderingDataFolderUrl : settingsMapOverlay.get("renderingfolderurl");

            overlaySettings.pngEntryTarget = (settingsMapOverlay.get("target") == null) ?
                    overlaySettings.pngEntryTarget : settingsMapOverlay.get("target");

            overlaySettings.defaultTrack = (settingsMapOverlay.get("defaulttrack") == null) ?
                    overlaySettings.defaultTrack : settingsMapOverlay.get("defaulttrack");

            // An empty default track, whether configured or inherited, is replaced by a
            // device-dependent value: "menu" when diva.tablet is set, otherwise "menu-smartphone".
            if (overlaySettings.defaultTrack.equals("")) {
                overlaySettings.defaultTrack = diva.tablet ? "menu" : "menu-smartphone";
            }
        }

        //entitlement
        if (settingsMapEntitlement != null) {
            // The mere presence of the section switches entitlement on, whatever its contents.
            entitlementSettings.enabled = true;

            entitlementSettings.entitlementCallPath = (settingsMapEntitlement.get("entitlementcallpath") == null) ?
                    entitlementSettings.entitlementCallPath : settingsMapEntitlement.get("entitlementcallpath");

            // A missing or empty call path keeps the pulled value and logs that this call is
            // skipped. The remaining three call paths follow the same rule.
            if (entitlementSettings.entitlementCallPath.equals("") || settingsMapEntitlement.get("entitlementcallpath") == null) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Missing value, skipping open video call. Section: entitlementCheck. Parameter: entitlementCallPath", "info", "entitlement");
            }

            entitlementSettings.processingUrlCallPath = (settingsMapEntitlement.get("processingurlcallpath") == null) ?
                    entitlementSettings.processingUrlCallPath : settingsMapEntitlement.get("processingurlcallpath");

            if (entitlementSettings.processingUrlCallPath.equals("") || settingsMapEntitlement.get("processingurlcallpath") == null) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Missing value, skipping external video processing call. " +
                        "Section: entitlementCheck, Parameter: processingUrlCallPath", "info", "entitlement");
            }

            entitlementSettings.heartBeatCallPath = (settingsMapEntitlement.get("heartbeatcallpath") == null) ?
                    entitlementSettings.heartBeatCallPath : settingsMapEntitlement.get("heartbeatcallpath");

            if (entitlementSettings.heartBeatCallPath.equals("") || settingsMapEntitlement.get("heartbeatcallpath") == null) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Missing value, skipping heartbeat call. Section: entitlementCheck, Parameter: heartBeatCallPath", "info", "entitlement");
            }

            entitlementSettings.closeVideoCallPath = (settingsMapEntitlement.get("closevideocallpath") == null) ?
                    entitlementSettings.closeVideoCallPath : settingsMapEntitlement.get("closevideocallpath");

            if (entitlementSettings.closeVideoCallPath.equals("") || settingsMapEntitlement.get("closevideocallpath") == null) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Missing value, skipping close call. Section: entitlementCheck, Parameter: closeVideoCallPath", "info", "entitlement");
            }

            // The interval is a raw string. Only an absent key is logged, and an empty value is
            // stored without a message.
            entitlementSettings.heartbeatInterval = (settingsMapEntitlement.get("heartbeatinterval") == null) ?
                    entitlementSettings.heartbeatInterval : settingsMapEntitlement.get("heartbeatinterval");

            if (settingsMapEntitlement.get("heartbeatinterval") == null) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Missing or wrong value defaulting the entitlement heartbeat call to 5 minutes. " +
                        "Section: entitlementCheck, Parameter: heartbeatInterval", "warning", "Entitlement");
            }

            // secretTxt and other are copied through unchanged when present. Neither is checked or
            // logged.
            entitlementSettings.secretTxt = (settingsMapEntitlement.get("secrettxt") == null) ?
                    entitlementSettings.secretTxt : settingsMapEntitlement.get("secrettxt");

            entitlementSettings.other = (settingsMapEntitlement.get("other") == null) ?
                    entitlementSettings.other : settingsMapEntitlement.get("other");

            // Session credentials come from the launching Activity's intent extra, not from the
            // config file. getStringExtra returns null when the extra is absent, and the pulled
            // value is then kept.
            entitlementSettings.entitlementSessionCredentials = (activity.getIntent().getStringExtra("entitlementSessionCredentials") == null) ?
                    entitlementSettings.entitlementSessionCredentials : activity.getIntent().getStringExtra("entitlementSessionCredentials");
        }

        //advertising
        if (settingsMapAdvertising != null) {
            // An absent key keeps the pulled template path. The emptiness check below then covers
            // both an empty config value and an empty inherited one.
            advertisingSettings.adTemplatePath = (settingsMapAdvertising.get("adtemplatepath") == null) ?
                    advertisingSettings.adTemplatePath : settingsMapAdvertising.get("adtemplatepath");

            if (advertisingSettings.adTemplatePath.equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty (no video ads will be displayed). Section: advertisement, Parameter: adTemplatePath", "warning", "advertisement");
            }

            // An absent safe time is logged with "0" as the stated default, while the pulled value
            // is what actually stays.
            advertisingSettings.midrollAdSafeTime = (settingsMapAdvertising.get("midrolladsafetime") == null) ?
                    advertisingSettings.midrollAdSafeTime : settingsMapAdvertising.get("midrolladsafetime");

            if (settingsMapAdvertising.get("midrolladsafetime") == null) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Midroll AD Safe Time value missing, using 0 as default. Section: advertisement, Parameter: midrollAdSafeTime", "warning", "advertisement");
            }

            advertisingSettings.midrollValidity = (settingsMapAdvertising.get("midrollvalidity") == null) ?
                    advertisingSettings.midrollValidity : settingsMapAdvertising.get("midrollvalidity");

            // A missing key is normalised to "" so that the list check and checkIfTrueOrFalse
            // below never see null.
            String vastRequestOverride = (settingsMapAdvertising.get("vastrequestoverride") == null) ? "" : settingsMapAdvertising.get("vastrequestoverride");

            // A value outside the exact list "true"/"false" is logged. An empty value is reported
            // as missing at detailed level and anything else as wrong at standard level.
            if (!booleanSupported.contains(vastRequestOverride)) {
                if (vastRequestOverride.equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty using 'false' as default. Section: advertisement, Parameter: vastRequestOverride", "warning", "advertisement");
                } else {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: wrong parameter 'vastRequestOverride' value: " + vastRequestOverride + ", using 'false' as default. Section 'advertisement', ", "error", "advertisement");
                }
            }

            // Always assigned, so an absent value yields false. For example, "" compares unequal
            // to "true" and gives false.
            advertisingSettings.vastRequestOverride = checkIfTrueOrFalse(vastRequestOverride);

            // Handled the same way as vastRequestOverride: normalise null to "", log unsupported
            // values, then convert.
            String showLoadingInformation = (settingsMapAdvertising.get("showloadinginformation") == null) ? "" : settingsMapAdvertising.get("showloadinginformation");

            if (!booleanSupported.contains(showLoadingInformation)) {
                if (showLoadingInformation.equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty, using 'false' as default. Configuration section: advertisement, parameter: showLoadingInformation", "warning", "advertisement");
                } else {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: Value wrong '" + showLoadingInformation + "', using 'false' as default. Configuration section: advertisement, parameter: showLoadingInformation", "error", "advertisement");
                }
            }

            advertisingSettings.showLoadingInformation = checkIfTrueOrFalse(showLoadingInformation);

            if (settingsMapAdvertising.get("midrollpreloadtime") == null || settingsMapAdvertising.get("midrollpreloadtime").equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty, using '5 secs' as default. Configuration section: advertisement, parameter: midrollPreloadTime", "warning", "advertisement");
            }

            // Null and empty both keep the pulled preload time. Only a non-empty string overwrites
            // it.
            advertisingSettings.midrollPreloadTime = (settingsMapAdvertising.get("midrollpreloadtime") != null && !settingsMapAdvertising.get("midrollpreloadtime").equals("")) ?
                    settingsMapAdvertising.get("midrollpreloadtime") : advertisingSettings.midrollPreloadTime;

            // The fixed header logo URL and click target are copied raw when present.
            advertisingSettings.headerLogoUrl = (settingsMapAdvertising.get("headerlogofixedurl") == null) ?
                    advertisingSettings.headerLogoUrl : settingsMapAdvertising.get("headerlogofixedurl");

            advertisingSettings.headerLogoClick = (settingsMapAdvertising.get("headerlogofixedclick") == null) ?
                    advertisingSettings.headerLogoClick : settingsMapAdvertising.get("headerlogofixedclick");

            // isBackButton changes only for a valid boolean. Any other value leaves the pulled
            // setting and logs nothing.
            if (isValidBooleanTag(settingsMapAdvertising, "isbackbutton")) {
                advertisingSettings.isBackButton = checkIfTrueOrFalse(settingsMapAdvertising.get("isbackbutton"));
            }
        }

        //discoveryWizard
        if (settingsMapWizard != null) {
            // Both wizard flags are only ever switched on here. A missing cookie name or URL logs
            // the problem but leaves the pulled flags as they were.
            final String htmlWizardUrl = settingsMapWizard.get("htmlwizardurl");
            final String cookieName = settingsMapWizard.get("cookiename");

            // A cookie name enables automatic showing and is stored. Without one, automatic
            // showing is not enabled.
            if (cookieName != null && !cookieName.equals("")) {
                wizardSettings.cookieName = cookieName;
                wizardSettings.automaticEnabled = true;
            } else {
                divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: Missing or empty value for an discovery wizard cookie name, disabling the auto discovery wizard showup " +
                        "(Configuration section: discoveryWizard, parameter in items: cookieName)", "warning", "discoverywizard");
            }

            // A non-empty HTML URL both enables the wizard and sets its address.
            if (htmlWizardUrl != null && !htmlWizardUrl.equals("")) {
                wizardSettings.enabled = true;
                wizardSettings.url = htmlWizardUrl;
            } else {
                divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: Missing or empty value for the discovery wizard html URL, disabling it " +
                        "(Configuration section: discoveryWizard, parameter in items: htmlWizardUrl)", "error", "discoverywizard");
            }
        }

        //videolist
        Map<String, String> settingsMapVideolist;
        // Each list item becomes a new VideolistSettings, and its constructor supplies the
        // fallback for every absent key.
        if (settingsMapListVideo != null) {
            for (int i = 0; i < settingsMapListVideo.size(); i++) {
                VideolistSettings videolistSettings = new VideolistSettings();
                settingsMapVideolist = settingsMapListVideo.get(i);

                // The first four fields fall back only on null. The remaining ones fall back on
                // null or empty, so "" is kept only for url, feedFormat, wordTag and behavior.
                videolistSettings.url = (settingsMapVideolist.get("feedurl") == null) ? videolistSettings.url : settingsMapVideolist.get("feedurl");
                videolistSettings.feedFormat = (settingsMapVideolist.get("feedformat") == null) ? videolistSettings.feedFormat : settingsMapVideolist.get("feedformat");
                videolistSettings.wordTag = (settingsMapVideolist.get("wordtag") == null) ? videolistSettings.wordTag : settingsMapVideolist.get("wordtag");
                videolistSettings.behavior = (settingsMapVideolist.get("behaviour") == null) ? videolistSettings.behavior : settingsMapVideolist.get("behaviour");
                videolistSettings.analyticTag = (settingsMapVideolist.get("analytictag") == null || settingsMapVideolist.get("analytictag").equals("")) ? videolistSettings.analyticTag : settingsMapVideolist.get("analytictag");
                videolistSettings.upTextColor = (settingsMapVideolist.get("uptextcolor") == null || settingsMapVideolist.get("uptextcolor").equals("")) ? videolistSettings.upTextColor : settingsMapVideolist.get("uptextcolor");
                videolistSettings.overTextColor = (settingsMapVideolist.get("overtextcolor") == null || settingsMapVideolist.get("overtextcolor").equals("")) ? videolistSettings.overTextColor : settingsMapVideolist.get("overtextcolor");
                videolistSettings.upColor = (settingsMapVideolist.get("upcolor") == null || settingsMapVideolist.get("upcolor").equals("")) ? videolistSettings.upColor : settingsMapVideolist.get("upcolor");
                videolistSettings.overColor = (settingsMapVideolist.get("overcolor") == null || settingsMapVideolist.get("overcolor").equals("")) ? videolistSettings.overColor : settingsMapVideolist.get("overcolor");
                videolistSettings.pollingInterval = (settingsMapVideolist.get("pollinginterval") == null || settingsMapVideolist.get("pollinginterval").equals("")) ? videolistSettings.pollingInterval : settingsMapVideolist.get("pollinginterval");

                // Validation lowercases the behaviour before checking it against the list, so
                // "QuadMode" is accepted. Unknown names such as "grid" become "modal".
                if (!behaviours.contains(videolistSettings.behavior.toLowerCase())) {
                    videolistSettings.behavior = DEFAULT_BEHAVIOUR;
                }

                // The analytics value keeps the accepted name in lowercase, before the mapping
                // below changes it. For example, "QuadMode" gives behaviorAnalytic "quadmode".
                videolistSettings.behaviorAnalytic = videolistSettings.behavior.toLowerCase();

                // Maps the accepted name onto the behaviour the player uses. "quadmode" and
                // "multistream" become "switch" and "highlight" becomes "modal". The two 360 names
                // are rewritten to their lowercase form, and "modal" and "switch" keep their
                // original case. For example, "Highlight" ends as behavior "modal" with analytic
                // "highlight".
                if (!videolistSettings.behavior.equalsIgnoreCase("quadmode") && !videolistSettings.behavior.equalsIgnoreCase("multistream")) {
                    if (videolistSettings.behavior.equalsIgnoreCase("highlight")) {
                        videolistSettings.behavior = "modal";
                    } else if (videolistSettings.behavior.equalsIgnoreCase("videos360")) {
                        videolistSettings.behavior = "videos360";
                    } else if (videolistSettings.behavior.equalsIgnoreCase("videos360live")) {
                        videolistSettings.behavior = "videos360live";
                    }
                } else {
                    videolistSettings.behavior = "switch";
                }

                // Only items with both a non-empty URL and a non-empty word tag are kept.
                // Incomplete items are still logged below but are not added.
                if (!videolistSettings.url.equals("") && !videolistSettings.wordTag.equals("")) {
                    listVideoSettings.add(videolistSettings);
                }

                // These messages run whether or not the item was added, so an item missing both
                // fields produces two messages.
                if (videolistSettings.url.equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: Missing or empty parameter for a video list " +
                            "(Configuration section; videoLists, parameter: items/feedUrl)", "error", "videolist");
                }

                if (videolistSettings.wordTag.equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: Missing or empty parameter for a video list " +
                            "(Configuration section; videoLists, parameter: items/wordTag)", "error", "videolist");
                }

                // An absent or empty polling interval is reported with "0" as the stated default,
                // tagged with the item's word tag.
                if (!isValidStringTag(settingsMapVideolist, "pollinginterval")) {
                    divaLogger.prepareLogForMissingOrEmpty("0", "videoLists", "pollingInterval", videolistSettings.wordTag, "videolist", false, false);
                }
            }
        }

        //externalHtml
        Map<String, String> externalHtmlMap;
        // Inside this loop the local overlaySettings is an ExternalHtmlSettings and hides the
        // OverlaySettings field of the same name, so every assignment below targets the current
        // custom overlay.
        if (settingsMapExternalHtml != null) {
            for (int i = 0; i < settingsMapExternalHtml.size(); i++) {
                ExternalHtmlSettings overlaySettings = new ExternalHtmlSettings();
                externalHtmlMap = settingsMapExternalHtml.get(i);

                // The raw values are read up front so that the log calls and the assignments below
                // work on the same strings.
                final String feedUrlParsed = externalHtmlMap.get("feedurl");
                final String wordTagParsed = externalHtmlMap.get("wordtag");
                final String pollingIntervalParsed = externalHtmlMap.get("pollinginterval");

                String percentageWidthParsed = externalHtmlMap.get("percentagewidth");
                String percentageHeightParsed = externalHtmlMap.get("percentageheight");
                final String positionParsed = externalHtmlMap.get("position");
                final String animationParsed = externalHtmlMap.get("animation");
                final String iconUrlParsed = externalHtmlMap.get("iconurl");
                final String autoScrollParsed = externalHtmlMap.get("autoscroll");

                // Missing feed URL or word tag only logs here. Whether the item is kept is decided
                // after the fields are assigned.
                if (feedUrlParsed == null || feedUrlParsed.equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Custom overlay parameter missing or empty, disabling it. " +
                            "Configuration section: customOverlays, parameter in items: feedUrl", "error", "custom overlays");
                }

                if (wordTagParsed == null || wordTagParsed.equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Custom overlay parameter missing or empty, disabling it. " +
                            "Configuration section: customOverlays, parameter in items: wordTag", "error", "custom overlays");
                }

                if (pollingIntervalParsed == null || pollingIntervalParsed.equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.DETAILED, "Value missing or empty for the custom overlay '" + wordTagParsed + "', " +
                            "using 0 as default. Configuration section: customOverlays, parameter in items: pollingInterval", "warning", "custom overlays");
                }

                // feedUrl and wordTag fall back only on null. The polling interval also falls back
                // on an empty value.
                overlaySettings.feedUrl = (feedUrlParsed == null) ? overlaySettings.feedUrl : feedUrlParsed;
                overlaySettings.wordTag = (wordTagParsed == null) ? overlaySettings.wordTag : wordTagParsed;
                overlaySettings.pollingInterval = (pollingIntervalParsed == null || pollingIntervalParsed.equals("")) ? overlaySettings.pollingInterval : pollingIntervalParsed;

                // The item is added as soon as feed URL and word tag are known. The fields set
                // after this point are written on the same object that was added.
                if (!overlaySettings.feedUrl.equals("") && !overlaySettings.wordTag.equals("")) {
                    listExternalHtmlSettings.add(overlaySettings);
                }

                // An absent or empty analytics tag keeps the constructor's value.
                overlaySettings.analyticsTag = (externalHtmlMap.get("analyticstag") == null || externalHtmlMap.get("analyticstag").equals("")) ? overlaySettings.analyticsTag : externalHtmlMap.get("analyticstag");

                // These strings are only text handed to the logger as the stated fallback. The
                // percentages actually kept come from the object's existing heightPercentage and
                // widthPercentage.
                final String OnFailure = "100 (percent)";
                final String OnMissingOrEmpty = "30 (percent)";

                // The constructor values are captured before parsing, so a rejected percentage can
                // be restored below.
                String height = overlaySettings.heightPercentage;
                String width = overlaySettings.widthPercentage;

                // Logging separates absent or empty from non-integer for each dimension. The
                // matching fallback assignment follows further down.
                if (!isValidStringTag(externalHtmlMap, "percentageheight"))
                    divaLogger.prepareLogForMissingOrEmpty(OnFailure, "customOverlays", "percentageHeight", wordTagParsed, "custom overlays", false, false);
                else if (!isValidInteger(percentageHeightParsed))
                    divaLogger.prepareLogForWrong(percentageHeightParsed, OnFailure, "customOverlays", "percentageHeight", wordTagParsed, "custom overlays", false);


                if (!isValidStringTag(externalHtmlMap, "percentagewidth"))
                    divaLogger.prepareLogForMissingOrEmpty(OnMissingOrEmpty, "customOverlays", "percentageWidth", wordTagParsed, "custom overlays", false, false);
                else if (!isValidInteger(percentageWidthParsed))
                    divaLogger.prepareLogForWrong(percentageWidthParsed, OnMissingOrEmpty, "customOverlays", "percentageWidth", wordTagParsed, "custom overlays", false);


                if (!isValidStringTag(externalHtmlMap, "position"))
                    divaLogger.prepareLogForMissingOrEmpty("TopRight", "customOverlays", "position", wordTagParsed, "custom overlays", false, false);

                if (!isValidStringTag(externalHtmlMap, "animation"))
                    divaLogger.prepareLogForMissingOrEmpty("scroll_left", "customOverlays", "animation", wordTagParsed, "custom overlays", false, false);

                // A missing or non-integer percentage falls back to the captured value. For
                // example, "45" is kept, while "45%" fails Integer.parseInt and reverts.
                if (!isValidStringTag(externalHtmlMap, "percentageheight") || !isValidInteger(percentageHeightParsed))
                    percentageHeightParsed = height;

                if (!isValidStringTag(externalHtmlMap, "percentagewidth") || !isValidInteger(percentageWidthParsed))
                    percentageWidthParsed = width;

                // autoScroll is set only for a valid boolean. Boolean.parseBoolean ignores case,
                // so "TRUE" gives true. Wrong or missing values leave the constructor's value and
                // log "false" as the default.
                if (isValidStringTag(externalHtmlMap, "autoscroll")) {
                    if (isValidBooleanTag(externalHtmlMap, "autoscroll")) {
                        overlaySettings.autoScroll = Boolean.parseBoolean(externalHtmlMap.get("autoscroll"));
                    } else {
                        divaLogger.prepareLogForWrong(autoScrollParsed, "false", "customOverlays", "autoScroll", wordTagParsed, "custom overlays", false);
                    }
                } else {
                    divaLogger.prepareLogForMissingOrEmpty("false", "customOverlays", "autoScroll", wordTagParsed, "custom overlays", false, false);
                }

                // Stores the validated or restored percentages as strings.
                overlaySettings.heightPercentage = percentageHeightParsed;
                overlaySettings.widthPercentage = percentageWidthParsed;

                // Matches the configured position case-insensitively against the fixed list and
                // stores the list's canonical spelling. For example, "topleft" becomes "TopLeft".
                // No match keeps the previous position and logs "TopRight" as the stated default.
                String currentPosition = overlaySettings.position;
                if (isValidStringTag(externalHtmlMap, "position")) {
                    boolean fl_found = false;
                    // The else branch rewrites the saved position on each non-matching entry, and
                    // the break stops the loop at the first match.
                    for (String pos : positions) {
                        if (pos.equalsIgnoreCase(positionParsed)) {
                            fl_found = true;
                            overlaySettings.position = pos;
                            break;
                        } else {
                            overlaySettings.position = currentPosition;
                        }
                    }
                    if (!fl_found) {
                        divaLogger.prepareLogForWrong(positionParsed, "TopRight", "customOverlays", "position", wordTagParsed, "custom overlays", false);
                    }
                } else {
                    overlaySettings.position = currentPosition;
                }

                // The animation is matched the same way as the position: "FADE" is stored as
                // "fade", and an unknown name keeps the previous animation.
                String currentAnimation = overlaySettings.animation;
                if (isValidStringTag(externalHtmlMap, "animation")) {
                    boolean fl_found = false;
                    for (String ani : animations) {
                        if (ani.equalsIgnoreCase(animationParsed)) {
                            fl_found = true;
                            overlaySettings.animation = ani;
                            break;
                        } else {
                            overlaySettings.animation = currentAnimation;
                        }
                    }
                    if (!fl_found) {
                        divaLogger.prepareLogForWrong(animationParsed, "scroll_left", "customOverlays", "animation", wordTagParsed, "custom overlays", false);
                    }
                } else {
                    overlaySettings.animation = currentAnimation;
                }

                // A non-empty icon URL replaces the constructor's value. Otherwise the log says
                // the word tag value is used.
                if (isValidStringTag(externalHtmlMap, "iconurl")) {
                    overlaySettings.iconUrl = iconUrlParsed;
                } else {
                    divaLogger.prepareLogForMissingOrEmpty("wordTag value", "customOverlays", "iconURL", wordTagParsed, "custom overlays", false, false);
                }
            }

        }

        //mediaTracking
        Map<String, String> mediaTrackingMap;
        // The supported-provider list is logged once per call whenever the section exists, before
        // any item is read.
        if (settingsMapMediaTracking != null) {
            divaLogger.addOnBucket(LoggingLevel.DETAILED, "Media tracking provider type SUPPORTED: \n- Akamai \n- Conviva", "info", "media tracking");
            for (int i = 0; i < settingsMapMediaTracking.size(); i++) {
                MediaTrackingSettings trackingSettings = new MediaTrackingSettings();
                mediaTrackingMap = settingsMapMediaTracking.get(i);

                // The type is lowercased so that "Conviva" matches the lowercase supported list.
                // An absent type keeps the constructor's value.
                trackingSettings.type = (mediaTrackingMap.get("type") == null) ? trackingSettings.type : mediaTrackingMap.get("type").toLowerCase();

                // An unsupported or empty type is only logged. The item is still built and added
                // below.
                if (!mediaTrackingSupported.contains(trackingSettings.type)) {
                    if (trackingSettings.type.equals("")) {
                        divaLogger.addOnBucket(LoggingLevel.STANDARD, "Missing or empty parameter for a media tracking list " +
                                "(Configuration section: mediaTracking , parameter: type)", "error", "media tracking");
                    } else {
                        divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Tracking parameter value '" + trackingSettings.type +
                                "' unsupported (configuration section: tracking, parameter: type)", "warning", "media tracking");
                    }
                }

                // The nine provider settings are opaque strings copied through when present.
                trackingSettings.setting1 = (mediaTrackingMap.get("setting1") == null) ? trackingSettings.setting1 : mediaTrackingMap.get("setting1");
                trackingSettings.setting2 = (mediaTrackingMap.get("setting2") == null) ? trackingSettings.setting2 : mediaTrackingMap.get("setting2");
                trackingSettings.setting3 = (mediaTrackingMap.get("setting3") == null) ? trackingSettings.setting3 : mediaTrackingMap.get("setting3");
                trackingSettings.setting4 = (mediaTrackingMap.get("setting4") == null) ? trackingSettings.setting4 : mediaTrackingMap.get("setting4");
                trackingSettings.setting5 = (mediaTrackingMap.get("setting5") == null) ? trackingSettings.setting5 : mediaTrackingMap.get("setting5");
                trackingSettings.setting6 = (mediaTrackingMap.get("setting6") == null) ? trackingSettings.setting6 : mediaTrackingMap.get("setting6");
                trackingSettings.setting7 = (mediaTrackingMap.get("setting7") == null) ? trackingSettings.setting7 : mediaTrackingMap.get("setting7");
                trackingSettings.setting8 = (mediaTrackingMap.get("setting8") == null) ? trackingSettings.setting8 : mediaTrackingMap.get("setting8");
                trackingSettings.setting9 = (mediaTrackingMap.get("setting9") == null) ? trackingSettings.setting9 : mediaTrackingMap.get("setting9");

                // Every tracking item is appended, with no filtering on type or settings.
                mediaTrackingSettings.add(trackingSettings);
            }
        }

        //behaviour
        if (settingsMapBehaviour != null) {
            // An empty kind list, whether configured or inherited, is replaced with "*" and logged
            // at debug level.
            divaCoreSettings.videoKindsWithDataCsv = (settingsMapBehaviour.get("kindwithdata") == null) ?
                    divaCoreSettings.videoKindsWithDataCsv : settingsMapBehaviour.get("kindwithdata");

            if (divaCoreSettings.videoKindsWithDataCsv.equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DEBUG, "Settings file: value missing or empty. Section: behaviour, Parameter: kindWithData", "warning", "behaviour");
                divaCoreSettings.videoKindsWithDataCsv = "*";
            }

            // The spoiler mode is lowercased, and a missing key is normalised to "" so that it can
            // be defaulted just below.
            String spoilerMode = (settingsMapBehaviour.get("spoilermode") == null) ?
                    "" : settingsMapBehaviour.get("spoilermode").toLowerCase();

            if (spoilerMode.equals("")) {
                spoilerMode = "notspoiled";
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: value missing or empty, default value 'notSpoiled' is set. " +
                        "Section: behaviour. Parameter: spoilerMode", "info", "behaviour");
            }

            // Unknown modes also fall back to "notspoiled", so exactly one of the three accepted
            // modes remains after this point.
            if (!listSpoilerMode.contains(spoilerMode)) {
                divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: value wrong '" + spoilerMode +
                        "', default value 'notSpoiled' is set. Section: behaviour. Parameter: spoilerMode", "error", "behaviour");
                spoilerMode = "notspoiled";
            }

            // Each flag is set on every call from the final mode. For example, "Highlights" leads
            // to vodVideoStartsSpoiled true and chapterNotSpoiled false, and "notspoiled" clears
            // both.
            if (spoilerMode.equals("highlights")) {
                divaCoreSettings.vodVideoStartsSpoiled = true;
            } else {
                divaCoreSettings.vodVideoStartsSpoiled = false;
            }

            if (spoilerMode.equals("chapternotspoiled")) {
                divaCoreSettings.chapterNotSpoiled = true;
            } else {
                divaCoreSettings.chapterNotSpoiled = false;
            }

            // The seek-back interval is stored as a raw string. Null and empty both keep the
            // pulled value, which the message reports as '10'.
            String seekBackInterval = settingsMapBehaviour.get("seekbackinterval");

            if (seekBackInterval == null || seekBackInterval.equals("")) {
                divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty, default value '10' is set. " +
                        "Configuration section: behaviour, parameter: seekBackInterval.", "error", "behaviour");
            }

            divaCoreSettings.seekBackMilliseconds = (seekBackInterval == null || seekBackInterval.equals("")) ?
                    divaCoreSettings.seekBackMilliseconds : seekBackInterval;

            // Only a valid boolean changes isCommentaryEnabled. A wrong or missing value is
            // logged, and the pulled setting stays as it was.
            if (isValidBooleanTag(settingsMapBehaviour, "iscommentaryenabled")) {
                divaCoreSettings.isCommentaryEnabled = checkIfTrueOrFalse(settingsMapBehaviour.get("iscommentaryenabled"));
            } else {
                if (settingsMapBehaviour.get("iscommentaryenabled") != null && !settingsMapBehaviour.get("iscommentaryenabled").equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: wrong value:'" + settingsMapBehaviour.get("iscommentaryenabled") +
                            "', using 'true' as default. Configuration section: behaviour, parameter: isCommentaryEnabled", "info", "behaviour");
                } else {
                    divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: value missing or empty, default value 'true' is set. Section: behaviour. " +
                            "Parameter: isCommentaryEnabled", "info", "behaviour");
                }
            }

        } else {
            divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: section 'behaviour' is disabled, default values are set", "info", "behaviour");
        }

        //assets
        if (settingsMapAssets != null) {
            // An absent badge URL keeps the pulled value. The emptiness check then warns whether
            // the empty value came from the config or was inherited.
            titleSettings.logoImagesUrl = (settingsMapAssets.get("matchmodebadgeurl") == null) ?
                    titleSettings.logoImagesUrl : settingsMapAssets.get("matchmodebadgeurl");

            if (titleSettings.logoImagesUrl.equals("")) {
                divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: section 'assets', missing or empty parameter 'matchModeBadgeUrl'", "warning", "assets");
            }
        }

        //chapters
        if (settingsMapChapters != null) {
            // The type is lowercased and a missing key becomes "", so "Seekable" matches.
            final String type = (settingsMapChapters.get("type") == null) ? "" : settingsMapChapters.get("type").toLowerCase();
            // An unsupported or empty type forces trimmed chapters. A valid "trimmed" sets nothing
            // here and keeps the pulled flag.
            if (!listChaptersType.contains(type)) {
                if (type.equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: section 'chapters', missing or empty parameter 'type', using 'trimmed' as default", "info", "chapters");
                } else {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: section 'chapters', wrong parameter 'type' value: " + type + ", using 'trimmed' as default", "error", "chapters");
                }

                divaCoreSettings.trimmedChapters = true;
            }

            // "seekable" is the only value that turns trimming off.
            if (type.equals("seekable")) {
                divaCoreSettings.trimmedChapters = false;
            }
        } else {
            // chaptersEnabled is switched off only when the section is absent. Nothing here
            // switches it on.
            divaCoreSettings.chaptersEnabled = false;
            divaLogger.addOnBucket(LoggingLevel.DETAILED , "Settings file: section 'chapters' is disabled", "info", "chapters");
        }

        //shareTargets
        Map<String, String> socialMap;
        // Sharing is enabled up front and is switched back off after the loop if no button was
        // enabled.
        if (settingsMapSocial != null) {
            socialSettings.socialEnabled = true;

            for (int i = 0; i < settingsMapSocial.size(); i++) {
                socialMap = settingsMapSocial.get(i);

                // Names match case-insensitively for exactly two targets. The message word tag is
                // lowercased when present, and an absent one keeps the pulled value. Any other
                // non-empty name is reported as wrong, and an absent or empty name as missing.
                if (socialMap.get("name") != null && socialMap.get("name").toLowerCase().equals("twitter")) {
                    socialSettings.buttonTwitterEnable = true;
                    socialSettings.messageWordTagTwitter = (socialMap.get("messagewordtag") == null) ? socialSettings.messageWordTagTwitter : socialMap.get("messagewordtag").toLowerCase();

                    if (socialSettings.messageWordTagTwitter.equals("")) {
                        divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty. Configuration section: " +
                                "shareTargets, parameter: messageWordTag, item name: Twitter", "warning", "sharetargets");
                    }
                } else if (socialMap.get("name") != null && socialMap.get("name").toLowerCase().equals("facebook")) {
                    socialSettings.buttonFacebookEnable = true;
                    socialSettings.messageWordTagFacebook = (socialMap.get("messagewordtag") == null) ? socialSettings.messageWordTagFacebook : socialMap.get("messagewordtag").toLowerCase();

                    if (socialSettings.messageWordTagFacebook.equals("")) {
                        divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty. Configuration section: shareTargets, " +
                                "parameter: messageWordTag, item name: Facebook", "warning", "sharetargets");
                    }
                } else if (socialMap.get("name") != null && !socialMap.get("name").equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: wrong value for social name:'" + socialMap.get("name") +
                            "'. Section: shareTargets. Parameter: name.", "error", "sharetargets");
                } else {
                    divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: Value missing or empty. Configuration section: shareTargets, " +
                            "parameter: name", "warning", "sharetargets");
                }
            }

            // A section that lists only unknown or unnamed targets ends with sharing disabled.
            if (!socialSettings.buttonTwitterEnable && !socialSettings.buttonFacebookEnable) {
                socialSettings.socialEnabled = false;
            }

        } else {
            divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: section 'sharetargets' is disabled", "warning", "sharetargets");
        }

        // A present section enables Chromecast. An app ID is then required, and without one the
        // block logs an error and disables it again.
        if (settingsMapChromecast != null) {
            chromecastSettings.enabled = true;
            if (settingsMapChromecast.get("appid") != null && !settingsMapChromecast.get("appid").equals("")) {
                chromecastSettings.appID = settingsMapChromecast.get("appid");
                // Treats a whitespace-only value such as "  " as missing, like null and "".
                if (settingsMapChromecast.get("videosourcetags") == null || settingsMapChromecast.get("videosourcetags").equals("") || settingsMapChromecast.get("videosourcetags").trim().equals("")) {
                    divaLogger.addOnBucket(LoggingLevel.DETAILED, "Settings file: value missing or empty, using the default value. " +
                            "Configuration section: chromeCast, parameter: videoSourceTags", "warning", "chromecast");
                }
                // The source tags are stored untrimmed when they contain anything other than
                // whitespace. Otherwise the pulled default is kept.
                chromecastSettings.videoSourceTags = (settingsMapChromecast.get("videosourcetags") != null &&
                        !settingsMapChromecast.get("videosourcetags").equals("") && !settingsMapChromecast.get("videosourcetags").trim().equals("")) ?
                        settingsMapChromecast.get("videosourcetags") : chromecastSettings.videoSourceTags;
            } else {
                divaLogger.addOnBucket(LoggingLevel.STANDARD, "Settings file: value missing or empty, disabling chromecast. " +
                        "Configuration section: chromeCast, parameter: appID", "error", "chromecast");
                chromecastSettings.enabled = false;
            }
        }

        // Every pulled object is written back, including those whose section was absent, which go
        // back unchanged. The list pushes carry the items appended above.
        settingsProvider.push(videoDataSettings);
        settingsProvider.push(pushEngineSettings);
        settingsProvider.push(advertisingSettings);
        settingsProvider.push(overlaySettings);
        settingsProvider.push(entitlementSettings);
        settingsProvider.push(wizardSettings);
        settingsProvider.pushList(listVideoSettings);
        settingsProvider.pushList(mediaTrackingSettings);
        settingsProvider.push(divaCoreSettings);
        settingsProvider.push(titleSettings);
        settingsProvider.push(socialSettings);
        settingsProvider.push(chromecastSettings);
        settingsProvider.pushList(listExternalHtmlSettings);
    }

    /**
     * Returns true for any non-null, non-empty string, so whitespace such as " " counts as
     * present.
     */
    private Boolean isValidStringTag(Map<String, String> settingsMap, String tagKey){
        return settingsMap.get(tagKey) != null && !settingsMap.get(tagKey).equals("");
    }

    /**
     * Accepts "true" or "false" in any case, for example "TRUE" or "False", but rejects padded
     * text such as " true". A null value returns false before toLowerCase is reached.
     */
    private Boolean isValidBooleanTag(Map<String, String> settingsMap, String tagKey){
        return settingsMap.get(tagKey) != null && (settingsMap.get(tagKey).toLowerCase().equals("true") || settingsMap.get(tagKey).toLowerCase().equals("false"));
    }

    /**
     * Reports whether Long.parseLong accepts the string. For example, "1500" gives true and "1.5"
     * gives false. A null argument is also caught as NumberFormatException, because parseLong
     * throws that for null.
     */
    private Boolean isValidLong(String value) {
        Boolean check;
        try {
            Long.parseLong(value);
            check = true;
        } catch (NumberFormatException e) {
            check = false;
        }
        return check;
    }

    /**
     * The int counterpart of isValidLong, used for overlay percentages. For example, "45" is true,
     * while "45%" and values beyond the int range are false.
     */
    private Boolean isValidInteger(String value) {
        boolean check;
        try {
            Integer.parseInt(value);
            check = true;
        } catch (NumberFormatException e) {
            check = false;
        }
        return check;
    }

    /**
     * Returns true only for "true" in any case, and false for anything else including "". The
     * argument must not be null: the call sites here pass a validated value or the "" substitute.
     */
    private boolean checkIfTrueOrFalse(String value) {
        return value.toLowerCase().equals("true");
    }
}
