// Stand-in for the Cast framework's RemoteMediaClient (its media channel is a Play Services module
// not in the served artifact): requests go to the receiver app's player of the stand-in device
// (CastReceiver), and its status comes back as the Cast media protocol's status message.
// A Robolectric shadow, registered in robolectric.properties.
package stubs.cast;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RemoteMediaClient.class)
public class ShadowRemoteMediaClient {

    @Implementation
    protected void __constructor__(com.google.android.gms.cast.internal.zzar channel) {
    }

    /**
     * The results built here are complete when returned, success or FAILED as the flag says; the
     * real client's results complete only once the receiver answers.
     */
    private static PendingResult<RemoteMediaClient.MediaChannelResult> result(boolean ok) {
        Status status = ok ? Status.RESULT_SUCCESS : new Status(2100 /* CastStatusCodes.FAILED */);
        return PendingResults.immediatePendingResult(new RemoteMediaClient.MediaChannelResult() {
            @Override public Status getStatus() { return status; }
            @Override public JSONObject getCustomData() { return null; }
            @Override public MediaError getMediaError() { return null; }
        });
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> load(MediaLoadRequestData request) {
        MediaInfo info = request.getMediaInfo();
        if (info == null) {
            return result(false);
        }
        Boolean autoplay = request.getAutoplay();
        CastReceiver.load(info, autoplay == null || autoplay, request.getCurrentTime(), request.getActiveTrackIds());
        return result(true);
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> play() {
        CastReceiver.setPlaying(true);
        return result(CastReceiver.media != null);
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> pause() {
        CastReceiver.setPlaying(false);
        return result(CastReceiver.media != null);
    }

    @Implementation
    protected void togglePlayback() {
        CastReceiver.setPlaying(!isPlaying());
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> stop() {
        CastReceiver.stopMedia(MediaStatus.IDLE_REASON_CANCELED);
        return result(CastReceiver.media != null);
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> seek(long position) {
        CastReceiver.seek(position);
        return result(CastReceiver.media != null);
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> seek(MediaSeekOptions options) {
        long to = options.getPosition();
        if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PAUSE) {
            CastReceiver.setPlaying(false);
        } else if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PLAY) {
            CastReceiver.setPlaying(true);
        }
        CastReceiver.seek(to);
        return result(CastReceiver.media != null);
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> setActiveMediaTracks(long[] trackIds) {
        CastReceiver.setActiveTracks(trackIds);
        return result(CastReceiver.media != null);
    }

    @Implementation
    protected MediaInfo getMediaInfo() {
        MediaStatus status = CastReceiver.status();
        return status != null ? status.getMediaInfo() : null;
    }

    @Implementation
    protected MediaStatus getMediaStatus() {
        return CastReceiver.status();
    }

    @Implementation
    protected boolean hasMediaSession() {
        return CastReceiver.media != null && CastReceiver.playerState != MediaStatus.PLAYER_STATE_IDLE;
    }

    @Implementation
    protected int getPlayerState() {
        return CastReceiver.playerState;
    }

    @Implementation
    protected int getIdleReason() {
        return CastReceiver.idleReason;
    }

    @Implementation
    protected boolean isPlaying() {
        return CastReceiver.playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    @Implementation
    protected boolean isPaused() {
        return CastReceiver.playerState == MediaStatus.PLAYER_STATE_PAUSED;
    }

    @Implementation
    protected boolean isBuffering() {
        return CastReceiver.playerState == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    @Implementation
    protected boolean isLiveStream() {
        return CastReceiver.media != null && CastReceiver.media.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
    }

    /**
     * Fixed false in this stub, like isLoadingNextItem, and the loading and preloaded items below
     * are always null; the real client takes these from the receiver's media status, such as ad
     * breaks and queue preloading.
     */
    @Implementation
    protected boolean isPlayingAd() {
        return false;
    }

    @Implementation
    protected boolean isLoadingNextItem() {
        return false;
    }

    @Implementation
    protected MediaQueueItem getLoadingItem() {
        return null;
    }

    @Implementation
    protected MediaQueueItem getPreloadedItem() {
        return null;
    }

    @Implementation
    protected long getApproximateStreamPosition() {
        return CastReceiver.position();
    }

    @Implementation
    protected long getStreamDuration() {
        return CastReceiver.media == null ? 0 : CastReceiver.durationMs;
    }

    /**
     * Fixed at 0 in this stub, as is the ad break clip position below; the real client works both
     * out from the receiver's reported status.
     */
    @Implementation
    protected long getApproximateLiveSeekableRangeStart() {
        return 0;
    }

    @Implementation
    protected long getApproximateLiveSeekableRangeEnd() {
        return isLiveStream() ? CastReceiver.position() : 0;
    }

    @Implementation
    protected long getApproximateAdBreakClipPositionMs() {
        return 0;
    }

    @Implementation
    protected void addListener(RemoteMediaClient.Listener listener) {
        CastReceiver.mediaListeners.add(listener);
    }

    @Implementation
    protected void removeListener(RemoteMediaClient.Listener listener) {
        CastReceiver.mediaListeners.remove(listener);
    }

    @Implementation
    protected void registerCallback(RemoteMediaClient.Callback callback) {
        CastReceiver.mediaCallbacks.add(callback);
    }

    @Implementation
    protected void unregisterCallback(RemoteMediaClient.Callback callback) {
        CastReceiver.mediaCallbacks.remove(callback);
    }

    @Implementation
    protected boolean addProgressListener(RemoteMediaClient.ProgressListener listener, long periodMs) {
        if (listener == null || CastReceiver.progressListeners.containsKey(listener)) {
            return false;
        }
        CastReceiver.addProgressListener(listener, periodMs);
        return true;
    }

    @Implementation
    protected void removeProgressListener(RemoteMediaClient.ProgressListener listener) {
        CastReceiver.progressListeners.remove(listener);
    }
}
