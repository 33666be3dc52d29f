/*
 * Loads a video feed over HTTP, parses it as TDMF or MRSS, and publishes the list and an
 * empty-list flag to bound views through property changes. The constructor chooses one of two
 * modes from the resolved polling interval. With 0 it downloads once each time the overlay status
 * announces this list's id. Otherwise it polls on a timer while that overlay is open and stops
 * when any other id arrives. A lifecycle listener also stops polling in the background and can
 * restart it in the foreground, and dispose tears down the listener and every subscription.
 */
package com.renrovo.videolist.viewmodels;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpProvider;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IScheduler;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IOverlayStatusManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.videolist.dataretrievers.VideoParserMRSS;
import com.renrovo.videolist.dataretrievers.VideoParserTdmf;
import com.renrovo.videolist.models.Video;
import com.renrovo.videolist.models.Video360;
import com.renrovo.videolist.models.Videos;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoListViewModel extends ViewModel
{
    private static final int MIN_POLLING_INTERVAL = 10000; // ms
    /**
     * Receives the result of the one-shot download in the zero-interval mode; the timed polling
     * path does not use it.
     */
    private IScheduler pollScheduler;
    private List<Video> videoList;
    /**
     * Starts true, so the first non-empty list flips it and raises a change.
     */
    private boolean emptyListVisibility;
    private String contentNotAvailableCaption;
    private ICommand videoSelectedCommand;
    private String url;
    private String behavior;
    private IProductLogger logger;
    private IPathComposer pathComposer;    
    private IDisposable overlaySubscription;
    /**
     * Milliseconds between downloads; 0 selects the one-shot mode, and any other value is at least
     * MIN_POLLING_INTERVAL.
     */
    private int pollingIntervalResolved;
    private IDisposable pollingSubscription;
    /**
     * Holds the latest one-shot download; each matching overlay announcement assigns a new one
     * here.
     */
    private IDisposable singleSubscription;
    private IDisposable videoSubscription;
    private IParser<Videos> parser;
    /**
     * Cleared only when a running timer is stopped; a Foreground event restarts polling only while
     * it is false, then sets it back to true.
     */
    private boolean divaActive;
    /**
     * Assigned only in the polling mode, from whether the latest overlay id matches this list;
     * restartPolling does nothing while it is false, so in the zero-interval mode lifecycle events
     * never start a timer.
     */
    private boolean overlayOpened;
	private String analyticBehavior;
	private String analyticTag;
	private IAnalyticsEventTracker tracker;
    private ILifeCycleManager lifeCycleManager;
    private ILifeCycleManager.ILifeCycleListener lifeCycleListener;

    /**
     * actionItemPrefix and id are concatenated into the overlay id this list reacts to, for
     * example prefix "item" with id 3 gives "item3"; pollingInterval is text resolved through the
     * time parser.
     */
    public VideoListViewModel(String url, ITimeParser parser, IPathComposer pathComposer, IScheduler pollScheduler,
                              String feedFirstParam, String feedSecondParam, String feedAttributesParam, String feedType,
                              String analyticBehavior, String analyticTag, ICommand videoSelectedCommand, IProductLogger logger, IOverlayStatusManager overlayStatusManager,
                              IVocabulary vocabulary, final int id, final String actionItemPrefix, final IAnalyticsEventTracker tracker,
                              ILifeCycleManager lifeCycleManager, String pollingInterval, String listId,
                              String behavior) {

        // Registered before the other fields are assigned; the listener only reads fields when a
        // lifecycle event arrives later. dispose removes it.
        this.lifeCycleManager = lifeCycleManager;
        this.lifeCycleListener = new ILifeCycleManager.ILifeCycleListener() {
            @Override
            public void onStatuChanged(ILifeCycleManager.State oldStatus, ILifeCycleManager.State newStatus) {
                switch (newStatus)
                {
                    // Buried and Background share one branch: both stop the timer but keep the
                    // overlay subscription, so overlay status values still arrive.
                    case Buried:
                    case Background:
                        unsuscribePolling();
                        break;
                    case Foreground:
                        // divaActive is still true when the timer was never stopped, so Foreground
                        // then does nothing; restartPolling also needs overlayOpened to start
                        // anything.
                        if(!divaActive)
                        {
                            restartPolling();
                            divaActive = true;
                        }
                        break;
                }
            }
        };
        lifeCycleManager.addListener(this.lifeCycleListener);


        divaActive = true;
        this.url = url;
        this.emptyListVisibility = true;
        this.pollScheduler = pollScheduler;
        this.videoSelectedCommand = videoSelectedCommand;
        this.logger = logger;
        this.pathComposer = pathComposer;
        this.tracker = tracker;
        this.analyticBehavior = analyticBehavior;
        this.analyticTag = analyticTag;
        this.behavior = behavior;

        try {
            // A value the parser rejects with IllegalArgumentException is logged and treated as 0,
            // which selects the one-shot mode.
            this.pollingIntervalResolved = parser.parseTime(pollingInterval, false).intValue();
        } catch (IllegalArgumentException e) {
            this.pollingIntervalResolved = 0;
            this.logger.prepareLogForWrong(pollingInterval, Integer.toString(this.pollingIntervalResolved), "videoLists", "pollingInterval", listId, "videolist", true);
        }
        // Non-zero values under 10000 ms are raised to it: a resolved 5000 or -1 both become
        // 10000, while 0 is left alone.
        if(this.pollingIntervalResolved != 0 && this.pollingIntervalResolved < MIN_POLLING_INTERVAL)
        {
            this.logger.deliverLog(LoggingLevel.DETAILED, "Polling interval set to'" + pollingInterval + "' for the videolist '" + listId + "', using 10 secs as default. " +
                    "Configuration section: videoLists, parameter in items: pollingInterval", "warning", "videolist");
            this.pollingIntervalResolved = MIN_POLLING_INTERVAL;
        }

        this.setContentNotAvailableCaption(vocabulary.getWord("diva_novideoavailable"));

        // FEED
        if(feedType.equalsIgnoreCase("tdmf"))
            this.parser = new VideoParserTdmf(
                feedFirstParam,
                feedSecondParam
            );
        else // MRSS
            this.parser = new VideoParserMRSS(
                    logger,
                    feedAttributesParam,
                    this.pathComposer
            );
        // Zero interval: nothing runs on a timer; each status value equal to actionItemPrefix + id
        // triggers one download, and any other value is ignored.
        if(this.pollingIntervalResolved == 0) {
            this.overlaySubscription = Observables.from(overlayStatusManager.getSubject()).subscribe(new Observer<String>() {
                @Override
                public void onNext(String nextId) {
                    if (nextId.equals(actionItemPrefix + id)) {
                        // The range source runs the blocking download on ThreadPoolScheduler, and
                        // observeOn hands the parsed Videos to pollScheduler before setVideos.
                        singleSubscription = Observables.range(0L, 1L, ThreadPoolScheduler.instance)
                                .select(new Func<Long, Videos>() {
                                    @Override
                                    public Videos invoke(Long param) {
                                        return downloadVideos();
                                    }

                                }).observeOn(VideoListViewModel.this.pollScheduler)
                                .subscribe(new Observer<Videos>() {
                                    @Override
                                    public void onNext(Videos vids) {
                                        setVideos(vids.getListVideo());
                                    }
                                });
                    }
                }
            });
        }
        else {
            this.overlaySubscription = Observables.from(overlayStatusManager.getSubject()).subscribe(new Observer<String>() {
                @Override
                public void onNext(String nextId) {
                    // An empty id or any id other than this list's counts as closed and stops the
                    // timer; a matching id starts a timer through restartPolling.
                    boolean isCurrentOverlay  = !nextId.equals("") && nextId.equals(actionItemPrefix + id);
                    VideoListViewModel.this.overlayOpened = isCurrentOverlay;
                    if(!VideoListViewModel.this.overlayOpened){
                        unsuscribePolling();
                    }
                    else {
                        restartPolling();
                    }

                }
            });
        }

    }

    /**
     * Does nothing when no timer runs, so divaActive is cleared only when a poll is actually
     * stopped.
     */
    private void unsuscribePolling(){
        if (pollingSubscription != null) {
            divaActive = false;
            pollingSubscription.dispose();
            pollingSubscription = null;
        }
    }

    private void restartPolling(){
        if(overlayOpened){
            // Ticks every pollingIntervalResolved ms; because observeOn comes before select, both
            // the download and setVideos run on ThreadPoolScheduler.
            this.pollingSubscription = Observables.every(pollingIntervalResolved, TimeUnit.MILLISECONDS, ThreadPoolScheduler.instance)
                    .observeOn(ThreadPoolScheduler.instance)
                    .select(new Func<Long, Videos>() {
                        @Override
                        public Videos invoke(Long param) {
                            return downloadVideos();
                        }

                    }).subscribe(new Observer<Videos>() {
                        @Override
                        public void onNext(Videos vids) {
                            setVideos(vids.getListVideo());
                        }
                    });
        }
    }

    /**
     * Blocking fetch shared by both modes. An empty url returns Videos.empty without a request;
     * otherwise the url goes through pathComposer.compose and is fetched as text with 15-second
     * connect and read timeouts. An absent response or an IllegalArgumentException from the parser
     * is logged and yields Videos.empty.
     */
    private Videos downloadVideos()
    {
        Videos result;
        if (url.equals(""))
            result = Videos.empty;
        else {
            HttpProvider<String> provider = new HttpTextProvider();
            provider.setConnectionTimeout(1000 * 15);
            provider.setReadTimeout(1000 * 15);

            Exceptional<String> exceptional = provider.getContent(this.pathComposer.compose(this.url));
            if (exceptional.hasValue()) {
                try {
                    result = this.parser.parse(exceptional.value());
                    // An empty parse result is logged but still returned like any other result.
                    if (result.equals(Videos.empty)) {
                        this.logger.deliverLog(LoggingLevel.STANDARD, "Error accessing or parsing the video list URL: '" + url + "' or empty video list", "error", "videolist");
                    }
                } catch (IllegalArgumentException e) {
                    this.logger.deliverLog(LoggingLevel.STANDARD, "Error accessing or parsing the video list URL: '" + url + "'", "error", "videolist");
                    result = Videos.empty;
                }
            } else {
                this.logger.deliverLog(LoggingLevel.STANDARD, "videoLists: error accessing or parsing the URL '" + url + "', " +
                        "parameter: 'feedUrl', configuration section: 'videoLists'.", "error", "videolist");
                result = Videos.empty;
            }
        }
        return result;
    }

    /**
     * Raises the Videos change on every call, even for the same list, then derives the empty flag:
     * null or size 0 gives true.
     */
    private void setVideos(List<Video> value) {
        this.videoList = value;
        this.raisePropertyChanged("Videos");

        this.setEmptyListVisibility((this.videoList == null || this.videoList.size() <= 0));
    }

    public List<Video> getVideos(){
        return this.videoList;
    }

    public boolean canOpenVideo(Video video) {
        return true;
    }

    /**
     * Wraps the chosen video in a Video360 that also carries behavior and the composed feed URL;
     * the click is tracked only when the command accepts it, and before execute runs. With no
     * command nothing happens.
     */
    public void doOpenVideo(Video video) {
        if (this.videoSelectedCommand != null) {
            Video360 v = new Video360(video.getTitle(), video.getImageUrl(), video.getVideoUrl(),
                   video.getId(), video.getLabel(), behavior, this.pathComposer.compose(this.url));
            if (this.videoSelectedCommand.canExecute(v)) {
				tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoListItemClick(analyticBehavior, analyticTag, true)));
                this.videoSelectedCommand.execute(v);
            }
        }
    }

    public boolean getEmptyListVisibility() {
        return this.emptyListVisibility;
    }

    /**
     * Raises EmptyListVisibility only when the value actually changes.
     */
    private void setEmptyListVisibility(boolean value) {
        if(this.emptyListVisibility != value) {
            this.emptyListVisibility = value;
            this.raisePropertyChanged("EmptyListVisibility");
        }
    }

    public String getContentNotAvailableCaption() {
        return this.contentNotAvailableCaption;
    }

    private void setContentNotAvailableCaption(String value) {
        if (this.contentNotAvailableCaption != value) {
            this.contentNotAvailableCaption = value;
            this.raisePropertyChanged("ContentNotAvailableCaption");
        }
    }
    
    /**
     * Disposes every subscription that exists and nulls them all, so a second call does nothing
     * more; also removes the lifecycle listener, so lifecycle events no longer restart polling.
     */
    @Override
    public void dispose(){
        super.dispose();
        // Removing the listener before disposing the subscriptions means no later lifecycle event
        // can start a new timer on this model.
        this.lifeCycleManager.removeListener(this.lifeCycleListener);
        if(this.singleSubscription != null){
            this.singleSubscription.dispose();
        }
        if(this.videoSubscription != null)
        {
            this.videoSubscription.dispose();
        }
        if(this.pollingSubscription != null){
            this.pollingSubscription.dispose();
        }
        if(this.overlaySubscription != null){
            this.overlaySubscription.dispose();
        }

        this.videoSubscription = null;
        this.singleSubscription = null;
        this.pollingSubscription = null;
        this.overlaySubscription = null;
    }

}
