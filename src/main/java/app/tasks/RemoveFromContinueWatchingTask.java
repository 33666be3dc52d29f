/*
 * Removes one item from the continue-watching list on the server and, on success, drops its cached
 * anchor data and watch progress locally. The position and item given at construction are passed
 * back to the callback with any error, so the caller can match the result to its row.
 */
package app.tasks;

import com.bt.tv.common.reporting.Log;

import app.content.AnchorCache;
import app.content.DiscoveryFeedItem;
import app.content.WatchProgressRegistry;
import app.error.AppError;

public class RemoveFromContinueWatchingTask extends PooledTask {
  public final DiscoveryFeedItem item;
  public final RemoveCallback listener;
  public final int position;

  public AppError error;

  public RemoveFromContinueWatchingTask(int position, DiscoveryFeedItem item, RemoveCallback listener) {
    super(RemoveFromContinueWatchingTask.class.getSimpleName());
    this.item = item;
    this.position = position;
    this.listener = listener;
  }

  @Override
  public Integer doInBackground(Void... params) {
    int ret;
    StringBuilder output = new StringBuilder();
    Log.d(tag, "remove from continue watching " + item.getId());
    ret = getApiClient().removeFromContinueWatching(item.getId(), output);
    Log.v(tag, "RemoveFromContinueWatching returned code " + ret + output);
    // Empty output is a failure even when the call returned zero, so a successful removal needs a
    // non-empty response body.
    if (output.length() == 0) {
      error = AppError.createError("O033",
          "Null JSON from bt_remove_from_continuewatching", item.getId(), null);
      ret = -1;
    } else if (ret != 0) {
      error = parseError(output);
      if (error == null) {
        error = AppError.createError("O034",
            "Null ErrorResponse from bt_remove_from_continuewatching", output.toString(), null);
        // ret is set to -1 only when no error can be parsed; a parsed error keeps the nonzero
        // code, which still skips the local cleanup.
        ret = -1;
      }
    }
    return ret;
  }

  @Override
  public void onPostExecute(Integer code) {
    // Local caches are cleared only after a confirmed success, so a failed removal leaves the
    // item's progress intact.
    if (code == 0) {
      AnchorCache.removeAnchorData(item.getId());
      WatchProgressRegistry.clear(item.getId());
    }

    // A null listener is allowed; the cleanup above still runs.
    if ( null != listener ) {
      listener.onRemoveResult(position, item, error);
    }
  }

  public interface RemoveCallback {
    void onRemoveStarted(DiscoveryFeedItem item);

    void onRemoveResult(int position, DiscoveryFeedItem item, AppError error);
  }

  public interface ResultCodeListener {
    void onResultCode(int code);
  }
}
