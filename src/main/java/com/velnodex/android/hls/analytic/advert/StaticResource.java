package com.velnodex.android.hls.analytic.advert;

import com.velnodex.android.hls.analytic.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.net.HttpConnection;
import com.velnodex.util.net.HttpRequest;
import com.velnodex.util.net.HttpResponse;

/**
 * Creative static resource.
 */
public class StaticResource extends Resource
{
    /**
     * Source resource url
     */
    private final String mUrl;

    /**
     * Creative MIME type
     */
    private final String mCreativeType;

    /**
     * Cached resource data
     */
    private byte[] mByteData = null;

    /**
     * Constructor.
     * 
     * @param aCreativeType
     *        Creative MIME type
     * @param aUrl
     *        Source resource url
     * @param aPrefetch
     *        True to prefetch resource, false otherwise
     */
    public StaticResource(String aCreativeType, String aUrl, boolean aPrefetch)
    {
        // The prefetch flag decides whether fetchResource does anything at all.
        super(aPrefetch);
        mCreativeType = aCreativeType;
        mUrl = aUrl;
    }

    /**
     * {@inheritDoc}
     */
    public void fetchResource(final EventListener<Resource> aListener)
    {
        // The fetch runs only when prefetch was requested and nothing is cached yet. Otherwise the
        // method returns without ever calling the listener.
        if (mPrefetch && mByteData == null)
        {
            final Resource that = this;

            HttpRequest request = new HttpRequest(mUrl);
            HttpConnection.get(request, new EventListener<HttpResponse>()
            {
                public void handle(Event<HttpResponse> aEvent)
                {
                    HttpResponse response = aEvent.getPayload();

                    // A failed request is logged and leaves mByteData null, so a later call tries
                    // again. The listener is notified with this resource whether the request
                    // failed or succeeded, so it must check getByteData for null.
                    if (response.isFailed())
                    {
                        YoLog.e(Constant.getLogTag(), "Request failed, url: " + mUrl + ", status: "
                                + response.getStatus() + ", error: " + response.getErrorCode());
                    }
                    else
                    {
                        // The response content is held as returned.
                        mByteData = response.getContent();
                    }

                    // Notify fetch completed
                    aListener.handle(new Event<Resource>(that));
                }
            });
        }
    }

    /**
     * Accessor method for the MIME type associated with the static resource.
     *
     * @return
     *        String - MIME type of the resource
     */
    public String getCreativeType()
    {
        return mCreativeType;
    }

    /**
     * {@inheritDoc}
     */
    public String getUrl()
    {
        return mUrl;
    }

    /**
     * {@inheritDoc}
     */
    public byte[] getByteData()
    {
        return mByteData;
    }

    /**
     * {@inheritDoc}
     */
    public String getStringData()
    {
        // A static resource holds its content as bytes, so string data is always null.
        return null;
    }

}
