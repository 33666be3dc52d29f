/*
 * Sends the stopped playback position, logged as seconds, to the server and, when the response
 * carries watch progress, records it locally. onPostExecute sets the resume point from the
 * position given at construction rather than from the response, updates the registry and refreshes
 * anchor data. Nothing is reported back to a caller.
 */
package app.tasks;

import com.bt.tv.common.reporting.Log;

import app.content.AnchorCache;
import app.content.WatchProgress;
import app.content.WatchProgressRegistry;
import app.error.AppError;

public class StopPlaybackTask extends PooledTask {
  public final int position;
  public WatchProgress playback;

  public StopPlaybackTask(int currentPosition) {
    super(StopPlaybackTask.class.getSimpleName());
    this.position = currentPosition;
  }

  @Override public Integer doInBackground(Void... params) {
    int result = 0;
    StringBuilder json = new StringBuilder();
    Log.d(getTaskName(), "Setting stopped playback position as " + position + " seconds");
    result = getApiClient().stopPlayback(position, json);

    if (result != 0) {
      AppError error = parseError(json);
      if (error == null) {
        AppError.createError("O032",
            "StopPlaybackAsyncRequest returned null error response", json.toString(), null);
      }
    } else {
      // An empty body on success leaves playback null, so onPostExecute does nothing.
      if (json.length() > 0) {
        playback = parseJson(json, WatchProgress.class);
      }
    }
    return result;
  }

  @Override public void onPostExecute(Integer aVoid) {
    if (playback != null) {
      playback.setResumePoint(position);
      WatchProgressRegistry.update(playback);
      AnchorCache.refreshAnchorData();
    }
  }
}
