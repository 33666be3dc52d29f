/*
 * Turns ExoPlayer callbacks into PlayerState reports and hands them to whatever listeners the
 * session adds to one shared EventSourceImpl. Each state callback reports at once, with the
 * player's current position. A Handler on the main looper re-posts a runnable every
 * PLAYHEAD_INTERVAL_MILLIS for the playhead reports. setSession connects the source to a session,
 * and setVideoPlayer starts or stops the periodic chain.
 */
package com.velnodex.hls.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.velnodex.android.hls.analytic.Session;
import com.velnodex.util.event.EventSourceImpl;

/**
 * Ties an ExoPlayer to a {@link Session}: the player's play, pause, buffering and end states and,
 * while a player is set, its playhead once a second are reported to the session as
 * {@link PlayerState}s.
 */
public class PlayerAdapter implements Player.Listener, MediaSourceEventListener
{
	/**
	 * Period of the playhead reports, and also the delay before the first one after
	 * setVideoPlayer.
	 */
	private static final long PLAYHEAD_INTERVAL_MILLIS = 1000;

	protected final Activity activity;
	protected Session mSession;

	private final EventSourceImpl<PlayerState> mPlayerStateSource = new EventSourceImpl<PlayerState>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private SimpleExoPlayer mPlayer;
	/**
	 * Set on STATE_BUFFERING so that the next non-buffering state sends exactly one BUFFERING_END,
	 * however many BUFFERING_START reports came before it.
	 */
	private boolean mBuffering;

	private final Runnable mPlayheadObserver = new Runnable()
	{
		@Override
		public void run()
		{
			// Once mPlayer is null the runnable does not post itself again, and this ends the
			// periodic chain.
			SimpleExoPlayer player = mPlayer;
			if (player != null)
			{
				// getCurrentPosition returns a long in milliseconds; the int cast keeps positions
				// exact up to 2^31 ms, about 24.8 days.
				mPlayerStateSource.notify(new PlayerState(PlaybackState.PLAYHEAD_UPDATE, (int) player.getCurrentPosition(), false));
				mHandler.postDelayed(this, PLAYHEAD_INTERVAL_MILLIS);
			}
		}
	};

	public PlayerAdapter(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Sets the player whose playhead is observed; the observer runs on the main thread.
	 */
	public void setVideoPlayer(SimpleExoPlayer player)
	{
		// Removing the pending runnable first means repeated calls do not stack several chains
		// that each report every second.
		removePlayheadObserver();
		mPlayer = player;
		if (player != null)
		{
			// The first playhead report comes one interval after the player is set, not
			// immediately.
			mHandler.postDelayed(mPlayheadObserver, PLAYHEAD_INTERVAL_MILLIS);
		}
	}

	public void removePlayheadObserver()
	{
		mHandler.removeCallbacks(mPlayheadObserver);
	}

	/**
	 * The session receives the player states from here on.
	 */
	public void setSession(Session session)
	{
		mSession = session;
		// The session adds its listeners to this source. notify reaches only the listeners present
		// at that moment, so reports made before then go to no one.
		session.setPlayerStateSource(mPlayerStateSource);
	}

	@Override
	public void onIsPlayingChanged(boolean isPlaying)
	{
		// A false isPlaying always maps to PAUSED, including during buffering or at the end.
		// onPlaybackStateChanged reports those cases separately.
		mPlayerStateSource.notify(new PlayerState(isPlaying ? PlaybackState.PLAYING : PlaybackState.PAUSED, currentPosition(), false));
	}

	@Override
	public void onPlaybackStateChanged(int state)
	{
		if (state == Player.STATE_BUFFERING)
		{
			mBuffering = true;
			mPlayerStateSource.notify(new PlayerState(PlaybackState.BUFFERING_START, currentPosition(), false));
		}
		else
		{
			// When buffering ends in STATE_ENDED, BUFFERING_END goes out before STOPPED.
			if (mBuffering)
			{
				mBuffering = false;
				mPlayerStateSource.notify(new PlayerState(PlaybackState.BUFFERING_END, currentPosition(), false));
			}
			// STATE_IDLE and STATE_READY send nothing beyond a possible BUFFERING_END.
			if (state == Player.STATE_ENDED)
			{
				mPlayerStateSource.notify(new PlayerState(PlaybackState.STOPPED, currentPosition(), false));
			}
		}
	}

	@Override
	public void onPlayerError(ExoPlaybackException error)
	{
		mPlayerStateSource.notify(new PlayerState(PlaybackState.STOPPED, currentPosition(), false));
	}

	private int currentPosition()
	{
		SimpleExoPlayer player = mPlayer;
		// Without a player the reported position is 0.
		return player != null ? (int) player.getCurrentPosition() : 0;
	}
}
