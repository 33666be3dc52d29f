package com.velnodex.hls.player;

/**
 * One state report of the player: the playback state, the playback position (for
 * {@link PlaybackState#PLAYHEAD_UPDATE}) and whether the report was already handled.
 */
public class PlayerState
{
	private final PlaybackState mPlaybackState;
	private final Integer mPlaybackPosition;
	private final boolean mTouched;

	public PlayerState(PlaybackState playbackState, Integer playbackPosition, boolean touched)
	{
		mPlaybackState = playbackState;
		mPlaybackPosition = playbackPosition;
		mTouched = touched;
	}

	public PlaybackState getPlaybackState()
	{
		return mPlaybackState;
	}

	public Integer getPlaybackPosition()
	{
		return mPlaybackPosition;
	}

	public boolean isTouched()
	{
		return mTouched;
	}
}
