package app.event;

/**
 * Receives the results an {@link Observable} publishes.
 */
public interface Observer<T> {
    void onResult(Result<T> result);
}
