package app.tasks;

import app.content.DownloadItem;

/**
 * Handler that deals with the lookup of a download item by its id.
 */
public class LookupTask extends PooledTask {

    /**
     * Simple listener interface for callback on result
     */
    public interface ItemListener {
        void onItem(DownloadItem item);
    }

    public final ItemListener listener;
    public final String key;

    public DownloadItem item;

    /**
     * Constructor - setup the task to lookup
     *
     * @param key      id of the download item to look up
     * @param listener listener to report result back to
     */
    public LookupTask(final String key, final ItemListener listener) {
        super(LookupTask.class.getSimpleName());
        this.listener = listener;
        this.key = key;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        StringBuilder resultBuilder = new StringBuilder();
        int result = getApiClient().downloadGetById(key, resultBuilder);

        // An empty body with 0 leaves item null, the same as a failure.
        if (result == 0 && resultBuilder.length() > 0) {
            item = parseJson(resultBuilder, DownloadItem.class);
        }

        return result;
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        // item is null unless a non-empty response parsed.
        listener.onItem(item);
    }

}
