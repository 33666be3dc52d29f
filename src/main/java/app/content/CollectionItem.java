/*
 * Extends a deserialized item collection with an anchor media item, setters for the inherited
 * packshot, description and strapline fields, and a postLoad pass that stamps every contained item
 * with collection data. Gson fills the fields through the protected constructor, then postLoad
 * must run before the items are used.
 */
package app.content;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class CollectionItem extends ItemCollection {

    @SerializedName("anchor")
    private ItemCollection.MediaItem mAnchoredItem;

    /**
     * Fields are filled by JSON deserialization.
     */
    protected CollectionItem() {
        super();
    }

    public ItemCollection.MediaItem getAnchoredItem() {
        return mAnchoredItem;
    }

    public void setAnchoredItem(ItemCollection.MediaItem item) {
        mAnchoredItem = item;
    }

    public void setPackshot(String packshot) {
        mPackshot = packshot;
    }

    public void setSummary(String summary) {
        mDescription = summary;
    }

    public void setLabel(String label) {
        mStrapline = label;
    }

    @Override
    public void postLoad() {
        super.postLoad();

        for (ItemCollection.MediaItem item : getItems()) {
            // All items in a collection have this extra
            item.setExtras(app.content.ContentType.COLLECTION);
            // Items in the collection get this collection's ID
            item.setVideoId(getId());
            // The resolved ID is taken from the collection title, not from an ID field.
            item.setResolvedId(getTitle());
        }
    }

    @Override
    public void writeToParcel(Parcel s, int flags) {
        super.writeToParcel(s, flags);
        // The anchor is written after all superclass fields, so a matching reader must take it
        // last.
        s.writeParcelable(mAnchoredItem, flags);
    }
}
