package app.cast;

/** Shared {@link ExtensionMarker} instance. */
public final class AltSchemaHolder implements ExtensionMarker {
    public static final ExtensionMarker INSTANCE = new AltSchemaHolder();
}
