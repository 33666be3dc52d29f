/*
 * Card backed by a JSON title, description and background image path. postLoad copies the title
 * into a transient cache that callers may overwrite, while getTitle still returns the deserialized
 * value.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

public class ConfigCard extends Shelf {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("backgroundImagePath")
    private String mImageUrl;

    public transient String cachedTitle;

    public String getTitle() {
        return mTitle;
    }

    public void postLoad() {
        cachedTitle = mTitle;
    }

    public ImageRef getConfigImage() {
        // The image label comes from the shelf name, not from the card title.
        return ImageRef.create(ImageRef.ImageType.CONFIG, mImageUrl, getName());
    }

    public String getCachedTitle() {
        return cachedTitle;
    }

    public void setCachedTitle(String title) {
        cachedTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }
}
