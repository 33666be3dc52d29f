/*
 * Drives a cast control screen: it turns the cast manager's position, duration, dismiss and
 * player-state streams into bindable properties, and turns button presses into play, pause, seek
 * and go-live calls on the same manager. Between doStartSeek and doEndSeek, position updates from
 * the stream are not applied to Value, so the value set by the view is what doEndSeek sends. Play,
 * pause and seek-bar actions are also reported to the analytics tracker. dispose releases the
 * three subscriptions.
 */
package com.renrovo.chromecast;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Tuple;

public class ChromecastModeViewModel extends ViewModel {

    @Override
    public void dispose() {
        // Each subscription is disposed and nulled, so a second dispose call is a no-op.
        if(subscriptionDismiss != null) {
            subscriptionDismiss.dispose();
            subscriptionDismiss = null;
        }
        if(subscriptionVideo != null) {
            subscriptionVideo.dispose();
            subscriptionVideo = null;
        }
        if(subscriptionChromecastPlayerState != null) {
            subscriptionChromecastPlayerState.dispose();
            subscriptionChromecastPlayerState = null;
        }
    }

    private IChromecastManager chromecastManager;
    private IAnalyticsEventTracker tracker;
    private IDisposable subscriptionVideo;
    private IDisposable subscriptionDismiss;
    private IDisposable subscriptionChromecastPlayerState;
    private boolean isSeekStarted;
    private int value;
    private int maximumValue;
    private String title;
    private boolean playVisible;
    private boolean isLiveMode;
    private boolean isGoLive;
    private boolean isLive;
    private int seekMilliseconds;
    private int duration;

    public ChromecastModeViewModel(final IChromecastManager chromecastManager, final IAnalyticsEventTracker tracker, final int seekMilliseconds) {
        super();
        this.chromecastManager = chromecastManager;
        this.tracker = tracker;
        this.seekMilliseconds = seekMilliseconds;

        this.title = "";
        this.duration = 0;

        // Positions of zero or less are dropped and repeats are skipped. Each position is then
        // paired with the latest duration, and pairs whose duration is zero or less are dropped
        // too.
        this.subscriptionVideo =
                Observables.from(this.chromecastManager.getChromecastPositionSubject())
                        .where(new Func<Integer, Boolean>() {
                            public Boolean invoke(final Integer value) {
                                return value > 0;
                            }
                        })
                        .distinctUntilChanged()
                        .combineLatest(this.chromecastManager.getChromecastDurationSubject())
                        .where(new Func<Tuple.Pair<Integer, Integer>, Boolean>() {
                            public Boolean invoke(final Tuple.Pair<Integer, Integer> pair) {
                                return pair.getSecondValue() > 0;
                            }
                        })
                        .distinctUntilChanged()
                        .subscribe(new Observer<Tuple.Pair<Integer, Integer>>() {
                            public void onNext(final Tuple.Pair<Integer, Integer> pair) {
                                // While a seek is in progress the position is left to the view,
                                // but the maximum still follows the duration.
                                if (!ChromecastModeViewModel.this.isSeekStarted) {
                                    ChromecastModeViewModel.this.setValue(pair.getFirstValue());
                                }
                                ChromecastModeViewModel.this.setMaximumValue(pair.getSecondValue());
                            }
                        });

        this.subscriptionDismiss =
                Observables.from(this.chromecastManager.getChromecastDismissSubject())
                        .subscribe(new Observer<Boolean>() {
                            public void onNext(final Boolean value) {
                                // Only a false value resets the screen; true is ignored.
                                if (!value) ChromecastModeViewModel.this.reSetAll();
                            }
                        });
        this.subscriptionChromecastPlayerState =
                this.chromecastManager.getChromecastPlayerStateSubject()
                        .subscribe(new Observer<Boolean>() {
                            public void onNext(final Boolean value) {
                                ChromecastModeViewModel.this.setPlayMode(value);
                            }
                        });
    }

    /**
     * Clears position and maximum, turns play mode off, and reloads the title and live flag from
     * the manager's current video data.
     */
    private void reSetAll() {
        this.setPlayMode(false);
        this.setValue(0);
        this.setMaximumValue(0);
        this.setTitle(this.chromecastManager.getVideoData().title);
        this.setLiveMode(this.chromecastManager.isLive());
    }

    public boolean canClickPause() {
        return true;
    }

    public void doClickPause() {
        // playVisible becomes true after a pause and false after play or go-live. GoLive is
        // offered and Live is cleared.
        this.setPlayMode(true);
        this.setLive(false);
        this.setGoLive(true);

        this.tracker.track(new AnalyticsPayload(
                new AnalyticsCoreEvents.AnalyticsChromecastPauseClick(true)
        ));
        this.chromecastManager.pauseContent();
    }

    public boolean canClickPlay() {
        return true;
    }

    public void doClickPlay() {
        this.setPlayMode(false);

        this.tracker.track(new AnalyticsPayload(
                new AnalyticsCoreEvents.AnalyticsChromecastPlayClick(true)
        ));
        this.chromecastManager.playContent();
    }

    public boolean canClickGoLive() {
        return true;
    }

    /**
     * Reverses the live flags set by doClickPause. Unlike play and pause, it sends no analytics
     * event.
     */
    public void doClickGoLive() {
        this.setPlayMode(false);
        this.setGoLive(false);
        this.setLive(true);
        this.chromecastManager.playContent();
        this.chromecastManager.seekContent(-1);

    }

    private void setPlayMode(final boolean playMode) {
        // Unchanged values raise no event, unlike the three live-flag setters below, which raise
        // one on every call.
        if (this.playVisible == playMode) return;
        this.playVisible = playMode;
        this.raisePropertyChanged("PlayMode");
    }

    public Boolean isPlayMode() {
        return this.playVisible;
    }

    private void setLiveMode(final boolean liveMode) {
        this.isLiveMode = liveMode;
        this.raisePropertyChanged("LiveMode");
    }

    public Boolean isLiveMode() {
        return this.isLiveMode;
    }

    private void setGoLive(final boolean goLive) {
        this.isGoLive = goLive;
        this.raisePropertyChanged("GoLive");
    }

    public Boolean isGoLive() {
        return this.isGoLive;
    }


    private void setLive(final boolean live) {
        this.isLive = live;
        this.raisePropertyChanged("Live");
    }

    public Boolean isLive() {
        return this.isLive;
    }

    private boolean pauseVisible;

    public void doStartSeek() {
        // Stops stream positions from overwriting Value until doEndSeek.
        this.isSeekStarted = true;
    }

    public boolean canStartSeek() {
        return true;
    }

    public void doEndSeek() {
        this.isSeekStarted = false;
        this.tracker.track(new AnalyticsPayload(
                new AnalyticsCoreEvents.AnalyticsChromecastSeekbarClick(true)
        ));
        // Value holds the position the view set during the seek, because stream updates were
        // ignored meanwhile.
        this.chromecastManager.seekContent(this.value);
    }

    public boolean canEndSeek() {
        return true;
    }

    public void doSeekBackward() {
        // The target is not clamped: with Value 5000 and seekMilliseconds 10000 it passes -5000.
        // Value itself is not changed here and waits for the next stream position.
        this.chromecastManager.seekContent(this.value - this.seekMilliseconds);
    }

    public boolean canSeekBackward() {
        return true;
    }

    public void doSeekForward() {
        // This target is not bounded by MaximumValue either: Value 55000 plus 10000, with a
        // maximum of 60000, passes 65000.
        this.chromecastManager.seekContent(this.value + this.seekMilliseconds);
    }

    public boolean canSeekForward() {
        return true;
    }

    // Value
    public void setValue(final int value) {
        // Public so the bound view can write the seek position back; an equal value raises no
        // event.
        if (this.value == value) return;
        this.value = value;
        this.raisePropertyChanged("Value");
    }

    public int getValue() {
        return this.value;
    }

    // MaximumValue
    public void setMaximumValue(final int maximumValue) {
        if (this.maximumValue == maximumValue) return;
        this.maximumValue = maximumValue;
        this.raisePropertyChanged("MaximumValue");
    }

    public int getMaximumValue() {
        return this.maximumValue;
    }

    public String getTitle() {
        return this.title;
    }

    private void setTitle(final String title) {
        // A title equal to the current one raises no event.
        if (this.title.equals(title)) return;
        this.title = title;
        this.raisePropertyChanged("Title");
    }

    private void setDuration(final int duration) {
        if (this.duration == duration) return;
        this.duration = duration;
        this.raisePropertyChanged("Duration");
    }

    public int getDuration() {
        return this.duration;
    }
}
