package app.event;

/**
 * One value delivered to an {@link Observer}.
 */
public class Result<T> {
    private final T value;

    public Result(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public T get() {
        return value;
    }
}
