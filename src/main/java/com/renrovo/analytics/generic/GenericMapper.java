/*
 * Turns an AnalyticsEvent's argument map into a MappedEvent by filling configured format strings
 * with the event's values. Three tables are filled beforehand: string keys for event parameters,
 * and integer indexes for custom dimensions and metrics, each pointing to a format that may hold
 * {name} placeholders. mapEvent runs every table through fillFormat, which matches placeholder
 * names to argument keys without regard to case and writes "undefined" where the event lacks a
 * name.
 */
package com.renrovo.analytics.generic;

import com.renrovo.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GenericMapper implements IEventMapper {
    /**
     * One shared instance is returned whenever no dimensions or metrics are configured, so callers
     * must not add entries to it.
     */
    private static final Map<Integer, String> emptyIntegerMap = new HashMap<>();
    private static final String UNDEFINED = "undefined";
    /**
     * Captures the text between a pair of braces that holds no other brace, so "{a}" yields "a".
     */
    private final Pattern keyPattern = Pattern.compile("\\{([^\\{\\}]*)\\}", Pattern.CASE_INSENSITIVE);

    private Map<String, String> ga2daParamMap = new HashMap<>();
    private Map<Integer, String> customDimension = new HashMap<>();
    private Map<Integer, String> customMetrics = new HashMap<>();

    @Override
    public MappedEvent mapEvent(AnalyticsEvent event) {
        // MappedEvent.from takes metrics before dimensions, which matches the order of the
        // arguments here.
        return MappedEvent.from(mapArguments(event.getEventArgumentsMap()),
                mapMetrics(event.getEventArgumentsMap()),
                mapDimension(event.getEventArgumentsMap()));
    }

    public void putParamMapping(String ga, String da){
        ga2daParamMap.put(ga, da);
    }
    public void putDimension(Integer index, String ga){customDimension.put(index, ga);}
    public void putMetric(Integer index, String ga){
        customMetrics.put(index, ga);
    }

    private Map<String, String> mapArguments (Map<String, String> arguments){
        Map<String, String> map = new HashMap<>();

        // Every configured parameter appears in the result, even when the event has none of its
        // placeholders.
        for (String key : ga2daParamMap.keySet()){
            String keyFormat = ga2daParamMap.get(key);
            String value = fillFormat(keyFormat, arguments);
            map.put(key, value);
        }
        return map;
    }

    private Map<Integer, String> mapDimension (Map<String, String> arguments){
        Map<Integer, String> map;

        if (customDimension.size() <= 0){
            map = emptyIntegerMap;
        }else{
            map = new HashMap<>();
            for (Integer index : customDimension.keySet()) {
                String keyFormat = customDimension.get(index);
                String value = fillFormat(keyFormat, arguments);
                map.put(index, value);
            }

        }
        return map;
    }

    private Map<Integer, String> mapMetrics (Map<String, String> arguments){
        Map<Integer, String> map;

        if (customMetrics.size() <= 0){
            map = emptyIntegerMap;
        }else{
            map = new HashMap<>();
            for (Integer index : customMetrics.keySet()) {
                String keyFormat = customMetrics.get(index);
                String value = fillFormat(keyFormat, arguments);
                map.put(index, value);
            }
        }
        return map;
    }

    private Set<String> keysFromFormat(String format){
        Set<String> keys = new HashSet<>();
        Matcher matcher = keyPattern.matcher(format);
        while(matcher.find()){
            keys.add(matcher.group(1));
        }
        return keys;
    }

    // A format without placeholders is returned unchanged, otherwise lowercased with the placeholders filled in
    private String fillFormat(String format, Map<String, String> arguments){
        // Example: "Clip {AssetId}" with arguments {assetId=A7} becomes "clip {assetid}", then
        // "clip A7"; only the format text is lowercased and the value keeps its case, while
        // without assetId the result is "clip undefined".
        String result = format.toLowerCase();
        Set<String> keys = keysFromFormat(result);
        if (!keys.isEmpty()){
            // Argument keys are lowercased to match the lowercased placeholder names; if two keys
            // differ only in case, the one kept depends on HashMap iteration order.
            arguments = transformKeyInMapToLowerCase(arguments);
            for (String key : keys){
                key = key.toLowerCase();
                if (!arguments.containsKey(key)){
                    result = result.replace("{"+key+"}", UNDEFINED);
                }else{
                    result = result.replace("{"+key+"}", arguments.get(key).toString());
                }
            }
            format = result;
        }
        return format;
    }

    private Map<String, String> transformKeyInMapToLowerCase(Map<String, String> in){
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : in.entrySet()){
            result.put(entry.getKey().toLowerCase(), entry.getValue());
        }
        return result;
    }

}
