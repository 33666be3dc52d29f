/*
 * Fetches one anchor for an asset id and type through the API client in the background, parses the
 * JSON body into AnchorData, and after execution passes it to AnchorCache.notifyAnchorUpdate.
 */
package app.content;

import app.error.AppError;
import app.tasks.PooledTask;

public class AnchorDataTask extends PooledTask {
    public final String sourceId;
    public final String sourceGroup;
    public final AppError playerError = null;
    public AnchorData anchor;

    public AnchorDataTask(String assetId, String assetType) {
        super(AnchorDataTask.class.getSimpleName());
        this.sourceId = assetId;
        sourceGroup = assetType;
    }

    @Override
    public Integer doInBackground(Void... params) {
        StringBuilder result = new StringBuilder();
        int err = getApiClient().getCwAnchor(sourceId, sourceGroup, "", result);
        // An empty body counts as failure (-1) even when the API call returned 0, so the parser is
        // never given empty input.
        if (result.length() == 0) {
            err = -1;
        }
        if (err == 0) {
            anchor = parseJson(result, AnchorData.class);
        }
        return err;
    }

    @Override
    public void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // anchor is assigned only when err is 0, so a failed request notifies nothing.
        if (anchor != null) {
            AnchorCache.notifyAnchorUpdate(sourceId, anchor, sourceGroup);
        }
    }
}
