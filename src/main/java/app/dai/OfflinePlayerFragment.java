/*
 * Plays a downloaded item inside a player activity. startPlayer reads the DownloadItem from the
 * fragment arguments and may retry subtitles first; setDownloadItem then runs a parental-control
 * check, and its onDecision callback either starts playback or exits. The player and controls view
 * are created in onCreateView against the activity's video view, so most player calls assume
 * onCreateView has already run. Player events arrive on the inner PlayerEventListener, which
 * updates the controls, the picture-in-picture action and the status text, and sends failures
 * through handlePlayerError. In picture-in-picture mode a broadcast receiver turns the
 * remote-action intents built by setPipAction back into pause and resume calls, and most exits go
 * through requestExit, which acts only on its first call.
 */
package app.dai;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tv.commonplayer.ThumbnailsException;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.player.views.BasePlayerFragment;
import com.bt.tve.otg.player.views.PlayerControlsView;
import com.bt.tve.otg.util.ParentalControl;

import app.analytics.AnalyticsEvent;
import app.content.DownloadItem;
import app.content.DownloadStatus;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler2;

import app.error.ErrorHandler;
import app.playable.Playable;
import app.playable.PlaybackAsset;
import app.playable.PlaybackItem;
import app.playback.PlaybackController;
import app.playback.PlaybackLauncher;
import app.playback.PlayerFactory;
import app.tasks.CheckTask;
import app.tasks.LookupTask;
import app.tasks.PooledTask;

import java.util.ArrayList;

public class OfflinePlayerFragment extends BasePlayerFragment implements ParentalControl.DecisionListener {
    public static final String TAG = OfflinePlayerFragment.class.getSimpleName();

    /**
     * Item currently bound for playback; null until setDownloadItem runs, and isCurrentItem,
     * isCurrentContent and startPlayback dereference it without a null check.
     */
    public DownloadItem downloadItem;
    /**
     * Receiver for PiP media-control broadcasts; set by registerPipReceiver and reset to null on
     * unregister, so a second unregister does nothing.
     */
    public BroadcastReceiver pipReceiver;
    public PlayerControlsView playerView;
    /**
     * Set by the first requestExit so later calls return early.
     */
    public boolean exitRequested = false;

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public boolean isLive() {
        return false;
    }

    /**
     * Reports player.isLive() as the playing state; updatePipActions picks its PiP action from
     * this value.
     */
    public boolean isPlayerPlaying() {
        return player.isLive();
    }

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public void startPlayer() {
        // Without a download_item argument there is nothing to play, so the host activity is
        // finished.
        if (getArguments() == null || !getArguments().containsKey("download_item")) {
            if (getActivity() != null) {
                getActivity().finish();
                return;
            }
            return;
        }
        playerView.setLoadingVisible(true);
        playerView.hideControls();
        // Checks the field, not the local declared below: a previously bound item means the player
        // may still be running, so it is stopped before the new item loads.
        if (downloadItem != null && player != null) {
            player.stop();
        }
        // Bundle.getByte returns 0 when the key is absent, so only an explicit 1 requests a
        // subtitle retry.
        boolean retrySubtitles = getArguments().getByte("retry_subtitles") == 1;
        DownloadItem downloadItem = getArguments().getParcelable("download_item");
        // Items not in DOWNLOADED state are ignored, which leaves the loading indicator shown.
        if (downloadItem != null && downloadItem.getDownloadStatus() == DownloadStatus.DOWNLOADED) {
            if (retrySubtitles) {
                // The task's boolean result is passed to onSubtitlesDownloaded, which either
                // re-fetches the item or relaunches playback.
                new CheckTask(downloadItem.getId(), offlineSubtitles -> onSubtitlesDownloaded(downloadItem, offlineSubtitles))
                        .execute(PooledTask.ExecutorType.DEFAULT);
            } else {
                setDownloadItem(downloadItem);
            }
        }
    }

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public void onLocationReady() {
    }

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public void releasePlayer() {
    }

    /**
     * pausePlayer, resumePlayer, seekPlayer and getPlayerPosition use player without a null check,
     * so they need onCreateView to have created it.
     */
    public void pausePlayer() {
        player.pause();
    }

    public void resumePlayer() {
        player.resumePlayback();
    }

    public void seekPlayer(int pos) {
        player.seekTo(pos);
    }

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public void reloadContent() {
    }

    public int getPlayerPosition() {
        return player.getPlaybackPosition();
    }

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public void onNetworkStatusChanged(String status) {
    }

    public Bitmap getThumbnail(int progress) throws ThumbnailsException {
        // Returns null instead of throwing once the player is gone, so callers must handle a null
        // bitmap.
        if (player == null) {
            Log.w(TAG, "Ignoring seek when player has ended");
            return null;
        }
        return player.getThumbnailOnSeek(progress);
    }

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public PlaybackItem.Placement getPlaybackState() {
        return null;
    }

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public void onPlaybackStopped() {
    }

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public boolean canResume() {
        return false;
    }

    public DownloadItem getDownloadItem() {
        return downloadItem;
    }

    /**
     * Case-insensitive id match against the bound item; throws NullPointerException if no item is
     * bound yet. isCurrentContent does the same with the asset GUID.
     */
    public boolean isCurrentItem(String id) {
        return id.equalsIgnoreCase(downloadItem.getId());
    }

    public boolean isCurrentContent(String id) {
        return id.equalsIgnoreCase(downloadItem.getAssetGuid());
    }

    /** Shows the error in the player activity, or exits and shows it on its own when there is none. */
    public final void handlePlayerError(AppError error, ErrorHandler errorHandler) {
        // The no-argument Handler uses the calling thread's Looper, which must exist; posting
        // defers the exit until the current call has returned.
        FragmentActivity activity = getActivity();
        if (activity instanceof PlayerActivity) {
            ((PlayerActivity) activity).showErrorWithCallback(error, errorHandler);
        } else {
            new Handler().post(() -> exitPlayerWithError(error));
        }
    }

    private void exitPlayerWithError(AppError error) {
        Log.d(TAG, "calling exitPlayer from runnable: player is " + player);
        // Exit first, then show a standalone error, since there is no player activity to host it.
        requestExit(false, "Error where no current player activity", false);
        ErrorHandler2.showSimple(error);
    }

    private void onSubtitlesDownloaded(DownloadItem downloadItem, boolean success) {
        if (success) {
            Log.d(getTag(), "Subtitles downloaded successfully - get updated DownloadItem");
            // LookupTask re-reads the item by id, so setDownloadItem receives a fresh copy rather
            // than the one taken from the arguments.
            new LookupTask(downloadItem.getId(), this::setDownloadItem).execute(PooledTask.ExecutorType.DEFAULT);
        } else {
            Log.d(getTag(), "Subtitles download failed again - show error again");
            // When attached, finish this activity and launch playback of the same download again
            // by id; when detached nothing happens.
            if (getActivity() != null) {
                getActivity().finish();
                PlaybackLauncher.playDownloadById(downloadItem.getId());
            }
        }
    }

    public final void setDownloadItem(DownloadItem downloadItem) {
        // The field must be set before the check, because onDecision can call startPlayback, which
        // reads it.
        this.downloadItem = downloadItem;
        ParentalControl.checkCertificate(downloadItem, false, this);
    }

    @Override // com.bt.tve.otg.util.ParentalControl.DecisionListener
    public void onDecision(boolean decision) {
        // true starts playback; false exits without keeping the position.
        if (decision) {
            startPlayback();
            return;
        }
        requestExit(false, "Parental prompt rejected", false);
    }

    public final void startPlayback() {
        // Requests playback of the item's feature, then binds the controls view to the same item.
        player.requestPlayback(downloadItem.toFeature());
        playerView.bind(downloadItem);
    }

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public boolean restoreState(Bundle savedState) {
        // Restores only when a saved item exists, an item is already bound and both ids match
        // exactly (case-sensitive, unlike isCurrentItem).
        DownloadItem parcelable = (DownloadItem) savedState.getParcelable("download_item");
        if (parcelable == null || downloadItem == null) {
            return false;
        }
        return downloadItem.getId().equals(parcelable.getId());
    }

    public final void registerPipReceiver() {
        // Registration is skipped when detached or when the activity is finishing, leaving
        // pipReceiver unchanged.
        Activity activity = getActivity();
        if (activity == null) {
            Log.e(getTag(), "Ignoring PiP request as activity is gone");
        } else if (!activity.isFinishing()) {
            pipReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only the media_control action is handled. control_type 1 resumes and 2
                    // pauses, matching the values setPipAction puts in its intents; any other
                    // value, including a missing extra read as 0, is ignored. Each branch logs
                    // analytics first and refreshes the control state when the controls view
                    // exists.
                    if (intent != null && "media_control".equals(intent.getAction())) {
                        int controlType = intent.getIntExtra("control_type", 0);
                        if (controlType != 1) {
                            if (controlType != 2) {
                                return;
                            }
                            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PIP_PAUSE, downloadItem, false);
                            pausePlayer();
                            if (playerView != null) {
                                playerView.updateControlState();
                                return;
                            }
                            return;
                        }
                        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PIP_RESUME, downloadItem, false);
                        resumePlayer();
                        if (playerView != null) {
                            playerView.updateControlState();
                        }
                    }
                }
            };
            // Registered on the activity, so unregisterPipReceiver and onDestroy unregister
            // through getActivity() as well.
            getActivity().registerReceiver(pipReceiver, new IntentFilter("media_control"));
        }
    }

    public final void unregisterPipReceiver() {
        Context activity = getActivity();
        if (activity == null) {
            Log.e(getTag(), "Ignoring PiP request as activity is gone");
            return;
        }
        BroadcastReceiver broadcastReceiver = pipReceiver;
        if (broadcastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver it does not know;
            // that is logged and the field is cleared anyway.
            try {
                activity.unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException unused) {
                Log.e(TAG, "Receiver not registered with the current activity.");
            }
            pipReceiver = null;
        }
    }

    public void updatePipActions() {
        // No action update while buffering or while accessibility blocks PiP.
        if (isBuffering() || isAccessibilityBlockingPip()) {
            return;
        }
        // true installs the PLAY action (control type 1, handled as resume), false the PAUSE
        // action (control type 2, handled as pause).
        if (isPlayerPlaying()) {
            setPipAction(R.drawable.ic_cast_play, "PLAY", 1, 1);
        } else {
            setPipAction(R.drawable.ic_cast_pause, "PAUSE", 2, 2);
        }
    }

    public final void setPipAction(int drawableId, String contentDescriptionAndLabel, int controlType, int requestCode) {
        // RemoteAction and PictureInPictureParams exist from API 26; below that this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            Activity activity = getActivity();
            if (activity == null) {
                Log.e(getTag(), "Ignoring PiP request as activity is gone");
                return;
            }
            Icon createWithResource = Icon.createWithResource(getContext(), drawableId);
            if (createWithResource != null) {
                ArrayList<RemoteAction> arrayList = new ArrayList<>();
                // The list holds one action, so each call replaces the previous PiP action.
                // Distinct request codes keep the PLAY and PAUSE broadcasts as separate
                // PendingIntents, and the control_type extra is what the receiver reads back.
                arrayList.add(new RemoteAction(createWithResource, contentDescriptionAndLabel, contentDescriptionAndLabel, PendingIntent.getBroadcast(activity, requestCode, new Intent("media_control").putExtra("control_type", controlType), 201326592)));
                activity.setPictureInPictureParams(new PictureInPictureParams.Builder().setActions(arrayList).build());
            }
        }
    }

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public void onPipEnter() {
        super.onPipEnter();
        Log.d(TAG, "OPF - onPictureInPictureModeEnter");
        sSessionActive = false;
        if (playerView != null) {
            playerView.dismissControls();
        }
        // Registered after the controls are dismissed, so PiP action broadcasts reach the player
        // while in PiP.
        registerPipReceiver();
    }

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public void onPipExit() {
        super.onPipExit();
        Log.d(TAG, "OPF - onPictureInPictureModeExit");
        // Stops listening for PiP broadcasts once the activity leaves picture-in-picture.
        unregisterPipReceiver();
    }

    @Override // com.bt.tve.otg.player.views.BasePlayerFragment
    public void requestExit(boolean keepPlayerPosition, String reason, boolean allowHandleError) {
        Log.v(TAG, "Exiting offline player due to : " + reason + " with player:" + player);
        // The guard makes exit run once: the base call, stop and finish happen only for the first
        // of the error, end and rejection paths that call in.
        if (exitRequested) {
            Log.v(TAG, "Ignoring duplicate request to exit player");
            return;
        }
        // The base call always receives true as its third argument, whatever allowHandleError was.
        super.requestExit(keepPlayerPosition, reason, true);
        exitRequested = true;
        if (player != null) {
            player.stop();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void updateZoomState() {
        // The boolean from toggleVideoSize is passed straight to the activity's setCutoutMode.
        boolean toggleVideoSize = player.toggleVideoSize();
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).setCutoutMode(toggleVideoSize);
        }
    }

    @Override
    public Playable getPlayable() {
        return downloadItem;
    }

    @Override
    public void setPlayerViewport(int top, int right, int bottom, int left) {
        // Insets only move subtitles and are ignored when no player exists; the argument order is
        // top, right, bottom, left.
        if (player != null) {
            player.setSubtitlesInsets(top, right, bottom, left);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Activity activity = getActivity();
        // Returns null, with no view, when detached.
        if (activity == null) {
            Log.e(getTag(), "onCreateView will null activity");
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_offline, container, false);
        // The video surface is looked up in the activity's layout, not the inflated fragment view,
        // so the host activity must contain R.id.videoview; the player created here is what the
        // player methods above depend on.
        player = PlayerFactory.createBasicPlayer(activity.findViewById(R.id.videoview), new PlayerEventListener());
        playerView = new PlayerControlsView(view, this);
        return view;
    }

    @Override
    public void onDestroy() {
        // Same unregister as unregisterPipReceiver but silent when detached;
        // ParentalControl.clearAccepted runs on every destroy, before the base onDestroy.
        if (!(pipReceiver == null || getActivity() == null)) {
            try {
                getActivity().unregisterReceiver(pipReceiver);
            } catch (IllegalArgumentException unused) {
                Log.e(TAG, "Receiver not registered with the current activity.");
            }
            pipReceiver = null;
        }
        ParentalControl.clearAccepted();
        super.onDestroy();
    }

    /**
     * Inner class so the callbacks can reach the fragment's player, playerView and requestExit.
     */
    public class PlayerEventListener implements PlaybackController.PlayerListener {
        @Override // app.playback.PlaybackController.PlayerListener
        public void onMediaAdEvent(PlaybackAsset playbackAsset, Playable.ContentType contentType) {
        }

        @Override // app.playback.PlaybackController.PlayerListener
        public void onMediaLoaded(PlaybackAsset playbackAsset) {
        }

        @Override // app.playback.PlaybackController.PlayerListener
        public void onMediaTimeUpdated(Playable entry, long currentTime) {
        }

        @Override // app.playback.PlaybackController.PlayerListener
        public void onPositionChanged(int position) {
        }

        @Override // app.playback.PlaybackController.PlayerListener
        public void onReleased() {
        }

        @Override // app.playback.PlaybackController.PlayerListener
        public void onPlaybackReady() {
        }

        public PlayerEventListener() {
        }

        @Override // app.playback.PlaybackController.PlayerListener
        public void onMediaStarted(Playable entry) {
            // On this callback the stopped status text is set and the fragment exits without
            // keeping the position.
            setStatusMessage(R.string.player_state_stopped);
            requestExit(false, "Media ended", true);
        }

        @Override // app.playback.PlaybackController.PlayerListener
        public void onMediaRequested(PlaybackAsset asset) {
            // Shows controls, refreshes the duration and switches to the pause icon before
            // refreshing the PiP action.
            setStatusMessage(R.string.player_state_playing);
            playerView.onControlsShown();
            playerView.refreshDuration();
            playerView.showPauseIcon();
            updatePipActions();
        }

        @Override // app.playback.PlaybackController.PlayerListener
        public void onPlaybackFinished() {
            // Switches to the play icon and refreshes the PiP action to match.
            setStatusMessage(R.string.player_state_paused);
            playerView.showPlayIcon();
            updatePipActions();
        }

        @Override // app.playback.PlaybackController.PlayerListener
        public void onMediaFailed(Playable entry, AppError error) {
            // Failures after detach are only logged, since status text and error display both need
            // the activity.
            if (getActivity() == null) {
                Log.e(OfflinePlayerFragment.TAG, "Player is no longer attached to a context");
                return;
            }
            setStatusMessage(R.string.player_state_error);
            // handlePlayerError passes this handler only to PlayerActivity.showErrorWithCallback,
            // and the PlayerActivity casts below rely on that.
            handlePlayerError(error, new ErrorHandler() {
                @Override
                public void handleError(AppError error) {
                    if (getActivity() != null) {
                        ((PlayerActivity) getActivity()).clearErrorShown();
                    }
                    requestExit(false, "Error action back press", true);
                }

                @Override
                public boolean handleAction(AppError error, AppError.ErrorActionType action) {
                    // BACK and NONE clear the shown error and exit, returning true to mark the
                    // action handled; any other action returns false.
                    switch (action) {
                        case BACK:
                        case NONE:
                            if (getActivity() != null) {
                                ((PlayerActivity) getActivity()).clearErrorShown();
                            }
                            OfflinePlayerFragment.this.requestExit(false, "Error action:" + action.name(), true);
                            return true;
                        default:
                            return false;
                    }
                }
            });
        }

        @Override // app.playback.PlaybackController.PlayerListener
        public void onMediaProgress(Playable entry, int position) {
            playerView.setPlaybackProgress(position);
        }

        @Override // app.playback.PlaybackController.PlayerListener
        public void onMediaPaused(Playable entry) {
            setStatusMessage(R.string.player_state_buffering);
        }

        @Override // app.playback.PlaybackController.PlayerListener
        public void onMediaResumed(Playable entry) {
            // The host activity must extend BaseTVActivity. Status and padding update only while
            // it is not in the foreground; otherwise only an error is logged.
            if (getActivity() != null && !((BaseTVActivity) getActivity()).isInForeground()) {
                setStatusMessage(R.string.player_state_ready);
                playerView.updatePadding();
                return;
            }
            Log.e(OfflinePlayerFragment.TAG, "The user has exited from the player.");
        }

        public final void setStatusMessage(int id) {
            // Resolves the string resource and stores it in the inherited playbackUrl field.
            playbackUrl = getString(id);
        }
    }
}
