/*
 * Turns one JSON object into a GenericTimelineEntry, returning the Invalid sentinel for malformed
 * JSON or a non-object root and the Empty sentinel when Id, TimeCode, Type or a required Body is
 * missing or the time code cannot be parsed. Body is deserialized only for types registered
 * through addTypeClass, using a Gson that knows the DateTime and Period serializers. Gson and the
 * type map are built when injection completes, so parse and addTypeClass must run after that.
 */
package com.renrovo.data;

import com.renrovo.commons.common.DateTimeSerializer;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.common.PeriodSerializer;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IParametericPushCollectionParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.format.PeriodFormatterBuilder;

public class GenericTimelineEntryParser implements IParametericPushCollectionParser
	{
		//Format dato nel Json
		private static DateTimeFormatter dateFormat = ISODateTimeFormat.dateTimeParser().withZoneUTC();
		//DateSerializer per java
		private static DateTimeSerializer dateSerializer =
				new DateTimeSerializer(ISODateTimeFormat.dateTimeParser().withZoneUTC());

		/**
		 * Periods use hours:minutes:seconds with optional millis, such as 1:05:30.500.
		 */
		private static PeriodSerializer periodSerializer =
				new PeriodSerializer(new PeriodFormatterBuilder().appendHours()
						.appendLiteral(":").appendMinutes().appendLiteral(":").appendSecondsWithOptionalMillis().toFormatter());
		private Gson gson;
		/**
		 * Keyed by lower-cased type code, since parse lower-cases Type before the lookup.
		 */
		private Map<String, Class> dictionaryTypeClass;

		@IInjector.Inject
		private IProductLogger logger;

		@IInjector.InjectCompleted
		protected void created() {
			gson = new GsonBuilder()
					.registerTypeAdapter(DateTime.class, dateSerializer)
					.registerTypeAdapter(Period.class, periodSerializer)
					.create();
			dictionaryTypeClass = new HashMap<>();
		}

		@Override
		public Class<GenericTimelineEntry> getContentClass() {
			return GenericTimelineEntry.class;
		}

		@Override
		public GenericTimelineEntry parse(String content) {
			logger.deliverLog(LoggingLevel.DEBUG, "Parse content for GenericTimelineEntry",
					"info", "Generic timeline entry parser");

			GenericTimelineEntry genericTimelineEntry = new GenericTimelineEntry();
			JsonElement tempElement;
			try {
				// Malformed text throws JsonSyntaxException and a non-object root throws
				// IllegalStateException; both end as Invalid.
				JsonObject o = new JsonParser().parse(content).getAsJsonObject();

				// Missing, JSON null or "" all become a null Id, which later turns the result into
				// Empty.
				if (o.get("Id") != null && !o.get("Id").isJsonNull() && !o.get("Id").getAsString().equals(""))
					genericTimelineEntry.Id = o.get("Id").getAsString();
				else
					genericTimelineEntry.Id = null;

				tempElement = o.get("TimeCode");
				try {
					if ( tempElement != null && !tempElement.isJsonNull() && !tempElement.getAsString().equals(""))
						genericTimelineEntry.TimeCode = DateTime.parse(tempElement.getAsString(), dateFormat);
					else
						genericTimelineEntry.TimeCode = null;
				} catch (IllegalArgumentException e) {
					// An unparseable time code gives Empty, not Invalid; a missing one is left
					// null and caught afterwards.
					return GenericTimelineEntry.Empty;
				}

				// Lower-cased so "PBP" matches a registered "pbp" key.
				if (o.get("Type") != null && !o.get("Type").isJsonNull())
					genericTimelineEntry.Type = o.get("Type").getAsString().toLowerCase();
				else
					genericTimelineEntry.Type = null;

				// RefBody falls back to "" rather than null.
				genericTimelineEntry.RefBody = o.get("RefBody") != null && !o.get("RefBody").isJsonNull() ?
						o.get("RefBody").getAsString() : "";

				// No type means nothing to dispatch on, so parsing stops before Body.
				if(genericTimelineEntry.Type == null) {
					logger.deliverLog(LoggingLevel.DEBUG, "Parse successful, but empty entry received", "warning",
							"Generic timeline entry parser");
					return GenericTimelineEntry.Empty;
				}

				if (dictionaryTypeClass.containsKey(genericTimelineEntry.Type)) {
					// toString turns the Body element back into JSON text for Gson; a registered
					// type without Body yields Empty.
					String valueJson = o.get("Body") == null ? null : o.get("Body").toString();
					if(valueJson == null) return GenericTimelineEntry.Empty;
					genericTimelineEntry.Body = gson.fromJson(valueJson, dictionaryTypeClass.get(genericTimelineEntry.Type));
				}
			} catch (JsonSyntaxException | IllegalStateException e) {
				logger.deliverLog(LoggingLevel.DEBUG, "Parse failed with error " + e, "warning",
						"Generic timeline entry parser");
				return GenericTimelineEntry.Invalid;
			}

			// Reached only after a clean parse; a null Id or TimeCode discards the filled fields.
			if (genericTimelineEntry.Id == null || genericTimelineEntry.TimeCode == null) {
				logger.deliverLog(LoggingLevel.DEBUG, "Parse successful, but empty entry received", "warning",
						"Generic timeline entry parser");
				genericTimelineEntry = GenericTimelineEntry.Empty;
			}

			return genericTimelineEntry;
		}

		@Override
		public void addTypeClass(String typeName, Class typeClass) {
			// Registering the same name again replaces the earlier class.
			dictionaryTypeClass.put(typeName, typeClass);
		}

		//type in lower case!!!!
		public static final String type_playbyplay = "pbp";
		public static final String type_com = "com";
		public static final String type_score = "src";
		public static final String type_score_match = "srm";
		public static final String type_phase = "phs";
		public static final String type_chapter = "chp";
	}
