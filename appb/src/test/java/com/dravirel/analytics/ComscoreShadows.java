package com.dravirel.analytics;

import android.content.Context;
import com.comscore.Analytics;
import com.comscore.ClientConfiguration;
import com.comscore.Configuration;
import com.comscore.PublisherConfiguration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Test-only shadows of comScore's android-analytics 6.5.0 entry points: its native core (an Android
 * .so) does not load under Robolectric, so these keep what the app hands to the SDK, in order.
 */
public final class ComscoreShadows {
    /** "start [publisher ids]", "enterForeground", "exitForeground", "view {labels}", "hidden {labels}". */
    public static final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<>());

    @Implements(Analytics.class)
    public static class ShadowAnalytics {
        @Implementation
        protected static void start(Context context) {
            calls.add("start " + Shadow.<ShadowConfiguration>extract(Analytics.getConfiguration()).publishers.keySet());
        }

        @Implementation
        protected static void notifyEnterForeground() { calls.add("enterForeground"); }

        @Implementation
        protected static void notifyExitForeground() { calls.add("exitForeground"); }

        @Implementation
        protected static void notifyViewEvent(Map<String, String> labels) { calls.add("view " + labels); }

        @Implementation
        protected static void notifyHiddenEvent() { calls.add("hidden {}"); }

        @Implementation
        protected static void notifyHiddenEvent(Map<String, String> labels) { calls.add("hidden " + labels); }
    }

    @Implements(Configuration.class)
    public static class ShadowConfiguration {
        final Map<String, PublisherConfiguration> publishers = new LinkedHashMap<>();

        @Implementation
        protected void addClient(ClientConfiguration client) {
            publishers.put(Shadow.<ShadowClientConfiguration>extract(client).clientId, (PublisherConfiguration) client);
        }

        @Implementation
        protected PublisherConfiguration getPublisherConfiguration(String publisherId) { return publishers.get(publisherId); }
    }

    @Implements(ClientConfiguration.class)
    public static class ShadowClientConfiguration {
        String clientId;
        final Map<String, String> persistentLabels = new HashMap<>();

        @Implementation
        protected void __constructor__(ClientConfiguration.Builder<?, ?> builder) throws ReflectiveOperationException {
            Field id = ClientConfiguration.Builder.class.getDeclaredField("clientId");
            id.setAccessible(true);
            clientId = (String) id.get(builder);
        }

        @Implementation
        protected void setPersistentLabel(String name, String value) { persistentLabels.put(name, value); }

        @Implementation
        protected String getPersistentLabel(String name) { return persistentLabels.get(name); }
    }
}
