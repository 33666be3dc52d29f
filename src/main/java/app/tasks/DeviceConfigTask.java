/*
 * Fetches the device list, but parses the response in onPostExecute rather than in the background.
 * The builder field carries the raw text from doInBackground to onPostExecute.
 */
package app.tasks;

import com.bt.tv.common.reporting.Log;

import app.content.DeviceRegistration;
import app.error.AppError;

public class DeviceConfigTask extends PooledTask {
  public final DeviceConfigCallback listener;
  public StringBuilder builder;

  public DeviceConfigTask(DeviceConfigCallback configCallback) {
    super(DeviceConfigTask.class.getSimpleName());
    listener = configCallback;
  }

  @Override
  public Integer doInBackground(Void... params) {
    builder = new StringBuilder();
    return getApiClient().getDeviceList(builder);
  }

  @Override
  public void onPostExecute(Integer integer) {
    DeviceRegistration deviceRegistration = null;
    // Parsing only runs on status zero. A nonzero status, or JSON that parses to null, falls
    // through to the error branch, which logs the raw text and passes whatever parseError yields
    // to onConfigError.
    if (integer == 0) {
      deviceRegistration = parseJson(builder, DeviceRegistration.class);
    }

    if (deviceRegistration != null) {
      listener.onDeviceConfig(deviceRegistration);
    } else {
      Log.e(tag, "Got device config error:" + builder.toString());
      listener.onConfigError(parseError(builder));
    }
  }

  public interface DeviceConfigCallback {
    void onDeviceConfig(DeviceRegistration config);

    void onConfigError(AppError appError);
  }
}
