// Stand-in for the NexPlayer SDK's statistics monitor (NexStatisticsMonitor): reports each HTTP
// download of the stand-in engine (start, end or error, with its parameters) to a listener.
package com.lanlaza.nexplayerengine;

import java.util.HashMap;

public class NexStatisticsMonitor {
    /** Statistics kind of HTTP download reports. */
    public static final int HTTP_DOWNLOAD = 2;

    public interface IStatistics {
    }

    public enum HttpStatisticsMetric implements IStatistics {
        DOWN_START, CONNECT, CONNECTED, HEADER_RECEIVED, DATA_RECEIVED, DOWN_END, ERROR
    }

    public enum HttpStatisticsParamKey {
        RESOURCE_URL, FILE_TYPE, SEG_NO, SEG_DURATION, TRACK_BW, MEDIA_COMPOSITION, BYTE_RECEIVED, CONTENT_LENGTH, ERROR_CODE
    }

    public interface IStatisticsListener {
        void onUpdated(int statId, HashMap<IStatistics, Object> stats);
    }

    private IStatisticsListener mListener;

    public NexStatisticsMonitor(NexPlayer player, boolean keepPreviousStatistics) {
        player.addStatisticsMonitor(this);
    }

    /** The period of the periodic kinds; HTTP downloads are reported as they happen. */
    public void setDuration(int statId, double seconds) {
    }

    public void setListener(IStatisticsListener listener) {
        mListener = listener;
    }

    void report(HttpStatisticsMetric metric, HashMap<HttpStatisticsParamKey, Object> params) {
        IStatisticsListener listener = mListener;
        if (listener != null) {
            HashMap<IStatistics, Object> stats = new HashMap<>();
            stats.put(metric, params);
            listener.onUpdated(HTTP_DOWNLOAD, stats);
        }
    }
}
