package app.tasks;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.CalendarHelper;
import com.bt.tve.otg.util.StringBuilderPool;

import app.analytics.AnalyticsEvent;
import app.content.TVChannel;
import app.content.Programme;
import app.error.AnalyticsEvents;

/**
 * Handler that deals with the actual EPG information for a channel
 */
public class EpgLoadTask extends PooledTask {

    /**
     * Simple listener interface for callback on result
     */
    public interface EpgListener {
        void onEntries(TVChannel channel, Programme[] entries, int startTime);
    }

    public final EpgListener listener;
    public final int startTime;
    public final int endTime;
    public final TVChannel channel;
    public Programme[] entries;

    /**
     * Constructor - setup the task to lookup
     *
     * @param channel   channel to lookup
     * @param startTime start of period to lookup
     * @param endTime   end of period to lookup
     * @param listener  listener to report result back to
     */
    public EpgLoadTask(final TVChannel channel, final int startTime, final int endTime, final EpgListener listener) {
        super(EpgLoadTask.class.getSimpleName());
        this.channel = channel;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
    }

    /**
     * Methods that gets called on a background thread...
     */
    @Override
    public Integer doInBackground(final Void... params) {
        StringBuilderPool stringBuilderPool = StringBuilderPool.getInstance();
        // Released after the time offset update, so every path must reach the end of the method.
        StringBuilder body = stringBuilderPool.obtainForSize(StringBuilderPool.BufferSize.LARGE);
        if (Log.enabled()) {
            Log.i(getTaskName(), "mChannelNumber=" + channel.getChannelNumber() + ", mStartTimeInSec=" + startTime + ", mEndTimeInSec=" + endTime);
        }
        int result = getApiClient().getEpg(channel.getChannelNumber(), startTime, endTime, body);
        if (result == 0) {
            // parse the programmes response
            final Programme.ChannelListings channelLisings = parseJson(body, Programme.ChannelListings.class);

            // if there are no entries return empty entries for the channel
            if (channelLisings == null) {
                final String errorMsg = "EPG entries null post parsing for : " + channel.getChannelNumber();
                Log.e(tag, errorMsg);
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.TV_CHANNEL_ERROR, errorMsg);
                entries = new Programme[0];
                result = -1;
            } else if (channelLisings.getListings().length == 0) {
                final String errorMsg = "EPG entries empty post parsing for : " + channel.getChannelNumber();
                Log.e(tag, errorMsg);
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.TV_CHANNEL_ERROR, errorMsg);
                entries = new Programme[0];
                result = -1;
            } else {
                entries = channelLisings.getListings();
            }

        } else {
            Log.e(getTaskName(), "Failed to retrieve EPG entries for channel " + channel.getChannelNumber());
            // The parsed error is not kept; only entries and the result reach callers.
            parseError(body);
            entries = new Programme[0];
        }
        // Runs after every request, successful or not, so the device clock offset follows the
        // latest API state.
        CalendarHelper.onDeviceTimeOffsetChanged(getApiClient().getTimeOffset());
        stringBuilderPool.release(body);

        return result;
    }

    /**
     * We are called back on the UI thread...
     */
    @Override
    public void onPostExecute(final Integer result) {
        // startTime goes back so callers can tell which requested window these entries belong to.
        listener.onEntries(channel, entries, startTime);
    }

}
