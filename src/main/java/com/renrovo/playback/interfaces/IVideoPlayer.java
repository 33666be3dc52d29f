/*
 * Extends the basic player control with view binding, a source Uri with DRM token and online flag,
 * and audio, caption, VR, volume and track queries. It adds property-change notification, disposal
 * and logging. Caption availability is published as an observable of booleans rather than a single
 * getter.
 */
package com.renrovo.playback.interfaces;

import android.net.Uri;
import android.view.View;

import com.renrovo.commons.common.ILoggable;
import com.renrovo.commons.common.INotifyPropertyChanged;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.panel.TrackPanel;
import com.renrovo.playback.CapabilityVideoPlugin;
import com.renrovo.playback.TrackInfo;

import java.util.List;

public interface IVideoPlayer extends IVideoPlayerControl, INotifyPropertyChanged, IDisposable, ILoggable{

	//Propeties	
	View getView();
	/**
	 * Binds the player to a View from a layout; getView returns the bound view.
	 */
	void setView(View playerXmlView);
	void setUri(Uri uri);
	void setVideoSourceInformation(String mDrmToken, boolean isOnline);
	Uri getUri();
	int getCurrentAudioTrackId();
	boolean askCapabilityVideoPlugin(CapabilityVideoPlugin capability);
	IObservable<Boolean> getSubjectCCAvailable();
	
	// Methods	
	void setVisible(boolean isVisible);	
	void setCurrentAudioTrackName(String audioName);	
	void selectCC(TrackPanel trackPanel);		
	void enableVr();
	List<TrackInfo> getTrackInfos();
	/**
	 * Takes a single level, unlike IMediaPlayer.setVolume, which takes left and right.
	 */
	void setVolume(float left);
}
