/*
 * Builds a read-only view of a Core content-info message as one FeedInfo per feed, and each
 * FeedInfo marks its own tracks as active or inactive. The message can be passed in already
 * parsed, or as a base64 string that is decoded and then parsed with protobuf. A null message,
 * which is what a failed parse yields, logs an error and leaves the object with zero feeds.
 * Queries scan the feeds in index order to find the feed that holds the active audio or subtitle
 * track, or to collect every feed with at least one active video track.
 */
package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;
import android.util.Base64;
import android.util.Log;

import com.evnono.clearvrcorewrapper.Core;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

public class ContentInfo {
    private static final String TAG = "CVRP." + ContentInfo.class.getSimpleName();
    private final FeedInfo[] feeds;

    public ContentInfo(Core.ContentInfoMessage content_info_message) {
        // A failed base64 parse arrives here as null, and the empty array means every query below
        // returns null or an empty result instead of throwing.
        if (content_info_message == null) {
            Log.e(TAG, "[ClearVR] ContentInfo was successfully deserialized but did not contain any data. Please report this issue to Examplecorp.");
            this.feeds = new FeedInfo[0];
            return;
        }
        this.feeds = new FeedInfo[content_info_message.getFeedsList().size()];
        List<Core.FeedInfo> feedsList = content_info_message.getFeedsList();
        for (int i = 0; i < feedsList.size(); i++) {
            // Each FeedInfo gets the whole message plus its index, because the active-track IDs
            // sit at message level and are matched by feed index.
            this.feeds[i] = new FeedInfo(content_info_message, i);
        }
    }

    /**
     * On InvalidProtocolBufferException this logs and returns null, which the message constructor
     * turns into zero feeds.
     */
    private static Core.ContentInfoMessage getCoreContentInfoFromBase64Message(String base64String) {
        Core.ContentInfoMessage contentInfoMessage = null;
        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
        try {
            contentInfoMessage = Core.ContentInfoMessage.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, String.format("[ClearVR] Unable to parse active tracks changed message from base64 message. Error: %s", e.getLocalizedMessage()));
        }
        return contentInfoMessage;
    }

    /**
     * Returns null when no feed has an active audio track, or when that lookup finds nothing.
     */
    public TrackID getActiveAudioTrackID() {
        FeedInfo feedWithActiveAudioTrack = getFeedWithActiveAudioTrack();
        if (feedWithActiveAudioTrack != null) {
            AudioTrackInfo activeAudioTrack = feedWithActiveAudioTrack.getActiveAudioTrack();
            if (activeAudioTrack != null) {
                return activeAudioTrack.getTrackID();
            }
        }
        return null;
    }

    public TrackID getActiveSubtitleTrackID() {
        FeedInfo feedWithActiveSubtitleTrack = getFeedWithActiveSubtitleTrack();
        if (feedWithActiveSubtitleTrack != null) {
            SubtitleTrackInfo activeSubtitleTrack = feedWithActiveSubtitleTrack.getActiveSubtitleTrack();
            if (activeSubtitleTrack != null) {
                return activeSubtitleTrack.getTrackID();
            }
        }
        return null;
    }

    /**
     * At most one feed can match, because the message carries a single active audio TrackID and
     * each FeedInfo was built with a distinct index.
     */
    public FeedInfo getFeedWithActiveAudioTrack() {
        for (FeedInfo feedInfo : this.feeds) {
            if (feedInfo.getActiveAudioTrack() != null) {
                return feedInfo;
            }
        }
        return null;
    }

    public FeedInfo getFeedWithActiveSubtitleTrack() {
        for (FeedInfo feedInfo : this.feeds) {
            if (feedInfo.getActiveSubtitleTrack() != null) {
                return feedInfo;
            }
        }
        return null;
    }

    /**
     * Returns the internal array itself, so changes made by callers alter this object.
     */
    public FeedInfo[] getFeeds() {
        return this.feeds;
    }

    /**
     * Unlike audio and subtitles, several feeds can qualify here, because active video tracks come
     * as a list in the message.
     */
    public FeedInfo[] getFeedsWithActiveVideoTrack() {
        ArrayList<FeedInfo> feedInfos = new ArrayList<>();
        for (FeedInfo feed : this.feeds) {
            if (feed.getActiveVideoTracks().length != 0) {
                feedInfos.add(feed);
            }
        }
        return feedInfos.toArray(new FeedInfo[feedInfos.size()]);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        StringBuilder result = new StringBuilder(String.format(" \nFeeds (%d) \n", this.feeds.length));
        int counter = 0;
        for (FeedInfo feed : this.feeds) {
            result.append(String.format("|-- Index %d\n", counter));
            result.append(String.format("%s\n", feed));
            if (counter != this.feeds.length - 1) {
                // Every feed string except the last already ends with a newline, so the newline
                // appended above is dropped to avoid a blank line between feeds.
                result.setLength(result.length() - 1);
            }
            counter++;
        }
        return result.toString();
    }

    /**
     * A string that fails to parse as protobuf produces an object with zero feeds, not an
     * exception.
     */
    public ContentInfo(String coreContentInfoBase64StringRepresentation) {
        this(getCoreContentInfoFromBase64Message(coreContentInfoBase64StringRepresentation));
    }
}
