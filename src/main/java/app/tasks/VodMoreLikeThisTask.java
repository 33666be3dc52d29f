/*
 * Fetches the up-next row for the programme being played, sending the programme id along with the
 * playing item's id and last position. The row's items are tagged with ContentType.PROGRAM. The
 * row and any error go to the callback after the superclass's onPostExecute runs. A medium pooled
 * buffer holds the response and is released once parsing is done.
 */
package app.tasks;

import app.content.ContentType;
import app.content.ItemCollection;
import app.content.UpNextRow;
import app.content.VodPlayable;
import app.error.AppError;
import com.bt.tve.otg.util.StringBuilderPool;

public class VodMoreLikeThisTask extends PooledTask {
  public UpNextRow result;
  public String programmeId;
  public VodPlayable item;
  public AppError error;

  public VodMoreLikeThisCallback listener;

  public VodMoreLikeThisTask(String nowPlayingId, VodPlayable nowPlaying,
      VodMoreLikeThisCallback callback) {
    super(VodMoreLikeThisTask.class.getSimpleName());
    error = null;
    listener = callback;
    programmeId = nowPlayingId;
    item = nowPlaying;
  }

  @Override
  public Integer doInBackground(Void... params) {
    StringBuilderPool builderPool = StringBuilderPool.getInstance();
    StringBuilder result = builderPool.obtainForSize(StringBuilderPool.BufferSize.MEDIUM);
    // item must be non-null, since its id and last position are read before the call and its id is
    // reused in both error messages.
    int status = getApiClient().btsVodMoreLikeThis(programmeId, item.getId(), item.getLastPosition(), result);
    if (status == 0) {
      this.result = parseJson(result, UpNextRow.class);
      // A null parse leaves status at zero but sets an error, so the callback can get a null row
      // together with an error.
      if (this.result == null) {
        error = AppError.createError("O030",
            "Null Entries returned in bts_vod_more_like_this", item.getId(), null);
      } else if (this.result.getItems() != null) {
        // As in MoreLikeThisTask, a parsed row without items is passed on without tagging.
        for (ItemCollection.MediaItem i : this.result.getItems()) {
          i.setExtras(ContentType.PROGRAM);
        }
      }
    } else {
      error = parseError(result);
      // If the error body cannot be parsed, a generic error is created, so a failed call always
      // comes with a non-null error.
      if (error == null) {
        error = AppError.createError("O031",
            "Null ErrorResponse returned in bts_vod_more_like_this", item.getId(), null);
      }
    }

    builderPool.release(result);
    return status;
  }

  @Override
  public void onPostExecute(Integer integer) {
    // The superclass handler runs before the listener sees the row.
    super.onPostExecute(integer);
    listener.onVodMoreLikeThis(result, error);
  }

  public interface VodMoreLikeThisCallback {
    void onVodMoreLikeThis(UpNextRow result, AppError error);
  }
}
