/*
 * Stand-in for Mux's ExoPlayer stats monitor (Mux's SDK is not on Maven Central; its back end is
 * not reachable here): it follows one player's state changes and errors and keeps them, with the
 * customer data and the screen/player sizes, as the session's events in memory (the process's
 * sessions are listed, oldest first, by sessions()). Nothing is sent.
 */
package com.mux.stats.sdk.muxstats;

import android.content.Context;
import android.view.View;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MuxStatsExoPlayer implements Player.EventListener {
    private static final List<MuxStatsExoPlayer> sessions = new ArrayList<>();
    private final SimpleExoPlayer player;
    private final String playerName;
    private final CustomerPlayerData playerData;
    private final CustomerVideoData videoData;
    private final List<String> events = new ArrayList<>();
    private int screenWidth;
    private int screenHeight;
    private View playerView;
    private boolean released;

    public MuxStatsExoPlayer(Context context, SimpleExoPlayer player, String playerName,
                             CustomerPlayerData playerData, CustomerVideoData videoData) {
        this.player = player;
        this.playerName = playerName;
        this.playerData = playerData;
        this.videoData = videoData;
        player.addListener(this);
        events.add("viewstart");
        synchronized (MuxStatsExoPlayer.class) {
            sessions.add(this);
        }
    }

    /** The monitors of this process, oldest first. */
    public static synchronized List<MuxStatsExoPlayer> sessions() {
        return new ArrayList<>(sessions);
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setPlayerView(View view) {
        playerView = view;
    }

    public void release() {
        if (released) return;
        released = true;
        player.removeListener(this);
        events.add("viewend");
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING) events.add("rebufferstart");
        else if (state == Player.STATE_READY) events.add(player.getPlayWhenReady() ? "playing" : "pause");
        else if (state == Player.STATE_ENDED) events.add("ended");
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        events.add(playWhenReady ? "play" : "pause");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        events.add("error");
    }

    /** The session's events so far, oldest first. */
    public List<String> getEvents() {
        return Collections.unmodifiableList(events);
    }

    public CustomerPlayerData getCustomerPlayerData() { return playerData; }

    public CustomerVideoData getCustomerVideoData() { return videoData; }
}
