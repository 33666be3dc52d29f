package com.renrovo.commons.common;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * Reads and writes date-times with a joda formatter.
 */
public class DateTimeSerializer implements IParser<DateTime> {
    private final DateTimeFormatter formatter;

    public DateTimeSerializer(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public DateTime parse(String content) {
        return formatter.parseDateTime(content);
    }

    public String serialize(DateTime value) {
        return formatter.print(value);
    }
}
