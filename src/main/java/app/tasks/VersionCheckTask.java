package app.tasks;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.VersionChecker;

import app.error.ErrorHandler2;

/**
 * Handler that checks the app version with the server.
 */
public class VersionCheckTask extends PooledTask {

    public final String appId;
    public final String osName;
    public final String osVersion;
    public final String deviceModel;
    public final String deviceId;

    public interface VersionListener {
        void onResult(final int result, VersionChecker.VersionInfo versionInfo);
    }

    public final VersionListener listener;
    public VersionChecker.VersionInfo version;

    /**
     * Default constructor
     *
     * @param listener listener that gets called back when we find the data
     */
    public VersionCheckTask(final String appId, final String osName,
                     final String osVersion, final String deviceModel,
                     final String deviceId, final VersionListener listener) {
        super(VersionCheckTask.class.getSimpleName());
        this.appId = appId;
        this.osName = osName;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.deviceId = deviceId;
        this.listener = listener;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        StringBuilder resultBuilder = new StringBuilder();
        int result = getApiClient().versionCheck(appId, osName, osVersion, deviceModel, deviceId, resultBuilder);

        // parse the version response
        if (result == 0) {
            version = parseJson(resultBuilder, VersionChecker.VersionInfo.class);
            if (version == null) {
                result = -1;
            }
        } else {
            Log.e(tag, "VersionCheckAsyncRequest Error result: "+result+"-"+resultBuilder);
            // On failure the raw response is kept for debug reports.
            ErrorHandler2.appendDebugInfo(resultBuilder);
        }

        return result;
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        // do the callback
        listener.onResult(result, version);
    }
}
