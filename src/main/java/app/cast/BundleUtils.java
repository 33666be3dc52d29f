package app.cast;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A collection of utility methods for {@link Bundle}.
 */
public final class BundleUtils {
    /**
     * Reads a serializable map of integers from the bundle, skipping entries with a null key or
     * value. Returns an empty map if the bundle holds no map under the key.
     *
     * <p>The returned map is unmodifiable.
     */
    public static Map getSerializableMap(Bundle bundle, String key) {
        Map map = (Map) bundle.getSerializable(key);
        if (map == null) {
            return Collections.emptyMap();
        }
        Map returnedMap = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                returnedMap.put((Integer) entry.getKey(), (Integer) entry.getValue());
            }
        }
        return Collections.unmodifiableMap(returnedMap);
    }
}
