package com.velnodex.android.hls.analytic;

/**
 * The player actions a {@link Session} allows at the current playhead.
 */
public interface PlaybackPolicy
{
	boolean canStart();

	boolean canStop();

	boolean canPause();

	boolean canRewind();

	/**
	 * @return milliseconds until skipping is allowed, 0 for now, -1 for never
	 */
	int canSkip();

	boolean canSeek();

	long willSeekTo(long to);

	boolean canMute();

	boolean canChangeFullScreenMode(boolean isFullScreen);

	boolean canClickThrough(String identifier);
}
