/*
 * Starts the work identified by a StartStopToken on WorkManager's processor, passing its runtime
 * extras, when run.
 */
package app.work2;

import androidx.work.WorkerParameters;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;

public class StartWorkRunnable implements Runnable {

    public WorkManagerImpl workManager;
    public StartStopToken startToken;
    public WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(
            WorkManagerImpl workManager,
            StartStopToken startToken,
            WorkerParameters.RuntimeExtras runtimeExtras) {
        this.workManager = workManager;
        this.startToken = startToken;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
        workManager.getProcessor().startWork(startToken, runtimeExtras);
    }
}
