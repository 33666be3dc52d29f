/*
 * Controls a player whose positions and times have the type P, with property-change notification
 * and disposal. It exposes the startup position, player context, behavior selector and status,
 * together with playback commands and lifecycle calls for foreground, burial and end of play.
 */
package com.renrovo.playback.interfaces;

import android.view.View;

import com.renrovo.commons.common.INotifyPropertyChanged;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.playback.CapabilityVideoPlugin;
import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.PlayerStatus;

public interface IDivaPlayerControl<P> extends INotifyPropertyChanged, IDisposable{
	
	/**
	 * The selector given here is the one returned by getPlayerBehaviorSelector.
	 */
	void setPlayerBehaviorSelector(IDivaPlayerBehaviorSelector<P> player);

	P getStartupPosition();
	void setStartupPosition(P value);
	
	DivaPlayerContext<P> getPlayerContext();
	IDivaPlayerBehaviorSelector<P> getPlayerBehaviorSelector();
	PlayerStatus getPlayerStatus();
	
	boolean isLive();
	boolean isBuffering();
		
	boolean askCapabilityVideoPlugin(CapabilityVideoPlugin capability);
	
	// Public Methods
	void pause(boolean isFromAdaptiveRecovery);
	void pause();
	void play();
	void seek(P timeInMilliseconds);
	void resetVideoData(); 
	/**
	 * Takes the idle time spent in the background as a Long timeout.
	 */
	void divaOnForeground(Long timeoutIdleBackground);	
	void endPlay(boolean askConfirmation);
	void divaOnBuried();
	/**
	 * The flag selects a live start that stays paused at first.
	 */
	void playAt(P timeInMilliseconds, boolean isLiveInitiallyPaused);
	void registerView(View playerView);
	void reset();
	void playLive();
	void setVisible(boolean isVisible);
	void seek360(P timeInMilliseconds);
	void enabledVr();
	void setVolume(float leftVolume);
	void endPlay();
}
