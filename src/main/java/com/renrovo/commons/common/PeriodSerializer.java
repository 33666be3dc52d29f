/*
 * Converts Joda-Time Period values to and from JSON strings for Gson, and parses plain text values
 * through deserializeForXml. Reading uses the supplied formatter and falls back to Period.ZERO
 * when parsing fails.
 */
package com.renrovo.commons.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;

public class PeriodSerializer implements JsonSerializer<Period>, JsonDeserializer<Period> {

	private PeriodFormatter formatter;

	public PeriodSerializer(PeriodFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public Period deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {

    	try{
    		return Period.parse(json.getAsString(), this.formatter);
    	}catch(IllegalArgumentException e){
    		// Unparseable text yields a zero period rather than an exception.
    		return Period.ZERO;
    	}
	}

    public Period deserializeForXml(String value) {
        // A value starting with a minus sign maps to zero without being parsed.
        if (value.startsWith("-"))
            return Period.ZERO;
        try {
            return Period.parse(value, this.formatter);
        } catch (IllegalArgumentException e) {
            return Period.ZERO;
        }
    }

	@Override
	public JsonElement serialize(Period src, Type typeOfSrc,
			JsonSerializationContext context) {
		// Writes the ISO-8601 form from Period.toString, such as PT1H30M, independent of the
		// reading formatter.
		return new JsonPrimitive(new String(src.toString()));
	}

}
