/*
 * Groups fixed analytics strings into nested static classes, one for each player area, such as
 * playback, overlays, multicam, ads, settings and errors. Base holds parameter names, mostly
 * camelCase like "eventId" and "videoTitle". Every other nested class holds lowercase,
 * underscore-separated strings like "video_play" or "ad_start". No type declares methods. Each
 * member is a public static final String set from a literal, so it is a compile-time constant that
 * the Java compiler copies into each class that reads it. Several strings repeat across classes,
 * so comparing values alone cannot show which class a value came from.
 */
package com.renrovo.divaandroidlib.services;

/**
 * Analytics keys class definition
 */
@SuppressWarnings("unused")
public final class AnalyticEventKeys {

    /**
     * The constant names mark these as parameter keys. Every name here ends in _PARAMETER_KEY
     * except the custom-attributes one, which ends in _PREFIX_KEY. Because they are inlined
     * constants, changing a value here only reaches code compiled against the new value, so
     * callers must be rebuilt together with this class.
     */
    public static class Base {
        public static final String D3_ANALYTICS_VIDEO_EVENTID_PARAMETER_KEY = "eventId";
        public static final String D3_ANALYTICS_VIDEO_TOURNAMENT_PARAMETER_KEY= "tournament";
        public static final String D3_ANALYTICS_VIDEO_VIDEOTYPE_PARAMETER_KEY= "videoType";
        public static final String D3_ANALYTICS_VIDEO_SECTION_PARAMETER_KEY= "section";
        /**
         * The ten category keys run from "category1" to "category10", and the number in each
         * constant name matches the digit suffix of its value. For example, "category" + i for i
         * from 1 to 10 yields exactly these ten strings, in the same order as declared.
         */
        public static final String D3_ANALYTICS_VIDEO_CATEGORY_1_PARAMETER_KEY= "category1";
        public static final String D3_ANALYTICS_VIDEO_CATEGORY_2_PARAMETER_KEY= "category2";
        public static final String D3_ANALYTICS_VIDEO_CATEGORY_3_PARAMETER_KEY= "category3";
        public static final String D3_ANALYTICS_VIDEO_CATEGORY_4_PARAMETER_KEY= "category4";
        public static final String D3_ANALYTICS_VIDEO_CATEGORY_5_PARAMETER_KEY= "category5";
        public static final String D3_ANALYTICS_VIDEO_CATEGORY_6_PARAMETER_KEY= "category6";
        public static final String D3_ANALYTICS_VIDEO_CATEGORY_7_PARAMETER_KEY= "category7";
        public static final String D3_ANALYTICS_VIDEO_CATEGORY_8_PARAMETER_KEY= "category8";
        public static final String D3_ANALYTICS_VIDEO_CATEGORY_9_PARAMETER_KEY= "category9";
        public static final String D3_ANALYTICS_VIDEO_CATEGORY_10_PARAMETER_KEY= "category10";
        public static final String D3_ANALYTICS_VIDEO_AREA_PARAMETER_KEY= "area";
        public static final String D3_ANALYTICS_VIDEO_THUMBNAILURL_PARAMETER_KEY= "thumbnailUrl";
        public static final String D3_ANALYTICS_VIDEO_DESCRIPTION_PARAMETER_KEY= "description";
        public static final String D3_ANALYTICS_VIDEO_KIND_PARAMETER_KEY= "kind";
        public static final String D3_ANALYTICS_VIDEO_VIDEO_SOURCE_PARAMETER_KEY= "videoSource";
        public static final String D3_ANALYTICS_VIDEO_VIDEO_SOURCE_OFFSET_PARAMETER_KEY= "videoSourceOffset";
        public static final String D3_ANALYTICS_VIDEO_IS_MULTISTREAM_PARAMETER_KEY= "isMultistream";
        public static final String D3_ANALYTICS_VIDEO_IS_360_PARAMETER_KEY= "is360";
        /**
         * The value "360_type" starts with a digit and uses an underscore, unlike the camelCase
         * values around it. Code that builds or checks these keys by pattern has to handle it as a
         * separate case.
         */
        public static final String D3_ANALYTICS_VIDEO_360_TYPE_PARAMETER_KEY= "360_type";
        public static final String D3_ANALYTICS_VIDEO_POSTROLL_PARAMETER_KEY= "postroll";
        public static final String D3_ANALYTICS_VIDEO_PREROLL_PARAMETER_KEY= "preroll";
        public static final String D3_ANALYTICS_VIDEO_TAGS_PARAMETER_KEY= "tags";
        public static final String D3_ANALYTICS_VIDEO_ALTERNATE_ID_PARAMETER_KEY= "alternateId";
        /**
         * The value is "customAttributes", shaped like the other keys. Only the constant name sets
         * it apart as a prefix.
         */
        public static final String D3_ANALYTICS_VIDEO_CUSTOM_ATTRIBUTES_PREFIX_KEY= "customAttributes";
        public static final String D3_ANALYTICS_VIDEO_PUBLICATIONDATE_PARAMETER_KEY= "publicationDate";
        public static final String D3_ANALYTICS_VIDEO_ASSETID_PARAMETER_KEY= "assetId";
        public static final String D3_ANALYTICS_VIDEO_ASSETSTATE_PARAMETER_KEY= "assetState";
        public static final String D3_ANALYTICS_VIDEO_TIMECODEIN_PARAMETER_KEY= "timeCodeIn";
        public static final String D3_ANALYTICS_VIDEO_VIDEOID_PARAMETER_KEY= "videoId";
        public static final String D3_ANALYTICS_VIDEO_VIDEOTITLE_PARAMETER_KEY= "videoTitle";
        public static final String D3_ANALYTICS_VIDEO_DURATION_PARAMETER_KEY= "duration";
        public static final String D3_ANALYTICS_VIDEO_TRIM_IN_PARAMETER_KEY= "trimIn";
        public static final String D3_ANALYTICS_VIDEO_TRIM_OUT_PARAMETER_KEY= "trimOut";
        public static final String D3_ANALYTICS_VIDEO_LANG_PARAMETER_KEY= "lang";
        public static final String D3_ANALYTICS_VIDEO_TIME_PARAMETER_KEY= "time";

    }

    /**
     * For most constants the value is the name without D3_, in lowercase, for example
     * D3_VIDEO_PLAY gives "video_play". D3_VIDEO_CURRENT_CLOSED_CAPTION and
     * D3_VIDEO_CURRENT_AUDIO_TRACK each drop an underscore, giving "video_current_closedcaption"
     * and "video_current_audiotrack", so values cannot always be derived from names.
     */
    public static class Video {
        public static final String D3_PLAYER_OPEN = "player_open";
        public static final String D3_ENTER_FULLSCREEN = "enter_fullscreen";
        public static final String D3_EXIT_FULLSCREEN = "exit_fullscreen";
        public static final String D3_DISPLAY_ORIENTATION = "display_orientation";
        public static final String D3_VIDEO_PROTECTION = "video_protection";
        public static final String D3_VIDEO_PLAY = "video_play";
        public static final String D3_VIDEO_PAUSE = "video_pause";
        public static final String D3_VIDEO_START = "video_start";
        public static final String D3_VIDEO_SEEK = "video_seek";
        public static final String D3_VIDEO_OPEN = "video_open";
        public static final String D3_VIDEO_END = "video_end";
        public static final String D3_VIDEO_CLOSE = "video_close";
        public static final String D3_VIDEO_CURRENT_TIME = "video_current_time";
        public static final String D3_VIDEO_MAX_TIME_REACH = "video_max_time_reach";
        public static final String D3_VIDEO_MAX_PRECENTAGE_REACH = "video_max_precentage_reach";
        public static final String D3_VIDEO_DURATION = "video_duration";
        /**
         * The three milestone strings are declared in the order 50, 75, 25. Declaration order has
         * no effect on static final String constants, so reordering them changes nothing.
         */
        public static final String D3_VIDEO_MILESTONE_50 = "video_milestone_50";
        public static final String D3_VIDEO_MILESTONE_75 = "video_milestone_75";
        public static final String D3_VIDEO_MILESTONE_25 = "video_milestone_25";
        public static final String D3_VIDEO_DISPLAY_MODE = "video_display_mode";
        public static final String D3_VIDEO_ERROR = "video_error";
        public static final String D3_ENTER_ZOOMMODE = "enter_zoommode";
        public static final String D3_EXIT_ZOOMMODE = "exit_zoommode";
        public static final String D3_DISPLAY_MODE = "display_mode";
        public static final String D3_HDR_MODE = "hdr_mode";
        public static final String D3_HDR_TYPE = "hdr_type";
        public static final String D3_VIDEO_PLAYBACK_INFO_EVENT = "video_playback_info_event";
        public static final String D3_VIDEO_DRM_ERROR = "video_drm_error";
        public static final String D3_VIDEO_ERROR_RETRY_COUNT = "video_error_retry_count";

        /**
         * The strings from here on name readings, such as current bitrate or totals of viewing and
         * paused time, rather than actions like play or seek. Nothing in this class ties a key to
         * the unit or type of the value it labels.
         */
        public static final String D3_VIDEO_CURRENT_STATUS = "video_current_status";
        public static final String D3_VIDEO_CURRENT_BITRATE = "video_current_bitrate";
        public static final String D3_VIDEO_CURRENT_CLOSED_CAPTION = "video_current_closedcaption";
        public static final String D3_VIDEO_CURRENT_AUDIO_TRACK = "video_current_audiotrack";
        public static final String D3_VIDEO_TOTAL_TIME_VIEW = "video_total_time_view";
        public static final String D3_VIDEO_TOTAL_TIME_ON_VIDEO = "video_total_time_on_video";
        public static final String D3_VIDEO_TOTAL_TIME_PAUSED = "video_total_time_paused";
        public static final String D3_VIDEO_LAST_TIME_VIEW = "video_last_time_view";
        public static final String D3_VIDEO_SEEK_TIME = "video_seek_time";
    }

    public static class Chapter {
        public static final String D3_CONTROLBAR_CHAPTER_LIST_OPEN = "controlbar_chapter_list_open";
        public static final String D3_CONTROLBAR_CHAPTER_LIST_CLOSE = "controlbar_chapter_list_close";
        public static final String D3_CONTROLBAR_CHAPTER_LIST_CLICK = "controlbar_chapter_list_click";
        public static final String D3_CONTROLBAR_CHAPTER_LIST_ITEM_CLICK = "controlbar_chapter_list_item_click";
        /**
         * This holds "controlbar_type", the same string as Controlbar.D3_CONTROLBAR_TYPE, so the
         * two compare equal with equals. Changing one without the other would make them stop
         * matching.
         */
        public static final String D3_CONTROLBAR_TYPE = "controlbar_type";

        /**
         * The three chapter_ strings name a title, a start time and an end time. The
         * controlbar_chapter_list_ strings above name list actions instead.
         */
        public static final String D3_CHAPTER_TITLE = "chapter_title";
        public static final String D3_CHAPTER_STARTTIME = "chapter_starttime";
        public static final String D3_CHAPTER_ENDTIME = "chapter_endtime";
    }

    /**
     * Three of these values are shared with other classes: playbyplay_type, playbyplay_time and
     * section_time_spent. The same goes for overlay_id, declared after a blank line. Only the
     * commentary_ strings are unique to this class.
     */
    public static class Commentary {
        public static final String D3_COMMENTARY_OPEN = "commentary_open";
        public static final String D3_COMMENTARY_CLOSE = "commentary_close";
        public static final String D3_COMMENTARY_CLICK = "commentary_click";
        /**
         * "playbyplay_type" is also held by Timeline.D3_PLAYBYPLAY_TYPE and
         * EnhancedTimeline.D3_PLAYBYPLAY_TYPE, so all three compare equal.
         */
        public static final String D3_PLAYBYPLAY_TYPE = "playbyplay_type";
        public static final String D3_COMMENTARY_MULTICAM_CLICK = "commentary_multicam_click";
        public static final String D3_COMMENTARY_MULTICAM360_CLICK = "commentary_multicam360_click";
        /**
         * "playbyplay_time" is also held by EnhancedTimeline.D3_PLAYBYPLAY_TIME.
         */
        public static final String D3_PLAYBYPLAY_TIME = "playbyplay_time";
        /**
         * "section_time_spent" appears in five classes: Commentary, Overlay, Multicam, Timeline
         * and ModalVideo. A string comparison against it cannot tell these five apart, so any code
         * that needs the section must carry it separately.
         */
        public static final String D3_SECTION_TIME_SPENT = "section_time_spent";

        /**
         * "overlay_id" is the same string as Overlay.D3_OVERLAY_ID and Timeline.D3_OVERLAY_ID.
         */
        public static final String D3_OVERLAY_ID = "overlay_id";
    }

    /**
     * Besides the overlay_ actions, this class holds two strings shared with other classes,
     * section_time_spent and overlay_id. Its overlay_html_ strings cover load, navigation, close,
     * link and seek.
     */
    public static class Overlay {
        public static final String D3_OVERLAY_OPEN = "overlay_open";
        public static final String D3_OVERLAY_CLOSE = "overlay_close";
        public static final String D3_OVERLAY_MODE = "overlay_mode";
        public static final String D3_OVERLAY_TEMPLATE = "overlay_template";
        public static final String D3_SECTION_TIME_SPENT = "section_time_spent";
        public static final String D3_OVERLAY_ID = "overlay_id";
        public static final String D3_OVERLAY_HTML_VIDEO_LOAD = "overlay_html_video_load";
        public static final String D3_OVERLAY_HTML_NAVIGATION = "overlay_html_navigation";
        public static final String D3_OVERLAY_HTML_CLOSE = "overlay_html_close";
        public static final String D3_OVERLAY_HTML_LINK = "overlay_html_link";
        public static final String D3_OVERLAY_HTML_SEEK = "overlay_html_seek";
        public static final String D3_OVERLAY_TAB_CLICK = "overlay_tab_click";
    }

    /**
     * This class mixes action strings, such as play, pause, go_live, fullscreen and seek_click,
     * with "controlbar_type", whose value equals Chapter.D3_CONTROLBAR_TYPE.
     */
    public static class Controlbar {
        public static final String D3_CONTROLBAR_OPEN = "controlbar_open";
        public static final String D3_CONTROLBAR_CLOSE = "controlbar_close";
        public static final String D3_CONTROLBAR_PLAY = "controlbar_play";
        public static final String D3_CONTROLBAR_PAUSE = "controlbar_pause";
        public static final String D3_CONTROLBAR_GO_LIVE = "controlbar_go_live";
        public static final String D3_CONTROLBAR_TYPE = "controlbar_type";
        public static final String D3_CONTROLBAR_FULLSCREEN = "controlbar_fullscreen";
        public static final String D3_CONTROLBAR_SEEK_CLICK = "controlbar_seek_click";
    }

    /**
     * The five video360_vr_ strings reappear in Multicam with a "multicam_" prefix. For example,
     * "video360_vr_enable" becomes "multicam_video360_vr_enable", so the two sets never compare
     * equal.
     */
    public static class Video360 {
        public static final String D3_VIDEO360_VR_ENABLE = "video360_vr_enable";
        public static final String D3_VIDEO360_VR_DISABLE = "video360_vr_disable";
        public static final String D3_VIDEO360_VR_BUTTON_CLICK = "video360_vr_button_click";
        public static final String D3_VIDEO360_VR_BUTTON_CLOSE_CLICK = "video360_vr_button_close_click";
        public static final String D3_VIDEO360_VR_INTERACTION = "video360_vr_interaction";
    }

    public static class Highlights {
        public static final String D3_HIGHLIGHTS_TYPE = "highlights_type";
        public static final String D3_HIGHLIGHTS_MODE = "highlights_mode";
    }

    /**
     * This class holds multicam_ action strings, a multicam_video360_vr_ group, and three strings
     * without the multicam_ prefix. Two of those three, section_time_spent and selected_video_id,
     * are shared with other classes.
     */
    public static class Multicam {
        public static final String D3_MULTICAM_OPEN = "multicam_open";
        public static final String D3_MULTICAM_TYPE = "multicam_type";
        public static final String D3_MULTICAM_CLOSE = "multicam_close";
        public static final String D3_MULTICAM_CLOSE_CLICK = "multicam_close_click";
        public static final String D3_MULTICAM_CONTENT_TYPE = "multicam_content_type";
        public static final String D3_MULTICAM_FIELD_CLOSE_CLICK = "multicam_field_close_click";
        public static final String D3_MULTICAM_FIELD_CLOSE = "multicam_field_close";
        public static final String D3_MULTICAM_FIELD_CLICK = "multicam_field_click";
        public static final String D3_MULTICAM_LIST_CLICK = "multicam_list_click";
        public static final String D3_MULTICAM_TOOLTIP_CLICK = "multicam_tooltip_click";
        public static final String D3_MULTICAM_SWIPE_NAVIGATION = "multicam_swipe_navigation";
        public static final String D3_MULTICAM_DOTS_NAVIGATION = "multicam_dots_navigation";
        public static final String D3_MULTICAM_FIELD_CAMERA_CLICK = "multicam_field_camera_click";
        /**
         * "selected_cam_id" is the only string here without the multicam_ prefix that no other
         * class holds.
         */
        public static final String D3_SELECTED_CAM_ID = "selected_cam_id";
        /**
         * Each of these five values is the matching Video360 value with "multicam_" placed in
         * front.
         */
        public static final String D3_MULTICAM_360_VR_ENABLE = "multicam_video360_vr_enable";
        public static final String D3_MULTICAM_360_VR_DISABLE = "multicam_video360_vr_disable";
        public static final String D3_MULTICAM_360_VR_BUTTON_CLICK = "multicam_video360_vr_button_click";
        public static final String D3_MULTICAM_360_VR_BUTTON_CLOSE_CLICK = "multicam_video360_vr_button_close_click";
        public static final String D3_MULTICAM_360_VR_INTERACTION = "multicam_video360_vr_interaction";

        public static final String D3_SECTION_TIME_SPENT = "section_time_spent";
        /**
         * "selected_video_id" is also held by Alert.D3_SELECTED_VIDEO_ID.
         */
        public static final String D3_SELECTED_VIDEO_ID = "selected_video_id";
    }

    /**
     * The ad_single_ strings form a set separate from ad_start and ad_stop. For example,
     * "ad_start" and "ad_single_start" never compare equal, so code listening for one will not see
     * the other.
     */
    public static class Advertising {
        public static final String D3_AD_STOP = "ad_stop";
        public static final String D3_AD_START = "ad_start";
        public static final String D3_AD_MANUAL_STOP = "ad_manual_stop";
        /**
         * From ad_items to ad_vast the values are nouns, such as number, title, type, duration,
         * id, name and vast, rather than actions like start or click.
         */
        public static final String D3_AD_ITEMS = "ad_items";
        public static final String D3_AD_NUMBER = "ad_number";
        public static final String D3_AD_TITLE = "ad_title";
        public static final String D3_AD_TYPE = "ad_type";
        public static final String D3_AD_DURATION = "ad_duration";
        public static final String D3_AD_ID = "ad_id";
        public static final String D3_AD_NAME = "ad_name";
        public static final String D3_AD_VAST = "ad_vast";
        public static final String D3_AD_SINGLE_CLICK = "ad_single_click";
        public static final String D3_AD_SINGLE_START = "ad_single_start";
        public static final String D3_AD_SINGLE_STOP = "ad_single_stop";
        public static final String D3_AD_SINGLE_SKIP = "ad_single_skip";
        public static final String D3_AD_SINGLE_MUTE = "ad_single_mute";
        public static final String D3_AD_SINGLE_FAIL = "ad_single_fail";
        public static final String D3_AD_SINGLE_PAUSE = "ad_single_pause";
        public static final String D3_AD_SINGLE_RESUME = "ad_single_resume";

        /**
         * The play and pause click strings use the plain "ad_" prefix, not "ad_single_".
         */
        public static final String D3_AD_PLAY_CLICK = "ad_play_click";
        public static final String D3_AD_PAUSE_CLICK = "ad_pause_click";
    }

    /**
     * Apart from the shared playbyplay_type, section_time_spent and overlay_id, every value here
     * begins with "alternate_timeline_". "alternate_timeline_item_click" differs from
     * EnhancedTimeline's "enhanced_timeline_item_click" only in its first word.
     */
    public static class Timeline {
        public static final String D3_ALTERNATE_TIMELINE_MULTICAM_CLICK = "alternate_timeline_multicam_click";
        public static final String D3_ALTERNATE_TIMELINE_MULTICAM360_CLICK = "alternate_timeline_multicam360_click";
        public static final String D3_ALTERNATE_TIMELINE_OPEN = "alternate_timeline_open";
        public static final String D3_ALTERNATE_TIMELINE_CLOSE = "alternate_timeline_close";
        public static final String D3_ALTERNATE_TIMELINE_SWIPE_NAVIGATION = "alternate_timeline_swipe_navigation";
        public static final String D3_ALTERNATE_TIMELINE_ITEM_CLICK = "alternate_timeline_item_click";
        public static final String D3_PLAYBYPLAY_TYPE = "playbyplay_type";
        public static final String D3_SECTION_TIME_SPENT = "section_time_spent";

        public static final String D3_OVERLAY_ID = "overlay_id";
    }

    /**
     * Most values begin with "enhanced_timeline_list_". The exception is
     * "enhanced_timeline_item_click", which differs from "enhanced_timeline_list_item_click" only
     * by the "list_" part, so the two are distinct events. The last two strings are shared with
     * Commentary and Timeline.
     */
    public static class EnhancedTimeline {
        public static final String D3_ENHANCED_TIMELINE_LIST_OPEN = "enhanced_timeline_list_open";
        public static final String D3_ENHANCED_TIMELINE_LIST_CLOSE = "enhanced_timeline_list_close";
        public static final String D3_ENHANCED_TIMELINE_LIST_CLOSE_CLICK = "enhanced_timeline_list_close_click";
        public static final String D3_ENHANCED_TIMELINE_LIST_MULTICAM_CLICK = "enhanced_timeline_list_multicam_click";
        public static final String D3_ENHANCED_TIMELINE_LIST_MULTICAM360_CLICK = "enhanced_timeline_list_multicam360_click";
        public static final String D3_ENHANCED_TIMELINE_LIST_ITEM_CLICK = "enhanced_timeline_list_item_click";
        public static final String D3_ENHANCED_TIMELINE_ITEM_CLICK = "enhanced_timeline_item_click";
        public static final String D3_PLAYBYPLAY_TYPE = "playbyplay_type";
        public static final String D3_PLAYBYPLAY_TIME = "playbyplay_time";
    }

    /**
     * Each value here is "menu_" followed by an action. "menu_close" and "menu_close_click" are
     * distinct strings.
     */
    public static class Menu {
        public static final String D3_MENU_OPEN = "menu_open";
        public static final String D3_MENU_CLICK = "menu_click";
        public static final String D3_MENU_CLOSE = "menu_close";
        public static final String D3_MENU_CLOSE_CLICK = "menu_close_click";
        public static final String D3_MENU_ITEM_CLICK = "menu_item_click";
    }

    /**
     * The alert_ strings pair an open and close with a click and a close click.
     * "selected_video_id", declared after the blank lines, is shared with Multicam.
     */
    public static class Alert {
        public static final String D3_ALERT_OPEN = "alert_open";
        public static final String D3_ALERT_CLOSE = "alert_close";
        public static final String D3_ALERT_TYPE = "alert_type";
        public static final String D3_ALERT_CLICK = "alert_click";
        public static final String D3_ALERT_CLOSE_CLICK = "alert_close_click";


        public static final String D3_SELECTED_VIDEO_ID = "selected_video_id";
    }

    /**
     * Open and close strings come first, followed by the click strings for replay, next and other,
     * and then "recommendation_autoload".
     */
    public static class Recommendation {
        public static final String D3_RECOMMENDATION_OPEN = "recommendation_open";
        public static final String D3_RECOMMENDATION_CLOSE = "recommendation_close";

        public static final String D3_RECOMMENDATION_REPLAY_CLICK = "recommendation_replay_click";
        public static final String D3_RECOMMENDATION_NEXT_CLICK = "recommendation_next_click";
        public static final String D3_RECOMMENDATION_OTHER_CLICK = "recommendation_other_click";
        public static final String D3_RECOMMENDATION_AUTOLOAD = "recommendation_autoload";
    }

    /**
     * The ecommerce_notification_ strings include both "close" and "close_click", which are
     * separate values. "ecommerce_icon_click" is the only one without "notification".
     */
    public static class Ecommerce {
        public static final String D3_ECOMMERCE_NOTIFICATION_OPEN = "ecommerce_notification_open";
        public static final String D3_ECOMMERCE_NOTIFICATION_CLICK = "ecommerce_notification_click";
        public static final String D3_ECOMMERCE_NOTIFICATION_CLOSE_CLICK = "ecommerce_notification_close_click";
        public static final String D3_ECOMMERCE_ICON_CLICK = "ecommerce_icon_click";
        public static final String D3_ECOMMERCE_NOTIFICATION_CLOSE = "ecommerce_notification_close";
    }

    public static class Social {

    }

    /**
     * "wizard_auto_open" and "wizard_open" are separate strings, so a check for one never matches
     * the other.
     */
    public static class Wizard {
        public static final String D3_WIZARD_AUTO_OPEN = "wizard_auto_open";
        public static final String D3_WIZARD_CLOSE = "wizard_close";
        public static final String D3_WIZARD_OPEN = "wizard_open";
    }

    public static class ModalVideo {
        public static final String D3_MODALVIDEO_OPEN = "modalvideo_open";
        public static final String D3_MODALVIDEO_CLOSE = "modalvideo_close";
        public static final String D3_MODALVIDEO_CLOSE_CLICK = "modalvideo_close_click";
        /**
         * Four of these values take the form "modalvideo_vr_...". The button click instead holds
         * "modalvideo_video360_vr_button_click". So unlike Multicam's, these strings cannot be
         * built from Video360's values by adding a prefix.
         */
        public static final String D3_MODALVIDEO_VIDEO360_VR_ENABLE = "modalvideo_vr_enable";
        public static final String D3_MODALVIDEO_VIDEO360_VR_DISABLE = "modalvideo_vr_disable";
        public static final String D3_MODALVIDEO_VIDEO360_VR_BUTTON_CLICK = "modalvideo_video360_vr_button_click";
        public static final String D3_SECTION_TIME_SPENT = "section_time_spent";
        public static final String D3_MODALVIDEO_VIDEO360_VR_BUTTON_CLOSE_CLICK = "modalvideo_vr_button_close_click";
        public static final String D3_MODALVIDEO_VIDEO360_VR_INTERACTION = "modalvideo_vr_interaction";
    }

    /**
     * Each value uses the prefix "marker_". "marker_time" and "marker_type" sit beside the click
     * strings, not in a separate class.
     */
    public static class Markers {
        public static final String D3_MARKER_OPEN = "marker_open";
        public static final String D3_MARKER_TIME = "marker_time";
        public static final String D3_MARKER_MULTICAM_CLICK = "marker_multicam_click";
        public static final String D3_MARKER_TOOLTIP_CLICK = "marker_tooltip_click";
        public static final String D3_MARKER_TYPE = "marker_type";
    }

    /**
     * The settings_ strings hold actions. The audio_ and closed_caption_ strings hold a language,
     * a value and a display name for each track kind.
     */
    public static class SettingsPanel {
        public static final String D3_SETTINGS_OPEN = "settings_open";
        public static final String D3_SETTINGS_CLOSE = "settings_close";
        public static final String D3_SETTINGS_WIZARD_CLICK = "settings_wizard_click";
        /**
         * This value spells "closed_caption" with an underscore, as do the three CC_ strings
         * below. The ENABLED and DISABLED strings near the end spell it "closedcaption" as one
         * word, so code that matches these by substring must allow for both spellings.
         */
        public static final String D3_SETTINGS_CLOSEDCAPTION_SELECTION = "settings_closed_caption_selection";
        public static final String D3_AUDIO_LANG = "audio_lang";
        public static final String D3_CC_LANG = "closed_caption_lang";
        public static final String D3_AUDIO_VALUE = "audio_value";
        public static final String D3_CC_VALUE = "closed_caption_value";
        public static final String D3_AUDIO_DISPLAY_NAME = "audio_display_name";
        public static final String D3_CC_DISPLAY_NAME = "closed_caption_display_name";
        /**
         * The HDR enable and disable click strings live here, while Video holds "hdr_mode" and
         * "hdr_type".
         */
        public static final String D3_SETTINGS_HDR_ENABLE_CLICK = "settings_hdr_enable_click";
        public static final String D3_SETTINGS_HDR_DISABLE_CLICK = "settings_hdr_disable_click";
        public static final String D3_SETTINGS_AUDIO_SELECTION = "settings_audio_selection";
        public static final String D3_SETTINGS_CLOSEDCAPTION_ENABLED = "settings_closedcaption_enabled";
        public static final String D3_SETTINGS_CLOSEDCAPTION_DISABLED = "settings_closedcaption_disabled";
    }

    /**
     * This class holds just two strings: a type and an item click.
     */
    public static class VideoList {
        public static final String D3_VIDEOLIST_TYPE = "videolist_type";
        public static final String D3_VIDEOLIST_ITEM_CLICK = "videolist_item_click";
    }

    /**
     * The two branding strings differ only by the "no_" part, so "branding_click_deeplink" and
     * "branding_click_no_deeplink" never compare equal.
     */
    public static class HeaderLogo {
        public static final String D3_BRANDING_CLICK_DEEPLINK = "branding_click_deeplink";
        public static final String D3_BRANDING_CLICK_NO_DEEPLINK = "branding_click_no_deeplink";
    }

    /**
     * Each value begins with "chromecast_". "background" and "foreground" sit alongside the click
     * and open or close strings.
     */
    public static class Chromecast {
        public static final String D3_CHROMECAST_OPEN = "chromecast_open";
        public static final String D3_CHROMECAST_CLICK = "chromecast_click";
        public static final String D3_CHROMECAST_PLAY_CLICK = "chromecast_play_click";
        public static final String D3_CHROMECAST_PAUSE_CLICK = "chromecast_pause_click";
        public static final String D3_CHROMECAST_SEEKBAR_CLICK = "chromecast_seekbar_click";
        public static final String D3_CHROMECAST_BACKGROUND = "chromecast_background";
        public static final String D3_CHROMECAST_FOREGROUND = "chromecast_foreground";
        public static final String D3_CHROMECAST_CLOSE = "chromecast_close";
    }

    /**
     * "error_code" and "error_description" are field names, and the three strings after the blank
     * line name kinds of error.
     */
    public static class DivaError {
        public static final String D3_ERROR_CODE = "error_code";
        public static final String D3_ERROR_DESCRIPTION = "error_description";

        public static final String D3_VIDEODATA_ERROR = "videodata_error";
        public static final String D3_ENTITLEMENT_ERROR = "entitlement_error";
        /**
         * The value "ssai_request_error" contains "request", which the constant name D3_SSAI_ERROR
         * does not, so search for the value rather than the name.
         */
        public static final String D3_SSAI_ERROR = "ssai_request_error";
    }

}
