/*
 * Wraps a JSON value as custom display content. toJsonValue puts it in a map under the key
 * "custom", fromJson accepts only a JSON map, and equals and hashCode compare just the wrapped
 * value.
 */
package app.display;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonSerializable;
import com.urbanairship.json.JsonValue;

/**
 * Custom display content.
 */
public class CustomDisplayContent implements JsonSerializable {

    public final JsonValue content;

    public CustomDisplayContent(JsonValue content) {
        this.content = content;
    }

    public static CustomDisplayContent fromJson(JsonValue value) throws JsonException {
        // Anything other than a JSON map is rejected with JsonException before the content is
        // read.
        if (!value.isJsonMap()) {
            throw new JsonException("Invalid custom display content: " + value);
        }

        return new CustomDisplayContent(value.d0().u("custom"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CustomDisplayContent that = (CustomDisplayContent) o;
        return content.equals(that.content);
    }

    @Override
    public int hashCode() {
        return content.hashCode();
    }

    @Override
    public JsonValue toJsonValue() {
        // Builds a new map on each call, so the result holds only the custom entry.
        return JsonMap.newBuilder().put("custom", content).build().toJsonValue();
    }
}
