/*
 * Loads the promo card for one programme id and passes it to the callback. When
 * DeviceFlags.isSupported() is true, no request is made and the callback gets null. Failure paths
 * call AppError.createQuietly but store nothing on the task, so the callback sees only the card or
 * null.
 */
package app.tasks;

import com.bt.tv.common.reporting.Log;

import app.content.PromoCard;
import app.error.AppError;
import com.bt.tve.otg.util.DeviceFlags;

public class VodProgrammeTask extends PooledTask {
  public final String id;
  public final VodProgrammeCallback listener;
  public PromoCard programme;

  public VodProgrammeTask(String id, VodProgrammeCallback callback) {
    super(VodProgrammeTask.class.getSimpleName());
    this.id = id;
    listener = callback;
  }

  @Override
  public Integer doInBackground(Void... params) {
    if (DeviceFlags.isSupported()) {
      return 0;
    }
    int result;
    StringBuilder json = new StringBuilder();

    result = getApiClient().vodProgramme(id, json);
    // Empty output is checked first, so it fails even when the status is zero.
    if (json.length() == 0) {
      AppError.createQuietly("O009",
          "Null JSON from bt_vod_programme", id, null);
      result = -1;
    } else if (result == 0) {
      Log.d(tag, "Response for the Splash screen - "+json);
      programme = parseJson(json, PromoCard.class);
      if (programme == null) {
        AppError.createQuietly("O010",
            "Null ProgramProduct from bt_vod_programme", json.toString(), null);
        result = -1;
      }
    } else {
      // Servers failed to return the data for whatever reason
      AppError lError = parseError(json);
      // A parsed error leaves result at the client's nonzero code; only an unparsable body forces
      // -1.
      if (lError == null) {
        AppError.createQuietly("O011",
            "Null ErrorResponse from bt_vod_programme", json.toString(), null);
        result = -1;
      }
    }
    return result;
  }

  @Override
  public void onPostExecute(Integer integer) {
    // programme is null after the early return or any failure, so the callback has to handle null.
    listener.onProgramme(programme);
  }

  public interface VodProgrammeCallback {
    void onProgramme(PromoCard program);
  }
}
