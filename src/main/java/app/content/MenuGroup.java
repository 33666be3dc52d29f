/*
 * Models a menu node with button and tile image URLs, a list of child nodes and two spoiler-free
 * flags. After Gson loading, postLoad prunes the child list of null entries and of shelves that
 * still need fetching, so getChildren returns only usable children. Images are built as
 * CONFIG-type references named after the menu.
 */
package app.content;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Menu names & items */
public class MenuGroup extends ContentNode implements GsonParser.PostLoadable {

    public static final String TAG = MenuGroup.class.getSimpleName();

    @SerializedName("buttonImageUrl")
    private String mButtonImageUrl;

    @SerializedName("tileImageUrl")
    private String mTileImageUrl;

    @SerializedName("items")
    private List<ContentNode> mChildList;

    @SerializedName("isSpoilerFree")
    private boolean mIsSpoilerFree;

    @SerializedName("spoilerFreeLandingPage")
    private boolean mIsSpoilerFreeLandingPage;

    @Override
    public List<ContentNode> getChildren() {
        return mChildList;
    }

    @Override
    public boolean isExpandable() {
        // Either spoiler-free flag makes the menu expandable.
        return mIsSpoilerFree || mIsSpoilerFreeLandingPage;
    }

    public ImageRef getButtonImage() {
        return ImageRef.create(ImageRef.ImageType.CONFIG, mButtonImageUrl, getName());
    }

    public ImageRef getTileImage() {
        // Unlike the button image, a missing tile URL gives null rather than an image reference.
        return mTileImageUrl == null ? null : ImageRef.create(ImageRef.ImageType.CONFIG, mTileImageUrl, getName());
    }

    @Override
    public void postLoad() {
        if (mChildList == null)
            return;
        // Walks backwards so removing index i does not shift the entries still to be visited.
        for (int i = mChildList.size() - 1; i >= 0; i--) {
            ContentNode child = mChildList.get(i);
            if (child == null) {
                Log.w(TAG, "Found null in child list of menu:" + getName() + " at position " + i);
                mChildList.remove(i);
                continue;
            }
            // Shelves that still need fetching are dropped from the menu.
            if (child instanceof Shelf && ((Shelf) child).isNeedsFetch()) {
                Log.d(TAG, "Found carousel with empty config, context=:" + child.getContext());
                mChildList.remove(i);
                continue;
            }
        }
    }

    @Override
    public String toString() {
        return getName() + "-" + super.toString();
    }
}
