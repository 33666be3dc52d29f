package ads.session;

/**
 * Log tag and HTTP user agent of the ad-tracking SDK.
 */
public final class LogTags {

    public static final String USER_AGENT = "VelnodexSDK/2.15.12";

    private static final String TAG = "Velnodex";

    private LogTags() {
    }

    public static String getTag() {
        return TAG;
    }

    public static String tag() {
        return TAG;
    }
}
