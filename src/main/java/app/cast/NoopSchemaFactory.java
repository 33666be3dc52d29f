package app.cast;

public final class NoopSchemaFactory implements SchemaMarker {
    public NoopSchemaFactory() {
    }
}
