package app.event;

/**
 * A source of results that observers subscribe to.
 */
public interface Observable<T> {
    void subscribe(Observer<T> observer);

    void unsubscribe(Observer<T> observer);
}
