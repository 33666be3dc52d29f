package app.cast;

import java.util.concurrent.Future;

import futures.CallbackFuture;

/** A {@link ValueHolder} that holds a {@link CallbackFuture}. */
public class ListenableFutureHolder extends ValueHolder {

    public final CallbackFuture listenableFuture;

    public ListenableFutureHolder(CallbackFuture listenableFuture) {
        this.listenableFuture = listenableFuture;
    }

    @Override
    public final Object value() {
        return listenableFuture;
    }

    @Override
    public final Future asFuture() {
        return listenableFuture;
    }

    @Override
    public final CallbackFuture asCallbackFuture() {
        return listenableFuture;
    }
}
