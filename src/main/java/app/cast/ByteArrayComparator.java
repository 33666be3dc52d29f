package app.cast;

public abstract class ByteArrayComparator {
    public abstract int compareRange(int left, byte[] right, int rightOffset, int rightLength);

    public final boolean equalsRange(byte[] other, int off, int len) {
        return compareRange(0, other, off, len) == 0;
    }
}
