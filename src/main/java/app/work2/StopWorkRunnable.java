/*
 * Stops the work identified by a StartStopToken through WorkManager's processor, with an unknown
 * stop reason, and logs whether the processor reported it stopped.
 */
package app.work2;

import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;

public class StopWorkRunnable implements Runnable {
    public static final String TAG = Logger.tagWithPrefix("StopWorkRunnable");

    public final WorkManagerImpl workManager;
    public final StartStopToken token;
    public final boolean foreground;

    public StopWorkRunnable(
            WorkManagerImpl workManager,
            StartStopToken token,
            boolean foreground) {
        this.workManager = workManager;
        this.token = token;
        this.foreground = foreground;
    }

    @Override
    public void run() {
        boolean isStopped;
        // The flag selects stopForegroundWork instead of stopWork; the boolean either returns is only logged, never acted
        // on.
        if (foreground) {
            isStopped = workManager.getProcessor().stopForegroundWork(token, WorkInfo.STOP_REASON_UNKNOWN);
        } else {
            isStopped = workManager.getProcessor().stopWork(token, WorkInfo.STOP_REASON_UNKNOWN);
        }
        // The log names the work spec id taken from the token.
        Logger.get().debug(TAG, "StopWorkRunnable for " + token.getId().getWorkSpecId()
                + "; Processor.stopWork = " + isStopped);
    }
}
