package com.velnodex.android.xml;

import com.velnodex.android.hls.analytic.advert.AdBreak;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Representation of the payload returned from parsing a VMAP response. This class consists of a
 * {@link List} of {{@link AdBreak}s, from which all data required can be extracted. The raw
 * parameter of the base class is the VMAP in XML format.
 */
public class VmapPayload extends AnalyticPayload {

    /**
     * The list of the parsed {@link AdBreak} items.
     */
    private final List<AdBreak> mAdBreaks;

    /**
     * The hostNode parsed from the VMAP.
     */
    private final String mHostNode;

    /**
     * The hostSuffix parsed from the VMAP.
     */
    private final String mHostSuffix;

    /**
     * The date/time specifying the playlist start.
     */
    private final Date mPdtStart;

    /**
     * The date/time specifying the playlist end.
     */
    private final Date mPdtEnd;

    /**
     * The Unique value associated with the VMAP.
     */
    private final String mSessionIdentifier;

    /**
     * The duration of the stream in milliseconds.
     */
    private final int mStreamDuration;

    /**
     * Creates a new instance of the {@link VmapPayload}.
     *
     * @param adBreaks The {@link List} of {@link AdBreak}s that were parsed from the
     *                 raw VMAP responseBytes.
     * @param sessionIdentifier The session identifier contained within VMAP response.
     * @param streamDuration The duration of the stream.
     * @param hostNode The host node parsed from the VMAP.
     * @param hostSuffix The host suffix parsed from the VMAP.
     * @param pdtStart The start date/time of the playlist.
     * @param pdtEnd The end data/time of the playlist.
     * @param responseBytes The xml content of the VMAP response.
     */
    public VmapPayload(final List<AdBreak> adBreaks,
                       final String sessionIdentifier,
                       final int streamDuration,
                       final String hostNode,
                       final String hostSuffix,
                       final Date pdtStart,
                       final Date pdtEnd,
                       final byte[] responseBytes)
    {

        this(adBreaks,
             sessionIdentifier,
             streamDuration,
             hostNode,
             hostSuffix,
             pdtStart,
             pdtEnd,
             new String(responseBytes));
    }

    /**
     * Creates a new instance of the {@link VmapPayload}.
     *
     * @param adBreaks The {@link List} of {@link AdBreak}s that were parsed from the
     *                 raw xml responseBody.
     * @param sessionIdentifier The session identifier contained within VMAP response.
     * @param streamDuration The duration of the stream.
     * @param hostNode The host node parsed from the VMAP.
     * @param hostSuffix The host suffix parsed from the VMAP.
     * @param pdtStart The start date/time of the playlist.
     * @param pdtEnd The end data/time of the playlist.
     * @param responseBody The xml content of the VMAP response.
     */
    public VmapPayload(final List<AdBreak> adBreaks,
                       final String sessionIdentifier,
                       final int streamDuration,
                       final String hostNode,
                       final String hostSuffix,
                       final Date pdtStart,
                       final Date pdtEnd,
                       final String responseBody)
    {

        // The second argument is false here and true in VastPayload.
        super(responseBody, false);

        // A null list becomes an empty list and any other list is wrapped read-only, so
        // getAdBreaks never returns null. The wrapper is a view over the caller's list.
        this.mAdBreaks = adBreaks == null ? Collections.<AdBreak>emptyList()
                                          : Collections.unmodifiableList(adBreaks);
        // The remaining fields are stored as given and may be null or 0 when the VMAP lacked them.
        // The Date objects are shared with the caller, not copied.
        this.mSessionIdentifier = sessionIdentifier;
        this.mStreamDuration = streamDuration;
        this.mHostNode = hostNode;
        this.mHostSuffix = hostSuffix;
        this.mPdtStart = pdtStart;
        this.mPdtEnd = pdtEnd;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {

        // Only the raw VMAP text decides equality. Ad breaks, dates and other fields are ignored,
        // which keeps this consistent with hashCode.
        boolean result = true;

        if (this == obj)
        {
            result = true;
        }
        else if (obj == null)
        {
            result = false;
        }
        else if (this.getClass() != obj.getClass())
        {
            result = false;
        }
        else
        {
            final VmapPayload other = (VmapPayload) obj;
            // Two payloads whose raw text is null compare equal.
            if (this.mRaw == null)
            {
                if (other.mRaw != null)
                {
                    result = false;
                }
            }
            else if (!this.mRaw.equals(other.mRaw))
            {
                result = false;
            }
        }

        return result;
    }

    /**
     * Access the {@link List} of {@link AdBreak}s parsed from the VMAP response.
     *
     * @return The parsed {@link AdBreak}s.
     */
    public List<AdBreak> getAdBreaks() {

        return this.mAdBreaks;
    }

    /**
     * @return The parsed host node.
     */
    public String getHostNode()
    {
        return this.mHostNode;
    }

    /**
     * @return The parsed host node suffix.
     */
    public String getHostSuffix()
    {
        return this.mHostSuffix;
    }

    /**
     * @return Playlist start date/time parsed from the VMAP.
     */
    public Date getPdtStart()
    {
        // The stored Date is returned directly, so changes made by a caller affect this payload.
        return (this.mPdtStart);
    }

    /**
     * @return Playlist end date/time parsed from the VMAP.
     */
    public Date getPdtEnd()
    {
        // This is null when pdtend was missing or could not be parsed.
        return (this.mPdtEnd);
    }

    /**
     * @return The parsed session identifier.
     */
    public String getSessionIdentifier()
    {
        return this.mSessionIdentifier;
    }

    /**
     * @return The duration of the stream in milliseconds.
     */
    public int getStreamDuration()
    {
        // This is 0 when the VMAP gave no duration.
        return this.mStreamDuration;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {

        // includes calculation for 'this'
        return 31 + ((this.mRaw == null) ? 0 : this.mRaw.hashCode());
    }
}
