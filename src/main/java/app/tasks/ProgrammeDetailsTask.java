/*
 * Fetches one VOD programme and delivers either the parsed VodPlayableItem or an AppError to the
 * listener.
 */
package app.tasks;

import app.content.VodPlayableItem;
import app.error.AppError;

public class ProgrammeDetailsTask extends PooledTask {

    public interface ProgrammeListener {
        void onSuccess(VodPlayableItem programme);
        void onError3(AppError error);
    }

    private final ProgrammeListener listener;

    /**
     * The response buffer is a field that the bridge fills during doInBackground.
     */
    private final StringBuilder builder = new StringBuilder();
    private final String programmeId;
    private AppError error = null;
    private VodPlayableItem programme;

    public ProgrammeDetailsTask(ProgrammeListener listener, String programmeId) {
        super(ProgrammeDetailsTask.class.getSimpleName() );
        this.listener = listener;
        this.programmeId = programmeId;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        int result = getApiClient().vodProgramme(programmeId, builder);

        // An empty response is an error whatever code the bridge returned.
        if (builder == null || builder.length()==0) {
            error = AppError.createError("O009", "Null JSON from bt_vod_programme", programmeId, null);
            result = -1;
        } else if (result == 0) {
            programme = parseJson(builder, VodPlayableItem.class);
            if (programme == null) {
                // Unlike the other detail tasks, errors O010 and O011 carry the raw response text
                // rather than the programme id.
                error = AppError.createError("O010", "Null ProgramProduct from bt_vod_programme", builder.toString(), null);
                result = -1;
            }
        } else {
            // A parsed error body keeps the bridge's non-zero code, which routes to onError3.
            error = parseError(builder);
            if (error == null) {
                error = AppError.createError("O011", "Null ErrorResponse from bt_vod_programme", builder.toString(), null);
                result = -1;
            }
        }

        return result;
    }

    @Override protected void onPostExecute(Integer result) {
        if (result == 0) {
            listener.onSuccess(programme);
        } else {
            listener.onError3(error);
        }
    }



}
