/*
 * doInBackground borrows a buffer from the shared StringBuilderPool, fills it through the API
 * client, parses it into an item array or an error, and then returns the buffer to the pool.
 * onPostExecute picks onSuccess or onError from the status.
 */
package app.tasks;

import app.content.DiscoveryFeedItem;
import app.error.AppError;
import com.bt.tve.otg.util.StringBuilderPool;

/**
 * Fetches the items related to a programme (bt_vod_more_like_this) as discovery feed items.
 */
public class MoreLikeThisTask2 extends PooledTask {

    public interface MoreLikeThisListener {
        void onSuccess(DiscoveryFeedItem[] results);
        void onError(AppError error);
    }

    private final MoreLikeThisListener listener;
    private final String id;
    private DiscoveryFeedItem[] results;
    private AppError error;

    public MoreLikeThisTask2(MoreLikeThisListener listener, String id) {
        super(MoreLikeThisTask2.class.getSimpleName());
        this.listener = listener;
        this.id = id;
    }

    @Override
    public Integer doInBackground(Void... params) {
        StringBuilderPool builderPool = StringBuilderPool.getInstance();
        // The pooled buffer is released once both branches have parsed it, and nothing may read it
        // after that.
        StringBuilder result = builderPool.obtainForSize(StringBuilderPool.BufferSize.MEDIUM);
        int status = getApiClient().vodMoreLikeThis(id, result);
        if (status == 0) {
            results = parseJson(result, DiscoveryFeedItem[].class);
            // A reply that parses to null becomes an empty array, so onSuccess never gets null.
            if (results == null) {
                results = new DiscoveryFeedItem[0];
            }
        } else {
            error = parseError(result);
            // When no error can be parsed, O031 is made with the id as detail, so onError never
            // gets null.
            if (error == null) {
                error = AppError.createError("O031",
                        "Null ErrorResponse returned in bt_vod_more_like_this", id, null);
            }
        }
        builderPool.release(result);
        return status;
    }

    @Override
    public void onPostExecute(Integer status) {
        if (status == 0) {
            listener.onSuccess(results);
        } else {
            listener.onError(error);
        }
    }
}
