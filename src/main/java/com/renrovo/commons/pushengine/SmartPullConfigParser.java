/*
 * Parses a JSON array of named items, picks the first object whose name is "SmartPull", and maps
 * its "configuration" member to a SmartPullConfig with Gson. The keys of its paths and timeouts
 * maps are lowercased, and a missing map is replaced by an empty one. If no item matches or any
 * step throws, the error is logged and SmartPullConfig.Invalid is returned.
 */
package com.renrovo.commons.pushengine;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.NullLogger;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SmartPullConfigParser implements IParser<SmartPullConfig> {
    private ILogger logger;

    public SmartPullConfigParser() {
        logger = NullLogger.instance;
    }

    public SmartPullConfigParser(ILogger logger) {
        // The no-argument constructor runs first, and the logger it sets is then replaced by the
        // one obtained from the given logger for this instance.
        this();
        this.logger = logger.getLogger(this);
    }

    public SmartPullConfig parse(String nodeValue) {

        logger.debug("Parsing content for SmartPullConfig");

        try {
            SmartPullConfig smartPullConfig = null;
            JsonParser parser = new JsonParser();
            // The top-level value must be an array; anything else throws here and ends in Invalid
            // through the catch below.
            JsonArray array = parser.parse(nodeValue).getAsJsonArray();

            Iterator<JsonElement> iterator = array.iterator();

            while (iterator.hasNext()) {
                JsonObject obj = (iterator.next()).getAsJsonObject();

                // An element without a string "name" throws, which aborts the whole parse with
                // Invalid rather than skipping that element.
                if(obj.get("name").getAsString().equals("SmartPull")) {
                    Gson gson = new Gson();
                    // If "configuration" is absent, Gson returns null and the paths check below
                    // throws, so the result is Invalid.
                    smartPullConfig = gson.fromJson(obj.get("configuration"), SmartPullConfig.class);

                    /* Make sure the paths are in lower case */
                    Map<String, String> pathsInLowerCase = new HashMap<String, String>();
                    Map<String, Number> timeoutsInLowerCase = new HashMap<String, Number>();

                    if(smartPullConfig.paths != null){
                        Iterator<Map.Entry<String, String>> itor = smartPullConfig.paths.entrySet().iterator();
                        while (itor.hasNext()) {
                            Map.Entry<String, String> thisEntry = itor.next();
                            // Keys that differ only in case collide, so "/Foo" and "/foo" both
                            // become "/foo" and the value seen later in iteration wins.
                            pathsInLowerCase.put(thisEntry.getKey().toLowerCase(), thisEntry.getValue());
                        }
                        smartPullConfig.paths = pathsInLowerCase;
                    } else {
                        // An empty map lets callers look up paths without a null check.
                        smartPullConfig.paths = new HashMap<String, String>();
                    }

                    if(smartPullConfig.timeouts != null){
                        Iterator<Map.Entry<String, Number>> itor = smartPullConfig.timeouts.entrySet().iterator();
                        while (itor.hasNext()) {
                            Map.Entry<String, Number> thisEntry = itor.next();
                            timeoutsInLowerCase.put(thisEntry.getKey().toLowerCase(), thisEntry.getValue());
                        }
                        smartPullConfig.timeouts = timeoutsInLowerCase;
                    } else {
                        smartPullConfig.timeouts = new HashMap<String, Number>();
                    }

                    return smartPullConfig;
                }
            }

            logger.error("Parse failed, no 'SmartPull' item found in array");

            return SmartPullConfig.Invalid;
        }
        catch (Exception ex) {
            // Malformed JSON and missing fields both arrive here, so callers get Invalid instead
            // of an exception.
            logger.error("Parse failed with error " + ex);
            return SmartPullConfig.Invalid;
        }
    }
}
