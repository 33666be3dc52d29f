/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central): see
 * tv.freewheel.ad.AdManager for what the stand-in does.
 */
package tv.freewheel.ad.interfaces;

/** Event names, event-data keys and enums of the ad SDK. */
public interface IConstants {
    enum IdType { CUSTOM, FW, GROUP }

    enum VideoAssetDurationType { EXACT, VARIABLE }

    enum VideoAssetAutoPlayType { ATTENDED, UNATTENDED, CLICK_TO_PLAY, NONE }

    enum TimePositionClass { PREROLL, MIDROLL, POSTROLL, OVERLAY, DISPLAY, PAUSE_MIDROLL }

    enum ActivityState { CREATED, STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    String EVENT_REQUEST_COMPLETE();
    String EVENT_AD_LOADED();
    String EVENT_SLOT_STARTED();
    String EVENT_SLOT_ENDED();
    String EVENT_AD_IMPRESSION();
    String EVENT_AD_COMPLETE();
    String EVENT_AD_PAUSE();
    String EVENT_AD_RESUME();
    String EVENT_AD_CLICK();
    String EVENT_AD_BUFFERING_START();
    String EVENT_AD_BUFFERING_END();

    String INFO_KEY_SUCCESS();
    String INFO_KEY_MESSAGE();
    String INFO_KEY_SLOT_CUSTOM_ID();
    String INFO_KEY_AD_ID();
    String INFO_KEY_ADINSTANCE();
}
