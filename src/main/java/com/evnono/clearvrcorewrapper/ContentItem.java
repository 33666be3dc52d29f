package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrenums.ContentSupportedStatus;
import com.evnono.clearvrparameters.FishEyeSettings;
import com.evnono.clearvrplayer.ContentFormat;

/**
 * Represents a content item in ClearVR
 */
public class ContentItem {
    private static final String TAG = ContentItem.class.getSimpleName();
    /**
     * Kept in core form and never null after construction, because both storing constructors
     * substitute a default pose for null.
     */
    private final Core.ViewportAndDisplayObjectPose coreViewportAndDisplayObjectPose;
    private final Core.ContentItem coreContentItem;
    /**
     * Starts as Unknown. Only setContentSupportedStatus changes it, and clone copies it across.
     */
    private ContentSupportedStatus contentSupportedStatus = ContentSupportedStatus.Unknown;


    /**
     * Uses a default pose, Unknown format and no fisheye settings, so the core item gets an empty
     * projection override.
     */
    public ContentItem(String url, DRMInfo drmInfo) {
        this(url, new ViewportAndDisplayObjectPose(), drmInfo, ContentFormat.Unknown, null);
    }

    public ContentItem(String url) {
        this(url, new ViewportAndDisplayObjectPose(), null, ContentFormat.Unknown, null);
    }

    @Deprecated
    public ContentItem(String url,
                       ViewportAndDisplayObjectPose pose,
                       @SuppressWarnings("unused") long startPositionMs) {
        this(url, pose, null, ContentFormat.Unknown, null);
        // The delegated constructor runs first, then this line always throws, so no instance is
        // ever returned.
        throw new RuntimeException("[ClearVR] The ContentItem(String, ViewportAndDisplayObjectPose, long) constructor has been deprecated in v8.0 and can no longer be used. Start position is now specified on the parameters of the SwitchContent(), Seek() and Initialize() APIs instead.");
    }

    /**
     * No longer supported, always throws a {@link RuntimeException}.
     *
     * @param url              The URL of the content
     * @param pose             The initial pose of the content.
     * @param startPositionMs  Ignored.
     * @param drmInfo          The DRM information of the content.
     */
    @Deprecated
    public ContentItem(String url,
                       ViewportAndDisplayObjectPose pose,
                       @SuppressWarnings("unused") long startPositionMs,
                       DRMInfo drmInfo) {
        this(url, pose, drmInfo, ContentFormat.Unknown, null);
        // Always throws after delegating, like the three-argument variant; startPositionMs is
        // never read.
        throw new RuntimeException("[ClearVR] The ContentItem(String, ViewportAndDisplayObjectPose, long) constructor has been deprecated in v8.0 and can no longer be used. Start position is now specified on the parameters of the SwitchContent(), Seek() and Initialize() APIs instead.");
    }

    public ContentItem(String url,
                       ViewportAndDisplayObjectPose pose,
                       DRMInfo drmInfo,
                       ContentFormat contentFormat,
                       FishEyeSettings fishEyeSettings) {
        // The core item is built once here, and every getter reads from it afterwards.
        Core.ContentItem.Builder contentItemBuilder = Core.ContentItem.newBuilder();
        // Set url
        contentItemBuilder.setURL(url);
        // Insert DRM info (if specified)
        if (drmInfo != null)
            contentItemBuilder.setDRM(drmInfo.getAsCoreDRM());

        // Set projection override (if specified)
        Core.Projection.Builder projectionBuilder = Core.Projection.newBuilder();

        // Unknown leaves the projection builder untouched, so the override carries no projection
        // type.
        if (contentFormat != ContentFormat.Unknown) {
            Core.ProjectionType coreProjectionType = contentFormat.getAsCoreProjectionType();
            // A format with no core equivalent is dropped the same way as Unknown.
            if (coreProjectionType != Core.ProjectionType.UNRECOGNIZED) {
                projectionBuilder.setProjectionType(coreProjectionType);
                // Fisheye settings are attached only for the two fisheye projection types and are
                // ignored for any other type, even when given.
                if (coreProjectionType == Core.ProjectionType.FISHEYE_MONO || coreProjectionType == Core.ProjectionType.FISHEYE_STEREO_SIDE_BY_SIDE) {
                    // It is necessary to set fisheye parameters if they were specified
                    if (fishEyeSettings != null) {
                        projectionBuilder.setFishEyeSettings(fishEyeSettings.getAsCoreFishEyeSettings());
                    }
                }
            }
        }
        // Write projection override struct regardless - it contains 'unspecified' if it was not specified
        contentItemBuilder.setProjectionOverride(projectionBuilder);

        this.coreContentItem = contentItemBuilder.build();

        // A null pose falls back to a freshly constructed default pose.
        if (pose == null) {
            this.coreViewportAndDisplayObjectPose = new ViewportAndDisplayObjectPose().getAsCoreViewportAndDisplayObjectPose();
        } else {
            this.coreViewportAndDisplayObjectPose = pose.getAsCoreViewportAndDisplayObjectPose();
        }
    }

    /**
     * Constructs a ContentItem
     *
     * @param coreContentItem              The ContentItem
     * @param coreViewportAndDisplayObjectPose The initial pose of the ViewportAndDisplayObjectPose.
     */
    public ContentItem(Core.ContentItem coreContentItem,
                       Core.ViewportAndDisplayObjectPose coreViewportAndDisplayObjectPose) {
        // Stored as given. A null coreContentItem would make the getters below fail.
        this.coreContentItem = coreContentItem;
        if (coreViewportAndDisplayObjectPose == null) {
            this.coreViewportAndDisplayObjectPose = new ViewportAndDisplayObjectPose().getAsCoreViewportAndDisplayObjectPose();
        } else {
            this.coreViewportAndDisplayObjectPose = coreViewportAndDisplayObjectPose;
        }
    }

    private ViewportAndDisplayObjectPose getAsViewportAndDisplayObjectPose() {
        return ViewportAndDisplayObjectPose.fromCoreViewportAndDispayObjectPose(coreViewportAndDisplayObjectPose);
    }

    private FishEyeSettings getFishEyeSettings() {
        // Both checks are needed: the override must be present and must itself carry fisheye
        // settings, otherwise null is returned.
        if (this.coreContentItem.hasProjectionOverride() && this.coreContentItem.getProjectionOverride().hasFishEyeSettings()) {
            return new FishEyeSettings(this.coreContentItem.getProjectionOverride().getFishEyeSettings());
        }
        return null;
    }

    /**
     * Gets the content item as {@link Core.ContentItem}
     *
     * @return a Core.ContentItem instance representing this content item
     */
    public Core.ContentItem getAsCoreContentItem() {
        return this.coreContentItem;
    }
    public ContentFormat getContentFormat() {
        // The first constructor always writes an override, so it is present even for Unknown
        // format, just without a projection type.
        Core.Projection projectionOverride = this.coreContentItem.getProjectionOverride();
        if (projectionOverride != null) {
            return ContentFormat.fromCoreProjectionType(projectionOverride.getProjectionType());
        }
        return ContentFormat.Unknown;
    }

    /**
     * Gets the {@link ContentSupportedStatus} of the content
     *
     * @return The {@link ContentSupportedStatus}
     */
    public ContentSupportedStatus getContentSupportedStatus() {
        return contentSupportedStatus;
    }

    public Core.ViewportAndDisplayObjectPose getCoreViewportAndDisplayObjectPose() {
        return coreViewportAndDisplayObjectPose;
    }

    /**
     * Gets the {@link DRMInfo} for the content
     *
     * @return The {@link DRMInfo} instance or null if the content isn't DRM protected
     */
    public DRMInfo getDRMInfo() {
        if (this.coreContentItem.hasDRM()) {
            return new DRMInfo(this.coreContentItem.getDRM());
        } else {
            return null;
        }
    }

    /**
     * Checks if the content is DRM protected
     *
     * @return true when DRM protected, otherwise false
     */
    public boolean getIsDrmProtected() {
        return (this.coreContentItem.hasDRM() && this.coreContentItem.getDRM() != null);
    }

    /**
     * Sets the supported status of this media object.
     *
     * @param contentSupportedStatus New supported status
     */
    public void setContentSupportedStatus(ContentSupportedStatus contentSupportedStatus) {
        this.contentSupportedStatus = contentSupportedStatus;
    }


    @Override
    public String toString() {
        DRMInfo drmInfo = getDRMInfo();
        FishEyeSettings fishEyeSettings = getFishEyeSettings();
        return String.format(
                "Url: %s\n" +
                        "Supported: %s\n" +
                        "Override content format: %s\n" +
                        "Pose: %s\n" +
                        "DRMInfo: %s\n" +
                        "FishEyeSettings: %s",

                coreContentItem.getURL(),
                contentSupportedStatus,
                getContentFormat() == ContentFormat.Unknown ? "ClearVR" : getContentFormat(),
                getAsViewportAndDisplayObjectPose().toString(),
                drmInfo != null ? drmInfo.toString() : "null",
                fishEyeSettings != null ? fishEyeSettings.toString() : "null");
    }

    /**
     * Clone this ContentItem object including current content supported status.
     *
     * @return The cloned {@link ContentItem}
     */
    @Override
    public ContentItem clone() {
        // The copy shares this item's core content item and pose. The supported status is the only
        // state copied separately.
        ContentItem contentItem =
                new ContentItem(this.coreContentItem, this.coreViewportAndDisplayObjectPose);
        contentItem.setContentSupportedStatus(this.contentSupportedStatus);
        return contentItem;
    }
}
