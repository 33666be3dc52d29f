package com.evnono.clearvrplayer;

import com.evnono.clearvrcorewrapper.ContentItem;
import com.evnono.clearvrdecoder.audio.AudioTrackProperties;
import com.evnono.clearvrenums.EventTypes;
import com.evnono.clearvrparameters.ContentInfo;

/**
 * Read-only media queries exposed by the player. In MediaInfo the unimplemented methods return
 * null or 0 instead of throwing.
 */
public interface MediaInfoInterface {

    /**
     * Only reliable once getIsMediaInfoParsed() returns true.
     */
    public int getNumberOfAudioTracks();

    /**
     *
     * @param audioTrackId
     * @return Audio track properties
     * @throws Exception
     */
    @Deprecated
    public AudioTrackProperties getAudioTrackProperties(int audioTrackId)
            throws Exception;

    /**
     *
     * @param audioTrackId
     * @param packagingVersion
     * @return Audio track properties
     * @throws Exception
     */
    @Deprecated
    public AudioTrackProperties getAudioTrackProperties(int audioTrackId, int packagingVersion)
            throws Exception;

    /**
     * Gets the duration in milliseconds of the currently playing piece of content.
     */
    public long getContentDurationInMilliseconds();

    /**
     * Returns the ContentFormat of the current content.
     */
    public ContentFormat getContentFormat();

    /**
     * Returns null if the player is not initialized, the core rejects or fails the request, or the
     * response lacks a content info payload. The content item may be null.
     */
    public ContentInfo getContentInfo(ContentItem contentItem);

    /**
     * Returns a string representation of the current rendered resolution and framerate
     * (such as "1920x960p30").
     */
    public String getCurrentResolutionAndFramerate();

    /**
     * Returns the height of the decoded video frame
     */
    public int getDecoderVideoFrameHeight();

    /**
     * Returns the width of the decoded video frame
     */
    public int getDecoderVideoFrameWidth();

    /**
     * Returns the current event type
     */
    public EventTypes getEventType();

    /**
     * Returns a string representation of the highest quality resolution and framerate which can
     * be offered for the currently known content.
     *
     * @return A string representation such as "1920x960p30"
     */
    public String getHighestQualityResolutionAndFramerate();

    /**
     * Indicates whether the ContentFormat of the current content is any Stereo subtype
     */
    public boolean getIsContentFormatStereoscopic();
}
