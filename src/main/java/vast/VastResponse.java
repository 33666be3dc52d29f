package vast;

import app.ads.AdBreak;

/**
 * A VAST response: one ad break holding the response's adverts.
 */
public class VastResponse extends Ad {

    private final AdBreak adBreak;

    public VastResponse(AdBreak adBreak, byte[] source, int timeoutMs) {
        super(source, timeoutMs);
        this.adBreak = adBreak;
    }

    @Override
    public boolean isVast() {
        return true;
    }

    public AdBreak getAdBreak() {
        return adBreak;
    }

    public AdBreak getVastAds() {
        return adBreak;
    }
}
