/*
 * Holds one companion creative's size, identity, click-through, tracking events and resources
 * keyed by type, on top of the common fields in Creative. The constructor defaults missing maps to
 * empty ones. toString builds a readable summary of each resource and every tracking URL, then
 * appends the base creative's summary.
 */
package app.ads;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Map;

import vast.Extension;

public final class CompanionCreative extends Creative {

    public final int width;

    public final int height;

    public final int expandedWidth;

    public final int expandedHeight;

    public final int assetWidth;

    public final int assetHeight;

    public final String identifier;

    public final String altText;

    public final String clickThrough;

    public final String apiFramework;

    /**
     * Maps event names to trackers; stored as given, or empty when null.
     */
    public final Map<String, Tracker> trackingEvents;

    /**
     * Holds at most one resource per type; Advert.prepare asks for the STATIC one to prefetch.
     */
    public final Map<Resource.ResourceType, Resource> resources;

    public CompanionCreative(final String id, final String identifier, final String adId,
        final int sequence, final String adParameters, final String altText,
        final String clickThrough, ClickInfo clickInfo, final Map<String, Tracker> trackingEvents,
        final Map<Resource.ResourceType, Resource> resources,
        final int width, final int height,
        final int expandedWidth, final int expandedHeight,
        final int assetWidth, final int assetHeight, final String apiFramework,
        final Extension extension) {

        // The base constructor handles id, adId, sequence, adParameters, click info and extension
        // defaults.
        super(id, adId, sequence, adParameters, clickInfo, extension);

        this.identifier = identifier;
        this.altText = altText;
        this.clickThrough = clickThrough;
        this.apiFramework = apiFramework;
        this.width = width;
        this.height = height;
        this.expandedWidth = expandedWidth;
        this.expandedHeight = expandedHeight;
        this.assetWidth = assetWidth;
        this.assetHeight = assetHeight;
        // Null maps become immutable empty ones, so getResource and toString need no null checks.
        this.trackingEvents = trackingEvents == null ? Collections.<String, Tracker>emptyMap() : trackingEvents;
        this.resources = resources == null ? Collections.<Resource.ResourceType, Resource>emptyMap() : resources;
    }

    /**
     * Returns null when no resource of that type was given.
     */
    public Resource getResource(Resource.ResourceType type) {
        return resources.get(type);
    }

    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder
                .append("\n*Companion creative - (")
                .append("w:").append(width)
                .append(",h:").append(height)
                .append(",xw:").append(expandedWidth)
                .append(",xh:").append(expandedHeight)
                .append(",aw:").append(assetWidth)
                .append(",ah:").append(assetHeight)
                .append(",identifier:").append(identifier)
                .append(",altText:").append(altText)
                .append(TextUtils.isEmpty(apiFramework) ? " " : ("\n - APIFramework:" + apiFramework));
        // Each entry is printed according to its key. A STATIC entry must hold a StaticResource
        // and an HTML entry an HtmlResource, or the cast throws ClassCastException. Types other
        // than these two and IFRAME print nothing.
        for (final Map.Entry<Resource.ResourceType, Resource> resourceEntry : resources.entrySet()) {
            if (resourceEntry.getKey() == Resource.ResourceType.STATIC) {
                final StaticResource resource = (StaticResource) resourceEntry.getValue();
                builder
                    .append("\n - Static Resource, MIME type:")
                    .append(resource.getMimeType())
                    .append(", Url:")
                    .append(resourceEntry.getValue().getUrl());
            } else if (resourceEntry.getKey() == Resource.ResourceType.HTML) {
                final HtmlResource resource = (HtmlResource) resourceEntry.getValue();
                builder.append("\n - HTML Resource ").append(
                    resource.isEncoded() ? "(encoded data)" : "(unencoded)");
            } else if (resourceEntry.getKey() == Resource.ResourceType.IFRAME) {
                builder.append("\n - IFrame Resource, Url: ").append(resourceEntry.getValue().getUrl());
            }
        }

        // Each tracker may have several URLs, and each URL gets its own line tagged with the event
        // name. For example, a start tracker with two URLs adds two "(start) Url:" lines.
        if (trackingEvents.size() > 0) {
            builder.append("\n  **Tracking events - ");
            for (final Map.Entry<String, Tracker> trackerEntry : trackingEvents.entrySet()) {
                for (final String url : trackerEntry.getValue().getUrls()) {
                    builder.append("\n    (").append(trackerEntry.getKey()).append(") Url:").append(url);
                }
            }
        }

        // The base summary comes last, adding ids, ad parameters, click-through, extensions and
        // click URLs.
        builder.append(super.toString());

        return builder.toString();
    }
}
