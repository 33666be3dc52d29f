package com.velnodex.android.hls.analytic.policy;

import com.velnodex.android.hls.analytic.Session;
import com.velnodex.android.hls.analytic.advert.AdBreak;

import java.util.List;

/**
 * Application policy consulted by a {@link Session} for each player action, given the playhead
 * and the session's ad breaks.
 */
public interface PolicyHandler
{
	boolean canStart(long playhead, List<AdBreak> adBreaks);

	boolean canStop(long playhead, List<AdBreak> adBreaks);

	boolean canPause(long playhead, List<AdBreak> adBreaks);

	boolean canRewind(long playhead, List<AdBreak> adBreaks);

	/**
	 * @return milliseconds until skipping is allowed, 0 for now, -1 for never
	 */
	int canSkip(long playhead, List<AdBreak> adBreaks, long maxSkipMillis);

	boolean canSeek(long playhead, List<AdBreak> adBreaks);

	long willSeekTo(long position, List<AdBreak> adBreaks);

	boolean canMute(long playhead, List<AdBreak> adBreaks);

	boolean canGoFullScreen(long playhead, List<AdBreak> adBreaks);

	boolean canExitFullScreen(long playhead, List<AdBreak> adBreaks);

	boolean canExpandCreative(long playhead, List<AdBreak> adBreaks);

	boolean canCollapseCreative(long playhead, List<AdBreak> adBreaks);

	boolean canClickThrough(String url, long playhead, List<AdBreak> adBreaks);

	void setPlaybackMode(Session.PlaybackMode mode);
}
