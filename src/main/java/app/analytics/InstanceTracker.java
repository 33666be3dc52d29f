package app.analytics;

import com.bt.tv.common.reporting.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Used for tracking creation of multiple copies of the same objects
 */

public abstract class InstanceTracker {
    public String tag;
    /**
     * The counts are shared by all subclasses and keyed only by tag, so two different classes
     * using the same tag share one sequence. Entries are never removed.
     */
    public static final Map<String,Integer> instanceCounts = new HashMap<>();

    public Integer instanceCount;

    /* note, instances with null tags will all count under null! i.e., null-0, null-1, null-2 */
    public InstanceTracker(String tag) {
        // When logging is disabled, the constructor returns before setting anything, so tag and
        // instanceCount remain null and no count is recorded for this instance.
        if(!Log.enabled()) {
            return;
        }

        this.tag = tag;

        // count number of each instance
        if(instanceCounts.containsKey(tag)) {
            instanceCount = instanceCounts.get(tag);
            instanceCounts.put(tag, ++instanceCount);
        } else {
            instanceCount = 0;
            instanceCounts.put(tag, instanceCount);
        }

        Log.v(this.getInstanceName(), "Creating new " + this.tag + "-" + instanceCount);
    }
    public String getInstanceName() {
        return withCount(tag);
    }
    public String withCount(String message) {
        // This returns null rather than the message when logging is disabled, so callers must
        // accept a null result.
        if(!Log.enabled()) { return null; }
        return message + "-" + instanceCount;
    }
    @Override
    public String toString() {
        // If logging was disabled at construction time, both fields are null, and this produces
        // "<null-null>".
        return String.format(Locale.UK, "<%s-%d>", tag, instanceCount);
    }

}
