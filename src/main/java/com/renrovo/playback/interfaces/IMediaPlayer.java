/*
 * Wraps a media playback engine behind calls shaped like Android's MediaPlayer. The data source is
 * given as a Uri with a DRM id, a file descriptor or a path string, and the player is then
 * prepared either synchronously or asynchronously. It is started, started at a position or at the
 * head or tail, sought, paused and stopped, and released at the end. Events come back through one
 * listener per kind, and player info also arrives through the observable returned by
 * getStatusSubject. Caption, audio-track, VR, size, bitrate and capability queries sit beside the
 * transport calls.
 */
package com.renrovo.playback.interfaces;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.renrovo.commons.reactive.IObservable;
import com.renrovo.panel.TrackPanel;
import com.renrovo.playback.CapabilityVideoPlugin;
import com.renrovo.playback.PlayerInfo;
import com.renrovo.playback.TrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;

public interface IMediaPlayer {
	
	/**
	 * Receives the prepared signal, then separate notices when the video is ready, captions are
	 * ready and video playback begins.
	 */
	public interface OnPreparedListener {
		void onPrepared(IMediaPlayer mp);
		void onVideoReady(IMediaPlayer player);
		void onCCReady(IMediaPlayer player);
		void onVideoPlay(IMediaPlayer player);
	}

    void setPlayerInfo(PlayerInfo playerInfo);
	void prepareAsync();
	long getCurrentPosition();
	boolean isPlaying();
	void pause(boolean isFromAdaptiveRecovery);
	void seekTo(long result);
	void stop();
	void setVolume(float left, float right);
	void setOnPreparedListener(OnPreparedListener onPreparedListener);
	void setVisible(boolean isVisible);
	void setDisplay(View display) throws IOException;
	/**
	 * Unlike the other two overloads, this one also takes a DRM id and an immediate flag.
	 */
	void setDataSource(Context activity, Uri uri, String mDrmUid, boolean immediate);
	void setDataSource(FileDescriptor rbFD) throws IOException; 
	/**
	 * The flag lets the implementation ask for confirmation before releasing.
	 */
	void release(boolean askConfirmation);
	void selectCC(TrackPanel trackPanel);		
	void setOnInfoListener(OnInfoListener onInfo);
	boolean isCCAvailable();
	int getCurrentAudioTrackId();
	void setCurrentAudioName(String audioName); 
	void setOnErrorListener(OnErrorListener onError);
	void addLifecycleWatcher(IMediaPlayerLifecycleWatcher player);
	void setOnBufferingUpdateListener(OnBufferingUpdateListener onBuffering);
	void setDataSource(String path);
	void setOnSeekCompleteListener(OnSeekCompleteListener onSeekComplete);
	void enableVr();
	void setWakeMode(Context context, int wakeMode);
	void setScreenOnWhilePlaying(boolean shouldSuspend); 
	void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChanged);
	void prepare() throws IOException;
	void startAt(long timeCursor);
	void reset();
	int getVideoHeight();
	int getVideoWidth();
	void start();
	void setLimited(boolean limited);
	boolean getLimited();
	long getDuration();
	int getBitrate();
	Object getPlaybackComponent();
	String getVideoVersionPlugin();
	void setOnCompletionListener(OnCompletionListener onCompletion);
	boolean askCapabilityPlugin(CapabilityVideoPlugin capability);
	void setApplicativeLiveBackOff(int backOff);
	void startHead();
	void startTail();
	List<TrackInfo> getTrackInfos();
	IObservable<PlayerInfo> getStatusSubject() ;
	

	/**
	 * One single-method listener per event kind; the boolean from onError and onInfo is the
	 * implementation's result for that event.
	 */
	interface OnBufferingUpdateListener { void onBufferingUpdate(IMediaPlayer mp, int percent); }
	interface OnCompletionListener { void onCompletion(IMediaPlayer mp); }
	interface OnErrorListener { boolean onError(IMediaPlayer mp, int what, int extra); }
	interface OnInfoListener { boolean onInfo(IMediaPlayer mp, int what, int extra); }
	interface OnSeekCompleteListener { void onSeekComplete(IMediaPlayer mp); }
	interface OnVideoSizeChangedListener { void onVideoSizeChanged(IMediaPlayer mp, int width, int height); }

  /**
   * These are interface fields, so they are implicitly public, static and final, with the same
   * values as the matching MEDIA_INFO constants of android.media.MediaPlayer.
   */
  static final int MEDIA_INFO_BUFFERING_END = 702;
  static final int MEDIA_INFO_BUFFERING_START = 701;
  static final int MEDIA_INFO_METADATA_UPDATE = 802;
  static final int MEDIA_INFO_NOT_SEEKABLE = 801;
  static final int MEDIA_INFO_UNKNOWN = 1;
  static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
  static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
  
  /**
   * These error codes have the same values as the matching MEDIA_ERROR constants of
   * android.media.MediaPlayer.
   */
  static final int MEDIA_ERROR_UNKNOWN = 1;
  static final int MEDIA_ERROR_SERVER_DIED = 100;
  static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
  static final int MEDIA_ERROR_IO = -1004;
  static final int MEDIA_ERROR_MALFORMED = -1007;
  static final int MEDIA_ERROR_UNSUPPORTED = -1010;
  static final int MEDIA_ERROR_TIMED_OUT = -110;
}
