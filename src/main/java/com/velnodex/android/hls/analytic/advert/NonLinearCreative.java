package com.velnodex.android.hls.analytic.advert;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Map;

/**
 * Class that represents a Vast NonLinear Creative
 */
public class NonLinearCreative extends Creative
{
    /**
     * Active status
     */
    private boolean mActive = false;

    /**
     * Creative width in pixels
     */
    private final int mWidth;

    /**
     * creative height in pixels
     */
    private final int mHeight;

    /**
     * Expanded width
     */
    private final int mExpandedWidth;

    /**
     * Expanded height
     */
    private final int mExpandedHeight;

    /**
     * Minimum suggested duration
     */
    private final int mMinimumDuration;

    /**
     * Scalable flag
     */
    private final boolean mScalable;

    /**
     * Maintain aspect flag
     */
    private final boolean mMaintainAspectRatio;

    /**
     * API framework
     */
    private final String mApiFramework;

    /**
     * Associated resource
     */
    private final Resource mResource;

    /**
     * Constructor.
     * 
     * @param aId
     *        Creative identifier
     * @param aAdId
     *        Advertisement id
     * @param aSequence
     *        Creative ordering
     * @param aAdParams
     *        Ad parameters
     * @param aTimeBasedTrackingMap
     *        Map of time-based tracking events
     * @param aTrackingMap
     *        Map of non time-based tracking events
     * @param aVideoClicks
     *        Video click Urls
     * @param aResource
     *        Resource
     * @param aWidth
     *        Width
     * @param aHeight
     *        Height
     * @param aExpandedWidth
     *        Expanded Width
     * @param aExpandedHeight
     *        Expanded Height
     * @param aScalable
     *        Scalable flag
     * @param aMaintainAspectRatio
     *        Maintain aspect ratio flag
     * @param aApiFramework
     *        API framework
     * @param aMinDuration
     *        Minimum suggested duration
     * 
     */
    public NonLinearCreative(String aId, String aAdId, int aSequence, String aAdParams, Map<String, TrackingReport> aTimeBasedTrackingMap,
                      Map<String, TrackingReport> aTrackingMap, VideoClicks aVideoClicks, Resource aResource,
                      int aWidth, int aHeight, int aExpandedWidth, int aExpandedHeight, boolean aScalable,
                      boolean aMaintainAspectRatio, String aApiFramework, int aMinDuration)
    {
        super(aId, aAdId, aSequence, aAdParams, aTimeBasedTrackingMap, aTrackingMap, aVideoClicks);

        mResource = aResource;
        mWidth = aWidth;
        mHeight = aHeight;
        mExpandedWidth = aExpandedWidth;
        mExpandedHeight = aExpandedHeight;
        mScalable = aScalable;
        mMaintainAspectRatio = aMaintainAspectRatio;
        // A null API framework becomes "", so getApiFramework never returns null.
        mApiFramework = (TextUtils.isEmpty(aApiFramework)) ? "" : aApiFramework;
        mMinimumDuration = aMinDuration;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isLinear()
    {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isActive()
    {
        return mActive;
    }

    /**
     * {@inheritDoc}
     * Has no effect on VPAID creatives.
     */
    @Override
    public void setActive(boolean aActive)
    {
        // A creative whose framework is "VPAID", in any letter case, ignores this call. Its active
        // flag therefore stays at its initial false.
        if ( TextUtils.isEmpty(mApiFramework) || !mApiFramework.equalsIgnoreCase("VPAID") )
        {
            mActive = aActive;
        }
    }

    /**
     * Accessor method for the tracking events associated with the interactive unit, in the case
     * this is not an interactive unit, an empty map is returned.
     *
     * @return
     *          Map<String, TrackingReport> - if this is an interactive unit
     *          Empty map - otherwise
     */
    public Map<String, TrackingReport> getInteractiveUnitTracking()
    {
        // Only VPAID creatives expose the tracking map here. For any other creative the immutable
        // empty map is returned, even when tracking events exist.
        return ( !TextUtils.isEmpty(mApiFramework) && mApiFramework.equalsIgnoreCase("VPAID") )
                ? super.getTrackingMap()
                : Collections.<String, TrackingReport>emptyMap();
    }


    /**
     * Accessor method for the minimum suggested duration of the creative.
     *
     * @return
     *        minimum duration
     */
    public int getMinimumDuration()
    {
        return mMinimumDuration;
    }

    /**
     * Accessor method for creative width in pixels.
     *
     * @return
     *        integer - creative width in pixels
     */
    public int getWidth()
    {
        return mWidth;
    }

    /**
     * Accessor method for creative height in pixels.
     *
     * @return
     *        integer - creative height in pixels
     */
    public int getHeight()
    {
        return mHeight;
    }

    /**
     * Accessor method for creative expanded width in pixels.
     *
     * @return
     *        integer - creative expanded width in pixels
     */
    public int getExpandedWidth()
    {
        return mExpandedWidth;
    }

    /**
     * Accessor method for creative expanded height in pixels.
     *
     * @return
     *        integer - creative expanded height in pixels
     */
    public int getExpandedHeight()
    {
        return mExpandedHeight;
    }

    /**
     * Accessor method that returns if the creative is scalable.
     *
     * @return
     *        boolean - true, if creative is scalable
     */
    public boolean isScalable()
    {
        return mScalable;
    }

    /**
     * Accessor method that returns true if the creative aspect ratio must be maintained.
     *
     * @return
     *        boolean - true, if creative must maintain aspect
     */
    public boolean isMaintainAspectRatio()
    {
        return mMaintainAspectRatio;
    }


    /**
     * Accessor method for creative API Framework. If one exists i.e. VPAID, if one does
     * not exist the empty string is returned.
     *
     * @return
     *          non-null String
     */
    public String getApiFramework()
    {
        return mApiFramework;
    }

    /**
     * Accessor method for the resource associated with the non linear object. This will be either a STATIC or HTML
     * or IFRAME resource.
     *
     * @return
     *          Resource object if one is present in the non-linear's VAST
     */
    public Resource getResource()
    {
        return mResource;
    }

    /**
     * Returns the string representation of a non-linear creative. This has calls from all the child creative classes
     * to print out a complete representation of tracking types. And resources if present.
     *
     * @return
     *         String - a string representation of the non-linear object
     */
    public @Override String toString()
    {
        StringBuilder nonlinear = new StringBuilder("\n*Nonlinear creative - ");
        nonlinear.append('(').append("w:").append(mWidth)
        .append(",h:").append(mHeight)
        .append(",xw:").append(mExpandedWidth)
        .append(",xh:").append(mExpandedHeight);
        // The scalable and aspect ratio flags are printed as words inside the same bracket as the
        // sizes.
        nonlinear.append((mScalable) ? ",scalable" : ",not scalable");
        nonlinear.append((mMaintainAspectRatio) ? ",maintain aspect" : ",do not maintain aspect").append(')');
        nonlinear.append(" minimumDuration:").append(mMinimumDuration);
        nonlinear.append((TextUtils.isEmpty(mApiFramework) ? " " : "\n - APIFramework:" + mApiFramework));

        // A null resource, or one of any other type, adds no resource line.
        if(mResource instanceof StaticResource)
        {
            StaticResource resource = (StaticResource) mResource;

            nonlinear.append("\n - Static Resource, MIME type:").append(resource.getCreativeType());
            nonlinear.append(", Url:").append(resource.getUrl());
        }
        else if(mResource instanceof HtmlResource)
        {
            HtmlResource resource = (HtmlResource) mResource;

            // The HTML content itself is not printed, only whether it is encoded.
            nonlinear.append("\n - HTML Resource ").append(resource.isEncoded() ? "(encoded data)" : "(unencoded)");
        }
        else if(mResource instanceof IframeResource)
        {
            IframeResource resource = (IframeResource) mResource;

            nonlinear.append("\n - IFrame Resource, Url: ").append(resource.getUrl());
        }

        // The base-class description follows the non-linear lines.
        nonlinear.append(super.toString());

        return nonlinear.toString();
    }
}
