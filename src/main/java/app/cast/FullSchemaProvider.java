package app.cast;

public final class FullSchemaProvider {
    public static final SchemaMarker FULL_SCHEMA = new FullSchemaEntry();

    public static ExtensionMarker getFullSchema() {
        return FullSchemaExtension.INSTANCE;
    }
}
