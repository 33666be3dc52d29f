/*
 * Turns JSON text into VideoData through Gson, set up with custom DateTime and Period formats. A
 * syntax error yields VideoData.Invalid. A null result or a missing or blank AssetID yields
 * VideoData.Empty. Each outcome is logged, silently by default through NullLogger.
 */
package com.renrovo.commons.interactive;

import com.renrovo.commons.common.DateTimeSerializer;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.common.PeriodSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.PeriodFormatterBuilder;

public class VideoDataParser implements IParser<VideoData> {
    /**
     * DateTimes are read and written as one UTC stamp running from year to milliseconds with no
     * separators.
     */
    private static final DateTimeSerializer dateSerializer = new DateTimeSerializer(DateTimeFormat.forPattern("yyyyMMddHHmmssSSS").withZoneUTC());
    /**
     * Periods use hours:minutes:seconds with optional milliseconds, zero fields always printed, so
     * 1h 5m 30.25s reads as 1:05:30.250.
     */
    private static final PeriodSerializer periodSerializer = new PeriodSerializer(new PeriodFormatterBuilder().printZeroAlways().appendHours().appendSeparator(":").appendMinutes().appendSeparator(":").appendSecondsWithOptionalMillis().toFormatter());
    private ILogger logger = NullLogger.instance;
    private Gson gson;

    public VideoDataParser() {
        gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, dateSerializer)
                .registerTypeAdapter(Period.class, periodSerializer)
                .create();
    }

    public VideoDataParser(ILogger logger) {
        this();
        // this() runs first so the Gson setup is shared; the given logger then supplies a child
        // logger for this parser.
        this.logger = logger.getLogger(this);
    }

    @Override
    public VideoData parse(String input) {

        VideoData res = VideoData.Empty;

        try {
            res = gson.fromJson(input, VideoData.class);
        } catch (JsonSyntaxException e) {
            logger.warning("Parse unsuccessful");
            // Malformed JSON is kept apart from an empty result by returning Invalid rather than
            // Empty.
            return VideoData.Invalid;
        }

        // Gson gives null for empty input; an AssetID whose text is blank counts as missing too.
        if (res == null || res.AssetID == null || res.AssetID.toString().equals("")) {
            logger.warning("Parse successful, but result is empty");
            res = VideoData.Empty;
        }else{
            logger.debug("Parse successful");
        }

        return res;
    }
}
