package app.cast;

public final class LiteSchemaProvider {
    public static final SchemaMarker LITE_SCHEMA = new LiteSchemaEntry();

    public static ExtensionMarker getLiteSchema() {
        return NoopFactory.INSTANCE;
    }
}
