package app.tasks;

import app.content.DeviceRegistration;
import app.error.AppError;

/**
 * Handler that deals with the actual removal of a device registration.
 */
public class ResultTask extends PooledTask {

    /**
     * Simple listener interface for callback on result
     */
    public interface RequestListener {
        void onResult(DeviceRegistration.Device request, AppError errorResponse);
    }

    public final RequestListener listener;
    public final DeviceRegistration.Device request;

    public StringBuilder response;

    /**
     * Constructor - setup the task to remove the device
     *
     * @param listener listener to report result back to
     */
    public ResultTask(final DeviceRegistration.Device request, final RequestListener listener) {
        super(ResultTask.class.getSimpleName());
        this.request = request;
        this.listener = listener;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        response = new StringBuilder();
        // Builds a fresh response buffer each run so onPostExecute parses only this request's
        // reply.
        return getApiClient().deviceRemove(request.getGuid(), response);
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        AppError errorResponse = null;
        // A null error passed to the listener means the removal succeeded.
        if (result != 0) {
            errorResponse = parseError(response);
        }
        listener.onResult(request, errorResponse);
    }

}
