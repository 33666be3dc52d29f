package app.cast;

public final class NullCallback implements Callback {
}
