/*
 * Drives the video player's on-screen controls: play/pause, 10-second skips, a subtitles toggle, a
 * seek bar with preview thumbnails, elapsed and total time text, and the Up Next, recap and series
 * overlays drawn over playback. updateContent loads a new item and resets per-item state,
 * onPlaybackReady supplies trim offsets and the event duration, hideLoading applies the real
 * duration and enables the seek bar, and onPlaybackProgress then feeds player positions through
 * updateProgress. The seek bar and skip buttons work in positions relative to trimStartMs, and
 * toAbsolutePositionMs converts them back before every seekTo. Shared flags such as upNextVisible,
 * seeking and pausedState gate taps, progress updates and control visibility, and setupPlayerDebug
 * must create the overlays before the methods that use them run.
 */
package com.bt.tve.otg.player.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.commonplayer.PlayerManager;
import com.bt.tv.common.reporting.Log;
import com.bt.tv.commonplayer.ThumbnailsException;
import com.bt.tv.commonplayer.ThumbnailsNotReadyException;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.BTIconView;

import app.analytics.AnalyticsEvent;
import app.content.ContentEntry;
import app.content.ContentItem;
import app.content.ContentType;
import app.content.ImageRef;
import app.content.ItemCollection;
import app.content.LiveStreamPlayable;
import app.content.PlaybackRequestBuilder;
import app.content.UpNextRow;
import app.content.VodPlayable;
import app.playable.PlaybackAsset;
import app.playable.PlaybackItem;
import app.error.AnalyticsEvents;
import app.error.CrashReporter;
import app.build.PreferenceStore;
import vodplayer.RecapOverlay;
import app.dai.UpNextOverlay;
import app.dai.VodPlayerFragment;

import java.util.HashMap;
import java.util.Locale;

public class PlayerControlsOverlay extends BasePlayerView {

    /**
     * Created in setupPlayerDebug; many methods dereference it without a null check, so they rely
     * on that having run first.
     */
    public UpNextOverlay upNextOverlay;
    /**
     * When true, the seek listener recomputes its cached thumbnail bounds on the next drag;
     * resetThumbnailPreview sets it back to true so a new item or layout gets fresh bounds.
     */
    public boolean needsSeekBounds = true;
    /**
     * Item currently shown, set by updateContent and cleared by destroy; updateOverlayState does
     * nothing while it is null.
     */
    public PlaybackRequestBuilder content;
    /**
     * Set while the Up Next overlay has taken over the screen; while true, single taps are ignored
     * and resuming playback does not bring back the header and footer.
     */
    public boolean upNextVisible;
    public RecapOverlay recapOverlay;

    public BTIconView playButton;
    public BTIconView rewind10Button;
    public View forward10Button;
    public BTIconView subsButton;
    public ImageView dynamicThumbnail;
    public TextView timeElapsedText;
    public TextView totalDurationText;
    public View playPauseContainer;
    public View overlayContainer;
    /**
     * Trim-in point in ms, from onPlaybackReady and reset to 0 by updateContent; seek-bar progress
     * is counted from this offset.
     */
    public int trimStartMs;
    /**
     * Trim-out point in ms; when positive and no event duration is known, updateProgress uses it
     * as the media end for the overlays.
     */
    public int trimEndMs;
    /**
     * Event length in seconds; when positive it overrides the stream duration for the seek-bar
     * maximum, the total-time text and the overlay end position.
     */
    public int eventDurationSeconds;
    /**
     * Latched true once the player reports that thumbnails are disabled for the asset, so later
     * drags skip the lookup; resetThumbnailPreview clears it.
     */
    public boolean thumbnailsUnavailable = false;

    /**
     * Extends the base gesture handling so that the Up Next, end-of-playback and recap overlays
     * block taps, scrolls and touch-end handling while they are up.
     */
    public class PlayerGestureListener extends BasePlayerView.PlayerGestureListener {

        @Override
        public void onSingleTap() {
            // Taps are dropped both while Up Next owns the screen and while the end-of-playback
            // overlay shows, so the controls cannot toggle beneath them.
            if (upNextVisible) {
                Log.d(logTag, "onSingleTap ignored - player touch disabled");
            } else if (upNextOverlay.isEopShowing()) {
                Log.d(logTag, "onSingleTap ignored - showing EoP overlay");
            } else {
                super.onSingleTap();
            }
        }

        @Override
        public boolean canScroll() {
            // Scrolling needs the base permission and also neither the Up Next nor the recap
            // overlay on screen.
            return super.canScroll() && !isUpNextShowing() && !isRecapShowing();
        }

        @Override
        public boolean isGestureEnabled() {
            return super.isGestureEnabled() && !isUpNextShowing() && !isRecapShowing();
        }

        @Override
        public void onTouchEnd() {
            // While the end-of-playback overlay is up, the base touch-end handling is skipped
            // entirely.
            if (!upNextOverlay.isEopShowing()) {
                super.onTouchEnd();
            }
        }
    }

    /**
     * Created lazily by createTapListener and then reused, so enableGestures and the base class
     * act on the same instance.
     */
    public PlayerGestureListener gestureListener = null;
    /**
     * True while loading is shown and false once it hides; showHeaderFooter keeps the play/pause
     * container hidden while it is true.
     */
    public boolean pausedState = true;
    /**
     * True while the user drags the seek bar; onPlaybackProgress skips updates during a drag so
     * player positions don't move the thumb out from under the finger.
     */
    public boolean seeking = false;

    public PlayerControlsOverlay(View v, VodPlayerFragment vodPlayerFragment) {
        super(vodPlayerFragment);
        // logTag is set before initViews so that any logging during view setup uses this class's
        // name.
        logTag = PlayerControlsOverlay.class.getSimpleName();
        initViews(v);
    }

    /**
     * Resets the padding of the player to zero
     */
    private void resetPlayerPadding() {
        // The viewport is only reset when a fragment is attached; otherwise this does nothing.
        if (getPlayerFragment() != null) {
            getPlayerFragment().setPlayerViewport(0, 0, 0, 0);
        }
    }

    private void layoutHeaderOverlay() {
        if (getPlayerFragment() != null) {
            // Insets the video by the header height at the top and the controller height at the
            // bottom. Heights are read when run, so callers post this to run after layout.
            getPlayerFragment().setPlayerViewport(headerParent.getHeight(), 0, mediaController.getHeight(), 0);
        }
    }

    private void layoutFooterOverlay() {
        if (getPlayerFragment() != null) {
            getPlayerFragment().setPlayerViewport(headerParent.getHeight(), 0, mediaController.getHeight(), 0);
        }
    }

    private void updateProgress(int currentPos) {
        if (getPlayerFragment() == null) return;
        if (getPlayerFragment().getPlayer() == null) return;

        // Converts the absolute player position into bar progress, clamped at 0. Example:
        // currentPos 40000 with trimStartMs 30000 gives 10000; currentPos 20000 gives 0.
        int relativePos = Math.max(0, currentPos - trimStartMs);
        getPlayerFragment().updateWatchedProgress(relativePos, progressBar.getMax());
        timeElapsedText.setText(formatTime(relativePos));
        progressBar.setProgress(relativePos);

        seriesOverlay.previous();

        // Use event duration as far as Up Next/MLT overlays are concerned
        if (!getPlayerFragment().isPipSupported()) {
            int eventDuration, mediaEnd;
            // With an event duration, both position and end are event-relative, for example 5400 s
            // gives mediaEnd 5400000. Unlike the bar value above, this relativePos is not clamped
            // at 0.
            if (eventDurationSeconds > 0) {
                eventDuration = eventDurationSeconds * 1000;
                relativePos = currentPos - trimStartMs;
                mediaEnd = eventDuration;
            } else {
                // Without an event duration, the absolute position is compared with the trim-out
                // point, or with the full playback duration when no trim-out is set.
                if (trimEndMs > 0) {
                    mediaEnd = trimEndMs;
                } else {
                    mediaEnd = getPlayerFragment().getPlaybackDuration();
                }
                relativePos = currentPos;
            }
            // The check avoids building the long format string when logging is off.
            if (Log.enabled()) {
                Log.d(logTag, String.format(Locale.getDefault(), "eventDuration: %d | trimIn: %d | trimOut: %d | playerFragDuration: %d | mediaEnd: %d | currentPos: %d | relativePos: %d", eventDurationSeconds * 1000, trimStartMs, trimEndMs, getPlayerFragment().getPlaybackDuration(), mediaEnd, currentPos, relativePos));
            }

            // Either overlay reporting that the position has reached its trigger point hides the
            // regular overlays. The || means recapOverlay.isNearEnd is not called when
            // upNextOverlay.updatePosition already returned true.
            if (upNextOverlay.updatePosition(relativePos, mediaEnd) || recapOverlay.isNearEnd(relativePos, mediaEnd)) {
                hideOverlays();
            }
        }
    }

    @Override
    public void destroy() {
        // Clearing content turns later updateOverlayState calls into no-ops.
        content = null;

        super.destroy();
    }

    /**
     * When the fragment says Up Next should be skipped, the recap overlay is armed at the Up Next
     * display position instead, converted from seconds to ms (for example 1200 becomes 1200000).
     * This casts the playable to ContentItem and follows its vod and up-next chain without null
     * checks.
     */
    public final void syncMediaDuration() {
        if (getPlayerFragment().shouldSkipUpNext()) {
            ContentItem contentItem = (ContentItem) getPlayerFragment().getPlayable();
            int endCardPosition = contentItem.getVod().getUpNext().getDisplayPosition() * 1000;
            recapOverlay.show(getPlayerFragment().getSeriesName(), endCardPosition);
        }
    }

    /**
     * Marks the end card as shown and puts the wallpaper behind the player; when no wallpaper
     * image exists, the background is made visible with whatever it already shows.
     */
    public void showEndCardImage() {
        recapOverlay.setEndCardShown(true);
        playerBackground.setVisibility(View.VISIBLE);
        ImageRef wallpaper = getPlayerFragment().getWallpaperImage(true);
        if (wallpaper != null) {
            playerBackground.setImage(wallpaper);
        }
    }

    @Override
    public void scheduleAutoHide() {
        // Auto-hide is skipped while the seek thumbnail is visible; the seek listener's stop
        // handler hides the thumbnail and schedules auto-hide itself.
        if (dynamicThumbnail.getVisibility() == View.VISIBLE) {
            // Don't automatically hide the controls while the seek thumbnail is showing
            return;
        }
        super.scheduleAutoHide();
    }

    public void onHdStateChanged(boolean hdAvailable, PlayerOverlayManager playerOverlayManager) {
        showHdControl = hdAvailable;

        // On supported devices a missing HD control is reported as a non-fatal error, with
        // playback and activity state attached, and the method returns early. In that case the
        // menu, end card and gestures below are not updated.
        if (hdControl == null && DeviceFlags.isSupported()) {
            HashMap<String, Object> logs = new HashMap<>();
            logs.put("playerType", "VodPlayer");
            logs.put("playableTitle", ((VodPlayable) getPlayerFragment().getPlayable()).getTitle());
            logs.put("supportsHD", hdAvailable);
            logs.put("playerState", getPlayerFragment().getPlaybackUrl());
            logs.put("isPlaying", getPlayerFragment().isPlaying());
            logs.put("isPaused", PlayerManager.isPaused());
            Activity activity = getPlayerFragment().getActivity();

            if (activity == null) {
                logs.put("isActivityNull", true);
            } else {
                logs.put("isActivityFinishing", activity.isFinishing());
                logs.put("isActivityDestroyed", activity.isDestroyed());
            }

            CrashReporter.recordNonFatal(logs, new NullPointerException("mHDBtn is null"));
            return;
        }

        // Supported devices show the HD control in the controls and refresh the menu's sharing
        // state; other devices expose HD through the player menu instead.
        if (DeviceFlags.isSupported()) {
            hdControl.setVisibility(hdAvailable ? View.VISIBLE : View.GONE);
            Log.d(logTag, "Checking if sharing is enabled");
            getPlayerMenu().setSharingEnabled(canShare());
        } else {
            getPlayerMenu().setHdControlEnabled(hdAvailable);
        }
        // Runs after visibility is settled: the HD control is configured, the recap end card is
        // armed if Up Next is skipped, and gestures are turned on.
        setupHdControl(hdAvailable);
        syncMediaDuration();
        enableGestures();
    }

    @Override
    public TouchGestureHandler.GestureListener createTapListener() {
        // Builds one listener and reuses it, so repeated calls return the same object and
        // enableGestures can cast it.
        if (gestureListener == null) {
            gestureListener = new PlayerGestureListener();
        }
        return gestureListener;
    }

    @Override
    public void setupViews(View v) {
        // The base setup runs first; this override then routes the four control buttons to onClick
        // and attaches the thumbnail-preview seek listener.
        super.setupViews(v);

        playButton.setOnClickListener(this);
        rewind10Button.setOnClickListener(this);
        forward10Button.setOnClickListener(this);
        subsButton.setOnClickListener(this);

        ((SeekBar) progressBar).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Width of the preview thumbnail, used to centre it over the thumb and keep it inside
            // the bar.
            public final float packshotWidth = TVEApplication.getDimension(R.dimen.upnext_packshot_w);

            // Cached left and right limits for the thumbnail's left margin and ms-per-pixel ratio,
            // computed once in initBounds while needsSeekBounds is true.
            public int minX, maxX;
            public int progressPerPixel;
            public AnimationSet showAnimation;
            public AnimationSet hideAnimation;

            public final void showThumbnail() {
                dynamicThumbnail.setVisibility(View.VISIBLE);
                // Built on first use and reused. It fades in over 200 ms and scales up from a
                // pivot at the horizontal centre of the thumbnail and its bottom edge.
                if (showAnimation == null) {
                    showAnimation = new AnimationSet(true);
                    showAnimation.setDuration(200);
                    showAnimation.addAnimation(new AlphaAnimation(0, 1));
                    showAnimation.addAnimation(new ScaleAnimation(0, 1, 0, 1, Animation.ABSOLUTE, packshotWidth / 2, Animation.RELATIVE_TO_SELF, 1));
                }
                dynamicThumbnail.startAnimation(showAnimation);
            }

            public final void hideThumbnail() {
                // Built on first use and reused; the pivot height is read once here, so a later
                // size change keeps the first height. The view only becomes GONE when the 400 ms
                // animation ends.
                if (hideAnimation == null) {
                    hideAnimation = new AnimationSet(true);
                    hideAnimation.setDuration(400);
                    hideAnimation.addAnimation(new AlphaAnimation(1, 0));
                    hideAnimation.addAnimation(new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, packshotWidth / 2, Animation.ABSOLUTE, dynamicThumbnail.getHeight()));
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
                // Any visibility other than GONE, including INVISIBLE, starts the hide animation.
                if (dynamicThumbnail.getVisibility() != View.GONE) {
                    hideThumbnail();
                }
            }

            public final void initBounds() {
                // Bounds come from the bar's on-screen position minus its padding. Example: x 100,
                // padding 16 each side, right 1100 and a 160 px thumbnail give minX 116, maxX 924
                // and, for max 3600000, progressPerPixel 3600000 / 968 = 3719 by integer division.
                if (!needsSeekBounds) return;
                int left = (int) PlayerControlsOverlay.this.progressBar.getX() + PlayerControlsOverlay.this.progressBar.getPaddingLeft();
                int right = PlayerControlsOverlay.this.progressBar.getRight() - PlayerControlsOverlay.this.progressBar.getPaddingRight();
                minX = left;
                maxX = (int) (right - packshotWidth);
                progressPerPixel = PlayerControlsOverlay.this.progressBar.getMax() / (right - left);
                needsSeekBounds = false;
            }

            public final void updatePosition(int progress) {
                initBounds();
                // Centres the thumbnail over the thumb, then clamps it to the bar. Using the
                // example bounds, progress 1800000 gives 116 + 484 - 80, about 520 px; progress 0
                // gives 36, clamped up to 116.
                float newX = minX + ((float) progress) / progressPerPixel - packshotWidth / 2;
                newX = Math.min(Math.max(minX, newX), maxX);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dynamicThumbnail.getLayoutParams();
                // Only the left margin of the existing layout params is changed here.
                layoutParams.leftMargin = (int) newX;
            }

            public final void showThumbnailAt(int progress, Bitmap thumbnailImage) {
                updatePosition(progress);

                // A missing bitmap shows a black frame, so the preview box still follows the
                // thumb.
                if (thumbnailImage != null) {
                    dynamicThumbnail.setImageBitmap(thumbnailImage);
                } else {
                    dynamicThumbnail.setImageResource(android.R.color.black);
                }

                if (dynamicThumbnail.getVisibility() != View.VISIBLE) {
                    showThumbnail();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Elapsed text follows every change, including programmatic ones from
                // updateProgress and the skip buttons.
                timeElapsedText.setText(formatTime(progress));

                // show thumbnail if user initiated the change
                if (fromUser && !thumbnailsUnavailable && PlayerControlsOverlay.this.progressBar.getWidth() != 0) {
                    try {
                        // With the controller hidden, no thumbnail is shown; the return leaves any
                        // visible thumbnail as it is.
                        if (mediaController.getVisibility() != View.VISIBLE) {
                            return;
                        }

                        // dynamic thumbnails
                        Bitmap thumbnailImage = getPlayerFragment().getSeekThumbnail(toAbsolutePositionMs(progress));

                        showThumbnailAt(progress, thumbnailImage);

                    } catch (ThumbnailsNotReadyException e) {
                        Log.d(logTag, "Thumbnails not ready yet");
                        hideIfVisible();

                    } catch (ThumbnailsException e) {
                        Log.d(logTag, "Thumbnails disabled for this asset");
                        thumbnailsUnavailable = true;
                        hideIfVisible();
                    }
                }
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The controls stay up for the whole drag; onStopTrackingTouch schedules auto-hide
                // again after a seek.
                seeking = true;
                cancelAutoHide();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared first, so onPlaybackProgress resumes updating the bar whatever branch
                // follows.
                seeking = false;

                if (getPlayerFragment() == null) {
                    Log.w(logTag, "Ignoring seek as fragment has gone");
                } else if (isRecapShowing() || isUpNextShowing()) {
                    Log.w(logTag, "Ignoring seek as UpNext/MLT Overlay shown");
                    hideOverlays();
                    hideIfVisible();
                } else {
                    AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_SEEK, getPlayerFragment().getPlayable(), getPlayerFragment().isLive());
                    // The player receives the absolute position. Example: progress 5000 with
                    // trimStartMs 30000 seeks to 35000.
                    getPlayerFragment().seekTo(toAbsolutePositionMs(seekBar.getProgress()));
                    scheduleAutoHide();
                    hideIfVisible();
                }
            }
        });
    }

    public void showPlayIcon() {
        playButton.setIcon(BTIconView.Icon2.PLAY);
    }

    @Override
    public void hideCarouselOverlay(boolean ignoreIfTablet) {
        // Up Next is closed first, with analytics, before the base class hides the carousel.
        Log.d(logTag, String.format(Locale.getDefault(), "showSeriesOverlay : not showing overlay : isTablet ~ %b : doNotShowIfTablet ~ %b", !carouselEnabled, ignoreIfTablet));
        hideUpNextIfNeeded();
        super.hideCarouselOverlay(ignoreIfTablet);
    }

    public void showPauseIcon() {
        playButton.setIcon(BTIconView.Icon2.PAUSE);
    }

    /**
     * Tells the fragment not to play Up Next, resets and hides the overlay, refreshes the menu,
     * and clears the flag even when hiding did not succeed.
     */
    public void resetUpNextState() {
        getPlayerFragment().playUpNext(false);
        hideUpNextOverlay();
        getPlayerMenu().refreshMenu();

        upNextVisible = false;
    }

    @Override
    public boolean showHeaderFooter() {
        Log.d(logTag, "Showing HeaderFooter");
        // The play/pause container is only adjusted when the base class actually showed the header
        // and footer; the viewport is posted so the heights are measured first.
        if (super.showHeaderFooter()) {
            playPauseContainer.setVisibility(pausedState ? View.GONE : View.VISIBLE);
            headerParent.post(() -> layoutFooterOverlay());
            return true;
        }
        return false;
    }

    public void onPlaybackReady(PlaybackAsset playbackAuth) {
        // A null asset leaves the previous trims and event duration in place.
        if (playbackAuth == null) {
            Log.d(logTag, "playbackAuth is null, returning from onPlaybackReady");
            return;
        }
        // Trim points arrive in seconds and are stored in ms. This casts the asset to
        // LiveStreamPlayable, so other asset types throw ClassCastException here.
        trimStartMs = playbackAuth.getTrimInTimeSecs() * 1000;
        trimEndMs = playbackAuth.getTrimOutTimeSecs() * 1000;
        LiveStreamPlayable liveStreamPlayable = (LiveStreamPlayable) playbackAuth;
        eventDurationSeconds = liveStreamPlayable.getDurationSeconds();
        ((EpisodeInfoOverlay) playerController).setOffset(eventDurationSeconds);
    }

    public void hideShareButtons() {
        carouselButton.setVisibility(View.GONE);
        mediaControllerBottomSpace.setVisibility(View.GONE);
    }

    public void clearUpNextFlag() {
        upNextVisible = false;
    }

    /**
     * Overlays are hidden even when the requested asset is already playing; only a different or
     * null assetId starts playback and clears the thumbnail state.
     */
    public void switchEpisode(ItemCollection collection, String assetId) {
        hideOverlays();

        if (assetId != null && assetId.equals(getPlayerFragment().getAssetId())) {
            return;
        }

        Log.d(logTag, "Requesting switch to episode " + assetId);
        getPlayerFragment().playEpisode(collection, assetId, PlaybackItem.Placement.FEATURE);

        resetThumbnailPreview();
    }

    public void togglePlayPause() {
        if (getPlayerFragment() == null) {
            Log.w(logTag, "Call to play/pause when fragment not active");
            return;
        }
        // Pausing goes through the fragment. Resuming cancels the fragment's pause timeout and
        // re-shows the controls only when Up Next does not own the screen.
        if (!PlayerManager.isPaused()) {
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_PAUSE, getPlayerFragment().getPlayable(), getPlayerFragment().isLive());
            getPlayerFragment().pausePlayer();
        } else {
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_RESUME, getPlayerFragment().getPlayable(), getPlayerFragment().isLive());
            getPlayerFragment().cancelPauseTimeout();
            if (!upNextVisible) {
                showHeaderFooter();
                hideCarouselOverlay(true);
            }
        }
    }

    public final void recreateOverlay() {
        // Any existing series overlay gets show() called on it before being replaced by a new
        // presenter bound to the player view; updateOverlayState then binds it to the current
        // content.
        if (seriesOverlay != null) {
            seriesOverlay.show();
        }
        carouselEnabled = TVEApplication.getInstance().isPhone();
        seriesOverlay = new SeriesInfoPresenter(player.getView(), this);

        updateOverlayState();
    }

    @Override
    public boolean hideHeaderFooter() {
        Log.d(logTag, "Hiding HeaderFooter");
        // As with showing, the container and viewport are only changed when the base class
        // actually hid the controls; the viewport is then reset to full size.
        if (super.hideHeaderFooter()) {
            playPauseContainer.setVisibility(View.GONE);
            headerParent.post(() -> resetPlayerPadding());
            return true;
        }
        return false;
    }

    public void showSideViews(boolean show) {
        // Only acts when asked to show and the end-of-playback overlay is up; it never hides the
        // header or controller.
        if (show && upNextOverlay.isEopShowing()) {
            headerParent.setVisibility(View.VISIBLE);
            mediaController.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void toggleOverlays(boolean show) {
        super.toggleOverlays(show);
        // Runs after the base toggle, so Up Next is closed with analytics whichever way the
        // overlays were toggled.
        hideUpNextIfNeeded();
    }

    public void resetThumbnailPreview() {
        // Clears the preview and forces bounds and thumbnail availability to be worked out again
        // for the next asset.
        dynamicThumbnail.setImageResource(android.R.color.black);
        dynamicThumbnail.setVisibility(View.GONE);
        needsSeekBounds = true;
        thumbnailsUnavailable = false;
    }

    public final void hideUpNextIfNeeded() {
        // hide() is only called when the overlay is visible, and the analytics event and flag
        // change only happen when hide() reports success.
        if (upNextOverlay.isVisible() && upNextOverlay.hide()) {
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.UPNEXT_HIDE, getPlayerFragment().getPlayable(), getPlayerFragment().isLive());
            upNextVisible = false;
        }
    }

    public void setDurationText(int totalDuration) {
        // Event duration wins when known, for example 5400 s gives 5400000 ms; otherwise the given
        // duration is used. The bar is enabled here, after updateContent disabled it.
        int durMs = eventDurationSeconds > 0 ? eventDurationSeconds * 1000 : totalDuration;
        totalDurationText.setText(formatTime(durMs));
        progressBar.setMax(durMs);
        progressBar.setEnabled(true);
    }

    public final void updateOverlayState() {
        if (content == null) {
            Log.d(logTag, "Player data unloaded - not updating overlay");
            return;
        }

        // With no collection on a device where DeviceFlags.isEmulator() is true, the carousel
        // button and series overlay are removed. Otherwise the series overlay is paused, the
        // carousel button is wired by carouselEnabled, and the content is bound.
        if (content.getCollection() == null && DeviceFlags.isEmulator()) {
            carouselButton.setVisibility(View.GONE);
            mediaControllerBottomSpace.setVisibility(View.GONE);
            seriesOverlay.hide();
        } else {
            seriesOverlay.pause();

            if (carouselEnabled) {
                carouselButton.setVisibility(View.GONE);
                carouselButton.setOnClickListener(null);
            } else {
                carouselButton.setVisibility(View.VISIBLE);
                mediaControllerBottomSpace.setVisibility(View.GONE);
                carouselButton.setOnClickListener(this);
            }

            seriesOverlay.bind(content);
        }

        // Locked state is applied last and overrides the carousel button visibility chosen above.
        if (locked) {
            showLockedOverlays();
            carouselButton.setVisibility(View.GONE);
            if (carouselEnabled) {
                seriesOverlay.hide();
            }
        }
    }

    @Override
    public void initViews(View v) {
        // Without an activity, no views are looked up and the base initViews is not called, so
        // these fields stay null.
        if (hasNoActivity()) return;
        playButton = (BTIconView) v.findViewById(R.id.play_btn);
        rewind10Button = (BTIconView) v.findViewById(R.id.rewind_10s_btn);
        forward10Button = v.findViewById(R.id.forward_10s_btn);
        subsButton = (BTIconView) v.findViewById(R.id.subs_btn);
        dynamicThumbnail = (ImageView) v.findViewById(R.id.dynamic_thumbnail);
        timeElapsedText = (TextView) v.findViewById(R.id.time_elapsed_text);
        totalDurationText = (TextView) v.findViewById(R.id.total_duration_text);
        playPauseContainer = v.findViewById(R.id.play_pause_container);
        // The root view itself is kept as the overlay container that showHeaderOnly and
        // onHdMenuDismiss make visible.
        overlayContainer = v;
        // The fields are filled before the base call, so setupViews, which registers listeners on
        // them, finds them set whenever it runs.
        super.initViews(v);
    }

    /**
     * Shows only the header, keeps the controller and play/pause container hidden, cancels
     * auto-hide so the header stays up, and insets the video once layout has run.
     */
    public final void showHeaderOnly() {
        Log.d(logTag, "Showing Header Only");
        hideSeriesOverlay(true);
        headerParent.setVisibility(View.VISIBLE);
        mediaController.setVisibility(View.GONE);
        getPlayerMenu().hideToolbar();
        if (playPauseContainer.isShown()) {
            playPauseContainer.setVisibility(View.GONE);
        }
        overlayContainer.setVisibility(View.VISIBLE);
        showHeaderFooterBackgrounds();
        cancelAutoHide();
        headerParent.post(() -> layoutHeaderOverlay());
    }

    public boolean tryShowEndCard(boolean showIfNearEnd) {
        return recapOverlay.tryShow(showIfNearEnd);
    }

    public final void restoreControlsVisibility() {
        // The container is only brought back when it is GONE, picture-in-picture is unsupported,
        // the controller is visible and the screen is not locked.
        if (playPauseContainer.getVisibility() == View.GONE && !getPlayerFragment().isPipSupported()) {
            if (mediaController.getVisibility() == View.VISIBLE && !locked) {
                playPauseContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setupPlayerDebug(View view) {
        super.setupPlayerDebug(view);

        // Builds all overlays on the given view; the cast in updateContent and onPlaybackReady
        // expects playerController to be this EpisodeInfoOverlay.
        seriesOverlay = new SeriesInfoPresenter(view, this);
        upNextOverlay = new UpNextOverlay(view, this);
        recapOverlay = new RecapOverlay(view);

        playerController = new EpisodeInfoOverlay(view, this, getPlayer());
    }

    /**
     * Only updates the icon; passing store true also persists the choice and sends analytics.
     * initSubtitleState passes false.
     */
    public final void setSubtitlesOn(boolean store) {
        subsButton.setIcon(BTIconView.Icon2.SUBS_ON);
        if (store) {
            PreferenceStore.getInstance().setBoolean("SubtitlesEnabled", true);
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.SUBS_ON, getPlayerFragment().getPlayable(), getPlayerFragment().isLive());
        }
    }

    /**
     * Menu-side counterpart of setSubtitlesOn: it turns subtitles on in the player menu rather
     * than on the button icon.
     */
    public void setSubtitlesEnabled(boolean store) {
        getPlayerMenu().setSubtitlesOn(true);
        if (store) {
            PreferenceStore.getInstance().setBoolean("SubtitlesEnabled", true);
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.SUBS_ON, getPlayerFragment().getPlayable(), getPlayerFragment().isLive());
        }
    }

    public boolean showUpNextOverlay() {
        // The takeover only happens when dismissIfShown returns true: regular overlays are hidden,
        // the header alone is shown, the flag is set and the wallpaper and loading layers cover
        // the player.
        if (upNextOverlay.dismissIfShown()) {
            hideOverlays();
            showHeaderOnly();
            upNextVisible = true;

            ImageRef wallpaper = getPlayerFragment().getWallpaperImage(true);
            if (wallpaper != null) {
                playerBackground.setImage(wallpaper);
            }
            loadingOverlay.setVisibility(View.VISIBLE);
            playerBackground.setVisibility(View.VISIBLE);

            return true;
        }
        return false;
    }

    public final void rewind10Seconds() {
        scheduleAutoHide();
        // Works on bar progress, clamped at 0, then seeks to the absolute position. Example:
        // progress 7000 becomes 0, not -3000.
        int currentProgress = progressBar.getProgress();
        int newProgress = Math.max(0, currentProgress - 10 * 1000);
        progressBar.setProgress(newProgress);
        getPlayerFragment().seekTo(toAbsolutePositionMs(newProgress));
        updatePlayPauseIcon();
    }

    public final void forward10Seconds() {
        scheduleAutoHide();
        int max = progressBar.getMax();
        int currentProgress = progressBar.getProgress();
        // Clamped at the bar maximum. Example: max 60000 and progress 55000 give 60000.
        int newProgress = Math.min(max, currentProgress + (10 * 1000));
        progressBar.setProgress(newProgress);
        getPlayerFragment().seekTo(toAbsolutePositionMs(newProgress));
        updatePlayPauseIcon();
    }

    public final void toggleSubtitles() {
        // The icon on the button is the state: showing SUBS_ON means subtitles are on, so the
        // toggle turns them off and stores the choice.
        if (BTIconView.Icon2.SUBS_ON.equals(subsButton.getIcon())) {
            setSubtitlesOff(true);
        } else {
            setSubtitlesOn(true);
        }
    }

    public void updateContent(PlaybackRequestBuilder contentData) {
        // mediaController is null when this layout has no controls. In that case the content is not
        // stored.
        if (mediaController == null) {
            Log.w(logTag, "Ignoring request to updateContentInController - views missing (probably portrait)");
            return;
        }

        content = contentData;

        // Per-item timing is cleared so a previous item's trims don't apply until onPlaybackReady
        // supplies new ones.
        trimStartMs = 0;
        trimEndMs = 0;
        eventDurationSeconds = 0;

        setPlaceholderAndLoading(getPlayerFragment().getWallpaperImage(false), true);

        // Title rules: an UpNextRow collection uses the item title; another collection uses
        // "collection title - item title"; a BRAND parent uses, for example, "Title Season 2 Ep. 5
        // - Item". Without a collection, the content title alone is shown.
        if (content.getCollection() != null) {
            String itemText = content.getCollection() instanceof UpNextRow ? content.getContentItem().getTitle()
                    : content.getTitle() + " - " + content.getContentItem().getTitle();

            VodPlayable vod = content.getContentItem();

            if (vod.getParentType().equals(ContentType.BRAND)) {
                itemText = content.getTitle() + " Season " + vod.getSeasonNumber() + " Ep. " + vod.getEpisodeNumber() + " - " + content.getContentItem().getTitle();
                titleView.setText(itemText);
            } else {
                titleView.setText(itemText);
            }
        } else {
            titleView.setText(content.getTitle());
        }

        updateOverlayState();

        // Subtitles are offered only for non-trailer, non-promo items whose content item is
        // protected; supported devices use the button, others the player menu.
        if (!content.isTrailerOrPromo() && content.getContentItem().isProtected()) {
            if (DeviceFlags.isSupported()) {
                subsButton.setVisibility(View.VISIBLE);
            } else {
                subsButton.setVisibility(View.GONE);
                getPlayerMenu().setSubtitlesAvailable(true);
            }
            initSubtitleState();
        } else {
            subsButton.setVisibility(View.GONE);
            getPlayerMenu().setSubtitlesAvailable(false);
        }

        // The bar starts from the item's runtime and disabled; hideLoading later sets the real
        // duration via setDurationText and re-enables it.
        playPauseContainer.setVisibility(View.INVISIBLE);
        progressBar.setMax(content.getContentItem().getRuntimeSec() * 1000);
        progressBar.setProgress(0);
        progressBar.setEnabled(false);
        seeking = false;
        timeElapsedText.setText(formatTime(content.getPlayPosition()));
        totalDurationText.setText(formatTime(0));

        recapOverlay.reset();
        upNextOverlay.reset();
        ((EpisodeInfoOverlay) playerController).setOffset(0);

        // Up Next is set up only when the fragment has one, a collection exists, and that
        // collection contains the item with the Up Next id; its display position is converted from
        // seconds to ms.
        if (getPlayerFragment().hasUpNext()) {
            if (content.getCollection() != null) {
                ContentEntry.UpNextItem upNext = content.getContentItem().getVod().getUpNext();
                ItemCollection.MediaItem nextItem = content.getCollection().findItemById(upNext.getId());

                if (nextItem != null) {
                    upNextOverlay.setContent(content.getTitle(), content.getCollection(), nextItem, upNext.getDisplayPosition() * 1000);
                }
            }
        }

        // In picture-in-picture mode the header and footer start hidden.
        if (getPlayerFragment().isPipSupported()) {
            hideHeaderFooter();
        }

        resetThumbnailPreview();
    }

    public void updatePlayPauseIcon() {
        // The icon shows the action available: play while paused, pause while playing.
        // Picture-in-picture actions are refreshed afterwards.
        if (PlayerManager.isPaused()) {
            showPlayIcon();
        } else {
            showPauseIcon();
        }

        getPlayerFragment().updatePipActions();
    }

    public void onPlaybackProgress(final int currentPos) {
        if (getPlayerFragment() == null) return;
        if (!seeking) {
            // Posting to a view runs updateProgress on the UI thread. Updates are dropped while
            // the user drags the seek bar.
            timeElapsedText.post(() -> updateProgress(currentPos));
        }
    }

    public void markUpNextShown() {
        upNextVisible = true;
    }

    @Override
    public void applyVisibility(boolean immediately) {
        // Passes the immediately argument on as the show flag for showSideViews, then always
        // clears upNextVisible.
        super.applyVisibility(immediately);
        showSideViews(immediately);
        upNextVisible = false;
    }

    public final void enableGestures() {
        Log.d(logTag, "Enabling player gestures");
        ((PlayerGestureListener) createTapListener()).enableGestures();
    }

    @Override
    public void onHdMenuDismiss() {
        super.onHdMenuDismiss();

        // Only when DeviceFlags.isEmulator() is true, the full controls come back and the buttons
        // and seek bar briefly ignore clicks.
        if (DeviceFlags.isEmulator()) {
            headerParent.setVisibility(View.VISIBLE);
            playPauseContainer.setAlpha(1.0f);
            overlayContainer.setVisibility(View.VISIBLE);
            showHeaderFooterBackgrounds();
            disableClicksTemporarily(playButton);
            disableClicksTemporarily(rewind10Button);
            disableClicksTemporarily(forward10Button);
            disableClicksTemporarily(progressBar);
        }
    }

    public String getCurrentAssetId() {
        // Returns null when no fragment is attached; otherwise the fragment's Up Next id.
        return getPlayerFragment() == null ? null : getPlayerFragment().getUpNextId();
    }

    public final int toHours(int milliseconds) {
        // Integer division truncates: 3599999 ms gives 0 hours.
        return milliseconds / 3600000;
    }

    public final int toMinutes(int milliseconds) {
        return milliseconds / 60000;
    }

    @Override
    public VodPlayerFragment getPlayer() {
        return (VodPlayerFragment) player;
    }

    @Override
    public void onClick(View v) {
        // Any click restarts the auto-hide timer. Play and skip only act when the clicked view is
        // VISIBLE; the skip analytics detail is "-10" or "+10".
        scheduleAutoHide();

        if (R.id.play_btn == v.getId()) {
            if (v.getVisibility() == View.VISIBLE) {
                togglePlayPause();
            }
        } else if (R.id.rewind_10s_btn == v.getId()) {
            if (v.getVisibility() == View.VISIBLE) {
                AnalyticsEvents.trackPlayerEventDetail(AnalyticsEvent.PLAY_SKIP, getPlayerFragment().getPlayable(), getPlayerFragment().isLive(), "-10");
                rewind10Seconds();
            }
        } else if (R.id.forward_10s_btn == v.getId()) {
            if (v.getVisibility() == View.VISIBLE) {
                AnalyticsEvents.trackPlayerEventDetail(AnalyticsEvent.PLAY_SKIP, getPlayerFragment().getPlayable(), getPlayerFragment().isLive(), "+10");
                forward10Seconds();
            }
        } else if (R.id.subs_btn == v.getId()) {
            toggleSubtitles();
        } else {
            super.onClick(v);
        }
    }

    public final int toSeconds(int milliseconds) {
        return milliseconds / 1000;
    }

    public final int toAbsolutePositionMs(int progress) {
        // Adds the trim-in offset back. Example: progress 5000 with trimStartMs 30000 gives 35000;
        // with no positive trim it returns progress unchanged.
        return trimStartMs > 0 ? progress + trimStartMs : progress;
    }

    public final String formatTime(int progress) {
        // Hours are peeled off before minutes so minutes stay under 60. Example: 3725000 ms gives
        // "01:02:05"; 65000 gives "01:05" because the hours field is omitted when zero. Locale.UK
        // keeps the digit format fixed.
        int hours = toHours(progress);
        progress -= 3600000 * hours;
        int minutes = toMinutes(progress);
        progress -= 60000 * minutes;
        int seconds = toSeconds(progress);

        String text = "";
        if (hours > 0) {
            text += String.format(Locale.UK, "%02d", hours) + ":";
        }
        text += String.format(Locale.UK, "%02d", minutes) + ":";
        text += String.format(Locale.UK, "%02d", seconds);
        return text;
    }

    @Override
    public void hideLoading() {
        // pausedState is cleared before the base call; then the real duration is applied and the
        // bar enabled, auto-hide is scheduled and the play/pause container is restored.
        pausedState = false;
        super.hideLoading();
        setDurationText(getPlayerFragment().getPlaybackDuration());
        scheduleAutoHide();
        restoreControlsVisibility();
        setPlaceholderAndLoading(getPlayerFragment().getWallpaperImage(false), false);
    }

    public UpNextOverlay getUpNextHelper() {
        return upNextOverlay;
    }

    @Override
    public void showLoading() {
        // Marks the loading state and hides the play/pause container while loading.
        pausedState = true;
        super.showLoading();
        playPauseContainer.setVisibility(View.GONE);
    }

    public final VodPlayerFragment getPlayerFragment() {
        return (VodPlayerFragment) player;
    }

    @Override
    public void showPlayerControls() {
        super.showPlayerControls();

        // The container's alpha is restored only when carouselEnabled is false, undoing the
        // near-transparent alpha that hidePlayerControls sets; the controls then briefly ignore
        // clicks.
        if (!carouselEnabled) {
            playPauseContainer.setAlpha(1.0f);
        }

        scheduleAutoHide();
        disableClicksTemporarily(carouselButton);
        disableClicksTemporarily(playButton);
        disableClicksTemporarily(rewind10Button);
        disableClicksTemporarily(forward10Button);
        disableClicksTemporarily(progressBar);
    }

    public final void setSubtitlesOff(boolean store) {
        subsButton.setIcon(BTIconView.Icon2.SUBS_OFF);
        if (store) {
            PreferenceStore.getInstance().setBoolean("SubtitlesEnabled", false);
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.SUBS_OFF, getPlayerFragment().getPlayable(), getPlayerFragment().isLive());
        }
    }

    @Override
    public void hidePlayerControls() {
        super.hidePlayerControls();

        // When carouselEnabled is true, nothing else happens. Otherwise the play/pause container
        // stays laid out but at 5% alpha, and Up Next is closed.
        if (carouselEnabled) {
            return;
        }

        playPauseContainer.setVisibility(View.VISIBLE);
        playPauseContainer.setAlpha((float) 0.05);

        hideUpNextIfNeeded();
    }

    public void disableSubtitles(boolean store) {
        getPlayerMenu().setSubtitlesOn(false);
        if (store) {
            PreferenceStore.getInstance().setBoolean("SubtitlesEnabled", false);
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.SUBS_OFF, getPlayerFragment().getPlayable(), getPlayerFragment().isLive());
        }
    }

    public void hideUpNextOverlay() {
        // Unlike hideUpNextIfNeeded, this resets the overlay before hiding and sends no analytics
        // event.
        if (!upNextOverlay.isVisible()) return;

        upNextOverlay.reset();

        if (upNextOverlay.hide()) {
            upNextVisible = false;
        }
    }

    public final void initSubtitleState() {
        // Applies the stored preference to both the button icon and the menu without writing it
        // back or sending analytics.
        if (PreferenceStore.getInstance().isSubtitlesEnabled()) {
            setSubtitlesOn(false);
            setSubtitlesEnabled(false);
        } else {
            setSubtitlesOff(false);
            disableSubtitles(false);
        }
    }

    public boolean isRecapShowing() {
        return recapOverlay.isShowing();
    }

    @Override
    public void hideOverlaysAndNotify(boolean isInMultiWindowMode) {
        super.hideOverlaysAndNotify(isInMultiWindowMode);
        // Overlays are only recreated when a player exists, the device is not a phone, and neither
        // the recap nor the Up Next overlay is showing.
        if (player == null || TVEApplication.getInstance().isPhone()) {
            Log.w(logTag, "Ignoring onMultiWindowModeChanged as fragment has gone");
        } else if (isRecapShowing() || isUpNextShowing()) {
            Log.w(logTag, "Ignoring onMultiWindowModeChanged as UpNext/MLT Overlay shown");
        } else {
            recreateOverlay();
        }
    }

    public boolean isUpNextDismissed() {
        // Returns the overlay's canShow() result unchanged.
        return upNextOverlay.canShow();
    }

    public boolean isUpNextShowing() {
        return upNextOverlay.isVisible();
    }

}
