package com.bt.tv.commonplayer.dai;

/**
 * A tracking URL fired for an advert (or, with no advert, a click-through shown to the viewer).
 */
public class TrackingEvent {

    private final BTVelnoDexAdvert advert;
    private final String type;
    private final String url;

    public TrackingEvent(BTVelnoDexAdvert advert, String type, String url) {
        this.advert = advert;
        this.type = type;
        this.url = url;
    }

    public BTVelnoDexAdvert getAdvert() {
        return advert;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return type + ": " + url;
    }
}
