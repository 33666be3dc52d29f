package app.cast;

public final class NoopSchemaProvider implements ExtensionMarker {
    public static final ExtensionMarker INSTANCE = new NoopSchemaProvider();

    public NoopSchemaProvider() {
    }
}
