package com.renrovo.core;

public class ExtraKeys {
	
	/**
	 * Name of the shared-preferences file; the KEY_ constants below are keys inside it.
	 */
	public static final String PREFS_NAME = "com.renrovo.diva.core";
	
	/*******************
	 * KEY CONSTANTS
	 *******************/
	
	public static final String KEY_AUDIO_SELECTION = "diva.settings.useraudioselection";
	/**
	 * Renaming any of these keys stops earlier stored user choices from being read.
	 */
	public static final String KEY_CC_SELECTION = "diva.settings.userccselection";
	public static final String KEY_VR_ENABLED = "diva.settings.vr.enabled";
	
	/*******************
	 * ACTION CONSTANTS
	 ******************/
	
	public static final String ACTION_ENTITLEMENT_RESULT = "com.renrovo.diva.ENTITLEMENT_RESULT";
	
	/*******************
	 * EXTRA CONSTANTS
	 *******************/
	
	public static String EXTRA_MASTER_KEY = "masterKey";
	/**
	 * The EXTRA_ values are intent or bundle keys, so the sender and the receiver must use the
	 * same strings.
	 */
	public static String EXTRA_URL_CONFIGURATION = "urlConfiguration";
	public static String EXTRA_CS1 = "CS1";
	public static String EXTRA_CS2 = "CS2";
	public static String EXTRA_CS3 = "CS3";
	public static String EXTRA_CS4 = "CS4";
	public static String EXTRA_CS5 = "CS5";
	public static String EXTRA_CS6 = "CS6";
	public static String EXTRA_CS7 = "CS7";
	public static String EXTRA_CS8 = "CS8";
	public static String EXTRA_CS9 = "CS9";
	public static String EXTRA_CS10 = "CS10";
	
	// absolute deeplink expect the complete path (i.e. "http://www.site.example/pathToContent") 
	public static String EXTRA_DEEPLINK_ABSOLUTE = "deeplinkAbsolute";
	// relative deeplink expect relative path (i.e. "/pathToContent"). In this case 'server' property is necessity to build the complete path
	public static String EXTRA_DEEPLINK_RELATIVE = "deeplinkRelative";

	public static String EXTRA_VIDEO_ID = "videoID";
	public static String EXTRA_ERROR_MESSAGE = "messageError";
	public static String EXTRA_NETWORK_ERROR_MESSAGE = "networkMessageError";

	public static String EXTRA_TRANSLATIONS = "translations";

	// if true, it means that videoplayer come from modal
	public static String EXTRA_MODE_MODAL = "modal";
	public static String EXTRA_MODE_VIDEO360 = "videos360";
	public static String EXTRA_VIDEO360_FIRST = "videoFirstSelected";
	
	public static String EXTRA_MODE_MULTICAM = "multicam";

	//Used to force the multi camera on tablet (Multicam force in tablet mode)
	public static String EXTRA_FULL_MODE="fullMode";
	public static String EXTRA_MODE_TABLET="tablet";

	public static String EXTRA_MODE_FROM_LAUNCHER = "launcher";

	// it defines a List<String> to set as prepaid video for local session
	// works through intent
	public static String EXTRA_VIDEOID = "videoId";
	public static String EXTRA_VIDEODATA = "videoData";
	public static String EXTRA_VIDEOREFERENCES = "videoRef";
	public static String EXTRA_VIDEO_FORMAT = "videoFormat";
	public static String EXTRA_VIDEOREFERENCES_VERSION = "videoRefVersion";
	// it defines type of multicam set in settings
	public static String EXTRA_MULTICAM_TYPE = "multicamType";
	// it defines list of video ids present in separated section about 360: list of video360: "this", "this", "this"
	public static String EXTRA_VIDEOLIST_360 = "videolist360";
	
	public static String EXTRA_CONFIGURATION = "configuration";
	
	public static String EXTRA_ENTITLEMENT_SESSION_CREDENTIALS = "entitlementSessionCredentials";
	
}
