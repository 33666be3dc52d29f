package app.tasks;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.CalendarHelper;
import com.bt.tve.otg.util.StringBuilderPool;

import app.analytics.AnalyticsEvent;
import app.content.Programme;
import app.error.AnalyticsEvents;
import app.error.ErrorHandler2;

/**
 * Handler that fetches the now / next EPG entries for a channel
 */
public class EpgFetchTask extends PooledTask {

    /**
     * Simple listener interface for callback on result
     */
    public interface EpgFetchListener {
        void onEpgLoaded(final Programme[] entries);
    }

    public final EpgFetchListener listener;
    public final int channelId;
    public Programme[] entries;

    /**
     * Constructor - setup the task to lookup
     *
     * @param channelId   channel to lookup
     * @param listener  listener to report result back to
     */
    public EpgFetchTask(final int channelId, final EpgFetchListener listener) {
        super(EpgFetchTask.class.getSimpleName());
        this.channelId = channelId;
        this.listener = listener;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        StringBuilderPool stringBuilderPool = StringBuilderPool.getInstance();
        // This buffer is never released back to the pool in this method.
        StringBuilder body = stringBuilderPool.obtainForSize(StringBuilderPool.BufferSize.LARGE);
        int result = getApiClient().getEpgNownext(channelId, body);

        if (result == 0) {
            // parse the programmes response
            final Programme.ChannelListings channelLisings = parseJson(body, Programme.ChannelListings.class);

            // if there are no entries return empty entries for the channel
            if (channelLisings == null) {
                final String errorMsg = "EPG entries null post parsing for: " + channelId;
                Log.e(tag, errorMsg);
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.TV_CHANNEL_ERROR, errorMsg);
                entries = new Programme[0];
                result = -1;
            } else if (channelLisings.getListings().length == 0) {
                final String errorMsg = "EPG entries empty post parsing for: " + channelId;
                Log.e(tag, errorMsg);
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.TV_CHANNEL_ERROR, errorMsg);
                entries = new Programme[0];
                result = -1;
            } else {
                entries = channelLisings.getListings();
            }

        } else {
            final String errorMsg = "Failed to retrieve EPG entries for: " + channelId;
            Log.e(tag, errorMsg);
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.TV_CHANNEL_ERROR, errorMsg);
            // Keeps the raw failed response for debug reports.
            ErrorHandler2.appendDebugInfo(body);
            entries = new Programme[0];
        }

        // update the local time offset from the api client
        CalendarHelper.onDeviceTimeOffsetChanged(getApiClient().getTimeOffset());

        return result;
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        listener.onEpgLoaded(entries);
    }

}
