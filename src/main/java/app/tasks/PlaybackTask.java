/*
 * doInBackground chooses the API call from the request's content type, then stores either the
 * parsed stream in asset or an AppError in error. Unless the task was cancelled, onPostExecute
 * reads those fields on the main thread and calls exactly one listener method, chosen by whether
 * error is set. endConvivaSession is separate and closes the tracker's session for a request that
 * won't be played.
 */
package app.tasks;

import com.bt.tv.common.reporting.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.LiveStreamPlayable;
import app.error.AppError;
import app.playable.PlaybackAsset;
import app.playable.PlaybackItem;
import app.playable.Playable;
import conviva.ConvivaError;
import conviva.ConvivaTracker;

/**
 * Asks the client library to authorise one playback item (a channel, an event or a VOD asset) and
 * hands the resulting stream description, or the refusal, to the listener on the main thread.
 * Nothing is reported once the task has been cancelled.
 */
public class PlaybackTask extends PooledTask {

    public interface PlaybackListener {
        void onPlaybackError(AppError error, PlaybackItem entry, ConvivaTracker tracker);

        void onPlaybackAuthorised(PlaybackAsset player, ConvivaTracker tracker);
    }

    public final PlaybackItem request;
    public final ConvivaTracker tracker;
    public final PlaybackListener listener;
    public LiveStreamPlayable asset;
    /**
     * Written only in doInBackground; onPostExecute relies on error being non-null for every
     * failure.
     */
    public AppError error;

    public PlaybackTask(PlaybackItem request, ConvivaTracker tracker, PlaybackListener listener) {
        super(PlaybackTask.class.getSimpleName());
        this.request = request;
        this.tracker = tracker;
        this.listener = listener;
    }

    public PlaybackItem getRequest() {
        return request;
    }

    @Override
    public Integer doInBackground(Void... params) {
        StringBuilder json = new StringBuilder();
        Playable content = request.getContent();
        int result;
        switch (request.getContentType()) {
            case LINEAR:
                // Catch-up passes the content id with false, and live passes null with true; the
                // source id is used either way.
                result = getApiClient().playbackLinear(content.getSourceId(),
                        content.isCatchUp() ? content.getId() : null, !content.isCatchUp(), json);
                break;
            case EVENT:
                // The event request body is {"eventId": sourceId}; catch-up content asks for
                // REPLAY, and anything else asks for LIVE.
                JSONObject eventParams = new JSONObject();
                try {
                    eventParams.put("eventId", content.getSourceId());
                } catch (JSONException e) {
                    // The checked exception is rethrown unchecked, so it leaves doInBackground
                    // instead of reaching the listener.
                    throw new IllegalStateException(e);
                }
                result = getApiClient().playEvent(content.isCatchUp() ? "REPLAY" : "LIVE", eventParams.toString(), json);
                break;
            default:
                // Every other content type is requested as VOD by id and source id, with the
                // remaining arguments left null, false or zero.
                result = getApiClient().playbackVod(null, false, content.getId(), content.getSourceId(), null, null,
                        0, 0, null, null, json);
                break;
        }
        if (result != 0) {
            error = parseError(json);
            // Without a parsable error body, PL001 is made from the raw reply, so error is never
            // null after a failure.
            if (error == null) {
                error = AppError.createError("PL001", "Playback request failed without an error response", json.toString(), null);
            }
        } else {
            asset = parseJson(json, LiveStreamPlayable.class);
            // Status 0 with a reply that doesn't parse still returns 0, but PL002 in error makes
            // onPostExecute report a failure.
            if (asset == null) {
                error = AppError.createError("PL002", "Unreadable playback response", json.toString(), null);
            } else {
                asset.setPlaybackItem(request);
            }
        }
        Log.d(getTaskName(), "Playback request for " + content.getTitle() + " returned " + result);
        return result;
    }

    @Override
    public void onPostExecute(Integer result) {
        // A cancelled request calls neither listener method and leaves the tracker untouched.
        if (isCancelled() || isSoftCancelRequested()) {
            Log.d(getTaskName(), "Playback request cancelled, result dropped");
            return;
        }
        if (error != null) {
            listener.onPlaybackError(error, request, tracker);
        } else {
            listener.onPlaybackAuthorised(asset, tracker);
        }
    }

    /**
     * Ends the Conviva session of a request that will not play, reporting why.
     */
    public void endConvivaSession(AppError reason) {
        if (tracker != null) {
            tracker.reportFatalError(new ConvivaError(reason.getErrorCode(), reason.getInternalDescription(), reason.getCorrelationId()));
            tracker.end();
        }
    }
}
