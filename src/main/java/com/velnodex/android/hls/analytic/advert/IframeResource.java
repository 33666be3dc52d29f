/*
 * Holds an IFrame creative's source URL and, when prefetching is on, downloads its content over
 * HTTP once and caches it as a string. fetchResource starts an asynchronous GET, and the callback
 * stores the body on success or logs the status and error code on failure, then notifies the
 * caller's listener either way. getStringData stays null until a fetch succeeds.
 */
package com.velnodex.android.hls.analytic.advert;

import com.velnodex.android.hls.analytic.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.net.HttpConnection;
import com.velnodex.util.net.HttpRequest;
import com.velnodex.util.net.HttpResponse;

/**
 * Creative IFrame resource
 */
public class IframeResource extends Resource
{

    /**
     * Source Url for the referred IFrame
     */
    private final String mUrl;

    /**
     * Cached source of the the IFrame
     */
    private String mStringData = null;

    /**
     * Constructor
     * 
     * @param aUrl
     *        Source url
     * @param aPrefetch
     *        True to prefetch contents, false otherwise
     */
    public IframeResource(String aUrl, boolean aPrefetch)
    {
        super(aPrefetch);

        mUrl = aUrl;
    }

    /**
     * {@inheritDoc}
     */
    public void fetchResource(final EventListener<Resource> aListener)
    {
        // No request is made, and the listener is never called, when prefetch is off or content is
        // already cached, so a repeat call after success does nothing.
        if (mPrefetch && mStringData == null)
        {

            // Captured so the anonymous callback can pass this resource, rather than the callback
            // object, to the caller's listener.
            final Resource that = this;

            HttpRequest request = new HttpRequest(mUrl);
            HttpConnection.get(request, new EventListener<HttpResponse>()
            {
                public void handle(Event<HttpResponse> aEvent)
                {
                    HttpResponse response = aEvent.getPayload();

                    if (response.isFailed())
                    {
                        YoLog.e(Constant.getLogTag(), "Request failed, url: " + mUrl + ", status: "
                                + response.getStatus() + ", error: " + response.getErrorCode());
                    }
                    else
                    {
                        mStringData = response.getContent().toString();
                    }
                    // Notify the Iframe fetch completed
                    aListener.handle(new Event<Resource>(that));
                }
            });
        }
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
    public String getStringData()
    {
        return mStringData;
    }

    /**
     * {@inheritDoc}
     */
    public byte[] getByteData()
    {
        return null;
    }

}
