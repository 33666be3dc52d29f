/*
 * Holds one snapshot of content metadata: a key-value map seeded with the content id, a refresh
 * time, and an optional provider that ConvivaTracker calls at that time to get the next snapshot.
 */
package conviva;

import java.util.HashMap;
import java.util.Map;

public class ContentMetadata {
    public final Map<String, String> values;
    public MetadataProvider callback;
    public final long updateTime;

    public ContentMetadata(long updateTime, String contentId) {
        this.values = new HashMap<>();
        this.updateTime = updateTime;
        this.values.put("c3.cm.id", contentId);
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the live map, not a copy, so later puts here change what a caller already holds.
     */
    public Map<String, String> getValues() {
        return values;
    }

    public MetadataProvider getCallback() {
        return callback;
    }

    public void setShowTitle(String episodeName) {
        values.put("c3.cm.showTitle", episodeName);
    }

    public void setCallback(MetadataProvider provider) {
        callback = provider;
    }

    public interface MetadataProvider {
        ContentMetadata getMetadata();
    }
}
