package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;

import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.AudioCodecTypes;
import com.evnono.clearvrenums.DRMTypes;

/**
 * Class holding information about a single audio track available in the loaded timeline. To get a List of audio tracks available in the loaded timeline use the following functions: ClearVRPlayer.getAudioTrackInfoList() and/or ClearVRPlayer.getAudioTrackInfoListActiveForCurrentPlayHead()
 */
public class AudioTrackInfo {
    /**
     * The values come from the core track description. The feed index and active flag are supplied
     * separately by whoever builds this object.
     */
    private Core.AudioTrackInfo coreAudioTrackInfo;
    private final boolean isActive;
    private final int feedIndex;
    public AudioTrackInfo(Core.AudioTrackInfo coreAudioTrackInfo, boolean isActive, final int _feedIdx) {
        this.coreAudioTrackInfo = coreAudioTrackInfo;
        this.isActive = isActive;
        feedIndex = _feedIdx;
    }

    /**
     *
     * @return audio codec type represented by its corresponding AudioCodecTypes enum value
     */
    public AudioCodecTypes getAudioCodecType() {
        // Converts the core codec value with AudioCodecTypes.fromCoreAudioCodecType.
        return AudioCodecTypes.fromCoreAudioCodecType(coreAudioTrackInfo.getCodec());
    }
    /**
     *
     * @return  bitrate in kilobits per second required to stream this track. Will return -1 if unavailable.
     */
    public int getBitrateInKbps() {
        return coreAudioTrackInfo.getBitrateInKbps();
    }
    /**
     *
     * @return bound to video track index. Will return -1 if unavailable.
     */
    public int getBoundToVideoTrackIndex() {
        return coreAudioTrackInfo.getBoundToVideoTrackIdx();
    }
    public DRMTypes getDRMType() {
        // Converts the core DRM value with DRMTypes.fromCoreDRMType.
        return DRMTypes.fromCoreDRMType(coreAudioTrackInfo.getDRM());
    }
    /**
     * The feed index comes from the constructor, not from the core track info.
     */
    public int getFeedIndex() {
        return feedIndex;
    }
    /**
     *  @return true if the track is active, otherwise false. All audio tracks returned by ClearVRPlayer.getAudioTrackInfoListActiveForCurrentPlayHead() have this element set to true. False is returned in case the user called ClearVRPlayer.getAudioTrackInfoList() without an active play head or is an audio track does not belong to an active feed.
     */
    public boolean getIsActive() {
        return isActive;
    }
    /**
     *
     * @return an BCP47 compatible language identifier string. Example "en", "nl" or "de". Will return "??" if none supplied by the content provider.
     */
    public String getLanguage() {
        return coreAudioTrackInfo.getLanguage();
    }
    /**
     *
     * @return a string with a human readable name for the track, provided by the content provider. Will return "??" if none supplied by the content provider.
     */
    public String getName() {
        return coreAudioTrackInfo.getName();
    }

    /**
     * @return the number of channels of this audio track
     */
    public int getNumberOfChannels() {
        return coreAudioTrackInfo.getNumberOfChannels();
    }

    /**
     * @return the sampling rate of the audio track in Hz
     */
    public int getSampleRate() {
        return coreAudioTrackInfo.getSampleRate();
    }
    /**
     *
     * @return returns a new TrackID object for the current AudioTrackInfo object
     */
    public TrackID getTrackID() {
        // A new TrackID is created on every call from the feed index and the index within the
        // feed, so callers shouldn't compare results by identity.
        return new TrackID(getFeedIndex(), getTrackIndex());
    }
    /**
     *
     * @return the zero-based index within the feed. Will return -1 f unavailable.
     */
    public int getTrackIndex() {
        // The index within its feed, not within the overall list returned by the player.
        return coreAudioTrackInfo.getAudioTrackIdx();
    }
    /**
     *  @return a string with the URL the track, provided by the content provider. Will return "??" if none supplied.
     */
    public String getURL() {
        return coreAudioTrackInfo.getURL();
    }

    /**
     * @return A string representation of the current AudioTrackInfo object
     */
    @SuppressLint("DefaultLocale")
    public String toString() {
        // Uses String.format with the default locale. The "??" placeholders appear as given by the
        // core data.
        return String.format("Index: %d, active: %s, bound to video track index: %d, audio codec type: %s, sample rate: %d, number of channels: %d, bitrate: %d kbps, name: '%s', language: '%s', DRM type: %s. URL: %s", getTrackIndex(), getIsActive(), getBoundToVideoTrackIndex(), getAudioCodecType(), getSampleRate(), getNumberOfChannels(), getBitrateInKbps(), getName(), getLanguage(), getDRMType(), getURL());
    }
}
