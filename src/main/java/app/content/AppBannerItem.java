/*
 * A feed row that Gson fills from the JSON keys imageUrl, analyticsId and appIdentifier. getImage
 * and getAppBanner build new objects from those fields on each call. logFailure reports errors
 * under the row's analytics id.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.analytics.AnalyticsEvent;
import app.error.AnalyticsEvents;

/**
 * A feed row that promotes another app: a banner image that opens the app banner dialog.
 */
public class AppBannerItem extends ContentNode {

    @SerializedName("imageUrl")
    private String mImageUrl;
    @SerializedName("analyticsId")
    private String mAnalyticsId;
    @SerializedName("appIdentifier")
    private String mAppIdentifier;

    public String getImageUrl() {
        return mImageUrl;
    }

    public ImageRef getImage() {
        return ImageRef.create(ImageRef.ImageType.APP_BANNER, mImageUrl, getName());
    }

    public AppBanner getAppBanner() {
        return new AppBanner(mAnalyticsId, mAppIdentifier);
    }

    public void logFailure(String message) {
        AnalyticsEvents.trackContextDetail(AnalyticsEvent.APP_BANNER_ERROR, mAnalyticsId, message);
    }

    @Override
    public List<ContentNode> getChildren() {
        // The banner row is a leaf and has no child nodes, so null is returned instead of a list.
        return null;
    }
}
