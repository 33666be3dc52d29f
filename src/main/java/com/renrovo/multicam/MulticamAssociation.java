/*
 * Holds one selectable video for the multicam views: camera id (empty for related videos), video
 * id, display texts, thumbnail URL, type, source VideoData and a mutable current flag. The
 * constructor copies is360 from the VideoData into isVideo360, and equals and hashCode use the
 * same set of fields.
 */
package com.renrovo.multicam;

import com.renrovo.commons.interactive.VideoData;

public class MulticamAssociation {
    public String camId;
    public String videoId;
    public String title;
    public String videoThumbnailUrl;
    public String description;
    /**
     * Starts false and is changed through setCurrent; it takes part in equals and hashCode, so
     * toggling it changes the equality and hash of an item already stored in a hashed collection.
     */
    public boolean current;
    public String multicamType;
    public String label;
    public VideoData videoData;
    public boolean isVideo360;

    public MulticamAssociation(String camId, String videoId, String title, String label, String description, String videoThumbnailUrl, String multicamType, VideoData videoData) {
        this.camId = camId;
        this.videoId = videoId;
        this.title = title;
        this.description = description;
        this.label = label;
        this.videoThumbnailUrl = videoThumbnailUrl;
        this.current = false;
        this.multicamType = multicamType;
        this.videoData = videoData;
        // Reads videoData, so a null VideoData fails here; isVideo360 is a copy and does not
        // follow later changes to videoData.is360.
        this.isVideo360 = this.videoData.is360;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public String getTitle() {
        // Uppercased with the default locale on every call; the stored title keeps its case, and
        // equals compares the stored value.
        return this.title.toUpperCase();
    }

    public String getLabel() {
        return this.label;
    }

    public String getDescription() {
        return this.description;
    }

    public String getVideoThumbnailUrl() {
        return this.videoThumbnailUrl;
    }

    public String getCamId() {
        return this.camId;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean getCurrent() {
        return this.current;
    }

    public boolean isVideo360() {
        return this.isVideo360;
    }

    public VideoData getVideoData() {
        return this.videoData;
    }

    public String getMulticamType() {
        return this.multicamType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MulticamAssociation)) return false;

        MulticamAssociation that = (MulticamAssociation) o;

        // isVideo360 is left out, since it derives from videoData; a null string field throws a
        // NullPointerException here.
        return current == that.current && camId.equals(that.camId) && videoId.equals(that.videoId) && title.equals(that.title) && label.equals(that.label) && description.equals(that.description) && videoThumbnailUrl.equals(that.videoThumbnailUrl) && multicamType.equals(that.multicamType) && videoData.equals(that.videoData);
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals with the usual multiplier 31, so equal associations hash
        // alike.
        int result = camId.hashCode();
        result = 31 * result + videoId.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + label.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + videoThumbnailUrl.hashCode();
        result = 31 * result + (current ? 1 : 0);
        result = 31 * result + multicamType.hashCode();
        result = 31 * result + videoData.hashCode();
        return result;
    }
}
