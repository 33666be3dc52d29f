/*
 * Turns a JSON string into a TDMFMessage with Gson and returns the shared TDMFMessage.empty when
 * the text is malformed, empty or has no ID. Dates go through one static ISO-8601 serializer set
 * to UTC. A Map deserializer hands map JSON to parseExtensions, which looks up a parser for each
 * key in the extension provider and passes it that entry's JSON text. Keys with no parser go to
 * SelfParser instead. The provider is fixed at construction and is read during every parse.
 */
package com.renrovo.commons.tdmf;

import com.renrovo.commons.common.DateTimeSerializer;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.common.SelfParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class TDMFMessageParser implements IParser<TDMFMessage>{

	/**
	 * Static, so all parser instances share one serializer; withZoneUTC makes parsed DateTimes
	 * carry the UTC zone.
	 */
	private static DateTimeSerializer dateSerializer = new DateTimeSerializer(ISODateTimeFormat.dateTimeParser().withZoneUTC());
	private Gson gson;
	/**
	 * Starts as the null logger so logging calls need no null checks before setLogger is called.
	 */
	private ILogger logger = NullLogger.instance;
	
	private ITDMFExtensionProvider provider;
	
	public TDMFMessageParser(ITDMFExtensionProvider provider) {
		this.provider = provider;
		// The Map adapter ignores the requested type, so any map it handles is built by
		// parseExtensions with provider lookups.
		gson = new GsonBuilder().registerTypeAdapter(DateTime.class, dateSerializer)
			.registerTypeAdapter(
					Map.class,
					new JsonDeserializer<Map<String, Object>>(){
						@Override
						public Map<String, Object> deserialize(
							JsonElement json, Type type, JsonDeserializationContext context) {
								// the type parameter is not used
								Map<String, Object> ret = parseExtensions(json);
								
								return ret;
						}
					}
			).create();
	}

	@Override
	public TDMFMessage parse(String s) {
		logger.debug("Parse content for TDMFMessage");
		TDMFMessage msg = TDMFMessage.empty;
		try{
			msg = gson.fromJson(s, TDMFMessage.class);

			// Gson returns null for empty input, so an empty string, a JSON null and a message
			// without an ID all end up as the empty message.
			if (msg == null || msg.ID == null || msg.ID.equals("")){
				logger.warning("Parse successful, but empty entry received");
				return TDMFMessage.empty;
			}
			logger.debug("Parse successful");
		}catch(JsonSyntaxException e){
			logger.warning("Parse failed with error " + e);
			return TDMFMessage.empty;
		}
		return msg;
	}

	/**
	 * Returns null for a JSON null; otherwise the element must be an object, and each member
	 * becomes one map entry whose value comes from the parser for that key.
	 */
	private Map<String, Object> parseExtensions(JsonElement json) {
		if (json.isJsonNull()) 
			return null;
		
		JsonObject jsonObj = json.getAsJsonObject();

		Map<String, Object> ret = new HashMap<String, Object>();

		for(Map.Entry<String, JsonElement> e : jsonObj.entrySet()){
			String key = e.getKey();
			JsonElement entryJsonObj = e.getValue();

			IParser<?> p;
			p = provider.find(key);
			
			if (p == null) {
			    // in questo caso l'elemento è inserito così com'è
				logger.warning("No parser found for key " + key + " returning raw data instead.");
				p = SelfParser.instance;
			}

			// A JSON null keeps its key with a null value, so the key is still present in the map.
			if (entryJsonObj.isJsonNull()){
				ret.put(key, null);
			}else if (entryJsonObj.isJsonArray()){
				logger.debug("Parsing key " + key + " for array of objects.");
				// Arrays and objects are both passed on as JSON text. A primitive also takes the
				// else branch as JSON, so the string abc reaches the parser with its quotes.
				ret.put(key, p.parse(entryJsonObj.getAsJsonArray().toString()));
			}else{
				logger.debug("Parsing key " + key + " for object.");
				ret.put(key, p.parse(entryJsonObj.toString()));
			}
		}
		
		return ret;
	}

	public void setLogger(ILogger logger) {
		// Stores the logger that getLogger returns for this instance, not the argument itself.
		this.logger = logger.getLogger(this);
	}
	
}
