/*
 * Parses a full snapshot into a Full whose progressive number and items are read in one pass,
 * items kept in array order. Any exception is logged and produces an empty Full with progressive
 * -1, discarding items parsed before the failure, so callers cannot tell a failed parse from an
 * empty snapshot at -1.
 */
package com.renrovo.commons.pushengine;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.NullLogger;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Parses an object holding progressive "p" and item list "c"; as in the fragment parser, a missing
 * or null item key gets a default.
 */
public class FullParser<T> implements IParser<Full<T>> {

    private ILogger logger = NullLogger.instance;
    private IParser<T> itemsParser;
    private static DateTimeFormatter dateFormat = ISODateTimeFormat.dateTimeParser().withZoneUTC();

    public FullParser(IParser<T> itemsParser){
        this.itemsParser = itemsParser;
    }

    public FullParser(IParser<T> itemsParser, ILogger logger){
        this(itemsParser);
        this.logger = logger.getLogger(this);
    }

    @Override
    public Full<T> parse(final String content) {
        try
        {
            logger.verbose("Parsing content for Full");
            final JsonObject elements = new JsonParser().parse(content).getAsJsonObject();
            // The p key must be present: if it is missing, get returns null and the isJsonNull
            // call throws into the catch; only an explicit JSON null maps to -1.
            final Full<T> res = new Full<T>(elements.get("p").isJsonNull() ? -1 : elements.get("p").getAsLong());
            // Likewise a missing or non-array c throws and yields the empty result.
            for (final JsonElement element : elements.get("c").getAsJsonArray()){
                JsonObject jo = element.getAsJsonObject();
                // Unlike s, k and t, the i key is only checked for absence, so an explicit JSON
                // null reaches the item parser as the text null.
                res.getItems().add(res.new Item(
                        jo.get("s") == null || jo.get("s").isJsonNull()
                                ? ""
                                : jo.get("s").getAsString(),
                        jo.get("k") == null || jo.get("k").isJsonNull()
                                ? ""
                                : jo.get("k").getAsString(),
                        jo.get("t") == null || jo.get("t").isJsonNull()
                                ? new DateTime(0)
                                : DateTime.parse(jo.get("t").getAsString(), dateFormat),
                        jo.get("i") == null
                                ? null
                                : this.itemsParser.parse(element.getAsJsonObject().get("i").toString())
                ));
            }
            logger.verbose("Parse successful");
            return res;
        }
        catch(Exception ex) {
            logger.warning("Parse failed with error " + ex);
            return new Full<T>(-1);
        }
    }
}
