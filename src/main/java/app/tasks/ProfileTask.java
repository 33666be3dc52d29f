/*
 * Fetches a configuration profile through getClibDebug and passes the parsed AppConfig2 to the
 * callback. The callback gets null both on a nonzero status and when parsing fails, with no error
 * detail.
 */
package app.tasks;

import app.content.AppConfig2;

public class ProfileTask extends PooledTask {
  public final ProfileCallback listener;
  public AppConfig2 profile;

  public ProfileTask(ProfileTask.ProfileCallback listener) {
    super(ProfileTask.class.getSimpleName());
    this.listener = listener;
  }

  @Override
  public Integer doInBackground(Void... params) {
    StringBuilder result = new StringBuilder();
    int status = getApiClient().getClibDebug(result);
    if (status == 0) {
      profile = parseJson(result, AppConfig2.class);
    }
    return status;
  }

  @Override
  public void onPostExecute(Integer code) {
    listener.onProfile(profile);
  }

  public interface ProfileCallback {
    void onProfile(AppConfig2 config);
  }
}
