package ads.playback;

/**
 * Player states reported to a tracking session.
 */
public enum PlaybackState {
    INITIALISING,
    PLAYING,
    PAUSED,
    STOPPED,
    PLAYHEAD_UPDATE,
    BUFFERING_START,
    BUFFERING_END
}
