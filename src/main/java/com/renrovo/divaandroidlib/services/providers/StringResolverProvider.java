/*
 * Expands brace placeholders in strings using a case-insensitive map of named resolvers: fixed
 * values, lambdas evaluated on every resolve, and counters created on first use. resolveString
 * finds each {…} tag. Counter syntax is tried first; otherwise the tag is split into an optional
 * encoding prefix, a name and an optional default. The value is URL-encoded unless the prefix is
 * n. The resolve overloads either use the shared map or a per-call copy with extra parameters laid
 * over it. reset repopulates the built-in keys, and loadParamsFromVideoData adds or removes the
 * v.* keys.
 */
package com.renrovo.divaandroidlib.services.providers;

import android.content.Context;
import android.content.res.Configuration;

import com.renrovo.divaandroidlib.Commons.Strings;
import com.renrovo.divaandroidlib.events.Disposable;
import com.renrovo.divaandroidlib.models.VideoDataModel;
import com.renrovo.divaandroidlib.services.StringResolverService;
import com.renrovo.divaandroidlib.utils.Misc;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringResolverProvider implements StringResolverService {
    
    public class Counter implements Resolvable
    {
        public int value;
        public int maxValue;
        
        public Counter(int value, int maxValue)
        {
            this.value = value;
            this.maxValue = maxValue;
        }
        
        /**
         * Returns the current value and then increments it until it equals maxValue, after which
         * it stays there. For counter(x;1;3), successive resolves give 1, 2, 3, 3.
         */
        private int getAndIncr()
        {
            if(value == maxValue)
                return value;
            
            return value++;
        }
        
        @Override
        public String resolve() {
            return String.valueOf(getAndIncr());
        }
    }
    
    public class SimpleValue implements Resolvable
    {
        public String value;
        
        public SimpleValue(String value)
        {
            this.value = value;
        }
        
        @Override
        public String resolve()
        {
            return value;
        }
    }

    public Context context;
    private Map<String, Resolvable> dataResolver;
    private final String defaultValue = "undefined";

    public StringResolverProvider(Context context){
        this.context = context;

        // Case-insensitive ordering lets {run.time} find the Run.Time entry.
        this.dataResolver = new TreeMap<String, Resolvable>(String.CASE_INSENSITIVE_ORDER);

        this.reset();
    }

    @Override
    public void reset(){
        this.dataResolver.clear();

        addParam("diva.MajorVersion", "4");
        addParam("diva.MinorVersion", "9");
        addParam("diva.PatchVersion", "1");
        addParam("p.platform", "Android");
        addParam("p.device", Misc.deviceType(this.context));
        addParam("p.density", Misc.deviceDensity(this.context));
        // A new session id is generated on every reset, not once per instance.
        addParam("Run.SessionID", UUID.randomUUID().toString());
        addLambda("Run.Random", () -> {
            double randomValue = Math.random() * 1000000;
            long randomValueLong = Math.round(randomValue);
            return Long.toString(randomValueLong);
        });
        addLambda("Run.Time", () -> {
            // Whole seconds since the epoch; Run.TimeMillis keeps the milliseconds.
            long milliTime = System.currentTimeMillis()/1000;
            return Long.toString(milliTime);
        });
        addLambda("Run.TimeMillis", () -> {
            long milliTime = System.currentTimeMillis();
            return Long.toString(milliTime);
        });
        addLambda("P.currentTemplate", () -> {
            int orientation = context.getResources().getConfiguration().orientation;
            if(orientation == Configuration.ORIENTATION_PORTRAIT){
                return "mobilePortrait";
            }
            else
            {
                return "mobileLandscape";
            }
        });
    }

    @Override
    public void removeParam(String key){
        if(Strings.isNullOrEmpty(key))
            return;

        if(this.dataResolver.containsKey(key))
            this.dataResolver.remove(key);
    }

    public void addLambda(String key, Resolvable callback){
        if(Strings.isNullOrEmpty(key))
            return;

        this.dataResolver.put(key, callback);
    }

    @Override
    public void addCSParam(String key, String value){
        if(Strings.isNullOrEmpty(key))
            return;

        // Settings are namespaced under the Settings. prefix, so {Settings.foo} reads what
        // addCSParam("foo", …) stored.
        this.dataResolver.put("Settings." + key, new SimpleValue(value));
    }

    private Resolvable getCounter(String keyValue){
        // Matches counter(id;start;max). find is used, so the text may appear anywhere in the tag.
        String regex =  "counter\\(([0-9]+);([0-9]|[1-9][0-9]*);([0-9]|[1-9][0-9]*)\\)";
        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(keyValue);

        if(matcher.find()){
            // The whole tag text is the key, so each distinct counter text keeps its own state
            // across calls. It is stored in the shared map even when resolve was given a per-call
            // copy. Digits beyond int range make Integer.valueOf throw here.
            Resolvable counter = this.dataResolver.get(keyValue);
            if(counter == null){
                counter = new Counter(Integer.valueOf(matcher.group(2)), Integer.valueOf(matcher.group(3)));
                this.dataResolver.put(keyValue, counter);
            }
            return counter;
        }
        else
        {
            return null;
        }
    }

    private List<String> getKeys(String input){
        List<String> result = new ArrayList<String>();

        if(Strings.isNullOrWhiteSpace(input))
            return  result;

        // The lazy match keeps braces in each key and splits {a}{b} into two keys. {a{b}} yields
        // {a{b} as one key.
        String regex =  "\\{(.*?)\\}";

        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(input);
        while(matcher.find())
            result.add(matcher.group());

        return result;
    }

    private String getTagEncoding(String keyValue){
        // The encoding is the text before the first colon; for n:v.title it is n.
        if(keyValue.contains(":")) {
            String[] params = keyValue.split(":");
            return params[0];
        }

        return null;
    }

    private String getTagName(String keyValue){
        if(keyValue.contains(":") && (keyValue.indexOf(',') < 0 || keyValue.indexOf(':') < keyValue.indexOf(','))) {
            String[] params = keyValue.split(":");
            keyValue = params[1];
        }

        if(keyValue.contains(",")) {
            String[] params = keyValue.split(",");
            return params[0];
        }

        return keyValue;
    }

    private String getTagDefaultValue(String keyValue){
        // The default is the text between the first and second comma. For name, the split drops
        // the trailing empty string, leaving one element, so it returns empty. Without a comma the
        // result is "undefined".
        if(keyValue.contains(",")) {
            String[] params = keyValue.split(",");
            if(params.length > 1)
                return params[1];
            else
                return "";
        }

        return defaultValue;
    }

    /**
     * Only the first occurrence is replaced. A repeated tag appears once per occurrence in the key
     * list, so each copy is handled in turn.
     */
    private String replaceInsensitive(String input, String pattern, String replacement){

        // The tag is matched as literal text; matching ignores case.
        String replaceCurlyPattern = Pattern.quote(pattern);
        Pattern regex = Pattern.compile(replaceCurlyPattern, Pattern.CASE_INSENSITIVE);
        Matcher regexMatcher = regex.matcher(input);

        // quoteReplacement keeps $ and backslashes in the value literal instead of treating them
        // as group references.
        return regexMatcher.replaceFirst(Matcher.quoteReplacement(replacement));
    }

    private String resolveString(String input, Map<String, Resolvable> dataResolver) {

        if(Strings.isNullOrWhiteSpace(input))
            return input;

        List<String> keys = this.getKeys(input);

        if(keys.size() == 0){
            return input;
        }else{
            for (String key : keys){
                //trim the open/close curly brackets
                String trimmedKey = key.substring(1, key.length() - 1);

                // Counters are looked up in the shared map regardless of which map the caller
                // passed.
                Resolvable counter = this.getCounter(trimmedKey);
                if(counter != null) {
                    input = this.replaceInsensitive(input, key, counter.resolve());
                }
                else
                {
                    String name = this.getTagName(trimmedKey);
                    String encoding = this.getTagEncoding(trimmedKey);
                    String defaultValue = this.getTagDefaultValue(trimmedKey);

                    // An unknown name and a name mapped to null both fall back to the tag's
                    // default.
                    if (!dataResolver.containsKey(name)) {
                        input = this.replaceInsensitive(input, key, defaultValue);
                    } else {
                        Resolvable value = dataResolver.get(name);
                        if (value == null) {
                            input = this.replaceInsensitive(input, key, defaultValue);
                        } else {
                            try {
                                // Unless the prefix is n in any case, the value is UTF-8
                                // URL-encoded with + turned into %20. For example, a b&c becomes
                                // a%20b%26c. Any exception, including one thrown by a lambda,
                                // falls through to the default.
                                input = this.replaceInsensitive(input, key,
                                        Strings.isNullOrEmpty(encoding) || !encoding.toLowerCase().equals("n") ?
                                                URLEncoder.encode(value.resolve(), "UTF-8").replaceAll("\\+", "%20") :
                                                value.resolve());
                            } catch (Exception e) {
                                input = this.replaceInsensitive(input, key, defaultValue);

                            }
                        }
                    }
                }
            }
        }

        return input;
    }

    @Override
    public String resolve(String input, Map<String, String> params){
        // Working on a copy lets the per-call params override shared keys without changing the
        // shared map for later calls.
        TreeMap<String,Resolvable> customDataResolver = new TreeMap<String, Resolvable>(String.CASE_INSENSITIVE_ORDER);
        customDataResolver.putAll(this.dataResolver);
        for(Map.Entry<String, String> entry : params.entrySet())
            customDataResolver.put(entry.getKey(), new SimpleValue(entry.getValue()));

        String result = this.resolveString(input, customDataResolver);
        // Clearing the copy only drops its references; the shared map is untouched.
        customDataResolver.clear();

        return result;
    }

    @Override
    public String resolve(String input, String param, String value){
        TreeMap<String,Resolvable> customDataResolver = new TreeMap<String, Resolvable>(String.CASE_INSENSITIVE_ORDER);
        customDataResolver.putAll(this.dataResolver);
        customDataResolver.put(param, new SimpleValue(value));

        String result = this.resolveString(input, customDataResolver);
        customDataResolver.clear();

        return result;
    }

    @Override
    public String resolve(String input) {
        return this.resolveString(input, this.dataResolver);
    }

    @Override
    public void loadParamsFromVideoData(VideoDataModel video){
        loadVideoDataSingleParam("v.id", video.getVideoId());
        loadVideoDataSingleParam("v.title", video.getTitle());
        loadVideoDataSingleParam("v.description", video.getVideoDescription());
        loadVideoDataSingleParam("v.lang", video.getLang());
        loadVideoDataSingleParam("v.publicationDate", video.getPublicationDate());
        loadVideoDataSingleParam("v.area", video.getArea());
        loadVideoDataSingleParam("v.kind", video.getKind());
        loadVideoDataSingleParam("v.section", video.getSection());
        loadVideoDataSingleParam("v.tournament", video.getTournament());
        loadVideoDataSingleParam("v.category1", video.getCategory1());
        loadVideoDataSingleParam("v.category2", video.getCategory2());
        loadVideoDataSingleParam("v.category3", video.getCategory3());
        loadVideoDataSingleParam("v.category4", video.getCategory4());
        loadVideoDataSingleParam("v.category5", video.getCategory5());
        loadVideoDataSingleParam("v.category6", video.getCategory6());
        loadVideoDataSingleParam("v.category7", video.getCategory7());
        loadVideoDataSingleParam("v.category8", video.getCategory8());
        loadVideoDataSingleParam("v.category9", video.getCategory9());
        loadVideoDataSingleParam("v.category10", video.getCategory10());
        loadVideoDataSingleParam("v.eventid", video.getEventId());
        loadVideoDataSingleParam("v.assetid", video.getAssetId());
        loadVideoDataSingleParam("v.assetstate", new Integer(video.getAssetState()).toString());
        loadVideoDataSingleParam("v.isMultistream", video.isMultistream());
        loadVideoDataSingleParam("v.timeCodeIn", video.getTimeCodeIn());
        loadVideoDataSingleParam("v.duration", video.getDuration());
        loadVideoDataSingleParam("v.is360", new Boolean(video.is360()).toString());
        loadVideoDataSingleParam("v.mode360", video.getMode360().toString());
        loadVideoDataSingleParam("v.alternateId", video.getAlternateId());
        loadVideoDataSingleParam("v.tags", video.getTags());

        // The keys are collected before removal because removing entries while iterating the
        // TreeMap key set would fail. The prefix test is case-sensitive.
        List<String> keys = new ArrayList<>();
        for(String key : this.dataResolver.keySet())
            if(key.startsWith("v.customAttributes."))
                keys.add(key);

        for(String key : keys)
            this.removeParam(key);


        Map<String, String> customAttributes = video.getCustomAttributes();
        for(String key : customAttributes.keySet()){
            String value = customAttributes.get(key);
            loadVideoDataSingleParam("v.customAttributes." + key, value);
        }
    }

    private void loadVideoDataSingleParam(String key, String value){
        if(Strings.isNullOrEmpty(key)) return;

        if(value == null) {
            removeParam(key);
        } else {
            addParam(key, value);
        }
    }

    @Override
    public void addParam(String key, String value) {
        if(Strings.isNullOrEmpty(key)) return;

        this.dataResolver.put(key, new SimpleValue(value));
    }

    @Override
    public boolean isKeyPresent(String input) {
        List<String> keys = this.getKeys(input);

        return (keys.size() > 0);
    }

    @Override
    public void fromMap(HashMap<String, Object> csp) {
        // Only String values are imported; other types are skipped silently.
        if(csp == null) return;

        for(String key : csp.keySet()){
            Object value = csp.get(key);

            if(value instanceof String)
                addParam(key, (String)value);
        }
    }

    @Override
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();

        // Iterates a copy of the shared map. Only SimpleValue entries are exported, so lambdas and
        // counters never appear in the result.
        HashMap<String, Resolvable> csp = new HashMap<>();
        csp.putAll(this.dataResolver);

        for(String key : csp.keySet()){
            Resolvable value = this.dataResolver.get(key);

            if(value == null)
                continue;

            if(value instanceof Counter || !(value instanceof SimpleValue)){
                continue;
            }else{
                result.put(key, value.resolve());
            }
        }

        return result;
    }

    @Override
    public void dispose() {
        // After dispose, every placeholder that is not a counter resolves to its default until
        // reset is called.
        this.dataResolver.clear();
    }

    @Override
    public List<Disposable> getDisposables() {
        return null;
    }

    @Override
    public void setDisposables(List<? extends Disposable> disposables) {

    }

    public interface Resolvable{
        String resolve();
    }
}
