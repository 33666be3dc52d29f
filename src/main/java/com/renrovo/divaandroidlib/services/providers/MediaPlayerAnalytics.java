/*
 * Turns media player events into analytics calls. The constructor subscribes to six player events:
 * draw, state, max time, play, pause and seek. State changes add up viewing and paused time,
 * max-time changes drive the 25/50/75 percent milestones for on-demand streams, and requests
 * either fire videoTrackingEvent or call the analytic service with a collectData snapshot. Nothing
 * is sent until trackVideoOpenAndEnable sets enabled and resets the counters. A TimerInterval
 * started by playbackInfoEventStart reports watched time since the previous report. Player and
 * service are held weakly and set to null on dispose, and every handler except onStatus checks
 * them first.
 */
package com.renrovo.divaandroidlib.services.providers;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.events.Disposable;
import com.renrovo.divaandroidlib.events.Event;
import com.renrovo.divaandroidlib.logging.Logger;
import com.renrovo.divaandroidlib.services.AnalyticService;
import com.renrovo.divaandroidlib.services.DivaService;
import com.renrovo.divaandroidlib.services.State;
import com.renrovo.divaandroidlib.services.StreamingType;
import com.renrovo.divaandroidlib.utils.TimerInterval;
import com.renrovo.divaandroidlib.utils.Tuple;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaPlayerAnalytics implements DivaService {

    /**
     * Held weakly so this object does not keep the player alive; dispose sets it to null, after
     * which the checking handlers return early.
     */
    public WeakReference<MediaPlayerService> player = null;

    public WeakReference<AnalyticService> analyticService = null;

    /**
     * Checked before each outgoing event; false until trackVideoOpenAndEnable and again after
     * trackVideoCloseAndDisable.
     */
    private boolean enabled = false;

    /**
     * Totals in milliseconds, set to 0 by reset. totalTimeView and totalTimePaused hold only
     * finished PLAYING and PAUSED spells; leftoverTime adds the spell still open.
     */
    public Long totalTimeView = null;
    public Long totalTimePaused = null;
    public Long totalTimeOnVideo = null;
    /**
     * Position reached as a fraction of the duration, reported as a rounded percentage.
     */
    public Double maxPercentageReach = null;
    /**
     * One flag each for 25, 50 and 75 percent, so each milestone is sent at most once until the
     * next reset.
     */
    public boolean[] milestones = new boolean[]{false, false, false};

    /**
     * Millisecond timestamps: session start, last entry into PLAYING, last entry into PAUSED, and
     * the latest state with the time it began.
     */
    public long start = 0;
    public long statePlayingLast = 0;
    public long statePausedLast = 0;
    public State stateLast = null;
    public Long stateLastTs = null;

    /**
     * Carries play and pause events as (event name, false, collectData snapshot).
     */
    public Event<Tuple.Tuple3<String, Boolean, Map<String, Object>>> videoTrackingEvent = new Event<>();

    /**
     * Viewing time already reported by playback info events, so each report carries only the
     * increment.
     */
    public Long timeViewSinceLastPlaybackInfoEvent = (long)0;
    public TimerInterval interval = null;

    public MediaPlayerAnalytics(AnalyticService analyticService, MediaPlayerService player) {
        this.player = new WeakReference<>(player);
        this.enabled = false;

        // enabled is still false, so until trackVideoOpenAndEnable these handlers send nothing;
        // state changes still update the timers.
        player.safeToDraw().subscribe(this, this::onSafeToDraw);
        player.getStateChanged().subscribe(this, this::onStatus);
        player.getMaxTimeReachChange().subscribe(this, this::onMaxTimeReach);
        player.playRequest().subscribe(this, this::onPlayRequest);
        player.pauseRequest().subscribe(this, this::onPauseRequest);
        player.seekRequest().subscribe(this, this::onSeekRequest);

        this.analyticService = new WeakReference<>(analyticService);
        // reset must run here: the Long totals start as null, and onStatus adds to them.
        this.reset();
    }

    private Unit onMaxTimeReach(Long pos) {
        if((player == null) || (analyticService == null)  ) {return Unit.INSTANCE;}

        if (this.player.get() == null) {
            Logger.error("Missing MediaPlayer instance");
            return Unit.INSTANCE;
        }

        // pos divided by duration, e.g. 30000 of 120000 gives 0.25, which reaches the first
        // milestone.
        maxPercentageReach = 1.0 * pos / this.player.get().getDuration();
        trackMilestone(maxPercentageReach);

        return Unit.INSTANCE;
    }

    private void onPlayRequest() {
        if((player == null) || (analyticService == null)  ) {return;}

        MediaPlayerService player = this.player.get();
        if (player == null ) return;
        // Skips requests until getSafeToDraw() is true, and requests that would not change the
        // state (play while PLAYING, pause while PAUSED).
        if (!player.getSafeToDraw()) return;
        if (player.getState() == State.PLAYING) return;
        if (this.analyticService.get() == null) {
            Logger.error("Missing analytic service");
            return;
        }

        if (!this.enabled) {
            Logger.debug("not enabled, skipping event");
            return;
        }

        videoTrackingEvent.trigger(new Tuple.Tuple3<>("video_play", false, this.collectData()));
    }

    private void onPauseRequest() {
        if((player == null) || (analyticService == null)  ) {return;}

        MediaPlayerService player = this.player.get();
        if (player == null ) return;
        if (!player.getSafeToDraw()) return;
        if (player.getState() == State.PAUSED) return;
        if (this.analyticService.get() == null) {
            Logger.error("Missing analytic service");
            return;
        }

        if (!this.enabled) {
            Logger.debug("not enabled, skipping event");
            return;
        }

        videoTrackingEvent.trigger(new Tuple.Tuple3<>("video_pause", false, this.collectData()));
    }

    private Unit onSeekRequest(Long to) {
        if((player == null) || (analyticService == null)  ) {return Unit.INSTANCE;}

        MediaPlayerService player = this.player.get();
        if (player == null ) return Unit.INSTANCE;
        if (!player.getSafeToDraw()) return Unit.INSTANCE;

        AnalyticService as = this.analyticService.get();
        if (as == null) {
            Logger.error("Missing analytic service");
            return Unit.INSTANCE;
        }
        if (!this.enabled) {
            Logger.debug("not enabled, skipping event");
            return Unit.INSTANCE;
        }

        // The seek target in milliseconds is rounded to whole seconds, e.g. 61500 becomes 62.
        as.trackVideoSeek(this.collectData(), Commons.Maps.create("video_seek_time", (Number) Math.round(to / 1000.0)));
        return Unit.INSTANCE;
    }

    /**
     * statusInfo is (previous, new). Entering PLAYING or PAUSED stamps that state's start time,
     * and leaving it adds the elapsed span to its total. E.g. PLAYING at 1000 then PAUSED at 4000
     * adds 3000 to totalTimeView and sets statePausedLast to 4000.
     */
    private Unit onStatus(Tuple.Tuple2<State, State> statusInfo) {
        stateLast = statusInfo.second;
        stateLastTs = now();

        if (statusInfo.second == State.PLAYING) {
            statePlayingLast = now();
        }

        if (statusInfo.first == State.PLAYING) {
            totalTimeView += now() - statePlayingLast;
        }

        if (statusInfo.second == State.PAUSED) {
            statePausedLast = now();
        }

        if (statusInfo.first == State.PAUSED) {
            totalTimePaused += now() - statePausedLast;
        }
        return Unit.INSTANCE;
    }

    private Unit onSafeToDraw(Boolean isSafeToDraw) {

        if((player == null) || (analyticService == null)  ) {return Unit.INSTANCE;}

        // Only a true value leads on, and no start event is sent while the player has an error.
        if (!isSafeToDraw) return Unit.INSTANCE;

        AnalyticService analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return Unit.INSTANCE;
        }
        if (!this.enabled) {
            Logger.debug("not enabled, skipping event");
            return Unit.INSTANCE;
        }

        MediaPlayerService player = this.player.get();
        if (player == null) return Unit.INSTANCE;

        if (player.getError() != null) return Unit.INSTANCE;

        analyticService.trackVideoStart(this.collectData());
        return Unit.INSTANCE;
    }

    private Map<String, Object> playbackInfoEventData() {
        // Viewing time so far, including the open PLAYING spell, minus what was already reported;
        // the baseline then moves up, so each call changes state. E.g. 50000 ms watched with 30000
        // reported sends 20 seconds and moves the baseline to 50000.
        Long tmpPlayingTime = (totalTimeView + leftoverTime(State.PLAYING)) - timeViewSinceLastPlaybackInfoEvent;
        timeViewSinceLastPlaybackInfoEvent += tmpPlayingTime;
        return Commons.Maps.create("video_last_time_view", toSeconds(tmpPlayingTime));
    }

    private Long leftoverTime(State stateLeftover) {
        // Length of the current spell when the latest state equals stateLeftover, otherwise 0;
        // snapshots use it to count time onStatus has not yet added.
        return (stateLast != stateLeftover) ? 0 : (now() - stateLastTs);
    }


    private void sendMissingMilestoneEvents(int reachLevel) {
        if (analyticService == null) return;
        AnalyticService analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }
        // Sends each milestone up to reachLevel that is not yet flagged, so a jump straight to 0.8
        // sends 0, 1 and 2 in order. Flags are set even when disabled, so those milestones are not
        // sent before the next reset.
        for (int i = 0; i<= reachLevel; i++) {
            if (!milestones[i]) {
                milestones[i] = true;
                if (!this.enabled) {
                    Logger.debug("not enabled, skipping event");
                } else {
                    analyticService.trackVideoMilestone(i, this.collectData());
                }
            }
        }
    }

    private void trackMilestone(Double reach) {
        if (analyticService == null) return;
        if (analyticService.get() == null) {
            Logger.error("Missing analytic service");
            return;
        }

        MediaPlayerService player = this.player.get();
        if (player == null) return;

        // Streams whose type is not ON_DEMAND get no milestones.
        if (player.getStreamingType() != StreamingType.ON_DEMAND) return;

        // Bands: [0.25, 0.5) gives level 0, [0.5, 0.75) level 1, and 0.75 and above level 2; below
        // 0.25 nothing is sent.
        if (reach >= 0.25 && reach < 0.5) {
            sendMissingMilestoneEvents(0);
        }
        else if (reach >= 0.50 && reach < 0.75) {
            sendMissingMilestoneEvents(1);
        }
        else if (reach >= 0.75) {
            sendMissingMilestoneEvents(2);
        }
    }

    private Long now() {
        return System.currentTimeMillis();
    }

    private String analyticPlayerState(State s) {
        MediaPlayerService player = this.player.get();
        // An error takes priority over the state; any state other than PLAYING, including a
        // missing player, reports as pause.
        return (player != null && player.getError() != null) ? "error" :
                (player != null && player.getState() == State.PLAYING) ? "play" : "pause";
    }

    /**
     * Rounds half up to whole seconds: 1499 ms gives 1 and 1500 gives 2.
     */
    private Long toSeconds(Long ms) { return (Long)Math.round(ms / 1000.0); }

    public HashMap<String,Object> collectData() {
        HashMap<String, Object> map = new HashMap<>();

        if(player == null) {
            Logger.error("It should never happen that we get here while player was already disposed." +
                " Break here and inspect");
            return map;
        }

        if (this.player.get() == null) {
            Logger.error("Missing MediaPlayer instance");
            return map;
        }

        MediaPlayerService player = this.player.get();
        // A null or empty track name is reported as default for audio and disabled for captions.
        String currentAudiotrack =  ((player.getAudioTrack() == null) || (player.getAudioTrack().length() <= 0)) ?
                "default" : player.getAudioTrack();

        String currentCC = ((player.getCcTrack() == null) || (player.getCcTrack().length() <= 0)) ?
                "disabled" : player.getCcTrack();
        if (currentCC == "") currentCC = "disabled";

        map.put("video_current_time", toSeconds(player.getCurrentTime()));
        map.put("video_duration", toSeconds(player.getDuration()));

        if (player.getVideoBitrate() != null) {
            map.put("video_current_bitrate", Math.round(player.getVideoBitrate() / (long) 1000));
        }

        // Counts from start, which reset stamps at construction and at each
        // trackVideoOpenAndEnable.
        map.put("video_total_time_on_video", toSeconds(now() - start));
        map.put("video_total_time_paused", toSeconds(totalTimePaused + leftoverTime(State.PAUSED)));
        map.put("video_total_time_view", toSeconds(totalTimeView + leftoverTime(State.PLAYING)));
        map.put("video_max_time_reach", toSeconds(player.getMaxTimeReach()));
        // The fraction becomes a rounded percentage, e.g. 0.333 gives 33.
        map.put("video_max_precentage_reach", Math.round(maxPercentageReach * 100.0));
        map.put("video_current_status", analyticPlayerState(player.getState()));
        map.put("video_current_audiotrack", currentAudiotrack);
        map.put("video_current_closedcaption", currentCC);

        return map;
    }

    public boolean isEnabled() { return this.enabled; }

    public void trackVideoOpenAndEnable() {
        if (this.analyticService == null) return;
        AnalyticService analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        this.enabled = true;

        // Counters, milestones and the report baseline restart with each open, so time and reach
        // are per session.
        this.reset();
        analyticService.trackVideoOpen();
    }

    public void trackVideoCloseAndDisable(Map<String, Object> closeReplayParameters) {
        if (this.analyticService == null) return;
        AnalyticService analyticService = this.analyticService.get();
        if (analyticService == null) {
            Logger.error("Missing analytic service");
            return;
        }

        // Close is sent only for an enabled session, so a second call sends nothing; if the
        // service is gone, the method returns before clearing enabled.
        if (this.enabled) {
            analyticService.trackVideoClose(closeReplayParameters);
        }
        this.enabled = false;
    }

    public void trackVideoPlaybackInfoEvent() {
        if( (player != null) && (analyticService != null) ) {

            // Runs on each timer tick; once the service has gone the timer is stopped, so ticks
            // end.
            if (analyticService.get() == null) {
                playbackInfoEventStop();
                return;
            }

            if (!this.enabled) {
                Logger.debug("not enabled, skipping event");
                return;
            }

            // Returning early while disabled leaves the baseline unchanged, so that time goes into
            // the next enabled report unless a reset clears it first.
            analyticService.get().trackVideoPlaybackInfoEvent(collectData(), playbackInfoEventData());
        }


    }

    public void playbackInfoEventStart(Long timeViewThreshold) {
        // Stops any running timer first so at most one interval exists; a null threshold leaves
        // reporting stopped.
        playbackInfoEventStop();
        if (analyticService == null) return;
        if (timeViewThreshold == null) return;
        if (analyticService.get() == null) {
            Logger.error("Missing analytic service");
            return;
        }
        interval = new TimerInterval(timeViewThreshold, this::trackVideoPlaybackInfoEvent);
    }

    public void playbackInfoEventStop() {
        if (interval != null) interval.dispose();
        interval = null;
    }


    /**
     * Zeroes the totals and report baseline, clears milestones, and stamps start and stateLastTs
     * with now. stateLast and the per-state timestamps are kept, so an open spell is measured from
     * the reset time.
     */
    public void reset() {
        this.totalTimeView = (long)0;
        this.totalTimePaused = (long)0;
        this.totalTimeOnVideo = (long)0;
        this.stateLastTs = now();

        this.timeViewSinceLastPlaybackInfoEvent = (long)0;

        this.maxPercentageReach = 0.0;
        this.milestones[0] = false;
        this.milestones[1] = false;
        this.milestones[2] = false;

        this.start = now();
    }

    @Override
    public void dispose() {
        // Stops the timer and drops both references; after this, handlers that check the
        // references return early.
        videoTrackingEvent.dispose();
        playbackInfoEventStop();
        player = null;
        analyticService = null;
    }
    @Override
    public List<Disposable> getDisposables() {
        return new ArrayList<>();
    }
    @Override
    public void setDisposables(List<? extends Disposable> value){

    }
}
