/*
 * Reports video playback progress on a timer. start schedules a tick every ms milliseconds on the
 * thread pool, and ticks are skipped while SingletonDiva reports stop-all. Each tick reads the
 * viewed total from the shared video-argument map, works out how much was viewed since the
 * previous tick, and tracks a playback info payload with that delta added for the moment.
 * lastTimeMillis holds the previous total and can be reset with setLastTimeMillis.
 */
package com.renrovo.analytics;

import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.ioc.SingletonDiva;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.ITimer;

import java.util.concurrent.TimeUnit;

public class AnalyticsVideoTimer implements ITimer {

	@IInjector.Inject private ILifeCycleManager mediator;
	@IInjector.Inject private ICollectorEventsVideo collectorEventsVideo;
	@IInjector.Inject private IAnalyticsEventTracker tracker;

	private int lastTimeMillis = 0;
	
	private int totalTimeView = 0;
	private int lastTimeView = 0;

	private boolean divaActive;
	private IDisposable timeSubscription;
	
	@IInjector.InjectCompleted
	protected void created() {
		// Background clears divaActive, while Created, Buried and Foreground set it. Other states
		// leave it unchanged.
		mediator.addListener(new ILifeCycleManager.ILifeCycleListener() {
			@Override
			public void onStatuChanged(ILifeCycleManager.State previousState, ILifeCycleManager.State currentState) {
				switch (currentState) {
				case Created:
					divaActive = true;
					break;
				case Background:
					divaActive = false;
					break;
				case Buried:
					divaActive = true;
					break;
				case Foreground:
					divaActive = true;
					break;
				default:
					break;
				}
				
			}
			
		});
		
	}
	
	@Override
	public void start(int ms){
		timeSubscription = Observables.interval(ms, ms, TimeUnit.MILLISECONDS, ThreadPoolScheduler.instance)
				 .where(new Func<Long, Boolean>() {
		    	 	@Override            
		    	 	public Boolean invoke(Long param) {
		    	 		return !SingletonDiva.isStopAll();
		    	 	}                                                              
		    	 })
				 .subscribe(new Observer<Long>() {
					@Override
					public void onNext(Long value) {
						// Integer.parseInt throws NumberFormatException if the value is missing or
						// not an integer. For example, a total of 12 with lastTimeMillis at 5
						// gives a delta of 7, and 12 is stored for the next tick.
						totalTimeView = Integer.parseInt(collectorEventsVideo.getEventVideoArguments().get("video_total_time_view"));

						lastTimeView = totalTimeView - lastTimeMillis;
						lastTimeMillis = totalTimeView;
						collectorEventsVideo.updateEventVideoArguments("video_last_time_view", Integer.toString(lastTimeView));
					
						tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoPlaybackInfo(collectorEventsVideo.getEventVideoArguments(), false)));
						 
						// The key is removed after the track call, so the delta sits in the map
						// only while this tick's payload is built and tracked.
						collectorEventsVideo.getEventVideoArguments().remove("video_last_time_view");	
					}
				});
	}

	@Override
	public void stop() {
		// A second stop call does nothing, because the subscription is cleared after it is
		// disposed.
		if (timeSubscription != null) {
			timeSubscription.dispose();
			timeSubscription = null;
		}
	}

	@Override
	public void setLastTimeMillis(int lastTimeMillis) {
		this.lastTimeMillis = lastTimeMillis;
	}

	@Override
	public int getLastTimeMillis() {
		return lastTimeMillis;
	}
}
