package app.cast;

/** Shared {@link ExtensionMarker} instance. */
public final class DefaultSchemaHolder implements ExtensionMarker {
    public static final ExtensionMarker INSTANCE = new DefaultSchemaHolder();
}
