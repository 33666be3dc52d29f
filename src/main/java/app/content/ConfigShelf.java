/*
 * Adds two configurable images to a shelf, both tagged as CONFIG images and given the alternate
 * text "View all for " plus the shelf name.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

public class ConfigShelf extends Shelf
{
    @SerializedName("buttonImageUrl")
    private String mButtonImageUrl;
    @SerializedName("tileImageUrl")
    private String mTileImageUrl;

    public ImageRef getButtonImage()
    {
        return ImageRef.create(ImageRef.ImageType.CONFIG, mButtonImageUrl, "View all for " + getName());
    }

    public ImageRef getTileImage()
    {
        // The button image is always built, but the tile image is null when no tile URL was read.
        return this.mTileImageUrl == null ? null : ImageRef.create(ImageRef.ImageType.CONFIG, this.mTileImageUrl, "View all for " + getName());
    }
}
