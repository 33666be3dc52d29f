/*
 * Carries a partner-app promotion between Android components as a Parcelable. writeToParcel writes
 * the analytics id and then the app identifier, and the Parcel constructor reads them back in that
 * same order. CREATOR is the factory Android uses to rebuild instances.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Promotion of a partner app: which app it names and the id it is reported under.
 */
public class AppBanner implements Parcelable {

    private final String analyticsId;
    private final String appIdentifier;

    public AppBanner(String analyticsId, String appIdentifier) {
        this.analyticsId = analyticsId;
        this.appIdentifier = appIdentifier;
    }

    protected AppBanner(Parcel in) {
        // The reads must follow the order of writeToParcel, or the two strings would swap.
        this(in.readString(), in.readString());
    }

    public String getAnalyticsId() {
        return analyticsId;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(analyticsId);
        dest.writeString(appIdentifier);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<AppBanner> CREATOR = new Creator<AppBanner>() {
        @Override
        public AppBanner createFromParcel(Parcel in) {
            return new AppBanner(in);
        }

        @Override
        public AppBanner[] newArray(int size) {
            return new AppBanner[size];
        }
    };
}
