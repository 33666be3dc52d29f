/*
 * Base model for catalogue content, filled by Gson from a JSON payload and passed between Android
 * components as a Parcelable. After Gson fills the fields, postLoad has to run: it copies the
 * favourite flag into AssetFlagRegistry and turns the raw call-to-action ordinal into ctaType,
 * which getPackshotImage returns and writeToParcel needs. Playback ids, subtitles and trailer
 * checks all go through the optional mVod entry and answer null or false when it is absent. Images
 * and Credits are nested parcelable holders for packshot/background strings and cast/crew text.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import app.playable.ContentChecks;
import app.playable.Playable;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * Abstract, so instances come only from subclasses such as VodPlayable. describeContents returns 0
 * because no file descriptors are parcelled.
 */
public abstract class ContentItem implements Playable, Packshot, Parcelable, GsonParser.PostLoadable {

    @SerializedName("id")
    public String mId;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("description")
    public String mDescription;
    @SerializedName("callToAction")
    private String mCallToAction;
    /**
     * Raw ordinal from the payload. postLoad maps it onto EntitlementState, so it must lie within
     * that enum's range.
     */
    @SerializedName("callToActionType")
    public  int    mCTATypeOrdinal;
    /**
     * Transient, so Gson neither reads nor writes it, and writeToParcel leaves it out too. It is
     * set through setExtras or by subclass constructors.
     */
    public  transient app.content.ContentType extras;
    @SerializedName("strapline")
    public  String                mStrapline;
    @SerializedName("images")
    private Images                mImages;
    @SerializedName("packshot")
    public  String                mPackshot;
    @SerializedName("vod")
    public  ContentEntry          mVod;
    @SerializedName("castId")
    public  String                mCastEntityId;
    @SerializedName("isEntitled")
    public  boolean               mIsEntitled;
    @SerializedName("dow")
    private boolean               mDow;
    @SerializedName("isFavourite")
    private boolean mIsFavourite;
    @SerializedName("optaId")
    private String  mOptaId;
    /**
     * Derived from mCTATypeOrdinal in postLoad, or read back from a parcel. It stays null until
     * one of these has run.
     */
    public EntitlementState ctaType;


    @Override
    public String getCastId() {
        return mCastEntityId;
    }


    @Override
    public String getDescription() {
        // Returns the call-to-action text from the payload or from setCallToAction; the payload
        // description is returned by getDescription2.
        return mCallToAction;
    }


    @Override
    public boolean isAvailable() {
        return mDow;
    }


    @Override
    public boolean isLive() {
        return false;
    }


    @Override
    public boolean isLive2() {
        return ContentChecks.isDownloadOnly(this);
    }


    @Override
    public String getSubtitle2() {
        // Like the other lookups backed by mVod, this answers null when there is no VOD entry,
        // instead of throwing.
        return (mVod != null ? mVod.getSubtitlesUrl() : null);
    }


    @Override
    public String getSourceId() {
        return mId;
    }


    @Override
    public String getAlternateServiceId(boolean creditsRequested) {
        return (mVod != null ? mVod.getTrailerOrCastingId(creditsRequested) : null);
    }


    @Override
    public String getServiceId(boolean eventsRequested) {
        return (mVod != null ? mVod.getTrailerOrPlaybackId(eventsRequested) : null);
    }


    @Override
    public boolean isCatchUp() {
        return ContentChecks.isPlayable(this);
    }


    public ImageRef buildImageSet() {
        // Uses the background from mImages, or null when there is no Images block. Unlike
        // getRating, it has no mPackshot fallback.
        return ImageRef.createWithPlaceholder(ImageRef.ImageType.CATALOGUE, mImages != null ? Images.getBackground(mImages) : null, null, false);
    }


    @Override
    public ImageRef getRating() {
        // Prefers the packshot inside mImages. Only when the whole Images block is absent does it
        // fall back to the top-level mPackshot, so an Images block whose packshot is null gives
        // null, not mPackshot.
        return ImageRef.createWithPlaceholder(ImageRef.ImageType.CATALOGUE, mImages != null ? Images.getPackshot(mImages) : mPackshot, getTitle(), true);
    }


    public ContentEntry.CallToAction getVodTerms() {
        return mVod == null ? null : mVod.getCallToAction();
    }


    public String getDescription2() {
        return mDescription;
    }


    @Override
    public boolean isPlayable() {
        return mIsEntitled;
    }


    public ContentEntry getVod() {
        return mVod;
    }


    @Override
    public boolean isDownloadable() {
        return ContentChecks.isRestricted(this);
    }


    @Override
    public String getId() {
        return mId;
    }


    @Override
    public String getTitle() {
        return mTitle;
    }


    @Override
    public String getCertificate() {
        return null;
    }


    @Override
    public ContentType getContentType() {
        return null;
    }


    public boolean isVodAvailable() {
        // False without a VOD entry; otherwise true only if the entry reports a trailer.
        // isProtected follows the same pattern with subtitles.
        return mVod != null && mVod.hasTrailer();
    }


    public boolean isFavourite() {
        // Answers from AssetFlagRegistry by mId rather than from mIsFavourite, which reaches the
        // registry only through postLoad.
        return AssetFlagRegistry.onLogout(mId);
    }


    public void setCallToAction(String cta) {
        mCallToAction = cta;
    }


    @Override
    public String getTags() {
        // The content payload carries no tags; "" as for other content without tags.
        return "";
    }

    public String getStrapline() {
        return mStrapline;
    }


    @Override
    public String getSubtitle() {
        return mStrapline;
    }


    /**
     * Plain catalogue content is no live event: it has no event playback, no replay badge and is
     * never live now; event items (MediaItem, DiscoveryFeedItem) answer these themselves.
     */
    @Override
    public EventPlayable getPlaybackType() {
        return null;
    }


    @Override
    public EventReplayPlayable getBadge() {
        return null;
    }


    /**
     * Catalogue content keeps no per-view state to reset.
     */
    @Override
    public void refresh() {
    }


    @Override
    public boolean isProtected() {
        return mVod != null && mVod.hasSubtitles();
    }


    @Override
    public void postLoad() {
        // Runs after Gson deserialisation and copies the payload's favourite flag into the shared
        // registry, keyed by id.
        AssetFlagRegistry.setFlag(mId, mIsFavourite);
        // values()[ordinal] throws ArrayIndexOutOfBoundsException for a negative or too-large
        // ordinal.
        ctaType = EntitlementState.values()[mCTATypeOrdinal];
    }


    public void setEntitled(boolean isEntitled) {
        mIsEntitled = isEntitled;
    }


    @Override
    public app.content.ContentType getParentType() {
        return extras;
    }


    public void setExtras(app.content.ContentType extras) {
        this.extras = extras;
    }


    public void setTitle(String title) {
        this.mTitle = title;
    }


    @Override
    public EntitlementState getPackshotImage() {
        return ctaType;
    }


    @Override
    public String getSeriesId() {
        // getSubtitle, getStrapline and getSeriesId all return the same mStrapline value.
        return mStrapline;
    }


    public ContentItem() { }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Subclass parcel constructors
     * call this first and then read their own fields, so any change here must be mirrored in
     * writeToParcel.
     */
    public ContentItem(Parcel p) {
        mId = p.readString();
        mTitle = p.readString();
        mDescription = p.readString();
        mCallToAction = p.readString();
        // The parcel carries ctaType's ordinal, not mCTATypeOrdinal, so mCTATypeOrdinal stays 0 in
        // a copy rebuilt from a parcel.
        ctaType = EntitlementState.values()[p.readInt()];
        mStrapline = p.readString();
        // Nested parcelables are read with their own class's loader so that the class can be found
        // when unparcelling.
        mImages = p.readParcelable(Images.class.getClassLoader());
        mVod = p.readParcelable(ContentEntry.class.getClassLoader());
        // mIsEntitled travels as an int and mDow as a byte; both sides must use the same width for
        // each.
        mIsEntitled = p.readInt() == 1 ? true : false;
        mDow = p.readByte() == 0 ? false : true;
        mOptaId = p.readString();
        mCastEntityId = p.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel p, int flags) {
        // mPackshot, mIsFavourite, mCTATypeOrdinal and extras are not written, so a copy rebuilt
        // from the parcel has none of them.
        p.writeString(mId);
        p.writeString(mTitle);
        p.writeString(mDescription);
        p.writeString(mCallToAction);
        // ctaType has to be set, by postLoad or by the parcel constructor, before writing, since
        // its ordinal is taken here.
        p.writeInt(ctaType.ordinal());
        p.writeString(mStrapline);
        p.writeParcelable(mImages, flags);
        p.writeParcelable(mVod, flags);
        p.writeInt(mIsEntitled ? 1 : 0);
        p.writeByte((byte) (mDow ? 1 : 0));
        p.writeString(mOptaId);
        p.writeString(mCastEntityId);
    }


    public static class Images implements Parcelable {

        @SerializedName("packshot")
        private final String mPackshot;
        @SerializedName("background")
        private final String mBackground;

        /**
         * Static accessors that take the instance, so callers must pass a non-null Images;
         * buildImageSet and getRating check for null first.
         */
        public static String getPackshot(Images images) {
            return images.mPackshot;
        }


        public static String getBackground(Images images) {
            return images.mBackground;
        }


        // <editor-fold defaultstate="collapsed" desc="Parcelable">
        @Override
        public int describeContents() {
            return 0;
        }


        public Images(Parcel in) {
            // Background is read before packshot, matching writeToParcel rather than the order the
            // fields are declared in.
            mBackground = in.readString();
            mPackshot = in.readString();
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mBackground);
            dest.writeString(this.mPackshot);
        }


        public static final Creator<Images> CREATOR = new Creator<Images>() {

            @Override
            public Images createFromParcel(Parcel source) {
                return new Images(source);
            }


            @Override
            public Images[] newArray(int size) {
                return new Images[size];
            }
        };
        // </editor-fold>
    }


    /**
     * Cast and crew text from the payload's credits object. VodPlayable holds one and exposes both
     * values through its getCast and getCrew.
     */
    public static class Credits implements Parcelable {

        @SerializedName("cast")
        private final String mCast;
        @SerializedName("crew")
        private final String mCrew;


        public String getCast() {
            return mCast;
        }


        public String getCrew() {
            return mCrew;
        }


        // <editor-fold defaultstate="collapsed" desc="Parcelable">
        @Override
        public int describeContents() {
            return 0;
        }


        public Credits(Parcel in) {
            mCast = in.readString();
            mCrew = in.readString();
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mCast);
            dest.writeString(this.mCrew);
        }


        public static final Creator<Credits> CREATOR = new Creator<Credits>() {

            @Override
            public Credits createFromParcel(Parcel source) {
                return new Credits(source);
            }


            @Override
            public Credits[] newArray(int size) {
                return new Credits[size];
            }
        };
        // </editor-fold>
    }
}
