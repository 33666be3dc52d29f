/*
 * Describes an icon shown over a creative: program name, size, position, display offset and
 * duration, API framework, resources by type, click info and view-tracking URLs. The constructor
 * turns missing text into empty strings and missing collections into empty ones, and parses offset
 * and duration from text. toString produces a readable summary of all of these.
 */
package app.ads;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.util.DurationFormatter;

public class Icon2 {

    public final String program;

    public final int width;

    public final int height;

    public final String xPosition;

    public final String yPosition;

    public final int duration;

    public final int offset;

    public final String apiFramework;

    public final ClickInfo clickInfo;

    /**
     * Not final, unlike the other fields; null input becomes an empty map.
     */
    public Map<Resource.ResourceType, Resource> resources;

    public final List<String> viewTrackingUrls;

    public Icon2(final String program, final int width,
                                final int height, final String xPosition,
                                final String yPosition, final String offset,
                                final String duration, final String apiFramework,
                                final Map<Resource.ResourceType, Resource> resources,
                                final ClickInfo clickInfo,
                                final List<String> viewTrackingUrls) {
        this.program = TextUtils.isEmpty(program) ? "" : program;
        this.width = width;
        this.height = height;
        this.xPosition = TextUtils.isEmpty(xPosition) ? "" : xPosition;
        this.yPosition = TextUtils.isEmpty(yPosition) ? "" : yPosition;
        // Offset and duration arrive as text and are converted to int by
        // DurationFormatter.parseDuration, the same parser Advert.create uses for the advert's
        // duration.
        this.offset = DurationFormatter.parseDuration(offset);
        this.duration = DurationFormatter.parseDuration(duration);
        this.apiFramework = TextUtils.isEmpty(apiFramework) ? "" : apiFramework;
        this.resources = resources == null ? Collections.<Resource.ResourceType, Resource>emptyMap() : resources;
        // A missing click info becomes an empty ClickInfo, so toString can call its getters
        // unconditionally.
        this.clickInfo = clickInfo == null ? new ClickInfo("", null, null) : clickInfo;
        // A given list is wrapped read-only rather than copied; null gives an empty list.
        this.viewTrackingUrls = viewTrackingUrls == null ? Collections.<String>emptyList() : Collections.unmodifiableList(viewTrackingUrls);
    }

    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // The first line is "(width,height,x,y)" followed by program, offset and duration, e.g.
        // "(60,40,right,top) Program:logo Offset:0 Duration:5000".
        builder.append("\n    (").append(width).append(",").append(height).append(",").append(xPosition).append(",").append(yPosition)
            .append(") Program:").append(program).append(" Offset:").append(offset).append(" Duration:").append(duration)
            .append(TextUtils.isEmpty(apiFramework) ? " " : ("\n - APIFramework:" + apiFramework))
            .append(TextUtils.isEmpty(clickInfo.getClickThroughUrl()) ? " " : ("\n - ClickThroughUrl:" + clickInfo.getClickThroughUrl()));

        // As in CompanionCreative, entries print according to their key. STATIC, HTML and IFRAME
        // values are cast to their concrete classes, so a mismatched value throws
        // ClassCastException; other types are skipped.
        for (final Map.Entry<Resource.ResourceType, Resource> resourceEntry : resources.entrySet()) {
            if (resourceEntry.getKey() == Resource.ResourceType.STATIC) {
                final StaticResource resource = (StaticResource) resourceEntry.getValue();
                builder.append("\n - Static Resource, MIME type:").append(resource.getMimeType()).append(", Url:").append(resourceEntry.getValue().getUrl());
            } else if (resourceEntry.getKey() == Resource.ResourceType.HTML) {
                final HtmlResource resource = (HtmlResource) resourceEntry.getValue();
                builder.append("\n - HTML Resource ").append(resource.isEncoded() ? "(encoded data)" : "(unencoded)");
            } else if (resourceEntry.getKey() == Resource.ResourceType.IFRAME) {
                final IFrameResource resource = (IFrameResource) resourceEntry.getValue();
                builder.append("\n - IFrame Resource, Url: ").append(resourceEntry.getValue().getUrl());
            }
        }

        // The click-tracking and view-tracking sections appear only when they have URLs, with each
        // URL on its own line.
        if (clickInfo.getClickTrackingUrls().size() > 0) {
            builder.append("\n    *Icon click tracking - ");
            for (final String url : clickInfo.getClickTrackingUrls()) {
                builder.append("\n     Url:").append(url);
            }
        }

        if (viewTrackingUrls.size() > 0) {
            builder.append("\n    *Icon view tracking - ");
            for (final String url : viewTrackingUrls) {
                builder.append("\n     Url:").append(url);
            }
        }

        return builder.toString();
    }
}
