/*
 * Stand-in for the Firebase Remote Config service (the server side, not served here): holds the
 * published template, the values a fetch brings to the app. A test publishes values the way the
 * console would; the app sees them after its next fetchAndActivate().
 */
package stubs.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigService {
    private static final Map<String, String> template = new HashMap<>();

    private RemoteConfigService() {
    }

    public static synchronized void publish(String key, String value) {
        template.put(key, value);
    }

    public static synchronized void clear() {
        template.clear();
    }

    public static synchronized Map<String, String> fetchTemplate() {
        return new HashMap<>(template);
    }
}
