package ads.session;

import app.ads.AdBreak;
import app.ads.Advert;
import vast.VastResponse;

/**
 * Interface for notifying someone about advert lifecycle events
 */
public interface TrackingListener {
    /**
     * An ad break has started
     *
     * @param adBreak
     *            the ad break that is starting
     */
    public void onAdBreakStart(AdBreak adBreak);

    /**
     * An advert has started
     *
     * @param advert
     *            the advert that has started
     */
    public void onAdvertStart(Advert advert);

    /**
     * Advert session is ready to deliver
     *
     * @param icon2
     *            the received response
     */
    public void onResponse(VastResponse icon2);

    /**
     * A tracking event has been fired
     *
     * @param advert
     *            the advert being tracked
     * @param type
     *            the tracking event type
     * @param url
     *            the tracking url
     */
    public void onTrackingEvent(Advert advert, String type, String url);

    /**
     * The advert has ended
     *
     * @param advert
     *            the advert that is finishing
     */
    public void onAdvertEnd(Advert advert);

    /**
     * The advert break has ended
     *
     * @param adBreak
     *            the advert break that has ended
     */
    public void onAdBreakEnd(AdBreak adBreak);
}
