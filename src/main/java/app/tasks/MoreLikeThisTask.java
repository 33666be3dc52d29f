package app.tasks;

import app.content.ContentType;
import app.content.ItemCollection;
import app.content.VodPlayable;
import app.error.AppError;
import com.bt.tve.otg.util.StringBuilderPool;

/**
 * Fetches a more-like-this collection. Every item is tagged PROGRAM before it reaches the
 * listener.
 */
public class MoreLikeThisTask extends PooledTask {
  public ItemCollection result;
  public String id;
  public VodPlayable item;
  public AppError error;

  public MoreLikeThisCallback listener;

  public MoreLikeThisTask(String id, MoreLikeThisCallback callback) {
    // The task name uses VodMoreLikeThisTask rather than this class, so log tags from both tasks
    // look the same.
    super(VodMoreLikeThisTask.class.getSimpleName());
    error = null;
    this.id = id;
    this.listener = callback;
  }

  @Override
  public Integer doInBackground(Void... params) {
    StringBuilderPool builderPool = StringBuilderPool.getInstance();
    StringBuilder result = builderPool.obtainForSize(StringBuilderPool.BufferSize.MEDIUM);
    int status = getApiClient().collectionMoreLikeThis(id, result);
    if (status == 0) {
      this.result = parseJson(result, ItemCollection.class);
      if (this.result == null) {
        error = AppError.createError("O030",
            "Null Entries returned in bts_collection_more_like_this", id, null);
      } else {
        // Items may be null, so they are guarded before the loop.
        if (this.result.getItems() != null) {
          for (ItemCollection.MediaItem i : this.result.getItems()) {
            i.setContentType(ContentType.PROGRAM);
          }
        }
      }
    } else {
      error = parseError(result);
      if (error == null) {
        error = AppError.createError("O031",
            "Null ErrorResponse returned in bts_vod_more_like_this", id, null);
      }
    }
    // The pooled buffer is released only after parsing has finished reading it.
    builderPool.release(result);
    return status;
  }

  @Override
  public void onPostExecute(Integer integer) {
    super.onPostExecute(integer);
    listener.onMoreLikeThis(result, error);
  }

  public interface MoreLikeThisCallback {
    void onMoreLikeThis(ItemCollection coll, AppError error);
  }
}
