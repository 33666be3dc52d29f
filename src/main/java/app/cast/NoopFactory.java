package app.cast;

public final class NoopFactory implements ExtensionMarker {
    public static final ExtensionMarker INSTANCE = new NoopFactory();

    public NoopFactory() {
    }
}
