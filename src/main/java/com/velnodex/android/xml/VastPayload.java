package com.velnodex.android.xml;

import com.velnodex.android.hls.analytic.advert.Advert;

import java.util.Collections;
import java.util.List;

/**
 * Representation of the payload returned from parsing a VAST response. This class consists of a
 * {@link List} of {{@link Advert}s, from which all data required can be extracted. The raw
 * parameter of the base class is the xml text.
 */
public class VastPayload extends AnalyticPayload {

    /**
     * The list of the parsed {@link Advert} items.
     */
    private final List<Advert> mAdverts;


    /**
     * Creates a new instance of the {@link VastPayload}.
     *
     * @param adverts The {@link List} of {@link Advert}s that were parsed from the
     *                raw xml responseBytes.
     * @param responseBytes The xml content of the response.
     */
    public VastPayload(final List<Advert> adverts, final byte[] responseBytes) {

        // The bytes are decoded with the platform default charset, so non-ASCII XML text depends
        // on the device default.
        this(adverts, new String(responseBytes));
    }

    /**
     * Creates a new instance of the {@link VastPayload}.
     *
     * @param adverts The {@link List} of {@link Advert}s that were parsed from the
     *                raw xml responseBody.
     * @param responseBody The xml content of the response.
     */
    public VastPayload(final List<Advert> adverts, final String responseBody) {

        // The second argument is true here and false in VmapPayload; it is the only difference
        // this class passes to the base.
        super(responseBody, true);

        // A null list becomes an empty list and any other list is wrapped read-only, so getAdverts
        // never returns null. The wrapper is a view, so later changes to the caller's list still
        // show through it.
        this.mAdverts = adverts == null ? Collections.<Advert>emptyList()
                                        : Collections.unmodifiableList(adverts);
    }


    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {

        // Equality depends only on the raw XML text and not on the adverts, so two payloads with
        // the same body are equal. This matches hashCode.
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
            final VastPayload other = (VastPayload) obj;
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
     * Access the {@link List} of {@link Advert}s parsed from the VAST response.
     *
     * @return The parsed {@link Advert}s.
     */
    public List<Advert> getAdverts() {

        return this.mAdverts;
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
