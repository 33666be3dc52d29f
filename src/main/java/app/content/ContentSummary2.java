package app.content;

import com.google.gson.annotations.SerializedName;

/**
 * json data model to represent a catalogue item without expanding to get the full details.
 */
public class ContentSummary2 {

    @SerializedName("id") private String mId;
    @SerializedName("strapline") private String mStrapline;
    @SerializedName("title") private String mTitle;
    @SerializedName("packshot") private String mPackshot;

    public String getId() {
        return mId;
    }

    /**
     * Tile for the packshot that falls back to a placeholder labelled with the title.
     */
    public ImageRef toContentTile() {
        return ImageRef.createWithPlaceholder(
                ImageRef.ImageType.METABROADCAST,
                mPackshot,
                getTitle(),
                true);
    }

    public String getStrapline() {
        return mStrapline;
    }

    public String getTitle() {
        return mTitle;
    }
}
