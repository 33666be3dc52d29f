/*
 * Polls a configured URL for an XML video data document, parses it, and publishes each new valid
 * result to subscribers. created() runs after injection: it reads the settings, builds the HTTP
 * client, a single-thread scheduler, the parser and the restart subject, and fixes the poll
 * interval. startDownloadVideoData() must run before subscribe(), because it builds the shared
 * pipeline of timer ticks and manual restart ticks, gated by the lifecycle flag, mapped through
 * the download and filtered. Failures are reported once per streak through errorShown, which is
 * cleared by an accepted document or a change of the V.ID entry.
 */
package com.renrovo.playback.bootstrap;

import android.content.Context;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventCollector;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.interactive.VideoDataXmlParser;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.IScheduler;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.SingleThreadScheduler;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IVideoDatasProvider;
import com.renrovo.failure.DivaFailure;
import com.renrovo.failure.Failure;
import com.renrovo.failure.interfaces.IFailureManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.VideoDataSettings;

import java.util.concurrent.TimeUnit;

/**
 * Extends LogicVideoData for buildVideoData, which turns a parsed document with an accepted asset
 * state into the emitted value.
 */
public class VideoDatasProvider extends LogicVideoData implements IVideoDatasProvider{
	

	/**
	 * Used when parsing the configured interval throws IllegalArgumentException.
	 */
	private static int default_poll_interval_in_case_of_error = 30000;// 30 Secondi di default

	@IInjector.Inject private IProductLogger divaLogger;
	@IInjector.Inject private ITimeParser timeParser;
	@IInjector.Inject private IMediaPlayerFactory factory;
	@IInjector.Inject private IAnalyticsEventCollector tracker;
	@IInjector.Inject private IPathComposer pathComposer;
	@IInjector.Inject private Context context;
	@IInjector.Inject private ISettingsProvider settings;
	@IInjector.Inject private IFailureManager failureManager;
	@IInjector.Inject private ILifeCycleManager mediator;

	/**
	 * Null until startDownloadVideoData builds it, and set back to null by dispose and
	 * disposeSubscription.
	 */
	private IObservable<VideoData> internalObservable;
	/**
	 * The timer, the merge with restart ticks and the replay are all run on this one scheduler.
	 */
	private IScheduler scheduler;
	private HttpTextProvider provider;
	/**
	 * Starts empty, so the first tick that sees a non-empty V.ID entry records it and clears
	 * errorShown.
	 */
	private String videoID = "";
	private String videoDataUrl;
	private int pollIntervalVideoData;
	/**
	 * Set after a failure is reported and checked before each report, so a streak of bad ticks
	 * sends one failure and one factory notice, while logging still happens on every tick.
	 */
	private boolean errorShown;
	private IParser<VideoData> parser;
	private VideoDataSettings videoDataSettings;
	/**
	 * Extra ticks merged with the timer so that a download can run without waiting for the next
	 * poll.
	 */
	private ISubject<Long> restartDownload;
	/**
	 * Volatile because the lifecycle listener writes it and the polling pipeline reads it,
	 * possibly on different threads.
	 */
	private volatile boolean divaActive;
	/**
	 * Despite the name this is a floor: any smaller configured interval is raised to it.
	 */
	private static int MAX_POLL_INTERVAL = 5000; //the minimun poll interval in milliseconds

	@Override
	public void setVideoData( VideoData value) {
	}      

	/**
	 * Runs once injection is complete, so every injected field above can be used here.
	 */
	@IInjector.InjectCompleted 
	protected void created() {

		videoDataSettings = settings.pull( VideoDataSettings.class);
		divaActive=true;
		provider = new HttpTextProvider();
		provider.setConnectionTimeout(30000);//TODO: PARAMETRIZE
		provider.setReadTimeout(30000);//TODO: PARAMETRIZE
		scheduler = SingleThreadScheduler.newInstance();
		parser = new VideoDataXmlParser(divaLogger);	
		restartDownload = new Subject<Long>();

		try
		{
			// A setting that does not parse falls to the catch and leaves the 30000 ms default.
			pollIntervalVideoData = timeParser.parseTime(videoDataSettings.pollMilliseconds, false).intValue();
		}   
		catch (IllegalArgumentException e)
		{
			pollIntervalVideoData = default_poll_interval_in_case_of_error;
			divaLogger.deliverLog(LoggingLevel.STANDARD, "Videodata polling interval set to default (30 secs) because " +
					"the configuration is wrong. Section: videoData. Parameter: pollingInterval.", "error", "VideoData");
		} 
		divaLogger.deliverLog(LoggingLevel.VERBOSE, "Videodata polling interval set to " + pollIntervalVideoData + " ms", "info", "VideoData");
		// Example: a setting that parses to 2000 ms is raised to 5000 ms, while 45000 ms is kept.
		if (pollIntervalVideoData < MAX_POLL_INTERVAL){
			pollIntervalVideoData = MAX_POLL_INTERVAL;

		}
		divaLogger.deliverLog(LoggingLevel.DETAILED, "Url: " + videoDataUrl + " - Polling Interval : " + pollIntervalVideoData + " ms", "info", "Polling");

	}


	@Override
	public void startDownloadVideoData(){

		// Buried and Background stop new downloads and Foreground resumes them; any other state
		// leaves the flag as it is.
		mediator.addListener(new ILifeCycleManager.ILifeCycleListener() {

			@Override
			public void onStatuChanged(ILifeCycleManager.State from, ILifeCycleManager.State newStatus) {
				switch (newStatus){

				case Buried:
					divaActive=false;
					break;
				case Background:
					divaActive=false;
					break;
				case Foreground:
					divaActive=true;
					break;
				}


			};});

		// With a 5000 ms interval a tick arrives every 5 s, plus one per restart call; ticks are
		// dropped while inactive, before any HTTP request. Invalid results are filtered out, and a
		// result equal to the previous one is not emitted again. replay(1) gives each new
		// subscriber the latest value, and refCount shares one pipeline among all subscribers.
		internalObservable = Observables.every(pollIntervalVideoData, TimeUnit.MILLISECONDS, scheduler).merge(restartDownload, scheduler).where(isDivaActive()).select(downloadVideoData()).where(isVideoDataValid()).distinctUntilChanged().replay(1, scheduler).refCount();     


	}


	@Override
	public void disposeSubscription(){
		if (internalObservable!=null)
			internalObservable=null;
	}

	@Override
	public void restartDownloadVideoData(){
		// The value 0 is ignored by the download function; any value causes one download, still
		// subject to the divaActive gate.
		restartDownload.onNext(0L);
	};//called externally, avoiding wait for poll interval to elapse



	@Override
	public IDisposable subscribe(IObserver<VideoData> o) {


		// Throws NullPointerException if startDownloadVideoData has not run yet or the pipeline
		// was disposed.
		return  internalObservable.subscribe(o);



	}

	@Override
	public void dispose() {

		if (internalObservable!=null)
			internalObservable=null;

	}


	/**
	 * Called once when the pipeline is built, so one function instance, and its oneValid flag,
	 * serves every tick of that pipeline.
	 */
	private Func<Long, VideoData> downloadVideoData() {

		return new Func<Long, VideoData>(){

			// Becomes true at the first accepted asset state, after which an asset-state failure
			// is reported as Trivial rather than Severe.
			private boolean oneValid;

			@Override
			public VideoData invoke(Long tick) {

				// The URL is composed again on every tick, so changes in the path composer's
				// entries take effect on the next download; an empty URL gives Invalid with no
				// report.
				videoDataUrl = pathComposer.compose(videoDataSettings.url);

				if (videoDataUrl.equals("")){
					return VideoData.Invalid;
				}else {
					// second condition to reduce log flooding
					if(!videoID.equals(pathComposer.getEntry("V.ID")))
					{
						// A new video ID gets its own single failure report even if the previous
						// video was still failing.
						videoID = pathComposer.getEntry("V.ID");
						errorShown = false;
					}

					// No value, or an empty body, counts as a download failure.
					Exceptional<String> xmlString = provider.getContent(videoDataUrl);

					if(xmlString.hasValue() && !xmlString.value().equals("")){

						VideoData videoData = parser.parse(xmlString.value());

						// A null, Invalid or Empty parse result counts as a format error.
						if (( videoData == null) || (videoData.equals(VideoData.Invalid)) || (videoData.equals(VideoData.Empty))){
							divaLogger.deliverLog(LoggingLevel.STANDARD, "Error parsing the videodata '" + videoDataUrl + "' (Configuration section: videoData, parameter: videoDataPath)", "error", "VideoData");
							if (!errorShown)
							{
								failureManager.sendFailure(new DivaFailure.VideoDataInvalidFormat(Failure.Severity.Severe, "Failed parsing VideoData"));
								tracker.addEventOnBucket(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoDataError("2", false)));
								factory.notifyVideoDataError();
								errorShown = true;
							}
							return VideoData.Invalid;
						}

						// only the Vod and Live asset states are accepted
						if ((videoData.assetState == 2) || (videoData.assetState == 3)){
							// This flag is never cleared, so the Trivial downgrade lasts for the
							// life of the pipeline.
							oneValid = true;
							errorShown = false;  // at this point we have a valid VideoData so we need to reset it in case it failed whiel the was downloaded
							return  buildVideoData (videoData, divaLogger, timeParser, factory);
						}
						else
						{
							if (!errorShown)
							{
								// Unlike the download and parse branches, no analytics event is
								// added here.
								failureManager.sendFailure(new DivaFailure.VideoDataInvalidAssetState(oneValid?Failure.Severity.Trivial:Failure.Severity.Severe, "Invalid AssetState in video data, must be Vod or Live"));
								factory.notifyVideoDataError();
								errorShown = true;
							}

							return VideoData.Invalid;//it will be ignored because Invalid is filtered out in update Polling 
						}


					}else{
						// This is logged on every failing tick; only the failure, analytics event
						// and factory notice below are limited to once per streak.
						divaLogger.deliverLog(LoggingLevel.STANDARD, "Error loading the videodata '" + videoDataUrl + "' (Configuration section: videoData, parameter: videoDataPath)", "error", "VideoData");
						if (!errorShown)
						{
							failureManager.sendFailure(new DivaFailure.VideoDataRequestFailed(Failure.Severity.Severe, "Failed downloading VideoData"));
							tracker.addEventOnBucket(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoDataError("1", false)));
							factory.notifyVideoDataError();
							errorShown = true;
						}
						return VideoData.Invalid;
					}

				}
			}

		};
	}

	/**
	 * Applied before distinctUntilChanged, so an error streak does not count as a change: the
	 * sequence A, Invalid, A reaches subscribers as one A.
	 */
	private Predicate<VideoData> isVideoDataValid() {

		return new Predicate<VideoData>(){

			@Override
			public Boolean invoke(VideoData o) {
				return !o.equals(VideoData.Invalid);	
			}

		};
	}

	/**
	 * Checked on every tick before the download, so no request is made while the flag is false.
	 */
	private Predicate<Long> isDivaActive() {
		return new Predicate<Long>(){

			@Override
			public Boolean invoke(Long o) {
				return divaActive;
			}


		};
	}





}
