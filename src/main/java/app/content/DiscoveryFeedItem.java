/*
 * Holds one entry of a discovery feed as parsed by Gson and exposes it through the Playable,
 * Packshot, Downloadable and Titled interfaces, mostly by returning a field or delegating to the
 * nested ContentEntry. After Gson fills the annotated fields, postLoad must run to derive
 * productType and ctaType from the raw type string and ordinal, and to hand the id and favourite
 * flag to AssetFlagRegistry and the item to AnchorCache. Several accessors, such as
 * getContentType, read those derived fields. updateBrandAnchor later pulls cached anchor data back
 * into the call-to-action and anchor. Items travel as a Parcelable whose write and read sides list
 * the persisted fields in the same order, and clone gives a shallow copy.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import app.playable.ContentChecks;
import app.playable.Playable;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.CalendarHelper;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Represents an item of a discovery feed
 */
public class DiscoveryFeedItem implements Playable, Downloadable, Parcelable, Packshot, GsonParser.PostLoadable, Titled, Cloneable {

    /**
     * Returned by getId, getText and getSourceId, and used by postLoad and updateBrandAnchor as
     * the key for the registry and anchor cache.
     */
    @SerializedName("id")               private String mId;
    /**
     * Raw type name from the feed; postLoad maps it to productType and falls back to PROGRAM when
     * ContentType.contains rejects it.
     */
    @SerializedName("type")             public String mType;
    @SerializedName("title")            private String mTitle;
    @SerializedName("strapline")        private String mStrapline;
    @SerializedName("description")      private String mDescription;
    @SerializedName("packshot")         private String mPackshot;
    @SerializedName("recommendationGuid") private String mRecommendationGuid;
    /**
     * Replaced by the cached anchor's call-to-action whenever updateBrandAnchor finds anchor data
     * for this id.
     */
    @SerializedName("callToAction")     private String mCallToAction;
    @SerializedName("genres")           private String mGenres;
    @SerializedName("playEventParams")  private String mPlayEventParams;
    @SerializedName("url")              private String mUrl;
    @SerializedName("castId")           private String mCastEntityId;
    /**
     * Passed with the id to AssetFlagRegistry during postLoad.
     */
    @SerializedName("isFavourite")      private boolean mIsFavourite;
    /**
     * Backs both isEntitled and isPlayable.
     */
    @SerializedName("isEntitled")       private boolean mIsEntitled;
    /**
     * Index into EntitlementState.values(), turned into ctaType by postLoad, so it must lie
     * between 0 and values().length - 1.
     */
    @SerializedName("callToActionType") private int mCTATypeOrdinal;
    /**
     * Seconds; formatted by getDurationText on each call.
     */
    @SerializedName("runtime")          private int mRuntimeSec;
    @SerializedName("watchedTime")      private int mWatchedTimeSec;
    @SerializedName("percentageWatched") private int mPercentageWatched;
    @SerializedName("pageIndex")        private int mPageIndex;
    /**
     * Nested VOD entry; the download URL, service ids, subtitles URL and VOD call-to-action
     * accessors return null when it is absent, and isProtected returns false.
     */
    @SerializedName("vod")              private ContentEntry mVod;
    /**
     * Season and program GUIDs; may be null from the feed, and updateBrandAnchor creates or
     * overwrites it for BRAND and COLLECTION items.
     */
    @SerializedName("anchor")           private ContentRef mAnchor;
    @SerializedName("tags")
    private String mTags;
    @SerializedName("competition")      private String mCompetition;
    /**
     * Final, so the no-argument constructor assigns false and the parcel constructor restores the
     * parcelled value; the class offers no setter.
     */
    @SerializedName("isFromCWCarousel") private final boolean mIsFromCWCarousel;

    /**
     * Derived from mCTATypeOrdinal in postLoad or restored directly from the parcel; null until
     * one of those runs.
     */
    public EntitlementState ctaType;

    /**
     * Lazily filled cache for getTimeRange; it is not parcelled, so an unparcelled copy formats
     * again on first use, and setting it back to null forces a recompute after the event times
     * change.
     */
    public String timeRangeText;

    @SerializedName("videoId")          private String mVideoId;
    @SerializedName("canPlayHdr")       private boolean mCanPlayHDR;
    @SerializedName("canPlayAtmos")     private boolean mCanPlayAtmos;
    /**
     * Start and end bound the event window used by getTimeRange, isLive and isLiveNow; both are
     * public and may be null.
     */
    @SerializedName("eventStartTime")   public Date mEventStartTime;
    @SerializedName("eventEndTime")     public Date mEventEndTime;
    @SerializedName("dow")              private boolean mDow;
    @SerializedName("isLive")           private boolean mIsLive;
    @SerializedName("isReplay")         private boolean mIsReplay;
    @SerializedName("optaId")           private String mOptaId;
    @SerializedName("proPlayerAvailable") private boolean mProPlayerAvailable;
    /**
     * Read only by isWatchable; a null value means the item is never reported as watchable.
     */
    @SerializedName("launchTime")       private Date mEventLaunchTime;
    @SerializedName("replayAvailableFrom") public Date mReplayAvailableFromTime;
    @SerializedName("eventChannelLogo") private String mEventChannelLogo;
    @SerializedName("idForConvivaReporting") private String mIdForConvivaReporting;

    /**
     * Derived from mType in postLoad or read from the parcel; null before that, in which case
     * getContentType reports VOD.
     */
    public app.content.ContentType productType;

    /**
     * Pair of GUIDs pointing at the season and program for a brand or collection item;
     * updateBrandAnchor writes its private fields directly.
     */
    public static class ContentRef implements Parcelable {
        @SerializedName("seasonGuid") private String mSeasonGuid;
        @SerializedName("programGuid") private String mProgramGuid;

        public String getProgramGuid() {
            return mProgramGuid;
        }

        public String getSeasonGuid() {
            return mSeasonGuid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The program GUID is written before the season GUID and the Parcel constructor reads
            // them back in the same order; changing one side alone swaps the two values.
            dest.writeString(this.mProgramGuid);
            dest.writeString(this.mSeasonGuid);
        }

        public ContentRef(AnchorData anchorData) {
            // The anchor's episode GUID becomes the program GUID.
            this.mProgramGuid = anchorData.getEpisodeGuid();
            this.mSeasonGuid = anchorData.getSeasonGuid();
        }

        public ContentRef(Parcel in) {
            this.mProgramGuid = in.readString();
            this.mSeasonGuid = in.readString();
        }

        public static final Parcelable.Creator<ContentRef> CREATOR = new Parcelable.Creator<ContentRef>() {
            @Override
            public ContentRef createFromParcel(Parcel source) {
                return new ContentRef(source);
            }

            @Override
            public ContentRef[] newArray(int size) {
                return new ContentRef[size];
            }
        };
    }
    /**
     * Creates a new empty item
     */
    public DiscoveryFeedItem() {
        // The final field must be assigned here; Gson calls a no-argument constructor when one
        // exists and then populates the annotated fields.
        mIsFromCWCarousel = false;
    }

    /**
     * Gets the time-range descriptor for the event, computed once and then cached
     * 
     * @return A human readable string representing the start->end times
     */
    public String getTimeRange() {
        // Formats only on the first call; later changes to mEventStartTime or mEventEndTime are
        // not reflected until timeRangeText is reset to null.
        if (timeRangeText == null) {
            timeRangeText = CalendarHelper.formatDates(mEventStartTime, mEventEndTime, CalendarHelper.DateFormatStyle.TIME_RANGE);
        }
        return timeRangeText;
    }

    /**
     * Gets the product type of the item
     * 
     * @return The type of content (PROGRAM, EVENT, ...)
     */
    @Override
    public app.content.ContentType getContentType2() {
        return productType;
    }

    @Override
    public app.content.ContentType getParentType() {
        return productType;
    }

    /**
     * Tests whether the content supports Dolby ATMOS
     * 
     * @return True if the item has available ATMOS sound
     */
    public boolean canPlayAtmos() {
        return mCanPlayAtmos;
    }

    @Override
    public String getCastId() {
        return mCastEntityId;
    }

    public String getDownloadUrl() { return mVod == null ? null : mVod.getDownloadUrl(); }

    /**
     * Gets the VOD item.
     * 
     * @return the VOD item
     */
    public ContentEntry getVod() {
        return this.mVod;
    }

    /**
     * Gets an image object suitable for downloading a channel icon
     * 
     */
    public ImageRef getChannelLogo() {
        return ImageRef.create(ImageRef.ImageType.CHANNEL, mEventChannelLogo, null);
    }

    /**
     * Gets the catalogue image of the packshot, titled with the item title
     */
    @Override
    public ImageRef getRating() {
        return ImageRef.createWithPlaceholder(ImageRef.ImageType.CATALOGUE, mPackshot, getTitle(), true);
    }

    @Override
    public String getText() {
        return getId();
    }

    /**
     * returns the call-to-action string for this discovery message
     * -------------------------------------------------------------------- */
    public String getCallToAction() {
        return this.mCallToAction;
    }

    /**
     * returns the call-to-action state for this discovery message
     * -------------------------------------------------------------------- */
    @Override
    public EntitlementState getPackshotImage() {
        return ctaType;
    }

    @Override
    public boolean isProtected() {
        return this.mVod != null && this.mVod.hasSubtitles();
    }

    /**
     * Tests whether the item can be played in HDR
     * 
     * @return True if the item can be played in HDR
     */
    @Override
    public boolean isNew() {
        return mCanPlayHDR;
    }

    /**
     * Gets the event description
     *
     * @return event item description
     */
    public String getDescription() {
        return this.mDescription;
    }

    public String getStrapline() {
        return mStrapline;
    }

    @Override
    public String getSeriesId() {
        return mStrapline;
    }

    /**
     * Tests whether the asset is entitled
     * 
     * @return True if the asset is entitled
     */
    public boolean isEntitled() {
        return mIsEntitled;
    }

    @Override
    public boolean isPlayable() {
        return mIsEntitled;
    }

    /**
     * Returns the item's "dow" flag
     */
    @Override
    public boolean isAvailable() {
        return mDow;
    }

    @Override
    public String getSubtitle() {
        // Returns an empty string instead of null when the feed has no competition value.
        return mCompetition == null ? "" : mCompetition;
    }

    @Override
    public String getId() {
        return this.mId;
    }

    @Override
    public String getTags() {
        // Returns an empty string instead of null when the feed has no tags.
        return mTags == null ? "" : mTags;
    }

    /**
     * Gets the title of this item.
     * 
     * @return A title for display purposes
     */
    @Override
    public String getTitle() {
        return this.mTitle;
    }

    public boolean isFavourite() {
        return mIsFavourite;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setGenres(String genres) {
        this.mGenres = genres;
    }

    /**
     * Gets the runtime for the program in seconds
     * 
     * @return The runtime
     */
    public int getRuntimeSec() {
        return this.mRuntimeSec;
    }

    /**
     * Gets the product type string as received
     * 
     * @return The raw type string
     */
    public String getType() {
        return this.mType;
    }

    /**
     * Gets the percentage of the item watched
     * 
     * @return The percentage watched
     */
    @Override
    public int getDuration() {
        return this.mPercentageWatched;
    }

    @Override
    public boolean isWatchable() {
    // True only when a launch time exists and the clock is strictly past it: a launch at 1000 ms
    // reads false at 1000 ms and true at 1001 ms.
    return ( mEventLaunchTime != null && (System.currentTimeMillis() > mEventLaunchTime.getTime()));
    }


    /**
     * Gets the number of seconds watched.
     * 
     * @return The time watched
     */
    @Override
    public int getPriority() {
        return this.mWatchedTimeSec;
    }

    public void setWatchedTimeSec(int watched) {
        this.mWatchedTimeSec = watched;
    }

    /**
     * Gets the index this item starts at
     * 
     * @return The index this item starts at
     */
    public int getPageIndex() {
        return this.mPageIndex;
    }

    /**
     * Gets the time the event starts
     *
     * @return The start time of the live event
     */
    public Date getEventStartTime() {
        return this.mEventStartTime;
    }

    public Date getEventEndTime() { return this.mEventEndTime; }

    /**
     * Gets the package shot URI representing the item
     * 
     * @return A uri to the item's package shot
     */
    public String getPackshot() {
        return this.mPackshot;
    }

    public String getPackshotUrl() {
        return this.getRating().getUrl();
    }

    public String getPlayEventParams() {
        return this.mPlayEventParams;
    }

    public String getUrl() {
        return this.mUrl;
    }

    /**
     * Overrides Object.toString to return the id and title of the item
     * 
     * @return The id and the title, separated by "/"
     */
    @Override
    public String toString() {
        // A null id or title prints as the text null, so id 42 with no title gives 42/null.
        return getId() + "/" + getTitle();    }

    public String getRecommendationGuid() {
        return mRecommendationGuid;
    }

    public ContentEntry.CallToAction getVodType() {
        // Null when the item has no VOD entry.
        return mVod == null ? null : mVod.getCallToAction();
    }

    @Override
    public String getCertificate() {
        return null;
    }

    @Override
    public boolean isLive() {
        // Delegates to EventLiveUtils with the event window, the feed's live flag and the id, so
        // the raw mIsLive flag alone does not decide the result.
        return Packshot.EventLiveUtils.isEventLive(mEventStartTime, mEventEndTime, mIsLive, mId);
    }

    public String getVideoId() {
        return mVideoId;
    }

    public String getConvivaId() {
        return mIdForConvivaReporting;
    }

    public String getExtraInfo() {
        return mOptaId;
    }

    @Override
    public String getDurationText() {
        return CalendarHelper.formatDuration(mRuntimeSec, CalendarHelper.DurationStyle.DESCRIPTIVE, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * does this playback have a Pro Player option
     * @return boolean
     */
    @Override
    public boolean isLive2() {
        return mProPlayerAvailable;
    }


    /**
     * clears the Pro Player option flag
     */
    @Override
    public void refresh() {
        // Only the pro-player flag changes; because that flag is parcelled, copies made afterwards
        // also carry false.
        mProPlayerAvailable = false;
    }


    /**
     * Returns whether the item is a replay.
     * 
     */
    @Override
    public boolean isDownloadable() {
        return this.mIsReplay;
    }

    @Override
    public String getImageUrl() {
        return this.mGenres == null ? "" : this.mGenres;
    }

    @Override
    public Playable.ContentType getContentType() {
        // EVENT maps to LINEAR; every other type, including a null productType before postLoad,
        // maps to VOD.
        return productType == app.content.ContentType.EVENT ? Playable.ContentType.LINEAR : Playable.ContentType.VOD;
    }

    @Override
    public String getServiceId(boolean selectTrailer) {
        // The flag is passed to ContentEntry to pick the trailer id or the playback id; null when
        // there is no VOD entry.
        return this.mVod == null ? null : this.mVod.getTrailerOrPlaybackId(selectTrailer);
    }

    @Override
    public String getAlternateServiceId(boolean selectTrailer) {
        // The flag is passed to ContentEntry to pick the trailer id or the casting id; null when
        // there is no VOD entry.
        return this.mVod == null ? null : this.mVod.getTrailerOrCastingId(selectTrailer);
    }

    @Override
    public String getSubtitle2() {
        return this.mVod != null ? this.mVod.getSubtitlesUrl() : null;
    }

    @Override
    public EventReplayPlayable getBadge() {
        // This method, newPlaybackState and getPlaybackType each build a fresh wrapper around this
        // item on every call; no instance is cached.
        return new EventReplayPlayable(this);
    }

    public VodPlayable newPlaybackState() {
        return new VodPlayable(this);
    }

    @Override
    public EventPlayable getPlaybackType() {
        return new EventPlayable(this);
    }

    public boolean isLiveNow() {
        return Packshot.EventLiveUtils.hasEventEnded(mEventEndTime, mIsLive, mId);
    }

    @Override
    public String getSourceId() {
        return mId;
    }

    /**
     * Gets whether the discovery item is a CW carousel item or not
     *
     * @return isFromCWCarousel - boolean on whether is CW carousel item
     */
    public boolean isFromCWCarousel() { return mIsFromCWCarousel; }

    @Override
    public boolean isCatchUp() {
       return  ContentChecks.isPlayable(this);
    }


    /**
     * resolves the derived fields after GSON deserialization
     * -------------------------------------------------------------------- */
    @Override
    public void postLoad() {
        // valueOf is reached only when ContentType.contains accepts mType, because valueOf throws
        // IllegalArgumentException for a name that is not a constant.
        if (app.content.ContentType.contains(mType)) {
            productType = app.content.ContentType.valueOf(mType);
        }else{
            // A rejected type is logged and treated as PROGRAM instead of failing the parse.
            Log.e(DiscoveryFeedItem.class.getSimpleName(), "Invalid product type:"+ mType);
            productType = app.content.ContentType.PROGRAM;
        }

        // Relies on EntitlementState's declaration order matching the feed's ordinals. An ordinal outside
        // the enum's range throws ArrayIndexOutOfBoundsException.
        ctaType = EntitlementState.values()[mCTATypeOrdinal];

        // Runs each time an item is parsed; the parcel constructor does not call postLoad, so
        // unparcelled copies do not repeat this or the anchor cache update.
        AssetFlagRegistry.setFlag(mId, mIsFavourite);

        // Runs last, after productType and ctaType are set, and passes the whole item to
        // AnchorCache.
        AnchorCache.updateAnchorData(this);
    }

    /**
     * Returns the Anchor associated with this discovery feed item.
     *
     * @return the anchor, or null if there is none
     */
    public ContentRef getAnchor() {
        return mAnchor;
    }

    public Date getReplayAvailableFromTime() {
        return mReplayAvailableFromTime;
    }

    public void updateBrandAnchor() {
        // Looks up cached anchor data by this item's id; with no entry the item is left untouched.
        AnchorData anchorData = AnchorCache.getAnchorData(this.getId());

        if (anchorData != null) {
            // The call-to-action is replaced for every product type, taking whatever the cached
            // data returns, null included.
            mCallToAction = anchorData.getCallToAction();
            // The switch needs productType set by postLoad or the parcel, because switching on a
            // null enum throws NullPointerException; types other than COLLECTION and BRAND leave
            // the anchor as it is.
            switch (this.productType) {
                case COLLECTION:
                case BRAND:
                    if (this.mAnchor == null) {
                        mAnchor = new ContentRef(anchorData);
                    } else {
                        // Updates the existing ContentRef in place, so a clone sharing this
                        // reference sees the new GUIDs too.
                        mAnchor.mSeasonGuid = anchorData.getSeasonGuid();
                        mAnchor.mProgramGuid = anchorData.getEpisodeGuid();
                    }
                    break;
            }
        }
    }

    @Override
    public Object clone() {
        try {
            // Object.clone makes a shallow copy: primitives are copied, while mVod, mAnchor and
            // the Date fields are shared with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone does not throw here because the class implements Cloneable; the throw
            // statement tells the compiler that this branch ends.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original checked exception propagates unchanged and the method never returns normally.
        throw (T) thrown;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the Parcel constructor, field for field;
        // adding, removing or reordering an entry on one side only corrupts every later field.
        // Booleans are stored as the bytes 1 or 0, and enums and Dates go through
        // writeSerializable, which also carries null.
        dest.writeString(mId);
        dest.writeString(this.mType);
        dest.writeString(this.mTitle);
        dest.writeString(this.mStrapline);
        dest.writeString(this.mDescription);
        dest.writeString(this.mPackshot);
        dest.writeString(this.mRecommendationGuid);
        dest.writeString(this.mCallToAction);
        dest.writeString(this.mGenres);
        dest.writeString(this.mPlayEventParams);
        dest.writeString(this.mUrl);
        dest.writeString(this.mCastEntityId);
        dest.writeByte((byte) (mIsFavourite? 1 : 0));
        dest.writeByte((byte) (mIsEntitled ? 1 : 0));
        dest.writeByte((byte) (mIsFromCWCarousel ? 1 : 0));
        dest.writeInt(mCTATypeOrdinal);
        dest.writeInt(this.mRuntimeSec);
        dest.writeInt(this.mWatchedTimeSec);
        dest.writeInt(this.mPercentageWatched);
        dest.writeInt(this.mPageIndex);
        // Nested parcelables are read back with the class loaders of ContentEntry and ContentRef.
        dest.writeParcelable(mVod, flags);
        dest.writeParcelable(mAnchor, flags);
        dest.writeSerializable(this.productType);
        // ctaType travels as the enum itself, so the unparcelled item does not index
        // EntitlementState by mCTATypeOrdinal again.
        dest.writeSerializable(this.ctaType);
        dest.writeString(this.mTags);
        dest.writeString(this.mCompetition);
        dest.writeString(this.mVideoId);
        dest.writeByte((byte) (mCanPlayHDR ? 1 : 0));
        dest.writeByte((byte) (mCanPlayAtmos ? 1 : 0));
        dest.writeSerializable(mEventStartTime);
        dest.writeSerializable(mEventEndTime);
        dest.writeByte((byte) (mDow ? 1 : 0));
        dest.writeByte((byte) (mIsLive ? 1 : 0));
        dest.writeByte((byte) (mIsReplay ? 1 : 0));
        dest.writeString(mOptaId);
        dest.writeByte((byte) (mProPlayerAvailable ? 1 : 0));
        dest.writeSerializable(mEventLaunchTime);
        dest.writeString(mIdForConvivaReporting);
        dest.writeString(mEventChannelLogo);
        dest.writeSerializable(mReplayAvailableFromTime);
    }

    public DiscoveryFeedItem(Parcel in) {
        // Mirrors writeToParcel and does not call postLoad, so the derived fields come only from
        // the parcel and timeRangeText starts null.
        this.mId = in.readString();
        this.mType = in.readString();
        this.mTitle = in.readString();
        this.mStrapline = in.readString();
        this.mDescription = in.readString();
        this.mPackshot = in.readString();
        this.mRecommendationGuid = in.readString();
        this.mCallToAction = in.readString();
        this.mGenres = in.readString();
        this.mPlayEventParams = in.readString();
        this.mUrl = in.readString();
        this.mCastEntityId = in.readString();
        this.mIsFavourite = in.readByte() == 1;
        this.mIsEntitled = in.readByte() == 1;
        this.mIsFromCWCarousel = in.readByte() == 1;
        this.mCTATypeOrdinal = in.readInt();
        this.mRuntimeSec = in.readInt();
        this.mWatchedTimeSec = in.readInt();
        this.mPercentageWatched = in.readInt();
        this.mPageIndex = in.readInt();
        this.mVod = in.readParcelable(ContentEntry.class.getClassLoader());
        this.mAnchor = in.readParcelable(ContentRef.class.getClassLoader());
        this.productType = (app.content.ContentType) in.readSerializable();
        this.ctaType = (EntitlementState) in.readSerializable();
        this.mTags = in.readString();
        this.mCompetition = in.readString();
        this.mVideoId = in.readString();
        this.mCanPlayHDR = in.readByte() == 1;
        this.mCanPlayAtmos = in.readByte() == 1;
        this.mEventStartTime = (Date) in.readSerializable();
        this.mEventEndTime = (Date) in.readSerializable();
        // These three flags test != 0 while the others test == 1; because writeToParcel emits only
        // 0 or 1, both forms read the same value.
        this.mDow = in.readByte() != 0;
        this.mIsLive = in.readByte() != 0;
        this.mIsReplay = in.readByte() != 0;
        this.mOptaId = in.readString();
        this.mProPlayerAvailable = in.readByte() == 1;
        this.mEventLaunchTime = (Date) in.readSerializable();
        this.mIdForConvivaReporting = in.readString();
        this.mEventChannelLogo = in.readString();
        this.mReplayAvailableFromTime = (Date) in.readSerializable();
    }


    /**
     * Required by the Parcelable contract to rebuild single items and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DiscoveryFeedItem> CREATOR =
            new Parcelable.Creator<DiscoveryFeedItem>() {
                @Override
                public DiscoveryFeedItem createFromParcel(Parcel source) {
                    return new DiscoveryFeedItem(source); }

                @Override
                public DiscoveryFeedItem[] newArray(int size) {
                    return new DiscoveryFeedItem[size]; }
            };
}
