/*
 * Holds a creative's click-through URL with its click-tracking and custom-click URL lists. Each
 * list is copied into an unmodifiable list, and a null list becomes an empty one, so the getters
 * never return null lists. The click-through URL is stored as given and may be null.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Click-through URL of a creative with its click-tracking and custom-click URLs.
 */
public class ClickInfo {

    private final String clickThroughUrl;
    private final List<String> clickTrackingUrls;
    private final List<String> customClickUrls;

    public ClickInfo(String clickThroughUrl, List<String> clickTrackingUrls, List<String> customClickUrls) {
        this.clickThroughUrl = clickThroughUrl;
        // The copy keeps later changes to the caller's list out, and the unmodifiable wrapper
        // blocks changes through getClickTrackingUrls.
        this.clickTrackingUrls = clickTrackingUrls == null ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(clickTrackingUrls));
        this.customClickUrls = customClickUrls == null ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(customClickUrls));
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public List<String> getCustomClickUrls() {
        return customClickUrls;
    }
}
