package app.tasks;

import app.content.DeviceList;
import app.error.AppError;

/**
 * Handler that deals with the retrieval of the list of discovered set top boxes.
 */
public class ItemLoadTask extends PooledTask {

    /**
     * Simple listener interface for callback on result
     */
    public interface ItemLoadListener {
        void onLoaded(DeviceList deviceList, AppError errorResponse);
    }

    public final ItemLoadListener listener;

    public StringBuilder response;
    public AppError error = null;

    /**
     * Constructor - setup the task to lookup
     *
     * @param listener listener to report result back to
     */
    public ItemLoadTask(final ItemLoadListener listener) {
        super(ItemLoadTask.class.getSimpleName());
        this.listener = listener;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        response = new StringBuilder();
        return getApiClient().yvStbDiscovery(response);
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        DeviceList deviceList = null;

        // Parsing runs on the UI thread here; deviceList can still be null on a 0 result if
        // parsing fails.
        if (result == 0) {
            deviceList = parseJson(response, DeviceList.class);
        } else {
            error = parseError(response);
        }

        // Either argument may be null; both are null when a 0 result has an unparseable body.
        listener.onLoaded(deviceList, error);
    }

}
