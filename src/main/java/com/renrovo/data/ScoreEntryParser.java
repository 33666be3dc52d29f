/*
 * Turns a JSON string into a ScoreEntry using a Gson instance that is built once injection
 * completes, with serializers for Joda DateTime and Period registered. parse returns the shared
 * Invalid sentinel on a syntax error, the shared Empty sentinel when nothing decodes or the Id is
 * null or empty, and the decoded entry otherwise. created must run before parse, because gson
 * stays null until then.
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
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.format.PeriodFormatterBuilder;

public class ScoreEntryParser implements IPushCollectionParser
{
  /**
   * Dates are parsed as ISO-8601 and normalised to UTC; periods use hours, minutes and seconds
   * separated by colons, with optional milliseconds.
   */
  private static DateTimeSerializer dateSerializer = new DateTimeSerializer(ISODateTimeFormat.dateTimeParser().withZoneUTC());
  private static PeriodSerializer periodSerializer = new PeriodSerializer(new PeriodFormatterBuilder().appendHours()
      .appendLiteral(":").appendMinutes().appendLiteral(":").appendSecondsWithOptionalMillis().toFormatter());
  private Gson gson;

  /**
   * Defaults to a logger that discards messages, so parse can log even when no logger is injected.
   */
  @IInjector.Inject
  private ILogger logger = NullLogger.instance;

  @IInjector.InjectCompleted
  protected void created()
  {

    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(DateTime.class, dateSerializer);
    builder.registerTypeAdapter(org.joda.time.Period.class, periodSerializer);
    gson = builder.create();
  }

  @Override
  public Class<ScoreEntry> getContentClass()
  {
    return ScoreEntry.class;
  }

  @Override
  public ScoreEntry parse(String content)
  {
    logger.debug("Parse content for ScoreEntry");
    ScoreEntry ret = ScoreEntry.Empty;
    try
    {
      ret = gson.fromJson(content, ScoreEntry.class);
    }
    catch (JsonSyntaxException err)
    {
      logger.warning("Parse failed with error " + err);
      return ScoreEntry.Invalid;
    }

    // A null result also covers empty input, for which Gson's fromJson returns null.
    if (ret == null || ret.Id == null || ret.Id.equals(""))
    {
      logger.warning("Parse successful, but empty entry received");
      ret = ScoreEntry.Empty;
    }
    else
    {
      logger.debug("Parse successful");
    }

    return ret;
  }

}
