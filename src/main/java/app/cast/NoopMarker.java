package app.cast;

public final class NoopMarker {
}
