/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central): the names of its
 * events and event-data keys.
 */
package tv.freewheel.ad;

import tv.freewheel.ad.interfaces.IConstants;

class Constants implements IConstants {
    @Override public String EVENT_REQUEST_COMPLETE() { return "requestComplete"; }
    @Override public String EVENT_AD_LOADED() { return "adLoaded"; }
    @Override public String EVENT_SLOT_STARTED() { return "slotStarted"; }
    @Override public String EVENT_SLOT_ENDED() { return "slotEnded"; }
    @Override public String EVENT_AD_IMPRESSION() { return "defaultImpression"; }
    @Override public String EVENT_AD_COMPLETE() { return "complete"; }
    @Override public String EVENT_AD_PAUSE() { return "_pause"; }
    @Override public String EVENT_AD_RESUME() { return "_resume"; }
    @Override public String EVENT_AD_CLICK() { return "defaultClick"; }
    @Override public String EVENT_AD_BUFFERING_START() { return "adBufferingStart"; }
    @Override public String EVENT_AD_BUFFERING_END() { return "adBufferingEnd"; }
    @Override public String INFO_KEY_SUCCESS() { return "success"; }
    @Override public String INFO_KEY_MESSAGE() { return "message"; }
    @Override public String INFO_KEY_SLOT_CUSTOM_ID() { return "slotCustomId"; }
    @Override public String INFO_KEY_AD_ID() { return "adId"; }
    @Override public String INFO_KEY_ADINSTANCE() { return "adInstance"; }
}
