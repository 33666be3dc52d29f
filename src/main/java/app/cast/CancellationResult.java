package app.cast;

public final class CancellationResult {
    public final boolean cancelled;
    public final Throwable cause;
    public static CancellationResult UNCANCELLED;
    public static CancellationResult CANCELLED;

    static {
        if (BaseFuture.generateCancellationCauses) {
            UNCANCELLED = null;
            CANCELLED = null;
        } else {
            UNCANCELLED = new CancellationResult(false, (Throwable) null);
            CANCELLED = new CancellationResult(true, (Throwable) null);
        }

    }

    public CancellationResult(boolean cancelled, Throwable cause) {
        this.cancelled = cancelled;
        this.cause = cause;
    }
}
