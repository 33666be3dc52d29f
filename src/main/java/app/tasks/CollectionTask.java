/*
 * Loads one content collection by id, sort order and filter, then stamps every item in it with the
 * page value given at construction. doInBackground turns empty output, JSON that parses to null
 * and error bodies into an AppError. onPostExecute picks between the two callback methods by the
 * status it receives, with zero meaning success.
 */
package app.tasks;

import app.content.CollectionItem;
import app.content.ItemCollection;
import app.error.AppError;

public class CollectionTask extends PooledTask {
  public AppError error = null;

  public final CollectionCallback listener;
  public CollectionItem collection;
  public final String page;
  public final String id;
  public final String sortOrder;
  public final String filter;

  public CollectionTask(
      CollectionTask.CollectionCallback callback,
      String id,
      String sortOrder,
      String filter,
      String page) {
    super(CollectionTask.class.getSimpleName());
    this.listener = callback;
    this.id = id;
    this.sortOrder = sortOrder;
    this.filter = filter;
    this.page = page;
  }

  @Override
  public Integer doInBackground(Void... params) {
    StringBuilder result = new StringBuilder();
    int status;

    status = getApiClient().vodCollection(id, sortOrder, filter, result);

    // Empty output is checked before the status, so it counts as a failure even when the call
    // reported success.
    if (result.length() == 0) {
      error = AppError.createError("O024",
          "Null JSON from bt_vod_collection", id, null);
      status = -1;
    } else if (status == 0) {
      collection = parseJson(result, CollectionItem.class);
      if (collection != null) {
        if (collection.getItems() != null) {
          for (ItemCollection.MediaItem item : collection.getItems()) {
            // Each item gets the same page string as its resolved id; a collection whose item list
            // is null is passed on unchanged.
            item.setResolvedId(page);
          }
        }
      } else {
        error = AppError.createError("O025",
            "Null CollectionDetails from bt_vod_collection", result.toString(), null);
        // Forcing -1 sends a null parse to onError4 instead of onCollection.
        status = -1;
      }
    } else {
      error = parseError(result);
      if (error == null) {
        error = AppError.createError("O026",
            "Null ErrorResponse from bt_vod_collection", result.toString(), null);
        // Status is forced to -1 only when no error can be parsed; a parsed error keeps the
        // client's nonzero status, which still routes to onError4.
        status = -1;
      }
    }
    return status;
  }

  @Override
  public void onPostExecute(Integer code) {
    if (code == 0) {
      listener.onCollection(collection);
    } else {
      listener.onError4(error);
    }
  }

  public interface CollectionCallback {
    void onCollection(CollectionItem coll);

    void onError4(AppError error);
  }
}
