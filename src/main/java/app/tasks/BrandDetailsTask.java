/*
 * Fetches a brand's series details through the native bridge and reports either the parsed Series
 * or an AppError to the listener on the main thread.
 */
package app.tasks;

import app.content.DiscoveryFeedItem;
import app.content.Series;
import app.error.AppError;

public class BrandDetailsTask extends PooledTask {

    public interface BrandDetailsListener {
        void onSuccess(Series brandDetails);
        void onError5(AppError error);
    }

    private final BrandDetailsListener listener;

    private final String brandId;
    private final DiscoveryFeedItem.ContentRef channelFilter;
    private final String sourceId;
    private Series brandDetails;
    private AppError error = null;

    public BrandDetailsTask(BrandDetailsListener listener, String assetId, DiscoveryFeedItem.ContentRef channel, String recSourceId) {
        super(BrandDetailsTask.class.getSimpleName() );
        this.listener = listener;
        this.brandId = assetId;
        this.channelFilter = channel;
        this.sourceId = recSourceId;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        StringBuilder sb = new StringBuilder();
        // A null channel filter passes null as the season guid.
        int result = getApiClient().vodBrand(brandId, sourceId, channelFilter==null? null : channelFilter.getSeasonGuid(), sb);

        // An empty buffer counts as failure whatever code the bridge returned, so this check must
        // come before the result test.
        if (sb.length()==0) {
            error = AppError.createError("O015", "Null JSON from bt_vod_brand", brandId, null);
            result = -1;
        } else if (result == 0) {
            brandDetails = parseJson(sb, Series.class);
            if (brandDetails == null) {
                error = AppError.createError("O016", "Null BrandDetails from bt_vod_brand", brandId, null);
                result = -1;
            }
        } else {
            // For a non-zero code the buffer holds an error body; if it parses, result keeps the
            // bridge's non-zero code, which still routes to onError5.
            error = parseError(sb);
            if (error == null) {
                error = AppError.createError("O017", "Null ErrorResponse from bt_vod_brand", brandId, null);
                result = -1;
            }
        }

        return result;
    }

    @Override protected void onPostExecute(Integer result) {
        // Any non-zero result, whether a bridge code or -1, goes to onError5.
        if (result == 0) {
            listener.onSuccess(brandDetails);
        } else {
            listener.onError5(error);
        }
    }



}
