/*
 * Holds a media file's url, MIME type and aspect ratio, and builds an Android Uri from the url
 * when asked.
 */
package tv.melsadex.sdk.utils.videoplayer;

import android.net.Uri;

/**
 * Class that defines the common information to media files : its uri,
 * its type and its aspect ratio
 */
public class MediaFile {
    public String url;
    public String mimeType;
    public float aspectRatio;

    public MediaFile(String uri, String mimeType, Float aspectRatio) {
        this.url = uri;
        this.mimeType = mimeType;
        this.aspectRatio = aspectRatio;
    }

    public Uri getUri() {
        Uri uri;

        // A null url is replaced by an empty string, so Uri.parse never receives null.
        if (url == null) {
            uri = Uri.parse("");
        } else {
            uri = Uri.parse(url);
        }

        return uri;
    }

    @Override
    public String toString() {
        return "" + url;
    }

}
