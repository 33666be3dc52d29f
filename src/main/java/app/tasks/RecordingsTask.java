/*
 * Fetches recordings in one of two ways and parses the response into Recording items for the
 * listener. One way reads the device's local recordings list using stored credentials and a
 * pairing id; the other reads one series' recorded episodes by CRID. The chosen constructor sets
 * seriesMode, which doInBackground uses to pick the fetch, and the series constructor leaves
 * includeUnavailable false. Parsing is skipped once the task has been cancelled.
 */
package app.tasks;

import com.bt.tv.common.reporting.Log;

import app.build.PreferenceStore;
import app.content.Recording;
import app.error.AppError;
import com.bt.tve.otg.util.DeviceCredentialStore;

public class RecordingsTask extends PooledTask {

    public interface RecordingsListener {
        void onResult(Recording[] recordings, AppError error, boolean includeUnavailable);
    }

    private final RecordingsListener listener;
    private boolean includeUnavailable;
    private Recording[] recordings = null;
    private AppError error = null;
    private boolean seriesMode;
    private String seriesCrid;

    public RecordingsTask(boolean includeUnavailable, RecordingsListener listener) {
        super(RecordingsTask.class.getSimpleName());
        this.includeUnavailable = includeUnavailable;
        this.listener = listener;
        this.seriesMode = false;
    }

    public RecordingsTask(String seriesCrid, RecordingsListener listener) {
        super(RecordingsTask.class.getSimpleName() );
        this.seriesMode = true;
        this.listener = listener;
        this.seriesCrid = seriesCrid;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        StringBuilder sb = new StringBuilder();
        int result;

        if ( seriesMode ) {
            result = fetchYouViewRecordings(sb);
        } else {
            result = fetchLocalRecordings(sb);
        }

        // A cancelled task skips parsing; AsyncTask then calls onCancelled instead of
        // onPostExecute, so the listener is not called.
        if (isCancelled()) {
            Log.d(getTaskName(), "Not parsing response - task cancelled");
        } else  {
            Log.v(getTaskName(), "RecordedList returned code "+ result);
            // An empty buffer is O021 whatever code came back; O022 and O023 carry the raw
            // response text.
            if (sb.length()==0) {
                error = AppError.createError("O021", "Null JSON from bttv_get_recordings", null, null);
                result = -1;
            } else if (result == 0) {
                Recording.RecordingList rl = parseJson(sb, Recording.RecordingList.class);
                if (rl != null) {
                    // Only the items are kept; the list wrapper is dropped.
                    recordings = rl.getItems();
                } else {
                    error = AppError.createError("O022", "Null RecordedList from bttv_get_recordings", sb.toString(), null);
                    result = -1;
                }
            } else {
                error = parseError(sb);
                if (error == null) {
                    error = AppError.createError("O023", "Null ErrorResponse from bttv_get_recordings", sb.toString(), null);
                    result = -1;
                }
            }
        }

        return result;
    }

    public final int fetchLocalRecordings(StringBuilder sb) {
        Log.i(getTaskName(), "Attempting get recordings");

        DeviceCredentialStore.Credentials credentials = DeviceCredentialStore.getInstance().getYvCredentials();
        String yvUsername = credentials == null ? null : credentials.username;
        String yvPassword = credentials != null ? credentials.password : null;
        // A missing pairing id reads as an empty string, which the check below treats like null.
        String pairingId = PreferenceStore.getInstance().getString("YV_RECORDING_LIST_ID", "");

        // Missing values are only logged; the request below is still sent with whatever values are
        // present.
        if (yvUsername == null || yvPassword == null || pairingId == null ||
                yvUsername.length() == 0 || yvPassword.length() == 0 || pairingId.length() == 0) {
            // The password argument appears only as "null" or "hidden".
            Log.e(getTaskName(), String.format("Y125 : yv %s, user %s, pass %s, pairingID %s",credentials, yvUsername, yvPassword == null ? "null" : "hidden", pairingId));
        }

        return getApiClient().getRecordings(yvUsername, yvPassword, pairingId, includeUnavailable, sb);
    }

    public final int fetchYouViewRecordings(StringBuilder stringBuilder) {
        // A null or empty CRID is logged, but the request still goes out.
        if ( seriesCrid == null || seriesCrid.isEmpty()) {
            Log.e(getTaskName(), "Y125: YouView Series CRID is null or empty");
        }

        return getApiClient().getRecordedEpisodesForSeries( seriesCrid, stringBuilder);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // includeUnavailable is passed back so the listener knows which list it received.
        listener.onResult(recordings, error, includeUnavailable);
    }


}
