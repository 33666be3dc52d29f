package app.cast;

public final class FailureHolder {
    // Shared failure whose Throwable skips capturing a stack trace.
    public static final FailureHolder FAILURE = new FailureHolder(new Throwable("Failure occurred while trying to finish a future.") {
        @Override // java.lang.Throwable
        public final synchronized Throwable fillInStackTrace() {
            return this;
        }
    });
    public final Throwable cause;

    public FailureHolder(Throwable th) {
        th.getClass();
        this.cause = th;
    }
}
