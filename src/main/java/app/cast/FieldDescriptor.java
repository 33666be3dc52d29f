package app.cast;

public interface FieldDescriptor extends Comparable {
    int getNumber();

    FieldKind getFieldType();

    boolean isRepeated();
}
