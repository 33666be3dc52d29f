package ads.playback;

/**
 * A player state change with the playhead (ms) at which it happened.
 */
public class PlaybackEvent {

    private final PlaybackState state;
    private final long playhead;
    private final boolean stale;

    public PlaybackEvent(PlaybackState state, long playhead, boolean stale) {
        this.state = state;
        this.playhead = playhead;
        this.stale = stale;
    }

    public PlaybackState getState() {
        return state;
    }

    public long getPlayhead() {
        return playhead;
    }

    /** Whether the event was overtaken by a later one and must be ignored. */
    public boolean isStale() {
        return stale;
    }
}
