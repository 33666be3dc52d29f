package com.evnono.clearvrplayer;

import android.util.Base64;
import android.util.Log;

import com.evnono.clearvrcorewrapper.ContentItem;
import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrdecoder.audio.AudioTrackProperties;
import com.evnono.clearvrenums.EventTypes;
import com.evnono.clearvrparameters.ContentInfo;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Answers media queries by reading state held on the ClearVRPlayer passed to the constructor. Most
 * getters fall back to a fixed default when the core wrapper is null.
 */
public class MediaInfo implements MediaInfoInterface {
    private static final String TAG = "MediaInfo";
    private ClearVRPlayer clearVRPlayer;

    /**
     * The player reference is never null-checked afterwards, so it must not be null.
     */
    public MediaInfo(ClearVRPlayer clearVRPlayer) {
        this.clearVRPlayer = clearVRPlayer;
    }

    /**
     * Returns the total number of audio tracks inside the currently active ContentItem.
     * The returned value is only reliable when getIsMediaInfoParsed() returns true.
     *
     * @return Number of audio tracks present inside the ContentItem
     */
    public int getNumberOfAudioTracks() {
        // Like the other getters, this one falls back to a default (0) when the core wrapper is
        // absent.
        if (this.clearVRPlayer.clearVRCoreWrapper != null) {
            return this.clearVRPlayer.clearVRCoreWrapper.getNumberOfAudioTracks();
        } else {
            return 0;
        }
    }

    /**
     * Not implemented; always returns null.
     *
     * @param audioTrackId
     * @return null
     * @throws Exception
     */
    @Deprecated
    public AudioTrackProperties getAudioTrackProperties(int audioTrackId)
            throws Exception {
        return null;
    }

    /**
     * Not implemented; always returns null.
     *
     * @param audioTrackId
     * @param packagingVersion
     * @return null
     * @throws Exception
     */
    @Deprecated
    public AudioTrackProperties getAudioTrackProperties(int audioTrackId, int packagingVersion)
            throws Exception {
        return null;
    }

    /**
     * Gets the duration in milliseconds of the currently playing piece of content, or 0 if the
     * core wrapper is not available.
     */
    public long getContentDurationInMilliseconds() {
        // The null check lets callers ask for the duration before the core wrapper exists or after
        // it is gone; 0 means no duration is known.
        if (clearVRPlayer.clearVRCoreWrapper != null) {
            return clearVRPlayer.clearVRCoreWrapper.getContentDuration();
        } else {
            return 0;
        }
    }

    /**
     * Returns the ContentFormat of the current content.
     */
    public ContentFormat getContentFormat() {
        return clearVRPlayer.contentFormat;
    }

    /**
     * Returns null on every failure path and logs the reason. A null contentItem sends a request
     * without a content item.
     */
    public ContentInfo getContentInfo(ContentItem contentItem) {
        // The core is only queried once the player counts as initialized; see
        // MediaPlayer.getIsInitialized().
        if (!clearVRPlayer.mediaPlayer.getIsInitialized()) {
            Log.w(TAG, "[ClearVR] Cannot call GetContentInfo() in the current ClearVRPlayer state. First the ClearVRPlayer needs to be initialized.");
            return null;
        }

        Core.ContentInfoRequest.Builder contentInfoRequestBuilder = Core.ContentInfoRequest.newBuilder();
        if (contentItem != null) {
            contentInfoRequestBuilder.setContentItem(contentItem.getAsCoreContentItem());
        }

        Core.CallCoreRequest.Builder callCoreRequestBuilder = Core.CallCoreRequest.newBuilder();
        callCoreRequestBuilder.setCallCoreRequestType(Core.CallCoreRequestType.CONTENT_INFO);
        callCoreRequestBuilder.setContentInfoRequest(contentInfoRequestBuilder.build());
        // The request travels as Base64 text over a synchronous string call. The response is
        // decoded the same way below.
        String callCoreRequestEncoded = Base64.encodeToString(callCoreRequestBuilder.build().toByteArray(), Base64.DEFAULT);
        String callCoreResponseEncoded = clearVRPlayer.debug.callCoreSync(callCoreRequestEncoded);
        // An empty response means the core refused the call in its current state, not that it
        // failed to parse.
        if (callCoreResponseEncoded.isEmpty()) {
            Log.w(TAG, "[ClearVR] Cannot call getContentInfo() in the current ClearVRPlayer state. It can only be called after the ContentPreparedForPlayout state.");
            return null;
        }

        byte[] decoded = Base64.decode(callCoreResponseEncoded, Base64.DEFAULT);
        Core.CallCoreResponse callCoreResponse = null;
        try {
            callCoreResponse = Core.CallCoreResponse.parseFrom(decoded);
        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, String.format("[ClearVR] Cannot parse CallCoreResponse from raw bytes. Message: %s", e));
            return null;
        }

        // Any non-zero error code is treated as failure, even when a payload is present.
        if (callCoreResponse.getErrorCode() != 0) {
            Log.e(TAG, String.format("[ClearVR] Unable to call GetContentInfo(). returned with error code: %d. Error message: %s", callCoreResponse.getErrorCode(), callCoreResponse.getErrorMessage()));
            return null;
        }

        // A successful response is still rejected without a content info payload, so the
        // ContentInfo constructor never gets a missing message.
        if (!callCoreResponse.hasContentInfoMessage()) {
            Log.e(TAG, "[ClearVR] ContentInfo request response does not contain a ContentInfoMessage payload. Please report this issue to Acme Media.");
            return null;
        }

        return new ContentInfo(callCoreResponse.getContentInfoMessage());
    }

    /**
     * Returns a string representation of the current rendered resolution and framerate
     * (such as "1920x960p30").
     */
    public String getCurrentResolutionAndFramerate() {
        Log.w(TAG, "[ClearVR] getCurrentResolutionAndFramerate() not implemented.");
        // The value comes straight from the core parameter "playback.current_quality". "0x0p0" is
        // returned when there is no core wrapper.
        if (this.clearVRPlayer.clearVRCoreWrapper != null) {
            return this.clearVRPlayer.clearVRCoreWrapper.getParameterSafely("playback.current_quality");
        } else {
            return "0x0p0";
        }
    }

    /**
     * Not implemented; always returns 0.
     */
    public int getDecoderVideoFrameHeight() {
        Log.w(TAG, "[ClearVR] getDecoderVideoFrameHeight() not implemented.");
        return 0;
    }

    /**
     * Not implemented; always returns 0.
     */
    public int getDecoderVideoFrameWidth() {
        Log.w(TAG, "[ClearVR] getDecoderVideoFrameWidth() not implemented.");
        return 0;
    }

    /**
     * Returns the current event type
     */
    public EventTypes getEventType() {
        if (this.clearVRPlayer.clearVRCoreWrapper != null) {
            return this.clearVRPlayer.clearVRCoreWrapper.getEventType();
        } else {
            // Unknown stands in for "no core wrapper", so callers cannot tell that apart from an
            // unknown event reported by the core.
            return EventTypes.Unknown;
        }
    }

    /**
     * Returns a string representation of the highest quality resolution and framerate which can
     * be offered for the currently known content.
     *
     * @return A string representation such as "1920x960p30"
     */
    public String getHighestQualityResolutionAndFramerate() {
        if (this.clearVRPlayer.clearVRCoreWrapper != null) {
            return this.clearVRPlayer.clearVRCoreWrapper.getHighestQualityResolutionAndFramerate();
        } else {
            return "0x0p0";
        }
    }

    /**
     * Indicates whether the ContentFormat of the current content is any Stereo subtype
     */
    public boolean getIsContentFormatStereoscopic() {
        ContentFormat format = this.clearVRPlayer.contentFormat;
        // Only the seven listed formats count as stereoscopic. A newly added stereo format must be
        // added here, or it is rendered mono by MediaPlayer.setRenderMode().
        return (format == ContentFormat.Stereoscopic180) || (format == ContentFormat.StereoscopicERP180SBS) || (format == ContentFormat.Stereoscopic360) || (format == ContentFormat.StereoscopicERP360TB) || (format == ContentFormat.StereoscopicRectilinearTB) || (format == ContentFormat.StereoscopicRectilinearSBS) || (format == ContentFormat.StereoscopicFishEyeSBS);
    }
}
