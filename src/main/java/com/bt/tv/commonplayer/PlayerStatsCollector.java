/*
 * Records stats pushed by a PlayerEngine into a time-keyed history of at most 30 entries, forwards
 * each to an optional debug listener, and sends buffering start and end events to AnalyticsHub.
 * startCollecting creates the history and registers the collector. release2 drops the history,
 * after which stats are still forwarded but no longer stored.
 */
package com.bt.tv.commonplayer;

import com.bt.tv.common.reporting.Log;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsHub;
import app.playable.DaiSession;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import conviva.HealthMapSerializer;

public class PlayerStatsCollector implements VideoPlayerController.StatsListener {

    public final String TAG = PlayerStatsCollector.class.getSimpleName();

    public final int maxHistorySize = 30;
    /**
     * -1 means no buffering is being timed.
     */
    public long bufferingStartTime = -1;
    public LinkedHashMap<Long, DaiSession> statsHistory = null;
    public VideoPlayerController.StatsListener debugListener = null;

    @Override
    public void onStats(DaiSession stats) {
        Log.d(TAG, "Player stats received: " + stats);
        if (debugListener != null) {
            Log.d(TAG, "Sending player stats to player debug listener");
            debugListener.onStats(stats);
        }
        if(statsHistory != null) {
            // Keyed by arrival time in milliseconds. Two stats in the same millisecond share a
            // key, so the later replaces the earlier.
            statsHistory.put(System.currentTimeMillis(), stats);
            Log.d(TAG, String.format(Locale.getDefault(), "Player stats history map contains %d entries", statsHistory.size()));
        }
    }

    public void onBufferingEnd2(){
        // For example, a start at 10000 ms and an end at 12500 ms reports "2500"; an end without a
        // matching start reports nothing.
        if(bufferingStartTime != -1) {
            long bufferDuration = System.currentTimeMillis() - bufferingStartTime;
            Log.d(TAG, "Events.PLAYER_BUFFERING_END - " + bufferDuration);
            AnalyticsHub.trackEvent(AnalyticsEvent.PLAY_BUFFERING_END, String.valueOf(bufferDuration));
        }
        bufferingStartTime = -1;
    }

    public void onBufferingStart(){
        bufferingStartTime = System.currentTimeMillis();
        String recentStats = HealthMapSerializer.serialize(statsHistory);
        AnalyticsHub.trackEvent(AnalyticsEvent.PLAY_BUFFERING_START, recentStats);
        Log.d(TAG, "Events.PLAYER_BUFFERING_START :: " + recentStats);
    }

    public void startCollecting(PlayerEngine player) {
        if (player == null) {
            Log.d(TAG, "Not collecting player stats, provided CommonPlayer is NULL");
            return;
        }
        Log.d(TAG, "setting up stat history map");
        // keeps only the most recent entries, oldest dropped first
        statsHistory = new LinkedHashMap<Long, DaiSession>(maxHistorySize, 0.75f, false){
            @Override
            public boolean removeEldestEntry(Map.Entry<Long, DaiSession> lastMapEntry){
                // Checked after each put, so the 31st insert evicts the first and size never
                // exceeds 30. Passing false for access order keeps insertion order.
                return size() > maxHistorySize;
            }
        };
        Log.d(TAG, "setting stat listener");
        // The history is built before registering, so the first delivered stats are recorded.
        player.seekToTime(2000);
        player.setListener(this);
    }

    public void release2() {
        Log.d(TAG, "destroying");
        if (statsHistory != null){
            statsHistory.clear();
            statsHistory = null;
        }
    }

    public void clearDebugListener() {
        debugListener = null;
    }

    public void setDebugListener(VideoPlayerController.StatsListener listener) {
        debugListener = listener;
    }
}
