/*
 * Holds the per-item playback, download, casting, subtitle and trailer details read from the JSON
 * keys named by @SerializedName, and carries them between Android components in a Parcel. The
 * outer class and its two nested classes, UpNextItem and CallToAction, each have a Parcel
 * constructor and a writeToParcel that must agree on field order. The nested classes are written
 * inline with writeParcelable. After a JSON load, postLoad pushes the download fields into
 * DownloadRegistry so that the shared download state follows the latest data. Most fields are
 * final and read only through getters, and the download status is kept as a raw int and converted
 * on each read.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.bt.tve.otg.util.GsonParser;
import com.google.gson.annotations.SerializedName;

public class ContentEntry implements Parcelable, GsonParser.PostLoadable {

    @SerializedName("trailerId")
    private final String mTrailerId;

    @SerializedName("playbackGuid")
    private final String mPlaybackGuid;

    @SerializedName("downloadGuid")
    private final String mDownloadGuid;

    @SerializedName("variantType")
    private final String mDownloadVariant;

    @SerializedName("contentUrl")
    private final String mDownloadUrl;

    @SerializedName("errorCode")
    private final String mDownloadErrorCode;

    /**
     * Not final, unlike its neighbours.
     */
    @SerializedName("downloadStatus")
    private int mDownloadStatusInt;

    @SerializedName("moreLikeThis")
    private final String mMoreLikeThisGuid;

    @SerializedName("upNext")
    private final UpNextItem mUpNext;

    @SerializedName("callToActionButton")
    private final CallToAction mCallToAction;

    @SerializedName("episodeGuid")
    private final String mEpisodeGuid;

    @SerializedName("hasSubtitles")
    private final boolean mHasSubtitles;

    @SerializedName("subtitleUrl")
    private final String mSubtitlesUrl;

    @SerializedName("hasTrailer")
    private final boolean mHasTrailer;

    /**
     * Reads fields in exactly the order writeToParcel writes them: hasTrailer as an int,
     * isDownloadable and hasSubtitles as single bytes, and the nested objects through their class
     * loaders. Reordering only one side moves every later read onto the wrong value.
     */
    public ContentEntry(Parcel in) {
        mHasTrailer = in.readInt() == 1;
        mTrailerId = in.readString();
        mPlaybackGuid = in.readString();
        mDownloadGuid = in.readString();
        mDownloadVariant = in.readString();
        mDownloadUrl = in.readString();
        mDownloadErrorCode = in.readString();
        mMoreLikeThisGuid = in.readString();
        mUpNext = in.readParcelable(UpNextItem.class.getClassLoader());
        mCallToAction = in.readParcelable(CallToAction.class.getClassLoader());
        mEpisodeGuid = in.readString();
        mIsDownloadable = in.readByte() != 0;
        mDownloadAction = in.readInt();
        mCastingGuid = in.readString();
        mCastingAction = in.readInt();
        mHasSubtitles = in.readByte() != 0;
        mSubtitlesUrl = in.readString();
        mDownloadStatusInt = in.readInt();
    }

    public String getSubtitlesUrl() {
        return mSubtitlesUrl;
    }

    /**
     * Returns the trailer id when true and otherwise the casting GUID, not the playback GUID;
     * compare getTrailerOrPlaybackId below.
     */
    public String getTrailerOrCastingId(boolean shouldGetTrailerId) {
        return shouldGetTrailerId ? mTrailerId : mCastingGuid;
    }

    /**
     * Makes the same choice as above but falls back to the playback GUID instead of the casting
     * GUID.
     */
    public String getTrailerOrPlaybackId(boolean shouldGetTrailerId) {
        return shouldGetTrailerId ? mTrailerId : mPlaybackGuid;
    }

    /**
     * These four fields are parcelled between mEpisodeGuid and mHasSubtitles, as the constructor
     * and writeToParcel show.
     */
    @SerializedName("isDownloadable")
    private final boolean mIsDownloadable;

    @SerializedName("downloadAction")
    private final int mDownloadAction;

    @SerializedName("castingGuid")
    private final String mCastingGuid;

    @SerializedName("castingAction")
    private final int mCastingAction;

    public CallToAction getCallToAction() {
        return mCallToAction;
    }

    public String getDownloadGuid() {
        return mDownloadGuid;
    }

    /**
     * Converts on every call, so the next call reflects any change to mDownloadStatusInt.
     */
    public DownloadStatus getDownloadStatus() {
        return DownloadStatus.fromInt(mDownloadStatusInt);
    }

    public String getDownloadUrl() { return mDownloadUrl; }

    public String getMoreLikeThisGuid() {
        return mMoreLikeThisGuid;
    }

    public UpNextItem getUpNext() {
        return mUpNext;
    }


    public boolean hasTrailer() {
        return mHasTrailer;
    }

    public boolean hasSubtitles() {
        return mHasSubtitles;
    }

    @Override
    public void postLoad() {
        // Forwards the download guid, status, url and error code. DownloadRegistry.onDataLoaded
        // returns at once for a null guid and otherwise acts only when the status or error code
        // differs from what it holds.
        DownloadRegistry.onDataLoaded(mDownloadGuid, getDownloadStatus(), mDownloadUrl, mDownloadErrorCode );
    }

    /**
     * Up-next reference made of an id and a display position, parcelled as a string then an int,
     * matching its constructor.
     */
    public static class UpNextItem implements Parcelable {
        @SerializedName("id")
        private final String mId;

        @SerializedName("displayPosition")
        private final int mDisplayPosition;

        public UpNextItem(Parcel parcel) {
            mId = parcel.readString();
            mDisplayPosition = parcel.readInt();
        }

        public int getDisplayPosition() {
            return mDisplayPosition;
        }

        /**
         * Compares case-insensitively with the literal "MLT". Calling equalsIgnoreCase on the
         * literal makes a null id give false instead of throwing.
         */
        public boolean isMoreLikeThis() {
            return "MLT".equalsIgnoreCase(mId);
        }

        public String getId() {
            return mId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mId);
            dest.writeInt(mDisplayPosition);
        }

        public static final Creator<UpNextItem> CREATOR = new Creator<UpNextItem>() {
            @Override
            public UpNextItem createFromParcel(Parcel in) {
                return new UpNextItem(in);
            }

            @Override
            public UpNextItem[] newArray(int size) {
                return new UpNextItem[size];
            }
        };
    }

    /**
     * Button text, an int description and a deeplink, parcelled as string, int, string. The fields
     * are public, and text and description also have getters.
     */
    public static class CallToAction implements Parcelable {
        @SerializedName("text")
        public final String mText;

        @SerializedName("description")
        public final int mDescription;

        @SerializedName("deeplink")
        public final String mDeeplink;

        /**
         * Must read in the order writeToParcel writes: text, description, deeplink.
         */
        public CallToAction(Parcel in) {
            mText = in.readString();
            mDescription = in.readInt();
            mDeeplink = in.readString();
        }

        public static final Creator<CallToAction> CREATOR = new Creator<CallToAction>() {
            @Override
            public CallToAction createFromParcel(Parcel in) {
                return new CallToAction(in);
            }

            @Override
            public CallToAction[] newArray(int size) {
                return new CallToAction[size];
            }
        };

        public int getDescription() {
            return mDescription;
        }

        public String getText() {
            return mText;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mText);
            dest.writeInt(mDescription);
            dest.writeString(mDeeplink);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads. hasTrailer goes as an int while
        // isDownloadable and hasSubtitles go as bytes, and the constructor decodes each with the
        // matching read call.
        dest.writeInt(mHasTrailer ? 1 : 0);
        dest.writeString(mTrailerId);
        dest.writeString(mPlaybackGuid);
        dest.writeString(mDownloadGuid);
        dest.writeString(mDownloadVariant);
        dest.writeString(mDownloadUrl);
        dest.writeString(mDownloadErrorCode);
        dest.writeString(mMoreLikeThisGuid);
        // writeParcelable records the nested item's class name, so readParcelable in the
        // constructor needs the matching class loader; a null item is written as null and read
        // back as null.
        dest.writeParcelable(mUpNext, flags);
        dest.writeParcelable(mCallToAction, flags);
        dest.writeString(mEpisodeGuid);
        dest.writeByte((byte) (mIsDownloadable ? 1 : 0));
        dest.writeInt(mDownloadAction);
        dest.writeString(mCastingGuid);
        dest.writeInt(mCastingAction);
        dest.writeByte((byte) (mHasSubtitles ? 1 : 0));
        dest.writeString(mSubtitlesUrl);
        dest.writeInt(mDownloadStatusInt);
    }

    /**
     * Android uses this to rebuild entries and arrays from a Parcel, including when an entry is
     * nested inside another parcelable.
     */
    public static final Creator<ContentEntry> CREATOR = new Creator<ContentEntry>() {
        @Override
        public ContentEntry createFromParcel(Parcel in) {
            return new ContentEntry(in);
        }

        @Override
        public ContentEntry[] newArray(int size) {
            return new ContentEntry[size];
        }
    };
}
