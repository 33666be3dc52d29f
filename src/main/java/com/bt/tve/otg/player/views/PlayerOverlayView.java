/*
 * Runs the linear-TV player overlay. It listens to the current channel and shows title, timings,
 * artwork and a progress bar that reschedules its own refresh every ten seconds. It also offers a
 * record button whose visibility follows the current programme's recording status.
 * setupPlayerDebug creates a ChannelListController as the series overlay and a NowNextInfoOverlay
 * as the player controller. updateContent switches to a channel and re-binds the channel list,
 * while showProgram switches to an event with no channel listener. OverlayGestureHandler gates
 * gestures on the overlay state manager and the debug view.
 */
package com.bt.tve.otg.player.views;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.BTDraweeView;
import com.bt.tve.otg.widgets.BTIconView;
import com.bt.tve.otg.widgets.Tooltip;

import app.analytics.AnalyticsEvent;
import app.build.PreferenceStore;
import app.content.TVChannel;
import app.content.EventPlayable;
import app.content.MediaInfo2;
import app.content.Programme;
import app.content.Recording;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.playable.BaseContent;
import app.player.overlay.HdMenuManager;
import app.tasks.PooledTask;
import app.tasks.RecordTask;
import pairing.PairingActivity;

import java.util.Locale;

/**
 * UI layer for the media player overlay.
 */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class PlayerOverlayView extends BasePlayerView implements TVChannel.ChannelListener2 {
    // Delay between progress refreshes, in the milliseconds that postDelayed expects.
    public final int progressIntervalMs = 10000;

    public TextView timingsText;
    public BTIconView recordButton;
    public View recordingInProgress;
    public TVChannel currentChannel;
    public View recordButtonContainer;
    // Set while a record request is in flight and cleared by its result callback.
    public RecordTask pendingRecordTask;

    public boolean sideMenuEnabled = false;

    // Stops the self-rescheduling progress runnable and detaches from the channel before the base
    // class tears down.
    @Override public void destroy() {
        uiHandler.removeCallbacks(progressUpdater);
        if (currentChannel != null) {
            currentChannel.removeListener(this);
        }
        super.destroy();
    }

    // A single Runnable instance, so removeCallbacks can cancel exactly the pending refresh.
    public final Runnable progressUpdater = () -> updateProgress();
    public OverlayGestureHandler gestureHandler = null;
    public BetterExperiencePrompt betterExperiencePrompt = null;

    public PlayerOverlayView(View view, LinearPlayerFragment player) {
        super(player);
        logTag = PlayerOverlayView.class.getSimpleName();
        initViews(view);
    }

    private void onRecordRequestResult(Programme programme, Recording.RecordingStatus previousStatus, MediaInfo2 mediaInfo2, AppError error) {
        // The status saved before the request is put back whatever the result or error, and the
        // normal record button is restored.
        programme.setRecordingStatus(previousStatus);

        recordButtonContainer.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.VISIBLE);
        recordingInProgress.setVisibility(View.GONE);
        pendingRecordTask = null;
    }

    @Override
    public void onChannelUpdated(TVChannel channel) {
        refreshContentInfo();
    }

    @Override public TouchGestureHandler.GestureListener createTapListener() {
        // Created once and reused, so enablePlayerGestures acts on the same instance this method
        // returns.
        if (null == gestureHandler) {
            gestureHandler = new OverlayGestureHandler();

        }
        return gestureHandler;
    }

    public class OverlayGestureHandler extends PlayerGestureListener {
        @Override public void onSingleTap() {
            // A tap with no player fragment is dropped before the record button and logo are
            // updated.
            if(getPlayer() == null) {
                Log.d(logTag, "ignoring single tap, player fragment is null!");
                return;
            }
            updateRecordButtonVisibility();
            updateChannelLogoVisibility();
            super.onSingleTap();
        }

        @Override public boolean canScroll() {
            return super.canScroll() && isGestureAllowed();
        }

        /**
         * Horizontal swipes are deliberately swallowed and do nothing.
         */
        @Override public void onSwipeRight() {
        }

        @Override public void onSwipeUp() {
            if (isPlayerReady()) {
                super.onSwipeUp();
            }
        }

        @Override public boolean onScroll2(float distanceX, float distanceY) {
            if (isPlayerReady()) {
                return super.onScroll2(distanceX, distanceY);
            } else {
                return false;
            }
        }

        @Override
        public void onSwipeDown() {
            if (isPlayerReady()) {
                super.onSwipeDown();
            }
        }

        @Override public boolean isGestureEnabled() {
            return super.isGestureEnabled() && isGestureAllowed();
        }

        @Override public void onTouchEnd() {
            if (isPlayerReady()) {
                super.onTouchEnd();
            }
        }

        public boolean isPlayerReady() {
            // Ready means an overlay state manager exists and reports idle or showing overlays.
            // Otherwise swipes up and down, scrolls and touch end are ignored.
            return viewModel.getOverlayStateManager() != null && viewModel.getOverlayStateManager().isIdleOrShowingOverlays();
        }

        public final boolean isGestureAllowed() {
            // Gestures need both the player accessor and the raw player field to be non-null, an
            // available overlay, and the debug view absent or hidden.
            return getPlayer() != null
                    && player != null
                    && viewModel.getOverlayStateManager() != null
                    && viewModel.getOverlayStateManager().isOverlayAvailable()
                    && (getPlayerDebug() == null || !getPlayerDebug().getVisible());
        }
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        recordButton.setOnClickListener(this);
    }

    @Override
    public void initViews(View view) {
        // Without an activity no views are looked up, and the base initViews is skipped as well.
        if (hasNoActivity()) return;

        timingsText = (TextView) view.findViewById(R.id.show_timings);
        recordButton = (BTIconView) view.findViewById(R.id.record_btn);
        recordingInProgress = view.findViewById(R.id.recording_inprogress);
        recordButtonContainer = view.findViewById(R.id.record_btn_container);

        super.initViews(view);
    }

    @Override
    public void setupPlayerDebug(View view) {
        super.setupPlayerDebug(view);

        ChannelListController authChannelListController = new ChannelListController(view, this);
        seriesOverlay = authChannelListController;

        // setup the non-scrolling buttons
        NowNextInfoOverlay nextInfoOverlay = new NowNextInfoOverlay(view, this, getPlayer());
        playerController = nextInfoOverlay;

        betterExperiencePrompt = (BetterExperiencePrompt) view.findViewById(R.id.better_experience_prompt);
        if (betterExperiencePrompt != null) {
            // The prompt is optional in the layout. When present, it binds to the player
            // fragment's view-model store and view lifecycle owner.
            betterExperiencePrompt.bindViewModel(getPlayer().getViewModelStore(), getPlayer().getViewLifecycleOwner());
        }
    }

    public void checkSideMenuButtonVisibility() {
        // The side menu is enabled only when PiP is not supported, and the detailed log text is
        // built only when logging is enabled.
        if (DeviceFlags.isSupported() && sideMenuEnabled) {
            String extra = "LOC: checkSideMenuButtonVisibility";
            if (Log.enabled()) {
                String fmt = "LOC: checkSideMenuButtonVisibility[PiP: %b | MultiWindow: %s]";
                extra = String.format(Locale.getDefault(), fmt, getPlayer().isPipSupported(), getPlayer().isInMultiWindow());
            }
            getPlayerMenu().setSideMenuEnabled(!getPlayer().isPipSupported(), extra);
        }
    }

    public void enablePlayerGestures() {
        Log.d(logTag, "Enabling player gestures");
        ((OverlayGestureHandler) createTapListener()).enableGestures();
    }

    @Override
    public LinearPlayerFragment getPlayer() {
        return (LinearPlayerFragment) player;
    }

    public final void startRecording() {
        Programme epgNow = currentChannel.getProgramOrDefault();
        // With no current programme, nothing changes on screen.
        if(epgNow == null) {
            Log.e(logTag, "No EPGNow entry to set to record");
            return;
        }

        recordButtonContainer.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.GONE);
        recordingInProgress.setVisibility(View.VISIBLE);

        final Recording.RecordingStatus previousStatus = epgNow.getRecordingStatus();
        // The status is saved and set to REQUESTED_SINGLE, so updateRecordButtonVisibility shows
        // the in-progress view until the task's callback restores the saved status.
        epgNow.setRecordingStatus(Recording.RecordingStatus.REQUESTED_SINGLE);

        final Programme programme = epgNow;
        pendingRecordTask = new RecordTask(programme, false, (mazSeriesInfo, appError) -> {
            onRecordRequestResult(programme, previousStatus, mazSeriesInfo, appError);
        });
        pendingRecordTask.execute(PooledTask.ExecutorType.DEFAULT);
    }

    @Override
    public void onHide() {
        super.onHide();
        updateRecordButtonVisibility();
        updateChannelLogoVisibility();
    }

    public void updateOverlayForPlayback(BaseContent content, boolean isHd, PlayerOverlayManager playback) {
        showHdControl = isHd;
        if (DeviceFlags.isSupported()) {
            // DeviceFlags.isSupported chooses between the inline HD control and the player menu
            // entry.
            hdControl.setVisibility(isHd ? View.VISIBLE : View.GONE);
        } else {
            getPlayerMenu().setHdControlEnabled(isHd);
        }
        setupHdControl(isHd);
        // When the stream is not HD, an open HD popup is closed.
        if (!isHd) {
            HdMenuManager regEx = hdOverlayManager;
            if (regEx != null && regEx.isPopupShowing()) {
                hdOverlayManager.hideHdMenu();
            }
        }

        // Artwork is read from currentChannel, not from content, so currentChannel has to be set
        // already, for example by updateContent.
        if (content instanceof TVChannel) {
            // TVChannel artwork may be absent, in which case a null placeholder is passed.
            setPlaceholderAndLoading(currentChannel.getProgramOrDefault() == null ? null : currentChannel.getProgramOrDefault().getArtwork(), false);
            updateRecordButtonVisibility();
        } else if (content instanceof EventPlayable) {
            setPlaceholderAndLoading(((EventPlayable) content).toCatalogueTile(), false);
        }
        // Gestures are enabled after every playback update.
        enablePlayerGestures();
    }

    public final void handleRecordClick() {
        boolean isPaired = PreferenceStore.getInstance().hasStbId();
        boolean hasSession = TVEApplication.hasActiveSession();
        // Analytics is sent first in all cases. Then being paired without an active session
        // records, any active session shows the re-pair tooltip, and everything else shows the
        // pairing tooltip.
        AnalyticsEvents.trackPlayerEventDetail(AnalyticsEvent.YOUVIEW_RECORD, player.getPlayable(), false,
                AnalyticsEvents.pairingState(isPaired, hasSession));
        if (isPaired && !hasSession) {
            startRecording();
        } else if (hasSession) {
            AppError appError = AppError.createError("Y144", "Pairing Broken", "", null);
            showTooltip(appError.getDisplayMessage(), recordButton, tooltip -> logRepairAction(appError, tooltip));
        } else {
            showTooltip("Please pair this device with your TV box to set recordings", recordButton, tooltip -> logLinearTooltip(tooltip));
        }
    }

    // Both tooltip actions open PairingActivity with a source label, and the tooltip argument is
    // not used.
    public static void logLinearTooltip(Tooltip tooltip) {
        PairingActivity.start("Linear Overlay Tooltip");
    }

    public static void logRepairAction(AppError appError, Tooltip tooltip) {
        PairingActivity.start("Re-pair action from " + appError.getErrorCode());
    }

    public final void updateChannelLogoVisibility() {
        // Locked hides both the record container and the channel logo.
        // updateRecordButtonVisibility also writes the container, so the later of the two calls
        // wins.
        if (locked) {
            recordButtonContainer.setVisibility(View.GONE);
            mediaController.findViewById(R.id.channel_logo).setVisibility(View.GONE);
        } else {
            recordButtonContainer.setVisibility(View.VISIBLE);
            mediaController.findViewById(R.id.channel_logo).setVisibility(View.VISIBLE);
        }
    }

    public void showProgram(EventPlayable channel) {
        // Leaving channel mode drops the listener and the pending refresh and nulls
        // currentChannel. That makes updateProgress use the start time stored in the progress bar
        // tag.
        if (currentChannel != null) {
            currentChannel.removeListener(this);
            uiHandler.removeCallbacks(progressUpdater);
            currentChannel = null;
        }

        recordButton.setVisibility(View.GONE);
        recordButtonContainer.setVisibility(View.GONE);
        playerInfoButton.setVisibility(View.GONE);

        carouselButton.setVisibility(View.GONE);
        seriesOverlay.hide();

        setPlaceholderAndLoading(channel.toCatalogueTile(), true);

        titleView.setText(channel.getTitle());
        timingsText.setText(channel.getTimeRangeText());
        progressBar.setMax(channel.getDurationSeconds());
        // updateProgress casts this tag to Integer.
        progressBar.setTag(channel.getStartEpoch());

        updateProgress();
    }

    public void updateContent(TVChannel channel) {
        // With views missing this is a no-op, and the old channel keeps this listener.
        if (loadingSpinner == null) {
            Log.w(logTag, "Ignoring request to updateContent - views missing (probably portrait)");
            return;
        } else if (currentChannel != null) {
            currentChannel.removeListener(this);
        }

        currentChannel = channel;
        channel.addListener(this);

        if(!carouselEnabled) {
            carouselButton.setVisibility(View.VISIBLE);
        }

        // pause turns the channel list controller back on before bind loads genres for the new
        // channel number.
        seriesOverlay.pause();
        seriesOverlay.bind(currentChannel.getChannelNumber());

        setPlaceholderAndLoading(channel.getProgramOrDefault() == null ? null : channel.getProgramOrDefault().getArtwork(), true);
        refreshContentInfo();
        updateRecordButtonVisibility();

        ((BTDraweeView) mediaController.findViewById(R.id.channel_logo)).setImage(channel.getLogoImage());
    }

    public final void refreshContentInfo() {
        Programme programme = currentChannel.getProgramOrDefault();
        if (programme != null) {
            titleView.setText(programme.getTitle());
            placeholderImage.setImage(programme.getArtwork());

            timingsText.setText(programme.getCachedTimeRange());
            progressBar.setMax(programme.getDurationSeconds());
            updateProgress();

        } else {
            placeholderImage.resetImage();
        }
    }

    public final void updateProgress() {
        int progress = -1;
        if (currentChannel == null) {
            // Elapsed time is divided by 1000 before the start is subtracted. Example: elapsed
            // 1,090,000 and start 1000 give 1090 - 1000 = 90.
            int startTime = (Integer) progressBar.getTag();
            progress = (int) ((TVEApplication.getInstance().getElapsedTime() / 1000) - startTime);
        } else {
            Programme programme = currentChannel.getProgramOrDefault();
            if (programme != null) {
                progress = programme.getElapsedSeconds();
            }
        }

        // -1 means there is no programme, so the bar is left as it is, but the refresh is still
        // rescheduled.
        if (progress != -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(progress, true);
            } else {
                progressBar.setProgress(progress);
            }

            updateProgressDescription(progress, progressBar.getMax());
        }

        // Removing first keeps at most one pending refresh even when several callers trigger an
        // update.
        uiHandler.removeCallbacks(progressUpdater);
        uiHandler.postDelayed(progressUpdater, progressIntervalMs);
    }

    @Override
    public void onClick(View view) {
        hideTooltip();
        if (R.id.record_btn == view.getId()) {
            handleRecordClick();
        } else {
            super.onClick(view);
        }
    }

    public final void updateProgressDescription(float progress, float max) {
        // Set only when DeviceFlags.environment equals "CI". The value is progress over max times
        // 100, so 900 of 3600 gives 25.
        if (DeviceFlags.environment.equals("CI")) {
            progressBar.setContentDescription(progressBar.getContext().getString(R.string.player_progress_percent, progress / max * 100));
        }
    }

    public final void updateRecordButtonVisibility() {
        if (!locked) {
            recordButtonContainer.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.VISIBLE);
            recordingInProgress.setVisibility(View.GONE);
            Programme programme = null;
            if(currentChannel != null) {
                programme = currentChannel.getProgramOrDefault();
            }

            if(programme == null) {
                recordButton.setVisibility(View.GONE);
                recordButtonContainer.setVisibility(View.GONE);
            } else {
                Recording.RecordingStatus recordingStatus = programme.getRecordingStatus();
                // Requested or in-progress recordings show the in-progress view instead of the
                // button.
                if (recordingStatus == Recording.RecordingStatus.REQUESTED_SINGLE || recordingStatus == Recording.RecordingStatus.IN_PROGRESS) {
                    recordButton.setVisibility(View.GONE);
                    recordingInProgress.setVisibility(View.VISIBLE);
                    recordButtonContainer.setVisibility(View.VISIBLE);
                } else if (recordingStatus != Recording.RecordingStatus.UNDEFINED
                        || !programme.hasEventRecord()) {
                    // The button stays only for an UNDEFINED status on a programme with an event
                    // record. Any other status, or no event record, hides it.
                    recordButton.setVisibility(View.GONE);
                    recordButtonContainer.setVisibility(View.GONE);
                }
            }
        } else {
            recordButtonContainer.setVisibility(View.GONE);
        }
    }

    @Override public void hideLoading() {
        super.hideLoading();
        // Auto-hide is scheduled as soon as loading ends.
        scheduleAutoHide();
    }

    @Override
    public void showPlayerControls() {
        super.showPlayerControls();
        disableClicksTemporarily(carouselButton);
    }

    @Override
    public void hideOverlaysAndNotify(boolean viaBackButton) {
        super.hideOverlaysAndNotify(viaBackButton);
        clearPlayerMenu();
        checkSideMenuButtonVisibility();

        // A dismissal via the back button keeps the series overlay, and other dismissals call
        // hideSeriesOverlay(true).
        if(!viaBackButton) {
            hideSeriesOverlay(true);
        }
    }
}
