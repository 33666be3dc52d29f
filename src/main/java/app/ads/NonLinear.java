/*
 * Holds a NonLinear creative: its display and expanded sizes, its scaling flags, media URL,
 * minimum bitrate and its resources keyed by type. The fields it shares with other creatives (ids,
 * sequence, parameters, clicks, extension) go to Creative. Because resources are keyed by type,
 * there is at most one resource per type, and getResource returns null for a type that is absent.
 */
package app.ads;

import java.util.Collections;
import java.util.Map;

import vast.Extension;

/**
 * A VAST NonLinear creative (overlay shown during content).
 */
public final class NonLinear extends Creative {

    public final String identifier;
    public final Map<Resource.ResourceType, Resource> resources;
    public final int width;
    public final int height;
    public final int expandedWidth;
    public final int expandedHeight;
    public final boolean scalable;
    public final boolean maintainAspectRatio;
    public final String mediaUrl;
    public final int minBitrate;

    public NonLinear(String id, String identifier, String adId, int sequence, String adParameters,
            ClickInfo clickInfo, Map<Resource.ResourceType, Resource> resources, int width, int height,
            int expandedWidth, int expandedHeight, boolean scalable, boolean maintainAspectRatio,
            String mediaUrl, int minBitrate, Extension extension) {
        // The shared creative fields are handed to Creative, whose part of toString is appended
        // after this class's own part.
        super(id, adId, sequence, adParameters, clickInfo, extension);
        this.identifier = identifier;
        // A null map becomes an empty one, so getResource returns null and toString prints "[]"
        // instead of failing; a non-null map is kept as passed.
        this.resources = resources == null ? Collections.<Resource.ResourceType, Resource>emptyMap() : resources;
        this.width = width;
        this.height = height;
        this.expandedWidth = expandedWidth;
        this.expandedHeight = expandedHeight;
        this.scalable = scalable;
        this.maintainAspectRatio = maintainAspectRatio;
        this.mediaUrl = mediaUrl;
        this.minBitrate = minBitrate;
    }

    public Resource getResource(Resource.ResourceType type) {
        return resources.get(type);
    }

    @Override
    public String toString() {
        // Sizes come first, then the resource types; for example, a width of 300 and a height of
        // 50 begin the string as "(w:300,h:50,xw:…".
        return "\n*NonLinear - (w:" + width + ",h:" + height + ",xw:" + expandedWidth + ",xh:" + expandedHeight
                + ",identifier:" + identifier + ") resources:" + resources.keySet() + super.toString();
    }
}
