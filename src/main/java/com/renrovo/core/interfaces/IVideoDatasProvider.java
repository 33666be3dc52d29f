package com.renrovo.core.interfaces;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;

/**
 * Publishes video data to subscribers and must be disposed when no longer needed.
 */
public interface IVideoDatasProvider extends IObservable<VideoData>,  IDisposable{
	
	/**
	 * Call when we want set videoData and fire it, but it is not necessary because videoData is already completed.
	 * @param videoFixedData
	 */
	void setVideoData(VideoData videoFixedData);
	
	/**
	 * Call when we want start DownloadVideoData when IVideoDatasProvider is constructed
	 */
	void startDownloadVideoData();
	
	/**
	 * Call when we want restart DownloadVideoData to maintain situation of uptodate videoData in realtime
	 */
	void restartDownloadVideoData();
	
	/**
	 * Call when we want dispose subscriptions partial or total
	 */
	void disposeSubscription();

}
