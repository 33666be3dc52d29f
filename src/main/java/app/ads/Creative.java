/*
 * Base for creatives: it keeps the id, ad id, sequence, ad parameters, click info and extensions
 * shared by subclasses such as CompanionCreative, and builds the common part of their text
 * summary.
 */
package app.ads;

import android.text.TextUtils;

import vast.Extension;

public abstract class Creative {

    public final String id;

    public final String adId;

    public final int sequence;

    public final String adParameters;

    public final ClickInfo clickInfo;

    /**
     * Not final, unlike the other fields, so it can be replaced after construction.
     */
    public Extension extensions;

    public Creative(final String id, final String adId, final int sequence,
        final String adParameters, final ClickInfo clickInfo, final Extension extension) {

        // adId and adParameters become empty strings when null or empty, but id is stored as given
        // and may be null.
        this.adId = TextUtils.isEmpty(adId) ? "" : adId;
        this.id = id;
        this.sequence = sequence;
        // A missing click info becomes an empty one, so clickInfo itself is never null.
        this.clickInfo = (clickInfo == null ? new ClickInfo("", null, null) : clickInfo);
        this.adParameters = TextUtils.isEmpty(adParameters) ? "" : adParameters;
        extensions = extension;
    }

    public String getAdParameters() {
        return adParameters;
    }

    public String getExtensionsText() {
        return extensions != null ? extensions.toString() : "";
    }

    public String getId() {
        return id;
    }

    public ClickInfo getClickInfo() {
        return clickInfo;
    }

    public String toString() {
        final StringBuilder tracking = new StringBuilder();
        final StringBuilder custom = new StringBuilder();
        // The custom and tracking click sections are built first, and only when they have URLs,
        // then appended after the main line.
        if (clickInfo.getCustomClickUrls().size() > 0) {
            custom.append("\n  **Creative Custom click(s) - ");
            for (final String url : clickInfo.getCustomClickUrls()) {
                custom.append("\n    Url:").append(url);
            }
        }

        if (clickInfo.getClickTrackingUrls().size() > 0) {
            tracking.append("\n  **Creative click tracking - ");
            for (final String url : clickInfo.getClickTrackingUrls()) {
                tracking.append("\n    Url:").append(url);
            }
        }

        final StringBuilder description = new StringBuilder();
        description.append("\n*Creative")
            .append(" - Id:").append(id)
            .append(" AdId:").append(adId)
            .append(" Sequence:").append(sequence)
            .append(TextUtils.isEmpty(adParameters) ? " " : ("\n - AdParameters:" + adParameters))
            .append(TextUtils.isEmpty(clickInfo.getClickThroughUrl()) ? " " : ("\n - ClickThroughUrl:" + clickInfo.getClickThroughUrl()))
            .append(extensions != null ? ("\n - CreativeExtensions:" + getExtensionsText()) : " ")
            .append(custom).append(tracking);

        return description.toString();
    }
}
