package app.tasks;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.StringBuilderPool;

import app.content.ContentPage;
import app.error.AppError;

/**
 * Handler that deals with loading a range of items from a content feed.
 */
public class FeedLoadTask extends PooledTask {

    public final String serviceId;
    public final String feedName;
    public final int startIndex;
    public final int endIndex;
    public final int pageSize;
    public final boolean includeHidden;
    public final String token;

    /**
     * Simple listener interface for callback on success or error
     */
    public interface FeedListener {
        void onSuccess(final ContentPage feed);
        void onError(final AppError error);
    }

    public final FeedListener listener;

    public ContentPage feed = null;
    public AppError error = null;

    /**
     * Default constructor
     *  @param serviceId id of the service
     * @param feedName name of the feed (e.g. "/id/showcases/Showcase_1024/mycatchup")
     * @param startIndex start index of items within a feed to fetch
     * @param endIndex  end index of items within a feed to fetch
     * @param pageSize number of items to return from this feed - max page size
     * @param includeHidden whether hidden items are included in the request
     * @param token token for a group, may be null
     * @param listener listener that gets called back when we find the data
     */
    public FeedLoadTask(final String serviceId, final String feedName, final int startIndex, final int endIndex,
                        final int pageSize, final boolean includeHidden, final String token, final FeedListener listener) {
        super(FeedLoadTask.class.getSimpleName());
        this.serviceId = serviceId;
        this.feedName = feedName;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.pageSize = pageSize;
        this.includeHidden = includeHidden;
        this.token = token;
        this.listener = listener;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        StringBuilderPool stringBuilderPool = StringBuilderPool.getInstance();
        // The pooled buffer must be released on every path, so no early return may come before
        // release.
        StringBuilder content = stringBuilderPool.obtainForSize(StringBuilderPool.BufferSize.LARGE);

        Log.v(getTaskName(), "Loading data for " + feedName + " from " + startIndex + " to " + endIndex);
        int result = getApiClient().vodDiscoveryFeed(serviceId, feedName, startIndex, endIndex, pageSize, includeHidden, token, content);

        if (result == 0) {
            feed = parseJson(content, ContentPage.class);
            // Parse failure sets an error but leaves result at 0; onPostExecute decides by feed,
            // not by result.
            if (feed == null) {
                this.error = AppError.createError("O028", "Null feedByUrl returned", content.toString(), null);
                feed = null;
            }
        } else {
            error = parseError(content);
            // Falls back to an internal error so onError never receives null after a failed
            // request.
            if (error == null ) {
                this.error = AppError.createError("O003", "feedByUrl returned no data and no error", content.toString(), null);
            }
        }
        // The content buffer is back in the pool after this, so nothing may keep a reference to
        // it.
        stringBuilderPool.release(content);
        return result;
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        // do the callback
        if (feed != null) {
            Log.v(getTaskName(), "Returning success result:" + feed);
            listener.onSuccess(feed);
        } else {
            Log.v(getTaskName(), "Returning error result:" + error);
            listener.onError(error);
        }
    }

}
