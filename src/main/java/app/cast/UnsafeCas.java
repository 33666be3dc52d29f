package app.cast;

import sun.misc.Unsafe;

public final class UnsafeCas {
    // Retries the swap while the field still holds the expected value.
    public static boolean compareAndSwapReference(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }
}
