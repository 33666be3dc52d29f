/*
 * Contract for starting the three ad breaks and observing the midroll-started and
 * preroll-in-progress flags.
 */
package com.renrovo.advertising;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.reactive.IObservable;

public interface IAdvertisingManager {
	void startPreroll(VideoData vd);
	void startMidroll();
	void startPostroll();
	IObservable<Boolean> getSubjectMidrollStarted();
	IObservable<Boolean> getSubjectPrerollWip();
}
