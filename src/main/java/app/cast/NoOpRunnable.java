package app.cast;

public final class NoOpRunnable implements Runnable {
    public NoOpRunnable(PendingFuture future) {
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
