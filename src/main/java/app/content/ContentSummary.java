/*
 * Read-only summary of a piece of content, filled by Gson from the payload and carried between
 * components as a Parcelable. Only some fields have getters, but all eleven still travel through
 * the parcel, so writeToParcel and the parcel constructor keep them in declaration order.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContentSummary implements Parcelable {

    @SerializedName("id")
    private final String mID;
    @SerializedName("title")
    private final String mTitle;
    @SerializedName("subtitle")
    private final String mSubtitle;
    @SerializedName("strapline")
    private final String mStrapline;
    @SerializedName("description")
    private final String mDescription;
    @SerializedName("packshot")
    private final String mPackshot;
    @SerializedName("wallpaper")
    private final String mWallpaper;
    @SerializedName("seriesNumber")
    private final int    mSeriesNumber;
    @SerializedName("episodeNumber")
    private final int    mEpisodeNumber;
    @SerializedName("genres")
    private final String mGenres;
    @SerializedName("certificate")
    private final String mCertificate;


    public String getGenres() {
        return mGenres;
    }


    public String getDescription() {
        return mDescription;
    }


    public ImageRef getPackshotImage() {
        // Uses the wallpaper only when packshot is null, so an empty packshot string is still
        // preferred over it. The image type here is METABROADCAST, where ContentItem uses
        // CATALOGUE.
        return ImageRef.createWithPlaceholder(ImageRef.ImageType.METABROADCAST, mPackshot == null ? mWallpaper : mPackshot, getTitle(), true);
    }


    public String getCertificate() {
        return mCertificate;
    }


    public String getTitle() {
        return mTitle;
    }


    public String getStrapline() {
        return mStrapline;
    }


    // <editor-fold defaultstate="collapsed" desc="Parcelable">
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Reads in the same order that writeToParcel writes. Reordering one side alone would shift
     * every later field, for example putting the title into mID.
     */
    public ContentSummary(Parcel in) {
        mID = in.readString();
        mTitle = in.readString();
        mSubtitle = in.readString();
        mStrapline = in.readString();
        mDescription = in.readString();
        mPackshot = in.readString();
        mWallpaper = in.readString();
        // Series and episode numbers travel as ints, between the string fields around them, in the
        // same position on both sides.
        mSeriesNumber = in.readInt();
        mEpisodeNumber = in.readInt();
        mGenres = in.readString();
        mCertificate = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mID);
        dest.writeString(this.mTitle);
        dest.writeString(this.mSubtitle);
        dest.writeString(this.mStrapline);
        dest.writeString(this.mDescription);
        dest.writeString(this.mPackshot);
        dest.writeString(this.mWallpaper);
        dest.writeInt(this.mSeriesNumber);
        dest.writeInt(this.mEpisodeNumber);
        dest.writeString(this.mGenres);
        dest.writeString(this.mCertificate);
    }


    /**
     * Lets Android rebuild a ContentSummary, or an array of them, from a parcel.
     */
    public static final Creator<ContentSummary> CREATOR = new Creator<ContentSummary>() {
        @Override
        public ContentSummary createFromParcel(Parcel p) {
            return new ContentSummary(p);
        }


        @Override
        public ContentSummary[] newArray(int p) {
            return new ContentSummary[p];
        }
    };
    // </editor-fold>
}
