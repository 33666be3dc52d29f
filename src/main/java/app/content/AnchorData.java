/*
 * Gson model of a continue-watching anchor, filled from the JSON keys in its annotations;
 * AnchorCache can later refresh it in place from a DiscoveryFeedItem.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

public class AnchorData {
    @SerializedName("seasonGuid") private String mSeasonGuid;
    @SerializedName("episodeGuid") private String mEpisodeGuid;
    @SerializedName("callToAction") private String mCallToAction;
    @SerializedName("episodeItem") private ItemCollection.MediaItem mItem;
    @SerializedName("guid") private String mId;

    public String getCallToAction() {
        return mCallToAction;
    }

    public String getEpisodeGuid() {
        return mEpisodeGuid;
    }

    public String getGuid() {
        return mId;
    }

    public ItemCollection.MediaItem getEpisodeItem() {
        return mItem;
    }

    /**
     * get the guid of the season
     */
    public String getSeasonGuid() {
        return mSeasonGuid;
    }

    /**
     * Update this cached anchor data object with any new data available from the content object.
     */
    public void populateFromContent(DiscoveryFeedItem item) {
        // The call to action is always overwritten, even with null. Season and episode guids
        // change only when the item carries an anchor reference, and the episode guid comes from
        // its program guid. The guid and episode item are never touched here.
        mCallToAction = item.getCallToAction();
        DiscoveryFeedItem.ContentRef contentRef = item.getAnchor();
        if (contentRef != null) {
            mSeasonGuid = contentRef.getSeasonGuid();
            mEpisodeGuid = contentRef.getProgramGuid();
        }
    }
}
