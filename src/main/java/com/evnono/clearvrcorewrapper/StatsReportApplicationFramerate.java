package com.evnono.clearvrcorewrapper;

/**
 * This class is used to keep track of all the framerates in the window. A lock is used to ensure statistics are
 * fully updated before they are used.
 */

public class StatsReportApplicationFramerate {
	public int numberOfSamples = 0;
	public float framerateSum = 0.0f;
	public float max = 0.0f;
	/**
	 * Sentinel above any expected framerate, so the first sample always sets min; a max of 0
	 * likewise assumes positive framerates.
	 */
	public float min = 10000.0f;

	/**
	 * Readers must synchronize on this lock too, so sum, count, min and max are read as one
	 * consistent snapshot.
	 */
	public final Object lock = new Object();

	public void addMeasurement(float framerate) {
		synchronized(lock){
			this.numberOfSamples++;
			if (framerate > max) {
				max = framerate;
			}
			if (framerate < min) {
				min = framerate;
			}
			this.framerateSum += framerate;
		}
	}

	public void reset() {
		synchronized(lock){
			this.numberOfSamples = 0;
			this.framerateSum = 0.0f;
			this.max = 0.0f;
			this.min = 10000.0f;
		}
	}
}
