/*
 * Forwards analytics events to the Tag Manager data layer using per-event templates from the
 * tracking configuration. The constructor starts SingletonTM loading the container and
 * configuration. isFinished then copies the parsed map of event type to template list into
 * objects. Until that happens objects stays empty, so track does nothing. For each template of a
 * matching event, track composes every value with the event's arguments, pushes the result to the
 * data layer and logs a readable dump. stopSession disposes the shared singleton.
 */
package com.renrovo.diva.tagmanager.manager;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventReceiver;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.path.IPathComposer;
import com.renrovo.path.PathEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DivaTagManager implements IAnalyticsEventReceiver {

    private IProductLogger divaLogger;
    private Map<String, List<Map<String, Object>>> objects;
    private IPathComposer pathComposer;

    /**
     * Only the first construction has any effect, because SingletonTM.getInstance ignores its
     * arguments while an instance exists. An empty composed URL selects the raw resource
     * jsonConfigurationFile.
     */
    public DivaTagManager(Context context, String containerID, String previewURL, int jsonConfigurationFile, IProductLogger divaLogger, IPathComposer pathComposer) {

        this.objects = new HashMap<String, List<Map<String, Object>>>();
        this.divaLogger = divaLogger;
        this.pathComposer = pathComposer;

        SingletonTM.getInstance(context, pathComposer.compose(previewURL), jsonConfigurationFile, containerID, divaLogger);
    }

    @Override
    public void startSession() {

    }

    @Override
    public void track(AnalyticsPayload analyticsEvent) {

        if (objects != null){
            // Parser keys are lower-cased event names, so only a type string in lower case finds a
            // match.
            if (objects.containsKey(analyticsEvent.getAnalyticsEvent().getType())){

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                SpannableStringBuilder event = new SpannableStringBuilder();

                ssb.append("Event type : " + analyticsEvent.getAnalyticsEvent().getType() + "\n");


                for (Map<String, Object> dictionaryAsReceived : objects.get(analyticsEvent.getAnalyticsEvent().getType())) {

                    // TreeMap keeps the keys sorted, so the pushed map and the log dump both list
                    // them alphabetically.
                    Map<String, Object> dictionaryCorrected = new TreeMap<String, Object>();

                    // Each template value must be a String. Composing resolves it against the
                    // event arguments plus event.noninteraction, which is "true" for a
                    // non-interactive event.
                    for (Map.Entry<String, Object> kv : dictionaryAsReceived.entrySet()){

                        // inserting valori in map
                        dictionaryCorrected.put(kv.getKey(), this.pathComposer.compose((String) kv.getValue(), analyticsEvent.getAnalyticsEvent().getEventArgumentsMap(),
                        PathEntry.of("event.noninteraction", analyticsEvent.getAnalyticsEvent().isInteractive() ? "false" : "true")));

                    }

                    event.append(dumpEventMaps(dictionaryCorrected));
                    SingletonTM.getTagManager().getDataLayer().push(dictionaryCorrected);
                }

                ssb.append("events: \n" + event.toString());

                divaLogger.deliverLog(LoggingLevel.DEBUG, ssb.toString(), "info", "tag manager");
            }
        }
    }

    /**
     * Formats one entry per tab-indented line inside braces. For example, {a=1, b=2} gives "{\n\ta
     * = 1\n\tb = 2\n}\n", and an empty map gives an empty string.
     */
    private String dumpEventMaps(final Map<String,Object> event) {
        boolean first = true;
        final StringBuilder b = new StringBuilder();
        for (final Map.Entry<String,Object> entry : event.entrySet()) {
            if (first) {
                first = false;
                b.append("{\n\t");
            }
            else {
                b.append('\n').append('\t');
            }
            b.append(entry.getKey()).append(" = ").append(entry.getValue());
        }
        if (!first) {
            b.append('\n').append("}\n");
        }
        return b.toString();
    }

    @Override
    public void stopSession() {
        // distruzione instanza singleton tm
        SingletonTM.disposeSingletonTM();
    }

    @Override
    public void isFinished() {
        // map() blocks until the configuration task ends, and a null result leaves objects
        // unchanged.
        if (SingletonTM.map() != null) {
            objects = SingletonTM.map();
        }
    }
}
