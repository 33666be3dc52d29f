package app.tasks;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.StringBuilderPool;

import app.content.ContentSummary;
import app.error.ErrorHandler2;

/**
 * Handler that deals with fetching the details of a programme
 */
public class ProgrammeDetailTask extends PooledTask {

    /**
     * Simple listener interface for callback on result
     */
    public interface DetailsListener {
        void onDetails(ContentSummary details);
    }

    public final DetailsListener listener;

    public final String programmeId;

    public ContentSummary details;

    /**
     * Default constructor
     *
     * @param programmeId programme to lookup
     * @param listener    listener to report result back to
     */
    public ProgrammeDetailTask(final String programmeId, final DetailsListener listener) {
        super(ProgrammeDetailTask.class.getSimpleName());
        this.programmeId = programmeId;
        this.listener = listener;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        StringBuilderPool stringBuilderPool = StringBuilderPool.getInstance();
        StringBuilder body = stringBuilderPool.obtainForSize(StringBuilderPool.BufferSize.MEDIUM);
        int result = getApiClient().getEpgDetail(programmeId, body);
        if (result == 0) {
            // parse the programme details response
            details = parseJson(body, ContentSummary.class);
            // A 0 result with an unparseable body becomes -1, and the listener gets null.
            if (details == null) {
                result = -1;
            }
        } else {
            Log.d(tag, "Error getting details for programme " + programmeId);
            ErrorHandler2.appendDebugInfo(body);

        }

        // Released on every path; details holds parsed objects and no reference to the buffer.
        stringBuilderPool.release(body);
        return result;
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        listener.onDetails(details);
    }

}
