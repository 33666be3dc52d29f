package app.cast;

public abstract class MemoryAccessor {
    public static final MemoryAccessor UNSAFE_ACCESSOR = new UnsafeMemoryAccessor(null);
    public static final MemoryAccessor SAFE_ACCESSOR = new SafeMemoryAccessor(null);
    public MemoryAccessor(AccessorMarker marker) {
    }

    public static MemoryAccessor getUnsafeAccessor() {
        return UNSAFE_ACCESSOR;
    }

    public static MemoryAccessor getSafeAccessor() {
        return SAFE_ACCESSOR;
    }

    public abstract void clearField(Object target, long offset);

    public abstract void putObject(Object target, Object value, long offset);
}
