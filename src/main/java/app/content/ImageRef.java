/*
 * Immutable reference to an image: a type, a source URL or path, a label, and placeholder and
 * legacy flags. resolveSpec turns the source into an ImageSpec: a native helper chosen by type
 * builds the final URL text into a pooled StringBuilder, then parseSpec reads that text either as
 * a JSON spec with URL and headers or as a plain URL. The reference travels between components as
 * a Parcelable, with its type stored by ordinal.
 */
package app.content;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.Jni;
import com.bt.tve.otg.util.GsonParser;
import com.bt.tve.otg.util.StringBuilderPool;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

public class ImageRef implements Parcelable {
    /**
     * The parcel stores these constants by ordinal, so reordering or inserting them changes what
     * already parcelled references decode to.
     */
    public enum ImageType {
        CONFIG,
        CATALOGUE,
        CHANNEL,
        METABROADCAST,
        DIRECT,
        RECORDING,
        SPLASHSCREEN,
        APP_BANNER

    }

    public static class ImageSpec {
        @SerializedName("url")
        public String url;

        @SerializedName("headers")
        public String[][] headers;

        public Uri toUri() {
            // An empty or null URL yields null instead of a parsed Uri.
            return TextUtils.isEmpty(url) ? null : Uri.parse(url);
        }

        public boolean hasHeaders() {
            return headers != null && headers.length > 0;
        }

        public String toString() {
            return url;
        }

    }

    /**
     * Both constants have a null type and URL; they differ only in the placeholder flag.
     */
    public static final ImageRef EMPTY = new ImageRef(null, null, null, false, false);
    public static final ImageRef EMPTY_FLAGGED = new ImageRef(null, null, null, true, false);

    public static final String TAG = ImageRef.class.getSimpleName();

    public final ImageType type;
    public final String url;
    public final String label;
    public final boolean placeholder;
    public final boolean legacy;

    /**
     * All factory paths end in createInternal; create sets placeholder and legacy to false, and
     * createWithPlaceholder sets only legacy to false.
     */
    public static ImageRef create(ImageType type, String url, String label) {
        return createWithPlaceholder(type, url, label, false);
    }

    public static ImageRef createWithPlaceholder(ImageType type, String url, String label, boolean placeholder) {
        return createInternal(type, url, label, placeholder, false);
    }

    public static ImageRef createInternal(ImageType type, String url, String label, boolean placeholder, boolean legacy) {
        return new ImageRef(type, url, label, placeholder, legacy);
    }

    public ImageRef(ImageType type, String url, String label, boolean placeholder, boolean legacy) {
        this.type = type;
        this.url = url;
        this.label = label;
        this.placeholder = placeholder;
        this.legacy = legacy;
    }

    public ImageRef(Parcel source) {
        int ordinal = source.readInt();
        // -1 marks a null type, as written by writeToParcel.
        type = ordinal < 0 ? null : ImageType.values()[ordinal];
        url = source.readString();
        label = source.readString();
        placeholder = source.readByte() != 0;
        legacy = source.readByte() != 0;
    }

    /**
     * Compares type, placeholder flag and URL, treating two null URLs as equal; label and legacy
     * are ignored.
     */
    public boolean equals(Object o) {
        if (!(o instanceof ImageRef)) {
            return false;
        }
        ImageRef i = (ImageRef) o;
        if (type != i.type) {
            return false;
        }
        if (placeholder != i.placeholder) {
            return false;
        }
        if (url == null && i.url == null) {
            return true;
        } else if (url == null || i.url == null) {
            return false;
        }
        return url.equals(i.url);
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public ImageSpec getPackshotSpec(int imageSize) {
        return resolveSpec(url, imageSize);
    }

    public final ImageSpec resolveSpec(String url, int imageSize) {
        // An empty URL returns null before any pooled buffer is taken.
        if (TextUtils.isEmpty(url)) {
            Log.d(TAG, "Empty source URL in call to getPackshotSpec");
            return null;
        }
        StringBuilderPool stringBuilder = StringBuilderPool.getInstance();
        StringBuilder imageUrl = stringBuilder.obtainForSize(StringBuilderPool.BufferSize.MEDIUM);

        // Each case covers one type. Every helper except the splash screen one also receives the
        // requested size, and DIRECT copies the URL unchanged.
        switch (type ) {
            case CONFIG:
                Jni.bt_get_config_image_url(url, imageSize, imageUrl);
                break;
            case CATALOGUE:
                Jni.bt_get_catalogue_image_url(url, imageSize, imageUrl);
                break;
            case CHANNEL:
                Jni.bt_get_channel_logo_url(url, imageSize, imageUrl);
                break;
            case METABROADCAST:
                Jni.bt_get_epg_image_url(url, imageSize, imageUrl);
                break;
            case RECORDING:
                Jni.bttv_get_recording_image_url(url, imageSize, imageUrl);
                break;
            case SPLASHSCREEN:
                Jni.bt_get_config_image_url_without_its(url, imageUrl);
                break;
            case APP_BANNER:
                Jni.bt_get_app_banner_image_url(url, imageSize, imageUrl);
                Log.d("AppBanner", imageUrl.toString());
                break;
            case DIRECT:
                imageUrl.append(url);
                break;
        }
        // The buffer is released only after parseSpec has read it, because it goes back to the
        // pool for reuse.
        ImageSpec result = parseSpec(imageUrl);
        stringBuilder.release(imageUrl);
        return result;
    }

    public boolean hasUrl() {
        return !TextUtils.isEmpty(url);
    }

    public final ImageSpec parseSpec(StringBuilder imageUrl) {
        // Text holding a brace may be a JSON spec. If parsing throws JsonParseException, the error
        // is logged and the whole text becomes the URL.
        if (imageUrl.indexOf("{") > -1 ) {
            // may be spec, try to parse
            try {
                return GsonParser.fromJson(imageUrl.toString(), ImageSpec.class);
            } catch (JsonParseException e) {
                Log.e(TAG, "Error parsing Image Specification", e);
            }
        }
        // Plain text, or text that failed to parse, becomes a spec with no headers.
        ImageSpec result = new ImageSpec();
        result.url = imageUrl.toString();
        return result;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public String toString() {
        return "Image-"+url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // EMPTY and EMPTY_FLAGGED have a null type, which is written as -1.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(url);
        dest.writeString(label);
        dest.writeByte( (byte) (placeholder ? 1 : 0) );
        dest.writeByte( (byte) (legacy ? 1 : 0) );
    }

    public static final Creator<ImageRef> CREATOR = new Creator<ImageRef>() {
        public ImageRef createFromParcel(Parcel source) {
            return new ImageRef(source);
        }

        @Override
        public ImageRef[] newArray(int size) {
            return new ImageRef[size];
        }
    };
}
