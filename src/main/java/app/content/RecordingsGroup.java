/*
 * Gson model of a recordings group tile whose "items" array becomes its child list. Each
 * RecordingItem carries only a list type and is a leaf with no children. The group reports that no
 * fetch is needed.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * json model object for parsing a Recordings "group"
 */
public class RecordingsGroup extends ShortcutTile {
    @SerializedName("items") private RecordingItem[] mRecordingsItems;

    @Override
    public List<ContentNode> getChildren() {
        // Arrays.asList returns a fixed-size list backed by the parsed array, so adding or
        // removing children throws and setting an element writes through to the array.
        return Arrays.asList(mRecordingsItems);
    }

    public RecordingItem[] getRecordingsItems() {
        return mRecordingsItems;
    }

    @Override
    public boolean isNeedsFetch() {
        return false;
    }

    public enum RecordingsListType {
        RECORDINGS_LIST,
        RECORDINGS_SCHEDULED_LIST,
        RECORDINGS_HISTORY_LIST
    }

    /**
     * A single recordings list entry of the group.
     */
    public static class RecordingItem extends ContentNode {
        @SerializedName("type") private RecordingsListType mType;

        @Override
        public List<ContentNode> getChildren() {
            // Leaf node: returns null rather than an empty list.
            return null;
        }

        public RecordingsListType getType() {
            return mType;
        }
    }
}
