package app.tasks;

import android.os.Handler;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.DeviceCredentialStore;

import app.analytics.AnalyticsEvent;
import app.build.PreferenceStore;
import app.content.Credentials;
import app.content.DeviceList;
import app.error.AppError;
import app.error.AnalyticsEvents;
import app.error.ErrorHandler2;

/**
 * Handler to do the actual pairing of the device with a set top box through the cloud. The
 * result is reported no sooner than a minimum loading time after the request started.
 */
public class PairTask extends PooledTask {

    /**
     * Simple enum for result of pairing task
     */
    public enum PairResult {
        SUCCESS,
        FAILURE
    }

    /**
     * Listener interface for pairing updates
     */
    public interface  PairListener {
        void onPairResult(final PairResult result, final AppError error);
    }

    // maintain the time we started loading (for spinner)
    public long startTime;

    // required minimum length of time the loading spinner is shown for
    private static final long MIN_LOAD_TIME = 5 * 1000;

    public AppError error = null;

    public final DeviceList.StbDevice request;
    public final PairListener listener;
    public StringBuilder response;

    /**
     * Constructor - setup the task to pair the device with the cloud
     */
    public PairTask(final DeviceList.StbDevice request, final PairListener listener) {
        super(PairTask.class.getSimpleName());
        this.listener = listener;
        this.request = request;
    }

    /**
     * Reports the pairing result to the listener.
     */
    private void notifyResult(final PairResult result) {
        // do the callback so we can handle success and errors
        listener.onPairResult(result, error);
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        response = new StringBuilder();

        // record our start time so that we can apply a minimum spinner delay
        this.startTime = System.currentTimeMillis();

        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.YOUVIEW_PAIR, "pairing requested: " + request.model);

        Log.d(tag, "Cloud pairing to " + request);
        int result = getApiClient().yvCloudPair(request.stb_id, request.ip, request.port, request.model, response);
        if (result == 0) {
            Credentials credentials = parseJson(response, Credentials.class);
            if (credentials == null) {
                // no response
                result = -1;
            } else {
                // store the pairing in the app layer
                storePairing(credentials);
            }
        } else {
            error = parseError(response);
        }

        return result;
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        // if pairing failed then add the response to the debug info
        if (result != 0) {
            ErrorHandler2.appendDebugInfo(response);
        }

        // report on success (0) or failure (anything else)
        final PairResult status = (result == 0) ? PairResult.SUCCESS : PairResult.FAILURE;

        // minimum loading period is 5 seconds
        final long delay;
        final long current = System.currentTimeMillis();
        long loadingTime = current - startTime;
        // Negative or zero once the request took longer than MIN_LOAD_TIME.
        delay = MIN_LOAD_TIME - loadingTime;

        // if the minimum loading time has passed then report straight away, otherwise wait the
        // remaining delay before reporting
        if (delay <= 0) {
            listener.onPairResult(status, error);
        } else {
            // The Handler binds to the calling thread's looper, which is the UI thread here.
            new Handler().postDelayed(() -> notifyResult(status), delay);
        }
    }

    /**
     * Store the credentials, pairing state, region, set top box id and recording list id
     * returned from the pairing.
     */
    public final void storePairing(final Credentials credentials) {
        PreferenceStore cache = PreferenceStore.getInstance();

        DeviceCredentialStore store = DeviceCredentialStore.getInstance();
        store.setYvCredentials(credentials.getUsername(), credentials.getPassword());

        // set the pairing state
        cache.setString("YV_PAIR_STATE", "YV_PAIR_STATE_CLOUD");

        // only replace the region if one is returned
        if (credentials.getRegion() != null) {
            cache.setString("TV_REGION", credentials.getRegion());
        }

        // set top box id used for the current pairing
        cache.setString("YV_STBID", request.stb_id);

        // recording list id
        cache.setString("YV_RECORDING_LIST_ID", credentials.getRecordingsListId());

        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.YOUVIEW_PAIR, "cloud pairing complete: " + request.model);
    }
}
