/*
 * Shows a 360-video list: a background task downloads an MRSS feed once and delivers its videos on
 * the poll scheduler, and getters with property-change notifications expose the list, the
 * selection, the empty-list flag and the not-available caption. Player status notifications drive
 * a carousel: when playback completes, the next video in the list is chosen, wrapping to the
 * first. Both the carousel and user taps go through doSwitchVideo or doOpenVideo, which wrap a
 * Video in a Video360 for the selection command. The videoSelected id is shared state recording
 * which video is playing. dispose releases every subscription.
 */
package com.renrovo.videos360;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpProvider;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.IScheduler;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.core.ActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.PlayerStatus;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.videolist.dataretrievers.VideoParserMRSS;
import com.renrovo.videolist.models.Video;
import com.renrovo.videolist.models.Video360;
import com.renrovo.videolist.models.Videos;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.List;

import org.joda.time.Instant;

public class VideoList360ViewModel extends ViewModel   {

    private static final int MIN_POLLING_INTERVAL = 10000;

    private boolean overlayOpened;
    private IOverlayManager overlayManager;
    private ActionItem buttonVideoList;
    private Video current;
    private Video  firstSelected;
    private boolean emptyListVisibility;
    private String contentNotAvailableCaption;
    private ICommand videoSelectedCommand;
    private List<Video> videoList;
    private List<Video> videoToSwitch;
    private IScheduler pollScheduler;


    private IPathComposer pathComposer;
    private IProductLogger logger;


    private IDisposable singleSubscription;
    private IDisposable carouselSubscription;
    private IDisposable pollingSubscription;
    private IDisposable overlaySubscription;
    private IDisposable selectionSubscription;
    private IDisposable firstSelectedSubscription;
    private IDisposable videoSubscription;
    private IParser<Videos> parser;

    private boolean videoChosen;
    private String videoIdChosen;
    private boolean ignoreDifferentVideoId;
    private IAnalyticsEventTracker tracker;
    private String behavior;
    private String analyticBehavior;
    private String analyticTag;
    private String videoSelected;
    private IDivaPlayerControl<Instant> player;
    private String url;
    private boolean divaActive;

    /**
     * videoFirstSelected must be non-null, because its id is read at the end of the constructor,
     * and vocabulary is read for the caption. The carousel falls back to this video when no list
     * has arrived.
     */
    public VideoList360ViewModel(String url, IPathComposer pathComposer, IScheduler pollScheduler, String behavior, String analyticTag, IProductLogger logger, IVocabulary vocabulary, IAnalyticsEventTracker tracker, ICommand videoSelectedCommand  , final IDivaPlayerControl<Instant> player,String videoSelected,IActionItemStore actionItemStore,IOverlayManager overlayManager,final Video videoFirstSelected,IObservable<Boolean> switchVideo360Optimise) {
        divaActive =true;
        this.url = url;
        this.emptyListVisibility = true;
        this.pollScheduler=pollScheduler;
        this.videoSelectedCommand = videoSelectedCommand;

        this.logger=logger;
        this.pathComposer = pathComposer;
        this.tracker=tracker;
        this.behavior=behavior;
        this.analyticBehavior=behavior;
        this.analyticTag=analyticTag;
        this.videoSelected=videoSelected;
        this.overlayManager = overlayManager;
        this.firstSelected=videoFirstSelected;
        this.player = player;


        setContentNotAvailableCaption(vocabulary.getWord("diva_novideoavailable"));


        // The parser reports a bad feed through IllegalArgumentException, which downloadVideos
        // catches.
        this.parser = new VideoParserMRSS(this.logger, "", this.pathComposer);

        //Load the video list once on a background thread
        singleSubscription = Observables.range(0L, 1L, ThreadPoolScheduler.instance).select(new Func<Long, Videos>() {
            public Videos invoke(Long value) {
                return downloadVideos();
            }
        }).observeOn(this.pollScheduler).subscribe(new Observer<Videos>() {

            @Override
            public void onNext(Videos value) {
                // Runs on the poll scheduler, not the download thread, so the list and its
                // notifications change there.
                setVideos(value.getListVideo());
            }

        });




        //When playback completes, switch to the next video in the list
        carouselSubscription = Observables.from(player).where(new Predicate<String>() {
            public Boolean invoke(String value) {
                // The player emits property names; only the status one matters, compared without
                // case.
                return value.equalsIgnoreCase("playerstatus");
            }
        }).observeOn(UiThreadScheduler.instance).subscribe(new Observer<String>() {
            @Override
            public void onNext(String value) {
                // videoChosen makes one completion switch at most once, even if several completion
                // notifications arrive before the next video starts Playing.
                if (player.getPlayerStatus().equals(PlayerStatus.PlaybackCompleted) && !videoChosen) {
                    Video selected = null;
                    // videoList stays null until the background download has been delivered, so a
                    // completion before then skips the search.
                    for (int i = 0; videoList != null && i < videoList.size(); i++) {
                        Video video1 = videoList.get(i);
                        if (video1.getId().equals(VideoList360ViewModel.this.videoSelected)) {
                            // Example: ids [a, b, c] with c playing gives index 2 == size-1, so a
                            // is chosen; with a playing, b is chosen.
                            if((videoList.indexOf(videoList.get(i)) != videoList.size()-1))
                                selected = videoList.get(i+1);
                            else
                                selected = videoList.get(0);
                            break;
                        }
                    }
                    // A null here means the playing id is not in the list, or the list has not
                    // loaded yet.
                    if (selected != null) {
                        doSwitchVideo(selected); //Cerco prossimo video...
                    } else {
                        if(videoList != null && videoList.size() > 0) {
                            doSwitchVideo(videoList.get(0)); //Se ho una lista non nulla, prendo il primo
                        } else {
                            doSwitchVideo(videoFirstSelected); //altrimenti riproduco il first
                        }
                    }
                    // Set after the switch so later notifications skip the search until the
                    // Playing branch clears it.
                    videoChosen = true;
                } else if (player.getPlayerStatus().equals(PlayerStatus.Playing)) {
                    videoChosen = false;
                }
            }
        });

        //Re-publish the current selection each time the observable emits
        selectionSubscription = Observables.from(switchVideo360Optimise).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                setSelectedItem(current);
            }
        });



        current =firstSelected;
        // Seeding videoSelected with the first video's id means a later switch to that same video
        // restarts it instead of re-executing the command.
        videoSelected =current.getId();





    }
    /**
     * Returns Videos.empty for an empty URL, a failed request or a parser
     * IllegalArgumentException, and logs each failure. The URL is expanded by pathComposer, and
     * both timeouts are 15000 ms.
     */
    private Videos downloadVideos() {
        Videos res = Videos.empty;
        if (this.url.equals("")) {
            res =  Videos.empty;
        } else {
            HttpProvider<String> provider = new HttpTextProvider();
            provider.setConnectionTimeout(15000);
            provider.setReadTimeout(15000);

            Exceptional<String> content = provider.getContent(this.pathComposer.compose(this.url));
            if (!content.hasValue()) {
                this.logger.deliverLog(LoggingLevel.STANDARD,
                        "videoLists: error accessing or parsing the URL '" + this.url + "', parameter: 'feedUrl', " +
                                "configuration section: 'videoLists'.", "error", "videolist");
                res =  Videos.empty;
            } else {
                try {
                    res = this.parser.parse(content.value());
                    // An empty parse result is logged but still returned as is.
                    if (res.equals(Videos.empty)) {
                        this.logger.deliverLog(LoggingLevel.STANDARD,
                                "Error accessing or parsing the video list URL: '" + this.url + "' or empty video list", "error", "videolist");
                    }
                } catch (IllegalArgumentException iae) {
                    this.logger.deliverLog(LoggingLevel.STANDARD, "Error accessing or parsing the video list URL: '" + this.url + "'", "error", "videolist");

                    res = Videos.empty;
                }
            }
        }
        return res;
    }
    private void setVideos(List<Video> value) {
        this.videoList=value;
        this.raisePropertyChanged("Videos");

        // A null list and a zero-length list both count as empty.
        this.setEmptyListVisibility((this.videoList == null || this.videoList.size() <= 0));
    }
    public List<Video> getVideos() {
        return this.videoList;
    }
    private void setSelectedItem(Video item) {
        this.current=item;
        this.raisePropertyChanged("SelectedItem");

    }
    public Video getSelectedItem() {
        return this.current;
    }
    /**
     * Sets the flag that every later Video360 built here carries. The shown code never sets it
     * back to false, and this method always answers true.
     */
    public boolean canOpenVideo(Video videoToPlay) {
        this.ignoreDifferentVideoId = true;
        return true;
    }
    /**
     * Does nothing when no command is set. If the video is already selected, it is restarted by
     * seeking to the context start position, except for live streams. Otherwise videoSelected
     * takes the new id before canExecute is asked, and the selection and command run only when the
     * command accepts.
     */
    public void doSwitchVideo(Video videoToPlay) {
        if (this.videoSelectedCommand != null) {
            if( videoToPlay.getId().equals(this.videoSelected)){
                if( !player.isLive()){
                    player.seek(player.getPlayerContext().getStartPosition());
                }
            }else {
                videoSelected = videoToPlay.getId();
                Video360 video360 = new Video360(videoToPlay.getTitle(), videoToPlay.getImageUrl(), videoToPlay.getVideoUrl(), videoToPlay.getId(), videoToPlay.getLabel(), behavior, url);
                if (this.videoSelectedCommand.canExecute(video360)) {
                    this.setSelectedItem(videoToPlay);
                    video360.setIgnorDifferentVideoId(ignoreDifferentVideoId);

                        this.videoSelectedCommand.execute(video360);
                }
            }

        }
    }
    /**
     * Handles a user pick: choosing the video already selected does nothing. The id and selection
     * change only when the command accepts, and each accepted pick also sends a list-click
     * analytics event with the video id.
     */
    public void doOpenVideo(Video videoToPlay) {
        if (this.videoSelectedCommand != null && !videoToPlay.getId().equals(this.videoSelected)) {
            Video360 video360 = new Video360(videoToPlay.getTitle(), videoToPlay.getImageUrl(), videoToPlay.getVideoUrl(), videoToPlay.getId(), videoToPlay.getLabel(), behavior, url);
            if (this.videoSelectedCommand.canExecute(video360)) {
                videoSelected = videoToPlay.getId();
                this.setSelectedItem(videoToPlay);
                video360.setIgnorDifferentVideoId(ignoreDifferentVideoId);
                this.videoSelectedCommand.execute(video360);
                tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.Analytics360ListClick(videoToPlay.getId())));


            }
        }
    }
    public boolean getEmptyListVisibility() {
        return this.emptyListVisibility;
    }
    /**
     * Raises the notification only on a real change.
     */
    private void setEmptyListVisibility(boolean value) {
        if (this.emptyListVisibility != value) {
            this.emptyListVisibility = value;
            this.raisePropertyChanged("EmptyListVisibility");
        }
    }
    public String getContentNotAvailableCaption() {
        return this.contentNotAvailableCaption;
    }
    /**
     * Compares references, so an equal string held in a different object still raises a
     * notification.
     */
    private void setContentNotAvailableCaption(String value) {
        if (this.contentNotAvailableCaption != value) {
            this.contentNotAvailableCaption = value;
            this.raisePropertyChanged("ContentNotAvailableCaption");
        }
    }
    /**
     * Each subscription is disposed only if set, and all are then nulled, so a repeated call skips
     * them.
     */
    @Override
    public void dispose()
    {
        super.dispose();
        if(singleSubscription !=null)
            singleSubscription.dispose();
        if(carouselSubscription !=null)
            carouselSubscription.dispose();
        if(selectionSubscription !=null)
            selectionSubscription.dispose();
        if(firstSelectedSubscription !=null)
            firstSelectedSubscription.dispose();
        if(videoSubscription !=null)
            videoSubscription.dispose();
        if(pollingSubscription !=null)
            pollingSubscription.dispose();
        if(overlaySubscription !=null)
            overlaySubscription.dispose();
        videoSubscription = null;
        singleSubscription = null;
        pollingSubscription = null;
        overlaySubscription = null;
        carouselSubscription = null;
        selectionSubscription = null;
        firstSelectedSubscription = null;
    }
}
