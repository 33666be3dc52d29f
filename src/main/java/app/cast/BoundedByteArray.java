package app.cast;

/**
 * A byte sequence over the first {@code length} bytes of an array.
 */
public final class BoundedByteArray extends ByteArraySequence {
    public final int length;

    public BoundedByteArray(byte[] byteString, int offset, int length) {
        super(byteString);
        ByteSequence.checkRange(
                0, length, byteString.length);
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        // Negative if index < 0 or index >= length.
        if ((length - (index + 1) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
            }
            throw new ArrayIndexOutOfBoundsException(
                    "Index > length: " + index + ", " + length);
        }
        return bytes[index];
    }

    @Override
    public final byte rawByteAt(int index) {
        return bytes[index];
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int size() {
        return length;
    }
}
