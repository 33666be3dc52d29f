package app.tasks;

import app.content.DeviceRegistration;
import app.error.AppError;

/**
 * Handler that deals with the actual renaming of a device registration.
 */
public class PlaybackStatusTask extends PooledTask {

    /**
     * Simple listener interface for callback on result
     */
    public interface StatusListener {
        void onResult(DeviceRegistration.Device request, AppError errorResponse);
    }

    public final StatusListener listener;
    public final DeviceRegistration.Device request;

    public StringBuilder response;

    /**
     * Constructor - setup the task to rename the device
     *
     * @param listener listener to report result back to
     */
    public PlaybackStatusTask(final DeviceRegistration.Device request, final StatusListener listener) {
        super(PlaybackStatusTask.class.getSimpleName());
        this.request = request;
        this.listener = listener;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        response = new StringBuilder();
        // Sends the display name already set on the device object; the listener gets the same
        // object back.
        return getApiClient().deviceRename(request.getGuid(), request.getDisplayName(), response);
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        // A null error means the rename succeeded; otherwise the parsed error, which may itself be
        // null.
        if (result == 0) {
            listener.onResult(request, null);
        } else {
            listener.onResult(request, parseError(response));
        }
    }

}
