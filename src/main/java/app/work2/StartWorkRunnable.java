package app.work2;

import androidx.work.WorkerParameters;

/**
 * Runs the start request on whatever thread or executor receives this Runnable, not the caller's.
 */
public class StartWorkRunnable implements Runnable {

    public r2.e0_2 workManager;
    public r2.v_2 startToken;
    public WorkerParameters.a_2 runtimeExtras;

    public StartWorkRunnable(
            r2.e0_2 workManager,
            r2.v_2 startToken,
            WorkerParameters.a_2 runtimeExtras) {
        this.workManager = workManager;
        this.startToken = startToken;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
        workManager.r().q(startToken, runtimeExtras);
    }
}
