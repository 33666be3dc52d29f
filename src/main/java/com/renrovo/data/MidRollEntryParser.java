/*
 * Parses pushed JSON text into a MidRollEntry and reports MidRollEntry as its content class. The
 * Gson instance is built in the injection-completed hook, so parse only works after injection
 * finishes. parse has three outcomes: the parsed entry, MidRollEntry.Empty when the result is null
 * or has no Id, or MidRollEntry.Invalid when the JSON is malformed.
 */
package com.renrovo.data;

import com.renrovo.commons.common.DateTimeSerializer;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.common.PeriodSerializer;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IPushCollectionParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.format.PeriodFormatterBuilder;

public class MidRollEntryParser implements IPushCollectionParser {
    /**
     * Timestamps accept ISO forms and are given the UTC zone, so one written with an offset such
     * as +02:00 becomes the same instant expressed in UTC.
     */
    private static DateTimeSerializer dateSerializer = new DateTimeSerializer(ISODateTimeFormat.dateTimeParser().withZoneUTC());
    /**
     * Durations read as hours:minutes:seconds with an optional fraction, so 1:30:15 becomes 1 hour
     * 30 minutes 15 seconds.
     */
    private static PeriodSerializer periodSerializer = new PeriodSerializer(
        new PeriodFormatterBuilder().appendHours().appendLiteral(":")
                              .appendMinutes().appendLiteral(":")
                              .appendSecondsWithOptionalMillis().toFormatter());

    private Gson gson;
    /**
     * Stays NullLogger until injection replaces it.
     */
    @IInjector.Inject private ILogger logger = NullLogger.instance;

    @IInjector.InjectCompleted
    protected void created() {
        gson = new GsonBuilder().registerTypeAdapter(DateTime.class, dateSerializer)
                                .registerTypeAdapter(Period.class, periodSerializer)
                                .create();
    }


    @Override
    public Class<MidRollEntry> getContentClass() {
        return MidRollEntry.class;
    }



    @Override
    public MidRollEntry parse(String pContent) {
        logger.debug("Parse content for TimelineEntry");
        MidRollEntry output = MidRollEntry.Empty;
        try {
            output = gson.fromJson(pContent, MidRollEntry.class);

            // A JSON object without Id keeps the constructor default "", while empty input gives
            // null from Gson. All of these become Empty.
            if (output == null || output.Id == null || output.Id.equals("")) {
                logger.warning("Parse successful, but empty entry received");
                output = MidRollEntry.Empty;
            }

        } catch (JsonSyntaxException e) {
            logger.warning("Parse failed with error " + String.valueOf(e));
            // Malformed JSON yields Invalid, distinct from Empty, so callers can tell bad content
            // apart from an entry without an Id.
            output = MidRollEntry.Invalid;
        }
        return output;

    }
}
