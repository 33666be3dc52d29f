package app.cast;

public final class NoopLookup implements ValueLookup {
}
