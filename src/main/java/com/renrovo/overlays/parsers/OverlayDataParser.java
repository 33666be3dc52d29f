/*
 * Deserialises a JSON string into OverlayData with Gson, reading DateTime values through an ISO
 * parser set to UTC. Syntax errors map to OverlayData.Invalid and a result without an Id to
 * OverlayData.Empty, so callers get a sentinel instead of an exception or null.
 */
package com.renrovo.overlays.parsers;

import com.renrovo.commons.common.DateTimeSerializer;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IPushCollectionParser;
import com.renrovo.overlays.data.OverlayData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class OverlayDataParser implements IPushCollectionParser {

    /**
     * Shared by all instances; parsed times are put in the UTC zone, keeping the instant given by
     * any offset in the text.
     */
    private static DateTimeSerializer dateSerializer = new DateTimeSerializer(ISODateTimeFormat.dateTimeParser().withZoneUTC());

    private Gson gson;

    @IInjector.Inject
    private ILogger logger = NullLogger.instance;

    /**
     * Runs once injection completes and builds gson; parse must not be called before this, as gson
     * is still null until then.
     */
    @IInjector.InjectCompleted
    protected void created() {
        this.gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, dateSerializer)
                .create();
    }

    @Override
    public Class<OverlayData> getContentClass() {
        return OverlayData.class;
    }

    @Override
    public OverlayData parse(String content) {
        OverlayData data;
        try {
            data = gson.fromJson(content, OverlayData.class);
        } catch (JsonSyntaxException ex) {
            logger.error("Parse failed with exception: " + ex);
            return OverlayData.Invalid;
        }

        // Check for empty entry received:
        // empty content yields no object or an OverlayData object without Id
        if (data == null || data.Id == null || data.Id.equals("")) {
            logger.warning("Parse successful, but empty entry received");
            return OverlayData.Empty;
        }

        return data;
    }
}
