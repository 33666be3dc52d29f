/*
 * Produces the list of genre names for the callback. When DeviceFlags.isSupported() is true, no
 * request is made and the list is one localized live-channels label. Otherwise the genres come
 * from the API as a JSON string array.
 */
package app.tasks;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;

import app.error.AppError;
import com.bt.tve.otg.util.DeviceFlags;

public class GenresTask extends PooledTask {
  public final boolean liveOnly;
  public final GenresCallback listener;
  public String[] genres;
  public AppError error;

  public GenresTask(boolean channelsOnly, GenresCallback callback) {
    super(GenresTask.class.getSimpleName());
    liveOnly = channelsOnly;
    listener = callback;
  }

  @Override
  public Integer doInBackground(Void... params) {
    if (DeviceFlags.isSupported()) {
      genres = new String[] {TVEApplication.getInstance().getString(R.string.live_channels)};
      // Returning 0 here skips the network call entirely and leaves error null.
      return 0;
    }
    StringBuilder result = new StringBuilder();

    int status = getApiClient().getGenres(liveOnly, result);
    if (status == 0) {
      genres = parseJson(result, String[].class);

      // A body that parses to null becomes an empty array, so the callback never sees null genres
      // on success.
      if (genres == null) {
        genres = new String[0];
      }
    } else {
      this.error = parseError(result);
      if (error == null) {
        this.error =
            AppError.createError("O002", "Genres returned no error",
                result.toString(), null);
      }
    }
    return status;
  }

  @Override
  public void onPostExecute(Integer integer) {
    listener.onGenres(genres, error);
  }

  public interface GenresCallback {
    void onGenres(String[] genres, AppError error);
  }
}
