package com.renrovo.media.analytics;

/**
 * The media analytics plugin's configuration location, viewer and meta data tag (path-composed).
 */
public class MediaAkamaiSettings {
    public String xmlLocation = "";
    public String viewerId = "";
    public String metadataTag = "";
}
