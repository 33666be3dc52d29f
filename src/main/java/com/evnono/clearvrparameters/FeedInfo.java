/*
 * Turns one feed of a Core content-info message, chosen by index, into arrays of video, audio and
 * subtitle track wrappers plus the feed URL. Each wrapper carries an active flag. Active state
 * lives at message level as a list of video TrackIDs and an optional single TrackID each for audio
 * and subtitles, and every TrackID names a feed index and a track index. A track counts as active
 * only when both indices match this feed's index and the track's own index field. The arrays are
 * fixed at construction and returned without copying, and the active-track getters scan them.
 */
package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;

import com.evnono.clearvrcorewrapper.Core;

import java.util.ArrayList;
import java.util.List;

public class FeedInfo {
    private static final String TAG = "CVRP." + FeedInfo.class.getSimpleName();
    private final AudioTrackInfo[] audioTracks;
    private final SubtitleTrackInfo[] subtitleTracks;
    private final String url;
    private final VideoTrackInfo[] videoTracks;

    public FeedInfo(Core.ContentInfoMessage contentInfoMessage, int index) {
        // index must lie within the message's feed list, otherwise the protobuf getter throws.
        Core.FeedInfo feedInfo = contentInfoMessage.getFeeds(index);

        List<Core.VideoTrackInfo> videoTrackInfoList = feedInfo.getVideoTracksList();
        this.videoTracks = new VideoTrackInfo[videoTrackInfoList.size()];

        List<Core.TrackID> activeCoreVideoTracks = contentInfoMessage.getActiveVideoTracksList();
        boolean foundActive;
        // Matching uses the track's own videoTrackIdx, not its position i in the list. For
        // example, active IDs (0,2) and (1,2) with index 1 mark only the track whose videoTrackIdx
        // is 2.
        for (int i=0; i<videoTrackInfoList.size(); i++) {
            Core.VideoTrackInfo trackInfo = videoTrackInfoList.get(i);
            // Check whether this track is one of the active video tracks.
            foundActive = false;
            for (Core.TrackID t : activeCoreVideoTracks) {
                if ((t.getFeedIdx() == index) && (t.getTrackIdx() == trackInfo.getVideoTrackIdx())) {
                    foundActive = true;
                    break;
                }
            }

            this.videoTracks[i] = new VideoTrackInfo(videoTrackInfoList.get(i), foundActive, index);
        }

        // The audio tracks
        List<Core.AudioTrackInfo> audioTracksInfoList = feedInfo.getAudioTracksList();
        this.audioTracks = new AudioTrackInfo[audioTracksInfoList.size()];
        Core.TrackID activeAudioTrack = null;
        // Without this has-check, the getter would return a default TrackID whose zero indices
        // could wrongly mark track 0 of feed 0 as active.
        if (contentInfoMessage.hasActiveAudioTrack()) {
            activeAudioTrack = contentInfoMessage.getActiveAudioTrack();
        }

        for (int i=0; i < audioTracksInfoList.size(); i++) {
            Core.AudioTrackInfo audioTrackInfo = audioTracksInfoList.get(i);
            foundActive = false;
            // Only one audio TrackID exists, so within this feed a track is active only if its
            // audioTrackIdx equals it and the feed index matches.
            if ((activeAudioTrack != null) && (activeAudioTrack.getFeedIdx() == index) && (activeAudioTrack.getTrackIdx() == audioTrackInfo.getAudioTrackIdx())) {
                foundActive = true;
            }

            this.audioTracks[i] = new AudioTrackInfo(audioTracksInfoList.get(i), foundActive, index);
        }

        // The subtitle tracks
        List<Core.SubtitleTrackInfo> subtitleTracksInfoList = feedInfo.getSubtitleTracksList();
        this.subtitleTracks = new SubtitleTrackInfo[subtitleTracksInfoList.size()];
        Core.TrackID activeSubtitleTrack = null;
        // Guarded for the same reason as audio, so that a default TrackID never marks a track
        // active.
        if (contentInfoMessage.hasActiveSubtitleTrack()) {
            activeSubtitleTrack = contentInfoMessage.getActiveSubtitleTrack();
        }

        for (int i=0; i < subtitleTracksInfoList.size(); i++) {
            Core.SubtitleTrackInfo coreSubtitleTrackInfo = subtitleTracksInfoList.get(i);
            foundActive = false;
            if ((activeSubtitleTrack != null) && (activeSubtitleTrack.getFeedIdx() == index) && (activeSubtitleTrack.getTrackIdx() == coreSubtitleTrackInfo.getSubtitleTrackIdx())) {
                foundActive = true;
            }

            this.subtitleTracks[i] = new SubtitleTrackInfo(subtitleTracksInfoList.get(i), foundActive, index);
        }

        this.url = feedInfo.getURL();
    }

    /**
     * Returns the first track flagged active, or null when none is, which lets ContentInfo skip
     * this feed.
     */
    public AudioTrackInfo getActiveAudioTrack() {
        for (AudioTrackInfo track : this.audioTracks) {
            if (track.getIsActive()) {
                return track;
            }
        }
        return null;
    }

    public SubtitleTrackInfo getActiveSubtitleTrack() {
        for (SubtitleTrackInfo track : this.subtitleTracks) {
            if (track.getIsActive()) {
                return track;
            }
        }
        return null;
    }

    /**
     * Unlike audio and subtitles, several video tracks can be active, and an empty array, never
     * null, means none.
     */
    public VideoTrackInfo[] getActiveVideoTracks() {
        ArrayList<VideoTrackInfo> activeVideoTracks = new ArrayList<>();
        for (VideoTrackInfo videoTrackInfo : this.videoTracks) {
            if (videoTrackInfo.getIsActive()) {
                activeVideoTracks.add(videoTrackInfo);
            }
        }
        return activeVideoTracks.toArray(new VideoTrackInfo[activeVideoTracks.size()]);
    }

    /**
     * Returns the internal array, so changes made by callers alter this object.
     */
    public AudioTrackInfo[] getAudioTracks() {
        return this.audioTracks;
    }

    public SubtitleTrackInfo[] getSubtitleTracks() {
        return this.subtitleTracks;
    }

    public String getUrl() {
        return this.url;
    }

    public VideoTrackInfo[] getVideoTracks() {
        return this.videoTracks;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // The output always ends with a newline because the subtitle header is always appended,
        // and ContentInfo.toString trims it between feeds.
        StringBuilder result = new StringBuilder(String.format("|  |--Video tracks (%d)\n", this.videoTracks.length));
        for (VideoTrackInfo track : this.videoTracks) {
            result.append(String.format("|  |  |--%s\n", track));
        }
        result.append(String.format("|  |--Audio tracks (%d)\n", this.audioTracks.length));
        for (AudioTrackInfo coreAudioTrackInfo : this.audioTracks) {
            result.append(String.format("|  |  |--%s\n", coreAudioTrackInfo));
        }
        result.append(String.format("|  |--Subtitle tracks (%d)\n", this.subtitleTracks.length));
        for (SubtitleTrackInfo coreSubtitleTrackInfo : this.subtitleTracks) {
            result.append(String.format("|  |  |--%s\n", coreSubtitleTrackInfo));
        }
        return result.toString();
    }
}
