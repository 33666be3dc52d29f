package app.cast;

public interface SchemaRegistry2 {
    Schema getSchema(Class<?> cls);

    boolean isSchemaRegistered(Class<?> cls);
}
