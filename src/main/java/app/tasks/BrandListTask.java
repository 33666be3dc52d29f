/*
 * Loads the recording request history and hands its entries and any parsed error to the listener.
 */
package app.tasks;

import app.content.Recording2;
import app.content.RecordingList;
import app.error.AppError;

public class BrandListTask extends PooledTask {

    public interface BrandListListener {
        void onResult(Recording2 [] brands, AppError error);
    }

    private final BrandListListener listener;
    private RecordingList brands;
    private AppError error = null;

    public BrandListTask(BrandListListener listener) {
        super(BrandListTask.class.getSimpleName() );
        this.listener = listener;
    }


    @Override
    protected Integer doInBackground(Void... params) {
        int result;
        StringBuilder sb = new StringBuilder();

        result = getApiClient().getRecordingRequestsHistory(sb);

        if (result == 0) {
            // There is no empty-buffer check here; a failed parse leaves brands null, so the
            // listener then gets null entries and a null error.
            brands = parseJson(sb, RecordingList.class);
        } else {
            error = parseError(sb);
        }

        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        listener.onResult(brands == null ? null : brands.getEntries(), error);
    }
}
