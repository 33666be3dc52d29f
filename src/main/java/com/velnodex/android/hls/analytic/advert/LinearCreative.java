package com.velnodex.android.hls.analytic.advert;

import android.text.TextUtils;

import com.velnodex.util.Constant;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;

import java.util.List;
import java.util.Map;

/**
 * Class that represents a Vast Linear creative
 */
public class LinearCreative extends Creative
{
    /**
     * Skip offset | Time string or percentage a creative must be active before considering it skippable
     */
    private String              mSkipOffset;

    /**
     * Vast asset URI
     */
    private final String        mAssetUri;

    /**
     * List of industry icons
     */
    private final List<IndustryIcon> mIcons;

    /**
     * Interactive unit
     */
    private final InteractiveUnit   mInteractiveUnit;

    /**
     * Length of the current Creative block, used to resolve percentage skip offsets.
     */
    private long mDuration;


    /**
     * Constructor
     * 
     * @param aId
     *        Creative identifer
     * @param aAdId
     *        AdId this creative belongs to
     * @param aSequence
     *        Creative ordering
     * @param aSkipOffset
     *        Skip offset string
     * @param aAdParams
     *        Ad parameters
     * @param aTimeBasedTrackingMap
     *        Map of time-based tracking events
     * @param aTrackingMap
     *        Map of non time-based tracking events
     * @param aVideoClicks
     *        Video click Urls
     * @param aIcons
     *        List of icons
     * @param aAssetUri
     *        Asset URI
     * @param aInteractiveUnit
     *        Interactive unit
     * 
     */
    public LinearCreative(String aId, String aAdId, int aSequence, String aSkipOffset, String aAdParams,
                   Map<String, TrackingReport> aTimeBasedTrackingMap, Map<String, TrackingReport> aTrackingMap, VideoClicks aVideoClicks,
                   List<IndustryIcon> aIcons, String aAssetUri, InteractiveUnit aInteractiveUnit)
    {
        super(aId, aAdId, aSequence, aAdParams, aTimeBasedTrackingMap, aTrackingMap, aVideoClicks);

        mIcons = aIcons;
        mAssetUri = aAssetUri;
        mInteractiveUnit = aInteractiveUnit;
        mSkipOffset = aSkipOffset;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isActive()
    {
        // A linear creative always reports active, and setActive has no effect on it.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setActive(boolean aActive)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isLinear()
    {
        return true;
    }

    /**
     * This method will empty the tracking maps if necessary, used to prevent the tracking
     * events from being triggered.
     */
    void emptyTrackingMaps()
    {
        // These are the maps held by Creative, which are not copied, so the caller's original maps
        // are cleared too.
        getTrackingMap().clear();
        getTimeBasedTrackingMap().clear();
    }

    /**
     * Accessor method for the list of industry icons associated with the creative.
     * 
     * @return List<IndustryIcon>
     */
    public List<IndustryIcon> getIndustryIcons()
    {
        return mIcons;
    }

    /**
     * This method returns an instance of the interactive unit if any associated with the creative
     * Returns null otherwise.
     *
     * @return
     *         Interactive Unit instance, null otherwise
     */
    public InteractiveUnit getInteractiveUnit()
    {
        return mInteractiveUnit;
    }

    /**
     * Accessor method for the asset URI at which the current VAST content exists.
     * 
     * @return String
     */
    public String getAssetUri()
    {
        return mAssetUri;
    }

    /**
     * This method returns the time in milliseconds for the creative that can be skipped over.
     * If the returned time is -1, it indicates that the creative is not skippable.
     *
     * @return
     *         -1 if not skippable
     *         time in milliseconds otherwise
     */
    public long getSkipOffset()
    {
        // -1 means not skippable. This is returned when no skip offset string was given or a
        // percentage cannot be parsed.
        long offset = -1l;

        if (!TextUtils.isEmpty(mSkipOffset))
        {
            // The percentage form is resolved against mDuration. For example, "25%" with a
            // duration of 20000 gives round(25 * 20000 / 100) = 5000 ms. The last character is
            // dropped as the percent sign. Before setDuration is called, mDuration is 0, so any
            // percentage gives 0.
            if (mSkipOffset.contains("%"))
            {
                Number num = ConversionUtils.toDouble(mSkipOffset.substring(0, mSkipOffset.length() - 1));

                if (num != null)
                {
                    offset = Math.round(num.doubleValue() * mDuration / 100);
                }
                else
                {
                    // An unparsable percentage leaves the offset at -1, so the creative counts as
                    // not skippable.
                    YoLog.w(Constant.getLogTag(), "Invalid skipoffset string: " + mSkipOffset);
                }

            }
            else
            {
                // Any string without a percent sign is passed unchanged to timeStringtoMillis, and
                // its result is returned as it is.
                offset = ConversionUtils.timeStringtoMillis(mSkipOffset);
            }
        }

        return offset;
    }

    /**
     * Setter method for the duration associated with the Linear Creative
     *
     * @param aDuration
     *        The duration of the current Linear Creative
     */
    void setDuration(long aDuration)
    {
        // This must be set before getSkipOffset is called for a percentage skip offset to resolve
        // to a non-zero time.
        mDuration = aDuration;
    }


    /**
     * Returns the string representation of a linear creative. This has calls from all the child creative classes
     * to print out a complete representation of tracking types. And resources if present.
     *
     * @return
     *         String - a string representation of the linear creative object
     */
    public @Override String toString()
    {
        StringBuilder icons = new StringBuilder("");

        if (mIcons.size() > 0)
        {
            icons.append("\n  **Industry Icon(s) - ");

            for (IndustryIcon icon : mIcons)
            {
                StringBuilder microTracking = new StringBuilder("");

                icons.append("\n    ").append('(').append(icon.getWidth()).append(',')
                .append(icon.getHeight()).append(',')
                .append(icon.getXPosition()).append(',')
                .append(icon.getYPosition()).append(')');
                icons.append(" Program:").append(icon.getProgram());
                icons.append(" Offset:").append(icon.getOffset());
                icons.append(" Duration:").append(icon.getDuration());
                icons.append((TextUtils.isEmpty(icon.getApiFramework()) ? " " : "\n - APIFramework:" + icon.getApiFramework()));
                icons.append((TextUtils.isEmpty(icon.getVideoClicks().getClickThroughUrl()) ? " " : "\n - ClickThroughUrl:" + icon.getVideoClicks().getClickThroughUrl()));
                icons.append((TextUtils.isEmpty(((StaticResource)icon.getResource()).getUrl()) ? " " : "\n - Source:" + ((StaticResource)icon.getResource()).getUrl()));

                if (icon.getVideoClicks().getClicktrackings().size() > 0)
                {
                    microTracking.append("\n    *Icon click tracking - ");

                    for(String url : icon.getVideoClicks().getClicktrackings())
                    {
                        microTracking.append("\n     Url:").append(url);
                    }
                }

                if (icon.getViewTrackings().size() > 0)
                {
                    microTracking.append("\n    *Icon view tracking - ");

                    for(String url : icon.getViewTrackings())
                    {
                        microTracking.append("\n     Url:").append(url);
                    }
                }

                icons.append(microTracking);
            }
        }

        StringBuilder linear = new StringBuilder("\n*Linear Creative:");
        linear.append("\n - assetUri:").append(mAssetUri);
        // The skip offset is printed as the raw string, not as the resolved milliseconds.
        linear.append((TextUtils.isEmpty(mSkipOffset) ? "" : "\n - skipOffset:" + mSkipOffset));
        linear.append(icons);
        // The base-class identity, fields and tracking events follow the linear-specific lines and
        // icons.
        linear.append(super.toString());

        return linear.toString();
    }

}
