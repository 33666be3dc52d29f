/*
 * VOD content model that extends ContentItem with runtime, watch progress, season and episode
 * numbers, credits and download details. It can be filled by Gson, built by copying values from a
 * MediaItem or DiscoveryFeedItem, or rebuilt from a parcel. Progress values feed getTimeLeftText,
 * which chooses between runtime, watched time and percentage watched depending on which are known.
 * Parcelling writes ContentItem's fields first and then this class's own, and the parcel
 * constructor reads them back in that order; VodPlayableItem reuses that layout.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.bt.tve.otg.util.CalendarHelper;
import com.bt.tv.common.reporting.Log;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a VOD item.
 * <p>
 * VOD item can be exported with {@link Parcelable}.
 */
public class VodPlayable extends ContentItem implements VodContent {

    @SerializedName("certificate")
    private                  String    mCertificate;
    @SerializedName("runtime")
    private                  int       mRuntimeSec;
    @SerializedName("watchedTime")
    public                   int       mWatchedTimeSec;
    @SerializedName("seasonNumber")
    private                  int       mSeasonNumber;
    @SerializedName("episodeNumber")
    private                  int       mEpisodeNumber;
    @SerializedName("credits")
    private ContentItem.Credits mCredits = null;
    @SerializedName("genres")
    private String mGenres = null;
    @SerializedName("continueWatching")
    private boolean mContinueWatching;
    @SerializedName("percentageWatched")
    private int     mPercentageWatched;
    @SerializedName("year")
    private String  mYear;
    @SerializedName("availabilityInfo")
    private String  mAvailability;
    /**
     * Transient, so Gson skips these download fields, but writeToParcel still carries them.
     */
    public transient String  downloadId;
    public transient String  localUri;
    public transient String  licenseUri;
    @SerializedName("expiry")
    private          String  mExpiry;
    @SerializedName("desktopUrl")
    private          String  mDesktopUrl;
    public           int     lastPosition;
    @SerializedName("isReplay")
    private          boolean mIsReplay;

    // <editor-fold defaultstate="collapsed" desc="getters / setters">
    @Override
    public boolean isNew() {
        return false;
    }


    public boolean hasSummary() {
        // True only when a VOD entry exists and getServiceId(false) gets a non-null id from it.
        return getServiceId(false) != null;
    }

    public void setDownloadId(String id) {
        downloadId = id;
    }


    public void setLicenseUri(String uri) {
        licenseUri = uri;
    }


    public String getCast() {
        return (mCredits != null) ? mCredits.getCast() : null;
    }


    public void setLocalUri(String uri) {
        localUri = uri;
    }


    public void setWatchedTimeMs(int watchedTime) {
        // Milliseconds are truncated to whole seconds, so 90999 ms becomes 90 s.
        this.mWatchedTimeSec = watchedTime / 1000;
    }


    public String getCrew() {
        return (mCredits != null) ? mCredits.getCrew() : null;
    }


    @Override
    public String getImageUrl() {
        // Never null: returns the genres string, or an empty string when there is none.
        return (mGenres == null ? "" : mGenres);
    }

    @Override
    public boolean isCatchUp() {
        // Always true here, whereas ContentItem asks ContentChecks.
        return true;
    }


    @Override
    public String getAlternateServiceId(boolean creditsRequested) {
        return getVod() != null ? getVod().getTrailerOrCastingId(creditsRequested) : null;
    }


    @Override
    public String getServiceId(boolean creditsRequested) {
        return getVod() != null ? getVod().getTrailerOrPlaybackId(creditsRequested) : null;
    }


    @Override
    public boolean isDownloadable() {
        // Answers with the payload's isReplay flag instead of asking ContentChecks.
        return mIsReplay;
    }

    @Override
    public int getDuration() {
        return mPercentageWatched;
    }


    public String getDesktopUrl() {
        return mDesktopUrl;
    }


    @Override
    public int getPriority() {
        return mWatchedTimeSec;
    }


    @Override
    public final String getCertificate() {
        return mCertificate;
    }


    @Override
    public ContentType getContentType() {
        return ContentType.VOD;
    }


    public String getDownloadGuid() {
        if (getVod() == null) {
            // Without a VOD entry there is no GUID, so this logs the item id at debug level and
            // returns null.
            Log.d(VodPlayable.class.getSimpleName(), "Call to get downloadGuid for null VOD in " + this.getId());
            return null;
        }
        return getVod().getDownloadGuid();
    }


    public String getRuntimeText() {
        // mRuntimeSec is in seconds; formatting is left to CalendarHelper in its descriptive
        // style.
        return CalendarHelper.formatDuration(mRuntimeSec, CalendarHelper.DurationStyle.DESCRIPTIVE, false);
    }

    @Override
    public String getDurationText() {
        return getRuntimeText();
    }


    public int getEpisodeNumber() {
        return mEpisodeNumber;
    }


    public String getRawTitle() {
        // Calls ContentItem's getTitle directly, so an override of getTitle in a subclass is not
        // used here.
        return super.getTitle();
    }


    public String getExpiry() {
        return mExpiry;
    }


    public void setPercentageWatched(int progress) {
        mPercentageWatched = progress;
    }


    public String getPackshotUrl() {
        // Goes through getRating, so a packshot inside mImages wins over mPackshot, as described
        // there.
        return getRating().getUrl();
    }


    public int getLastPosition() {
        return lastPosition;
    }


    @Override
    public String toString() {
        return "VodPlayable{mId='" + mId + "', mTitle='" + mTitle + "'}";
    }


    /**
     * With no watched time, this shows the full runtime, or nothing when the runtime is also
     * unknown. With watched time, it shows runtime minus watched time plus " left", and falls back
     * to an estimate from the percentage when that difference is not positive. For example, a
     * runtime of 3600 s and 1200 s watched give 2400 s formatted, plus " left".
     */
    public String getTimeLeftText() {
        // If no progress to base this on ..
        if (mWatchedTimeSec == 0) {
            // zero meaning we dont have this info
            if (mRuntimeSec == 0) {
                // base it off percentage watched if we have it
                if (mPercentageWatched > 0) {
                    return CalendarHelper.formatDuration(mWatchedTimeSec * 100 / mPercentageWatched, CalendarHelper.DurationStyle.DESCRIPTIVE, false);
                }

                // Don't know, dont show
                return "";
            }

            // base it off runtime if we have it
            return getRuntimeText();
        }

        // else base it off watch time, unless we know there is nothing remaining and we do have perc watched
        int remain = mRuntimeSec - mWatchedTimeSec;
        if (remain <= 0) {
            if (mPercentageWatched > 0) {
                // Estimates the total from the percentage and subtracts what was watched: 3600 s
                // watched at 60% gives 3600*100/60 = 6000 s in total, so 2400 s remain.
                remain = mWatchedTimeSec * 100 / mPercentageWatched - mWatchedTimeSec;
            } else {
                return "";
            }
        }
        return CalendarHelper.formatDuration(remain, CalendarHelper.DurationStyle.DESCRIPTIVE, false) + " left";
    }


    public int getRuntimeSec() {
        return mRuntimeSec;
    }

    public void setDurationMillis(int durationMs) {
        // Truncates to whole seconds, like setWatchedTimeMs, so 1500 ms becomes 1 s.
        mRuntimeSec = durationMs / 1000;
    }

    public String getAvailability() {
        return mAvailability;
    }

    public void setAvailability(String availability) {
        mAvailability = availability;
    }


    public String getVodId() {
        return getId();
    }


    public int getSeasonNumber() {
        return mSeasonNumber;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Parcelable">
    public static final Creator<VodPlayable> CREATOR = new Creator<VodPlayable>() {
        @Override
        public VodPlayable createFromParcel(Parcel p) {
            return new VodPlayable(p);
        }

        @Override
        public VodPlayable[] newArray(int p) {
            return new VodPlayable[p];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ContentItem's fields go first. The parcel constructor calls super(source) before reading
        // the fields below, so both lists must stay in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(mCertificate);
        dest.writeInt(mRuntimeSec);
        dest.writeInt(mWatchedTimeSec);
        dest.writeInt(mSeasonNumber);
        dest.writeInt(mEpisodeNumber);
        dest.writeParcelable(mCredits, flags);
        dest.writeString(mGenres);
        // Booleans travel as single bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (this.mContinueWatching ? 1 : 0));
        dest.writeInt(this.mPercentageWatched);
        dest.writeString(this.mYear);
        dest.writeString(this.mAvailability);
        dest.writeString(this.downloadId);
        dest.writeString(this.localUri);
        dest.writeString(this.licenseUri);
        dest.writeString(this.mExpiry);
        dest.writeString(this.mDesktopUrl);
        dest.writeInt(this.lastPosition);
        dest.writeByte((byte) (mIsReplay ? 1 : 0));
    }


    public String getDownloadIdValue() {
        return downloadId;
    }


    public String getLocalUri() {
        return this.localUri;
    }


    public String getLicenseUri() {
        return this.licenseUri;
    }


    public String getYear() {
        return mYear;
    }


    /**
     * Copies what the MediaItem offers. Certificate, credits, season, episode and watched time
     * stay at their defaults: null or 0.
     */
    public VodPlayable(ItemCollection.MediaItem item) {
        super();
        this.mId = item.getId();
        this.mTitle = item.getTitle();
        this.mStrapline = item.getSeriesId();
        this.mDescription = item.getDescription();
        this.mIsEntitled = item.isPlayable();
        this.mPackshot = item.getPackshotUrl();
        this.mRuntimeSec = item.getRuntimeSec();
        this.lastPosition = item.getLastPosition();
        this.mVod = item.getVod();
        this.extras = item.getParentType();
        this.mGenres = item.getImageUrl();
        this.mDesktopUrl = item.getUrl();
        this.mCastEntityId = item.getCastId();
        this.mIsReplay = item.isDownloadable();
    }

    /**
     * Works like the MediaItem constructor, but also takes the watched time from getPriority and
     * lastPosition from getPageIndex.
     */
    public VodPlayable(DiscoveryFeedItem discoveryContent) {
        super();
        this.mId = discoveryContent.getId();
        this.mTitle = discoveryContent.getTitle();
        this.mStrapline = discoveryContent.getStrapline();
        this.mDescription = discoveryContent.getDescription();
        this.mIsEntitled = discoveryContent.isEntitled();
        this.mPackshot = discoveryContent.getPackshot();
        this.mRuntimeSec = discoveryContent.getRuntimeSec();
        this.mWatchedTimeSec = discoveryContent.getPriority();
        this.lastPosition = discoveryContent.getPageIndex();
        this.mVod = discoveryContent.getVod();
        this.extras = discoveryContent.getParentType();
        this.mGenres = discoveryContent.getImageUrl();
        this.mDesktopUrl = discoveryContent.getUrl();
        this.mCastEntityId = discoveryContent.getCastId();
        this.mIsReplay = discoveryContent.isDownloadable();
    }


    public VodPlayable() {
        super();
    }


    public VodPlayable(Parcel source) {
        super(source);

        this.mCertificate = source.readString();
        this.mRuntimeSec = source.readInt();
        this.mWatchedTimeSec = source.readInt();
        this.mSeasonNumber = source.readInt();
        this.mEpisodeNumber = source.readInt();
        // Credits are read with their own class loader, as the nested parcelables are in
        // ContentItem.
        this.mCredits = source.readParcelable(Credits.class.getClassLoader());
        this.mGenres = source.readString();
        // Any non-zero byte means true here, while mIsReplay below needs exactly 1. writeToParcel
        // writes only 0 or 1, so both readings agree.
        this.mContinueWatching = source.readByte() != 0;
        this.mPercentageWatched = source.readInt();
        this.mYear = source.readString();
        this.mAvailability = source.readString();
        this.downloadId = source.readString();
        this.localUri = source.readString();
        this.licenseUri = source.readString();
        this.mExpiry = source.readString();
        this.mDesktopUrl = source.readString();
        this.lastPosition = source.readInt();
        this.mIsReplay = source.readByte() == 1;
    }
    // </editor-fold>
}
