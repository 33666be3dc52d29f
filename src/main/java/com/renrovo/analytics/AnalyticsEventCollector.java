/*
 * Central analytics hub. Each tracked payload gets the generic arguments and path-composer
 * entries, is logged, and, when external tracking settings exist, is stamped with them and
 * broadcast through AnalyticTrackObservableObject. It is then handed to every registered receiver.
 * Payloads given to addEventOnBucket are buffered until trackingReady switches to direct tracking,
 * and trackEventsOnBucket replays the buffer through track. Once the collector is disposed, track
 * ignores its input.
 */
package com.renrovo.analytics;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.AnalyticsSettings;
import com.renrovo.settings.ISettingsProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsEventCollector implements IAnalyticsEventCollector {

    public static String RESULT_ANALYTICS_EVENT_PAYLOAD ="DIVA.ANALYTICS.EVENT.RESULT.PAYLOAD";
	
    @IInjector.Inject private IProductLogger logger;
	@IInjector.Inject private IPathComposer pathComposer;
	@IInjector.Inject private ISettingsProvider settingsProvider;

	private boolean disposed;
	private boolean collectorReady;
	
	private List<IAnalyticsEventReceiver> receivers;
	private List<AnalyticsPayload> payloadsForBucket;
	private Map<String,String> genericArguments;
	
	private AnalyticsSettings analyticSetting;
	private List<AnalyticsSettings> listSettings;
	
	private boolean analyticsParametersComposed;
	
	@IInjector.InjectCompleted
	protected void created() {
		receivers = new ArrayList<IAnalyticsEventReceiver>();
		genericArguments = new ConcurrentHashMap<String,String>();
		listSettings = settingsProvider.pullList(AnalyticsSettings.class);
		
		// This picks the entry whose type matches "externaltracking-android", ignoring case. If
		// several match, the last one wins. If none match, analyticSetting stays null and track
		// skips external tracking.
		for (AnalyticsSettings settings : listSettings) {
			if (settings.type.equalsIgnoreCase("externaltracking-android"))
				analyticSetting = settings;
		}
		
		payloadsForBucket = new ArrayList<AnalyticsPayload>();
	}
	
	@Override
	public void setGenerigArgument(String key, String value) {
		// The map is a ConcurrentHashMap, so a null key or value throws NullPointerException. A
		// repeated key replaces the old value, and the map is copied into every payload tracked
		// afterwards.
		genericArguments.put(key, value);
	}

	@Override
	public void track(AnalyticsPayload payload) {
		if (disposed)
			return;
		// On the first track call, the four settings are composed through the path composer and
		// the results are written back into the settings object. The flag is set even when there
		// are no settings, so the "disabled" message is logged only once.
		if(!analyticsParametersComposed){
			if (analyticSetting != null){
				analyticSetting.setting1 = pathComposer.compose(analyticSetting.setting1);
				analyticSetting.setting2 = pathComposer.compose(analyticSetting.setting2);
				analyticSetting.setting3 = pathComposer.compose(analyticSetting.setting3);
				analyticSetting.setting4 = pathComposer.compose(analyticSetting.setting4);
			}else
				logger.deliverLog(LoggingLevel.DEBUG, "External tracking disabled" , "info", "tracking");

			analyticsParametersComposed = true;
		}

		// Any category other than CATEGORY_EVENT is handled as a track view.
		if(payload.category.equals(AnalyticsPayload.CATEGORY_EVENT)){
			AnalyticsEvent theEvent = payload.getAnalyticsEvent();
			setBaseParameter(theEvent);
			logger.deliverLog(LoggingLevel.DEBUG, "track event: " + theEvent.toString(), "info", "Event collector");
			if (analyticSetting != null) {
				setSettingExternalTracking(theEvent);
				AnalyticTrackObservableObject.getInstance().updateValue(payload);
			}
		}else{
			TrackView theView = payload.getTrackView();
			setBaseParameter(theView);
			logger.deliverLog(LoggingLevel.DEBUG, "track view: " + theView.toString(), "info", "Event collector");
			if (analyticSetting != null){
				setSettingExternalTracking(theView);
				AnalyticTrackObservableObject.getInstance().updateValue(payload);
			}
		}
		
		for (IAnalyticsEventReceiver r : receivers)
			r.track(payload);
	}
	
	private void setBaseParameter(BaseAnalyticsObject theEvent){
		// Generic arguments overwrite event arguments that share a key, and the path-composer
		// entries replace whatever the object held.
		theEvent.getEventArgumentsMap().putAll(genericArguments);
		theEvent.setPathComposerEntries(pathComposer.getEntries());
	}
	
	private void setSettingExternalTracking(BaseAnalyticsObject theEvent){
		theEvent.setSetting1(analyticSetting.setting1);
		theEvent.setSetting2(analyticSetting.setting2);
		theEvent.setSetting3(analyticSetting.setting3);
		theEvent.setSetting4(analyticSetting.setting4);
	}

	@Override
	public void dispose() {
		// Repeat calls do nothing. Because the receivers are cleared, no later session or
		// readiness call reaches them.
		if (!disposed) {		
			disposed = true;
			genericArguments.clear();
			receivers.clear();
		}
	}

	@Override
	public void trackingReady() {
		logger.deliverLog(LoggingLevel.DEBUG, "size receivers: " + receivers.size(), "info", "analytics");

		for (IAnalyticsEventReceiver r : receivers) {
			logger.deliverLog(LoggingLevel.DEBUG, "finish for", "info", "analytics");
			r.isFinished();
		}

		// from now on events are tracked directly instead of being kept in the bucket
		collectorReady = true;
	}

	@Override
	public void addEventOnBucket(AnalyticsPayload e) {
		// if the collector is ready, it will start to issue the event
		// otherwise it will add events on the bucket

		if (collectorReady)
			track(e);
		else
			payloadsForBucket.add(e);
	}

	@Override
	public void trackEventsOnBucket() {
		// Buffered payloads are replayed in the order they were added, each through track, so they
		// get the same enrichment and dispatch as direct calls.
		for(AnalyticsPayload payload : payloadsForBucket)
			track(payload);
	}
	
	@Override
	public void registerReceiver(IAnalyticsEventReceiver receiver) {
		// Duplicates, as judged by equals, are ignored, so a receiver is not notified twice for
		// one payload.
		if (!receivers.contains(receiver))
			receivers.add(receiver);
	}
	
	@Override
	public void startSession() {
		for (IAnalyticsEventReceiver r : receivers) {
			logger.deliverLog(LoggingLevel.DEBUG, "start session for receiver registered: "+r, "info", "event collector");
			r.startSession();
		}
	}
	
	@Override
	public void stopSession() {
		for (IAnalyticsEventReceiver r : receivers) {
			logger.deliverLog(LoggingLevel.DEBUG, "stop session for receiver registered: "+r, "info", "event collector");
			r.stopSession();
		}

	}

}
