package app.tasks;

/**
 * Handler that requests the subtitle file for a download and reports whether the request
 * returned 1.
 */
public class CheckTask extends PooledTask {

    /**
     * Flag result interface
     */
    public interface FlagListener {
        void onResult(boolean exists);
    }

    public final FlagListener listener;
    public final String key;

    /**
     * Constructor - setup the task to lookup
     *
     * @param key      id of the download resource
     * @param listener listener to report result back to
     */
    public CheckTask(final String key, final FlagListener listener) {
        super(CheckTask.class.getSimpleName());
        this.key = key;
        this.listener = listener;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        return getApiClient().downloadSubtitleFile(key);
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        if (listener != null) {
            // Only a result of exactly 1 counts as true; 0 and errors both give false.
            listener.onResult(result == 1);
        }
    }

}
