// Stand-in for the Gson optimizer's runtime: the Gson adapters the generated bodies write nested
// values with, and whether Gson leaves out fields without @Expose, through Gson's public API.
package serialization;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class GsonAdapters {
    /** A field without @Expose: Gson excludes it only when it requires @Expose. */
    private Object unexposed;

    private GsonAdapters() {
    }

    public static <T> TypeAdapter<T> adapterFor(Gson gson, Class<T> type, T value) {
        return gson.getAdapter(type);
    }

    public static <T> TypeAdapter<T> adapterForType(Gson gson, TypeToken<T> type, T value) {
        return gson.getAdapter(type);
    }

    public static boolean requireExpose(Gson gson) {
        try {
            return gson.excluder().excludeField(GsonAdapters.class.getDeclaredField("unexposed"), true);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }
}
