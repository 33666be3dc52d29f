/*
 * Runs playback with optional dynamic ad insertion (DAI). startPlaybackInternal runs a
 * PlaybackTask to authorise the item. The authorised asset then passes a ProPlayer check, a
 * stale-state check and a play-switch check before onPlaybackReady. onPlaybackReady either starts
 * playback directly or builds an AdTracker, whose init callback reaches onDaiStatus. onDaiStatus
 * sets the asset's DAI status, configures Conviva and starts the media session, attaching
 * daiListener only when init did not fail. daiListener forwards player events to the current
 * daiSession, which stays null until startDaiSession runs, so each forwarder checks for null.
 */
package app.playback;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.bt.tv.common.reporting.Log;

import com.bt.tv.commonplayer.dai.DaiEventListener;
import ads.metadata.AdMetadata;
import app.player.AdTracker;
import app.player.PlaybackCallback;
import com.bt.tv.commonplayer.dai.DaiUiListener;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsHub;
import app.build.AndroidUtils;
import app.content.LiveStreamPlayable;
import app.content.VodPlayable;
import conviva.ConvivaTracker;
import app.dai.PlayerOverlayViewModel;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ConvivaHelper;
import app.error.CrashReporter;
import app.playable.Playable;
import app.playable.PlaybackAsset;
import app.playable.PlaybackItem;
import app.tasks.PlaybackTask;
import app.tasks.PooledTask;
import app.tasks.StopPlaybackTask;

import java.util.List;

public class DaiPlaybackSession extends PlaybackController {

  /**
   * Null until startDaiSession runs and replaced on each later DAI start. Every daiListener
   * callback checks it first, so events that arrive before a session exists are dropped.
   */
  public AdTracker daiSession = null;

  /**
   * Passed to startPlayback only when DAI init returned SUCCESS or SUCCESS_NO_ANALYTICS. Otherwise
   * playback starts with a null listener and these callbacks are not wired.
   */
  public final DaiEventListener daiListener = new DaiEventListener() {

    @Override
    public void onPlayPaused() {
      if (daiSession != null) {
        daiSession.onPlayPaused();
      }
    }

    @Override
    public void onTimedMetadataRender(List<Pair<String, String>> tags) {
      Log.d(TAG, "onTimedMetadataRender");

      if (daiSession == null) {
        Log.d(TAG, "Ignoring DAI tags with no listener");
        return;
      }

      // A batch with fewer than four tags is dropped entirely. With four or more, keys the switch
      // does not list are ignored, and absent keys stay null when passed to AdMetadata.create.
      if (tags.size() < 4) {
        Log.d(TAG, "Ignoring DAI tags - " + tags.size() + " received but need 4");
        return;
      }

      String id = null;
      String adSeconds = null;
      String startSeconds = null;
      String endSeconds = null;

      for (Pair<String, String> tag : tags) {
        Log.d(TAG, String.format("key: %s, value: %s", tag.first, tag.second));
        // A switch on a String throws NullPointerException for a null key. If a key repeats, the
        // later tag's value overwrites the earlier one.
        switch (tag.first) {
          case "YDUR":
            endSeconds = tag.second;
            break;
          case "YMID":
            id = tag.second;
            break;
          case "YSEQ":
            adSeconds = tag.second;
            break;
          case "YTYP":
            startSeconds = tag.second;
            break;
        }
      }
      daiSession.addTimedMetadata(AdMetadata.create(id, adSeconds, startSeconds, endSeconds));
    }

    @Override
    public void onPlayEnded() {
      if (daiSession != null) {
        daiSession.onPlayEnded();
      }
    }

    @Override
    public void onPlay() {
      if (daiSession != null) {
        daiSession.onPlay();
      }
    }

    @Override
    public void onPlayRelease() {
      if (daiSession != null) {
        daiSession.onPlayRelease();
      }
    }

    @Override
    public void onPlayerInitialised(PlaybackAsset.DaiStatus daiStatus) {
      Log.d(TAG, "onPlayerInitialised called");

      // The status is forwarded only when there is an active session with a player and the DAI
      // session reports active. Without a daiSession, the method just falls through to the exit
      // log.
      if (getActiveSession() != null) {
        if (getActiveSession().getNexPlayer() == null) {
          Log.e(TAG, "onPlayerInitialised: mediaplayer is NULL");
          return;
        }

        if (daiSession != null) {
          if (!daiSession.isSessionActive()) {
            Log.d(TAG, "onPlayerInitialised: DAI NOT Active");
            return;
          }
          daiSession.onPlayerEvent(daiStatus);
        }
      } else {
        Log.d(TAG, "onPlayerInitialised: active media session is null");
      }

      Log.d(TAG, "onPlayerInitialised exit");
    }

    @Override
    public void onBufferingEnd() {
      if (daiSession != null) {
        daiSession.onBufferingEnd();
      }
    }

    @Override
    public void onBufferingStart() {
      if (daiSession != null) {
        daiSession.onBufferingStart();
      }
    }

    @Override
    public void onDaiFailure() {
      // Issues the same start request as the FAILURE branch of onDaiStatus.
      DrmPlayerSession.sendStartRequest(2);
    }
  };

  /**
   * Maps the AdTracker init result to a DAI status. SUCCESS gives DAI_ACTIVE, keeps the listener,
   * initialises ad analytics and starts the session with daiListener. FAILURE clears the listener,
   * hides the DAI UI and sets DAI_STATUS_INIT_FAILED, so playback continues with no DAI events or
   * ad analytics.
   */
  private void onDaiStatus(LiveStreamPlayable player, ConvivaTracker tracker, PlaybackCallback.InitResult initResult, String cdnUrl) {
    DaiEventListener listener = daiListener;
    PlaybackAsset.DaiStatus state;
    switch (initResult) {
      case SUCCESS:
        state = PlaybackAsset.DaiStatus.DAI_ACTIVE;
        break;
      case SUCCESS_NO_ANALYTICS:
        state = PlaybackAsset.DaiStatus.DAI_ACTIVE_NO_ANALYTICS;
        break;
      case FAILURE:
        listener = null;
        DrmPlayerSession.sendStartRequest(2);
        if (adListener != null) {
          adListener.onHideDaiActive(PlaybackAsset.DaiStatus.DAI_STATUS_INIT_FAILED);
        }
        state = PlaybackAsset.DaiStatus.DAI_STATUS_INIT_FAILED;
        break;
      default:
        // Any InitResult outside the three handled values throws, and playback never starts for
        // that asset.
        throw new IllegalStateException("Unreachable code");
    }
    player.setDaiStatus(state);
    tracker.setPlaybackInfo(ConvivaHelper.buildContentInfo(player));
    if (listener != null) {
      tracker.initAdAnalytics(getView().getContext().getApplicationContext());
    }

    // A CDN URL from the ad tracker replaces the asset's content URL before playback starts; with
    // null, the original URL is kept.
    if (cdnUrl != null) {
      player.setContentUrl(cdnUrl);
    }
    startMediaSession(player, tracker, listener);
  }

  /**
   * Null unless a view model supplies it. isDaiEnabled requires it, so a session from the
   * two-argument constructor never starts DAI.
   */
  public DaiUiListener adListener;

  public DaiPlaybackSession(View view, PlaybackController.PlayerListener listener) {
    this(view, listener, null, null);
  }

  public DaiPlaybackSession(View view, PlaybackController.PlayerListener listener, PlayerOverlayViewModel viewModel, LifecycleOwner lifecycleOwner) {
    super(view, listener, DaiPlaybackSession.class.getSimpleName(), viewModel, lifecycleOwner);
    if (viewModel != null) {
      this.adListener = viewModel.getDaiUiListener();
    }
  }

  /**
   * Reports an error when the ProPlayer is required but not available
   * @param player
   * @param tracker
   * @param shouldContinue whether the ProPlayer is required
   * @return true if the error was reported, otherwise false
   */
  public final boolean handleProPlayerAvailability(PlaybackAsset player, ConvivaTracker tracker, boolean shouldContinue) {
    // Only live stream assets are checked; any other asset type returns false and playback
    // continues.
    if (player instanceof LiveStreamPlayable) {
      LiveStreamPlayable channel = (LiveStreamPlayable) player;
      if (shouldContinue && !channel.isProPlayerAvailable()) {
        logCall("ProPlayer not available, handling error");
        reportProPlayerError(channel, tracker);
        logCall("ProPlayer error handled");
        return true;
      }
    }

    return false;
  }

  /**
   * Uses the channel's own ProPlayer error if present, otherwise a newly created VC611 error. The
   * error goes to Conviva as fatal and to analytics with its code, and then the listener's
   * onMediaLoaded is called with the channel.
   */
  public final void reportProPlayerError(LiveStreamPlayable channel, ConvivaTracker tracker) {
    AppError proError = channel.getProPlayerError();
    if (proError == null) {
      logCall("ProPlayer error not defined, creating ...");
      proError = createProPlayerUnavailableError();
    }

    logCall("proplayer error: " + proError);

    logCall("Reporting fatal error to Conviva");
    tracker.reportFatalError(ConvivaHelper.buildErrorInfo(proError));

    logCall("Reporting ProPlayerLaunch MIS");
    AnalyticsHub.trackEvent(AnalyticsEvent.PRO_PLAYER_LAUNCH, proError.getErrorCode());
    logCall("Signalling onErrorRestart for media listener");
    getListener().onMediaLoaded(channel);
  }

  public final void startDaiSession(LiveStreamPlayable asset, ConvivaTracker tracker) {
    // Building the tracker only schedules the check. Playback starts later, when the callback
    // delivers the init result to onDaiStatus with the same asset and tracker.
    daiSession = new AdTracker(asset.getContentUrl(), AndroidUtils.getPackageInfo2(getView().getContext()), false, adListener, (result, cdnUrl) ->
        onDaiStatus(asset, tracker, result, cdnUrl)
    );
  }

  public final void onPlaybackReady(LiveStreamPlayable playable, PlaybackItem entry, ConvivaTracker tracker) {
    listener.onMediaAdEvent(playable, entry.getContentType());
    // DAI runs only when the asset status is DAI_STATUS_ON and a UI listener exists. Otherwise
    // content info is set here and playback starts immediately without DAI events.
    if (isDaiEnabled(playable)) {
      logCall("onPlaybackReady :: DAI IS ENABLED ::");
      startDaiSession(playable, tracker);
    } else {
      tracker.setPlaybackInfo(ConvivaHelper.buildContentInfo(playable));
      if (adListener != null) {
        adListener.onHideDaiActive(playable.getDaiStatus());
      }
      logCall("onPlaybackReady :: DAI IS DISABLED ~~ " + playable.getDaiStatusName() + " :: starting active media session :: ");
      startMediaSession(playable, tracker, null);
    }
  }

  public final void reportDaiStatus(PlaybackAsset player) {
    Playable channel = player.getChannel();
    boolean isTrailer = player.isTrailer();

    AnalyticsEvent event = null;

    // DAI_STATUS_ON emits nothing. Statuses the switch does not list, such as
    // DAI_ACTIVE_NO_ANALYTICS, fall to DAI_NOT_APPLICABLE.
    switch (player.getDaiStatus()) {
      case DAI_STATUS_ON:
        // do nothing
        break;
      case DAI_ACTIVE:
        event = AnalyticsEvent.DAI_STREAMING_FROM_CSM;
        break;
      case DAI_STATUS_OFF:
        event = AnalyticsEvent.DAI_OFF;
        break;
      case DAI_STATUS_INIT_FAILED:
        event = AnalyticsEvent.DAI_SESSION_INIT_FAILED;
        break;
      case DAI_STATUS_OFF_COOLOFF_ACTIVE:
        event = AnalyticsEvent.DAI_IN_FAILURE_TIMEOUT_PERIOD;
        break;
      default:
        event = AnalyticsEvent.DAI_NOT_APPLICABLE;
        break;
    }

    if (event != null) {
      AnalyticsEvents.trackPlayerEvent(event, channel, isTrailer);
    }
  }

  public final boolean isDaiEnabled(PlaybackAsset player) {
    return player.getDaiStatus() == PlaybackAsset.DaiStatus.DAI_STATUS_ON && adListener != null;
  }

  public final void startMediaSession(PlaybackAsset asset, ConvivaTracker tracker, DaiEventListener daiListener) {
    // The DAI status is reported only for LINEAR and EVENT content; other content types skip
    // straight to playback.
    if (Playable.ContentType.LINEAR == asset.getChannel().getContentType() || Playable.ContentType.EVENT == asset.getChannel().getContentType()) {
      reportDaiStatus(asset);
    }
    logCall("start media session");
    startPlayback(asset, tracker, daiListener);
  }

  @Override
  public String getPlayerName() {
    // Returns null until a DAI session has been created.
    return daiSession != null ? daiSession.buildUserAgent(AndroidUtils.getPackageInfo2(getView().getContext())) : null;
  }

  @Override
  public void onAuthorised(PlaybackAsset player) {
    logCall("playback with existing auth");
    // Builds a new tracker with default session info for an already-authorised asset. The cast in
    // onPlaybackReady requires a LiveStreamPlayable.
    ConvivaTracker tracker = ConvivaTracker.create(getView().getContext().getApplicationContext(), ConvivaHelper.createDefaultSessionInfo(), ConvivaHelper.buildContentInfoFromEntry(player.getPlaybackItem()));
    listener.onMediaAdEvent(player, player.getPlaybackItem().getContentType());
    onPlaybackReady((LiveStreamPlayable) player, player.getPlaybackItem(), tracker);
  }

  @Override
  public void startPlaybackInternal(PlaybackItem entry) {
    // Set before the task runs; onPlaybackAuthorised compares against it to detect that playback
    // has moved on.
    setState(PlaybackController.PlaybackState.REQUESTING_AUTH);
    ConvivaTracker tracker = ConvivaTracker.create(getView().getContext().getApplicationContext(), ConvivaHelper.createSessionInfo(entry.getContent()), ConvivaHelper.buildContentInfoFromEntry(entry));
    // Cleared for each attempt; only onPlaybackError sets it back to true.
    errorReported = false;
    setRequest(new PlaybackTask(entry, tracker, new PlaybackTask.PlaybackListener() {
      @Override
      public void onPlaybackError(AppError error, PlaybackItem entry, ConvivaTracker tracker) {
        logCall("Received playback error " + error);
        setRequest(null);

        tracker.reportFatalError(ConvivaHelper.buildErrorInfo(error));

        errorReported = true;

        getListener().onMediaFailed(entry.getContent(), error);
      }

      @Override
      public void onPlaybackAuthorised(PlaybackAsset player, ConvivaTracker tracker) {
        setRequest(null);

        // The checks run in order. A ProPlayer error stops playback. If the state has left
        // REQUESTING_AUTH, the tracker is ended and a stop task runs. Otherwise
        // handlePlaybackSwitch decides whether to continue.
        if (DaiPlaybackSession.this.handleProPlayerAvailability(player, tracker, entry.hasResumeFlag())) {
          logCall("Error returned within playback auth, not continuing");
        } else if (getState() != PlaybackController.PlaybackState.REQUESTING_AUTH) {
          logCall("Ignoring onPlaybackReady when we've moved on");
          tracker.end();

          // Non-VOD content stops with priority 0.
          int priority = 0;
          if(entry.getContent() instanceof VodPlayable) {
            priority = ((VodPlayable)entry.getContent()).getPriority();
          }
          new StopPlaybackTask(priority).execute(PooledTask.ExecutorType.START_STOP_PLAY);
        } else if(handlePlaybackSwitch((LiveStreamPlayable)player, tracker)) {
          onPlaybackReady((LiveStreamPlayable)player, entry, tracker);
        } else {
          logCall("Playback auth mismatch");
        }
      }
    }));
    getRequest().execute(PooledTask.ExecutorType.START_STOP_PLAY);
  }

  public final boolean handlePlaybackSwitch(LiveStreamPlayable player, ConvivaTracker tracker) {
    // When the response type differs from UNCHANGED, a VC090 fatal error goes to the old tracker,
    // labelled as a switch to replay or to live. Playback then restarts on a new tracker.
    // Returning false stops the caller from calling onPlaybackReady a second time; true means the
    // caller continues as normal.
    if(player.getEventPlayResponseType() != PlayerEvent.UNCHANGED.getValue()) {

      if(player.getEventPlayResponseType() == PlayerEvent.CHANGED_TO_REPLAY.getValue()) {
        tracker.reportFatalError(ConvivaHelper.buildErrorInfo(AppError.createError("VC090", PlayerType.SWITCHING_TO_REPLAY.getValue(), null, null)));
      } else {
        tracker.reportFatalError(ConvivaHelper.buildErrorInfo(AppError.createError("VC090", PlayerType.SWITCHING_TO_LIVE.getValue(), null, null)));
      }

      listener.onMediaAdEvent(player, player.getPlaybackItem().getContentType());
      ConvivaTracker newTracker = ConvivaTracker.create(getView().getContext().getApplicationContext(), ConvivaHelper.createDefaultSessionInfo(), ConvivaHelper.buildContentInfoFor(player.getChannel(),  false, player.getPlaybackItem().getPlacement()));
      onPlaybackReady(player, player.getPlaybackItem(), newTracker);
      return false;
    } else {
      return true;
    }
  }

  public final AppError createProPlayerUnavailableError() {
    AppError error = AppError.createError("VC611",
        "ProPlayer is not available from Auth response",
        "Initiating fallback to linear",
        null);

    logCall("ProPlayer VC611 error created, reporting non-fatal to Crashlytics");
    // Each manual creation of this error also records a non-fatal exception with the crash
    // reporter.
    CrashReporter.recordNonFatal(null, new IllegalStateException("Unexpected manual creation of ProPlayer error (VC611)"));
    return error;
  }

}
