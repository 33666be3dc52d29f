package app.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.playable.ContentChecks;
import app.playable.PlaybackItem;
import app.playable.Playable;

import com.bt.tve.otg.util.CalendarHelper;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * Describes one downloaded programme, built either by Gson from JSON keys or from a Parcel, and
 * exposed to playback and listing code through Playable and Titled. For JSON-built items, postLoad
 * turns the raw mStatus code into a DownloadStatus and reports it to DownloadRegistry. The Parcel
 * path carries downloadStatus by ordinal instead and does not carry mStatus or playbackPosition.
 * The Parcel constructor and writeToParcel must read and write the same fields in the same order.
 */
public class DownloadItem implements Playable, Parcelable, GsonParser.PostLoadable, Titled {
    @SerializedName("id") private final String mId;
    @SerializedName("title") private final String mTitle;
    @SerializedName("strapline") private final String mStrapline;
    @SerializedName("packshotFS") private final String mPackshotPath;
    @SerializedName("contentUrl") private final String mContentUrl;
    @SerializedName("hasSubtitles") private final boolean mHasSubtitles;
    @SerializedName("isSubtitleSaved") private final boolean mSubtitlesSaved;
    @SerializedName("subtitleUrl") private final String mSubtitlesUrl;
    @SerializedName("state") private String mState;
    @SerializedName("duration") private final int mDurationSec;
    @SerializedName("dateAdded")private final int mDateAdded;
    @SerializedName("dateExpiry") private final int mDateExpiry;
    @SerializedName("format") private final String mFormat;
    @SerializedName("hasDRM") private final boolean mIsDrmProtected;
    @SerializedName("expiry") private final String mExpiry;
    @SerializedName("errorCode") private final String mErrorCode;
    @SerializedName("errorIsTransient") private final boolean mIsTransientError;
    @SerializedName("backgroundFS") private final String mBackgroundPackshotPath;
    @SerializedName("backgroundUrl") private final String mBackgroundPackshotUrl;
    @SerializedName("creditsCrew") private final String mCreditsCrew;
    @SerializedName("creditsCast") private final String mCreditsCast;
    @SerializedName("genres") private final String mGenres;
    @SerializedName("year") private final String mYear;
    @SerializedName("certificate") private final String mCertificate;
    @SerializedName("description") private final String mDescription;
    @SerializedName("runTime") private final int mRuntimeSec;
    @SerializedName("watchedTime") private final int mWatchedTimeSec;
    @SerializedName("percentageWatched") private final int mPercentageWatched;
    @SerializedName("assetType") private final String mAssetType;
    @SerializedName("assetGuid") private final String mAssetGuid;
    @SerializedName("episodeTitle") private final String mEpisodeTitle;
    @SerializedName("size") private final String mSize;
    /**
     * Raw status code from JSON, translated by postLoad; it is not parcelled, so a parcelled copy
     * keeps 0 here and toString shows 0.
     */
    @SerializedName("status") private int mStatus;


    /**
     * Set by postLoad or by the Parcel constructor, and must be non-null before writeToParcel,
     * which calls ordinal() on it.
     */
    public DownloadStatus downloadStatus;
    /**
     * Defaults to -1 and is not parcelled, so a copy rebuilt from a Parcel starts at -1 again.
     */
    public long playbackPosition = -1;


    /**
     * Reads fields in exactly the order writeToParcel writes them; booleans come back from a byte
     * where any nonzero value means true.
     */
    public DownloadItem(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mStrapline = in.readString();
        mPackshotPath = in.readString();
        mContentUrl = in.readString();
        mHasSubtitles = in.readByte() != 0;
        mSubtitlesSaved = in.readByte() != 0;
        mSubtitlesUrl = in.readString();
        // Rebuilds the status from its ordinal, so reordering the DownloadStatus constants changes
        // which status a stored parcel maps to.
        downloadStatus = DownloadStatus.values()[in.readInt()];
        mState = in.readString();
        mDurationSec = in.readInt();
        mDateAdded = in.readInt();
        mDateExpiry = in.readInt();
        mFormat = in.readString();
        mIsDrmProtected = in.readByte() != 0;
        mExpiry = in.readString();
        mErrorCode = in.readString();
        mIsTransientError = in.readByte() != 0;
        mBackgroundPackshotPath = in.readString();
        mBackgroundPackshotUrl = in.readString();
        mCreditsCrew = in.readString();
        mCreditsCast = in.readString();
        mGenres = in.readString();
        mYear = in.readString();
        mCertificate = in.readString();
        mDescription = in.readString();
        mRuntimeSec = in.readInt();
        mWatchedTimeSec = in.readInt();
        mPercentageWatched = in.readInt();
        mAssetType = in.readString();
        mAssetGuid = in.readString();
        mEpisodeTitle = in.readString();
        mSize = in.readString();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mStrapline);
        dest.writeString(mPackshotPath);
        dest.writeString(mContentUrl);
        dest.writeByte((byte) (mHasSubtitles ? 1 : 0));
        dest.writeByte((byte) (mSubtitlesSaved ? 1 : 0));
        dest.writeString(mSubtitlesUrl);
        // Throws NullPointerException when downloadStatus is still null.
        dest.writeInt(downloadStatus.ordinal());
        dest.writeString(mState);
        dest.writeInt(mDurationSec);
        dest.writeInt(mDateAdded);
        dest.writeInt(mDateExpiry);
        dest.writeString(mFormat);
        dest.writeByte((byte) (mIsDrmProtected ? 1 : 0));
        dest.writeString(mExpiry);
        dest.writeString(mErrorCode);
        dest.writeByte((byte) (mIsTransientError ? 1 : 0));
        dest.writeString(mBackgroundPackshotPath);
        dest.writeString(mBackgroundPackshotUrl);
        dest.writeString(mCreditsCrew);
        dest.writeString(mCreditsCast);
        dest.writeString(mGenres);
        dest.writeString(mYear);
        dest.writeString(mCertificate);
        dest.writeString(mDescription);
        dest.writeInt(mRuntimeSec);
        dest.writeInt(mWatchedTimeSec);
        dest.writeInt(mPercentageWatched);
        dest.writeString(mAssetType);
        dest.writeString(mAssetGuid);
        dest.writeString(mEpisodeTitle);
        dest.writeString(mSize);
    }

    /**
     * Android uses this to rebuild items and arrays of items when unparcelling.
     */
    public static final Creator<DownloadItem> CREATOR = new Creator<DownloadItem>() {
        @Override
        public DownloadItem createFromParcel(Parcel in) {
            return new DownloadItem(in);
        }

        @Override
        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }
    };

    /**
     * Gives the subtitle URL only once subtitles were saved, otherwise null.
     */
    @Override public String getSubtitle2() {
        return mSubtitlesSaved ? mSubtitlesUrl : null;
    }

    @Override public boolean isDownloadable() {
        return ContentChecks.isRestricted(this);
    }

    @Override public String getCastId() {
        return null;
    }

    @Override public String getSourceId() {
        return mId;
    }

    /**
     * The flag is ignored; the item id is returned either way.
     */
    @Override public String getServiceId(boolean wantNonNull) {
        return getId();
    }

    @Override public String getAlternateServiceId(boolean wantNonNull) {
        return null;
    }

    @Override public boolean isCatchUp() {
        return true;
    }

    /**
     * Falls back to the asset GUID when the item has no id.
     */
    @Override public String getText() {
        return mId == null ? mAssetGuid : mId;
    }

    public ImageRef getPackshotAsset() {
        return ImageRef.createWithPlaceholder(ImageRef.ImageType.DIRECT, "file://" + mPackshotPath, getTitle(), true);
    }

    public boolean isSubtitlesSaved() {
        return mSubtitlesSaved;
    }

    @Override public boolean isLive2() {
        return ContentChecks.isDownloadOnly(this);
    }

    public PlaybackItem toFeature() {
        return new PlaybackItem(this, false, PlaybackItem.Placement.FEATURE, null, null, Boolean.FALSE);
    }

    /**
     * Seconds to milliseconds in int arithmetic, e.g. 5400 s gives 5,400,000 ms.
     */
    public int getDurationMillis() { return mDurationSec * 1000; }

    public String getAssetGuid() {
        return mAssetGuid;
    }

    /**
     * Priority is the number of seconds already watched.
     */
    @Override public int getPriority() {
        return mWatchedTimeSec;
    }

    @Override public String getCertificate() {
        return mCertificate;
    }

    @Override public ContentType getContentType() {
        return ContentType.OFFLINE;
    }

    @Override public String getTitle() {
        return mTitle;
    }

    public String getAssetType() {
        return mAssetType;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getId() {
        return mId;
    }

    @Override public boolean isProtected() {
        return mHasSubtitles;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    /**
     * Called after Gson has filled the fields; for JSON-built items it must run before
     * getDownloadStatus or parcelling are used, and it forwards the id, status, content URL and
     * error code to DownloadRegistry.
     */
    @Override public void postLoad() {
        downloadStatus = DownloadStatus.fromInt(mStatus);
        DownloadRegistry.onDataLoaded(mId, downloadStatus, mContentUrl, mErrorCode);

    }

    public String getEpisodeTitle() {
        return mEpisodeTitle;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getPackshotPath() {
        return mPackshotPath;
    }

    public String getRuntimeText() {
        // Formats the runtime seconds in the descriptive duration style.
        return CalendarHelper.formatDuration(mRuntimeSec, CalendarHelper.DurationStyle.DESCRIPTIVE, false);
    }

    public String getSize() {
        return mSize;
    }

    /**
     * Provides the full strapline.
     *    Format is: “[strapline] - [size]”.
     * @param displaySize Flag the size to be included with the strapline.
     * @return The formatted version of the strapline with or without size
     */
    public String getFullStrapline(boolean displaySize){
        // Examples: "Film" with "1.2GB" gives "Film - 1.2GB"; empty strapline with "1.2GB" gives
        // "1.2GB"; null strapline with "1.2GB" gives "1.2GB".
        String result = mStrapline;
        // With displaySize false, the strapline is returned unchanged, null included.
        if(displaySize) {
            String size = getSize();
            // The separator is added only when both strapline and size are non-empty.
            if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(size)) {
                result += " - ";
            }
            if(!TextUtils.isEmpty(size)) {
                // A null strapline takes the size alone, avoiding string concatenation with null.
                result = result == null ? size : result + size;
            }
        }

        return result;
    }

    @Override public String toString() {
        // Joins id, title, content URL and raw status code with slashes.
        return mId + "/" + mTitle + "/" + mContentUrl + "/" + mStatus;
    }

    public boolean isTransientError() {
        return mIsTransientError;
    }

}
