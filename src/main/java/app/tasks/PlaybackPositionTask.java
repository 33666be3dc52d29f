package app.tasks;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.Jni;
import com.bt.tve.otg.cast.ChromecastManager;

import app.content.WatchProgress;
import app.content.WatchProgressRegistry;
import app.error.AppError;
import app.playback.AssetMetadata;

import java.util.Locale;

/**
 * Handler that deals with the actual updating of the users server-side saved play point. Either
 * directly from a provided VOD playback state, from a cast session, or from a given play
 * position.
 */
public class PlaybackPositionTask extends PooledTask {

    public final int position;
    public final AssetMetadata vodState;
    public final ChromecastManager.CafMessage castSession;

    public WatchProgress playPoint;

    /**
     * Task used to update the users play point on the server from the given position.
     */
    public PlaybackPositionTask(final int pos) {
        super(PlaybackPositionTask.class.getSimpleName());
        this.position = pos;
        this.vodState = null;
        this.castSession = null;
    }

    /**
     * Task used to update the users play point on the server from a VOD playback state.
     */
    public PlaybackPositionTask(final AssetMetadata vodState) {
        super(PlaybackPositionTask.class.getSimpleName());
        this.vodState = vodState;
        this.castSession = null;
        // -1 marks that the position comes from vodState rather than this field.
        this.position = -1;
    }

    /**
     * Task used to update the users play point on the server from a cast session.
     */
    public PlaybackPositionTask(final ChromecastManager.CafMessage castSession) {
        super(PlaybackPositionTask.class.getSimpleName());
        this.castSession = castSession;
        // For cast updates the position is read from the session once, at construction.
        this.position = castSession.getPositionSec();
        this.vodState = null;
    }

    /**
     * Make sure the point the client sent to the server is set on the parsed play point so that
     * it can be broadcast out with the right value.
     *
     * @param result  value ret from server
     * @param builder json response from server
     */
    public final void broadcastPlayPoint(final int result, final StringBuilder builder) {
        if (result == 0) {
            playPoint = parseJson(builder, WatchProgress.class);

            if (playPoint != null) {
                // The resume point is overwritten with the position the client sent, so listeners
                // see that value instead of whatever the server echoed.
                int timePos = vodState != null ? vodState.getWatchedTimeSec() : this.position;
                Log.d(getTaskName(), "Setting cw play point to: " + timePos + " for " + playPoint.getAssetId());
                playPoint.setResumePoint(timePos);
            } else {
                Log.e(getTaskName(), "Failed to broadcast playpoint update");
            }
        }
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        StringBuilder body = new StringBuilder();

        int result;
        if (vodState != null) {
            Log.d(getTaskName(), "Updating playback position as " + this.position
                    + " seconds for VodPlaybackState");
            result = getApiClient().updatePlaypointForAsset(vodState.getProductId(), vodState.getAssetGuid(),
                    vodState.getAssetType(), vodState.getGroupItemGuid(), vodState.getSeasonGuid(),
                    vodState.getTotalRuntime(), vodState.getWatchedTimeSec(), body);

            // Only the VOD and cast paths parse a play point; a plain position update never
            // changes WatchProgressRegistry.
            broadcastPlayPoint(result, body);
        } else if (castSession != null) {
            if (Log.enabled()) {
                Log.d(getTaskName(), String.format(Locale.UK, "Updating play point from casting for id: %s | position: %d | duration: %d | trimIn: %d | trimOut: %d | eventStartTime: %d, streamStartTime: %d",
                        castSession.getEntityId(), this.position, castSession.getDurationSec(), castSession.getTrimInSec(), castSession.getTrimOutSec(),
                        castSession.getEventStartSec(), castSession.getStreamStartSec()));
            }
            result = Jni.bt_update_playpoint_from_cast(castSession.getEntityId(), castSession.getDurationSec(), this.position,
                    castSession.getTrimInSec(), castSession.getTrimOutSec(), castSession.getEventStartSec(),
                    castSession.getStreamStartSec(), body);
            broadcastPlayPoint(result, body);
        } else {
            Log.d(getTaskName(), "Updating playback position as " + this.position + " seconds");
            result = getApiClient().updatePlaypoint(this.position, body);
        }

        // The created error is not stored or shown; this branch only records that a failure came
        // without a parseable body.
        if ((result != 0) && (parseError(body) == null)) {
            AppError.createError("O032", "UpdatePlaybackPositionAsyncRequest returned null error response", body.toString(), null);
        }
        return result;
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        // playPoint stays null on any failure, so the registry is updated only after a successful,
        // parseable reply.
        if (playPoint != null) {
            WatchProgressRegistry.update(playPoint);
        }
    }
}
