/*
 * Loads the app config through AppConfigCoroutine on a pooled thread and reports either the config
 * or the AppException's error response to the listener.
 */
package app.tasks;

import com.bt.tve.otg.coroutine.AppException;

import app.content.AppConfig;
import app.coroutine.AppConfigCoroutine;
import app.error.AppError;

public class ConfigFetchTask extends PooledTask {

    public interface ConfigListener {
        void onResult(AppConfig config, AppError error);
    }

    private static final String TAG = ConfigFetchTask.class.getSimpleName();

    private final ConfigListener listener;

    private AppConfig config;
    private AppError error;

    public ConfigFetchTask(ConfigListener listener) {
        super(TAG);
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        AppConfigCoroutine coroutine = new AppConfigCoroutine();

        try {
            config = coroutine.loadAppConfig();
        } catch (AppException e) {
            error = e.getErrorResponse();
        }

        // Always 0, because the outcome travels in config and error; onPostExecute ignores the
        // result, and the listener must inspect both arguments.
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        listener.onResult(config, error);
    }
}
