/*
 * Keeps one mutable map of video statistics as strings, seeded with zeros and an empty status.
 * Callers can write single keys directly, or report elapsed time with a player status, which
 * updates the status and the paused, viewed and on-video totals. Reset restores the seeded values
 * and counters.
 */
package com.renrovo.analytics;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.playback.PlayerStatus;

import java.util.HashMap;

public class CollectorEventsVideo implements ICollectorEventsVideo {

	@IInjector.Inject private IProductLogger logger;

	/**
	 * getEventVideoArguments hands this map out live, so every caller shares the same map.
	 */
	private HashMap<String,String> argumentsEventVideo;
	
	/**
	 * These counters are kept in milliseconds, so remainders carry over between calls. Only the
	 * copies in the map are whole seconds.
	 */
	private int totalTimeView = 0;
	private int totalTimePaused = 0;
	private int totalTimeOnVideo = 0;
	
	public static final String ERROR = "error";
	public static final String PAUSE = "pause";
	public static final String PLAY = "play";
	
	@IInjector.InjectCompleted
	protected void created() {
		argumentsEventVideo = new HashMap<String, String>();
		argumentsEventVideo.put("video_duration", Long.toString(0));
		argumentsEventVideo.put("video_current_time", Long.toString(0));
		argumentsEventVideo.put("video_current_bitrate", Long.toString(0));
		argumentsEventVideo.put("video_max_time_reach", Long.toString(0));
		argumentsEventVideo.put("video_max_precentage_reach", Long.toString(0));
		argumentsEventVideo.put("video_current_status", "");
		argumentsEventVideo.put("video_total_time_paused", Long.toString(0));
		argumentsEventVideo.put("video_total_time_view", Long.toString(0));
		argumentsEventVideo.put("video_total_time_on_video", Long.toString(0));
	}
	
	@Override
	public HashMap<String, String> getEventVideoArguments() {
		return argumentsEventVideo;
	}
	
	@Override
	public void updateEventVideoArguments(String key, String value) {
		argumentsEventVideo.put(key, value);
	}

	// accumulates the elapsed milliseconds into the paused, viewed and total counters (stored in seconds)
	@Override
	public void updateEventVideoArgumentsBasedOnStatus(String playerStatus, int difference){
		// Error adds to neither paused nor viewed time, and any status other than Paused or Error
		// counts as playing. For example, two playing calls of 1500 ms give totalTimeView 3000 and
		// "video_total_time_view" of "3", while one call gives "1".
		if(playerStatus.equals(PlayerStatus.Paused.toString())){
			argumentsEventVideo.put("video_current_status",PAUSE);
			totalTimePaused+=difference;
			argumentsEventVideo.put("video_total_time_paused", Integer.toString(totalTimePaused/1000));
		}else if(playerStatus.equals(PlayerStatus.Error.toString())){
			argumentsEventVideo.put("video_current_status",ERROR);
		}else{
			argumentsEventVideo.put("video_current_status", PLAY);
			totalTimeView+=difference;
			argumentsEventVideo.put("video_total_time_view", Integer.toString(totalTimeView/1000));
		}
		// Time on video grows for every status, including error.
		totalTimeOnVideo+=difference;
		argumentsEventVideo.put("video_total_time_on_video", Integer.toString(totalTimeOnVideo/1000));
	}
	
	
	@Override
	public void resetEventsArguments() {
		// Only the seeded keys are reset. Any other keys added through updateEventVideoArguments
		// stay in the map.
		totalTimeOnVideo = 0; totalTimePaused = 0; totalTimeView = 0;
		argumentsEventVideo.put("video_duration", Long.toString(0));
		argumentsEventVideo.put("video_current_time", Long.toString(0));
		argumentsEventVideo.put("video_current_bitrate", Long.toString(0));
		argumentsEventVideo.put("video_max_time_reach", Long.toString(0));
		argumentsEventVideo.put("video_max_precentage_reach", Long.toString(0));
		argumentsEventVideo.put("video_current_status", "");
		argumentsEventVideo.put("video_total_time_paused", Long.toString(0));
		argumentsEventVideo.put("video_total_time_view", Long.toString(0));
		argumentsEventVideo.put("video_total_time_on_video", Long.toString(0));
	}
}
