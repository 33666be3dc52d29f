/*
 * Turns a JSON array of change events into a Fragment, handing each event's nested new and old
 * item objects to an item parser. Each array element becomes one Event, added in array order. Any
 * failure, from malformed JSON to a bad date or an item parser exception, is logged and yields an
 * empty Fragment, so events parsed before the failure are dropped.
 */
package com.renrovo.commons.pushengine;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.NullLogger;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class FragmentParser<T> implements IParser<Fragment<T>> {

    private ILogger logger = NullLogger.instance;

    private IParser<T> itemsParser;
    private static final DateTimeFormatter dateFormat = ISODateTimeFormat.dateTimeParser().withZoneUTC();

    public FragmentParser(IParser<T> itemsParser){
        this.itemsParser = itemsParser;
    }

    public FragmentParser(IParser<T> itemsParser, ILogger logger){
        this(itemsParser);
        this.logger = logger.getLogger(this);
    }

    @Override
    public Fragment<T> parse(final String content) {
        try
        {
            logger.verbose("Parsing content for fragment");
            // Content must be a JSON array; an object or primitive throws here and ends in the
            // catch.
            final JsonArray elements = new JsonParser().parse(content).getAsJsonArray();
            final Fragment<T> res = new Fragment<T>();
            for (final JsonElement element : elements){
                final JsonObject jo = element.getAsJsonObject();
                // Absent or JSON-null keys get defaults: -1 for e, empty strings for s and k, the
                // epoch for t, and null for i and o. The item objects are turned back into JSON
                // text with toString so the item parser receives text.
                res.getEvents().add(res.new Event(
                        jo.get("e") != null && !jo.get("e").isJsonNull() ? jo.get("e").getAsInt() : -1,
                        jo.get("s") != null && !jo.get("s").isJsonNull() ? jo.get("s").getAsString() : "",
                        jo.get("k") != null && !jo.get("k").isJsonNull() ? jo.get("k").getAsString() : "",
                        jo.get("t") != null && !jo.get("t").isJsonNull() ? DateTime.parse(jo.get("t").getAsString(), dateFormat) : new DateTime(0),
                        jo.get("i") != null && !jo.get("i").isJsonNull() ? this.itemsParser.parse(jo.get("i").toString()) : null,
                        jo.get("o") != null && !jo.get("o").isJsonNull() ? this.itemsParser.parse(jo.get("o").toString()) : null
                ));
            }
            logger.verbose("Parse successful");
            return res;
        }
        catch(Exception ex) {
            logger.warning("Parse failed with error " + ex);
            return new Fragment<T>();
        }
    }
}
