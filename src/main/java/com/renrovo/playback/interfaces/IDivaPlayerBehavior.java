/*
 * Declares the callbacks a player invokes on its per-video behavior. Each callback receives the
 * player control and a time resolver, so an implementation can act on the player and convert
 * positions of type P to and from milliseconds.
 */
package com.renrovo.playback.interfaces;

import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.PlayerStatus;

/**
 * What the player does at each step of its life for a kind of video (vod, live, chapters...).
 */
public interface IDivaPlayerBehavior<P> {
    void setDvrType(int dvrType);

    void onPlayerReady(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver);

    void onPlayerBuried(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver);

    void onPlayerSuspend(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver);

    void onPlayerResume(IDivaPlayerControl<P> control, DivaPlayerContext<P> playerContext, PlayerStatus oldStatus,
                        IDivaPlayerTimeResolver<P> timeResolver, boolean isOverlayVisible, Long resumingPoint);

    void onVideoEnded(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver);

    DivaPlayerContext<P> onUpdateTimes(IDivaPlayerControl<P> control, DivaPlayerContext<P> playerContext,
                                       IDivaPlayerTimeResolver<P> timeResolver);

    /**
     * Receives the requested seek position and returns a position of the same type P, which the
     * time resolver can turn into milliseconds.
     */
    P onSeekCalled(IDivaPlayerControl<P> control, P seekPosition, IDivaPlayerTimeResolver<P> timeResolver);

    boolean onCanPlay(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver);
}
