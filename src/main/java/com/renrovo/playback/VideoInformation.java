/*
 * Pairs a relative time held as a long with an absolute time held as text, both fixed at
 * construction.
 */
package com.renrovo.playback;

public class VideoInformation {
	
	public final long currentRelTime;
	public final String currentAbsTime;
	
	public VideoInformation(long currentRelTime, String currentAbsTime) {
		super();
		this.currentRelTime = currentRelTime;
		this.currentAbsTime = currentAbsTime;
	}

}
