package com.velnodex.android.hls.analytic.advert;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base VAST Creative class
 * Normally created internally by VAST implementation
 */
public abstract class Creative
{
    /**
     * Creative identifier
     */
    private final String                    mId;

    /**
     * Ad identifier
     */
    private final String                    mAdvertId;

    /**
     * Ordering
     */
    private final int                       mSequence;

    /**
     * Ad parameters, Vendor specific data
     */
    private final String                    mAdParameters;

    /**
     * List of video click URLs associated with this creative
     */
    private final VideoClicks               mVideoClicks;

    /**
     * Map of tracking Url(s) based on tracking event type
     */
    private Map<String, TrackingReport>     mTrackingMap;

    /**
     * Map of time-based tracking Url(s) based on tracking event type
     */
    private Map<String, TrackingReport>     mTimeBasedTrackingMap;

    /**
     * Creative extensions block; un-parsed XML string
     */
    private String                          mExtensionBlock;

    /**
     * Package scope constructor
     * 
     * @param aId
     *        Creative identifer
     * @param aAdId
     *        AdId this creative belongs to
     * @param aSequence
     *        return Creative ordering
     * @param aAdParams
     *        the ad params
     * @param aTimeBasedTrackingMap
     *        Map of time-based tracking reports indexed by event type
     * @param aTrackingMap
     *        Map of tracking reports indexed by event type
     * @param aVideoClicks
     *        Video click Urls
     */
    Creative(String aId, String aAdId, int aSequence, String aAdParams,
            Map<String, TrackingReport> aTimeBasedTrackingMap, Map<String, TrackingReport> aTrackingMap,
            VideoClicks aVideoClicks)
    {
        // A null or empty ad id is stored as "", so getAdvertId and toString never see null. mId
        // is kept exactly as given and may be null.
        mAdvertId = TextUtils.isEmpty(aAdId) ? "" : aAdId;
        mId = aId;
        mSequence = aSequence;
        // A null map becomes the shared immutable empty map, so lookups and iteration need no null
        // checks. A map that is passed in is held by reference, so the caller's later changes show
        // through here.
        mTrackingMap = (aTrackingMap == null) ? Collections.<String, TrackingReport> emptyMap() : aTrackingMap;
        mTimeBasedTrackingMap = (aTimeBasedTrackingMap == null) ? Collections.<String, TrackingReport> emptyMap()
                : aTimeBasedTrackingMap;
        // An absent VideoClicks is replaced by one with an empty click-through URL, so
        // getVideoClicks and toString can use it without a null check.
        mVideoClicks = (aVideoClicks == null) ? new VideoClicks("", null, null) : aVideoClicks;
        // This follows the same rule as the ad id: null and "" both become "", which keeps the
        // non-null promise of getAdParameters.
        mAdParameters = (TextUtils.isEmpty(aAdParams)) ? "" : aAdParams;
    }

    /**
     * This method checks and returns if the creative is linear or not. This is the short hand way to differentiate
     * between both types. Basically this creative can be earlier casted to its associated type.
     * Applications must perform checks to ensure that the creative object is castable to
     * NonLinearCreative or LinearCreative based on result of this method.
     *
     * @return
     *         true if the Creative is linear
     *         false otherwise
     */
    public abstract boolean isLinear();

    /**
     * This method checks and returns if the creative is active or not.
     *
     * @return
     *         true if the Creative is active
     *         false otherwise
     */
    public abstract boolean isActive();

    /**
     * This is a custom setter to indicate that the ad is now active. Creative is now active.
     *
     * @param active
     *            true to indicate that the creative is now active
     *            false otherwise
     */
    public abstract void setActive(boolean active);

    /**
     * Accessor method ad parameters, non-null, if absent the empty string ""
     *
     * @return
     *         String - Ad parameters
     */
    public String getAdParameters()
    {
        return mAdParameters;
    }

    /**
     * Package scope accessor method for the advertising Id associated with Creative
     *
     * @return
     *         string - AdvertId for the creative
     */
    String getAdvertId()
    {
        return mAdvertId;
    }

    /**
     * Accessor method for the extension block of the creative, this could be either be null or empty string
     * Normally created internally by VAST implementation
     *
     * @return
     *         string - creative extension block
     */
    public String getExtensionBlock()
    {
        // This stays null until setExtensionBlock is called, because the constructor never sets
        // it.
        return mExtensionBlock;
    }

    /**
     * Accessor method for the creative id.
     *
     * @return
     *         string - Creative identifier
     */
    public String getId()
    {
        return mId;
    }

    /**
     * Package scope accessor method for the map of time-based tracking events associated with the Creative.
     * Mapped on the event key.
     * 
     * @return
     *         Map<String, TrackingReport> - Map of tracking URLs for the creative
     */
    Map<String, TrackingReport> getTimeBasedTrackingMap()
    {
        return mTimeBasedTrackingMap;
    }

    /**
     * Package scope accessor method for the tracking map associated with the Creative.
     * Mapped on the event key.
     *
     * @return
     *         Map<String, TrackingReport> - Map of tracking URLs for the creative
     */
    Map<String, TrackingReport> getTrackingMap()
    {
        return mTrackingMap;
    }

    /**
     * Accessor method for the sequence of the current creative.
     *
     * @return
     *         int - creative ordering
     */
    public int getSequence()
    {
        return mSequence;
    }

    /**
     * Retreives the target TrackingReport object from the time-based TrackingReport map based on the request
     * tracking type, else null is returned.
     *
     * @param aEventType
     *            event type
     * @return
     *            TrackingReport - null if the request event is not found
     */
    TrackingReport getTimeBasedTrackingReport(String aEventType)
    {
        return mTimeBasedTrackingMap.get(aEventType);
    }

    /**
     * Retreives the target TrackingReport object from the non time-based TrackingReport map based on the request
     * tracking type, else null is returned.
     *
     * @param aEventType
     *            event type
     * @return
     *            TrackingReport - null if the request event is not found
     */
    TrackingReport getTrackingReport(String aEventType)
    {
        return mTrackingMap.get(aEventType);
    }

    /**
     * Accessor method to get a tracking URL based on event type
     * 
     * @param aEventType
     *        Name of event to retrieve tracking URL
     *
     * @return
     *        non-null list of tracking url endpoints
     */
    public List<String> getTrackingUrl(String aEventType)
    {
        List<String> urls = null;

        // The non time-based map is searched first. If an event type is in both maps, the non
        // time-based report wins.
        TrackingReport report = mTrackingMap.get(aEventType);

        if (report == null)
        {
            report = mTimeBasedTrackingMap.get(aEventType);

            if (report == null)
            {
                // When neither map knows the event, an empty list is returned rather than null.
                urls = Collections.emptyList();
            }
        }
        if (report != null)
        {
            // The report's own URL list is returned as it is, not copied.
            urls = report.getTrackingUrls();
        }

        return urls;
    }


    /**
     * Accessor method for the VideoClicks object associated with the Creative.  An empty VideoClicks
     * object is returned if the Creative declared none.
     *
     * @return
     *        VideoClicks object associated with the creative object
     *
     * @see VideoClicks
     */
    public VideoClicks getVideoClicks()
    {
        return mVideoClicks;
    }

    /**
     * Setter method for the Extension block associated with the creative.
     *
     * @param aBlock
     *        The extensions block as defined above
     */
    public void setExtensionBlock(String aBlock)
    {
        mExtensionBlock = aBlock;
    }

    /**
     * Set the offsets to the tracking event urls
     */
    void setTrackingOffsets(Map<Integer, String> aEventTimeMap)
    {
        // The same event-time map is passed to every time-based report. Non time-based reports are
        // not touched.
        for (Map.Entry<String, TrackingReport> entry : mTimeBasedTrackingMap.entrySet())
        {
            entry.getValue().setOffset(aEventTimeMap);
        }
    }

    /**
     * Returns the string representation of a creative. This has calls from all the child creative classes
     * to print out a complete representation of tracking types. And resources if present.
     *
     * @return
     *         String - a string representation of the creative object
     */
    public @Override String toString()
    {
        StringBuilder newLine = new StringBuilder("");
        // A heading is written only when its map or list has entries, so an empty section adds
        // nothing to the output.
        if(getTimeBasedTrackingMap().size() > 0)
        {
            newLine.append("\n  **Creative time-based tracking events - ");
            for (Map.Entry<String, TrackingReport> entry : getTimeBasedTrackingMap().entrySet())
            {
                for(String url : entry.getValue().getTrackingUrls())
                {
                    newLine.append("\n    (").append(entry.getKey()).append(")").append(" Url:").append(url);
                }
            }
        }
        if(getTrackingMap().size() > 0)
        {
            newLine.append("\n  **Creative tracking events - ");
            for (Map.Entry<String, TrackingReport> entry : getTrackingMap().entrySet())
            {
                for(String url : entry.getValue().getTrackingUrls())
                {
                    newLine.append("\n    (").append(entry.getKey()).append(")").append(" Url:").append(url);
                }
            }
        }

        StringBuilder customclick = new StringBuilder("");
        if(mVideoClicks.getCustomclicks().size() > 0)
        {
            customclick.append("\n  **Creative Custom click(s) - ");
            for(String icon : mVideoClicks.getCustomclicks())
            {
                customclick.append("\n    Url:");
                customclick.append(icon);
            }
        }

        StringBuilder clicktracking = new StringBuilder("");
        if(mVideoClicks.getClicktrackings().size() > 0)
        {
            clicktracking.append("\n  **Creative click tracking - ");
            for(String icon : mVideoClicks.getClicktrackings())
            {
                clicktracking.append("\n    Url:");
                clicktracking.append(icon);
            }
        }

        // The output order is the identity line, the optional fields, then tracking events, custom
        // clicks and click tracking. Subclasses write their own lines first and append this
        // string.
        StringBuilder creative = new StringBuilder("\n*Creative - ");
        creative.append("Id:").append(mId);
        creative.append(" AdId:").append(mAdvertId);
        creative.append(" Sequence:").append(mSequence);
        // An empty optional field appends a single space instead of a new labelled line.
        creative.append((TextUtils.isEmpty(mAdParameters) ? " " : "\n - AdParameters:" + mAdParameters));
        creative.append((TextUtils.isEmpty(mVideoClicks.getClickThroughUrl()) ? " " : "\n - ClickThroughUrl:" + mVideoClicks.getClickThroughUrl()));
        creative.append((TextUtils.isEmpty(mExtensionBlock) ? " " : "\n - Extensions:" + mExtensionBlock));
        creative.append(newLine);
        creative.append(customclick);
        creative.append(clicktracking);

        return creative.toString();
    }
}
