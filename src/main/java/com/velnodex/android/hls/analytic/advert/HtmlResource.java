package com.velnodex.android.hls.analytic.advert;

import com.velnodex.util.event.EventListener;

/**
 * Creative Html resource
 */
public class HtmlResource extends Resource
{

    /**
     * Cached html code
     */
    private final String mStringData;

    /**
     * Encoded resource flag
     */
    private final boolean mEncoded;

    /**
     * Constructor
     * 
     * @param aData
     *        Html code
     * @param aEncoded
     *        True if encoded, false otherwise
     */
    public HtmlResource(String aData, boolean aEncoded)
    {
        // The HTML is held inline, so prefetch is always off.
        super(false);
        mStringData = aData;
        mEncoded = aEncoded;
    }

    /**
     * {@inheritDoc}
     */
    public void fetchResource(final EventListener<Resource> aListener)
    {
        // Nothing to fetch, the html code is held inline
    }

    /**
     * Accessor method for the payload data of the resource as a byte[]. Html resources hold their
     * data as a string, so this is always null.
     *
     * @return
     *         byte[] - always null
     */
    public byte[] getByteData()
    {
        // HTML content is only ever held as a string, so byte data is always null.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getStringData()
    {
        return mStringData;
    }

    /**
     * {@inheritDoc}
     */
    public String getUrl()
    {
        // There is no source URL. NonLinearCreative.toString reports only whether the data is
        // encoded.
        return null;
    }

    /**
     * Accessor method for the encoding status of the HTML resource.
     *
     * @return
     *         boolean - true if HTML resource is encoded
     *         false if the HTML resource is unencoded
     */
    public boolean isEncoded()
    {
        return mEncoded;
    }
}
