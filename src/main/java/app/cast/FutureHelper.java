package app.cast;

public abstract class FutureHelper {
    public FutureHelper(HelperToken token) {
    }

    public abstract void setWaiterThread(FutureWaiter waiter, Thread newValue);

    public abstract void setWaiterNext(FutureWaiter waiter, FutureWaiter newValue);

    public abstract boolean casWaiters(BaseFuture future, FutureWaiter expect, FutureWaiter update);

    public abstract boolean casListeners(BaseFuture future, FutureListener expect, FutureListener update);

    public abstract FutureListener exchangeListeners(BaseFuture future, FutureListener newValue);

    public abstract FutureWaiter exchangeWaiters(BaseFuture future, FutureWaiter newValue);

    public abstract boolean casValue(BaseFuture future, Object expect, Object update);
}
