package com.renrovo.commons.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

import java.lang.reflect.Type;

/**
 * Gson adapter of joda DateTime values written with the given formatter; deserializeForXml reads
 * an XML attribute or tag the same way.
 */
public class DateTimeSerializer implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
    private final DateTimeFormatter formatter;

    public DateTimeSerializer(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return deserializeForXml(json.getAsString());
    }

    /** The date-time of the text, or null when the text is empty or not a date-time. */
    public DateTime deserializeForXml(String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            return formatter.parseDateTime(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(formatter.print(src));
    }
}
