package app.cast;

/** Holds the shared {@link MessageFactory} and {@link ExtensionMarker}. */
public final class SchemaRegistry {
    public static final MessageFactory factory = new DefaultMessageFactory();

    public static ExtensionMarker getSchema() {
        return ExtensionMarkerHolder.INSTANCE;
    }
}
