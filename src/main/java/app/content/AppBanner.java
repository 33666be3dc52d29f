package app.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app a banner promotes, as the banner dialog shows it.
 */
public class AppBanner implements Parcelable {
    private final String analyticsId;
    private final String appIdentifier;

    public AppBanner(String analyticsId, String appIdentifier) {
        this.analyticsId = analyticsId;
        this.appIdentifier = appIdentifier;
    }

    public String getAnalyticsId() {
        return analyticsId;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public AppBanner(Parcel in) {
        analyticsId = in.readString();
        appIdentifier = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(analyticsId);
        dest.writeString(appIdentifier);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppBanner> CREATOR = new Creator<AppBanner>() {
        @Override
        public AppBanner createFromParcel(Parcel source) {
            return new AppBanner(source);
        }

        @Override
        public AppBanner[] newArray(int size) {
            return new AppBanner[size];
        }
    };
}
