/*
 * Carries a parsed VMAP document: its ad breaks and stream attributes, with the raw source and
 * timeout kept by Ad. isVast returns false, which tells it apart from a VastResponse.
 */
package vast;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.ads.AdBreak;

/**
 * A VMAP response: the ad breaks of a stream with the stream's attributes.
 */
public class VmapResponse extends Ad {

    private final List<AdBreak> adBreaks;
    private final String streamId;
    private final int duration;
    private final String urlDomain;
    private final String urlSuffix;
    private final Date pdtStart;
    private final Date pdtEnd;

    public VmapResponse(List<AdBreak> adBreaks, String streamId, int duration, String urlDomain,
            String urlSuffix, Date pdtStart, Date pdtEnd, byte[] source, int timeoutMs) {
        super(source, timeoutMs);
        this.adBreaks = adBreaks;
        this.streamId = streamId;
        this.duration = duration;
        this.urlDomain = urlDomain;
        this.urlSuffix = urlSuffix;
        this.pdtStart = pdtStart;
        this.pdtEnd = pdtEnd;
    }

    @Override
    public boolean isVast() {
        return false;
    }

    public List<AdBreak> getAdBreaks() {
        // Callers get a read-only view, but the list given to the constructor is not copied, so
        // changes made to that list still show through.
        return Collections.unmodifiableList(adBreaks);
    }
}
