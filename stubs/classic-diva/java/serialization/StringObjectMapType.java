// Stand-in for the Gson optimizer's runtime: the type of a Map<String, Object> field.
package serialization;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class StringObjectMapType extends TypeToken<Map<String, Object>> {
}
