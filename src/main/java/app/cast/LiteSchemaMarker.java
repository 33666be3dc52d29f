package app.cast;

public final class LiteSchemaMarker implements SchemaMarker {
    public LiteSchemaMarker() {
    }
}
