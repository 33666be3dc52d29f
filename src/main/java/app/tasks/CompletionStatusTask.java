package app.tasks;

import com.google.gson.annotations.SerializedName;

/**
 * Handler that deals with requesting the download counts from the server.
 */
public class CompletionStatusTask extends PooledTask {

    /**
     * Simple listener interface for callback on result
     */
    public interface StatusListener {
        void onStatus(int completed, int queued, int total, boolean hasErrors);
    }

    public final StatusListener listener;

    public StatusResponse status;

    /**
     * Constructor - setup the task to lookup
     *
     * @param listener listener to report result back to
     */
    public CompletionStatusTask(final StatusListener listener) {
        super(CompletionStatusTask.class.getSimpleName());
        this.listener = listener;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        int result;
        StringBuilder resultBuilder = new StringBuilder();
        result = getApiClient().downloadGetAllCounts(resultBuilder);

        // parse the counts response
        if (result == 0) {
            status = parseJson(resultBuilder, StatusResponse.class);
        }

        // Always returns 0; the call's own result is used only to decide whether to parse.
        return 0;
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        if (status != null) {
            listener.onStatus(status.completed, status.queued, status.total, status.hasErrors);
        } else {
            listener.onStatus(0, 0, 0, false);
        }
    }

    /**
     * Simple object for use with downloads status response
     */
    public static class StatusResponse {
        @SerializedName("completed")
        public int completed;
        @SerializedName("errored")
        public boolean hasErrors;
        @SerializedName("queued")
        public int queued;
        /**
         * The JSON key "locked" fills the total count.
         */
        @SerializedName("locked")
        public int total;
    }
}
