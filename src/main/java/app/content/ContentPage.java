/*
 * One page of a discovery feed, deserialized from JSON and passed between components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so both must change together. Refresh time is stored in seconds and exposed in milliseconds,
 * with -1 meaning no refresh.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.bt.tve.otg.TVEApplication;
import com.google.gson.annotations.SerializedName;

public class ContentPage implements Parcelable {

    @SerializedName("entries")
    private final DiscoveryFeedItem[] mEntries;

    @SerializedName("firstByGuidItemMissing")
    private final boolean mFirstByGuidItemMissing;

    @SerializedName("isTransient")
    private final boolean mIsTransient;

    @SerializedName("lastGuidItem")
    private final String mLastGuid;

    @SerializedName("getNextPage")
    private boolean mGetNextPage;

    @SerializedName("refreshTime")
    private long mRefreshTime;

    @SerializedName("wallpaperUrl")
    private String mWallpaper;

    /**
     * Read order is first-item flag, entries, transient flag, last GUID, next-page flag, refresh
     * time, wallpaper; any mismatch with writeToParcel misreads every later field.
     */
    public ContentPage(Parcel s) {
        mFirstByGuidItemMissing = s.readByte() != 0;
        mEntries = s.createTypedArray(DiscoveryFeedItem.CREATOR);
        mIsTransient = s.readByte() != 0;
        mLastGuid = s.readString();
        mGetNextPage = s.readByte() == 1;
        mRefreshTime = s.readLong();
        mWallpaper = s.readString();
    }

    public DiscoveryFeedItem[] getEntries() {
        return mEntries;
    }

    public String getLastGuid() {
        return mLastGuid;
    }

    public boolean hasNextPage() {
        return mGetNextPage;
    }

    /**
     * @return Refresh time in milliseconds, or -1 if not present
     */
    public long getRefreshMillis() {
        // Seconds become milliseconds, so 300 gives 300000; zero or a negative value gives -1.
        return mRefreshTime > 0 ? (mRefreshTime * 1000L) : -1;
    }

    public ImageRef getWallpaperImage() {
        // Uses the catalogue type with an empty label, and returns null when no wallpaper path
        // arrived.
        return (mWallpaper == null) ? null : ImageRef.create(ImageRef.ImageType.CATALOGUE, mWallpaper, "");
    }


    public boolean isRefreshDue() {
        // Due only when a refresh time exists and it is below the elapsed time the application
        // reports, so a page with no refresh time is never due.
        return (getRefreshMillis() > 0) && getRefreshMillis() < TVEApplication.getInstance().getElapsedTime();
    }

    public boolean isFirstByGuidMissing() {
        return mFirstByGuidItemMissing;
    }

    public boolean isTransient() {
        return mIsTransient;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel s, int flags) {
        s.writeByte((byte) (mFirstByGuidItemMissing ? 1 : 0));
        s.writeTypedArray(mEntries, flags);
        s.writeByte((byte) (mIsTransient ? 1 : 0));
        s.writeString(mLastGuid);
        s.writeByte((byte)(mGetNextPage ? 1 : 0));
        s.writeLong(mRefreshTime);
        s.writeString(mWallpaper);

    }

    public static final Parcelable.Creator<ContentPage> CREATOR = new Parcelable.Creator<ContentPage>() {
        public ContentPage createFromParcel(Parcel p) {
            return new ContentPage(p);
        }
        public ContentPage[] newArray(int size) {
            return new ContentPage[size];
        }
    };
}
