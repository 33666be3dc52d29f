package com.evnono.clearvrhelpers;

import com.evnono.clearvrcorewrapper.ContentItem;
import com.evnono.clearvrcorewrapper.DRMInfo;
import com.evnono.clearvrcorewrapper.ViewportAndDisplayObjectPose;
import com.evnono.clearvrplayer.ContentFormat;

import java.io.Serializable;

/**
 * Auxiliary class that allows you to store a content item locally (or serialise and send it over the network) in a non-native format
 * This class holds <url> and <drmInfo> content
 */
public class ContentItemFromJSON implements Serializable {
    /**
     * Url, description and override are public and final; the fish eye settings can only be read
     * back through getAsContentItem or toString.
     */
    public final String url;
    public final String description;
    public final DRMInfoFromJSON drmInfoFromJSON;
    public final String overrideMediaProjectionType;
    private final FishEyeSettingsFromJSON fishEyeSettingsFromJSON;

    /**
     * Constructor
     * @param url The content url
     * @param description an arbitrary piece of text that can be used to group certain content items together or that hold other meta-data of interest for the content item
     */
    public ContentItemFromJSON(String url, String description){
        // The cast to DRMInfoFromJSON picks the supported four-argument constructor; an uncast
        // null would be ambiguous with the deprecated DRMInfo overload, which always throws.
        this(url, description, (DRMInfoFromJSON) null, "");
    }

    /**
     * @deprecated No longer supported, always throws. Use the constructor taking a DRMInfoFromJSON instead.
     */
    @Deprecated
    public ContentItemFromJSON(String url, String description, DRMInfo drmInfo, String overrideMediaProjectionType) {
        // Kept only so existing callers still compile; it throws at run time rather than accepting
        // a native DRMInfo.
        throw new RuntimeException();
    }

    /**
     * @deprecated No longer supported, always throws. Use the constructor taking a DRMInfoFromJSON instead.
     */
    @Deprecated
    public ContentItemFromJSON(String url, String description, DRMInfo drmInfo, String overrideMediaProjectionType, FishEyeSettingsFromJSON fishEyeSettingsFromJSON) {
        throw new RuntimeException();
    }

    /**
     * Constructor
     * @param url The content url
     * @param description an arbitrary piece of text that can be used to group certain content items together or that hold other meta-data of interest for the content item
     * @param infoFromJSON A DRMInfoFromJSON object holding the encrypted stream information
     * @param overrideMediaProjectionType Optional: override media projection type. This string is converted to an instance of the ContentFormat enum
     */
    public ContentItemFromJSON(String url, String description, DRMInfoFromJSON infoFromJSON, String overrideMediaProjectionType) {
        // Passes null fish eye settings, which getAsContentItem turns into a null FishEyeSettings.
        this(url, description, infoFromJSON, overrideMediaProjectionType, null);
    }

    /**
     * Constructor
     * @param url The content url
     * @param description an arbitrary piece of text that can be used to group certain content items together or that hold other meta-data of interest for the content item
     * @param infoFromJSON A DRMInfoFromJSON object holding the encrypted stream information
     * @param overrideMediaProjectionType Optional: override media projection type. This string is converted to an instance of the ContentFormat enum
     * @param fishEyeSettingsFromJSON Optional fish eye settings supplied through json
     */
    public ContentItemFromJSON(String url, String description, DRMInfoFromJSON infoFromJSON, String overrideMediaProjectionType, FishEyeSettingsFromJSON fishEyeSettingsFromJSON) {
        this.url = url;
        this.description = description;
        this.drmInfoFromJSON = infoFromJSON;
        this.overrideMediaProjectionType = overrideMediaProjectionType;
        this.fishEyeSettingsFromJSON = fishEyeSettingsFromJSON;
    }

    /**
     * @deprecated USE getAsContentItem() INSTEAD
     * Converts the ContentItemFromJSON object to its native ContentItem format so that it can be used directly in Core
     * @return The content Item
     */
    @Deprecated
    public ContentItem GetAsContentItem(){
        // Delegates to getAsContentItem, so both names always give the same result.
        return getAsContentItem();
    }

    /**
     * Converts the ContentItemFromJSON object to its native ContentItem format so that it can be used directly in Core
     * @return The content Item
     */
     public ContentItem getAsContentItem(){
        ContentFormat contentFormat = ContentFormat.Unknown;
        // A null or empty override leaves the format as ContentFormat.Unknown, and only a
        // non-empty string is passed on for conversion.
        if (overrideMediaProjectionType != null && !overrideMediaProjectionType.isEmpty()){
            contentFormat = Helpers.convertMediaProjectionTypeToContentFormat(overrideMediaProjectionType);
        }
        // Every conversion builds a fresh default ViewportAndDisplayObjectPose, so no pose is
        // carried by this class or by its serialised form.
        ContentItem contentItem = new ContentItem(
                this.url,
                new ViewportAndDisplayObjectPose(),
                (drmInfoFromJSON != null) ? drmInfoFromJSON.getAsDRMInfo() : null,
                contentFormat,
                (fishEyeSettingsFromJSON!=null)?fishEyeSettingsFromJSON.getAsFishEyeSettings():null
        );
        return contentItem;
    }

    @Override
    public String toString() {
        // Nested parts that are null print as the text "null", and the override string is printed
        // as given, including when it is null or empty.
        return String.format("Url: %s, description: %s, override content format: %s, drm info: %s, fish eye settings: %s",
            url,
            description,
            overrideMediaProjectionType,
            (drmInfoFromJSON!=null)?drmInfoFromJSON.toString():"null",
            (fishEyeSettingsFromJSON!=null)?fishEyeSettingsFromJSON.toString():"null"
        );
    }
}
