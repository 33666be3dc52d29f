/*
 * Backs a video player's timeline and control bar as a bindable view model that announces every
 * change through raisePropertyChanged. It listens to a video-data stream and to the player's
 * change notifications, both handled on the UI thread. Each player update becomes a slider
 * position, elapsed and remaining durations, live and replay flags, and button states. User
 * commands, the do/can pairs, go the other way: they turn slider values and fixed offsets back
 * into seek calls on the player control. The thumb-to-time mapping, including the widened right
 * edge for live streams, is computed the same way in both directions. setView must run before the
 * video list is expanded or collapsed, and dispose ends the subscriptions the model holds.
 */
package com.renrovo.timeline.viewmodels;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.SingleThreadScheduler;
import com.renrovo.core.ActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.core.interfaces.IVisualCueService;
import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.PlayerStatus;
import com.renrovo.playback.bootstrap.DefaultTimeValueResolver;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.playback.interfaces.IDivaPlayerTimeValueResolver;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Instant;
import org.joda.time.Period;

/**
 * Most setters compare before assigning and raise a notification only on a real change. Several
 * also raise the names of computed getters, such as RemainingDuration, ElapsedDuration and
 * VisualisationEnd, whose results depend on the changed field, so bound views recompute them.
 */
public class TimelineViewModel
        extends
        ViewModel {

    /**
     * Number of taps on the trigger needed before doMaybeShowVideoEasterEgg opens the easter-egg
     * panel; the fifth tap opens it.
     */
    public static final int VIDEO_EASTER_EGG_CLICKS = 5;

    /**
     * Divisor applied to the expected programme length to widen the right end of a live timeline.
     * 20 gives a margin of one twentieth: a 60 min expected length adds 3 min past the expected
     * end.
     */
    public static final int DYNAMIC_RIGHT_DIVIDER_OFFSET = 20;
    /**
     * Slider scale bounds. The thumb value runs from KMIN to KMAX, and the resolver maps that
     * range onto the timeline's start and end instants.
     */
    private static final float KMIN = 0;
    private static final float KMAX = 100;
    // 500%
    private static final float KMAXZOOMPERCENT = 500f;
    // 100%
    private static final float KMINZOOMPERCENT = 100f;
    private static final float KZOOMINOUTDELTAPERCENT = 50f;
    /**
     * Name of the dimension resource that setView looks up at runtime to size the expanded video
     * list.
     */
    private final String DIMEN_VALUE = "list_view_360_height";
    /**
     * Static, so every instance shares it. expand and collapse read it, and it stays 0 until
     * setView has run.
     */
    private static int dimenValueListView;
    private int idListView;
    private Context context;

    private ISubject<Boolean> firstOpen;

	private IAnalyticsEventTracker tracker;
	
    /**
     * Seeds the fields that the setters compare against, then wires three subscriptions: video
     * data, player notifications and the settings action. seekBackMilliseconds is the step used by
     * both doSeekBack and doSeekForward.
     */
    public TimelineViewModel(Context context,
                             IOverlayManager overlay,
                             IScreenManager screen,
                             IDivaPlayerControl<Instant> playerControl,
                             IActionItemStore actionStore,
                             IAnalyticsEventTracker tracker,
                             IVisualCueService visualCueService,
                             IObservable<VideoData> videoDataObservable,
                             IVocabulary vocabulary,
                             int seekBackMilliseconds, boolean chapters, String settingPanelActionId, int idListView,
                             IVocabulary secondaryVocabulary,
                             ISubject<Boolean> updateSelectionVideo, boolean enableVR, boolean isSmartphone) {

        this.tracker = tracker;

        // The slider starts at the left edge of a 0..100 scale before any player data arrives.
        minimumValue = KMIN;
        maximumValue = KMAX;
        value = KMIN;

        overlayManager = overlay;
        this.actionStore = actionStore;

        this.firstOpen = firstOpen;
        this.updateSelectionVideo = updateSelectionVideo;
        this.firstLaunch360 = true;

        // The settings panel is an action item looked up by id. It may be null, in which case the
        // settings button does nothing and no action subscription is made.
        settingPanelAction = this.actionStore.get(settingPanelActionId);

        this.screen = screen;
        // Durations start at zero, not null, because each duration setter calls equals on the
        // current value before replacing it.
        startInstant = Duration.ZERO;
        currentInstant = Duration.ZERO;
        endInstant = Duration.ZERO;
        videoEndInstant = Duration.ZERO;

        timeValueResolver = new DefaultTimeValueResolver();

        divaPlayerControl = playerControl;

        fillWidth = 0;
        containerWidth = 0;

        this.visualCueService = visualCueService;

        this.seekBackMilliseconds = seekBackMilliseconds;

        // Captions start empty for the same reason: their setters call equals on the old value.
        // The lines below then fill them from the vocabulary.
        goLiveCaption = "";
        liveCaption = "";

        this.idListView = idListView;
        this.context = context;

        setAllClips(vocabulary.getWord("diva_allclips"));
        setChapters(chapters);
        // The live captions are upper-cased; the all-clips caption is used as given.
        setLiveNowCaption(vocabulary.getWord("diva_live").toUpperCase());
        setGoLiveCaption(vocabulary.getWord("diva_go_live").toUpperCase());

        if (!disposed) {
            // observeOn moves handling to the UI thread, so the property notifications raised in
            // onDataChanged fire where bound views can react.
            videoDataSubscription = Observables.from(videoDataObservable).observeOn(UiThreadScheduler.instance)
                    .subscribe(new Observer<VideoData>() {

                        @Override
                        public void onNext(VideoData t) {
                            // VR is offered only when VR is enabled, the device is a smartphone
                            // and the current video is flagged 360. Each new VideoData
                            // re-evaluates this.
                            setVREnabled(enableVR && isSmartphone && t.is360);
                            onDataChanged(t);
                        }
                    });
            // subscribe to player observable
            playerSubscription = Observables.from(playerControl).observeOn(UiThreadScheduler.instance)
                    .where(new Predicate<String>() {

                        @Override
                        public Boolean invoke(String t1) {
                            return t1.equalsIgnoreCase("playerstatus")
                                    || t1.equalsIgnoreCase("playercontext")
                                    || t1.equalsIgnoreCase("buffering")
                                    || t1.equalsIgnoreCase("live");
                        }
                    }).subscribe(new Observer<String>() {
                        @Override
                        public void onNext(String t) {
                            onPlayerSomethingChanged(t);
                        }
                    });
        }
        if (settingPanelAction != null) {
            // Keeps the button's selected state in step with the settings panel when it opens or
            // closes by other means than doOpenSettings. On each change of its Running property,
            // the current isRunning value decides whether a close or an open is tracked.
            actionSubscription = Observables.from(settingPanelAction)
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onNext(String t) {
                            if (settingPanelAction != null
                                    && t.equals("Running")) {

                                // Not running after a Running change means the panel has just
                                // closed, so the button is deselected as well as the close being
                                // tracked.
                                if (!settingPanelAction.isRunning()) {

                                	tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsSettingsPanelClose(false)));
                                	
                                    TimelineViewModel.this
                                            .setSelectedItem(false);
                                } else {
                                    tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsSettingsPanelOpen(false)));
                                }
                            }
                        }
                    });
        }
        listVisibility = false;
        animationSet = new AnimationSet(true);
    }

    private LinearLayout listView;

    /**
     * Must run before doOpenVideoList. It binds the list view by id and reads the expanded list
     * height in pixels from the named dimen resource. getIdentifier returns 0 when no such
     * resource exists, and getDimensionPixelSize then throws Resources.NotFoundException.
     */
    public void setView(View view) {
        timelineView = view;
        listView = (LinearLayout) timelineView.findViewById(idListView);
        int resourceId = context.getResources().getIdentifier(
                DIMEN_VALUE, "dimen", context.getPackageName());
        dimenValueListView = context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Copies fields of each new VideoData into the DVR flag and the easter-egg strings, and does
     * nothing once the model is disposed.
     */
    private void onDataChanged(VideoData t) {
    	
            if (!disposed) {
                dvrType = t.dvrType;
                setDvrTypeNone(dvrType == 3); // None

                // timeCodeIn is shown as UTC date and time strings. Trim out is formatted only
                // when the asset state is 3.
                setEasterEggTimeCodeIn(t.timeCodeIn.toDate());
                setEasterEggTrimIn(t.trimIn);
                setEasterEggtrimOut(t.trimOut, t.assetState);
                setEasterEggDvrType(t.dvrType);
                setEasterEggAssetState(t.assetState);
            }
    }

    private boolean isDvrTypeNone;

    public boolean isDvrTypeNone() {
        return isDvrTypeNone;
    }

    public void setDvrTypeNone(boolean value) {
        isDvrTypeNone = value;
        raisePropertyChanged("DvrTypeNone");
    }

    /**
     * Reads and writes the same field as isDvrTypeNone, so both properties always hold one value;
     * only the notification name differs.
     */
    public boolean isDvrTypeNoneWithoutMatch() {
        return isDvrTypeNone;
    }

    public void setDvrTypeNoneWithoutMatch(boolean value) {
        isDvrTypeNone = value;
        raisePropertyChanged("DvrTypeNoneWithoutMatch");
    }

    private boolean isVREnabled;

    public boolean isVREnabled() {
        return isVREnabled;
    }

    public void setVREnabled(boolean value) {
        isVREnabled = value;
        raisePropertyChanged("VREnabled");
    }

    /**
     * If the video list is visible, it is toggled closed first through doOpenVideoList; then the
     * player is asked to enter VR.
     */
    public void doEnableVr() {
    	tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.Analytics360VrButtonClick()));
        if (listVisibility) {
            doOpenVideoList();
        }
        divaPlayerControl.enabledVr();
    }

    public boolean canEnableVr() {
        return isVREnabled();
    }

    public void doPlay() {
        divaPlayerControl.play();
    }

    /**
     * The enabled state is set by onPlayerSomethingChanged: true when the player is paused,
     * prepared or in error. canPause is true only while playing.
     */
    public boolean canPlay() {
        return isAbleToPlay;
    }

    public void doPause() {
        divaPlayerControl.pause();
    }

    public boolean canPause() {
        return isAbleToPause;
    }

    private boolean isSeekStarted;

    /**
     * While isSeekStarted is true, onPlayerSomethingChanged stops overwriting the slider value
     * from the player position, so progress updates do not pull back a drag.
     */
    public void doStartSeek() {
        isSeekStarted = true;
    }

    public boolean canStartSeek() {
        return true;
    }

    /**
     * Converts the final thumb value to an instant using the same right edge as
     * onPlayerSomethingChanged, so the seek lands where the thumb shows. Example: a live stream
     * starts at 0 ms, its expected end is 3,600,000 ms and its asset end is not past the timeline
     * end. dynamicDvr is then 180,000 ms and the reference end 3,780,000 ms, and the resolver maps
     * the thumb value into 0..3,780,000.
     */
    public void doEndSeek() {
        isSeekStarted = false;

        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();

        // The widened edge applies only to a live stream whose available video ends at or before
        // the reported end position.
        boolean assetEndBeforeExpectedEnd = divaPlayerControl.isLive()
                && ctx.getVideoEndPosition().getMillis() <= ctx
                .getEndPosition().getMillis();

        long expectedDuration = ctx.getExpectedEnd().getMillis() - ctx.getStartPosition().getMillis();
        long dynamicDvr = expectedDuration / DYNAMIC_RIGHT_DIVIDER_OFFSET;

        Instant referenceTime = assetEndBeforeExpectedEnd ? ctx.getExpectedEnd().plus(dynamicDvr) : ctx.getEndPosition();
        Instant pos = timeValueResolver.getTimeFromValue(value,
                ctx.getStartPosition(), referenceTime, minimumValue,
                maximumValue);
        divaPlayerControl.seek(pos);
    }

    public boolean canEndSeek() {
        return true;
    }

    public boolean canSeekEnd() {
        return true;
    }

    /**
     * Jumps to the end of the available video. On a live stream a paused player is also started,
     * so playback resumes at the live edge.
     */
    public void doSeekEnd() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        PlayerStatus status = divaPlayerControl.getPlayerStatus();

        divaPlayerControl.seek(ctx.getVideoEndPosition());

        if (divaPlayerControl.isLive()) {
            status = divaPlayerControl.getPlayerStatus();
            if (status == PlayerStatus.Paused) {
                doPlay();
            }
        }
    }

    public boolean canSeekBack() {
        return true;
    }

    /**
     * Steps back by seekBackMilliseconds from the current position; doSeekForward steps forward by
     * the same amount. Neither clamps the result to the timeline.
     */
    public void doSeekBack() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        divaPlayerControl.seek(ctx.getCurrentPosition().minus(seekBackMilliseconds));
    }

    public void doSeekForward() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        divaPlayerControl.seek(ctx.getCurrentPosition().plus(seekBackMilliseconds));
    }

    public boolean canOpenVideoList() {
        return true;
    }

    /**
     * Toggles the video list. Opening first emits true on updateSelectionVideo, before the expand
     * animation starts. Each direction is tracked as its own analytics event.
     */
    public void doOpenVideoList() {
        if (listVisibility) {
            collapse(listView);
            setListVisibility(false);
            listVisibility = false;
            tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.Analytics360ListClose()));
        } else {
            updateSelectionVideo.onNext(true);
            expand(listView);
            setListVisibility(true);
            listVisibility = true;
            tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.Analytics360ListOpen()));
        }
    }

    /**
     * Animates a view open to the static target height, then sets WRAP_CONTENT on the last frame
     * so the view can size to its content. The duration is one millisecond per density-independent
     * pixel: 540 px at density 3.0 takes 180 ms.
     */
    public static void expand(final View v) {
        v.measure(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        final int targetHeight = dimenValueListView;

        v.getLayoutParams().height = 1;

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame before the last sets the height to target times fraction: 540 px at
                // fraction 0.5 gives 270 px.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }

        };

        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Shrinks a view from the static list height to 0 at the same one-millisecond-per-dp pace as
     * expand. It starts from dimenValueListView, not from the view's current height, so a collapse
     * started mid-expansion first jumps to the full height.
     */
    public static void collapse(final View v) {
        final int initialHeight = dimenValueListView;

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At fraction 0.25 with a 540 px start, the height is 540 - 135 = 405 px.
                v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    private boolean listVisibility;
    private AnimationSet animationSet;

    public boolean isListVisibility() {
        return listVisibility;
    }

    /**
     * Private: list visibility changes only through doOpenVideoList.
     */
    private void setListVisibility(boolean value) {
        if (listVisibility != value) {
            listVisibility = value;
            raisePropertyChanged("ListVisibility");
        }
    }

    public boolean canOpenSettings() {
        return true;
    }

    /**
     * Toggles the settings action and marks the button selected to match. With no settings action
     * this does nothing.
     */
    public void doOpenSettings() {
        if (settingPanelAction == null) {
            return;
        }
        if (settingPanelAction.isRunning()) {
            settingPanelAction.cancel();
            setSelectedItem(false);
        } else {
            settingPanelAction.run();
            setSelectedItem(true);
        }
    }

    private boolean settingsPanelSelected;

    public void setSelectedItem(boolean value) {
        settingsPanelSelected = value;
        raisePropertyChanged("SelectedItem");
    }

    public boolean getSelectedItem() {
        return settingsPanelSelected;
    }

    private boolean isReplayMode;

    private void setReplayMode(boolean value) {
        if (isReplayMode != value) {
            isReplayMode = value;
            raisePropertyChanged("ReplayMode");
        }
    }

    public Boolean isReplayMode() {
        return isReplayMode;
    }

    private boolean isLiveNow;

    private void setLiveNow(boolean value) {
        if (isLiveNow != value) {
            isLiveNow = value;
            raisePropertyChanged("LiveNow");
        }
    }

    private boolean isChapters;

    public Boolean isChapters() {
        return isChapters;
    }

    private void setChapters(boolean value) {
        if (isChapters != value) {
            isChapters = value;
            raisePropertyChanged("Chapters");
        }
    }

    public Boolean isLiveNow() {
        return isLiveNow;
    }

    private boolean isFinished;

    private void setFinished(boolean value) {
        if (isFinished != value) {
            isFinished = value;
            raisePropertyChanged("Finished");
        }
    }

    public Boolean isFinished() {
        return isFinished;
    }

    private boolean isLive;

    private void setLive(boolean value) {
        if (isLive != value) {
            isLive = value;
            raisePropertyChanged("Live");
        }
    }

    private boolean isVod;

    public Boolean isVod() {
        return isVod;
    }

    private void setVod(boolean value) {
        if (isVod != value) {
            isVod = value;
            raisePropertyChanged("Vod");
        }
    }

    public Boolean isLive() {
        return isLive;
    }

    private boolean isNotReady = false;

    /**
     * Unlike the other flag setters, this runs on every call, even for an unchanged value. The
     * visual cue service is therefore told to show or hide on every player update.
     */
    private void setNotReady(boolean value) {
        if (!value)
            visualCueService.hideCue();
        else
            visualCueService.showCue();
        isNotReady = value;
        raisePropertyChanged("NotReady");
    }

    public Boolean isNotReady() {
        return isNotReady;
    }

    private boolean isBuffering = false;

    private void setBuffering(boolean value) {
        if (isBuffering != value) {
            isBuffering = value;
            raisePropertyChanged("Buffering");
        }
    }

    public Boolean isBuffering() {
        return isBuffering;
    }

    private boolean isAbleToPlay = false;

    private void setPlayButtonEnabled(boolean value) {
        if (isAbleToPlay != value) {
            isAbleToPlay = value;
            raisePropertyChanged("PlayButtonEnabled");
        }
    }

    public Boolean isPlayButtonEnabled() {
        return isAbleToPlay;
    }

    private boolean isAbleToPause = false;

    public void setPauseButtonEnabled(boolean value) {
        if (isAbleToPause != value) {
            isAbleToPause = value;
            raisePropertyChanged("PauseButtonEnabled");
        }
    }

    public Boolean isPauseButtonEnabled() {
        return isAbleToPause;
    }

    private float minimumValue = KMIN;

    public float getMinimumValue() {
        return minimumValue;
    }

    public void setMinimumValue(float value) {
        if (value != minimumValue) {
            minimumValue = value;
            raisePropertyChanged("MinimumValue");
            raisePropertyChanged("Value");
        }
    }

    private float maximumValue = KMAX;

    public Float getMaximumValue() {
        return maximumValue;
    }

    public void setMaximumValue(Float newValue) {
        if (newValue.floatValue() != maximumValue) {
            maximumValue = newValue.floatValue();
            raisePropertyChanged("MaximumValue");
            raisePropertyChanged("Value");
        }
    }

    private float value;

    /**
     * Takes the middle element of a three-element array, matching getValues, which repeats the
     * single value three times. Unlike setValue, it does no range or change check.
     */
    public void setValues(Float[] newValue) {
        value = newValue[1].floatValue();
        raisePropertyChanged("Value");
        raisePropertyChanged("Values");
        // Fill width in pixels is (value - minimum) * containerWidth / maximum: value 25, minimum
        // 0, maximum 100 and width 400 give 100 px.
        setFillWidth((int) ((value - minimumValue) * containerWidth / maximumValue));
    }

    public Float[] getValues() {
        return new Float[]{value, value, value};
    }

    /**
     * Ignores negative and repeated values. Otherwise it stores the value, notifies both Value and
     * Values, and recomputes the fill width as setValues does.
     */
    public void setValue(Float newValue) {
        if (newValue.floatValue() != value && !(newValue.floatValue() < 0)) {
            value = newValue.floatValue();
            raisePropertyChanged("Value");
            raisePropertyChanged("Values");
            setFillWidth((int) ((value - minimumValue) * containerWidth / maximumValue));
        }
    }

    public Float getValue() {
        return value;
    }

    private Duration startInstant;

    /**
     * Also raises ElapsedDuration, because getElapsedDuration derives from this field.
     */
    private void setStartInstant(Duration newValue) {
        if (!startInstant.equals(newValue)) {
            startInstant = newValue;
            raisePropertyChanged("StartInstant");
            raisePropertyChanged("ElapsedDuration");
        }
    }

    public Duration getStartInstant() {
        return startInstant;
    }

    private Duration currentInstant;

    /**
     * The current position feeds all three derived durations, so each of them is re-announced.
     */
    private void setCurrentInstant(Duration newValue) {
        if (!currentInstant.equals(newValue)) {
            currentInstant = newValue;
            raisePropertyChanged("CurrentInstant");
            raisePropertyChanged("RemainingDuration");
            raisePropertyChanged("RemainingVideoDuration");
            raisePropertyChanged("ElapsedDuration");
        }
    }

    public Duration getCurrentInstant() {
        return currentInstant;
    }

    private Duration endInstant;

    private void setEndInstant(Duration newValue) {
        if (!endInstant.equals(newValue)) {
            endInstant = newValue;
            raisePropertyChanged("EndInstant");
            raisePropertyChanged("VisualisationEnd");
            raisePropertyChanged("RemainingDuration");
        }
    }

    private Duration videoEndInstant;

    private void setVideoEndInstant(Duration newValue) {
        if (!videoEndInstant.equals(newValue)) {
            videoEndInstant = newValue;
            raisePropertyChanged("VideoEndInstant");
            raisePropertyChanged("VisualisationEnd");
            raisePropertyChanged("RemainingVideoDuration");
        }
    }

    private Duration labelEndInstant;

    private void setLabelEndInstant(Duration newValue) {
        if (!labelEndInstant.equals(newValue)) {
            labelEndInstant = newValue;
            raisePropertyChanged("LabelEndInstant");
        }
    }

    public Duration getLabelEndInstant() {
        return labelEndInstant;
    }

    public Duration getEndInstant() {
        return endInstant;
    }

    public Duration getVideoEndInstant() {
        return videoEndInstant;
    }

    public Duration getVisualisationEnd() {
        return videoEndInstant != endInstant ? endInstant : videoEndInstant;
    }

    /**
     * Time from the current position to the timeline end, clamped to zero once past the end. An
     * end of 600,000 ms and a current position of 450,000 ms give 150,000 ms; a current position
     * of 700,000 ms gives zero.
     */
    public Duration getRemainingDuration() {
        return endInstant.compareTo(currentInstant) < 0 ? Duration.ZERO
                : new Duration(endInstant.getMillis()
                - currentInstant.getMillis());
    }

    /**
     * Same as getRemainingDuration, but measured to the end of the available video rather than to
     * the timeline end, which can be widened past it on live streams.
     */
    public Duration getRemainingVideoDuration() {
        return videoEndInstant.compareTo(currentInstant) < 0 ? Duration.ZERO
                : new Duration(videoEndInstant.getMillis()
                - currentInstant.getMillis());
    }

    /**
     * Elapsed time since the timeline start, clamped to zero. In the relative branch of
     * onPlayerSomethingChanged the start is a zero-length duration, so this equals currentInstant.
     */
    public Duration getElapsedDuration() {
        return currentInstant.compareTo(startInstant) < 0 ? Duration.ZERO
                : new Duration(currentInstant.getMillis()
                - startInstant.getMillis());
    }

    /**
     * The new width is pushed to subjectWidthTimeline before the fill width is recomputed with it.
     */
    public void setContainerWidth(Integer newValue) {
        if (containerWidth != newValue.intValue()) {
            containerWidth = newValue.intValue();
            subjectWidthTimeline.onNext(newValue);
            raisePropertyChanged("ContainerWidth");
            setFillWidth((int) ((value - minimumValue) * containerWidth / maximumValue));
        }
    }

    /**
     * Emits each new container width to subscribers of getWidthTimelineSubject.
     */
    private ISubject<Integer> subjectWidthTimeline = new ReplaySubject<>();

    public IObservable<Integer> getWidthTimelineSubject() {
        return subjectWidthTimeline;
    }

    private int containerWidth;

    public Integer getContainerWidth() {
        return containerWidth;
    }

    private int fillWidth;

    private void setFillWidth(Integer newValue) {
        if (fillWidth != newValue.intValue()) {
            fillWidth = newValue.intValue(); 
            raisePropertyChanged("FillWidth");
        }
    }

    public Integer getFillWidth() {
        return fillWidth;
    }


    private String allClips;

    public String getAllClips() {
        return allClips;
    }

    public void setAllClips(String value) {
        allClips = value;
        raisePropertyChanged("AllClips");
    }

    private String liveCaption;
    private String goLiveCaption;

    public String getGoLiveCaption() {
        return goLiveCaption;
    }

    private void setGoLiveCaption(String onGoLive) {
        if (!goLiveCaption.equals(onGoLive)) {
            goLiveCaption = onGoLive;
            raisePropertyChanged("GoLiveCaption");
        }
    }

    public String getLiveNowCaption() {
        return liveCaption;
    }

    private void setLiveNowCaption(String onLiveNow) {
        if (!liveCaption.equals(onLiveNow)) {
            liveCaption = onLiveNow;
            raisePropertyChanged("LiveNowCaption");
        }
    }

    /**
     * Set once by dispose. onDataChanged checks it, so video data that arrives after disposal
     * changes nothing.
     */
    private boolean disposed;
    private IDisposable videoDataSubscription;
    private IDisposable playerSubscription;
    private IDisposable actionSubscription;

    private IOverlayManager overlayManager;
    private IActionItemStore actionStore;
    private ISubject<Boolean> updateSelectionVideo;
    private ActionItem settingPanelAction;
    private IScreenManager screen;
    private IDivaPlayerTimeValueResolver<Instant> timeValueResolver;
    private IDivaPlayerControl<Instant> divaPlayerControl;
    private IVisualCueService visualCueService;
    private VideoData internalVideoData;
    private int seekBackMilliseconds;
    private View timelineView;
    /**
     * Distance from the live edge, 40,000 ms, within which a playing live stream counts as live
     * now rather than replay.
     */
    private static final int LIVE_TOLERANCE = 40 * 1000;
    private ActionItem videoListAction;
    /**
     * DVR type code taken from VideoData. Code 1, shown as FULL in the easter-egg panel, switches
     * the timeline to absolute clock times, and code 3 marks no DVR. It starts at 2 until data
     * arrives.
     */
    private int dvrType = 2;
    private boolean settingsEnabled = true;
    private boolean firstLaunch360;

    /**
     * Repeat calls do nothing because of the disposed flag. Each subscription, including the
     * easter-egg clock, is disposed and cleared, and then the player control and resolver are
     * dropped.
     */
    @Override
    public void dispose() {

        if (!disposed) {
            disposed = true;

            if (playerSubscription != null) {
                playerSubscription.dispose();
                playerSubscription = null;
            }
            if (videoDataSubscription != null) {
                videoDataSubscription.dispose();
                videoDataSubscription = null;
            }
            if (actionSubscription != null) {
                actionSubscription.dispose();
                actionSubscription = null;
            }
            if (easterEggTimeSubscription != null) {
                easterEggTimeSubscription.dispose();
                easterEggTimeSubscription = null;
            }

            divaPlayerControl = null;
            timeValueResolver = null;
        }
    }

    private Predicate<Boolean> untilIsFalse = new Predicate<Boolean>() {

        @Override
        public Boolean invoke(Boolean t1) {
            return !t1;
        }
    };

    private Predicate<Boolean> isTrue = new Predicate<Boolean>() {

        @Override
        public Boolean invoke(Boolean t1) {
            return t1;
        }
    };

    /**
     * Recomputes every timeline property from one snapshot of player status and context, in a
     * fixed order: flags and buttons, live and replay state, slider value, readiness, then the
     * start, current and end durations. setLive must run before setReplayMode and setLiveNow,
     * because they read the isLive field it updates.
     */
    private void onPlayerSomethingChanged(String sender) {
        PlayerStatus currentPlayerStatus = divaPlayerControl.getPlayerStatus();

        boolean playButtonEnabled = currentPlayerStatus == PlayerStatus.Paused
                || currentPlayerStatus == PlayerStatus.Prepared
                || currentPlayerStatus == PlayerStatus.Error;
        boolean pauseButtonEnabled = currentPlayerStatus == PlayerStatus.Playing;

        DivaPlayerContext<Instant> playerContext = divaPlayerControl.getPlayerContext();

        boolean notBuffering = !divaPlayerControl.isBuffering();
        boolean isPlaying = notBuffering
                && currentPlayerStatus == PlayerStatus.Playing;
        // Not ready means buffering while playing or paused. Preparing and Prepared also count,
        // through isPrepared below, and together they drive the visual cue.
        boolean isNotReady = (currentPlayerStatus == PlayerStatus.Playing || currentPlayerStatus == PlayerStatus.Paused)
                && !notBuffering;
        boolean isPrepared = currentPlayerStatus == PlayerStatus.Preparing || currentPlayerStatus == PlayerStatus.Prepared;
        boolean isFinished = currentPlayerStatus == PlayerStatus.PlaybackCompleted;


        // Year 0 UTC is the origin for absolute durations, so a Duration measured from it carries
        // the full clock time.
        Instant epoch = new DateTime(0, 1, 1, 0, 0, 0, 0,
                DateTimeZone.UTC).toInstant();
        Instant currentPosition = playerContext.getCurrentPosition().toDateTime(DateTimeZone.UTC)
                .toInstant();
        Instant startPosition = playerContext.getStartPosition().toDateTime(DateTimeZone.UTC).toInstant();
        Instant endPosition = playerContext.getEndPosition().toDateTime(DateTimeZone.UTC).toInstant();
        Instant videoStartPosition = playerContext.getVideoStartPosition().toDateTime(DateTimeZone.UTC)
                .toInstant();
        Instant videoEndPosition = playerContext.getVideoEndPosition().toDateTime(DateTimeZone.UTC).toInstant();

        // Same right-edge rule as doEndSeek. The two must stay identical, or the thumb and the
        // seek target will disagree.
        boolean assetEndBeforeExpectedEnd = divaPlayerControl.isLive()
                && playerContext.getVideoEndPosition().getMillis() <= playerContext
                .getEndPosition().getMillis();

        long expectedDuration = playerContext.getExpectedEnd().getMillis() - playerContext.getStartPosition().getMillis();
        long dynamicDvr = expectedDuration / DYNAMIC_RIGHT_DIVIDER_OFFSET;

        if (assetEndBeforeExpectedEnd) {
            endPosition = playerContext.getExpectedEnd().toDateTime(DateTimeZone.UTC).toInstant().plus(dynamicDvr);
        } else {

            endPosition = playerContext.getEndPosition().toDateTime(DateTimeZone.UTC).toInstant();
        }

        // Raise notifications
        setFinished(isFinished);
        setPlayButtonEnabled(playButtonEnabled);
        setPauseButtonEnabled(pauseButtonEnabled);
        setBuffering(divaPlayerControl.isBuffering());
        setLive(divaPlayerControl.isLive());
        setVod(!divaPlayerControl.isLive());
        // Distance behind the live edge, clamped at zero. At 55,000 ms while playing, replay is
        // true and liveNow false. At 10,000 ms while playing, replay is false and liveNow true.
        // Any status other than Playing on a live stream sets replay.
        long deltaTime = videoEndPosition.getMillis()
                - currentPosition.getMillis();
        if (deltaTime < 0) {
            deltaTime = 0;
        }
        boolean liveNow = deltaTime < LIVE_TOLERANCE;
        setReplayMode(isLive
                && ((deltaTime >= LIVE_TOLERANCE && currentPlayerStatus == PlayerStatus.Playing) || currentPlayerStatus != PlayerStatus.Playing));
        setLiveNow(isLive && liveNow
                && currentPlayerStatus == PlayerStatus.Playing);

        // The thumb follows player progress only when no drag is in progress.
        if (!isSeekStarted) {
            float actualValue = timeValueResolver.getValueFromTime(
                    currentPosition, startPosition,
                    endPosition, minimumValue,
                    maximumValue);
            setValue(actualValue);
        }
        // While dragging or playing, the displayed position is recomputed from the slider value,
        // so during a drag the time labels follow the thumb rather than the player.
        if (isSeekStarted || isPlaying) {
            currentPosition = timeValueResolver.getTimeFromValue(value,
                    startPosition, endPosition, minimumValue, maximumValue);
        }

        setNotReady(isNotReady || isPrepared);

        // Live streams with DVR type 1 show absolute times measured from year 0. All other cases
        // show times relative to the timeline start, so the start becomes zero.
        if (isLive && dvrType == 1) {
            setStartInstant(new Duration(epoch, startPosition));
            // A position before the timeline start is pinned to the start, and the relative
            // easter-egg position becomes zero.
            if (currentPosition.isBefore(startPosition)) {
                setCurrentInstant(new Duration(epoch, startPosition));
                setEasterEggAbsolutePosition(new Duration(epoch, startPosition));
                setEasterEggRelativePosition(new Duration(videoStartPosition, videoStartPosition));
                setEasterEggActualStart(startPosition.toDate());
            } else {
                setCurrentInstant(new Duration(epoch, currentPosition));
                setEasterEggAbsolutePosition(new Duration(epoch, currentPosition));
                setEasterEggRelativePosition(new Duration(videoStartPosition, currentPosition));
                setEasterEggActualStart(startPosition.toDate());
            }

            setEndInstant(new Duration(epoch, endPosition));
            setVideoEndInstant(new Duration(epoch, videoEndPosition));
        } else {

            setStartInstant(new Duration(startPosition, startPosition));
            if (currentPosition.isBefore(startPosition)) {
                setCurrentInstant(new Duration(startPosition, startPosition));
                setEasterEggAbsolutePosition(new Duration(epoch, startPosition));
                setEasterEggRelativePosition(new Duration(videoStartPosition, videoStartPosition));
                setEasterEggActualStart(startPosition.toDate());
            } else {
                setCurrentInstant(new Duration(startPosition, currentPosition));
                setEasterEggAbsolutePosition(new Duration(epoch, currentPosition));
                setEasterEggRelativePosition(new Duration(videoStartPosition, currentPosition));
                setEasterEggActualStart(startPosition.toDate());
            }

            setEndInstant(new Duration(startPosition, endPosition));
            setVideoEndInstant(new Duration(startPosition, videoEndPosition));
        }
    }

    /**
     * Counts taps only while the panel is hidden; once it is shown, the short-circuit skips the
     * increment. On reaching VIDEO_EASTER_EGG_CLICKS it shows the panel and subscribes to the
     * one-second clock, which is delivered on the UI thread.
     */
    public void doMaybeShowVideoEasterEgg() {
        if (!videoEasterEggShown && ++videoEasterEggClicks >= VIDEO_EASTER_EGG_CLICKS) {
            setVideoEasterEggShown(true);
            easterEggTimeSubscription = easterEggTimeObservable.observeOn(UiThreadScheduler.instance).subscribe(new EasterEggTimeObserver());
        }
    }

    private int videoEasterEggClicks;
    private boolean videoEasterEggShown = false;

    private void setVideoEasterEggShown(boolean value) {
        if (videoEasterEggShown != value) {
            videoEasterEggShown = value;
            raisePropertyChanged("VideoEasterEggShown");
        }
    }

    public boolean getVideoEasterEggShown() {
        return videoEasterEggShown;
    }

    /**
     * Resets the tap count so that another five taps are needed, hides the panel and stops the
     * clock.
     */
    public void doCloseVideoEasterEgg() {
        videoEasterEggClicks = 0;
        setVideoEasterEggShown(false);
        if (easterEggTimeSubscription != null) {
            easterEggTimeSubscription.dispose();
            easterEggTimeSubscription = null;
        }
    }

    /**
     * Fixed-offset seek from the current position. Nothing here clamps the target to the timeline
     * before it reaches the player control.
     */
    public void doPlusOneHour() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        divaPlayerControl.seek(ctx.getCurrentPosition().plus(1000 * 60 * 60));
    }

    public void doPlusTenMins() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        divaPlayerControl.seek(ctx.getCurrentPosition().plus(1000 * 60 * 10));
    }

    public void doPlusOneMin() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        divaPlayerControl.seek(ctx.getCurrentPosition().plus(1000 * 60));
    }

    public void doPlusTenSecs() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        divaPlayerControl.seek(ctx.getCurrentPosition().plus(1000 * 10));
    }

    public void doPlusOneSec() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        divaPlayerControl.seek(ctx.getCurrentPosition().plus(1000));
    }

    public void doMinusOneHour() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        divaPlayerControl.seek(ctx.getCurrentPosition().minus(1000 * 60 * 60));
    }

    public void doMinusTenMins() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        divaPlayerControl.seek(ctx.getCurrentPosition().minus(1000 * 60 * 10));
    }

    public void doMinusOneMin() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        divaPlayerControl.seek(ctx.getCurrentPosition().minus(1000 * 60));
    }

    public void doMinusTenSecs() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        divaPlayerControl.seek(ctx.getCurrentPosition().minus(1000 * 10));
    }

    public void doMinusOneSec() {
        DivaPlayerContext<Instant> ctx = divaPlayerControl.getPlayerContext();
        divaPlayerControl.seek(ctx.getCurrentPosition().minus(1000));
    }

    /**
     * Formats in UTC with new SimpleDateFormat instances on each call. The MMM month name follows
     * the default locale.
     */
    private void setEasterEggTimeCodeIn(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        easterEggTimeCodeInDate = dateFormat.format(date);
        easterEggTimeCodeInTime = timeFormat.format(date);
        raisePropertyChanged("EasterEggTimeCodeInDate");
        raisePropertyChanged("EasterEggTimeCodeInTime");
    }

    private void setEasterEggActualStart(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        easterEggActualStartDate = dateFormat.format(date);
        easterEggActualStartTime = timeFormat.format(date);
        raisePropertyChanged("EasterEggActualStartDate");
        raisePropertyChanged("EasterEggActualStartTime");

    }

    /**
     * Prints only the hours, minutes and seconds fields of the Period, zero-padded: 1 h 5 min 9 s
     * gives 01:05:09.
     */
    private void setEasterEggTrimIn(Period period) {
        easterEggTrimIn = String.format("%02d:%02d:%02d", period.getHours(), period.getMinutes(), period.getSeconds());
        raisePropertyChanged("EasterEggTrimIn");
    }

    /**
     * Trim out is formatted only for asset state 3, which setEasterEggAssetState labels VOD; every
     * other state shows a dash.
     */
    private void setEasterEggtrimOut(Period period, int assetState) {
        if (assetState == 3) {
            easterEggTrimOut = String.format("%02d:%02d:%02d", period.getHours(), period.getMinutes(), period.getSeconds());
        } else {
            easterEggTrimOut = "-";
        }
        raisePropertyChanged("EasterEggTrimOut");
    }

    /**
     * Maps DVR codes to labels. Codes other than 1, 2 and 3 show [UNKNOWN] and raise no error.
     */
    private void setEasterEggDvrType(int type) {
        switch (type) {
            case 1:
                easterEggDvrType = "FULL";
                break;
            case 2:
                easterEggDvrType = "LIMITED";
                break;
            case 3:
                easterEggDvrType = "NONE";
                break;
            default:
                easterEggDvrType = "[UNKNOWN]";
                break;
        }
        raisePropertyChanged("EasterEggDvrType");
    }

    private void setEasterEggAssetState(int assetState) {
        switch (assetState) {
            case 1:
                easterAssetState = "SCHEDULED";
                break;
            case 2:
                easterAssetState = "LIVE";
                break;
            case 3:
                easterAssetState = "VOD";
                break;
            default:
                easterAssetState = "[UNKNOWN]";
                break;
        }
        raisePropertyChanged("EasterEggAssetState");

    }

    private String easterEggTimeCodeInDate = "";

    public String getEasterEggTimeCodeInDate() {
        return easterEggTimeCodeInDate;
    }

    private String easterEggTimeCodeInTime = "";

    public String getEasterEggTimeCodeInTime() {
        return easterEggTimeCodeInTime;
    }

    private String easterEggActualStartDate = "";

    public String getEasterEggActualStartDate() {
        return easterEggActualStartDate;
    }

    private String easterEggActualStartTime = "";

    public String getEasterEggActualStartTime() {
        return easterEggActualStartTime;
    }

    private String easterEggTrimIn = "";

    public String getEasterEggTrimIn() {
        return easterEggTrimIn;
    }

    private String easterEggTrimOut = "";

    public String getEasterEggTrimOut() {
        return easterEggTrimOut;
    }

    private String easterEggDvrType = "";

    public String getEasterEggDvrType() {
        return easterEggDvrType;
    }

    private String easterAssetState = "";

    public String getEasterEggAssetState() {
        return easterAssetState;
    }

    /**
     * Formats one instant both in UTC and in the device's default time zone. It also records the
     * default zone's offset in Z form, such as +0100.
     */
    private void setEasterEggDates(Date date) {
        SimpleDateFormat utcDateFormat = new SimpleDateFormat("yyyy-MMM-dd");
        SimpleDateFormat utcTimeFormat = new SimpleDateFormat("HH:mm:ss");
        utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat localDateFormat = new SimpleDateFormat("yyyy-MMM-dd");
        SimpleDateFormat localTimeFormat = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat clockOffsetFormat = new SimpleDateFormat("Z");

        easterEggUTCDate = utcDateFormat.format(date);
        easterEggUTCTime = utcTimeFormat.format(date);

        easterEggDate = localDateFormat.format(date);
        easterEggTime = localTimeFormat.format(date);

        easterEggClockOffset = clockOffsetFormat.format(date);

        raisePropertyChanged("EasterEggUTCDate");
        raisePropertyChanged("EasterEggUTCTime");
        raisePropertyChanged("EasterEggDate");
        raisePropertyChanged("EasterEggTime");
        raisePropertyChanged("EasterEggClockOffset");
    }

    /**
     * Handles each tick of the one-second clock by formatting the current wall time. The tick
     * value is ignored, and errors and completion have no effect.
     */
    class EasterEggTimeObserver implements IObserver<Long> {

        @Override
        public void onNext(Long t) {
            Date date = new Date();
            setEasterEggDates(date);
        }

        @Override
        public void onError(Exception ex) {
        }

        @Override
        public void onCompleted() {
        }
    }

    private String easterEggUTCDate = "";

    public String getEasterEggUTCDate() {
        return easterEggUTCDate;
    }

    private String easterEggUTCTime = "";

    public String getEasterEggUTCTime() {
        return easterEggUTCTime;
    }

    private String easterEggDate = "";

    public String getEasterEggDate() {
        return easterEggDate;
    }

    private String easterEggTime = "";

    public String getEasterEggTime() {
        return easterEggTime;
    }

    private String easterEggClockOffset = "";

    public String getEasterEggClockOffset() {
        return easterEggClockOffset;
    }

    /**
     * Position measured from the video's own start, for the easter-egg panel.
     */
    private Duration easterEggRelativePosition = new Duration(0);

    private void setEasterEggAbsolutePosition(Duration newValue) {
        easterEggAbsolutePosition = newValue;
        raisePropertyChanged("EasterEggAbsolutePosition");
    }

    private void setEasterEggRelativePosition(Duration newValue) {
        easterEggRelativePosition = newValue;
        raisePropertyChanged("EasterEggRelativePosition");
    }

    public Duration getEasterEggRelativePosition() {
        return easterEggRelativePosition;
    }

    /**
     * Position as a duration from year 0 UTC, that is, absolute clock time.
     */
    private Duration easterEggAbsolutePosition = new Duration(0);

    public Duration getEasterEggAbsolutePosition() {
        return easterEggAbsolutePosition;
    }

    /**
     * One-second ticks on a separate scheduler. It is subscribed in doMaybeShowVideoEasterEgg, and
     * the subscription is disposed in doCloseVideoEasterEgg and dispose.
     */
    Observable<Long> easterEggTimeObservable = Observables.every(1,
            TimeUnit.SECONDS, new SingleThreadScheduler());
    /**
     * Non-null only while the easter-egg clock is running.
     */
    @SuppressWarnings("null")
    IDisposable easterEggTimeSubscription = null;
}
