/*
 * Fetches a VOD group's item collection, always asking for brand data. Before success is reported,
 * every returned item is stamped with brand, parent, channel and extra context. Failures follow
 * the same order of checks as the other detail tasks: an empty response first, then a parse of the
 * success body, then a parse of the error body, with codes O018 to O020.
 */
package app.tasks;

import app.content.ContentType;
import app.content.ItemCollection;
import app.error.AppError;

public class GroupDetailsTask extends PooledTask {

    public interface GroupDetailsListener {
        void onSuccess(ItemCollection details);
        void onError2(AppError error);
    }

    private final GroupDetailsListener listener;

    private final String groupId;
    private final String sourceId;
    private ItemCollection details;
    private final String brandId;
    private final String channelId;
    private AppError error = null;
    private final String extra;
    private final boolean includeBrand;

    public GroupDetailsTask(GroupDetailsListener listener, String groupId, String sourceId, String brandId, String channelId, String extra) {
        super(GroupDetailsTask.class.getSimpleName() );
        this.listener = listener;
        this.groupId = groupId;
        this.sourceId = sourceId;
        // Always true in this constructor, so the stamping loop runs on every parsed collection.
        this.includeBrand = true;
        this.brandId = brandId;
        this.channelId = channelId;
        this.extra = extra;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        StringBuilder sb = new StringBuilder();
        int result = getApiClient().vodGroup(groupId, sourceId, includeBrand, brandId, sb);

        // An empty response is an error before the bridge's code is looked at.
        if (sb.length()==0) {
            error = AppError.createError("O018", "Null JSON from bt_vod_group", groupId, null);
            result = -1;
        } else if (result == 0) {
            details = parseJson(sb, ItemCollection.class);
            if (details != null) {
                if (includeBrand) { // Copy the group's brand context onto each of its items
                    final ItemCollection ic = details;
                    if (ic.getItems() != null) {
                        // With brandId "b1", channelId "c1" and a group whose id is "g1", every
                        // item gets type BRAND, brand "b1", parent "g1", resolved id "c1" and the
                        // caller's extra. A null item list is skipped and still counts as success.
                        for (ItemCollection.MediaItem item : ic.getItems()) {
                            item.setExtras(ContentType.BRAND);
                            item.setBrandId(brandId);
                            item.setParentId(ic.getId());
                            item.setResolvedId(channelId);
                            item.setExtra(extra);
                        }
                    }
                }
            } else {
                error = AppError.createError("O019", "Null AssetGroupDetails from bt_vod_group", groupId, null);
                result = -1;
            }
        } else {
            // A parsed error body keeps the bridge's non-zero code, which routes to onError2; only
            // a missing body sets -1.
            error = parseError(sb);
            if (error == null) {
                error = AppError.createError("O020", "Null ErrorResponse from bt_vod_group", groupId, null);
                result = -1;
            }
        }

        return result;
    }

    public String getGroupId() { return groupId; }

    @Override protected void onPostExecute(Integer result) {
        // Any non-zero result goes to onError2.
        if (result == 0) {
            listener.onSuccess(details);
        } else {
            listener.onError2(error);
        }
    }



}
