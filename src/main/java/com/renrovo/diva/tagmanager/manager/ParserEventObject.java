/*
 * Turns JSON configuration text into a TagManagerObject that maps lower-cased event names to lists
 * of key/value templates. These are read from the "event" and "track" fields of each element of
 * the "tracking" array. Malformed JSON or a root that is not an object gives null, while a missing
 * "tracking" tag gives an empty object.
 */
package com.renrovo.diva.tagmanager.manager;

import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.path.IPathComposer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParserEventObject implements IParser<TagManagerObject> {

    private IPathComposer pathComposer;
    private Gson gson;
    private IProductLogger logger;

    public ParserEventObject(IProductLogger divaLogger) {
        this.gson = new GsonBuilder().create();
        this.logger = divaLogger;
    }

    @Override
    public TagManagerObject parse(String data) {

        // Stays null on syntax or type errors, so callers can tell a failed parse from an empty
        // configuration.
        TagManagerObject obj = null;

        TagManagerObject myTMObject = new TagManagerObject();
        HashMap<String, List<Map<String, Object>>> newTrack = new HashMap<String, List<Map<String, Object>>>();
        JsonArray tracking;
        try {
            JsonParser parser = new JsonParser();

            JsonObject object = parser.parse(data).getAsJsonObject();

            if (object.get("tracking") != null) {
                // A "tracking" value that is not an array throws IllegalStateException, which is
                // also caught below.
                tracking = object.get("tracking").getAsJsonArray();
            } else {
                // logging error
                String messagge = "Tag 'tracking' not found in the json configuration file. Tracking disabled";
                logger.deliverLog(LoggingLevel.STANDARD, messagge, "error", "tag manager");
                return myTMObject;
            }

        } catch (JsonSyntaxException e) {
            logger.deliverLog(LoggingLevel.DEBUG, "JsonSyntaxException e: " + e.getMessage(), "error", "tag manager");
            return obj;
        } catch (IllegalStateException e){
            logger.deliverLog(LoggingLevel.DEBUG, "IllegalStateException e: " + e.getMessage(), "error", "tag manager");
            return obj;
        }

        // Exceptions inside this loop, such as an element that is not an object, are not caught
        // and reach the caller.
        for (JsonElement je : tracking) {

            JsonObject jo = je.getAsJsonObject();

            String eventName = null;
            // Entries whose event is missing, null or empty are skipped. For example, "Play"
            // becomes the key "play".
            if (jo.get("event") != null && !jo.get("event").isJsonNull() && !jo.get("event").getAsString().equals("")) {
                eventName = jo.get("event").getAsString().toLowerCase();
            }

            if (jo.get("track") != null) {

                Type listType = new TypeToken<List<HashMap<String, Object>>>() {}.getType();
                // Gson rebuilds the array as maps of plain objects, so JSON numbers arrive as
                // Double and strings as String.
                List<Map<String, Object>> track = gson.fromJson(jo.get("track").toString(), listType);

                // A repeated event name replaces the earlier templates.
                if (eventName != null) newTrack.put(eventName, track);
            }
        }

        myTMObject.putAll(newTrack);

        obj = myTMObject;

        return obj;
    }
}
