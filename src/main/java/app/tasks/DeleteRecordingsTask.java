package app.tasks;

import com.bt.tv.common.reporting.Log;

import app.content.Recording;
import app.content.Titled;
import app.error.AppError;

import java.util.List;

/**
 * Handler to deal with deleting recordings one at a time by using the recordings text field
 * to identify the program instance on the server.
 */
public class DeleteRecordingsTask extends PooledTask {

    public static final String TAG = DeleteRecordingsTask.class.getSimpleName();

    public AppError error;

    public Titled[] recordings;
    public RecordingType type;
    public ApiTask.ErrorCallback listener;

    public enum RecordingType {
        RECORDED,
        SCHEDULED,
    }

    /**
     * Constructor - create a new task to delete recordings
     *  @param recordables the recordings selection
     * @param listener    failure delegate
     */
    public DeleteRecordingsTask(RecordingType type, final List<Titled> recordables, final ApiTask.ErrorCallback listener) {
        super(TAG);
        this.type = type;
        // Copied to an array so later changes to the caller's list do not change what gets
        // deleted.
        this.recordings = recordables.toArray(new Titled[0]);
        this.listener = listener;
    }

    /**
     * Do the actual delete on the cloud side of the marked for delete item.
     *
     * @return result code of the delete request, -1 if the type is not handled
     */
    public final int deleteRecording(final Titled recording) {
        StringBuilder resultBuilder = new StringBuilder();
        int result = -1;

        switch (type) {
            case RECORDED:
                // RECORDED items must be Recording instances, or the cast fails.
                if (((Recording) recording).isSeries()) {
                    result = getApiClient().yvDeleteSeries(recording.getText(), resultBuilder);
                } else {
                    result = getApiClient().yvDeleteEpisode(recording.getText(), resultBuilder);
                }
                break;

            case SCHEDULED:
                result = getApiClient().yvDeleteScheduledSeries(recording.getText(), resultBuilder);
                break;
        }

        if (result != 0) {
            Log.e(TAG, "Recording Deletion failed for " + recording + " with response: " + resultBuilder);
            // Each failure overwrites error, so only the last failing delete's error is reported.
            error = parseError(resultBuilder);
        }

        return result;
    }

    /**
     * Do the actual background task to delete the recordings.
     *
     * @return result code of the last delete, -1 if there were none
     */
    @Override
    public Integer doInBackground(Void... params) {
        // -1 stands for an empty selection; otherwise this is the code of the last delete only,
        // earlier failures are lost.
        int plus = -1;
        for (Titled recording : recordings) {
            plus = deleteRecording(recording);
        }
        return plus;
    }

    /**
     * Task completed, report any error to the listener
     *  @param result not used
     */
    @Override
    public void onPostExecute(final Integer result) {
        super.onPostExecute(result);
        // Called even on success, when error stays null.
        listener.onError(error);
    }
}
