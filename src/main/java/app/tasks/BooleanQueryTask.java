package app.tasks;

/**
 * Task to check whether remote PVR is enabled.
 */
public class BooleanQueryTask extends PooledTask {

    public static final String TAG = BooleanQueryTask.class.getSimpleName();

    /**
     * Listener to notify asynchronously
     */
    public interface BooleanListener {
        void onResult(boolean enabled);
    }

    public BooleanListener listener;
    public boolean result;

    /**
     * Constructor - setup the task to lookup
     *  @param listener listener to report result back to
     */
    public BooleanQueryTask(final BooleanListener listener) {
        super(TAG);
        this.listener = listener;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        // The return value carries no meaning; listeners get only the boolean.
        result = getApiClient().isRemotePvrEnabled();
        return 1;
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer aVoid) {
        super.onPostExecute(aVoid);
        listener.onResult(result);
    }
}
