/*
 * Drives the offline player's on-screen controls: initViews finds the header, media controller,
 * lock and loading views, wires their clicks and touches back to this object, and forwards play,
 * pause, seek and exit requests to the OfflinePlayerFragment it was built with. Taps on the video
 * surface reach toggleControls through a TouchGestureHandler, which shows or hides the control
 * layers and insets the player viewport so the video sits between header and controller. A shared
 * Handler runs hideControlsRunnable five seconds after scheduleHide, and cancelHide removes it, so
 * each interaction that should keep the controls up reschedules it. The locked flag, set in onHide
 * and cleared in onReset, makes toggleControls show only the title and lock control. The seek bar
 * listener places a thumbnail preview over the bar while the user drags and seeks on release.
 */
package com.bt.tve.otg.player.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tv.commonplayer.ThumbnailsException;
import com.bt.tv.commonplayer.ThumbnailsNotReadyException;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.BTDraweeView;
import com.bt.tve.otg.widgets.BTIconView;

import app.analytics.AnalyticsEvent;
import app.build.PreferenceStore;
import app.content.ContentType;
import app.content.DownloadItem;
import app.dai.OfflinePlayerFragment;
import app.dai.OverlayCallbacks;
import app.dai.ScreenLockSwipeListener;
import app.error.AnalyticsEvents;
import app.playback.PictureInPictureHelper;
import app.player.overlay.HdMenuManager;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Handles updates to the player control media_controller: progress, play etc.
 * Handles touches on the rendering surface to show/hide media_controller
 */

public class PlayerControlsView implements View.OnClickListener, SelfManagedInfoListener, HdMenuManager.HdMenuCallback, OverlayCallbacks {
    public static final String TAG = PlayerControlsView.class.getSimpleName();
    /**
     * Delay in milliseconds before hideControlsRunnable fires after scheduleHide; it is only
     * posted when canAutoHide returns true.
     */
    private static final int AUTOHIDE_MILLIS = 5000;
    public final OfflinePlayerFragment playerController;

    public final EpisodeInfoOverlay episodeOverlay;
    public View headerParent;
    public Toolbar toolbar;
    public View mediaController;
    public View playPauseContainer;
    public BTIconView playButton;
    public SeekBar mediaProgress;
    public ImageView dynamicThumbnail;
    /**
     * Set by onHide and cleared by onReset; while true, toggleControls shows only the title and
     * lock control, and onControlsShown and updateControlState leave play/pause hidden.
     */
    public boolean locked;
    public View loadingSpinner;
    public BTDraweeView placeholderImage;
    public View loadingOverlay;

    public LinearLayout lockControl;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, so setPlaybackProgress does not
     * move the thumb while the user is dragging it.
     */
    public Boolean userSeeking = false;


    /**
     * Bound to the looper of the thread that constructs this object; it runs the delayed hide.
     */
    public final Handler handler;
    public TextView lockText;
    public ImageView lockImage;
    public ScreenLockSwipeListener gestureController;
    public LinearLayout scrollContainer;
    public FrameLayout lockWidgetFrame;
    /**
     * Also marks that the seek bar geometry must be measured: resetState sets it true and the
     * first updateBounds call measures and sets it false, so later drags reuse the cached bounds.
     */
    public boolean thumbnailsReady = true;
    /**
     * Set once getThumbnail throws ThumbnailsException; drags then skip thumbnail lookup until
     * resetState clears it.
     */
    public boolean thumbnailsDisabled;
    public TextView timeElapsedText;
    public PlayerToolbarMenu menuController;
    public TextView titleText;
    public View playerBackground;
    public TextView totalDurationText;
    public View progressContainer;

    public final View.OnTouchListener touchListener;
    /**
     * Kept as one instance so handler.removeCallbacks in cancelHide matches the exact runnable
     * that scheduleHide posted.
     */
    public final Runnable hideControlsRunnable = this::hideControls;

    /**
     * Order matters: touchListener must exist before initViews attaches it to the video view and
     * root, and episodeOverlay is built last, after the views are bound.
     */
    public PlayerControlsView(View spinnerContainer, OfflinePlayerFragment controller) {
        this.playerController = controller;
        handler = new Handler();
        touchListener = new TouchGestureHandler(spinnerContainer.getContext(), playerController, createGestureListener());
        initViews(spinnerContainer);
        episodeOverlay = new EpisodeInfoOverlay(spinnerContainer, this, controller);
    }

    private TouchGestureHandler.GestureListener createGestureListener() {
        // Only single taps do anything here; isGestureEnabled and canScroll return false and every
        // other callback is empty.
        return new TouchGestureHandler.GestureListener() {

            @Override
            public boolean isGestureEnabled() {
                return false;
            }

            @Override
            public void onTouchEnd() {

            }

            @Override
            public boolean onScroll2(float distance, float acceleration) {
                return false;
            }

            @Override
            public void onSingleTap() {
                // A tap while the lock widget is up dismisses it and hides play/pause first; the
                // controls are then toggled unless the episode info overlay is showing.
                if (lockWidgetFrame.isShown()) {
                    hideLockWidget();
                    playPauseContainer.setVisibility(View.GONE);
                }
                if (!episodeOverlay.isInfoShown()) {
                    toggleControls();
                }
            }

            @Override
            public void onLongPress2() {

            }

            @Override
            public void onSwipeDown() {

            }

            @Override
            public void onSwipeUp() {

            }

            @Override
            public boolean canScroll() {
                return false;
            }

            @Override
            public void onSwipeRight() {

            }
        };
    }

    /**
     * Gives the video the whole surface once the controls are gone.
     */
    private void clearPadding() {
        playerController.setPlayerViewport(0, 0, 0, 0);
    }

    /**
     * Insets the viewport by the header height at the top and the controller height at the bottom;
     * callers post it through headerParent so both heights are measured after layout.
     */
    private void applyPadding() {
        playerController.setPlayerViewport(headerParent.getHeight(), 0, mediaController.getHeight(), 0);
    }

    private void applyPaddingLater() {
        playerController.setPlayerViewport(headerParent.getHeight(), 0, mediaController.getHeight(), 0);
    }

    public BasePlayerMenu.MenuCallbacks createMenuListener() {
        return new BasePlayerMenu.MenuCallbacks(playerController) {

            @Override
            public void onInfoClicked() {
                AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_OVERLAY_INFO_VOD, getPlayerFragment().getPlayable(), getPlayerFragment().isLive());
                episodeOverlay.bindClip(((OfflinePlayerFragment) getPlayerFragment()).getDownloadItem());
                cancelHide();
                toggleControls();

            }

            @Override
            public void onPipClicked() {
                // Returns without hiding anything when blockPipIfAccessibility reports that
                // picture-in-picture must not start.
                if (getPlayerFragment().blockPipIfAccessibility()) return;
                hideControls();
                getPlayerFragment().setPlayerVisible();
            }

        };
    }

    public final void hideLoadingViews() {
        placeholderImage.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.GONE);
    }

    /**
     * The dark background is kept only while the lock widget is on screen; the viewport insets are
     * cleared on the next layout pass through the posted clearPadding.
     */
    public void hideControls() {
        headerParent.setVisibility(View.GONE);
        if (!lockWidgetFrame.isShown()) {
            playerBackground.setVisibility(View.GONE);
        }
        mediaController.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.GONE);
        playPauseContainer.setVisibility(View.GONE);
        headerParent.post(PlayerControlsView.this::clearPadding);
    }

    public void dismissControls() {
        hideControls();
        episodeOverlay.hideInfo(false);
        hideLockWidget();
    }

    /**
     * Also stops the lock widget's own auto-hide in the gesture controller.
     */
    public void hideLockWidget() {
        lockWidgetFrame.setVisibility(View.GONE);
        playerBackground.setVisibility(View.GONE);
        gestureController.cancelAutoHide();
    }


    /**
     * On devices DeviceFlags marks as legacy, scheduleHide posts nothing, so the controls stay
     * until tapped.
     */
    public final boolean canAutoHide() {
        return !DeviceFlags.isLegacyDevice();
    }

    /**
     * Play/pause returns only when unlocked and the controller is visible; the spinner and
     * placeholder are then cleared and the auto-hide timer restarted.
     */
    public void onControlsShown() {
        if (!locked && mediaController.getVisibility() == View.VISIBLE) {
            playPauseContainer.setVisibility(View.VISIBLE);
        }
        setLoadingVisible(false);
        // Start hide timer
        scheduleHide();
    }


    public void showPlayIcon() {
        playButton.setIcon(BTIconView.Icon2.PLAY);
    }

    public void showPauseIcon() {
        playButton.setIcon(BTIconView.Icon2.PAUSE);
    }

    public void updatePadding() {
        headerParent.post(PlayerControlsView.this::applyPadding);
    }

    private final static String SETTING_SUBTITLES = "SubtitlesEnabled";

    /**
     * With store false only the menu state changes; with store true the choice is also saved under
     * SETTING_SUBTITLES and a SUBS_OFF event is tracked.
     */
    public final void turnSubtitlesOff(boolean store) {
        menuController.setSubtitlesOn(false);
        if (store) {
            PreferenceStore.getInstance().setBoolean(SETTING_SUBTITLES, false);
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.SUBS_OFF, playerController.getPlayable(), false);
        }
    }

    /**
     * Applies the saved preference to the menu with store false, so nothing is re-saved or
     * tracked.
     */
    public final void updateSubtitles() {
        boolean subtitlesEnabled = PreferenceStore.getInstance().isSubtitlesEnabled();
        if (subtitlesEnabled) {
            enableSubtitles(false);
        } else {
            turnSubtitlesOff(false);
        }
    }


    /**
     * Loading, video, lock widget and scroll views are looked up on the activity, the rest under
     * root; with no activity it logs and returns, leaving every view field unset.
     */
    public final void initViews(View root) {
        Activity activity = playerController.getActivity();
        if (activity == null) {
            Log.e(TAG, "Player activity null when trying to init views");
            return;
        }

        placeholderImage = activity.findViewById(R.id.placeholder_image);
        loadingSpinner = activity.findViewById(R.id.loading_spinner);
        loadingOverlay = activity.findViewById(R.id.playback_loading_overlay);
        View videoView = activity.findViewById(R.id.videoview);
        // The video surface and root share touchListener, so a tap on either reaches onSingleTap.
        videoView.setOnTouchListener(touchListener);
        hideLoadingViews();

        headerParent = root.findViewById(R.id.player_header_parent);
        if (headerParent != null) {
            toolbar = headerParent.findViewById(R.id.player_menu);
        }
        if (toolbar != null) {
            menuController = new PlayerToolbarMenu(toolbar, createMenuListener());
        }

        playerBackground = root.findViewById(R.id.player_bg);
        titleText = root.findViewById(R.id.playback_title);
        playPauseContainer = root.findViewById(R.id.play_pause_container);
        playButton = root.findViewById(R.id.play_btn);
        playButton.setOnClickListener(this);
        root.findViewById(R.id.rewind_10s_btn).setOnClickListener(this);
        root.findViewById(R.id.forward_10s_btn).setOnClickListener(this);
        mediaController = root.findViewById(R.id.media_controller);
        mediaProgress = root.findViewById(R.id.media_progress);
        timeElapsedText = root.findViewById(R.id.time_elapsed_text);
        totalDurationText = root.findViewById(R.id.total_duration_text);

        // The HD control, bottom spacer, carousel and subtitles buttons are always hidden in this
        // view.
        root.findViewById(R.id.hd_control).setVisibility(View.GONE);

        View mediaControllerBottomSpace = root.findViewById(R.id.media_controller_bottom_space);
        mediaControllerBottomSpace.setVisibility(View.GONE);
        lockText = root.findViewById(R.id.lock_tv);
        lockImage = root.findViewById(R.id.lock_img);
        lockControl = root.findViewById(R.id.lock_control);
        lockControl.setOnClickListener(this);
        progressContainer = root.findViewById(R.id.progress_and_duration_container);
        lockWidgetFrame = activity.findViewById(R.id.lock_widget_frame_layout);
        scrollContainer = activity.findViewById(R.id.base_scroll_container);
        // The gesture controller gets this object as its OverlayCallbacks and handles touches on
        // the scroll container.
        gestureController = new ScreenLockSwipeListener(this, activity);
        scrollContainer.setOnTouchListener(gestureController);
        lockControl.setVisibility(View.VISIBLE);
        menuController.setInfoEnabled(true);
        if (PictureInPictureHelper.isPipSupported(activity)) {
            menuController.setPipEnabled(true);
        }
        root.findViewById(R.id.carousel_btn).setVisibility(View.GONE);
        root.findViewById(R.id.subs_btn).setVisibility(View.GONE);


        dynamicThumbnail = root.findViewById(R.id.dynamic_thumbnail);

        // The bar maximum comes from getPlayerPosition; refreshDuration sets it again from the
        // same call.
        mediaProgress.setMax(playerController.getPlayerPosition());
        mediaProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Thumbnail width in pixels, used to centre the preview on the drag point and to keep
            // it inside the bar.
            public final int packshotWidth = TVEApplication.getDimensionPixels(R.dimen.upnext_packshot_w);
            public int minX, maxX;
            public int progressScale;

            public AnimationSet showAnimation;
            public AnimationSet hideAnimation;

            public final void showThumbnail() {
                dynamicThumbnail.setVisibility(View.VISIBLE);
                if (showAnimation == null) {
                    showAnimation = new AnimationSet(true);
                    showAnimation.setDuration(200);
                    AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                    showAnimation.addAnimation(alphaAnim);
                    // Fades in and grows from zero to full size over 200 ms around a pivot at half
                    // the thumbnail width and its bottom edge; built on first use and reused.
                    ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0, 1.0f,
                            ScaleAnimation.ABSOLUTE, packshotWidth / 2,
                            ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
                    showAnimation.addAnimation(scaleAnim);

                }
                dynamicThumbnail.startAnimation(showAnimation);

            }

            public final void hideThumbnail() {
                if (hideAnimation == null) {
                    hideAnimation = new AnimationSet(true);
                    hideAnimation.setDuration(400);
                    AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
                    hideAnimation.addAnimation(alphaAnim);
                    // Shrinks toward the same point over 400 ms; the pivot height is read when
                    // first built, and the listener sets the view GONE only when the animation
                    // ends.
                    ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0, 1.0f, 0,
                            ScaleAnimation.ABSOLUTE, packshotWidth / 2, ScaleAnimation.ABSOLUTE, dynamicThumbnail.getHeight());
                    hideAnimation.addAnimation(scaleAnim);
                    hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            dynamicThumbnail.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                dynamicThumbnail.startAnimation(hideAnimation);
            }

            public final void hideIfVisible() {
                // Starts the hide animation only when the thumbnail has not already been set GONE.
                if (dynamicThumbnail.getVisibility() != View.GONE) {
                    hideThumbnail();
                }
            }

            // Worked case: x 16 and left padding 16 give minX 32; right 1000 and right padding 16
            // give width 984; a 200 px thumbnail gives maxX 784; a max of 952000 gives
            // progressScale 952000 / (984 - 32) = 1000 units per pixel.
            public final void updateBounds() {
                if (!thumbnailsReady) {
                    return;
                }
                minX = (int) mediaProgress.getX() + mediaProgress.getPaddingLeft();
                int progressWidth = mediaProgress.getRight() - mediaProgress.getPaddingRight();
                maxX = progressWidth - packshotWidth;
                progressScale = mediaProgress.getMax() / (progressWidth - minX);
                thumbnailsReady = false;
            }

            public final void positionThumbnail(int progress) {
                updateBounds();
                // Integer division comes first: with the bounds above, progress 300000 gives 300 +
                // 32 = 332, minus half the width gives 232, within [32, 784], so the left margin
                // is 232.
                float pos = progress / progressScale + minX;
                pos = Math.max(pos - packshotWidth / 2, minX);
                pos = Math.min(pos, maxX);
                ((RelativeLayout.LayoutParams) dynamicThumbnail.getLayoutParams()).leftMargin = (int) pos;
            }

            public final void updateThumbnail(int progress, Bitmap thumbnail) {
                positionThumbnail(progress);
                // A null bitmap shows a black frame, so the preview box still follows the drag.
                if (thumbnail != null) {
                    dynamicThumbnail.setImageBitmap(thumbnail);
                } else {
                    dynamicThumbnail.setImageResource(android.R.color.black);
                }
                if (dynamicThumbnail.getVisibility() != View.VISIBLE) {
                    showThumbnail();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The elapsed label follows every change; thumbnails are looked up only for user
                // drags, while not disabled and once the bar has a non-zero width.
                timeElapsedText.setText(formatTime(progress));

                if (!fromUser || thumbnailsDisabled || mediaProgress.getWidth() == 0) {
                    return;
                }
                try {
                    Bitmap thumbnail = playerController.getThumbnail(progress);
                    updateThumbnail(progress, thumbnail);
                } catch (ThumbnailsNotReadyException e) {
                    // Not-ready only hides the preview, so later drags try again;
                    // ThumbnailsException below disables lookup for the rest of this item.
                    Log.d(TAG, "Thumbnails not ready yet");
                    hideIfVisible();
                } catch (ThumbnailsException e) {
                    Log.d(TAG, "Thumbnails disabled for this asset");
                    thumbnailsDisabled = true;
                    hideIfVisible();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Auto-hide is paused for the whole drag.
                userSeeking = true;
                cancelHide();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userSeeking = false;
                // The player seeks once, on release, to the final progress; the hide timer then
                // restarts and the preview is dismissed.
                playerController.seekPlayer(seekBar.getProgress());
                scheduleHide();
                hideIfVisible();
            }
        });

        View closeButton = root.findViewById(R.id.close_player_btn);
        closeButton.setOnClickListener(this);

        // Add touch handling
        root.setOnTouchListener(touchListener);
        playPauseContainer.setVisibility(View.GONE);

        initMenu();
    }

    /**
     * Shows the lock widget and lets the gesture controller react through onShown.
     */
    public void showLockWidget() {
        lockWidgetFrame.setVisibility(View.VISIBLE);
        gestureController.onShown();
    }
    /**
     * With store true the choice is also saved under SETTING_SUBTITLES and a SUBS_ON event is
     * tracked.
     */
    public final void enableSubtitles(boolean store) {
        menuController.setSubtitlesOn(true);
        if (store) {
            PreferenceStore.getInstance().setBoolean(SETTING_SUBTITLES, true);
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.SUBS_ON, playerController.getPlayable(), false);
        }
    }

    /**
     * Branches on isPlayerPlaying, calling resumePlayer or pausePlayer and tracking the matching
     * analytics event.
     */
    public final void togglePlayPause() {
        if (playerController.isPlayerPlaying()) {
            playerController.resumePlayer();
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_RESUME, playerController.getPlayable(), playerController.isLive());
        } else {
            playerController.pausePlayer();
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_PAUSE, playerController.getPlayable(), playerController.isLive());
        }
    }

    /**
     * Moves back 10000 units clamped at zero, then seeks to the result: from 4000 it goes to 0,
     * not -6000.
     */
    public final void rewind() {
        int progress = mediaProgress.getProgress();
        progress = Math.max(0, progress - 10000);//10s
        mediaProgress.setProgress(progress);
        playerController.seekPlayer(progress);
        updateControlState();
    }

    /**
     * Clamped at the bar maximum: with max 60000 and progress 55000 the seek goes to 60000.
     */
    public final void fastForward() {
        int max = mediaProgress.getMax();
        int progress = mediaProgress.getProgress();
        progress = Math.min(max, progress + 10000);//10s
        mediaProgress.setProgress(progress);
        playerController.seekPlayer(progress);
        updateControlState();
    }

    /**
     * When locked, showControls runs and then header, progress and play/pause are hidden again;
     * title, lock control and background are hidden if the lock text is on screen and shown
     * otherwise. When unlocked, a visible header means hide everything including the lock widget,
     * otherwise show.
     */
    public final void toggleControls() {
        if (locked) {
            showControls();
            headerParent.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
            playPauseContainer.setVisibility(View.GONE);
            if (lockText.isShown()) {
                titleText.setVisibility(View.GONE);
                lockControl.setVisibility(View.GONE);
                playerBackground.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
                lockControl.setVisibility(View.VISIBLE);
                playerBackground.setVisibility(View.VISIBLE);
            }
        } else {
            progressContainer.setVisibility(View.VISIBLE);
            if (headerParent.isShown()) {
                hideControls();
                hideLockWidget();
            } else {
                showControls();
            }
        }
    }

    public final void showControls() {
        headerParent.setVisibility(View.VISIBLE);
        playerBackground.setVisibility(View.VISIBLE);
        mediaController.setVisibility(View.VISIBLE);
        playPauseContainer.setVisibility(View.VISIBLE);
        scheduleHide();
        // Posted so the header and controller heights are measured after they become visible.
        headerParent.post(PlayerControlsView.this::applyPaddingLater);
    }

    public void updateControlState() {
        if (!locked && mediaController.getVisibility() == View.VISIBLE) {
            playPauseContainer.setVisibility(View.VISIBLE);
        }

        if (playerController.isPlayerPlaying()) {
            playButton.setIcon(BTIconView.Icon2.PLAY);
        } else {
            playButton.setIcon(BTIconView.Icon2.PAUSE);
        }
        // Lets the fragment refresh its picture-in-picture actions after each state change.
        playerController.updatePipActions();
    }

    public final void scheduleHide() {
        // Cancelling first keeps at most one pending hide, so each call restarts the full
        // five-second delay.
        cancelHide();
        if (canAutoHide()) {
            handler.postDelayed(hideControlsRunnable, AUTOHIDE_MILLIS);
        }
    }

    public final void cancelHide() {
        handler.removeCallbacks(hideControlsRunnable);
    }

    /**
     * Worked case: 3725000 ms gives 3725 s, 62 min and 1 h; seconds become 3725 - 3720 = 5 and
     * minutes 62 - 60 = 2, so "1:02:05"; 125000 ms has no hours and gives "02:05".
     */
    public final String formatTime(int remainingMillis) {
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(remainingMillis);
        long seconds = totalSeconds - TimeUnit.MINUTES.toSeconds(minutes);
        minutes = minutes - TimeUnit.HOURS.toMinutes(hours);

        if (hours > 0) {
            // Locale.UK keeps the digit format the same whatever the device locale.
            return String.format(Locale.UK, "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.UK, "%02d:%02d", minutes, seconds);
        }
    }

    public void setPlaybackProgress(int progress) {
        if (!userSeeking) {
            mediaProgress.setProgress(progress);
        }
    }

    // Header toolbar
    public final void initMenu() {
        menuController.refreshMenu();
    }

    /**
     * BRAND items get " - strapline" appended when a strapline is present; other types show the
     * title alone.
     */
    public void bind(DownloadItem downloadItem) {
        if (ContentType.BRAND.name().equals(downloadItem.getAssetType())) {
            String title = downloadItem.getTitle();
            String strapline = downloadItem.getFullStrapline(false);
            if (!TextUtils.isEmpty(strapline)) {
                title = title + " - " + strapline;
            }
            titleText.setText(title);
        } else {
            titleText.setText(downloadItem.getTitle());
        }

        // The packshot file becomes the placeholder background and stays shown until
        // setLoadingVisible(false) or hideLoadingViews hides it.
        Drawable mThumb = Drawable.createFromPath(downloadItem.getPackshotPath());
        placeholderImage.setBackground(mThumb);
        placeholderImage.setVisibility(View.VISIBLE);
        int durationMillis = downloadItem.getDurationMillis();
        // Before playback starts, the total label shows the full item duration.
        totalDurationText.setText(formatTime(durationMillis));

        // The HD menu control is enabled and the saved subtitle preference applied only when the
        // item is protected and has subtitles saved.
        if ((downloadItem.isProtected() && downloadItem.isSubtitlesSaved())) {
            menuController.setHdControlEnabled(true);
            updateSubtitles();
        } else {
            menuController.setHdControlEnabled(false);
        }
        // Runs last so the next drag re-measures the seek bar and retries thumbnails for the new
        // item.
        resetState();

    }

    public void resetState() {
        dynamicThumbnail.setImageResource(android.R.color.black);
        thumbnailsReady = true;
        thumbnailsDisabled = false;
    }

    /**
     * Both the bar maximum and the total label are taken from getPlayerPosition.
     */
    public void refreshDuration() {
        mediaProgress.setMax(playerController.getPlayerPosition());
        totalDurationText.setText(formatTime(playerController.getPlayerPosition()));
    }

    /**
     * Turning loading off also hides the placeholder; turning it on leaves the placeholder as it
     * is.
     */
    public void setLoadingVisible(boolean visible) {
        loadingSpinner.setVisibility(visible ? View.VISIBLE : View.GONE);
        if(!visible)
        placeholderImage.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        hideLockWidget();
    }

    @Override
    public void onHide() {
        // Updates the lock label and icon and hides play/pause; other views change on the next
        // toggleControls.
        Log.d(TAG, "------Locked");
        locked = true;
        lockText.setText(R.string.screen_locked);
        lockImage.setImageResource(R.drawable.ic_baseline_lock_24);
        playPauseContainer.setVisibility(View.GONE);
    }

    @Override
    public void onHdMenuDismiss() {

    }

    @Override
    public void onReset() {
        // Play/pause comes back on the next onControlsShown or updateControlState, not here.
        Log.d(TAG, "-----------UnLocked");
        locked = false;
        lockText.setText(R.string.screen_unlocked);
        lockImage.setImageResource(R.drawable.ic_baseline_lock_open_24);

    }

    @Override
    public void applyVisibility(boolean visible) {
        scheduleHide();
    }

    @Override
    public void onClick(View v) {
        // Play and skip buttons restart the auto-hide timer before acting; skips track PLAY_SKIP
        // with "-10" or "+10" as detail.
        if (R.id.play_btn == v.getId()) {
            scheduleHide();
            togglePlayPause();
        } else if (R.id.close_player_btn == v.getId()) {
            playerController.requestExit(true, "UI back link", true);
        } else if (R.id.rewind_10s_btn == v.getId()) {
            AnalyticsEvents.trackPlayerEventDetail(AnalyticsEvent.PLAY_SKIP, playerController.getPlayable(), playerController.isLive(), "-10");
            scheduleHide();
            rewind();
        } else if (R.id.forward_10s_btn == v.getId()) {
            AnalyticsEvents.trackPlayerEventDetail(AnalyticsEvent.PLAY_SKIP, playerController.getPlayable(), playerController.isLive(), "+10");
            scheduleHide();
            fastForward();
        } else if (R.id.lock_control == v.getId()) {
            // Swaps the controls for the lock widget, setting the dark background visible again
            // after hideControls.
            hideControls();
            showLockWidget();
            playerBackground.setVisibility(View.VISIBLE);
        }
    }
}
