package app.work2;

public class StopWorkRunnable implements Runnable {
    public static final String TAG = q2.i_2.i("StopWorkRunnable");

    public final r2.e0_2 workManager;
    public final r2.v_2 token;
    public final boolean foreground;

    public StopWorkRunnable(
            r2.e0_2 workManager,
            r2.v_2 token,
            boolean foreground) {
        this.workManager = workManager;
        this.token = token;
        this.foreground = foreground;
    }

    @Override
    public void run() {
        boolean isStopped;
        // The flag selects t instead of u; the boolean either returns is only logged, never acted
        // on.
        if (foreground) {
            isStopped = workManager.r().t(token);
        } else {
            isStopped = workManager.r().u(token);
        }
        q2.i_2.e().a(TAG, "StopWorkRunnable for " + token.a().b()
                + "; Processor.stopWork = " + isStopped);
    }
}
