/*
 * Calls appResume in the background and hands the integer it returns straight to the listener's
 * onCount, with no parsing or error handling.
 */
package app.tasks;

public class CountTask extends PooledTask {
  public final CountCallback listener;

  public CountTask(CountCallback listener) {
    super(CountTask.class.getSimpleName());
    this.listener = listener;
  }

  @Override public Integer doInBackground(Void... params) {
    return getApiClient().appResume();
  }

  @Override public void onPostExecute(Integer result) {
    listener.onCount(result);
  }

  public interface CountCallback {
    void onCount(int count);
  }
}
