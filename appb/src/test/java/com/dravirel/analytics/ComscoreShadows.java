package com.dravirel.analytics;

import android.content.Context;
import com.comscore.Analytics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only shadow of comScore's android-analytics 6.5.0 entry class: its native core (an Android
 * .so) does not load under Robolectric, so this keeps what the app hands to the SDK, in order. (Its
 * configuration classes cannot be shadowed: Robolectric cannot rewrite their obfuscated constructors.)
 */
@Implements(Analytics.class)
public class ComscoreShadows {
    /** "start", "enterForeground", "exitForeground", "view {labels}", "hidden {labels}". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    protected static void start(Context context) { calls.add("start"); }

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
