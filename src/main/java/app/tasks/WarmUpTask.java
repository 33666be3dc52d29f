/*
 * Builds its own native bridge rather than using getApiClient, signals playback started on a
 * pooled thread, and returns a null result that no onPostExecute override reads.
 */
package app.tasks;

import app.navigation.BtNativeBridge;

public class WarmUpTask extends PooledTask {
    private static final String TAG = WarmUpTask.class.getSimpleName();

    public WarmUpTask() {
        super(TAG);
    }

    protected Integer doInBackground(Void... params) {
        BtNativeBridge apiClient = new BtNativeBridge();
        apiClient.playbackStarted();
        return null;
    }
}
