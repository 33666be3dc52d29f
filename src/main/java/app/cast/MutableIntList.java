package app.cast;

public interface MutableIntList extends ProtoList {
    MutableIntList mutableCopyWithCapacity(int i);

    void ensureCapacity(int i);
}
