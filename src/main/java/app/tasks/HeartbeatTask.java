/*
 * Sends a playback heartbeat carrying the current player time and reads back the concurrency
 * interval from the response. Failures are reported only when DeviceFlags.isEmulator() is true.
 * Otherwise a failure is turned into success with a concurrency of zero, so onPostExecute calls
 * onConcurrency.
 */
package app.tasks;

import com.bt.tv.common.reporting.Log;
import com.google.gson.annotations.SerializedName;

import app.error.AppError;
import com.bt.tve.otg.util.DeviceFlags;

public class HeartbeatTask extends PooledTask {

  public final int playerTime;
  public final HeartbeatCallback listener;

  public int concurrency;
  public AppError error;

  public HeartbeatTask(int playerTime, HeartbeatCallback callback) {
    super(HeartbeatTask.class.getSimpleName());
    this.playerTime = playerTime;

    listener = callback;
  }

  @Override public Integer doInBackground(Void... params) {
    int result;

    StringBuilder json = new StringBuilder();
    Log.d(tag, "sending heartbeat at player time " + playerTime);

    result = getApiClient().sendPlayHeartbeat(playerTime, json);

    Log.d(tag, "response: " + json);

    // Parsing runs before the status check, so the body is parsed even on a failed call; the
    // branch below needs both a zero status and a parsed object.
    HeartbeatTask.HeartbeatResponse heartbeatResponse = parseJson(json, HeartbeatTask.HeartbeatResponse.class);

    if (result == 0 && heartbeatResponse != null) {
      // The response field defaults to -1, so a body without concurrencyInterval yields -1 here.
      concurrency = heartbeatResponse.concurrencyInterval;
    } else {
      if (DeviceFlags.isEmulator()) {
        error = parseError(json);
        if (error == null) {
          error = AppError.createError("M001",
              "Heartbeat returned error", json.toString(), null);
        }
      } else {
        Log.d(tag, "Ignoring concurrency failure on Sport");
        concurrency = 0;
        // Resetting result to 0 makes onPostExecute take the onConcurrency branch with 0 instead
        // of calling onError.
        result = 0;
      }
    }

    return result;
  }

  @Override public void onPostExecute(Integer code) {
    if (code == 0) {
      listener.onConcurrency(concurrency);
    } else {
      listener.onError(error);
    }
  }

  public interface HeartbeatCallback {
    void onError(AppError appError);

    void onConcurrency(int concurrency);
  }

  public static class HeartbeatResponse {

    @SerializedName("concurrencyInterval")
    public int concurrencyInterval = -1;

  }
}
