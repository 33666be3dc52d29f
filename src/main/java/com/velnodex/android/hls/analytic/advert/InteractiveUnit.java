/*
 * Holds an interactive ad unit's source, MIME type and framework along with the tracking reports
 * it fires. addTrackingEvents must run before onTrackingEvent or the map getters, because the maps
 * and the impression report are null until then. onTrackingEvent routes an event name to a report,
 * marks that report active and hands it to the session, if one is set.
 */
package com.velnodex.android.hls.analytic.advert;

import com.velnodex.android.hls.analytic.Session;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class InteractiveUnit
{
    private       long                        mDuration;

    private       long                        mOffset;

    private final String                      mSource;

    private final String                      mMIMEType;

    private final String                      mAPIFramework;

    private       String mAdParameters;

    private       Session                     mSession;

    private       Map<String, TrackingReport> mTrackingMap;

    private       Map<String, TrackingReport> mTimeBasedTrackingMap;

    private TrackingReport mImpressions;

    public InteractiveUnit(String aSource, String aMimeType, String aAPIFramework)
    {
        mSource = aSource;
        mAPIFramework = aAPIFramework;
        mMIMEType = aMimeType;
    }

    void setAdParemeters(String aAdParams)
    {
        mAdParameters = aAdParams;
    }

    public String getAdParameters()
    {
        return mAdParameters;
    }

    void setDuration(long aDuration)
    {
        mDuration = aDuration;
    }


    public String getAPIFramework()
    {
        return mAPIFramework;
    }

    public long getDuration()
    {
        // The offset is removed from both ends, so a duration of 30000 with an offset of 1000
        // reports 28000. Nothing clamps the result, so an offset above half the duration gives a
        // negative value.
        return mDuration - (2 * mOffset);
    }

    public TrackingReport getImpressions()
    {
        return mImpressions;
    }

    public String getMIMEType()
    {
        return mMIMEType;
    }

    public String getSource()
    {
        return mSource;
    }

    public Map<String, TrackingReport> getTrackingMap()
    {
        return Collections.unmodifiableMap(mTrackingMap);
    }

    public Map<String, TrackingReport> getTimeBasedTrackingMap()
    {
        return Collections.unmodifiableMap(mTimeBasedTrackingMap);
    }

    public void addTrackingEvents(TrackingReport aTracking, Map<String, TrackingReport> aTrackingMap, Map<String, TrackingReport> aTimeBasedTrackingMap)
    {
        // A new report is built from the given report's event type, advertiser id and URLs and
        // then marked active, so aTracking must not be null.
        mImpressions = new TrackingReport(aTracking.getEventType(), aTracking.getAdvertIdentifier(), aTracking.getTrackingUrls());
        mImpressions.setActive(true);

        // Both maps are copied, so later changes to the caller's maps do not reach this unit; a
        // null map becomes an empty one.
        mTrackingMap = (aTrackingMap == null) ? Collections.<String, TrackingReport> emptyMap() : new HashMap<String, TrackingReport>(aTrackingMap);
        mTimeBasedTrackingMap = (aTimeBasedTrackingMap == null) ? Collections.<String, TrackingReport> emptyMap() : new HashMap<String, TrackingReport>(aTimeBasedTrackingMap);
    }

    public void setSession(final Session aSession)
    {
        mSession = aSession;
    }

    public void setOffset(long aOffset)
    {
        mOffset = aOffset;
    }

    public void onTrackingEvent(String aEventType)
    {
        TrackingReport tracking = null;

        // isTimeBased picks the map that is searched, so "impression" resolves to mImpressions
        // only when that check counts it as time-based.
        if (TrackingReport.isTimeBased(aEventType))
        {
            if (aEventType.equals("impression"))
            {
                tracking = mImpressions;
            }
            else
            {
                tracking = mTimeBasedTrackingMap.get(aEventType);
            }
        }
        else
        {
            // With no session set, "vpaidstopped" falls through to an ordinary lookup in the plain
            // tracking map.
            if (aEventType.equals("vpaidstopped") && mSession != null)
            {
                mSession.onInteractiveUnitStopped();
                return;
            }
            tracking = mTrackingMap.get(aEventType);
        }

        if (tracking != null)
        {
            tracking.setActive(true);
            if (mSession != null)
            {
                mSession.fireTrackingReport(tracking);
            }
        }
    }

}
