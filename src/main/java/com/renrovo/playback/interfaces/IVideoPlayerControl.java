/*
 * Playback commands and status queries with positions and durations in long milliseconds, shared
 * by IVideoPlayer.
 */
package com.renrovo.playback.interfaces;

import com.renrovo.playback.PlayerStatus;

public interface IVideoPlayerControl {
	//Methods
	void setAudioTrackName(String audioName); 
	void play();
	/**
	 * The flag selects a live start that stays paused at first.
	 */
	void playAt(long timeCursor, boolean isLiveInitiallyPaused);
	void playLive();
	void seek(long timeInMilliseconds);
	void pause(boolean isFromAdaptiveRecovery);
	void endPlay(boolean askConfirmation);
	
	boolean isBuffering();
	long getBitrate();
	long getDuration();
	long getPosition();
	
	PlayerStatus getPlayerStatus();
}
