package app.cast;

public final class NoopSchemaKeeper implements ExtensionMarker {
    public static final ExtensionMarker INSTANCE = new NoopSchemaKeeper();

    public NoopSchemaKeeper() {
    }
}
