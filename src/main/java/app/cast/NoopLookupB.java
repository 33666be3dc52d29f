package app.cast;

public final class NoopLookupB implements ValueLookup {
}
