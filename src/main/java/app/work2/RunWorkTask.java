package app.work2;

public class RunWorkTask implements Runnable {
    public final r2.e0_2 workManager;
    public final r2.o_2 future;

    public RunWorkTask(r2.e0_2 workManager) {
        this.workManager = workManager;
        this.future = new r2.o_2();
    }

    public q2.l_2 getFuture() {
        return future;
    }

    @Override
    public void run() {
        // Any Throwable completes the future as a failure, so waiters on getFuture are always
        // released.
        try {
            workManager.u().J().b();
            future.a(q2.l_2.a);
        } catch (Throwable throwable) {
            future.a(new q2.l_2.b_2.a_2(throwable));
        }
    }
}
