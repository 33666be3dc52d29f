package app.event;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * An {@link Observable} that hands each published value to every subscribed observer, on the
 * publishing thread.
 */
public class Notifier<T> implements Observable<T> {
    private final CopyOnWriteArraySet<Observer<T>> observers = new CopyOnWriteArraySet<>();

    @Override
    public void subscribe(Observer<T> observer) {
        observers.add(observer);
    }

    @Override
    public void unsubscribe(Observer<T> observer) {
        observers.remove(observer);
    }

    public void publish(T value) {
        Result<T> result = new Result<>(value);
        for (Observer<T> observer : observers) {
            observer.onResult(result);
        }
    }

    public void clear() {
        observers.clear();
    }
}
