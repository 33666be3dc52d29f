/*
 * Builds the analytics events a video player reports, each one an AnalyticsEvent subclass whose
 * constructor fixes the event name and fills its string arguments. The nested holder classes under
 * Events supply the event-name and argument-key strings. Intermediate subclasses such as
 * AnalyticsVideoEvent only forward a name and a boolean to AnalyticsEvent, and the concrete
 * classes below them pick the constant. A caller builds a concrete event with its values; the
 * constructor calls super first and then calls setEventArgumentEntry once per key. Instances share
 * no state beyond the static constant strings.
 */
package com.renrovo.analytics.core;

import com.renrovo.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves only as a namespace: it has no instance members, and every member is a static nested
 * class or a static constant, so callers refer to types such as
 * AnalyticsCoreEvents.AnalyticsVideoOpen.
 */
public class AnalyticsCoreEvents {
	/**
	 * Groups the string constants by feature area, and each inner class mixes two kinds. Event
	 * names are passed to super by the constructors below, and argument keys are passed to
	 * setEventArgumentEntry. Renaming a constant is harmless, but editing its value changes the
	 * name or key carried by every event built from it.
	 */
	public static class Events {
		/**
		 * Holds camelCase parameter keys for video metadata, unlike the snake_case strings in the
		 * other groups. No constructor in this file names these keys. The video event constructors
		 * copy whatever keys the caller's map holds, so in this file these constants reach an
		 * event only through a map built by the caller.
		 */
		public static class Base {
			public static final String D3_ANALYTICS_VIDEO_VIDEOID_PARAMETER_KEY = "videoId";
			public static final String D3_ANALYTICS_VIDEO_LANG_PARAMETER_KEY = "lang";
			public static final String D3_ANALYTICS_VIDEO_AREA_PARAMETER_KEY = "area";
			public static final String D3_ANALYTICS_VIDEO_SECTION_PARAMETER_KEY = "section";
			public static final String D3_ANALYTICS_VIDEO_EVENTID_PARAMETER_KEY = "eventId";
			public static final String D3_ANALYTICS_VIDEO_TOURNAMENT_PARAMETER_KEY = "tournament";
			public static final String D3_ANALYTICS_VIDEO_TIME_PARAMETER_KEY = "time";
			public static final String D3_ANALYTICS_VIDEO_DURATION_PARAMETER_KEY = "duration";
			/**
			 * The ten category keys fuse the number to the word with no separator: "category"
			 * followed by n, where n runs from 1 to 10. For example, n = 7 gives "category7".
			 */
			public static final String D3_ANALYTICS_VIDEO_CATEGORY_1_PARAMETER_KEY = "category1";
			public static final String D3_ANALYTICS_VIDEO_CATEGORY_2_PARAMETER_KEY = "category2";
			public static final String D3_ANALYTICS_VIDEO_CATEGORY_3_PARAMETER_KEY = "category3";
			public static final String D3_ANALYTICS_VIDEO_CATEGORY_4_PARAMETER_KEY = "category4";
			public static final String D3_ANALYTICS_VIDEO_CATEGORY_5_PARAMETER_KEY = "category5";
			public static final String D3_ANALYTICS_VIDEO_CATEGORY_6_PARAMETER_KEY = "category6";
			public static final String D3_ANALYTICS_VIDEO_CATEGORY_7_PARAMETER_KEY = "category7";
			public static final String D3_ANALYTICS_VIDEO_CATEGORY_8_PARAMETER_KEY = "category8";
			public static final String D3_ANALYTICS_VIDEO_CATEGORY_9_PARAMETER_KEY = "category9";
			public static final String D3_ANALYTICS_VIDEO_CATEGORY_10_PARAMETER_KEY = "category10";
			public static final String D3_ANALYTICS_VIDEO_THUMBNAILURL_PARAMETER_KEY = "thumbnailUrl";
			public static final String D3_ANALYTICS_VIDEO_ASSETSTATE_PARAMETER_KEY = "assetState";
			public static final String D3_ANALYTICS_VIDEO_ASSETID_PARAMETER_KEY = "assetId";
			public static final String D3_ANALYTICS_VIDEO_PUBLICATIONDATE_PARAMETER_KEY = "publicationDate";
			public static final String D3_ANALYTICS_VIDEO_VIDEOTITLE_PARAMETER_KEY = "videoTitle";
			public static final String D3_ANALYTICS_VIDEO_VIDEOTYPE_PARAMETER_KEY = "videoType";
			public static final String D3_ANALYTICS_VIDEO_PREROLL_PARAMETER_KEY = "preroll";
			public static final String D3_ANALYTICS_VIDEO_POSTROLL_PARAMETER_KEY = "postroll";
			/**
			 * Every value in this group, flags such as this one included, is a key string;
			 * whatever value goes with it is chosen by the code that fills the map.
			 */
			public static final String D3_ANALYTICS_VIDEO_IS_360_PARAMETER_KEY = "is360";
			public static final String D3_ANALYTICS_VIDEO_KIND_PARAMETER_KEY = "kind";
			/**
			 * Unlike the other Base keys, this value starts with a digit and contains an
			 * underscore, so it has to be used exactly as written when it serves as a map key.
			 */
			public static final String D3_ANALYTICS_VIDEO_360_TYPE_PARAMETER_KEY = "360_type";
			public static final String D3_ANALYTICS_VIDEO_DESCRIPTION_PARAMETER_KEY = "description";
			/**
			 * This "videoDisplayMode" key is separate from Events.Video.D3_VIDEO_DISPLAY_MODE
			 * ("video_display_mode"). The Chromecast click and entitlement error events write that
			 * other key, so the two never collide.
			 */
			public static final String D3_ANALYTICS_VIDEO_VIDEO_DISPLAYMODE_PARAMETER_KEY = "videoDisplayMode";
			public static final String D3_ANALYTICS_VIDEO_VIDEO_SOURCE_PARAMETER_KEY = "videoSource";
		}
		
		/**
		 * Mixes event names and argument keys. The constructors below use these values as event
		 * names: open, close, start, end, play, pause, seek, the three milestones, playback info,
		 * error and player open. D3_VIDEO_SEEK_TIME and D3_VIDEO_DISPLAY_MODE appear only as
		 * argument keys.
		 */
		public static class Video {
			public static final String D3_VIDEO_OPEN = "video_open";
			public static final String D3_VIDEO_CLOSE = "video_close";
			public static final String D3_VIDEO_START = "video_start";
			public static final String D3_VIDEO_END = "video_end";
			public static final String D3_VIDEO_PLAY = "video_play";
			public static final String D3_VIDEO_PAUSE = "video_pause";
			public static final String D3_VIDEO_SEEK = "video_seek";
			/**
			 * This is an argument key, not an event name: AnalyticsVideoSeek stores the seek
			 * position under it after copying the caller's map.
			 */
			public static final String D3_VIDEO_SEEK_TIME = "video_seek_time";
			/**
			 * The three milestone names differ only in their numeric suffix, and each has its own
			 * concrete class further down.
			 */
			public static final String D3_VIDEO_MILESTONE_25 = "video_milestone_25";
			public static final String D3_VIDEO_MILESTONE_50 = "video_milestone_50";
			public static final String D3_VIDEO_MILESTONE_75 = "video_milestone_75";
			public static final String D3_VIDEO_CURRENT_TIME = "video_current_time";
			public static final String D3_VIDEO_LAST_TIME_VIEW = "video_last_time_view";
			public static final String D3_VIDEO_TOTAL_TIME_VIEW = "video_total_time_view";
			public static final String D3_VIDEO_MAX_TIME_REACH = "video_max_time_reach";
			public static final String D3_VIDEO_MAX_PRECENTAGE_REACH = "video_max_precentage_reach";
			public static final String D3_VIDEO_TOTAL_TIME_PAUSED = "video_total_time_paused";
			public static final String D3_VIDEO_TOTAL_TIME_ON_VIDEO = "video_total_time_on_video";
			public static final String D3_VIDEO_CURRENT_STATUS = "video_current_status";
			public static final String D3_VIDEO_CURRENT_BITRATE = "video_current_bitrate";
			/**
			 * This value ends in "_event", which its sibling names do not;
			 * AnalyticsVideoPlaybackInfo passes it to super unchanged.
			 */
			public static final String D3_VIDEO_PLAYBACK_INFO_EVENT = "video_playback_info_event";
			public static final String D3_VIDEO_DURATION = "video_duration";
			/**
			 * Used as an argument key by two other groups: AnalyticsChromecastClick and
			 * AnalyticsEntitlementError both write a display mode under it.
			 */
			public static final String D3_VIDEO_DISPLAY_MODE = "video_display_mode";
			public static final String D3_VIDEO_ERROR = "video_error";
			/**
			 * The only name here without the "video_" prefix; AnalyticsPlayerOpen uses it and adds
			 * no arguments.
			 */
			public static final String D3_PLAYER_OPEN = "player_open";
		}
		
		/**
		 * The first four values are event names used by the four alert constructors. D3_ALERT_TYPE
		 * and D3_SELECTED_VIDEO_ID are the two argument keys, and each of those events sets both.
		 */
		public static class Alert {
			public static final String D3_ALERT_OPEN = "alert_open";
			public static final String D3_ALERT_CLICK = "alert_click";
			public static final String D3_ALERT_CLOSE = "alert_close";
			public static final String D3_ALERT_CLOSE_CLICK = "alert_close_click";
			public static final String D3_ALERT_TYPE = "alert_type";
			/**
			 * Same string as the D3_SELECTED_VIDEO_ID constants in Video360 and Multicam. An
			 * alert, a 360 list click and a multicam selection therefore all report the chosen
			 * video under one identical key.
			 */
			public static final String D3_SELECTED_VIDEO_ID = "selected_video_id";
		}

		/**
		 * D3_PLAYBYPLAY_TYPE and D3_PLAYBYPLAY_TIME are argument keys; the three commentary values
		 * are the event names of the commentary click classes.
		 */
		public static class PlayByPlay {
			public static final String D3_PLAYBYPLAY_TYPE = "playbyplay_type";
			public static final String D3_PLAYBYPLAY_TIME = "playbyplay_time";
			public static final String D3_COMMENTARY_MULTICAM360_CLICK = "commentary_multicam360_click";
			public static final String D3_COMMENTARY_MULTICAM_CLICK = "commentary_multicam_click";
			public static final String D3_COMMENTARY_CLICK = "commentary_click";
		}
		
		/**
		 * D3_OVERLAY_ID is the only argument key here, and every overlay event sets it. The
		 * commentary and video list events below also store their video id under this key, so
		 * "overlay_id" holds an overlay id or a video id depending on the event name beside it.
		 */
		public static class Overlay {
			public static final String D3_OVERLAY_ID = "overlay_id";
			public static final String D3_OVERLAY_OPEN = "overlay_open";
			public static final String D3_OVERLAY_CLOSE = "overlay_close";
			public static final String D3_OVERLAY_TAB_CLICK = "overlay_tab_click";
			public static final String D3_OVERLAY_HTML_SEEK = "overlay_html_seek";
			public static final String D3_OVERLAY_HTML_VIDEO_LOAD = "overlay_html_video_load";
			public static final String D3_OVERLAY_HTML_LINK = "overlay_html_link";
			public static final String D3_OVERLAY_HTML_CLOSE = "overlay_html_close";
			public static final String D3_OVERLAY_HTML_NAVIGATION = "overlay_html_navigation";			
		}

		/**
		 * Eight event names and one argument key. Six of the constructors that use these names
		 * hard-code the flag passed to super; only Analytics360Open and Analytics360Close take it
		 * from the caller.
		 */
		public static class Video360 {
			public static final String D3_360_OPEN = "360_open";
			public static final String D3_360_CLOSE = "360_close";
			public static final String D3_360_VR_ENABLE = "360_vr_enable";
			public static final String D3_360_VR_DISABLE = "360_vr_disable";
			public static final String D3_360_VR_BUTTON_CLICK = "360_vr_button_click";
			public static final String D3_360_LIST_OPEN = "360_list_open";
			public static final String D3_360_LIST_CLOSE = "360_list_close";
			public static final String D3_360_LIST_CLICK = "360_list_click";
			/**
			 * An argument key set only by Analytics360ListClick, with the same string as the alert
			 * and multicam selected-video keys.
			 */
			public static final String D3_SELECTED_VIDEO_ID = "selected_video_id";
		}

		/**
		 * The first eight values are event names and the last eight are argument keys.
		 * AnalyticsAdvertisingStart and AnalyticsAdvertisingStop set four of the keys (type,
		 * items, id and name). Every single-ad event sets all eight.
		 */
		public static class Advertising {
			public static final String D3_AD_START = "ad_start";
			public static final String D3_AD_STOP = "ad_stop";
			public static final String D3_AD_SINGLE_START = "ad_single_start";
			public static final String D3_AD_SINGLE_STOP = "ad_single_stop";
			public static final String D3_AD_SINGLE_CLICK = "ad_single_click";
			public static final String D3_AD_SINGLE_PAUSE = "ad_single_pause";
			public static final String D3_AD_SINGLE_RESUME = "ad_single_resume";
			public static final String D3_AD_SINGLE_FAIL = "ad_single_fail";
			public static final String D3_AD_TYPE = "ad_type";
			/**
			 * The ad count is stored as decimal text, as are the number and duration keys below
			 * it; the constructors convert each Integer with Integer.toString.
			 */
			public static final String D3_AD_ITEMS = "ad_items";
			public static final String D3_AD_ID = "ad_id";
			public static final String D3_AD_NUMBER = "ad_number";
			public static final String D3_AD_VAST = "ad_vast";
			public static final String D3_AD_DURATION = "ad_duration";
			public static final String D3_AD_TITLE = "ad_title";
			public static final String D3_AD_NAME = "ad_name";
		}
		
		/**
		 * Six event names followed by three argument keys, and only the audio selection event
		 * writes those keys.
		 */
		public static class SettingsPanel {
			public static final String D3_SETTINGS_OPEN = "settings_open";
			public static final String D3_SETTINGS_CLOSE = "settings_close";
			public static final String D3_SETTINGS_AUDIO_SELECTION = "settings_audio_selection";
			public static final String D3_SETTINGS_WIZARD_CLICK = "settings_wizard_click";
			public static final String D3_SETTINGS_CLOSEDCAPTION_ENABLED = "settings_closedcaption_enabled";
			public static final String D3_SETTINGS_CLOSEDCAPTION_DISABLED = "settings_closedcaption_disabled";
			
			/**
			 * Receives the audioRelativePath argument of AnalyticsSettingsPanelAudioSelection
			 * unchanged.
			 */
			public static final String D3_AUDIO_VALUE = "audio_value";
			public static final String D3_AUDIO_LANG = "audio_lang";
			public static final String D3_AUDIO_DISPLAY_NAME = "audio_display_name";
		}

		/**
		 * Event names only. The one Chromecast event with an argument, AnalyticsChromecastClick,
		 * takes its key from the Video group.
		 */
		public static class Chromecast {
			public static final String D3_CHROMECAST_OPEN = "chromecast_open";
			public static final String D3_CHROMECAST_CLOSE = "chromecast_close";
			public static final String D3_CHROMECAST_CLICK = "chromecast_click";
			public static final String D3_CHROMECAST_PAUSE_CLICK = "chromecast_pause_click";
			public static final String D3_CHROMECAST_PLAY_CLICK = "chromecast_play_click";
			public static final String D3_CHROMECAST_SEEKBAR_CLICK = "chromecast_seekbar_click";
			public static final String D3_CHROMECAST_FOREGROUND = "chromecast_foreground";
			public static final String D3_CHROMECAST_BACKGROUND = "chromecast_background";
		}

		public static class Chapter {
		}

		/**
		 * Three event names plus the type and time keys. The marker constructors take the time as
		 * a String, so no number formatting happens in this file.
		 */
		public static class Markers {
			public static final String D3_MARKER_OPEN = "marker_open";
			public static final String D3_MARKER_TYPE = "marker_type";
			public static final String D3_MARKER_TIME = "marker_time";
			public static final String D3_MARKER_TOOLTIP_CLICK = "marker_tooltip_click";
			public static final String D3_MARKER_MULTICAM_CLICK = "marker_multicam_click";
		}

		/**
		 * Six event names and four argument keys. AnalyticsMarkerMulticamClick also writes
		 * D3_MULTICAM_CONTENT_TYPE, and AnalyticsMulticamTooltipClick writes
		 * Markers.D3_MARKER_TYPE, so the marker and multicam groups share keys in both directions.
		 */
		public static class Multicam {
			public static final String D3_MULTICAM_OPEN = "multicam_open";
			public static final String D3_MULTICAM_CLOSE = "multicam_close";
			public static final String D3_MULTICAM_TYPE = "multicam_type";
			public static final String D3_MULTICAM_FIELD_CLICK = "multicam_field_click";
			public static final String D3_MULTICAM_FIELD_CAMERA_CLICK = "multicam_field_camera_click";			
			public static final String D3_MULTICAM_LIST_CLICK = "multicam_list_click";
			public static final String D3_MULTICAM_TOOLTIP_CLICK = "multicam_tooltip_click";
			public static final String D3_MULTICAM_CONTENT_TYPE = "multicam_content_type";
			public static final String D3_SELECTED_VIDEO_ID = "selected_video_id";
			public static final String D3_SELECTED_CAM_ID = "selected_cam_id";
		}

		/**
		 * Three event names and no argument keys, so each wizard event is built with a name and
		 * flag only.
		 */
		public static class Wizard {
			public static final String D3_WIZARD_OPEN = "wizard_open";
			public static final String D3_WIZARD_CLOSE = "wizard_close";
			public static final String D3_WIZARD_AUTO_OPEN = "wizard_auto_open";
		}

		/**
		 * Two event names that differ only by the "no_" part; neither event carries arguments.
		 */
		public static class HeaderLogo {
			public static final String D3_BRANDING_CLICK_NO_DEEPLINK = "branding_click_no_deeplink";
			public static final String D3_BRANDING_CLICK_DEEPLINK = "branding_click_deeplink";			
		}

		public static class Social {
		}

		/**
		 * One argument key and one event name. The item click writes the list type under
		 * D3_VIDEOLIST_TYPE and the video id under the Overlay key.
		 */
		public static class VideoList {
			public static final String D3_VIDEOLIST_TYPE = "videolist_type";
			public static final String D3_VIDEOLIST_ITEM_CLICK = "videolist_item_click";
		}
		
		/**
		 * Two event names and the single key D3_ERROR_CODE, under which both error events store
		 * the message string they are given.
		 */
		public static class DivaError {
			public static final String D3_ENTITLEMENT_ERROR = "entitlement_error";
			public static final String D3_VIDEODATA_ERROR = "videodata_error";
			public static final String D3_ERROR_CODE = "error_code";
		}
	}

	public static final String GENERIC_TRACK_ITEM_TYPE = "generic";
	
	// base class
	public static class AnalyticsVideoEvent extends AnalyticsEvent {

		/**
		 * Passes the name and flag unchanged to AnalyticsEvent. Every concrete video event
		 * supplies one of the Events.Video names and hands its own clearPrevious value in as
		 * isSticky.
		 */
		public AnalyticsVideoEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}

	}

	// base class
	public static class AnalyticsMarkersEvent extends AnalyticsEvent {
		/**
		 * Marker events reach AnalyticsEvent through this call with no extra work; the subclass
		 * sets the arguments after super returns.
		 */
		public AnalyticsMarkersEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}

	// base class
	public static class AnalyticsAdvertisingEvent extends AnalyticsEvent {
		/**
		 * Also a plain pass-through. Java requires super to run first, so the advertising
		 * subclasses can write their ad keys only after this call.
		 */
		public AnalyticsAdvertisingEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}

	// base class
	public static class AnalyticsDataOverlayEvent extends AnalyticsEvent {
		/**
		 * Every overlay subclass passes its name through here and then writes exactly one
		 * argument, D3_OVERLAY_ID.
		 */
		public AnalyticsDataOverlayEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}

	// base class
	public static class AnalyticsChromecastEvent extends AnalyticsEvent {
		/**
		 * Chromecast events pass their name through here; all of them except the click event add
		 * no arguments afterwards.
		 */
		public AnalyticsChromecastEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}

	// base class
	public static class AnalyticsMulticamEvent extends AnalyticsEvent {
		/**
		 * Multicam events pass their name through here. Every subclass except the tooltip click
		 * then writes D3_MULTICAM_TYPE; the tooltip click writes the marker type and content type
		 * instead.
		 */
		public AnalyticsMulticamEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}

	// base class
	public static class Analytics360Event extends AnalyticsEvent {
		/**
		 * 360 events arrive here with either a flag from the caller or a hard-coded one, depending
		 * on the subclass.
		 */
		public Analytics360Event(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}

	// base class
	public static class AnalyticsCommentaryEvent extends AnalyticsEvent {
		/**
		 * Each commentary subclass writes three arguments after this call returns: type, time and
		 * a video id.
		 */
		public AnalyticsCommentaryEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}

	// base class
	public static class AnalyticsVideoListEvent extends AnalyticsEvent {
		/**
		 * The one video list subclass adds two arguments after this call.
		 */
		public AnalyticsVideoListEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}

	// base class
	public static class AnalyticsAlertsEvent extends AnalyticsEvent {
		/**
		 * All four alert subclasses write the same two keys after this call, differing only in the
		 * event name.
		 */
		public AnalyticsAlertsEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}

	// base class
	public static class AnalyticsHeaderLogoEvent extends AnalyticsEvent {
		/**
		 * Both branding subclasses forward a name and flag and nothing else.
		 */
		public AnalyticsHeaderLogoEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}
	
	// base class
	public static class AnalyticsWizardEvent extends AnalyticsEvent {
		public AnalyticsWizardEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}
	
	// base class
	public static class AnalyticsSettingsPanelEvent extends AnalyticsEvent {
		/**
		 * Settings subclasses forward here. Only the audio selection subclass adds arguments
		 * afterwards.
		 */
		public AnalyticsSettingsPanelEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}
	
	// base class
	public static class AnalyticsErrorEvent extends AnalyticsEvent {
		/**
		 * The two error subclasses store their message under D3_ERROR_CODE after this call, and
		 * the entitlement error also stores a display mode.
		 */
		public AnalyticsErrorEvent(String eventName, boolean isSticky) {
			super(eventName, isSticky);
		}
	}
	
	//
	// CONCRETE VIDEO EVENTS
	public static class AnalyticsPlayerOpen extends AnalyticsVideoEvent {
		/**
		 * Carries no arguments: only the player-open name and the caller's flag reach
		 * AnalyticsEvent.
		 */
		public AnalyticsPlayerOpen(boolean clearPrevious) {
			super(Events.Video.D3_PLAYER_OPEN, clearPrevious);
		}
	}

	public static class AnalyticsVideoOpen extends AnalyticsVideoEvent {
		/**
		 * Copies every entry of videoParams into the event arguments after super returns. A null
		 * map throws NullPointerException at entrySet(), and an empty map gives an event with no
		 * arguments. HashMap iteration order is unspecified, so the order of the
		 * setEventArgumentEntry calls is not fixed. For example, a map holding videoId=v1 and
		 * lang=en produces two calls, one per entry, in either order.
		 */
		public AnalyticsVideoOpen(HashMap<String, String> videoParams,	boolean clearPrevious) {
			super(Events.Video.D3_VIDEO_OPEN, clearPrevious);
			// Keys and values pass through as they are; nothing here checks that a key is one of
			// the Events.Base constants.
			for (Map.Entry<String, String> param : videoParams.entrySet()) {
				this.setEventArgumentEntry(param.getKey(), param.getValue());
			}
		}
	}

	public static class AnalyticsVideoClose extends AnalyticsVideoEvent {
		/**
		 * Works like AnalyticsVideoOpen under the close name; the caller's map alone decides which
		 * arguments the event has.
		 */
		public AnalyticsVideoClose(HashMap<String, String> videoParams,	boolean clearPrevious) {
			super(Events.Video.D3_VIDEO_CLOSE, clearPrevious);
			for (Map.Entry<String, String> param : videoParams.entrySet()) {
				this.setEventArgumentEntry(param.getKey(), param.getValue());
			}
		}
	}

	public static class AnalyticsVideoStart extends AnalyticsVideoEvent {
		/**
		 * The same map copy under the start name; an empty map yields a start event with only its
		 * name.
		 */
		public AnalyticsVideoStart(HashMap<String, String> videoParams,	boolean clearPrevious) {
			super(Events.Video.D3_VIDEO_START, clearPrevious);
			for (Map.Entry<String, String> param : videoParams.entrySet()) {
				this.setEventArgumentEntry(param.getKey(), param.getValue());
			}
		}
	}

	public static class AnalyticsVideoEnd extends AnalyticsVideoEvent {
		/**
		 * The same map copy under the end name.
		 */
		public AnalyticsVideoEnd(HashMap<String, String> videoParams,	boolean clearPrevious) {
			super(Events.Video.D3_VIDEO_END, clearPrevious);
			for (Map.Entry<String, String> param : videoParams.entrySet()) {
				this.setEventArgumentEntry(param.getKey(), param.getValue());
			}
		}
	}

	public static class AnalyticsVideoPlaybackInfo extends AnalyticsVideoEvent {
		/**
		 * The same map copy under the playback info name; no fixed key is added beyond what the
		 * map holds.
		 */
		public AnalyticsVideoPlaybackInfo(HashMap<String, String> videoParams,	boolean clearPrevious) {
			super(Events.Video.D3_VIDEO_PLAYBACK_INFO_EVENT, clearPrevious);
			for (Map.Entry<String, String> param : videoParams.entrySet()) {
				this.setEventArgumentEntry(param.getKey(), param.getValue());
			}
		}
	}

	public static class AnalyticsVideoSeek extends AnalyticsVideoEvent {
		/**
		 * Copies the map like the other video events, then adds the seek position as one more
		 * argument. The seekTime parameter is a primitive long, so it can never be null.
		 */
		public AnalyticsVideoSeek(HashMap<String, String> videoParams, long seekTime, boolean clearPrevious) {
			super(Events.Video.D3_VIDEO_SEEK, clearPrevious);
			for (Map.Entry<String, String> param : videoParams.entrySet()) {
				this.setEventArgumentEntry(param.getKey(), param.getValue());
			}
			// Written after the copied entries, so it follows any same-key entry from the map.
			// Long.toString(90500) gives "90500", and a negative value keeps its minus sign.
			this.setEventArgumentEntry(Events.Video.D3_VIDEO_SEEK_TIME, Long.toString(seekTime));
		}
	}

	public static class AnalyticsVideoPlay extends AnalyticsVideoEvent {
		/**
		 * The same map copy under the play name.
		 */
		public AnalyticsVideoPlay(HashMap<String, String> videoParams,	boolean clearPrevious) {
			super(Events.Video.D3_VIDEO_PLAY, clearPrevious);
			for (Map.Entry<String, String> param : videoParams.entrySet()) {
				this.setEventArgumentEntry(param.getKey(), param.getValue());
			}
		}
	}

	public static class AnalyticsVideoPause extends AnalyticsVideoEvent {
		/**
		 * The same map copy under the pause name.
		 */
		public AnalyticsVideoPause(HashMap<String, String> videoParams,	boolean clearPrevious) {
			super(Events.Video.D3_VIDEO_PAUSE, clearPrevious);
			for (Map.Entry<String, String> param : videoParams.entrySet()) {
				this.setEventArgumentEntry(param.getKey(), param.getValue());
			}
		}
	}

	public static class AnalyticsVideoError extends AnalyticsVideoEvent {
		/**
		 * Takes its details only from the map. Unlike the error events at the end of the file, it
		 * adds no error_code key of its own.
		 */
		public AnalyticsVideoError(HashMap<String, String> videoParams,	boolean clearPrevious) {
			super(Events.Video.D3_VIDEO_ERROR, clearPrevious);
			for (Map.Entry<String, String> param : videoParams.entrySet()) {
				this.setEventArgumentEntry(param.getKey(), param.getValue());
			}
		}
	}

	public static class AnalyticsMilestone25 extends AnalyticsVideoEvent {
		/**
		 * One of three milestone classes that share one body and differ only in the name passed to
		 * super; the caller decides when to build each one.
		 */
		public AnalyticsMilestone25(HashMap<String, String> videoParams, boolean clearPrevious) {
			super(Events.Video.D3_VIDEO_MILESTONE_25, clearPrevious);
			for (Map.Entry<String, String> param : videoParams.entrySet()) {
				this.setEventArgumentEntry(param.getKey(), param.getValue());
			}
		}
	}

	public static class AnalyticsMilestone50 extends AnalyticsVideoEvent {
		/**
		 * Same body as AnalyticsMilestone25, with the 50 name.
		 */
		public AnalyticsMilestone50(HashMap<String, String> videoParams, boolean clearPrevious) {
			super(Events.Video.D3_VIDEO_MILESTONE_50, clearPrevious);
			for (Map.Entry<String, String> param : videoParams.entrySet()) {
				this.setEventArgumentEntry(param.getKey(), param.getValue());
			}
		}
	}

	public static class AnalyticsMilestone75 extends AnalyticsVideoEvent {
		/**
		 * Same body as AnalyticsMilestone25, with the 75 name.
		 */
		public AnalyticsMilestone75(HashMap<String, String> videoParams, boolean clearPrevious) {
			super(Events.Video.D3_VIDEO_MILESTONE_75, clearPrevious);
			for (Map.Entry<String, String> param : videoParams.entrySet()) {
				this.setEventArgumentEntry(param.getKey(), param.getValue());
			}
		}
	}

	//
	// CONCRETE DATA OVERLAY EVENTS
	public static class AnalyticsDataOverlayOpen extends AnalyticsDataOverlayEvent {
		/**
		 * Stores overlayId as given, without checking it, under D3_OVERLAY_ID.
		 */
		public AnalyticsDataOverlayOpen(String overlayId, boolean clearPrevious) {
			super(Events.Overlay.D3_OVERLAY_OPEN, clearPrevious);
			this.setEventArgumentEntry(Events.Overlay.D3_OVERLAY_ID, overlayId);
		}
	}

	public static class AnalyticsDataOverlayTabClick extends AnalyticsDataOverlayEvent {
		/**
		 * Same single-argument shape as the overlay open event; only the event name differs.
		 */
		public AnalyticsDataOverlayTabClick(String overlayId, boolean clearPrevious) {
			super(Events.Overlay.D3_OVERLAY_TAB_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.Overlay.D3_OVERLAY_ID, overlayId);
		}
	}

	public static class AnalyticsDataOverlayClose extends AnalyticsDataOverlayEvent {
		/**
		 * Records the closing of the overlay with the same id key as its open event, so the two
		 * can be paired by overlay_id.
		 */
		public AnalyticsDataOverlayClose(String overlayId, boolean clearPrevious) {
			super(Events.Overlay.D3_OVERLAY_CLOSE, clearPrevious);
			this.setEventArgumentEntry(Events.Overlay.D3_OVERLAY_ID, overlayId);
		}
	}

	public static class AnalyticsDataOverlayHtmlNavigation extends AnalyticsDataOverlayEvent {
		/**
		 * The HTML overlay events from here down share this constructor shape: name, overlay id,
		 * flag.
		 */
		public AnalyticsDataOverlayHtmlNavigation(String overlayId,	boolean clearPrevious) {
			super(Events.Overlay.D3_OVERLAY_HTML_NAVIGATION, clearPrevious);
			this.setEventArgumentEntry(Events.Overlay.D3_OVERLAY_ID, overlayId);
		}
	}

	public static class AnalyticsDataOverlayHtmlClose extends AnalyticsDataOverlayEvent {
		/**
		 * Same shape, under the HTML close name.
		 */
		public AnalyticsDataOverlayHtmlClose(String overlayId, boolean clearPrevious) {
			super(Events.Overlay.D3_OVERLAY_HTML_CLOSE, clearPrevious);
			this.setEventArgumentEntry(Events.Overlay.D3_OVERLAY_ID, overlayId);
		}
	}

	public static class AnalyticsDataOverlayHtmlLink extends AnalyticsDataOverlayEvent {
		/**
		 * Only the overlay id is recorded; no link target is stored by this constructor.
		 */
		public AnalyticsDataOverlayHtmlLink(String overlayId, boolean clearPrevious) {
			super(Events.Overlay.D3_OVERLAY_HTML_LINK, clearPrevious);
			this.setEventArgumentEntry(Events.Overlay.D3_OVERLAY_ID, overlayId);
		}
	}

	public static class AnalyticsDataOverlayHtmlVideoLoad extends AnalyticsDataOverlayEvent {
		/**
		 * Only the overlay id is recorded; no video id is stored by this constructor.
		 */
		public AnalyticsDataOverlayHtmlVideoLoad(String overlayId, boolean clearPrevious) {
			super(Events.Overlay.D3_OVERLAY_HTML_VIDEO_LOAD, clearPrevious);
			this.setEventArgumentEntry(Events.Overlay.D3_OVERLAY_ID, overlayId);
		}
	}

	public static class AnalyticsDataOverlayHtmlSeek extends AnalyticsDataOverlayEvent {
		/**
		 * Only the overlay id is recorded; no seek position is stored, unlike AnalyticsVideoSeek.
		 */
		public AnalyticsDataOverlayHtmlSeek(String overlayId,	boolean clearPrevious) {
			super(Events.Overlay.D3_OVERLAY_HTML_SEEK, clearPrevious);
			this.setEventArgumentEntry(Events.Overlay.D3_OVERLAY_ID, overlayId);
		}
	}
	
	
	//
	// CONCRETE ADVERTISING EVENTS
	public static class AnalyticsAdvertisingStart extends AnalyticsAdvertisingEvent {
		/**
		 * Sets type, item count, id and name, in that order. numItems is an Integer that gets
		 * unboxed for Integer.toString(int). A null count therefore throws NullPointerException
		 * after the type has been set but before the id and name are.
		 */
		public AnalyticsAdvertisingStart(String type, Integer numItems, String id, String name, boolean clearPrevious) {
			super(Events.Advertising.D3_AD_START, clearPrevious);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TYPE, type);
			// Unboxing happens here. For example, numItems = 2 becomes "2", and null throws before
			// the next two lines run.
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ITEMS, Integer.toString(numItems));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ID, id);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NAME, name);
		}
	}

	public static class AnalyticsAdvertisingStop extends AnalyticsAdvertisingEvent {
		/**
		 * Same four keys and same null rule as AnalyticsAdvertisingStart, under the stop name.
		 */
		public AnalyticsAdvertisingStop(String type, Integer numItems, String id, String name, boolean clearPrevious) {
			super(Events.Advertising.D3_AD_STOP, clearPrevious);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TYPE, type);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ITEMS, Integer.toString(numItems));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ID, id);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NAME, name);
		}
	}

	public static class AnalyticsAdvertisingSingleStart extends AnalyticsAdvertisingEvent {
		/**
		 * Sets all eight ad keys. The call order (type, id, vast, number, title, items, name,
		 * duration) differs from the parameter order. adNumber, adItems and adDuration are
		 * unboxed, so a null in any of them throws NullPointerException part way through. For
		 * example, adNumber = 1, adItems = 3 and adDuration = 30 are stored as "1", "3" and "30".
		 */
		public AnalyticsAdvertisingSingleStart(String type, Integer adItems, String adId, Integer adNumber, Integer adDuration, String adTitle, String adVast, String adName, boolean clearPrevious) {
			super(Events.Advertising.D3_AD_SINGLE_START, clearPrevious);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TYPE, type);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ID, adId);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_VAST, adVast);
			// The first unboxing in this constructor: a null adNumber throws here, after type, id
			// and vast are already set.
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NUMBER, Integer.toString(adNumber));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TITLE, adTitle);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ITEMS, Integer.toString(adItems));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NAME, adName);
			// The last unboxing. A null adDuration throws here, after the seven other keys are
			// set.
			this.setEventArgumentEntry(Events.Advertising.D3_AD_DURATION, Integer.toString(adDuration));
		}
	}

	public static class AnalyticsAdvertisingSingleStop extends AnalyticsAdvertisingEvent {
		/**
		 * Same body as the single start, under the single stop name.
		 */
		public AnalyticsAdvertisingSingleStop(String type, Integer adItems, String adId, Integer adNumber, Integer adDuration, String adTitle, String adVast, String adName, boolean clearPrevious) {
			super(Events.Advertising.D3_AD_SINGLE_STOP, clearPrevious);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TYPE, type);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ID, adId);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_VAST, adVast);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NUMBER, Integer.toString(adNumber));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TITLE, adTitle);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ITEMS, Integer.toString(adItems));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NAME, adName);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_DURATION, Integer.toString(adDuration));
		}
	}

	public static class AnalyticsAdvertisingSinglePause extends AnalyticsAdvertisingEvent {
		/**
		 * Same eight keys and unboxing rules, under the pause name.
		 */
		public AnalyticsAdvertisingSinglePause(String type, Integer adItems, String adId, Integer adNumber, Integer adDuration, String adTitle, String adVast, String adName, boolean clearPrevious) {
			super(Events.Advertising.D3_AD_SINGLE_PAUSE, clearPrevious);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TYPE, type);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ID, adId);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_VAST, adVast);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NUMBER, Integer.toString(adNumber));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TITLE, adTitle);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ITEMS, Integer.toString(adItems));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NAME, adName);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_DURATION, Integer.toString(adDuration));
		}
	}

	public static class AnalyticsAdvertisingSingleResume extends AnalyticsAdvertisingEvent {
		/**
		 * Same eight keys and unboxing rules, under the resume name.
		 */
		public AnalyticsAdvertisingSingleResume(String type, Integer adItems, String adId, Integer adNumber, Integer adDuration, String adTitle, String adVast, String adName, boolean clearPrevious) {
			super(Events.Advertising.D3_AD_SINGLE_RESUME, clearPrevious);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TYPE, type);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ID, adId);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_VAST, adVast);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NUMBER, Integer.toString(adNumber));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TITLE, adTitle);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ITEMS, Integer.toString(adItems));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NAME, adName);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_DURATION, Integer.toString(adDuration));
		}
	}

	public static class AnalyticsAdvertisingSingleFail extends AnalyticsAdvertisingEvent {
		/**
		 * Same eight keys; the failure reason is not stored, only the ad's own fields.
		 */
		public AnalyticsAdvertisingSingleFail(String type, Integer adItems, String adId, Integer adNumber, Integer adDuration, String adTitle, String adVast, String adName, boolean clearPrevious) {
			super(Events.Advertising.D3_AD_SINGLE_FAIL, clearPrevious);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TYPE, type);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ID, adId);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_VAST, adVast);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NUMBER, Integer.toString(adNumber));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TITLE, adTitle);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ITEMS, Integer.toString(adItems));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NAME, adName);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_DURATION, Integer.toString(adDuration));
		}
	}
	
	public static class AnalyticsAdvertisingSingleClick extends AnalyticsAdvertisingEvent {
		/**
		 * Same eight keys and unboxing rules, under the click name.
		 */
		public AnalyticsAdvertisingSingleClick(String type, Integer adItems, String adId, Integer adNumber, Integer adDuration, String adTitle, String adVast, String adName, boolean clearPrevious) {
			super(Events.Advertising.D3_AD_SINGLE_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TYPE, type);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ID, adId);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_VAST, adVast);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NUMBER, Integer.toString(adNumber));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_TITLE, adTitle);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_ITEMS, Integer.toString(adItems));
			this.setEventArgumentEntry(Events.Advertising.D3_AD_NAME, adName);
			this.setEventArgumentEntry(Events.Advertising.D3_AD_DURATION, Integer.toString(adDuration));			
		}
	}

	

	//
	// CONCRETE 360 EVENTS
	public static class Analytics360Open extends Analytics360Event {
		/**
		 * Unlike the list and VR classes below, the flag here comes from the caller.
		 */
		public Analytics360Open(boolean clearPrevious) {
			super(Events.Video360.D3_360_OPEN, clearPrevious);
		}
	}

	public static class Analytics360Close extends Analytics360Event {
		/**
		 * The caller's flag is passed through, as in Analytics360Open.
		 */
		public Analytics360Close(boolean clearPrevious) {
			super(Events.Video360.D3_360_CLOSE, clearPrevious);
		}
	}

	public static class Analytics360ListOpen extends Analytics360Event {
		/**
		 * Has no parameters, so every instance is identical apart from object identity.
		 */
		public Analytics360ListOpen() {
			super(Events.Video360.D3_360_LIST_OPEN, false); //clearPrevious is always false for 360_list_open event
		}
	}

	public static class Analytics360ListClose extends Analytics360Event {
		public Analytics360ListClose() {
			super(Events.Video360.D3_360_LIST_CLOSE, false); //clearPrevious is always false for 360_list_close event
		}
	}

	public static class Analytics360ListClick extends Analytics360Event {
		/**
		 * Stores the chosen id under the selected_video_id key shared with alerts and multicam.
		 */
		public Analytics360ListClick(String selectedVideoId) {
			super(Events.Video360.D3_360_LIST_CLICK, true); //clearPrevious is always true for 360_list_click event
			this.setEventArgumentEntry(Events.Video360.D3_SELECTED_VIDEO_ID, selectedVideoId);
		}
	}

	public static class Analytics360VrEnable extends Analytics360Event {
		/**
		 * Has no parameters: the VR state is carried only by the event name.
		 */
		public Analytics360VrEnable() {
			super(Events.Video360.D3_360_VR_ENABLE, false); //clearPrevious is always false for 360_vr_enable event
		}
	}

	public static class Analytics360VrDisable extends Analytics360Event {
		public Analytics360VrDisable() {
			super(Events.Video360.D3_360_VR_DISABLE, false); //clearPrevious is always false for 360_vr_disable event
		}
	}

	public static class Analytics360VrButtonClick extends Analytics360Event {
		/**
		 * Has no parameters, unlike the enable and disable events, which record a state change
		 * rather than a click.
		 */
		public Analytics360VrButtonClick() {
			super(Events.Video360.D3_360_VR_BUTTON_CLICK, true); //clearPrevious is always true for 360_vr_button_click event
		}
	}


	//
	// CONCRETE MARKER EVENTS
	public static class AnalyticsMarkerOpen extends AnalyticsMarkersEvent {
		/**
		 * Stores type and time as the caller passes them; time is already a String, so its format
		 * is set by the caller.
		 */
		public AnalyticsMarkerOpen(String type, String time, boolean clearPrevious) {
			super(Events.Markers.D3_MARKER_OPEN, clearPrevious);
			this.setEventArgumentEntry(Events.Markers.D3_MARKER_TYPE, type);
			this.setEventArgumentEntry(Events.Markers.D3_MARKER_TIME, time);
		}
	}

	public static class AnalyticsMarkerTooltipClick extends AnalyticsMarkersEvent {
		/**
		 * Same two keys as the marker open event, under the tooltip click name.
		 */
		public AnalyticsMarkerTooltipClick(String type, String time, boolean clearPrevious) {
			super(Events.Markers.D3_MARKER_TOOLTIP_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.Markers.D3_MARKER_TYPE, type);
			this.setEventArgumentEntry(Events.Markers.D3_MARKER_TIME, time);
		}
	}

	public static class AnalyticsMarkerMulticamClick extends AnalyticsMarkersEvent {
		/**
		 * Adds a third key taken from the Multicam group, D3_MULTICAM_CONTENT_TYPE, to the two
		 * marker keys.
		 */
		public AnalyticsMarkerMulticamClick(String type, String time, String multicamContentType, boolean clearPrevious) {
			super(Events.Markers.D3_MARKER_MULTICAM_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.Markers.D3_MARKER_TYPE, type);
			this.setEventArgumentEntry(Events.Markers.D3_MARKER_TIME, time);
			this.setEventArgumentEntry(Events.Multicam.D3_MULTICAM_CONTENT_TYPE, multicamContentType);
		}
	}
	

	//
	// CONCRETE PLAY BY PLAY EVENTS
	public static class AnalyticsCommentaryClick extends AnalyticsCommentaryEvent {
		/**
		 * Stores the type, the time string and the video id. The id goes under
		 * Events.Overlay.D3_OVERLAY_ID, so it reaches the event as "overlay_id".
		 */
		public AnalyticsCommentaryClick(String playByPlayType, String currentTime, String videoId, boolean clearPrevious) {
			super(Events.PlayByPlay.D3_COMMENTARY_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.PlayByPlay.D3_PLAYBYPLAY_TYPE, playByPlayType);
			this.setEventArgumentEntry(Events.PlayByPlay.D3_PLAYBYPLAY_TIME, currentTime);
			this.setEventArgumentEntry(Events.Overlay.D3_OVERLAY_ID, videoId);
		}
	}

	public static class AnalyticsCommentaryMulticamClick extends AnalyticsCommentaryEvent {
		/**
		 * Same three keys as AnalyticsCommentaryClick, under the multicam click name.
		 */
		public AnalyticsCommentaryMulticamClick(String playByPlayType, String currentTime, String videoId, boolean clearPrevious) {
			super(Events.PlayByPlay.D3_COMMENTARY_MULTICAM_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.PlayByPlay.D3_PLAYBYPLAY_TYPE, playByPlayType);
			this.setEventArgumentEntry(Events.PlayByPlay.D3_PLAYBYPLAY_TIME, currentTime);
			this.setEventArgumentEntry(Events.Overlay.D3_OVERLAY_ID, videoId);
		}
	}

	public static class AnalyticsCommentaryMulticam360Click extends AnalyticsCommentaryEvent {
		/**
		 * Same three keys, under the multicam 360 click name.
		 */
		public AnalyticsCommentaryMulticam360Click(String playByPlayType, String currentTime, String videoId, boolean clearPrevious) {
			super(Events.PlayByPlay.D3_COMMENTARY_MULTICAM360_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.PlayByPlay.D3_PLAYBYPLAY_TYPE, playByPlayType);
			this.setEventArgumentEntry(Events.PlayByPlay.D3_PLAYBYPLAY_TIME, currentTime);
			this.setEventArgumentEntry(Events.Overlay.D3_OVERLAY_ID, videoId);
		}
	}

	
	//
	// CONCRETE VIDEO LIST EVENTS
	public static class AnalyticsVideoListItemClick extends AnalyticsVideoListEvent {
		/**
		 * Stores the list type, and stores the video id under the Overlay id key, the same key the
		 * commentary events use.
		 */
		public AnalyticsVideoListItemClick(String videoListType, String videoId,	boolean clearPrevious) {
			super(Events.VideoList.D3_VIDEOLIST_ITEM_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.VideoList.D3_VIDEOLIST_TYPE, videoListType);
			this.setEventArgumentEntry(Events.Overlay.D3_OVERLAY_ID, videoId);
		}
	}

	
	//
	// CONCRETE BRANDING EVENTS
	public static class AnalyticsBrandingClickDeeplink extends AnalyticsHeaderLogoEvent {
		/**
		 * No arguments; the deeplink case is told apart only by the event name.
		 */
		public AnalyticsBrandingClickDeeplink(boolean clearPrevious) {
			super(Events.HeaderLogo.D3_BRANDING_CLICK_DEEPLINK, clearPrevious);
		}
	}

	public static class AnalyticsBrandingClickNoDeeplink extends AnalyticsHeaderLogoEvent {
		public AnalyticsBrandingClickNoDeeplink(boolean clearPrevious) {
			super(Events.HeaderLogo.D3_BRANDING_CLICK_NO_DEEPLINK, clearPrevious);
		}
	}

	
	//
	// CONCRETE ALERT EVENTS
	public static class AnalyticsAlertOpen extends AnalyticsAlertsEvent {
		/**
		 * Writes the selected video id and the alert type. The four alert classes differ only in
		 * the name they pass to super.
		 */
		public AnalyticsAlertOpen(String selectedVideoId, String alertType, boolean clearPrevious) {
			super(Events.Alert.D3_ALERT_OPEN, clearPrevious);
			this.setEventArgumentEntry(Events.Alert.D3_SELECTED_VIDEO_ID, selectedVideoId);
			this.setEventArgumentEntry(Events.Alert.D3_ALERT_TYPE, alertType);
		}
	}

	public static class AnalyticsAlertClose extends AnalyticsAlertsEvent {
		/**
		 * Same two keys, under the alert close name.
		 */
		public AnalyticsAlertClose(String selectedVideoId, String alertType, boolean clearPrevious) {
			super(Events.Alert.D3_ALERT_CLOSE, clearPrevious);
			this.setEventArgumentEntry(Events.Alert.D3_SELECTED_VIDEO_ID, selectedVideoId);
			this.setEventArgumentEntry(Events.Alert.D3_ALERT_TYPE, alertType);
		}
	}

	public static class AnalyticsAlertClick extends AnalyticsAlertsEvent {
		/**
		 * Same two keys, under the alert click name.
		 */
		public AnalyticsAlertClick(String selectedVideoId, String alertType, boolean clearPrevious) {
			super(Events.Alert.D3_ALERT_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.Alert.D3_SELECTED_VIDEO_ID, selectedVideoId);
			this.setEventArgumentEntry(Events.Alert.D3_ALERT_TYPE, alertType);
		}
	}

	public static class AnalyticsAlertCloseClick extends AnalyticsAlertsEvent {
		/**
		 * Same two keys, under the close click name.
		 */
		public AnalyticsAlertCloseClick(String selectedVideoId, String alertType, boolean clearPrevious) {
			super(Events.Alert.D3_ALERT_CLOSE_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.Alert.D3_SELECTED_VIDEO_ID, selectedVideoId);
			this.setEventArgumentEntry(Events.Alert.D3_ALERT_TYPE, alertType);
		}
	}

	
	//
	// CONCRETE MULTICAM EVENTS
	public static class AnalyticsMulticamOpen extends AnalyticsMulticamEvent {
		/**
		 * Stores only the multicam type; the selection events below add video and camera ids.
		 */
		public AnalyticsMulticamOpen(String multicamType, boolean clearPrevious) {
			super(Events.Multicam.D3_MULTICAM_OPEN, clearPrevious);
			this.setEventArgumentEntry(Events.Multicam.D3_MULTICAM_TYPE, multicamType);
		}
	}

	public static class AnalyticsMulticamClose extends AnalyticsMulticamEvent {
		public AnalyticsMulticamClose(String multicamType, boolean clearPrevious) {
			super(Events.Multicam.D3_MULTICAM_CLOSE, clearPrevious);
			this.setEventArgumentEntry(Events.Multicam.D3_MULTICAM_TYPE, multicamType);
		}
	}

	public static class AnalyticsMulticamListClick extends AnalyticsMulticamEvent {
		/**
		 * Writes three keys: type, selected video id and selected camera id. The video id key has
		 * the same string as the alert and 360 selected-video keys.
		 */
		public AnalyticsMulticamListClick(String multicamType, String selectedVideoId, String selectedCamId, boolean clearPrevious) {
			super(Events.Multicam.D3_MULTICAM_LIST_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.Multicam.D3_MULTICAM_TYPE, multicamType);
			this.setEventArgumentEntry(Events.Multicam.D3_SELECTED_VIDEO_ID, selectedVideoId);
			this.setEventArgumentEntry(Events.Multicam.D3_SELECTED_CAM_ID, selectedCamId);
		}
	}

	public static class AnalyticsMulticamFieldClick extends AnalyticsMulticamEvent {
		/**
		 * Records only the type, unlike the field camera click, which also records ids.
		 */
		public AnalyticsMulticamFieldClick(String multicamType, boolean clearPrevious) {
			super(Events.Multicam.D3_MULTICAM_FIELD_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.Multicam.D3_MULTICAM_TYPE, multicamType);
		}
	}

	public static class AnalyticsMulticamFieldCameraClick extends AnalyticsMulticamEvent {
		/**
		 * Same three keys as the list click, under the field camera click name.
		 */
		public AnalyticsMulticamFieldCameraClick(String multicamType, String selectedVideoId, String selectedCamId, boolean clearPrevious) {
			super(Events.Multicam.D3_MULTICAM_FIELD_CAMERA_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.Multicam.D3_MULTICAM_TYPE, multicamType);
			this.setEventArgumentEntry(Events.Multicam.D3_SELECTED_VIDEO_ID, selectedVideoId);
			this.setEventArgumentEntry(Events.Multicam.D3_SELECTED_CAM_ID, selectedCamId);
		}
	}

	public static class AnalyticsMulticamTooltipClick extends AnalyticsMulticamEvent {
		/**
		 * Takes its first key from the Markers group rather than the Multicam group, so the event
		 * has marker_type and multicam_content_type but no multicam_type.
		 */
		public AnalyticsMulticamTooltipClick(String markerType, String multicamContentType, boolean clearPrevious) {
			super(Events.Multicam.D3_MULTICAM_TOOLTIP_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.Markers.D3_MARKER_TYPE, markerType);
			this.setEventArgumentEntry(Events.Multicam.D3_MULTICAM_CONTENT_TYPE, multicamContentType);
		}
	}

	
	//
	// CONCRETE CHROMECAST EVENTS
	public static class AnalyticsChromecastOpen extends AnalyticsChromecastEvent {
		public AnalyticsChromecastOpen(boolean clearPrevious) {
			super(Events.Chromecast.D3_CHROMECAST_OPEN, clearPrevious);
		}
	}

	public static class AnalyticsChromecastClose extends AnalyticsChromecastEvent {
		public AnalyticsChromecastClose(boolean clearPrevious) {
			super(Events.Chromecast.D3_CHROMECAST_CLOSE, clearPrevious);
		}
	}

	public static class AnalyticsChromecastClick extends AnalyticsChromecastEvent {
		/**
		 * The display mode goes under the Video group's "video_display_mode" key, not under the
		 * Base "videoDisplayMode" key.
		 */
		public AnalyticsChromecastClick(String videoDisplayMode, boolean clearPrevious) {
			super(Events.Chromecast.D3_CHROMECAST_CLICK, clearPrevious);
			this.setEventArgumentEntry(Events.Video.D3_VIDEO_DISPLAY_MODE, videoDisplayMode);
		}
	}

	public static class AnalyticsChromecastPauseClick extends AnalyticsChromecastEvent {
		/**
		 * No arguments; pause, play and seekbar clicks differ only by name.
		 */
		public AnalyticsChromecastPauseClick(boolean clearPrevious) {
			super(Events.Chromecast.D3_CHROMECAST_PAUSE_CLICK, clearPrevious);
		}
	}

	public static class AnalyticsChromecastPlayClick extends AnalyticsChromecastEvent {
		public AnalyticsChromecastPlayClick(boolean clearPrevious) {
			super(Events.Chromecast.D3_CHROMECAST_PLAY_CLICK, clearPrevious);
		}
	}

	public static class AnalyticsChromecastSeekbarClick extends AnalyticsChromecastEvent {
		public AnalyticsChromecastSeekbarClick(boolean clearPrevious) {
			super(Events.Chromecast.D3_CHROMECAST_SEEKBAR_CLICK, clearPrevious);
		}
	}

	public static class AnalyticsChromecastBackground extends AnalyticsChromecastEvent {
		/**
		 * Background and foreground events carry no arguments, only the name and flag.
		 */
		public AnalyticsChromecastBackground(boolean clearPrevious) {
			super(Events.Chromecast.D3_CHROMECAST_BACKGROUND, clearPrevious);
		}
	}

	public static class AnalyticsChromecastForeground extends AnalyticsChromecastEvent {
		public AnalyticsChromecastForeground(boolean clearPrevious) {
			super(Events.Chromecast.D3_CHROMECAST_FOREGROUND, clearPrevious);
		}
	}

	
	//
	// CONCRETE WIZARD EVENTS
	public static class AnalyticsWizardOpen extends AnalyticsWizardEvent {
		/**
		 * Wizard events carry only a name and flag; the auto-open variant is told apart by name
		 * alone.
		 */
		public AnalyticsWizardOpen(boolean clearPrevious) {
			super(Events.Wizard.D3_WIZARD_OPEN, clearPrevious);
		}
	}

	public static class AnalyticsWizardClose extends AnalyticsWizardEvent {
		public AnalyticsWizardClose(boolean clearPrevious) {
			super(Events.Wizard.D3_WIZARD_CLOSE, clearPrevious);
		}
	}

	public static class AnalyticsWizardAutoOpen extends AnalyticsWizardEvent {
		public AnalyticsWizardAutoOpen(boolean clearPrevious) {
			super(Events.Wizard.D3_WIZARD_AUTO_OPEN, clearPrevious);
		}
	}

	
	//
	// CONCRETE SETTINGS PANEL EVENTS
	public static class AnalyticsSettingsPanelOpen extends AnalyticsSettingsPanelEvent {
		/**
		 * No arguments; only the audio selection event in this group carries data.
		 */
		public AnalyticsSettingsPanelOpen(boolean clearPrevious) {
			super(Events.SettingsPanel.D3_SETTINGS_OPEN, clearPrevious);
		}
	}

	public static class AnalyticsSettingsPanelClose extends AnalyticsSettingsPanelEvent {
		public AnalyticsSettingsPanelClose(boolean clearPrevious) {
			super(Events.SettingsPanel.D3_SETTINGS_CLOSE, clearPrevious);
		}
	}

	public static class AnalyticsSettingsPanelWizardClick extends AnalyticsSettingsPanelEvent {
		public AnalyticsSettingsPanelWizardClick(boolean clearPrevious) {
			super(Events.SettingsPanel.D3_SETTINGS_WIZARD_CLICK, clearPrevious);
		}
	}

	public static class AnalyticsSettingsPanelAudioSelection extends AnalyticsSettingsPanelEvent {
		/**
		 * Writes three keys in a fixed order: value, language, display name. Each string is stored
		 * exactly as the caller passes it.
		 */
		public AnalyticsSettingsPanelAudioSelection(String audioRelativePath, String audioLang, String audioDisplayName, boolean clearPrevious) {
			super(Events.SettingsPanel.D3_SETTINGS_AUDIO_SELECTION, clearPrevious);
			this.setEventArgumentEntry(Events.SettingsPanel.D3_AUDIO_VALUE, audioRelativePath);
			this.setEventArgumentEntry(Events.SettingsPanel.D3_AUDIO_LANG, audioLang);
			this.setEventArgumentEntry(Events.SettingsPanel.D3_AUDIO_DISPLAY_NAME, audioDisplayName);
		}
	}
	
	public static class AnalyticsSettingsPanelCCEnabled extends AnalyticsSettingsPanelEvent {
		/**
		 * Closed-caption state is carried only by the event name; the enabled and disabled classes
		 * add no arguments.
		 */
		public AnalyticsSettingsPanelCCEnabled(boolean clearPrevious) {
			super(Events.SettingsPanel.D3_SETTINGS_CLOSEDCAPTION_ENABLED, clearPrevious);
		}
	}
	
	public static class AnalyticsSettingsPanelCCDisabled extends AnalyticsSettingsPanelEvent {
		public AnalyticsSettingsPanelCCDisabled(boolean clearPrevious) {
			super(Events.SettingsPanel.D3_SETTINGS_CLOSEDCAPTION_DISABLED, clearPrevious);
		}
	}
	
	//
	// ERROR EVENTS
	public static class AnalyticsVideoDataError extends AnalyticsErrorEvent {
		/**
		 * The message parameter is stored under the error_code key, so whatever text the caller
		 * passes becomes the code value.
		 */
		public AnalyticsVideoDataError(String message, boolean clearPrevious) {
			super(Events.DivaError.D3_VIDEODATA_ERROR, clearPrevious);
			this.setEventArgumentEntry(Events.DivaError.D3_ERROR_CODE, message);
		}
	}
	
	public static class AnalyticsEntitlementError extends AnalyticsErrorEvent {
		/**
		 * Stores the message under error_code, as the video data error does, and also writes the
		 * display mode under the Video group key shared with AnalyticsChromecastClick.
		 */
		public AnalyticsEntitlementError(String message, String videoDisplay, boolean clearPrevious) {
			super(Events.DivaError.D3_ENTITLEMENT_ERROR, clearPrevious);
			this.setEventArgumentEntry(Events.DivaError.D3_ERROR_CODE, message);
			this.setEventArgumentEntry(Events.Video.D3_VIDEO_DISPLAY_MODE, videoDisplay);
		}
	}
}
