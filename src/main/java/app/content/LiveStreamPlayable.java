/*
 * Playback asset for live event streams, filled by Gson with extra fields from the channel
 * response: duration, play response type, in-player alert settings, actual stream bounds in
 * seconds, pro-player details and CDN name. Once setPlaybackState supplies a
 * PlaybackRequestBuilder, getChannel can swap the returned playable for a replay or live event
 * playable, based on the response type. getStartPosition chooses a start point from the playback
 * item's resume flag and priority value, the actual stream start, and the base class's trim-in
 * seconds.
 */
package app.content;

import app.error.AppError;
import app.playable.Playable;
import app.playable.PlaybackAsset;
import app.playback.PlayerEvent;

import com.bt.tv.common.reporting.Log;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * Wrapper class to collect additional information from the original channel request.
 */
public class LiveStreamPlayable extends PlaybackAsset {

    /**
     * Instance field, not static, holding the simple class name for logging.
     */
    public final String TAG = LiveStreamPlayable.class.getSimpleName();

    @SerializedName("durationSeconds") private int mDurationSeconds = 0;

    @SerializedName("eventPlayResponseType") private int mEventPlayResponseType = 0;

    /**
     * Stored in seconds; getDismissReturnMillis multiplies by 1000, so 60 becomes 60,000 ms.
     */
    @SerializedName("displayGoalAlertBackButtonFor") private long mDismissReturnToPreviousGameSeconds = 60;

    @SerializedName("goalAlertsEnabled") private boolean mInPlayerAlertsEnabled;
    /**
     * Boxed seconds so that an absent value stays null; the millisecond getters return 0 for null
     * and seconds × 1000 otherwise.
     */
    @SerializedName("actualStreamStartTime") private Long mActualStreamStart;
    @SerializedName("actualStreamEndTime") private Long mActualStreamEnd;
    @SerializedName("proPlayerError") private AppError mProPlayerError;
    @SerializedName("proPlayerAvailable") private boolean mProPlayerAvailable;
    @SerializedName("cndName") private String mCdnName;

    public boolean isInPlayerAlertsEnabled() {
        return mInPlayerAlertsEnabled;
    }

    public long getDismissReturnMillis() {
        return mDismissReturnToPreviousGameSeconds * 1000;
    }

    public int getDurationSeconds() {
        return mDurationSeconds;
    }

    public int getEventPlayResponseType() {
        return mEventPlayResponseType;
    }

    public AppError getProPlayerError() {
        return mProPlayerError;
    }

    public long getActualStreamEndMillis() {
        return mActualStreamEnd == null ? 0 : mActualStreamEnd * 1000;
    }

    public long getActualStreamStartMillis() {
        return mActualStreamStart == null ? 0 : mActualStreamStart * 1000;
    }

    public boolean isProPlayerAvailable() {
        return mProPlayerAvailable;
    }

    public String getCdnName() {
        return mCdnName;
    }

    public void setDurationSeconds(int durationSeconds) {
        mDurationSeconds = durationSeconds;
    }

    /**
     * Null until setPlaybackState is called; while it is null, getChannel falls back to the base
     * class.
     */
    public PlaybackRequestBuilder playbackState =  null;

    public void setPlaybackState(PlaybackRequestBuilder state) {
        this.playbackState = state;
    }

    @Override
    public Playable getChannel() {
        if (playbackState == null) {
            return super.getChannel();
        } else {
            // CHANGED_TO_REPLAY wraps the request's playable in an EventReplayPlayable and
            // CHANGED_TO_LIVE in an EventPlayable. Any playable that is not a DiscoveryFeedItem is
            // cast to MediaItem. Any other response type uses the base channel.
            if (getEventPlayResponseType() == PlayerEvent.CHANGED_TO_REPLAY.getValue()) {
                if (playbackState.getPlayable() instanceof DiscoveryFeedItem) {
                    return new EventReplayPlayable((DiscoveryFeedItem) playbackState.getPlayable());
                } else {
                    return new EventReplayPlayable(
                            (ItemCollection.MediaItem) playbackState.getPlayable());
                }
            } else if (getEventPlayResponseType() == PlayerEvent.CHANGED_TO_LIVE.getValue()) {
                if (playbackState.getPlayable() instanceof DiscoveryFeedItem) {
                    return new EventPlayable((DiscoveryFeedItem) playbackState.getPlayable());
                } else {
                    return new EventPlayable((ItemCollection.MediaItem) playbackState.getPlayable());
                }
            } else {
                return super.getChannel();
            }
        }
    }

    @Override
    public int getStartPosition() {
        // A null resume flag hands the decision to the base class.
        if (playbackItem.getResumeFlag() != null) {
            if (playbackItem.getResumeFlag()) {

                // The priority value is used as the position to start watching from; null or zero
                // starts at the live edge.
                Integer watchFrom = playbackItem.getPriority();
                if (watchFrom != null && watchFrom > 0) {
                    Log.d(TAG, "Watching live, but starting L2V event at position " + watchFrom);
                    return watchFrom;
                } else {
                    Log.d(TAG, "Starting L2V event at live position");
                    // At beginning of live streaming return MAX value.
                    return Integer.MAX_VALUE;
                }

            } else {

                if (playbackItem.getPriority() != null && playbackItem.getPriority() > 0
                        && mActualStreamStart != null) {
                    // start position is relative to the actual stream start
                    int watchFromSecs = getPlaybackItem().getPriority();
                    // Stream start and watch position are both in seconds; e.g. 1000 minus 940
                    // starts 60 s into the stream. A missing stream start falls through to
                    // the trim-in start position.
                    int startingPos = (int) (watchFromSecs - mActualStreamStart);
                    if (Log.enabled()) {
                        Log.d(TAG, String.format(Locale.getDefault(),
                                "calculating starting point ~ "
                                        + "watchFromSecs: %d | streamStart: %d | startingPos: %ds",
                            watchFromSecs, mActualStreamStart, startingPos));
                    }
                    Log.d(TAG, "Starting L2V event at set position: " + startingPos);
                    return startingPos;
                } else if (mStartTimeSec == 0) {
                    Log.d(TAG, "Starting L2V event from 1s due to no trimIn");
                    return 1;
                } else {
                    Log.d(TAG, "Starting L2V event from " + mStartTimeSec + "s");
                    return mStartTimeSec;

                }
            }
        } else {
            Log.d(TAG, "Not watching live, calling super for start position.");
            return super.getStartPosition();
        }
    }
}
