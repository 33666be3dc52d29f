/*
 * Requests a cloud recording for a MediaInfo2 item. doInBackground copies the episode id, an
 * optional series id, the channel code, details and duration from the item's fields, then calls
 * yvRecord; a non-zero result has its body parsed into an error. onPostExecute logs a success or
 * failure analytics event, and only on failure calls the listener and shows the error.
 */
package app.tasks;

import com.bt.tv.common.reporting.Log;

import app.analytics.AnalyticsEvent;
import app.content.MediaInfo2;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;

/**
 * Handler to request a recording of the item from the cloud.
 */
public class RecordTask extends PooledTask {

    public interface RecordListener {
        void onResult(MediaInfo2 request, AppError error);
    }

    public AppError error;

    public final MediaInfo2 request;
    /**
     * When true, the request's strapline is sent as the series id; otherwise the series id is
     * null.
     */
    public final boolean useSeries;
    public final RecordListener listener;

    public String episodeId;
    public String seriesId;
    /**
     * These defaults are sent only when request is null; a non-null request overwrites all three.
     */
    public String channelCode = "hkqt";
    public String details = "";
    public long duration = 0;

    /**
     * Constructor - setup the task to record the asset if possible
     *
     * @param request the item requested for recording
     */
    public RecordTask(final MediaInfo2 request, final boolean useSeries, final RecordListener listener) {
        super(RecordTask.class.getSimpleName());
        this.request = request;
        this.useSeries = useSeries;
        this.listener = listener;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        StringBuilder body = new StringBuilder();
        // Cleared on each run, so a null request sends null ids.
        episodeId = null;
        seriesId = null;
        if (request != null) {
            episodeId = request.getInfoDescription();
            seriesId = useSeries ? request.getStrapline() : null;
            this.channelCode = request.getLabel();
            this.details = request.getSubLabel();
            this.duration = request.getTimestamp();
        }

        Log.e(tag, "Request details -- " + channelCode + " -- " + details + " -- " + duration);
        int result = getApiClient().yvRecord(episodeId, seriesId, channelCode, details, duration, body);

        // error stays null on success and is set only from a failed response body.
        if (result != 0) {
            error = parseError(body);
        }

        return result;
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        if (result == 0) {
            AnalyticsEvents.trackItemDetail(AnalyticsEvent.YOUVIEW_RECORD, request, "record request success, episodeId=" + episodeId + ", seriesId=" + seriesId);
        } else {
            AnalyticsEvents.trackItemDetail(AnalyticsEvent.YOUVIEW_RECORD, request, "record request failed, episodeId=" + episodeId + ", seriesId=" + seriesId);
            // The listener is called only on failure, and the error it receives may be null when
            // the body could not be parsed.
            listener.onResult(request, error);
            ErrorHandler2.showError(error, ErrorHandler.NO_OP);
        }
    }

}
