/*
 * Contract for the cast session used by the chromecast view model and module. It offers commands
 * for connecting, playing, pausing and seeking, observable streams for availability, dismissal,
 * position, duration and player state, and the video data being cast.
 */
package com.renrovo.chromecast;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.playback.interfaces.IDivaPlayerControl;

import org.joda.time.Instant;

public interface IChromecastManager
{
	public boolean isChromecastModeActive();
	public boolean isLive();
	public void setFormatAvailable(String format, String uri);
	public void connectChromeCast (String appId, Context context);
	public void setMediaRouteButton(MediaRouteButton mediaRouteButton);
	public void playContent ();
	public void pauseContent ();
	/**
	 * The mode view model passes the bar value, that value plus or minus a step, or -1.
	 */
	public void seekContent (long progress);

	public IObservable<Boolean> getChromecastSubject();
	public IObservable<Boolean> getChromecastDismissSubject();
	public IObservable<Integer> getChromecastPositionSubject();
	public IObservable<Integer> getChromecastDurationSubject();
	public IObservable<Boolean> getChromecastPlayerStateSubject();
	public VideoData getVideoData();
	public void setVideoData(VideoData videoData);

	public IDivaPlayerControl<Instant> getDivaPlayer();
}
